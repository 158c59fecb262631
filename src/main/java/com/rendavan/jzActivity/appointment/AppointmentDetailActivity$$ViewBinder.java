/*
 * Connects AppointmentDetailActivity's view fields and click handling to the views of its inflated
 * layout. bind looks up each id through the Finder, casts the view to the field's type and stores
 * it on the target. For five ids it also attaches a listener that forwards clicks to
 * target.onViewClicked. unbind later clears the stored references, and bind must run before the
 * activity touches any of these fields.
 */
package com.rendavan.jzActivity.appointment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

/**
 * Generic on T so the same binder serves AppointmentDetailActivity and any subclass of it; it
 * writes the activity's package-private fields directly, which only works from inside the same
 * package.
 */
public class AppointmentDetailActivity$$ViewBinder<T extends AppointmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a listener, so the listener goes on exactly
    // the view that was cast into the field.
    View view;
    // findRequiredView throws when the id is absent from the layout the activity inflated, and the
    // quoted description names the field in that error, so every id listed here must exist or
    // binding aborts.
    target.back = finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.tvMainTitle = finder.castView(finder.findRequiredView(source, R.id.tv_mainTitle, "field 'tvMainTitle'"), R.id.tv_mainTitle, "field 'tvMainTitle'");
    target.appointmentTvAddress = finder.castView(finder.findRequiredView(source, R.id.appointment_tv_address, "field 'appointmentTvAddress'"), R.id.appointment_tv_address, "field 'appointmentTvAddress'");
    target.appointmentSwitch = finder.castView(finder.findRequiredView(source, R.id.appointment_switch, "field 'appointmentSwitch'"), R.id.appointment_switch, "field 'appointmentSwitch'");
    target.appointmentTvSex = finder.castView(finder.findRequiredView(source, R.id.appointment_tv_sex, "field 'appointmentTvSex'"), R.id.appointment_tv_sex, "field 'appointmentTvSex'");
    target.appointmentTvYear = finder.castView(finder.findRequiredView(source, R.id.appointment_tv_year, "field 'appointmentTvYear'"), R.id.appointment_tv_year, "field 'appointmentTvYear'");
    target.appointmentTvOldServe = finder.castView(finder.findRequiredView(source, R.id.appointment_tv_old_serve, "field 'appointmentTvOldServe'"), R.id.appointment_tv_old_serve, "field 'appointmentTvOldServe'");
    target.appointmentLlOld = finder.castView(finder.findRequiredView(source, R.id.appointment_ll_old, "field 'appointmentLlOld'"), R.id.appointment_ll_old, "field 'appointmentLlOld'");
    target.appointmentTvPlan = finder.castView(finder.findRequiredView(source, R.id.appointment_tv_plan, "field 'appointmentTvPlan'"), R.id.appointment_tv_plan, "field 'appointmentTvPlan'");
    target.appointmentTvStartServe = finder.castView(finder.findRequiredView(source, R.id.appointment_tv_start_serve, "field 'appointmentTvStartServe'"), R.id.appointment_tv_start_serve, "field 'appointmentTvStartServe'");
    target.appointmentTvEndServe = finder.castView(finder.findRequiredView(source, R.id.appointment_tv_end_serve, "field 'appointmentTvEndServe'"), R.id.appointment_tv_end_serve, "field 'appointmentTvEndServe'");
    target.appointmentLlNew = finder.castView(finder.findRequiredView(source, R.id.appointment_ll_new, "field 'appointmentLlNew'"), R.id.appointment_ll_new, "field 'appointmentLlNew'");
    view = finder.findRequiredView(source, R.id.appointment_tv_start_grade, "field 'appointmentTvStartGrade' and method 'onViewClicked'");
    target.appointmentTvStartGrade = finder.castView(view, R.id.appointment_tv_start_grade, "field 'appointmentTvStartGrade'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely on one
    // already being handled, so a fast double tap does not open two pickers or sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding in this method calls the same handler; onViewClicked tells the views
        // apart by their id.
        target.onViewClicked(p0);
      }
    });
    // btnGo only gets its field here; its click listener is set later in onCreate.
    target.btnGo = finder.castView(finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'"), R.id.btn_go, "field 'btnGo'");
    view = finder.findRequiredView(source, R.id.tv_select_store, "field 'tvSelectOrg' and method 'onViewClicked'");
    target.tvSelectOrg = finder.castView(view, R.id.tv_select_store, "field 'tvSelectOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_service, "field 'tvSelectService' and method 'onViewClicked'");
    target.tvSelectService = finder.castView(view, R.id.tv_select_service, "field 'tvSelectService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = finder.castView(view, R.id.tv_select_time, "field 'tvSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTime = finder.castView(finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime'"), R.id.layout_time, "field 'layoutTime'");
    target.layoutBaby = finder.castView(finder.findRequiredView(source, R.id.layout_baby, "field 'layoutBaby'"), R.id.layout_baby, "field 'layoutBaby'");
    target.layoutLevel = finder.castView(finder.findRequiredView(source, R.id.layout_level, "field 'layoutLevel'"), R.id.layout_level, "field 'layoutLevel'");
    // btn_back has a click binding but no matching field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set so the activity no longer references the views; the listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvMainTitle = null;
    target.appointmentTvAddress = null;
    target.appointmentSwitch = null;
    target.appointmentTvSex = null;
    target.appointmentTvYear = null;
    target.appointmentTvOldServe = null;
    target.appointmentLlOld = null;
    target.appointmentTvPlan = null;
    target.appointmentTvStartServe = null;
    target.appointmentTvEndServe = null;
    target.appointmentLlNew = null;
    target.appointmentTvStartGrade = null;
    target.btnGo = null;
    target.tvSelectOrg = null;
    target.tvSelectService = null;
    target.tvSelectTime = null;
    target.layoutTime = null;
    target.layoutBaby = null;
    target.layoutLevel = null;
  }
}
