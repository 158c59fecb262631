/*
 * Looks up the photo view and banner in the source by resource id and assigns them to the target's
 * fields, nulling both on unbind; findRequiredView fails if either id is missing.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class BigImageViewActivity$$ViewBinder<T extends BigImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so the target no longer holds them after unbinding.
    target.photoView = null;
    target.banner = null;
  }
}
