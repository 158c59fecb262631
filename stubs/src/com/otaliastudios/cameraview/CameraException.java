// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): a camera failure.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {

    CameraException(Throwable cause) {
        super(cause);
    }
}
