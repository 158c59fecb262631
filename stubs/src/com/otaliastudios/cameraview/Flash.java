// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): flash modes.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF,
    AUTO,
    ON,
    TORCH
}
