/*
 * Scans a QR code. A decoded result passes three checks in order: logged in, then identity
 * verified, then UtilVer.checkStringValue. A result that passes all three is forwarded to
 * PrepareToFace2 under the "result" extra, and this screen closes. The camera starts in onStart,
 * or once the CAMERA permission is granted, and stops in onStop. The scanner view is released in
 * onDestroy.
 */
package com.rendavan.jzActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.SPUtils;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.toolss.UtilVer;

/**
 * 扫一扫 as a screen of its own: the same checks as ScanFragment, then PrepareToFace2 with the
 * scanned "result". It closes once the code is handed on, so a failed verification that opens it
 * again does not stack scanners.
 */
public class SweepCodeActivity extends BaseActivity {

    private QRCodeView mQRCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scan);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.changeToScanQRCodeStyle();
        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // When not logged in, it opens the login screen and returns without starting
                // recognition again.
                if (!SPUtils.getInstance().getBoolean("islogin")) {
                    startActivity(new Intent(SweepCodeActivity.this, Login2Activity.class));
                    UtilVer.showToast(SweepCodeActivity.this, "请先登录");
                    return;
                }
                if (!SPUtils.getInstance().getBoolean("isVerified")) {
                    startActivity(new Intent(SweepCodeActivity.this, IdentityActivity.class));
                    UtilVer.showToast(SweepCodeActivity.this, "请先实名认证");
                } else if (UtilVer.checkStringValue(result)) {
                    startActivity(new Intent(SweepCodeActivity.this, PrepareToFace2.class).putExtra("result", result));
                    finish();
                } else {
                    // A rejected code gives a toast and a 20 ms vibration, then startSpot resumes
                    // recognition so the user can scan again.
                    UtilVer.showToast(MyApp.getContext(), "请扫描服务人员二维码");
                    vibrate();
                    mQRCodeView.startSpot();
                }
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }
        });
        // If the permission is missing, it is requested with request code 1, and
        // onRequestPermissionsResult starts the scan once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, since only CAMERA is requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            UtilVer.showToast(this, "请允许使用相机以扫描二维码");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible again, after onStop has shut the camera.
        startScan();
    }

    private void startScan() {
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stops the activity.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(20);
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }
}
