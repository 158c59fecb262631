/*
 * Finds the layout's photo_view and assigns it to BigImageView2Activity's roundedImageView field,
 * failing if the id is missing; unbind clears that field.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;
import com.rendavan.view.DragPhotoView;

public class BigImageView2Activity$$ViewBinder<T extends BigImageView2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'roundedImageView'");
    target.roundedImageView = finder.castView(view, R.id.photo_view, "field 'roundedImageView'");
  }

  @Override public void unbind(T target) {
    target.roundedImageView = null;
  }
}
