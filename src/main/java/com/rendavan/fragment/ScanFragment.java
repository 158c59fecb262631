/*
 * Hosts a QR-code scanner that starts the rear camera when the fragment becomes visible and stops
 * it when hidden. Each decoded string passes three gates in order: a stored login flag, a stored
 * verification flag, then a check from UtilVer.checkStringValue. Only a string that passes all
 * three opens PrepareToFace2, with the text as the "result" extra. A failed login or verification
 * check opens the matching screen instead.
 */
package com.rendavan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.SPUtils;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.jzActivity.IdentityActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.PrepareToFace2;
import com.rendavan.toolss.UtilVer;

public class ScanFragment extends Fragment {
    /**
     * 二维码
     */
    private QRCodeView mQRCodeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        ButterKnife.bind(this, view);
        // The layout view is cast to ZXingView, so R.id.zxingview must be a ZXingView or this line
        // throws ClassCastException.
        mQRCodeView = (ZXingView) view.findViewById(R.id.zxingview);
        mQRCodeView.changeToScanQRCodeStyle();
        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // The login flag is read before anything else, and the return skips the
                // verification check, so an unsigned-in user only ever sees the login screen.
                if (!SPUtils.getInstance().getBoolean("islogin")) {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                    return;
                }

                // The verification gate runs only for logged-in users; when the flag is false the
                // scanned text is ignored and not logged.
                if (!SPUtils.getInstance().getBoolean("isVerified")) {
                    startActivity(new Intent(getActivity(), IdentityActivity.class));
                    UtilVer.showToast(getActivity(), "请先实名认证");
                }else {
                    UtilVer.logStr("mQRCodeView = " + result+ "  length = " + result.length());
                    //验证串
                    boolean isPhone = UtilVer.checkStringValue(result);
                    if (isPhone) {
                        Intent intent = new Intent(getActivity(), PrepareToFace2.class).putExtra("result", result);
                        startActivity(intent);
                    } else {
                        UtilVer.showToast(MyApp.getContext(), "请扫描服务人员二维码");
                        vibrate();
                        // startSpot is called again here so scanning resumes for the next code.
                        // The two redirect branches do not call it; the new activity covers this
                        // one, onStop closes the camera, and onStart restarts recognition on
                        // return.
                        mQRCodeView.startSpot();
                    }
                }
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // The order is camera preview first, then recognition, then the scan frame; recognition
        // needs a running preview to read frames from.
        super.onStart();
        //打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.startCamera();
        //开始识别
        mQRCodeView.startSpot();
        //显示扫描框
        mQRCodeView.showScanRect();

    }

    @Override
    public void onStop() {
        //关闭摄像头预览，并且隐藏扫描框
        mQRCodeView.stopCamera();
        // The camera is released before the superclass stop, so preview ends while the view is
        // still attached.
        super.onStop();
    }

    /**
     * 震动方法
     */
    private void vibrate() {
        // getActivity() is null once the fragment is detached, so this must only run while
        // attached, as it does from the scan callback.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The argument is a duration in milliseconds: a 20 ms pulse.
        vibrator.vibrate(20);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scanner view is released only after super.onDestroyView, and the ButterKnife binding
        // is cleared last.
        mQRCodeView.onDestroy();
        ButterKnife.unbind(this);
    }

}
