/*
 * Connects AppointmentActivity to its inflated layout. bind looks up six views by id, stores four
 * of them in the activity's TextView fields and sends clicks on all six to the activity's single
 * click method, which tells them apart by view id. unbind clears the four fields again.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error carrying the quoted description when the id is
        // missing from the layout, so all six ids here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.appointment_tv_address, "field 'appointmentTvAddress' and method 'click'");
        target.appointmentTvAddress = finder.castView(view, R.id.appointment_tv_address, "field 'appointmentTvAddress'");
        // DebouncingOnClickListener drops a click that comes too quickly after a previous one, so
        // a rapid double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'click'");
        target.tvSelectTime = finder.castView(view, R.id.tv_select_time, "field 'tvSelectTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_store, "field 'tvSelectOrg' and method 'click'");
        target.tvSelectOrg = finder.castView(view, R.id.tv_select_store, "field 'tvSelectOrg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_service, "field 'tvSelectService' and method 'click'");
        target.tvSelectService = finder.castView(view, R.id.tv_select_service, "field 'tvSelectService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back and submit buttons need only a click listener, so no activity field is assigned
        // for them.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_appointment, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the four field references are cleared; the click listeners set in bind stay attached to
     * the views.
     */
    @Override public void unbind(T target) {
        target.appointmentTvAddress = null;
        target.tvSelectTime = null;
        target.tvSelectOrg = null;
        target.tvSelectService = null;
    }
}
