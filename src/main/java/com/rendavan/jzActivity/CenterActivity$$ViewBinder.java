/*
 * Connects the views of CenterActivity's layout to its fields and click handler, and clears those
 * fields again. bind looks up each view by id in the given source, casts it to the field's type
 * and stores it on the target. Four of the bound views, plus the back button, forward their clicks
 * to target.onViewClicked, which switches on the clicked view's id. unbind sets every field that
 * bind filled back to null.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class CenterActivity$$ViewBinder<T extends CenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with the quoted description rather than returning null when
    // the id is absent, so every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onViewClicked'");
    // The history entry is stored as a TextView, and castView reports the description if the view
    // found has another type.
    target.rlHistory = (TextView) finder.castView(view, R.id.rl_history, "field 'rlHistory'");
    // The debouncing listener drops a repeated tap that arrives before the first one has been
    // handled, so a quick double tap doesn't open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_certificate, "field 'rlCertificate' and method 'onViewClicked'");
    target.rlCertificate = (TextView) finder.castView(view, R.id.rl_certificate, "field 'rlCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_resume, "field 'rlResume' and method 'onViewClicked'");
    target.rlResume = (TextView) finder.castView(view, R.id.rl_resume, "field 'rlResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_quit, "field 'btnQuit'");
    target.btnQuit = (TextView) finder.castView(view, R.id.btn_quit, "field 'btnQuit'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate'");
    target.rlUpdate = (RelativeLayout) finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
    view = finder.findRequiredView(source, R.id.yy_history, "field 'yyHistory' and method 'onViewClicked'");
    target.yyHistory = (TextView) finder.castView(view, R.id.yy_history, "field 'yyHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field; only its click is wired, and onViewClicked maps its id to
    // onBackPressed.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.rlHistory = null;
    target.rlCertificate = null;
    target.rlResume = null;
    target.btnQuit = null;
    target.rlUpdate = null;
    target.yyHistory = null;
  }
}
