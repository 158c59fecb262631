// Stand-in for BGAQRCode 1.x (cn.bingoogolapple.qrcode.core): QRCodeView, the scanner view. There
// is no camera here. After startCamera(), each startSpot() reports once, on the main thread, the
// text given by the system property "jz.scan" (read when the report is due) to
// Delegate.onScanQRCodeSuccess. The same text is reported once per camera session (it is the same
// code still in front of the camera); unset, nothing is reported.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean previewing;
    private boolean spotting;
    private boolean showRect;
    /** Text already reported since startCamera(). */
    private String reported;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(BGAQRCodeUtil.dp2px(context, 2));
        rectPaint.setColor(Color.WHITE);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** No effect: the stand-in scanner only reads QR codes. */
    public void changeToScanQRCodeStyle() {
    }

    public void startCamera() {
        if (!previewing) {
            previewing = true;
            reported = null;
        }
    }

    public void stopCamera() {
        previewing = false;
        spotting = false;
        showRect = false;
        invalidate();
    }

    public void showScanRect() {
        showRect = true;
        invalidate();
    }

    public void startSpot() {
        if (!previewing || spotting) {
            return;
        }
        spotting = true;
        post(new Runnable() {
            @Override
            public void run() {
                String text = System.getProperty("jz.scan");
                if (!spotting || text == null || text.equals(reported)) {
                    return;
                }
                spotting = false;
                reported = text;
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(text);
                }
            }
        });
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRect) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, rectPaint);
        }
    }
}
