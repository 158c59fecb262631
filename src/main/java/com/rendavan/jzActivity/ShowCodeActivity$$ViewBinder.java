/*
 * Binds the views and the back-button click of ShowCodeActivity. bind looks up each required view
 * by its id, casts it into the matching field of the target, and gives btn_back a debounced
 * listener that calls BtnBack. unbind sets the seven view fields back to null.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class ShowCodeActivity$$ViewBinder<T extends ShowCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails using the description string if the id is not in the layout, so a
    // renamed layout id breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.bg_ctid, "field 'bgCtid'");
    target.bgCtid = finder.castView(view, R.id.bg_ctid, "field 'bgCtid'");
    view = finder.findRequiredView(source, R.id.text_ctid_1, "field 'textCtid1'");
    target.textCtid1 = finder.castView(view, R.id.text_ctid_1, "field 'textCtid1'");
    view = finder.findRequiredView(source, R.id.text_ctid_2, "field 'textCtid2'");
    target.textCtid2 = finder.castView(view, R.id.text_ctid_2, "field 'textCtid2'");
    view = finder.findRequiredView(source, R.id.bg_ctid_code, "field 'bgCtidCode'");
    target.bgCtidCode = finder.castView(view, R.id.bg_ctid_code, "field 'bgCtidCode'");
    view = finder.findRequiredView(source, R.id.load_error, "field 'loadError'");
    target.loadError = finder.castView(view, R.id.load_error, "field 'loadError'");
    view = finder.findRequiredView(source, R.id.txt_error, "field 'txtError'");
    target.txtError = finder.castView(view, R.id.txt_error, "field 'txtError'");
    view = finder.findRequiredView(source, R.id.tv_showcode, "field 'tv_showcode'");
    target.tv_showcode = finder.castView(view, R.id.tv_showcode, "field 'tv_showcode'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'BtnBack'");
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a double tap calls BtnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.BtnBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set on btn_back in bind stays attached to that
    // view.
    target.bgCtid = null;
    target.textCtid1 = null;
    target.textCtid2 = null;
    target.bgCtidCode = null;
    target.loadError = null;
    target.txtError = null;
    target.tv_showcode = null;
  }
}
