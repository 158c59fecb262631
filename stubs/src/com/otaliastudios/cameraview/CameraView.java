// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): CameraView. There is no camera
// here: start() and stop() open and close a pretend camera, and captureSnapshot() on an open one
// hands onPictureTaken the bytes of the JPEG file named by the system property "jz.camera"
// (unset: a plain generated JPEG). Every event reaches the listeners on the main thread.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private Facing facing = Facing.BACK;
    private boolean open;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No effect: the stand-in camera makes no sound. */
    public void setPlaySounds(boolean playSounds) {
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /** No effect: the stand-in camera has no focus to move. */
    public void mapGesture(Gesture gesture, GestureAction action) {
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing getFacing() {
        return facing;
    }

    /** No effect: the stand-in camera has no flash. */
    public void setFlash(Flash flash) {
    }

    public void start() {
        if (open) {
            return;
        }
        open = true;
        final CameraOptions options = new CameraOptions();
        dispatch(new Event() {
            @Override
            public void send(CameraListener listener) {
                listener.onCameraOpened(options);
            }
        });
    }

    public void stop() {
        if (!open) {
            return;
        }
        open = false;
        dispatch(new Event() {
            @Override
            public void send(CameraListener listener) {
                listener.onCameraClosed();
            }
        });
    }

    public void destroy() {
        stop();
        listeners.clear();
    }

    /** Ignored while the camera is closed, as a closed camera has no frame to take. */
    public void captureSnapshot() {
        if (!open) {
            return;
        }
        String path = System.getProperty("jz.camera");
        try {
            final byte[] jpeg = path == null ? plainPicture() : Files.readAllBytes(new File(path).toPath());
            dispatch(new Event() {
                @Override
                public void send(CameraListener listener) {
                    listener.onPictureTaken(jpeg);
                }
            });
        } catch (final IOException e) {
            dispatch(new Event() {
                @Override
                public void send(CameraListener listener) {
                    listener.onCameraError(new CameraException(e));
                }
            });
        }
    }

    private interface Event {
        void send(CameraListener listener);
    }

    private void dispatch(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    event.send(listener);
                }
            }
        });
    }

    /** A 640x480 JPEG: a light oval on a grey background. */
    private static byte[] plainPicture() {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(224, 172, 105));
        canvas.drawOval(200, 80, 440, 400, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
