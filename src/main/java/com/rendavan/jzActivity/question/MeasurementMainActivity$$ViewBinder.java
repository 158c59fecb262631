/*
 * Binds the questionnaire overview's grid onto its activity and routes the back button to
 * onViewClicked. unbind clears the grid field.
 */
package com.rendavan.jzActivity.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class MeasurementMainActivity$$ViewBinder<T extends MeasurementMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The back button gets a debounced listener, so rapid repeat taps trigger onViewClicked only
    // once.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
