/*
 * Wires UserIDVerbActivity's layout to its fields for ButterKnife. bind looks up the four password
 * and identity EditText views by id and assigns them, and sends clicks on the back and next
 * buttons to onViewClicked, which switches on the view id. unbind clears the fields again.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class UserIDVerbActivity$$ViewBinder<T extends UserIDVerbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from the layout; the description
    // string names the field or method in that message.
    view = finder.findRequiredView(source, R.id.et_user_id2, "field 'etUserId2'");
    target.etUserId2 = finder.castView(view, R.id.et_user_id2, "field 'etUserId2'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'etUserPassword'");
    target.etUserPassword = finder.castView(view, R.id.et_user_password, "field 'etUserPassword'");
    view = finder.findRequiredView(source, R.id.et_user_qrmm, "field 'etUserQrmm'");
    target.etUserQrmm = finder.castView(view, R.id.et_user_qrmm, "field 'etUserQrmm'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etUserId2 = null;
    target.etUserName = null;
    target.etUserPassword = null;
    target.etUserQrmm = null;
  }
}
