/*
 * Binds a SearchResultActivity's views to its fields. bind looks up each required view in source
 * by id and casts it into the matching target field. It also attaches debouncing click listeners
 * that all forward to target.click, so one method handles taps on the address text, the location
 * image and the search button. unbind nulls the five view fields and leaves the listeners on the
 * views.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_list, "field 'recyclerViewList'");
    target.recyclerViewList = finder.castView(view, R.id.recycler_view_list, "field 'recyclerViewList'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // main_address is both stored in a field and given a listener, so the same View reference is
    // reused for setOnClickListener right after the cast.
    view = finder.findRequiredView(source, R.id.main_address, "field 'mainAddress' and method 'click'");
    target.mainAddress = finder.castView(view, R.id.main_address, "field 'mainAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.search_organ_title, "field 'editSearchOrgan'");
    target.editSearchOrgan = finder.castView(view, R.id.search_organ_title, "field 'editSearchOrgan'");
    // image_location and search_title_btn are looked up only for their listeners, so no field
    // holds them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.image_location, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_title_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerViewList = null;
    target.tabLayout = null;
    target.mainAddress = null;
    target.refreshLayout = null;
    target.editSearchOrgan = null;
  }
}
