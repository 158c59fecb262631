/*
 * Takes a photo of a service worker and a scanned result, and uses them to fetch that worker's
 * details, then opens a detail screen picked by industry. The photo arrives as a type-6 Event over
 * EventBus, and the face button Base64-encodes it. A 64-character result goes straight to getData
 * as the token. Any other result runs a chain: getApplyDataForSweep, then getApplyRetainData, then
 * getkey, then getData. Each step starts only from the previous step's success callback, and one
 * progress dialog spans the whole chain. Every request is tagged with the activity, so onDestroy
 * can cancel whatever is still in flight.
 */
package com.rendavan.jzActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.anicert.lib_identify.identification.CtidAuthService;
import cn.anicert.lib_identify.identification.IctidAuthService;
import cn.anicert.lib_identify.third.Result;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.SweepCodeApplyData;
import com.rendavan.bean.SweepCodeApplyDataReturn;
import com.rendavan.bean.SweepCodeRequest;
import com.rendavan.bean.SweepCodeRequestReturn;
import com.rendavan.bean.WaiterInfoBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.jzActivity.question.BanjiaInfoActivityActivity;
import com.rendavan.toolss.SpanUtils;
import com.rendavan.toolss.UtilVer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrepareToFace2 extends BaseActivity {

    /**
     * Created in onCreate. getApplyData and getAuthQRCodeData hand back a Result directly, so they
     * are called from worker threads, and only the UI work is posted back with runOnUiThread.
     */
    private CtidAuthService ctidAuthService;
    /**
     * One dialog serves the whole sweep chain. Its message is set in onCreate and replaced before
     * show; each failure path and getkey's success dismiss it.
     */
    private ProgressDialog dialog;
    /**
     * Assigned by the view binder; getBitmap needs it, so binding must happen before any event
     * arrives.
     */
    ImageView facePhoto;
    /**
     * Read from the "result" extra. The face button calls length() on it, so the extra must be
     * present before that button is pressed.
     */
    private String mResult;
    /**
     * Stays null until a type-6 event arrives, and the face button refuses to continue while it is
     * null. A later event replaces it.
     */
    private Bitmap mBitmap;
    /**
     * The current photo as JPEG and then Base64. It is sent as "picture" in getData and as the
     * image field of the validateCodeRequest body.
     */
    private String mImageBase64;

    /**
     * Passed with organizeId into both ApplyData and QRCodeData for CtidAuthService.
     */
    private String appID = "YOUR_APP_ID";


    /**
     * Sent as the customer number in both the validateCodeApply and validateCodeRequest bodies.
     */
    private String customerNum = "YOUR_CUSTOMER_NUM";
    private String organizeId = "YOUR_ORGANIZE_ID";// 机构代码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_to_face);
        // Binding has to come before the EventBus registration, because getBitmap writes into
        // facePhoto.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it getBitmap never receives photos.
        EventBus.getDefault().register(this);

        dialog = new ProgressDialog(this);
        SpanUtils spanUtils = new SpanUtils().append("正在获取图片")
                .setForegroundColor(getResources().getColor(R.color.colorImportantTextBlack))
                .setFontSize(16, true);
        dialog.setMessage(spanUtils.create());
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by touch or back, so the user cannot leave a request chain
        // half-run; it closes only through the dismiss calls.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mResult = getIntent().getStringExtra("result");
        ctidAuthService = new CtidAuthService(this);
    }


    /**
     * Runs on the main thread, so it can set the ImageView directly. Events of any type other than
     * 6 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBitmap(Event event) {
        if (event.type == 6) {
            mBitmap = (Bitmap) event.object;
            facePhoto.setImageBitmap(mBitmap);
        }
    }

    public void BtnBack() {
        onBackPressed();
    }

    /**
     * Dispatches by view id. Any id other than the two buttons falls through the switch and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tophoto:
                startActivity(new Intent(this, CameraActivity.class));
                break;
            case R.id.btn_toface:
                // Without a photo no request is sent; only a toast is shown.
                if (mBitmap == null) {
                    UtilVer.showToast("请先为服务人员拍照进行身份认证");
                } else {
                    byte[] bitmapByte = ConvertUtils.bitmap2Bytes(mBitmap, Bitmap.CompressFormat.JPEG);
                    // Logs the size in KiB using integer division: for example, 300000 bytes /
                    // 1024 logs 292.
                    LogUtils.i("mBitmap length =  " + bitmapByte.length / 1024);
                    // NO_WRAP keeps the Base64 text on one line with no newline characters, so it
                    // can sit inside a JSON value or a form field unchanged.
                    mImageBase64 = Base64.encodeToString(bitmapByte, 0, bitmapByte.length, Base64.NO_WRAP);

                    LogUtils.i("mBitmap length =  " + mImageBase64.length() / 1024);

                    // A 64-character result is already a token; anything else is a QR code to resolve first
                    if (mResult.length() != 64) {
                        SpanUtils spanUtils = new SpanUtils().append("正在获取二维码信息")
                                .setForegroundColor(getResources().getColor(R.color.colorImportantTextBlack))
                                .setFontSize(16, true);
                        dialog.setMessage(spanUtils.create());
                        // Shown before the chain starts; dismissed when the chain fails or ends.
                        dialog.show();
                        getApplyDataForSweep(mResult, mImageBase64);
                    } else {
                        // The direct path skips the shared dialog, because getData's
                        // StringDialogCallback shows its own.
                        getData(mResult);
                    }
                }
                break;
        }
    }

    /**
     * Posts the token and photo to front_getServiceInfo. The body is parsed twice: first as
     * CodeBean for the top-level code, then as WaiterInfoBean for the nested message. Every screen
     * it opens gets the whole raw body as the "info" extra, and this activity then finishes.
     */
    private void getData(String result) {

        JsonObject object = HttpVer.getBaseJsonObject();
        object.addProperty("token", result);
        object.addProperty("picture", mImageBase64);
        OkGo.<String>post(HttpVer.IP + "/front_getServiceInfo.action").tag(this).upJson(object.toString())
                .execute(new StringDialogCallback(this, "正在获取服务人员信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A top-level code other than "0" shows the server's message in an alert
                        // and stays on this screen.
                        if (!new Gson().fromJson(response.body(), CodeBean.class).code.equals("0")) {
                            CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                            alertText(PrepareToFace2.this, codeMessageBean.message);
                        } else {
                            WaiterInfoBean bean = new Gson().fromJson(response.body(), WaiterInfoBean.class);
                            // A nested message code other than "0" still opens WaiterInfoActivity
                            // with the full body, before any industry check.
                            if (!bean.message.code.equals("0")) {
                                startActivity(new Intent(PrepareToFace2.this, WaiterInfoActivity.class).putExtra("info", response.body()));
                                finish();
                            } else {
                                // Industry "jz" or null opens WaiterInfoActivity and "bj" opens
                                // BanjiaInfoActivityActivity. Any other value opens nothing and
                                // leaves this screen in place.
                                if (bean.message.industry != null) {
                                    if (bean.message.industry.equals("jz")) {
                                        startActivity(new Intent(PrepareToFace2.this, WaiterInfoActivity.class).putExtra("info", response.body()));
                                        finish();
                                    } else if (bean.message.industry.equals("bj")) {
                                        startActivity(new Intent(PrepareToFace2.this, BanjiaInfoActivityActivity.class).putExtra("info", response.body()));
                                        finish();
                                    }
                                } else {
                                    startActivity(new Intent(PrepareToFace2.this, WaiterInfoActivity.class).putExtra("info", response.body()));
                                    finish();
                                }
                            }
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback from the chain runs
        // after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        // Empties the app's internal cache directory each time this screen is destroyed.
        FileUtils.deleteFilesInDir(PathUtils.getInternalAppCachePath());
    }

    /**
     * First step of the sweep chain. The parameters carry the same values as the fields of the
     * same names. A new cached thread pool runs the blocking getApplyData call. The UI-thread part
     * builds the apply request from result.value and posts it as the "jsonreq" form field.
     */
    private void getApplyDataForSweep(String mResult, String mImageBase64) {

        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The leading 1 and the two ids make up the ApplyData request; organizeId and
                // appID are reused in the QR step.
                IctidAuthService.ApplyData applyData = new IctidAuthService.ApplyData(1, organizeId, appID);
                Result result = ctidAuthService.getApplyData(applyData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // result.value is cast to String, and the remaining version, type and code
                        // arguments are fixed literals sent on every request.
                        SweepCodeApplyData codeApplyData = new SweepCodeApplyData((String) result.value,
                                "beta1.3", "2", "beta1", customerNum, "1230", UtilVer.getCurrentTime());


                        OkGo.<String>post(HttpVer.url_validateCodeApply)
                                .tag(PrepareToFace2.this)
                                .params("jsonreq", new Gson().toJson(codeApplyData))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);

                                        SweepCodeApplyDataReturn applyDataReturn = new Gson().fromJson(response.body(), SweepCodeApplyDataReturn.class);

                                        // On success, randomNumber and bizSerialNum from this
                                        // reply feed the next step. On failure, the dialog closes
                                        // and the toast shows errorDesc with errorCode appended
                                        // straight after it.
                                        if (applyDataReturn.success) {
                                            getApplyRetainData(mResult, mImageBase64, applyDataReturn);
                                        } else {
                                            dialog.dismiss();
                                            UtilVer.showToast(applyDataReturn.errorDesc + applyDataReturn.errorCode);
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // Any exception from dismiss is printed and swallowed, so
                                        // the error callback ends normally; the dialog is the only
                                        // thing this path resets.
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });


            }
        });

    }


    /**
     * Second step. It combines the scanned QR text with randomNumber from the apply reply to get
     * QR code data off the main thread. It then posts that data, the photo and bizSerialNum to
     * validateCodeRequest.
     */
    private void getApplyRetainData(String mResult, String mImageBase64, SweepCodeApplyDataReturn applyDataReturn) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit(new Runnable() {
            @Override
            public void run() {

                IctidAuthService.QRCodeData qrCodeData = new IctidAuthService.QRCodeData(mResult, organizeId, appID);
                // randomNumber has to come from the validateCodeApply reply of this same chain,
                // which is why this step runs only from that success callback.
                Result result = ctidAuthService.getAuthQRCodeData(applyDataReturn.randomNumber, qrCodeData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first two fields are sent empty, and "2" matches the value sent in
                        // the apply step.
                        SweepCodeRequest sweepCodeApplyData = new SweepCodeRequest("", "", "2", applyDataReturn.bizSerialNum,
                                customerNum, (String) result.value, mImageBase64, UtilVer.getCurrentTime());
                        LogUtils.i("hahahahaahah =   " + new Gson().toJson(sweepCodeApplyData));
                        OkGo.<String>post(HttpVer.url_validateCodeRequest)
                                .tag(PrepareToFace2.this)
                                .params("jsonreq", new Gson().toJson(sweepCodeApplyData))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);
                                        SweepCodeRequestReturn sweepCodeRequestReturn = new Gson().fromJson(response.body(), SweepCodeRequestReturn.class);

                                        LogUtils.i("sweepCodeRequestReturn" + sweepCodeRequestReturn);

                                        // Success passes authResultRetainData on to getkey.
                                        if (sweepCodeRequestReturn.success) {
                                            getkey(sweepCodeRequestReturn.authResultRetainData);
                                        } else {
                                            // On failure the dialog closes, the server's errorDesc
                                            // is shown, and the user is sent to SweepCodeActivity
                                            // while this screen finishes.
                                            dialog.dismiss();
                                            UtilVer.showToast(sweepCodeRequestReturn.errorDesc);
                                            startActivity(new Intent(PrepareToFace2.this, SweepCodeActivity.class));
                                            finish();
                                        }


                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Last step of the sweep chain. It posts the retain data as "pid" with syscode "jzfw". On
     * success it closes the chain dialog and hands the raw response body, unparsed, to getData as
     * the token; getData then shows its own progress dialog. On error it only closes the dialog.
     */
    private void getkey(String pid) {
        OkGo.<String>post(HttpVer.url_getkey)
                .tag(this)
                .params("pid", pid)
                .params("syscode", "jzfw")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        UtilVer.logStr("getkeyResult received");
                        dialog.dismiss();
                        getData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
