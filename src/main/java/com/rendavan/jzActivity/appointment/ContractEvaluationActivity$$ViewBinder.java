/*
 * Binds the contract evaluation screen's views to the activity's fields. bind looks up each view
 * by id in source, casts it to the field's type and stores it on target. It then puts a debounced
 * click listener on the back button that calls onViewClicked. unbind clears the same fields.
 * findRequiredView fails with the quoted description when an id is missing, so every id listed
 * here must exist in the inflated layout.
 */
package com.rendavan.jzActivity.appointment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xc.autolayout.R;

public class ContractEvaluationActivity$$ViewBinder<T extends ContractEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.bottom_btn, "field 'bottomBtn'");
    target.bottomBtn = finder.castView(view, com.sdses.jz.android.R.id.bottom_btn, "field 'bottomBtn'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.bottom_edit_text, "field 'editText'");
    target.editText = finder.castView(view, com.sdses.jz.android.R.id.bottom_edit_text, "field 'editText'");
    // The five rating bars are bound as 1 to 5, and the activity builds its index-ordered list
    // from them in the same order.
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.bottom_rating_1, "field 'bottomRating1'");
    target.bottomRating1 = finder.castView(view, com.sdses.jz.android.R.id.bottom_rating_1, "field 'bottomRating1'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.bottom_rating_2, "field 'bottomRating2'");
    target.bottomRating2 = finder.castView(view, com.sdses.jz.android.R.id.bottom_rating_2, "field 'bottomRating2'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.bottom_rating_3, "field 'bottomRating3'");
    target.bottomRating3 = finder.castView(view, com.sdses.jz.android.R.id.bottom_rating_3, "field 'bottomRating3'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.bottom_rating_4, "field 'bottomRating4'");
    target.bottomRating4 = finder.castView(view, com.sdses.jz.android.R.id.bottom_rating_4, "field 'bottomRating4'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.bottom_rating_5, "field 'bottomRating5'");
    target.bottomRating5 = finder.castView(view, com.sdses.jz.android.R.id.bottom_rating_5, "field 'bottomRating5'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.btn_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on back runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are nulled; the back button's click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.bottomBtn = null;
    target.editText = null;
    target.bottomRating1 = null;
    target.bottomRating2 = null;
    target.bottomRating3 = null;
    target.bottomRating4 = null;
    target.bottomRating5 = null;
  }
}
