/*
 * Connects WaiterMainActivity to its layout: bind stores the banner and the text view used for
 * logout. It then gives nine tiles the same click handler, onViewClicked, which tells them apart
 * by view id. Each listener is a DebouncingOnClickListener, so a quick second tap does not open a
 * screen twice. unbind clears only the two fields; the click listeners stay on their views.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sdses.jz.android.R;

public class WaiterMainActivity$$ViewBinder<T extends com.rendavan.jzActivity.WaiterMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the layout lacks the
    // id, so a renamed id breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.banner_guide_content, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner_guide_content, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.main_address, "field 'mainAddress'");
    target.mainAddress = finder.castView(view, R.id.main_address, "field 'mainAddress'");
    // Each block below looks up one id and forwards the clicked view. Adding a tile therefore
    // needs both a block here and a matching case in onViewClicked.
    view = finder.findRequiredView(source, R.id.main_center, "method 'onViewClicked'");
    // The anonymous listener captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waiter_zx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waiter_code, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waiter_znch, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waiter_djs, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waiter_news, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waiter_notify, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waiter_gwzz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waiter_gzbz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are reset; the activity keeps no reference to the listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.mainAddress = null;
  }
}
