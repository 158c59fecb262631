/*
 * Connects PrepareToFace's photo view and three buttons to the inflated layout. bind looks each
 * view up by id and stores the photo view in the target's field. It gives every button a debounced
 * click listener: the back button calls BtnBack, and the photo and face buttons both call
 * onViewClicked. unbind clears only the photo field.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

// Generated code from Butter Knife. Do not modify!
public class PrepareToFace$$ViewBinder<T extends com.rendavan.jzActivity.PrepareToFace> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_photo, "field 'facePhoto'");
    target.facePhoto = finder.castView(view, R.id.face_photo, "field 'facePhoto'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'BtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.BtnBack();
      }
    });
    // Both this button and the next call the same onViewClicked, so the clicked view is passed on
    // for its id switch to tell them apart.
    view = finder.findRequiredView(source, R.id.btn_tophoto, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_toface, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.facePhoto = null;
  }
}
