/*
 * Connects WaiterPJActivity to its layout: bind stores the recycler view, refresh layout and
 * title, taking the title id from the autolayout library's resources. It also sends debounced
 * back-button taps to onViewClicked, which takes no argument. unbind resets the three fields to
 * null.
 */
package com.rendavan.jzActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class WaiterPJActivity$$ViewBinder<T extends com.rendavan.jzActivity.WaiterPJActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerViewPj'");
    target.recyclerViewPj = finder.castView(view, R.id.recycler_view, "field 'recyclerViewPj'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, com.xc.autolayout.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.xc.autolayout.R.id.title, "field 'title'");
    // Unlike the main screen's handler, this one takes no view, since only one button uses it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerViewPj = null;
    target.refreshLayout = null;
    target.title = null;
  }
}
