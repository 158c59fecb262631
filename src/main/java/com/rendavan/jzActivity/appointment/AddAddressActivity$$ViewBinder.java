/*
 * Connects AddAddressActivity to its layout through ButterKnife. bind finds each required view by
 * resource id in the source, casts it to the type of the matching activity field, and sends clicks
 * on the back button to the activity's onViewClicked. unbind sets the same seven fields back to
 * null. bind has to run before any of these fields are read, which is why the activity calls
 * ButterKnife.bind straight after setContentView.
 */
package com.rendavan.jzActivity.appointment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is not in the layout,
        // and castView then casts the view to the field's declared type.
        target.tvMainTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_mainTitle, "field 'tvMainTitle'"), R.id.tv_mainTitle, "field 'tvMainTitle'");
        target.addAddress1 = finder.castView((View) finder.findRequiredView(source, R.id.add_address_1, "field 'addAddress1'"), R.id.add_address_1, "field 'addAddress1'");
        target.addAddress2 = finder.castView((View) finder.findRequiredView(source, R.id.add_address_2, "field 'addAddress2'"), R.id.add_address_2, "field 'addAddress2'");
        target.addAddressName = finder.castView((View) finder.findRequiredView(source, R.id.add_address_name, "field 'addAddressName'"), R.id.add_address_name, "field 'addAddressName'");
        target.addAddressPhone = finder.castView((View) finder.findRequiredView(source, R.id.add_address_phone, "field 'addAddressPhone'"), R.id.add_address_phone, "field 'addAddressPhone'");
        target.addAddressCb = finder.castView((View) finder.findRequiredView(source, R.id.add_address_cb, "field 'addAddressCb'"), R.id.add_address_cb, "field 'addAddressCb'");
        target.btnGo = finder.castView((View) finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'"), R.id.btn_go, "field 'btnGo'");
        View view;
        // The back button is not kept in a field; it only gets a listener, so unbind has nothing
        // to clear for it.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        // DebouncingOnClickListener turns a burst of rapid taps into a single doClick, so
        // onViewClicked does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Clears every field that bind assigned, so the activity stops holding references to its
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvMainTitle = null;
        target.addAddress1 = null;
        target.addAddress2 = null;
        target.addAddressName = null;
        target.addAddressPhone = null;
        target.addAddressCb = null;
        target.btnGo = null;
    }
}
