// Stand-in for the silent face-liveness SDK (com.sensetime.liveness.silent): holds the face image
// of the last liveness check.
package com.sensetime.liveness.silent;

public class SilentLivenessImageHolder {

    private static byte[] imageData;

    public static byte[] getImageData() {
        return imageData;
    }

    public static void setImageData(byte[] data) {
        imageData = data;
    }
}
