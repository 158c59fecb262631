/*
 * Wires LoginActivity's views after layout inflation: bind looks up the title text and back button
 * in source, stores the title in the target field and routes back clicks to BtnBack, while unbind
 * clears that field.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mainTitle, "field 'tv_mainTitle'");
    target.tv_mainTitle = finder.castView(view, R.id.tv_mainTitle, "field 'tv_mainTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'BtnBack'");
    // DebouncingOnClickListener collapses quick repeated taps into a single BtnBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.BtnBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_mainTitle = null;
  }
}
