/*
 * Binds the house-keeping screen's views by id when `bind` runs and sets those fields back to null
 * when `unbind` runs. Each id is looked up with `findRequiredView`. Three views (main address,
 * location image and search button) each get a debounced listener that forwards the tapped view to
 * `target.click`, which chooses an action by view id.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class HouseKeepingActivity$$ViewBinder<T extends HouseKeepingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.editSearchOrgan = finder.castView((View) finder.findRequiredView(source, R.id.search_organ_title, "field 'editSearchOrgan'"), R.id.search_organ_title, "field 'editSearchOrgan'");
    // The main address view is looked up once and used both for the field and for its click
    // listener.
    view = (View) finder.findRequiredView(source, R.id.main_address, "field 'mainAddress' and method 'click'");
    target.mainAddress = finder.castView(view, R.id.main_address, "field 'mainAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_location, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search_title_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared here. The click listeners set in `bind` are not removed
   * from their views.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.editSearchOrgan = null;
    target.mainAddress = null;
  }
}
