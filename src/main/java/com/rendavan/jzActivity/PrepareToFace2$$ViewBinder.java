/*
 * Connects the face-capture layout to its activity. bind looks up the photo ImageView and three
 * buttons, stores the image view in the target, and sends debounced clicks to the target's
 * handlers. unbind clears the stored view reference.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class PrepareToFace2$$ViewBinder<T extends PrepareToFace2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_photo, "field 'facePhoto'");
    target.facePhoto = finder.castView(view, R.id.face_photo, "field 'facePhoto'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'BtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnBack();
      }
    });
    // The photo and face buttons share onViewClicked, which tells them apart by the clicked view's
    // id, so each listener passes the view through.
    view = finder.findRequiredView(source, R.id.btn_tophoto, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_toface, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field needs clearing here; the click listeners stay on the views themselves.
    target.facePhoto = null;
  }
}
