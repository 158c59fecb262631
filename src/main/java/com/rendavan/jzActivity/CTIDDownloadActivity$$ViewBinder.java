/*
 * Binds CTIDDownloadActivity's six view fields to views in its layout: bind looks up each id
 * through the finder as a required view and casts it to the field's type, and unbind sets the same
 * six fields back to null so the activity stops holding the views.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class CTIDDownloadActivity$$ViewBinder<T extends CTIDDownloadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only names the field in the error raised when the id cannot be
        // found or the cast fails.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'back'");
        target.back = finder.castView(view, R.id.btn_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.et_waiter_id2, "field 'etWaiterId2'");
        target.etWaiterId2 = finder.castView(view, R.id.et_waiter_id2, "field 'etWaiterId2'");
        view = finder.findRequiredView(source, R.id.et_waiter_name, "field 'etWaiterName'");
        target.etWaiterName = finder.castView(view, R.id.et_waiter_name, "field 'etWaiterName'");
        view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, R.id.tv_startDate, "field 'tvStartDate'");
        view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate'");
        target.tvEndDate = finder.castView(view, R.id.tv_endDate, "field 'tvEndDate'");
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same set that bind filled.
        target.back = null;
        target.etWaiterId2 = null;
        target.etWaiterName = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.btnRegister = null;
    }
}
