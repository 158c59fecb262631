/*
 * Binds StoreDetailActivity's views by id: the refresh layout, list and collection icon go into
 * the activity's fields, and clicks on the collection icon and back button reach its click method
 * through debounced listeners.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class StoreDetailActivity$$ViewBinder<T extends com.rendavan.jzActivity.StoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // A required lookup throws with the given description when the id is missing.
    view = finder.findRequiredView(source, R.id.image_collection, "field 'imageCollection' and method 'click'");
    target.imageCollection = finder.castView(view, R.id.image_collection, "field 'imageCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the three field references are cleared; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.imageCollection = null;
  }
}
