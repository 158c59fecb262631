/*
 * Binds the views of a CameraActivity layout to that activity's fields, and clears them again.
 * bind looks up each of fourteen view ids in the given source, casts each view to its field's
 * widget type and stores it on the target. unbind sets the same fourteen fields back to null.
 * ButterKnife.bind(this) in CameraActivity.onCreate is the call that reaches bind, so these fields
 * can only be used after it. Any field that is added or removed has to be changed in both methods.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.otaliastudios.cameraview.CameraView;
import com.sdses.jz.android.R;

/**
 * Generic over T so that subclasses of CameraActivity can use this binder too. The target fields
 * are assigned directly from here, so they must not become private.
 */
public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable holds each looked-up view until it is cast into its field.
    View view;
    // If the id is absent from source, findRequiredView fails with an error that includes the
    // description string. bind then stops partway, so fields bound earlier are set and later ones
    // stay null.
    view = finder.findRequiredView(source, R.id.camera, "field 'cameraView'");
    // castView reports a type mismatch with the same description, for example when the camera id
    // belongs to a view that is not a CameraView.
    target.cameraView = (CameraView) finder.castView(view, R.id.camera, "field 'cameraView'");
    // This lookup uses the id constant from com.xc.autolayout.R, not from the app's own R.
    view = finder.findRequiredView(source, com.xc.autolayout.R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, com.xc.autolayout.R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.preview_image, "field 'preview_image'");
    target.preview_image = (ImageView) finder.castView(view, R.id.preview_image, "field 'preview_image'");
    view = finder.findRequiredView(source, R.id.camera_close, "field 'cameraClose'");
    target.cameraClose = (ImageView) finder.castView(view, R.id.camera_close, "field 'cameraClose'");
    view = finder.findRequiredView(source, R.id.camera_capture, "field 'cameraCapture'");
    target.cameraCapture = (ImageView) finder.castView(view, R.id.camera_capture, "field 'cameraCapture'");
    view = finder.findRequiredView(source, R.id.camera_fac, "field 'cameraFac'");
    target.cameraFac = (ImageView) finder.castView(view, R.id.camera_fac, "field 'cameraFac'");
    view = finder.findRequiredView(source, R.id.show_camera, "field 'showCamera'");
    target.showCamera = (LinearLayout) finder.castView(view, R.id.show_camera, "field 'showCamera'");
    view = finder.findRequiredView(source, R.id.image_no, "field 'imageNo'");
    target.imageNo = (TextView) finder.castView(view, R.id.image_no, "field 'imageNo'");
    view = finder.findRequiredView(source, R.id.image_ok, "field 'imageOk'");
    target.imageOk = (TextView) finder.castView(view, R.id.image_ok, "field 'imageOk'");
    view = finder.findRequiredView(source, R.id.show_image, "field 'showImage'");
    target.showImage = (LinearLayout) finder.castView(view, R.id.show_image, "field 'showImage'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = (RadioGroup) finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.camera_flash, "field 'cameraFlash'");
    target.cameraFlash = (ImageView) finder.castView(view, R.id.camera_flash, "field 'cameraFlash'");
    view = finder.findRequiredView(source, R.id.camera_progress, "field 'cameraProgress'");
    target.cameraProgress = (ProgressBar) finder.castView(view, R.id.camera_progress, "field 'cameraProgress'");
    view = finder.findRequiredView(source, R.id.camera_top, "field 'cameraTop'");
    target.cameraTop = (LinearLayout) finder.castView(view, R.id.camera_top, "field 'cameraTop'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any handler that touches one of these fields throws a NullPointerException.
    target.cameraView = null;
    target.image = null;
    target.preview_image = null;
    target.cameraClose = null;
    target.cameraCapture = null;
    target.cameraFac = null;
    target.showCamera = null;
    target.imageNo = null;
    target.imageOk = null;
    target.showImage = null;
    target.cbAll = null;
    target.cameraFlash = null;
    target.cameraProgress = null;
    target.cameraTop = null;
  }
}
