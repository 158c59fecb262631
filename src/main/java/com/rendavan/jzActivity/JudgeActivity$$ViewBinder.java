/*
 * Wires JudgeActivity's views. bind looks up the list, title and refresh views in the inflated
 * layout, casts them into the activity's fields, and hooks the back button to onViewClicked.
 * unbind clears those fields again.
 */
package com.rendavan.jzActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class JudgeActivity$$ViewBinder<T extends JudgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the layout, so bind must run after
    // setContentView; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The title ID is taken from the autolayout library's R class rather than the app's.
    view = finder.findRequiredView(source, com.xc.autolayout.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.xc.autolayout.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // Debounced, so a burst of rapid taps results in one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared; the click listener stays on the button.
    target.recyclerView = null;
    target.title = null;
    target.refreshLayout = null;
  }
}
