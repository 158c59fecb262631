// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): what an opened camera supports.
// The stand-in camera reports no options.
package com.otaliastudios.cameraview;

public class CameraOptions {

    CameraOptions() {
    }
}
