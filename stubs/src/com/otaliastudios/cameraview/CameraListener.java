// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): camera events; every method does
// nothing unless overridden.
package com.otaliastudios.cameraview;

import android.graphics.PointF;

public abstract class CameraListener {

    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(byte[] jpeg) {
    }

    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
    }
}
