/*
 * Binds RegisterActivity's views and click handlers by resource id, and releases the view fields
 * again. bind() looks up each required view in the source and casts it into the matching field on
 * the target. It also attaches click listeners for the next and back buttons. unbind() nulls the
 * same six view fields.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class RegisterActivity$$ViewBinder<T extends com.rendavan.jzActivity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call takes a description string naming the field or method it serves.
   * Note that the btn_sendYzm id fills the field tv_sendYzm.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_sendYzm, "field 'tv_sendYzm'");
    target.tv_sendYzm = finder.castView(view, R.id.btn_sendYzm, "field 'tv_sendYzm'");
    view = finder.findRequiredView(source, R.id.tv_mainTitle, "field 'tv_mainTitle'");
    target.tv_mainTitle = finder.castView(view, R.id.tv_mainTitle, "field 'tv_mainTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.et_phoneNum, "field 'et_phoneNum'");
    target.et_phoneNum = finder.castView(view, R.id.et_phoneNum, "field 'et_phoneNum'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
    target.et_yzm = finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
    // These two ids get no field, only a DebouncingOnClickListener that forwards the click to
    // regNexOnclick or BtnBack on the target.
    view = finder.findRequiredView(source, R.id.btn_regNext, "method 'regNexOnclick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regNexOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'BtnBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.BtnBack();
      }
    });
  }

  /**
   * Only the six view fields are cleared here; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_sendYzm = null;
    target.tv_mainTitle = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.et_phoneNum = null;
    target.et_yzm = null;
  }
}
