/*
 * Shows a QR code for the identity credential kept in SPUtils preferences, driving a chain of
 * asynchronous OkGo POSTs where each success callback starts the next step and failures end in
 * errorHttp or errorCTID. getApplyData and createCodeRequest obtain parameters from
 * CtidAuthService and upload them; with isPic "1" the server returns a 1-bit image that
 * createLogoCode paints into mBitmap. If no "ctidPid" preference exists yet, the chain reruns with
 * isPic "0" through getApplyDataForSweep, getApplyRetainData, getCode, setKey and savepinfo, which
 * stores ctidPid and calls showCode to display mBitmap. The visibility of loadError (spinner) and
 * txtError (retry text) marks whether a chain is running or has failed, and onDestroy cancels
 * every request tagged with the activity.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.anicert.lib_identify.identification.CtidAuthService;
import cn.anicert.lib_identify.identification.IctidAuthService;
import cn.anicert.lib_identify.third.Result;
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.CreateCodeApply;
import com.rendavan.bean.CreateCodeApplyReturn;
import com.rendavan.bean.CreateCodeRequest;
import com.rendavan.bean.CreateCodeRequestReturn;
import com.rendavan.bean.SetKey;
import com.rendavan.bean.SweepCodeApplyData;
import com.rendavan.bean.SweepCodeApplyDataReturn;
import com.rendavan.bean.SweepCodeRequest;
import com.rendavan.bean.SweepCodeRequestReturn;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.toolss.UtilVer;
import com.rendavan.toolss.Utilss;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 展示二维码
 */
public class ShowCodeActivity extends BaseActivity {
    private Bitmap mBitmap;
    /**
     * Quiet zone in modules on each side of the drawn code: createLogoCode shifts every module by
     * 4 and adds 8 to the side length.
     */
    private static final int WIDTH_BLOCK = 4;
    private Handler mHandler;
    /**
     * When run, shows the spinner and restarts the chain in image mode, the same as a tap on the
     * retry text.
     */
    private Runnable mRunnable;
    public TextView tv_showcode;
    private ImageView iv_showCode;
    LinearLayout bgCtid;
    LinearLayout bgCtidCode;
    TextView textCtid1;
    TextView textCtid2;
    /**
     * Spinner: VISIBLE while a chain is running, GONE after showCode or errorHttp.
     */
    ProgressBar loadError;
    /**
     * Retry text shown by errorHttp; tapping it restarts the chain.
     */
    TextView txtError;

    /**
     * Base64 credential read from the "ctidInfo" preference; createCodeRequest decodes it before
     * handing it to the SDK.
     */
    private String mCtid;

    /**
     * Content for createEnglishQRCodeWithLogo, assigned only in parseResult.
     */
    private String codeNum = "";//二维码内容
    /**
     * customerNum goes into every upload body; organizeId and appID go into every CtidAuthService
     * request object.
     */
    private String customerNum = "YOUR_CUSTOMER_NUM";//用户编号
    private String appName = "ExampleApp";//app名称
    private String organizeId = "YOUR_ORGANIZE_ID";//机构ID
    private String appID = "YOUR_APP_ID";//APPID
    /**
     * Passed into SetKey in setKey.
     */
    private String syscode = "jzfw";//系统编码
    private String authMode = "0x10";//认证模式 0x10

