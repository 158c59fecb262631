// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): touch gestures.
package com.otaliastudios.cameraview;

public enum Gesture {
    TAP
}
