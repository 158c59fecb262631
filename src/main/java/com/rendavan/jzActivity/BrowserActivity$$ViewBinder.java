/*
 * Binds the browsing-history screen's views to a BrowserActivity and routes their clicks into it.
 * bind looks up each view by id in the source, casts it into the target's package-visible fields,
 * and wraps clicks in ButterKnife's debouncing listener so a burst of taps counts once. The
 * management label, check-all box and delete button all call target.click(View), while the back
 * button calls onViewClicked(). unbind clears only the five stored view fields and leaves the
 * click listeners attached to the views.
 */
package com.rendavan.jzActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // what appears in that error, so it should name both the field and the handler.
    view = finder.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'click'");
    target.tvManagement = finder.castView(view, R.id.tv_management, "field 'tvManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layoutBottom = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'click'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // The back button is looked up only to attach a listener, so no field receives it and unbind
    // has nothing to clear for it.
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

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are nulled, so a field added there needs a matching line
    // here or the activity keeps the view reference.
    target.tvManagement = null;
    target.layoutBottom = null;
    target.checkAll = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
