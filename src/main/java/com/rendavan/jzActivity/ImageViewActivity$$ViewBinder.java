/*
 * Binds ImageViewActivity's title and image fields and the back button's click. The title and
 * image ids are read from com.xc.autolayout.R while btn_back comes from com.sdses.jz.android.R, so
 * changing an id means checking the R class it is read through.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xc.autolayout.R;

public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.<ImageView>castView(view, R.id.image, "field 'image'");
    // The back button has no field; its debounced listener drops rapid repeat taps and calls
    // onViewClicked.
    view = finder.findRequiredView(source, com.sdses.jz.android.R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The back listener stays attached; only the fields are cleared.
    target.title = null;
    target.image = null;
  }
}
