/*
 * Wires AppointmentAddressActivity's views from its layout: the list, the add button and the
 * refresh layout go into the activity's fields, and the back button calls onViewClicked through a
 * debouncing listener. bind must run before the activity touches these fields; unbind sets the
 * three fields back to null.
 */
package com.rendavan.jzActivity.appointment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;
import com.rendavan.view.RedSwipeRefreshLayout;

public class AppointmentAddressActivity$$ViewBinder<T extends AppointmentAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so every
    // id looked up below must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the back button keeps its click listener.
    target.recyclerView = null;
    target.btnGo = null;
    target.refreshLayout = null;
  }
}
