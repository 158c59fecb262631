/*
 * Binds the views of a MyofferActivity layout to the activity's fields and wires its click
 * handlers, so the activity can use them right after ButterKnife.bind. bind looks up each view by
 * id, casts it into its field and attaches debounced listeners; unbind clears the same five
 * fields.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class MyofferActivity$$ViewBinder<T extends MyofferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if this id is missing from the layout,
    // so the layout and the activity must keep these ids in step.
    view = finder.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'click'");
    target.tvManagement = finder.castView(view, R.id.tv_management, "field 'tvManagement'");
    // tv_management, check_all and btn_delete all route to the same click method, which tells them
    // apart by view id.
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
    // btn_delete and btn_back get listeners only, with no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvManagement = null;
    target.layoutBottom = null;
    target.checkAll = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
