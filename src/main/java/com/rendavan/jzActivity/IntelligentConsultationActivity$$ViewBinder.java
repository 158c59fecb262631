/*
 * Binds three of the activity's view fields to views in its layout and sends back-button clicks to
 * the activity, so recyclerView, editText and btn can be used as soon as binding returns.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class IntelligentConsultationActivity$$ViewBinder<T extends IntelligentConsultationActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error; castView converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.recycler_view,
                "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view,
                "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.edit_text,
                "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_text,
                "field 'editText'");
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        // The debouncing listener drops a click that comes right after another, then hands the
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the three fields are cleared; the back-button listener set in bind stays on its view.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.editText = null;
        target.btn = null;
    }
}
