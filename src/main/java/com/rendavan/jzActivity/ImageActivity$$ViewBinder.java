/*
 * Binds ImageActivity's photo_view and banner views into its photoView and banner fields, and
 * clears both fields on unbind.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.github.chrisbanes.photoview.PhotoView;
import com.sdses.jz.android.R;

public class ImageActivity$$ViewBinder<T extends ImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.<PhotoView>castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.<BGABanner>castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the views themselves are left as they are.
    target.photoView = null;
    target.banner = null;
  }
}
