/*
 * Connects the LocationActivity layout to its fields and click handler. bind looks up each view by
 * id, casts it to the field's type and stores it on the target. It also routes taps on the phone
 * icon and the address row to target.click. unbind clears the fields again.
 */
package com.rendavan.jzActivity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.sdses.jz.android.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field in that error. Every view bound here must therefore exist in
    // activity_location.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_business, "field 'tvStoreBusiness'");
    target.tvStoreBusiness = finder.castView(view, R.id.tv_store_business, "field 'tvStoreBusiness'");
    view = finder.findRequiredView(source, R.id.tv_store_distance, "field 'tvStoreDistance'");
    target.tvStoreDistance = finder.castView(view, R.id.tv_store_distance, "field 'tvStoreDistance'");
    view = finder.findRequiredView(source, R.id.image_phone, "field 'imagePhone' and method 'click'");
    target.imagePhone = finder.castView(view, R.id.image_phone, "field 'imagePhone'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps do not
    // open several dialogs or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credit_score, "field 'tvCreditScore'");
    target.tvCreditScore = finder.castView(view, R.id.tv_credit_score, "field 'tvCreditScore'");
    // The address row has no field and only forwards clicks, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.layout_address, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The click listeners stay on the views and still point at the
    // target.
    target.mMapView = null;
    target.cardView = null;
    target.tvStoreAddress = null;
    target.tvStoreName = null;
    target.tvStoreBusiness = null;
    target.tvStoreDistance = null;
    target.imagePhone = null;
    target.tvCreditScore = null;
  }
}
