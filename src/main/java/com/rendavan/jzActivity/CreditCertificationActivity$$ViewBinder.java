/*
 * Connects the credit certification screen's views to the activity's fields, and its back button
 * to the activity's click() method. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. A missing id or a wrong type fails during bind, with the quoted
 * field name in the error, so the layout and the field types must stay in step. unbind clears the
 * same twelve fields so the activity stops holding its views.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class CreditCertificationActivity$$ViewBinder<T extends CreditCertificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in error messages, so each names the field or method a
   * failed lookup was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recycler_view_2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.recycler_view_3, "field 'recyclerView3'");
    target.recyclerView3 = finder.castView(view, R.id.recycler_view_3, "field 'recyclerView3'");
    view = finder.findRequiredView(source, R.id.recycler_view_4, "field 'recyclerView4'");
    target.recyclerView4 = finder.castView(view, R.id.recycler_view_4, "field 'recyclerView4'");
    view = finder.findRequiredView(source, R.id.tv_society, "field 'tvSociety'");
    target.tvSociety = finder.castView(view, R.id.tv_society, "field 'tvSociety'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_name_2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name_2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.tv_credit_score, "field 'tvCreditScore'");
    target.tvCreditScore = finder.castView(view, R.id.tv_credit_score, "field 'tvCreditScore'");
    view = finder.findRequiredView(source, R.id.tv_age_city, "field 'tvAgeCity'");
    target.tvAgeCity = finder.castView(view, R.id.tv_age_city, "field 'tvAgeCity'");
    view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvIdNum'");
    target.tvIdNum = finder.castView(view, R.id.tv_id_num, "field 'tvIdNum'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.image_self_photo, "field 'selfphoto'");
    target.selfphoto = finder.castView(view, R.id.image_self_photo, "field 'selfphoto'");
    // btn_back has no field; it is looked up only to attach the listener. The debouncing listener
    // ignores further taps until the main thread has run its next posted task, so a burst of taps
    // calls click() once.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click();
      }
    });
  }

  /**
   * Nulls each field that bind assigned, in the same set, so the activity no longer references its
   * views.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.tvSociety = null;
    target.tvName = null;
    target.tvName2 = null;
    target.tvCreditScore = null;
    target.tvAgeCity = null;
    target.tvIdNum = null;
    target.tvPhone = null;
    target.selfphoto = null;
  }
}
