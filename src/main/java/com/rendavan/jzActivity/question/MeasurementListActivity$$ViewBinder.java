/*
 * Binds the questionnaire screen's list, progress text and title views onto its activity, and
 * routes the back button to onViewClicked. unbind clears the three fields again.
 */
package com.rendavan.jzActivity.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class MeasurementListActivity$$ViewBinder<T extends MeasurementListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    // The title view is looked up with com.xc.autolayout's R.id.title rather than the app's R
    // class, so the layout must use that library's id.
    view = finder.findRequiredView(source, com.xc.autolayout.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.xc.autolayout.R.id.title, "field 'title'");
    // Only a listener is attached here. The back button itself is not stored in a field.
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
    target.tip = null;
    target.title = null;
  }
}
