/*
 * Connects SetPasswordActivity's layout to its fields: bind looks up the title and both password
 * views by id and routes the register and back buttons to the activity's methods, while unbind
 * clears the field references.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // missing view surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.setpass_mainTitle, "field 'et_MainTitle'");
    target.et_MainTitle = finder.castView(view, R.id.setpass_mainTitle, "field 'et_MainTitle'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_qrmm, "field 'et_qrmm'");
    target.et_qrmm = finder.castView(view, R.id.et_qrmm, "field 'et_qrmm'");
    view = finder.findRequiredView(source, R.id.btn_register, "method 'btnRegister'");
    // A quick double tap triggers btnRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.btnRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'BtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.BtnBack();
      }
    });
  }

  /**
   * Only the three field references are nulled; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.et_MainTitle = null;
    target.et_password = null;
    target.et_qrmm = null;
  }
}
