/*
 * Connects I_AddressActivity to its layout. bind looks up each required view by id, casts it and
 * stores it in the matching activity field. It also wires the back button, which has no field, so
 * that a click calls onViewClicked.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class I_AddressActivity$$ViewBinder<T extends I_AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_address_identity, "field 'addAddress1'");
    target.addAddress1 = finder.<TextView>castView(view, R.id.add_address_identity, "field 'addAddress1'");
    view = finder.findRequiredView(source, R.id.add_address_identity2, "field 'addAddress2'");
    target.addAddress2 = finder.<EditText>castView(view, R.id.add_address_identity2, "field 'addAddress2'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'");
    target.btnGo = finder.<Button>castView(view, R.id.btn_go, "field 'btnGo'");
    // The back button is looked up only to attach a listener. The debounced listener drops rapid
    // repeated taps, so onViewClicked is not fired twice for one double tap.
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
    // Only the field references are cleared here; the back-button listener stays attached.
    target.addAddress1 = null;
    target.addAddress2 = null;
    target.btnGo = null;
  }
}
