/*
 * Wires the registration activity's views into its fields for ButterKnife. bind looks up each view
 * id in the given source and casts it to the field's type, and unbind clears the same ten fields.
 * bind has to run before any field is read, which the activity does right after setContentView.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

/**
 * T may be WaiterRegisterActivity or a subclass, and the fields written here must stay non-private
 * so this class in the same package can reach them.
 */
public class WaiterRegisterActivity$$ViewBinder<T extends WaiterRegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the layout lacks the id,
        // so every id used below must exist in the inflated layout.
        target.et_id2= (EditText) finder.castView((View) finder.findRequiredView(source,  R.id.et_waiter_id2, "field 'et_id2'"),  R.id.et_waiter_id2, "field 'et_id2'");
        target.et_name= (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_waiter_name, "field 'et_name'"),R.id.et_waiter_name, "field 'et_name'");
        target.et_password = (EditText) finder.castView((View) finder.findRequiredView(source,R.id.et_waiter_password, "field 'et_password'"), R.id.et_waiter_password, "field 'et_password'");
        target.et_qrmm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_waiter_qrmm, "field 'et_qrmm'"), R.id.et_waiter_qrmm, "field 'et_qrmm'");
        target.et_id2_rzm = (EditText) finder.castView((View) finder.findRequiredView(source,  R.id.et_waiter_id2rzm, "field 'et_id2_rzm'"),  R.id.et_waiter_id2rzm, "field 'et_id2_rzm'");
        target.tv_startDate = (TextView) finder.castView((View) finder.findRequiredView(source,  R.id.tv_startDate, "field 'tv_startDate'"),  R.id.tv_startDate, "field 'tv_startDate'");
        target.tv_endDate = (TextView) finder.castView((View) finder.findRequiredView(source,  R.id.tv_endDate, "field 'tv_endDate'"),  R.id.tv_endDate, "field 'tv_endDate'");
        target.tv_orgid = (TextView) finder.castView((View) finder.findRequiredView(source,  R.id.tv_orgid, "field 'tv_orgid'"),  R.id.tv_orgid, "field 'tv_orgid'");
        target.btnRegister = (Button) finder.castView((View) finder.findRequiredView(source,  R.id.btn_register, "field 'btnRegister'"),  R.id.btn_register, "field 'btnRegister'");
        // The back control is cast to RelativeLayout, not Button, so the cast must match whatever
        // view type the layout uses for this id.
        target.btn_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,  R.id.btn_back, "field 'btn_back'"),  R.id.btn_back, "field 'btn_back'");
    }

    @Override
    public void unbind(T target) {
        // After unbind each field is null, so any later read of a view through these fields must
        // happen before this point.
        target.et_id2 = null;
        target.et_name = null;
        target.et_password = null;
        target.et_qrmm = null;
        target.et_id2_rzm = null;
        target.tv_startDate = null;
        target.tv_endDate = null;
        target.tv_orgid = null;
        target.btnRegister = null;
        target.btn_back = null;
    }
}
