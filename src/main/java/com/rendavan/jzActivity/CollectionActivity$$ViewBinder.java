/*
 * Looks up the activity's views by id, stores five of them in the activity's package-visible
 * fields, and attaches debounced click listeners that forward to the activity. tv_management,
 * check_all and btn_delete all go to the single click(View) method, which tells them apart by view
 * id. btn_back calls onViewClicked instead. unbind clears only the stored fields, and the back and
 * delete buttons are never kept in fields.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the description string if the layout lacks
    // this id, so renaming an id in activity_collection breaks binding at startup.
    view = finder.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'click'");
    target.tvManagement = finder.castView(view, R.id.tv_management, "field 'tvManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'click'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay attached to their views; only the field references are dropped
   * here.
   */
  @Override public void unbind(T target) {
    target.tvManagement = null;
    target.layoutBottom = null;
    target.checkAll = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
