/*
 * Connects MessageActivity's list, pull-to-refresh layout and title view to its fields and sends
 * back-button clicks to onViewClicked; unbind sets the three fields back to null. findRequiredView
 * throws an exception naming the field when an id is absent from the inflated layout, so the
 * layout must contain all four ids.
 */
package com.rendavan.jzActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_mainTitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.<TextView>castView(view, R.id.tv_mainTitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // DebouncingOnClickListener collapses quick repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvMainTitle = null;
  }
}
