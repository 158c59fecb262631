/*
 * Binds WaiterHZActivity's title, list and refresh views by id and sends clicks on btn_back to
 * target.onViewClicked(), which takes no view argument. The title id is read from
 * com.xc.autolayout.R and the other ids from com.sdses.jz.android.R. unbind clears the three
 * fields but leaves the back listener attached.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xc.autolayout.R;

public class WaiterHZActivity$$ViewBinder<T extends com.rendavan.jzActivity.WaiterHZActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.recycler_view, "field 'recyclerViewHz'");
    target.recyclerViewHz = finder.castView(view, com.sdses.jz.android.R.id.recycler_view, "field 'recyclerViewHz'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.sdses.jz.android.R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerViewHz = null;
    target.refreshLayout = null;
  }
}