    /**
     * Instance used by the background tasks of getApplyDataForSweep and getApplyRetainData;
     * getApplyData and createCodeRequest build their own.
     */
    private CtidAuthService ctidAuthService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_code);
        // Binding must come before any use of the view fields; iv_showCode is not bound, so
        // initView looks it up by hand.
        ButterKnife.bind(this);
        initView();
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                loadError.setVisibility(View.VISIBLE);
                getApplyData(mCtid,"1");
            }
        };
        HttpVer.getBaseJsonObject().get("loginname").getAsString();
        // Keeps the display on so the code stays visible while it is being scanned.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ctidAuthService  = new CtidAuthService(ShowCodeActivity.this);
        mCtid = SPUtils.getInstance().getString("ctidInfo");
        String ctidNum = SPUtils.getInstance().getString("ctidNum");
        String ctidDate = SPUtils.getInstance().getString("ctidDate");
        textCtid1.setText(ctidNum);
        textCtid2.setText(ctidDate);
        bgCtid.setVisibility(View.VISIBLE);
        bgCtidCode.setVisibility(View.VISIBLE);
        // OkGo callbacks arrive later on the main thread, so setting the status text and spinner
        // after this call still happens before any result.
        getApplyData(mCtid,"1");
        tv_showcode.setText("正在获取二维码数据");
        loadError.setVisibility(View.VISIBLE);
        iv_showCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads only when idle: spinner GONE means no chain is running, and retry text
                // GONE means no failure is pending (that state has its own retry listener).
                if (loadError.getVisibility() == View.GONE && txtError.getVisibility() == View.GONE) {
                    loadError.setVisibility(View.VISIBLE);
                    getApplyData(mCtid,"1");
                }
            }
        });
    }

    /**
     * Called by the view binder when btn_back is clicked.
     */
    public void BtnBack() {
        this.onBackPressed();
    }


    private void initView() {
        iv_showCode = (ImageView) findViewById(R.id.iv_showCode);
    }

    /**
     * The status text is set at once while encoding continues in the background.
     */
    private void createQRCode() {
        createEnglishQRCodeWithLogo();
        tv_showcode.setText("请让对方扫描二维码进行身份认证");
    }

    private void createEnglishQRCodeWithLogo() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logosun);
                // Encodes codeNum into a 150dp square, black on white, with the logosun drawable
                // overlaid; it runs in doInBackground so the main thread is not blocked.
                return QRCodeEncoder.syncEncodeQRCode(codeNum, BGAQRCodeUtil.dp2px(ShowCodeActivity.this, 150), Color.BLACK, Color.WHITE, logo);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed, reported with a toast and no image change.
                if (bitmap != null) {
                    iv_showCode.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(ShowCodeActivity.this, "生成认证二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


    /**
     * Expects a JSON object with string fields code and message, e.g. {"code":"0","message":"abc"}
     * sets codeNum to "abc" and draws it; any other code shows message as a toast, and a parse
     * error or missing field is only printed.
     */
    private void parseResult(String result) {
        try {
            JSONTokener jsonTokener = new JSONTokener(result);
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            String codeStr = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            UtilVer.logStr("message code:" + message);
            if (codeStr.equals("0")) //成功返回 生成二维码
            {
                codeNum = message;
                createQRCode();
            } else       //返回异常，显示-异常原因提示吐丝
            {
                Utilss.showToast(MyApp.getContext(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请生成二维码
     *
     * @param ctidInfo 网证数据
     * @param isPic    "1" 生成二维码图片，"0" 走扫码认证流程
     */
    private void getApplyData(String ctidInfo,String isPic) {
        //算法名：getApplyData
        IctidAuthService.ApplyData data = new IctidAuthService.ApplyData(0, organizeId, appID);
        // Step 1: the SDK builds apply parameters with mode 0 (getApplyDataForSweep uses 1);
        // result.value is cast to String and uploaded in CreateCodeApply with the current time.
        final CtidAuthService ctidAuthService = new CtidAuthService(ShowCodeActivity.this);
        Result result = ctidAuthService.getApplyData(data);
        //1.	applyParam数据上传
        final CreateCodeApply param = new CreateCodeApply((String) result.value, customerNum, UtilVer.getCurrentTime());
        PostRequest request = OkGo.<String>post(HttpVer.url_createCodeApply)
                .params("jsonreq", new Gson().toJson(param));
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                CreateCodeApplyReturn createCodeApplyReturn = new Gson().fromJson(response.body(), CreateCodeApplyReturn.class);
                // On success the reply's randomNumber and bizSerialNum feed createCodeRequest;
                // otherwise the server's errorDesc and errorCode are shown and the retry text
                // appears.
                if (createCodeApplyReturn.success) {
                    createCodeRequest(ctidInfo, createCodeApplyReturn,isPic);
                } else {
                    errorHttp(createCodeApplyReturn.errorDesc, createCodeApplyReturn.errorCode);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                errorHttp("网络发生错误，请检查网络连接", "");
            }
        });

    }

    /**
     * Clears the stored credential through CTIDDownloadActivity, opens that screen to fetch a new
     * one, and leaves this screen.
     */
    private void errorCTID() {
        CTIDDownloadActivity.removeSPForCTID();
        startActivity(new Intent(ShowCodeActivity.this, CTIDDownloadActivity.class));
        this.onBackPressed();
    }

    /**
     * Joins description and code, e.g. "超时" and "E01" give "超时E01", shows it as a toast and status
     * text, then switches to the failed state.
     */
    private void errorHttp(String errorDesc, String errorCode) {
        UtilVer.showToast(errorDesc + errorCode);
        tv_showcode.setText(String.format("%s%s", errorDesc, errorCode));
        errorHttp();
    }

    /**
     * Failed state: clears the image, hides the spinner and shows the retry text; the click
     * listener is replaced on each call, and a retry restarts in image mode.
     */
    private void errorHttp() {
        iv_showCode.setImageBitmap(null);
        loadError.setVisibility(View.GONE);
        txtError.setVisibility(View.VISIBLE);
        txtError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadError.setVisibility(View.VISIBLE);
                txtError.setVisibility(View.GONE);
                tv_showcode.setText("正在获取二维码数据");
                loadError.setVisibility(View.VISIBLE);
                getApplyData(mCtid,"1");
            }
        });
    }

    /**
     * Shows mBitmap as painted by createLogoCode and hides both state views; reached from
     * createLogoCode when ctidPid is already stored, or from savepinfo.
     */
    private void showCode() {

        tv_showcode.setText("请让对方扫描二维码进行身份认证");
        iv_showCode.setImageBitmap(mBitmap);
        loadError.setVisibility(View.GONE);
        txtError.setVisibility(View.GONE);
    }

    private void createCodeRequest(String ctidInfo, CreateCodeApplyReturn createCodeApplyReturn, final String isPic) {
        //算法名：getReqQRCodeData
        final IctidAuthService.ReqCodeData data = new IctidAuthService.ReqCodeData(Base64.decode(ctidInfo, Base64.DEFAULT), organizeId, appID);
        CtidAuthService ctidAuthService = new CtidAuthService(ShowCodeActivity.this);
        Result result = ctidAuthService.getReqQRCodeData(createCodeApplyReturn.randomNumber, data);
        //3.	codeParam数据上传
        final CreateCodeRequest param = new CreateCodeRequest(createCodeApplyReturn.bizSerialNum,
                (String) result.value,
                customerNum,
                isPic,
                UtilVer.getCurrentTime());
        LogUtils.i(param.toString());
        PostRequest request = OkGo.<String>post(HttpVer.url_createCodeRequest).params("jsonreq", new Gson().toJson(param));
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                CreateCodeRequestReturn createCodeRequestReturn = new Gson().fromJson(response.body(), CreateCodeRequestReturn.class);
                if (createCodeRequestReturn.success) {
                    // isPic "1" paints the returned image; "0" decodes the Base64 "ctidPic"
                    // preference and continues to scan validation with the returned codeContent.
                    if(isPic.equals("1")){
                        createLogoCode(createCodeRequestReturn);
                    }else{
                            String ctid = SPUtils.getInstance().getString("ctidPic");
                            byte[] ctidPic = Base64.decode(ctid, Base64.DEFAULT);
                            getApplyDataForSweep(createCodeRequestReturn.codeContent, ctidPic);
                    }

                } else {
                    // A failure here is treated as a bad stored credential and goes to errorCTID
                    // rather than errorHttp.
                    UtilVer.showToast(createCodeRequestReturn.errorDesc + createCodeRequestReturn.errorCode);
                    errorCTID();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                errorHttp("网络发生错误，请检查网络连接", "");
            }
        });
    }


    private void getApplyDataForSweep(String code, byte[] imageByte) {
        // The SDK call runs on a new cached-pool thread; the upload and its callbacks are then
        // started on the UI thread through runOnUiThread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                //获取算法参数
                final IctidAuthService.ApplyData param = new IctidAuthService.ApplyData(1, organizeId, appID);//1  读取算法参数
                // Mode 1 parameters; result.value becomes the first field of SweepCodeApplyData,
                // and the remaining fields are fixed literals plus customerNum and the time.
                final Result result = ctidAuthService.getApplyData(param);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //扫描申请
                        final SweepCodeApplyData sweepCodeApplyData = new SweepCodeApplyData(
                                (String) result.value,
                                "beta1.3",
                                "2",
                                "beta1",
                                customerNum,
                                "1230",
                                UtilVer.getCurrentTime());
                        PostRequest request = OkGo.<String>post(HttpVer.url_validateCodeApply)
                                .params("jsonreq", new Gson().toJson(sweepCodeApplyData));
                        request.tag(ShowCodeActivity.this).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                super.onSuccess(response);
                                SweepCodeApplyDataReturn sweepCodeApplyDataReturn = new Gson().fromJson(response.body(), SweepCodeApplyDataReturn.class);
                                if (sweepCodeApplyDataReturn.success) {
                                    // code and imageByte are carried through unchanged to the next
                                    // step together with the server reply.
                                    getApplyRetainData(code, imageByte, sweepCodeApplyDataReturn);
                                } else {
                                    errorHttp(sweepCodeApplyDataReturn.errorDesc, sweepCodeApplyDataReturn.errorCode);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                errorHttp("网络发生错误，请检查网络连接", "");
                            }
                        });
                    }
                });
            }
        });

    }

    private void getApplyRetainData(final String code, final byte[] imageByte, final SweepCodeApplyDataReturn sweepCodeApplyDataReturn) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                //解析二维码数据
                String randomNumber = sweepCodeApplyDataReturn.randomNumber;
                IctidAuthService.QRCodeData qrCodeData = new IctidAuthService.QRCodeData(code, organizeId, appID);
                // The QR content from createCodeRequest is processed by the SDK with the
                // randomNumber from the validate-apply reply, again off the UI thread.
                final Result result = ctidAuthService.getAuthQRCodeData(randomNumber, qrCodeData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Body: two empty strings, "2", the serial number from the apply reply,
                        // customerNum, the SDK result, the photo re-encoded as Base64 with NO_WRAP
                        // so it has no line breaks, and the time.
                        SweepCodeRequest sweepCodeRequest = new SweepCodeRequest(
                                "",
                                "",
                                "2",
                                sweepCodeApplyDataReturn.bizSerialNum,
                                customerNum,
                                (String) result.value,
                                Base64.encodeToString(imageByte, Base64.NO_WRAP),
                                UtilVer.getCurrentTime());
                        PostRequest request = OkGo.<String>post(HttpVer.url_validateCodeRequest)
                                .params("jsonreq", new Gson().toJson(sweepCodeRequest));
                        request.tag(ShowCodeActivity.this).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                super.onSuccess(response);
                                SweepCodeRequestReturn sweepCodeRequestReturn = new Gson().fromJson(response.body(), SweepCodeRequestReturn.class);
                                if (sweepCodeRequestReturn.success) {
                                    getCode(sweepCodeRequestReturn.authResultRetainData);
                                } else {
                                    // On failure: opens the download screen, empties the "ctid"
                                    // preference, shows the error and finishes this activity.
                                    startActivity(new Intent(ShowCodeActivity.this, CTIDDownloadActivity.class));
                                    SPUtils.getInstance().put("ctid", "");
                                    errorHttp(sweepCodeRequestReturn.errorDesc, sweepCodeRequestReturn.errorCode);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                errorHttp("网络发生错误，请检查网络连接", "");
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Sends the base JSON object as a JSON body (upJson, not form fields); response code "0"
     * passes message to setKey as its key.
     */
    private void getCode(final String authResultRetainData) {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        PostRequest request = OkGo.<String>post(HttpVer.getqrCode).upJson(jsonObject.toString());
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                if (codeMessageBean.code.equals("0")) {
                    UtilVer.logStr("getkeyResult:" + codeMessageBean.message);
                    setKey(authResultRetainData, codeMessageBean.message);
                } else {
                    errorHttp(codeMessageBean.message, codeMessageBean.code);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                errorHttp("网络发生错误，请检查网络连接", "");
            }
        });
    }

    /**
     * SetKey's pid, syscode and pkey fields are sent as form parameters; only a body equal to
     * "success" continues to savepinfo with the stored "ctidId" and "ctidName".
     */
    private void setKey(String authResultRetainData, String code) {
        final SetKey setKey = new SetKey(authResultRetainData, syscode, code);
        PostRequest request = OkGo.<String>post(HttpVer.url_setkey)
                .params("pid", setKey.pid)
                .params("syscode", setKey.syscode)
                .params("pkey", setKey.pkey);
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String string = response.body();
                if (string.equals("success")) {
                    savepinfo(setKey.pid, SPUtils.getInstance().getString("ctidId"), SPUtils.getInstance().getString("ctidName"));
                } else {
                    errorHttp(string, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                errorHttp("网络发生错误，请检查网络连接", "");
            }
        });
    }

    private void savepinfo(final String pid, String idnum, String idname) {
        // Masks the id number: an 18-character value keeps characters 0–7, replaces 8–13 with six
        // stars, keeps 14–16 and replaces the last with one star, giving 18 characters; a value
        // shorter than 17 characters makes substring throw.
        idnum = idnum.substring(0, 8) + "******" + idnum.substring(14, 17) + "*";
        PostRequest request = OkGo.<String>post(HttpVer.url_savepinfo)
                .params("pid", pid)
                .params("idnum", idnum)
                .params("idname", idname);
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String s = response.body();
                if (s.equals("success")) {
                    // Storing pid as ctidPid makes later createLogoCode calls go straight to
                    // showCode instead of rerunning the chain with isPic "0".
                    SPUtils.getInstance().put("ctidPid", pid);
                    showCode();
                } else {
                    errorHttp(s, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                errorHttp("网络发生错误，请检查网络连接", "");
            }
        });
    }

    /**
     * Paints the server's 1-bit image into mBitmap: imgStream holds width rows of packed bits,
     * most significant bit first, and each set bit becomes a black square m pixels wide.
     */
    private void createLogoCode(CreateCodeRequestReturn createCodeRequestReturn) {
        int width = createCodeRequestReturn.width;
        String stream = createCodeRequestReturn.imgStream;
        byte[] imgbyte = Base64.decode(stream, Base64.DEFAULT);

        //按位图字节数据绘制二维码
        int w = width;

        //按屏幕宽度计算每个模块的像素大小
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Integer division gives whole-pixel modules, e.g. screen 1080 and width 25 give m = 43
        // and codeWidth = (25 + 8) × 43 = 1419.
        int m = screenWidth / w;
        //计算图片边长
        int codeWidth = (w + 8) * m;
        //创建画布
        mBitmap = Bitmap.createBitmap(codeWidth, codeWidth, Bitmap.Config.ARGB_8888);
        mBitmap.eraseColor(Color.parseColor("white"));
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint();
        // Each row is padded to whole bytes, e.g. w = 25 gives 4 bytes per row; module j = 9 of
        // row i is in byte i × 4 + 1 under mask 1 << 6.
        int line = (w + 7) / 8;   //每行字节数据
        for (int i = 0; i < w; i++) {
            int beginLine = i * line;
            for (int j = 0; j < w; j++) {
                if ((imgbyte[beginLine + (j / 8)] & (1 << (7 - (j % 8)))) == 0) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                // Row index i sets the x offset and j sets the y offset, each shifted by the quiet
                // zone.
                int left = (i + WIDTH_BLOCK) * m;
                int top = (j + WIDTH_BLOCK) * m;
                int siz = m;
                canvas.drawRect(left, top, left + siz, top + siz, paint);
            }
        }



        try {
            //获取图片资源
            InputStream inputStream = getResources().getAssets().open("icon_show.png");
            Bitmap logo = BitmapFactory.decodeStream(inputStream);
            int logoWidth = logo.getWidth();
            int logoHeight = logo.getHeight();
            //计算需要缩放的比例
            float scale = (codeWidth * 1.0f / 3) / logoWidth;
            //缩放后图片的位置
            int logoLeft = (codeWidth - logoWidth) / 2;
            // Centered using the unscaled size; because the canvas scales about the centre, the
            // scaled logo stays centered.
            int logoTop = (codeWidth - logoHeight) / 2;
            //设置缩放比例
            canvas.scale(scale, scale, codeWidth / 2, codeWidth / 2);
            //绘制
            canvas.drawBitmap(logo, logoLeft, logoTop, null);
            canvas.save();
            canvas.restore();
            inputStream.close();
            // With no stored ctidPid, the chain reruns with isPic "0" to register one; the painted
            // mBitmap is shown at the end of that chain.
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("ctidPid"))) {
                getApplyData(mCtid,"0");
            } else {
                showCode();
            }
        } catch (Exception e) {
            // If the asset cannot be read, neither branch runs, so the spinner stays visible and
            // no image is shown.
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All requests in this activity are tagged with it, so pending ones are cancelled and
        // their callbacks do not touch destroyed views.
        OkGo.getInstance().cancelTag(this);
    }
}
