/*
 * Connects WaiterDetailActivity's view fields to the views in its content layout and wires its
 * back button, then clears those fields again when the binding is released. bind finds each view
 * by id in the given source, casts it to the field's type and stores it on the target. unbind sets
 * the same fourteen fields back to null. bind must run after the layout has been set, because
 * every lookup is required and fails when its id is missing.
 */
package com.rendavan.jzActivity.appointment;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;
import com.rendavan.view.RedSwipeRefreshLayout;

public class WaiterDetailActivity$$ViewBinder<T extends WaiterDetailActivity> implements ButterKnife.ViewBinder<T> {

  public WaiterDetailActivity$$ViewBinder() {
  }

  /**
   * Every lookup uses findRequiredView, which throws with the quoted description (for example
   * "field 'btnGo'") when the id is absent, so a layout lacking any of these ids fails here
   * instead of leaving a null field. castView reports a view of the wrong type with the same
   * description.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.btnGo = (Button)finder.castView(finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'"), R.id.btn_go, "field 'btnGo'");
    target.tvMainTitle = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_mainTitle, "field 'tvMainTitle'"), R.id.tv_mainTitle, "field 'tvMainTitle'");
    target.image = (ImageView)finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.text1 = (TextView)finder.castView(finder.findRequiredView(source, R.id.text1, "field 'text1'"), R.id.text1, "field 'text1'");
    target.text2 = (TextView)finder.castView(finder.findRequiredView(source, R.id.text2, "field 'text2'"), R.id.text2, "field 'text2'");
    target.text3 = (TextView)finder.castView(finder.findRequiredView(source, R.id.text3, "field 'text3'"), R.id.text3, "field 'text3'");
    target.text4 = (TextView)finder.castView(finder.findRequiredView(source, R.id.text4, "field 'text4'"), R.id.text4, "field 'text4'");
    target.appointment = (TextView)finder.castView(finder.findRequiredView(source, R.id.appointment, "field 'appointment'"), R.id.appointment, "field 'appointment'");
    target.gvServe = (GridLayout)finder.castView(finder.findRequiredView(source, R.id.gv_serve, "field 'gvServe'"), R.id.gv_serve, "field 'gvServe'");
    target.gvBook = (GridLayout)finder.castView(finder.findRequiredView(source, R.id.gv_book, "field 'gvBook'"), R.id.gv_book, "field 'gvBook'");
    target.textComment = (TextView)finder.castView(finder.findRequiredView(source, R.id.text_comment, "field 'textComment'"), R.id.text_comment, "field 'textComment'");
    target.llWork = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_work, "field 'llWork'"), R.id.ll_work, "field 'llWork'");
    target.lastLine = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.last_line, "field 'lastLine'"), R.id.last_line, "field 'lastLine'");
    target.refreshLayout = (RedSwipeRefreshLayout)finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    ((View)finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      // The back button is not kept as a field. Its debouncing listener ignores a click that comes
      // right after another and otherwise forwards to the activity's onViewClicked.
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls only the fields that bind set, so the target no longer holds these views after
   * unbinding. The back-button listener stays on its view.
   */
  public void unbind(T target) {
    target.btnGo = null;
    target.tvMainTitle = null;
    target.image = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.appointment = null;
    target.gvServe = null;
    target.gvBook = null;
    target.textComment = null;
    target.llWork = null;
    target.lastLine = null;
    target.refreshLayout = null;
  }
}
