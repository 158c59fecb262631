/*
 * Connects BaiDuMapActivity's map view, title and address labels, locate icon and go button to
 * their layout ids, and sends the back button's clicks to onViewClicked. Each lookup fails if its
 * id is missing, so the activity's fields are non-null after bind. unbind clears those fields but
 * leaves the back listener in place.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.sdses.jz.android.R;

public class BaiDuMapActivity$$ViewBinder<T extends BaiDuMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.map_title, "field 'mapTitle'");
    target.mapTitle = finder.castView(view, R.id.map_title, "field 'mapTitle'");
    view = finder.findRequiredView(source, R.id.map_address, "field 'mapAddress'");
    target.mapAddress = finder.castView(view, R.id.map_address, "field 'mapAddress'");
    view = finder.findRequiredView(source, R.id.map_location, "field 'mapLocation'");
    target.mapLocation = finder.castView(view, R.id.map_location, "field 'mapLocation'");
    view = finder.findRequiredView(source, R.id.map_go, "field 'mapGo'");
    target.mapGo = finder.castView(view, R.id.map_go, "field 'mapGo'");
    // Only the back button gets a click route here; the activity attaches listeners to the
    // address, go and locate views itself at runtime.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mapTitle = null;
    target.mapAddress = null;
    target.mapLocation = null;
    target.mapGo = null;
  }
}
