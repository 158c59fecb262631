/*
 * Wires WantOfferActivity's views and click handling: bind looks up five fields by resource id and
 * attaches debounced click listeners to five views, each forwarding to the target's click method,
 * and unbind clears the fields again. bind must run before the activity touches any of these
 * fields.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class WantOfferActivity$$ViewBinder<T extends WantOfferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent from the layout, so each of these views must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.offer_id_et, "field 'id_et'");
    target.id_et = finder.castView(view, R.id.offer_id_et, "field 'id_et'");
    view = finder.findRequiredView(source, R.id.offer_name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.offer_name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.offer_tv_address, "field 'offerTvAddress' and method 'click'");
    target.offerTvAddress = finder.castView(view, R.id.offer_tv_address, "field 'offerTvAddress'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.offer_tv_select_store, "field 'tvSelectOrg' and method 'click'");
    target.tvSelectOrg = finder.castView(view, R.id.offer_tv_select_store, "field 'tvSelectOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.offer_tv_select_service, "field 'tvSelectService' and method 'click'");
    target.tvSelectService = finder.castView(view, R.id.offer_tv_select_service, "field 'tvSelectService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The back button gets both handlers in turn, click first and then onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'click' and method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_offer, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * unbind only nulls the fields; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.id_et = null;
    target.name_et = null;
    target.offerTvAddress = null;
    target.tvSelectOrg = null;
    target.tvSelectService = null;
  }
}
