/*
 * Fills WaiterResponsibilityActivity's title and waiterWorkingRv fields from the inflated layout
 * and connects the back button to onViewClicked. bind must run before those fields are read, and
 * unbind sets them back to null.
 */
package com.rendavan.jzActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xc.autolayout.R;

public class WaiterResponsibilityActivity$$ViewBinder<T extends WaiterResponsibilityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, so a layout missing any of these three
        // views fails at bind time. The title id is taken from a different R class than the other
        // two ids.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, com.sdses.jz.android.R.id.waiter_working_rv, "field 'waiterWorkingRv'");
        target.waiterWorkingRv = finder.castView(view, com.sdses.jz.android.R.id.waiter_working_rv, "field 'waiterWorkingRv'");
        view = finder.findRequiredView(source, com.sdses.jz.android.R.id.btn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared here. The back button keeps its click listener.
        target.title = null;
        target.waiterWorkingRv = null;
    }
}
