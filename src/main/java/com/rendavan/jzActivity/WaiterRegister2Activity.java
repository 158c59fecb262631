/*
 * Registers a waiter account in one of two modes, chosen by the isFour intent extra, and both
 * modes lead to a face capture and a post to HttpVer.Register. In the two-field mode a click
 * fetches a stream number, checks ID number and name, and goes straight to the face capture. In
 * the four-field mode registerFour validates the form and chains send4Data, downloadApply,
 * getAuthCode, downCopyRequest, getStreamNum and getAuthCodeVer, each started from the previous
 * step's success callback. The capture runs behind a runtime permission check and returns through
 * onActivityResult; the photo is compressed, Base64-encoded into ProcessValues.pic, and an
 * EventBus MessageEvent then hands control to onMessageEvent, which sends the registration. Steps
 * pass data through activity fields and static ProcessValues fields, so they only work in this
 * order.
 */
package com.rendavan.jzActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.anicert.lib_identify.identification.CtidAuthService;
import cn.anicert.lib_identify.identification.IctidAuthService;
import cn.anicert.lib_identify.third.Result;

import com.blankj.utilcode.util.ImageUtils;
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
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.DownCopyApply;
import com.rendavan.bean.DownCopyApplyReturn;
import com.rendavan.bean.DownCopyRequest;
import com.rendavan.bean.DownCopyRequestReturn;
import com.rendavan.bean.EncryptEnvelope;
import com.rendavan.bean.EncryptEnvelopeReturn;
import com.rendavan.bean.FourItemsInfoBean;
import com.rendavan.bean.MessageEvent;
import com.rendavan.bean.OrgidBean;
import com.rendavan.bean.StreamNumberBean;
import com.rendavan.http.HttpValues;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.DateTimePickDialog;
import com.rendavan.toolss.DensityUtil;
import com.rendavan.toolss.FileUtils;
import com.rendavan.toolss.Md5Check;
import com.rendavan.toolss.ProcessValues;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;
import com.rendavan.toolss.Utilss;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.json.JSONTokener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WaiterRegister2Activity extends BaseActivity {
    /**
     * Static, so it is computed once when the class loads, from the external storage root.
     */
    public static String sdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The view fields below are assigned by the ViewBinder during ButterKnife.bind in onCreate and
     * cleared by its unbind; they are package-private so the binder can set them directly.
     */
    EditText et_id2;
    EditText et_password;
    EditText et_name;
    EditText et_id2_rzm;
    TextView tv_startDate;
    TextView tv_endDate;
    TextView tv_orgid;
    Button btnRegister;
    RelativeLayout btn_back;
    LinearLayout layoutValidateStart;
    LinearLayout layoutValidateEnd;
    LinearLayout layoutCtid;
    LinearLayout layoutOrg;
    LinearLayout layoutPassword;
    /**
     * Form values captured by registerFour and sent by onMessageEvent; mPwd is sent as an MD5
     * hash, mStartDate and mEndDate are rewritten to yyyyMMdd first, and mOrgid comes from the
     * intent's info JSON or from the organization picker.
     */
    private String mName, mId, mPwd, mIdRzm, mStartDate, mEndDate, mOrgid, mPhone;
    /**
     * mYxq holds a year count or 长期, while mYxqSend is what goes out as the end date: the end date
     * as shown, or 00000000 when the end is 长期.
     */
    private String mYxq, mYxqSend;
    /**
     * Read once from the intent; it decides which sections are shown, what the register button
     * does and which payload onMessageEvent builds.
     */
    private boolean isFour;
    /**
     * mStreamNumber holds the bare stream number in the two-field mode but the whole genseq
     * response JSON in the four-field mode, where getAuthCodeVer parses it into mNumber and
     * mRandomData.
     */
    private String mStreamNumber, mNumber, mRandomData;
    private String mResult;
    private String verification;
    private File[] files;
    /**
     * Filled by isHaveWzAndIdx through getFileName and getIdxFileName; they keep only the file
     * names, not full paths, of the last .wz and .IDX files found under wzPath.
     */
    private String wzFilePath;
    private String idxFilePath;
    private File path;
    String wzPath = new String(Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/CTID/");
    /**
     * The bottom sheet built by showBottomDialog; lv_item and tv_itemTitle are looked up inside
     * it, and dataList is the live data behind mCommonAdapter.
     */
    Dialog bottomDialog;
    List<String> dataList = new LinkedList<>();
    private ListView lv_item;
    private TextView tv_itemTitle;
    private AlertDialog.Builder alertDialog;

    /**
     * Organization id used only in the two-field mode, taken from the intent; the four-field mode
     * uses mOrgid instead.
     */
    private String orgId;
    private CommonAdapter mCommonAdapter = new CommonAdapter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_register_2);
        ButterKnife.bind(this);
        // Registration is what lets onMessageEvent receive the MessageEvent posted by
        // compressFile; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Created before any click can start a step, since getAuthCode and getAuthCodeVer call it
        // on worker threads.
        ctidAuthService=new CtidAuthService(this);

        mPhone = getIntent().getStringExtra("phone");
        isFour = getIntent().getBooleanExtra("isFour", false);

        // The two-field mode hides the validity dates, organization and password sections, leaving
        // only ID number and name to fill in.
        if (!isFour) {
            orgId = getIntent().getStringExtra("orgid");
            layoutValidateEnd.setVisibility(View.GONE);
            layoutValidateStart.setVisibility(View.GONE);
            layoutCtid.setVisibility(View.GONE);
            layoutOrg.setVisibility(View.GONE);
            layoutPassword.setVisibility(View.GONE);
        } else {
            // The info JSON is parsed twice: first as CodeBean to check that code is 0, then as
            // FourItemsInfoBean to prefill ID, name, dates and organization; with any other code
            // the fields stay empty for the user to fill.
            String info = getIntent().getStringExtra("info");
            layoutValidateEnd.setVisibility(View.VISIBLE);
            layoutValidateStart.setVisibility(View.VISIBLE);
            layoutCtid.setVisibility(View.GONE);
            layoutOrg.setVisibility(View.VISIBLE);
            layoutPassword.setVisibility(View.VISIBLE);
            if (new Gson().fromJson(info, CodeBean.class).code.equals("0")) {
                FourItemsInfoBean.MessageBean bean = new Gson().fromJson(info, FourItemsInfoBean.class).message;
                et_id2.setText(bean.idnum);
                et_name.setText(bean.idname);
                tv_startDate.setText(bean.validFrom);
                tv_endDate.setText(bean.validEnd);
                tv_orgid.setText(bean.orgname);
                mOrgid = bean.orgid;
            }
        }
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two-field mode first fetches a stream number and only then validates, while
                // the four-field mode validates first and fetches its stream number late in the
                // chain.
                if (!isFour)
                    getStreamNumTwo();
                else registerFour();
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
    /* 前两项信息注册 */
    private void registerTwo() {
        // Only emptiness is checked here: the name is trimmed so a blank name is rejected, the ID
        // number is not. The stream number was already stored by getStreamNumTwo before this runs.
        if (StringUtils.isEmpty(et_id2.getText().toString()) || StringUtils.isEmpty(et_name.getText().toString().trim()))
            UtilVer.showToast("请完善个人信息");
        else {
            startSilentLiveness();
        }
    }
    /* 四项信息注册 */
    private void registerFour() {
        // All inputs are trimmed before validation, so text padded with spaces is measured without
        // them.
        mId = et_id2.getText().toString().trim();
        mName = et_name.getText().toString().trim();
        mPwd = et_password.getText().toString().trim();
        mIdRzm = et_id2_rzm.getText().toString().trim();
        mStartDate = tv_startDate.getText().toString().trim();
        mEndDate = tv_endDate.getText().toString().trim();
        tv_orgid.getText().toString().trim();
        mIdRzm = "";
        // 比较身份证有效期
        Date dt1;
        // Stays 0 unless set below; the later check accepts only -1, meaning start strictly before
        // end.
        int mValue = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The literal 长期 as end date skips parsing and counts as a valid range.
            if (mEndDate.equals("长期"))
                mValue = -1;
            else {
                // Date.compareTo gives -1 only when the start is earlier: 2015-03-01 against
                // 2025-03-01 gives -1 and passes, equal dates give 0 and are rejected.
                dt1 = df.parse(mStartDate);
                mValue = dt1.compareTo(df.parse(mEndDate));
            }

        } catch (ParseException e) {
            e.printStackTrace();
            // An empty date is named by the checks below.
            if (!mStartDate.isEmpty() && !mEndDate.isEmpty()) {
                alertText(this, "请选择正确的身份证有效期");
                return;
            }
        }

        // Checks run in a fixed order and stop at the first failure: an 18-character ID, a name, a
        // password of at least 6 characters, a start date, an end date, then start before end.
        // Only the length of the ID is checked.
        if(!mId.isEmpty() && mId.length()==18)
        {
            // 名字不为空
            if (mName.isEmpty()) {
                alertText(this, "请填写姓名");
                return;
            }
            else if (mPwd.isEmpty() || mPwd.length() < 6) {
                alertText(this,"密码不少于6位");
                return;
            }
            else {
                // 判断结束日期是否大于开始日期
                if (mStartDate.isEmpty()) {
                    alertText(this,"请选择身份证有效期开始日期");
                    return;
                }
                else if (mEndDate.isEmpty()) {
                    alertText(this,"请选择身份证有效期结束日期");
                    return;
                }
                else if (mValue != -1) {
                    alertText(this,"身份证有效期开始日期必须小于结束日期");
                    return;
                }
                else if (mEndDate.equals("长期")) {
                    mYxq = "长期";
                    mYxqSend = "00000000";
                } else {
                    // Counts whole calendar years from the first four characters: 2015-03-01 to
                    // 2025-03-01 gives mYxq 10, and mYxqSend keeps 2025-03-01.
                    mYxq = String.valueOf(Integer.parseInt(mEndDate.substring(0, 4)) - Integer.parseInt(mStartDate.substring(0, 4)));
                    mYxqSend = mEndDate;
                    UtilVer.logStr("mYxq = " + mYxq);
                }
            }
        }else {
            alertText(this,"请填写正确的身份证号");
            return;
        }
        // With those dates this becomes send4Data(id, name, "20250301", "20150301"); for 长期 the
        // end stays 00000000.
        send4Data(mId,mName,mYxqSend.replace("-",""),mStartDate.replace("-",""));
    }
    //第一步
    private void send4Data(String id,String name,String yxqSend,String startDate){
        // ID number, name, end date and start date go into their fixed positions of
        // EncryptEnvelope with the other fields empty. The response is passed on without a success
        // check, so downCopyRequest can later use its authApplyRetainData.
        EncryptEnvelope enc = new EncryptEnvelope("", "", id, "", "", "", name, yxqSend, startDate, "");
        PostRequest postRequest = OkGo.post(HttpVer.url_encryptEnvelope);
        postRequest.params("jsonreq", new Gson().toJson(enc));
                ((PostRequest) postRequest.tag(this)).execute(new StringDialogCallback(this, "正在验证网证") {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                EncryptEnvelopeReturn encryptEnvelopeReturn = new Gson().fromJson(response.body(), EncryptEnvelopeReturn.class);

                downloadApply(encryptEnvelopeReturn);
            }
        });
    }
    //第二步
    private void downloadApply(EncryptEnvelopeReturn encryptEnvelopeReturn) {
        // The apply payload is the same fixed set of values plus the current time; the envelope
        // result is only carried along. On success, randomNumber and businessSerialNumber from
        // this reply feed getAuthCode and downCopyRequest; otherwise errorDesc is shown and the
        // chain stops. The retry button in downCopyRequest re-enters here.
        DownCopyApply mDownCopyApply = new DownCopyApply(appName, "1234", authMode, "1234", customerNum, "1234", UtilVer.getCurrentTime());
        PostRequest postRequest = OkGo.post(HttpVer.url_downCopyApply);
        postRequest.params("jsonreq", new Gson().toJson(mDownCopyApply));
        postRequest.tag(this);
        postRequest.execute(new StringDialogCallback(this, "正在验证网证") {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            DownCopyApplyReturn downCopyApplyReturn = new Gson().fromJson(response.body(), DownCopyApplyReturn.class);
                            if (downCopyApplyReturn.success)
                                getAuthCode(downCopyApplyReturn,encryptEnvelopeReturn);
                            else UtilVer.showToast(downCopyApplyReturn.errorDesc);
                        }
                 });
    }
    private void getAuthCode(DownCopyApplyReturn applyReturn,EncryptEnvelopeReturn envelopeReturn)
    {
        // Both CtidAuthService calls run on a pooled worker thread, off the main thread, and both
        // use the same randomNumber from the apply reply.
        final ExecutorService service = Executors.newCachedThreadPool();
        service.submit(new Runnable() {
            @Override
            public void run() {
                final Result<String>result_getAuthCodeData = ctidAuthService
                        .getAuthCodeData(applyReturn.randomNumber);
                final IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(3, null, new byte[]{},
                        organizeId, appID);
                final Result<String>result_getIdDate_withInternetCer = ctidAuthService
                        .getAuthIDCardData(applyReturn.randomNumber, idCardData);
                // Hands both results back to the main thread before downCopyRequest builds and
                // sends the next request.
                WaiterRegister2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downCopyRequest(result_getAuthCodeData,result_getIdDate_withInternetCer,envelopeReturn,applyReturn);
                    }
                });
            }
        });
    }
    private void downCopyRequest(Result<String>result_getAuthCodeData,Result<String>result_getIdDate_withInternetCer,EncryptEnvelopeReturn envelopeReturn,DownCopyApplyReturn applyReturn){
        // Combines values from three earlier steps: authApplyRetainData from the envelope, the
        // auth code and ID card data from CtidAuthService, and the business serial number from the
        // apply reply.
        DownCopyRequest downLoadrequest = new DownCopyRequest(appName,
                envelopeReturn.authApplyRetainData,result_getAuthCodeData.value,authMode,applyReturn.businessSerialNumber,customerNum,result_getIdDate_withInternetCer.value,
                "",UtilVer.getCurrentTime());
        LogUtils.i(downLoadrequest.toString());
        PostRequest authCodeRequest = OkGo.post(HttpVer.url_downCopyRequest);
        authCodeRequest.tag(this);
        authCodeRequest.params("jsonreq",new Gson().toJson(downLoadrequest));
        authCodeRequest.execute(new StringDialogCallback(this, "正在下载网证") {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                final DownCopyRequestReturn downLoadresponse = new Gson().fromJson(response.body(), DownCopyRequestReturn.class);
                if (downLoadresponse.success) {
                    // Result 0 continues the chain; any other result shows authResult and removes
                    // the stored ctidPic value, ending the flow.
                    switch (downLoadresponse.authResultRetainData.result) {
                        case "0":
                            CtidAuthService.getCtidNum(Base64.decode(downLoadresponse.authResultRetainData.ctidInfo,Base64.DEFAULT));
                            HttpVer.getBaseJsonObject().get("loginname").getAsString();
                            // This Base64 text is what getAuthCodeVer later puts into IdCardData.
                            ctidInfo = downLoadresponse.authResultRetainData.ctidInfo;
                            getStreamNum();
                            break;
                        default:
                            UtilVer.showToast("下载失败 authResult = " + downLoadresponse.authResult);
                            SPUtils.getInstance().remove("ctidPic");
                            break;
                    }
                } else {
                    // When success is false a dialog that cannot be dismissed by tapping outside
                    // offers exit, which finishes the activity, or retry, which restarts from
                    // downloadApply with the same envelope result rather than re-sending the
                    // envelope.
                    new AlertDialog.Builder(WaiterRegister2Activity.this).setTitle("提示").setCancelable(false).setMessage(downLoadresponse.errorDesc).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onBackPressed();
                        }
                    }).setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            downloadApply(envelopeReturn);
                        }
                    }).show();
                }
            }
        });
    }
    /**
     * 判断网证文件是否存在
     */
    private boolean isHaveWzAndIdx() {
        // Both names are reset first so results of an earlier call cannot count; true only when
        // wzPath exists and both a .wz and a .IDX file are found, and any exception yields false.
        try {
            wzFilePath = "";
            idxFilePath = "";
            path = new File(wzPath);
            if (!path.exists()) {
                return false;
            }
            files = path.listFiles();
            getFileName(files);
            getIdxFileName(files);

            if (!wzFilePath.equals("") && !idxFilePath.equals("")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    //先第二项注册请求序列号
    private void getStreamNumTwo() {
        // The base JSON is sent without loginname, unlike getStreamNum.
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        PostRequest postRequest = (PostRequest) OkGo.post(HttpVer.genseq).upJson(jsonObject.toString());

        postRequest.execute(new StringDialogCallback(this, "") {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice, first as CodeBean and then as StreamNumberBean, and
                // both checks require code 0; either failure gives the same retry toast.
                if (new Gson().fromJson(response.body(), CodeBean.class).code.equals("0")) {
                    StreamNumberBean numberBean = new Gson().fromJson(response.body(), StreamNumberBean.class);
                    if (numberBean.code.equals("0")) {
                        // Also kept in the static HttpValues.reg_streamNumber, and mStreamNumber
                        // gets the bare number that onMessageEvent sends.
                        HttpValues.reg_streamNumber = numberBean.message.streamNumber;
                        mStreamNumber = HttpValues.reg_streamNumber;
                        registerTwo();
                    } else {
                        UtilVer.showToast(getApplicationContext(), "获取序列号失败，请重试");
                    }
                } else {
                    UtilVer.showToast(getApplicationContext(), "获取序列号失败，请重试");
                }
            }


        });
    }
    //再点击注册
    private void getStreamNum() {
            LogUtils.e("getStreamNum");
            JsonObject jsonObject = HttpVer.getBaseJsonObject();
            // Unlike getStreamNumTwo, the phone number goes along as loginname.
            jsonObject.addProperty("loginname", mPhone);

            PostRequest postRequest = (PostRequest) OkGo.post(HttpVer.genseq).upJson(jsonObject.toString());

            postRequest.execute(new StringDialogCallback(this, "正在获取序列号") {
                @Override
                public void onSuccess(Response<String> response) {
                    // The raw body is stored unparsed; getAuthCodeVer checks its code and extracts
                    // randomData and streamNumber.
                    mStreamNumber = response.body();
                    getAuthCodeVer();
                }
            });
    }
    /**
     * 获取文件名字
     */
    private void getFileName(File[] files) {
        // Walks subdirectories recursively; each match overwrites wzFilePath, so the last .wz file
        // in listing order wins, and the suffix test is case-sensitive.
        if (files != null) {// 先判断目录是否为空，否则会报空指针
            for (File file : files) {
                if (file.isDirectory()) {
                    getFileName(file.listFiles());
                } else {
                    String temp = file.getName();
                    if (temp.endsWith(".wz"))
                        wzFilePath = temp;
                }
            }
        }
    }

    /**
     * 获取文件名字
     */
    private void getIdxFileName(File[] files) {
        // Same walk as getFileName, matching the upper-case suffix .IDX only.
        if (files != null) {// 先判断目录是否为空，否则会报空指针
            for (File file : files) {
                if (file.isDirectory()) {
                    getIdxFileName(file.listFiles());
                } else {
                    String temp = file.getName();
                    if (temp.endsWith(".IDX")) {
                        idxFilePath = temp;
                    }

                }
            }
        }
    }

    /**
     * 删除该目录下的文件
     */
    public static void deleteDirWihtFile(File dir) {
        // Deletes files at every depth but leaves the directories themselves in place; returns at
        // once for null, missing or non-directory input.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递归删除子目录中的文件
        }
    }
    public void startDate(View view) {
        // The picker writes the chosen date into tv_startDate, where registerFour and itemClick
        // read it back as yyyy-MM-dd.
        DateTimePickDialog dateTimePickDialog = new DateTimePickDialog(this, "");
        dateTimePickDialog.dateTimePicKDialog(tv_startDate, false);
    }
    public void endDate(View view) {
        // The start text is compared with the prompt it shows before a date is chosen.
        // showBottomDialog must run before initListData, since it creates tv_itemTitle and
        // lv_item, which initListData uses.
        if (!tv_startDate.getText().toString().equals("请选择身份证有效期开始日期")) {
            showBottomDialog();
            initListData();
        } else UtilVer.showAlert(this, alertDialog, "请先选择身份证有效期开始日期");
    }
    public void GetOrgid(View view) {
        // Tagged so onDestroy can cancel it; the reply goes to parseVerResult, which opens the
        // organization picker.
        PostRequest postRequest = (PostRequest) OkGo.post(HttpVer.getOrganList)
                .tag(this);
        postRequest.upJson(HttpVer.getBaseJsonObject().toString());
        postRequest.execute(new StringDialogCallback(this,"正在获取") {
            @Override
            public void onSuccess(Response<String> response) {
                parseVerResult(response.body());
            }
        });
    }
    private void showBottomDialog() {
        UtilVer.logStr("showBottomDialog");
        // Each call builds a new Dialog and rebinds tv_itemTitle and lv_item to the new content
        // view.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_bottomview, null);
        bottomDialog.setContentView(contentView);
        tv_itemTitle = (TextView) contentView.findViewById(R.id.tv_itemTitle);
        lv_item = (ListView) contentView.findViewById(R.id.iv_itemSelect);
        // The params exist once setContentView has attached the view. On a 1080 by 1920 pixel
        // screen the sheet is 960 pixels high and 1080 pixels minus 16 dp wide, with an 8 dp
        // bottom margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.height = this.getResources().getDisplayMetrics().heightPixels / 2;
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }
    private void initListData() {
        tv_itemTitle.setText("请选择时间");
        // Clearing first keeps repeated openings from adding the entries twice; the shared adapter
        // reads dataList directly.
        dataList.clear();
        dataList.add("5年");
        dataList.add("10年");
        dataList.add("20年");
        dataList.add("长期");
        dataList.add("取消选择");
        lv_item.setAdapter(mCommonAdapter);
    }
    private void itemClick(String str) {
        // Defaults to the current time, so when the start text cannot be parsed, for example while
        // it still shows the prompt, end dates are counted from today.
        Date dt = new Date();
        try {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            dt = dft.parse(tv_startDate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = new GregorianCalendar();
        // GregorianCalendar clamps invalid days: a start of 2020-02-29 plus 5 years gives
        // 2025-02-28.
        calendar.setTime(dt);
        switch (str) {
            case "5年":
                mYxq = "5";
                calendar.add(Calendar.YEAR, 5);
                tv_endDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                break;
            case "10年":
                mYxq = "10";
                calendar.add(Calendar.YEAR, 10);
                tv_endDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                break;
            case "20年":
                mYxq = "20";
                calendar.add(Calendar.YEAR, 20);
                tv_endDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                break;
            // The literal 长期 is put in tv_endDate, and registerFour recognizes that exact text.
            // 取消选择 matches no case, so the end date stays as it was.
            case "长期":
                mYxq = "长期";
                tv_endDate.setText("长期");
                break;
            case "自选":
                DateTimePickDialog dateTimePickDialog = new DateTimePickDialog(this, "");
                dateTimePickDialog.dateTimePicKDialog(tv_endDate, false);
                break;
        }
    }
    /**
     * 身份认证
     */
    private String customerNum="YOUR_CUSTOMER_NUM";
    /**
     * These values, with customerNum, organizeId, appID and authMode below, go unchanged into
     * DownCopyApply, DownCopyRequest and IdCardData.
     */
    private String appName="Demo";
    private String organizeId="YOUR_ORGANIZE_ID";
    private String appID="YOUR_APP_ID";
    private String authMode="0x10";
    /**
     * Empty until downCopyRequest stores the downloaded Base64 text; getAuthCodeVer reads it on a
     * worker thread.
     */
    private String ctidInfo="";
    private CtidAuthService ctidAuthService;

    private void downloadApplyVer() {
        // Sends the same request as downloadApply, but on success does nothing further; only a
        // failure is reported, through errorDesc.
        DownCopyApply mDownCopyApply = new DownCopyApply(appName, "1234", authMode, "1234", customerNum, "1234", UtilVer.getCurrentTime());
        PostRequest postRequest = OkGo.post(HttpVer.url_downCopyApply);
        postRequest.params("jsonreq", new Gson().toJson(mDownCopyApply));
        postRequest.tag(this);
        postRequest.execute(new StringDialogCallback(this, "正在验证网证") {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);

                DownCopyApplyReturn downCopyApplyReturn = new Gson().fromJson(response.body(), DownCopyApplyReturn.class);

                if (!downCopyApplyReturn.success) {
                    UtilVer.showToast(downCopyApplyReturn.errorDesc);
                }

            }
        });

    }
    private void getAuthCodeVer() {
        // mStreamNumber holds the raw genseq reply here; with code 0 the random data feeds
        // getAuthIDCardData and the stream number becomes mNumber, which onMessageEvent sends.
        if (new Gson().fromJson(mStreamNumber, CodeBean.class).code.equals("0")) {
            StreamNumberBean numberBean = new Gson().fromJson(mStreamNumber, StreamNumberBean.class);
            mRandomData = numberBean.message.randomData;
            mNumber = numberBean.message.streamNumber;
            UtilVer.logStr("random:"+mRandomData);
            final ExecutorService service = Executors.newCachedThreadPool();
            // The CtidAuthService call runs on a pooled worker thread, and liveness is started
            // from the main thread once it returns.
            service.submit(new Runnable() {
                @Override
                public void run() {

                    UtilVer.logStr("idCopy-1:"+SPUtils.getInstance().getString("ctidInfo").length());
                    UtilVer.logStr("ctidInfo-1:"+ctidInfo.length());
                    UtilVer.logStr("idCopy-1:"+organizeId);
                    UtilVer.logStr("idCopy-1:"+appID);

                    // Built from the ctidInfo stored by downCopyRequest, so this step depends on
                    // that download having succeeded.
                    IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(0, null, ctidInfo,
                            organizeId, appID);

                    UtilVer.logStr("idCardData-appId1:"+idCardData.appId);
                    UtilVer.logStr("idCardData-organizeId1:"+idCardData.organizeId);
                    UtilVer.logStr("idCardData-tag1:"+idCardData.tag);
                    UtilVer.logStr("idCardData-type1:"+idCardData.type);

                    UtilVer.logStr("mRandomData-1:"+mRandomData);

                    final Result<String> result_getIdDate_withInternetCer = ctidAuthService.getAuthIDCardData(mRandomData, idCardData);

                    // Kept in the static ProcessValues.idCopy until onMessageEvent sends it as
                    // idcopy.
                    ProcessValues.idCopy = result_getIdDate_withInternetCer.value;
                    UtilVer.logStr("idcopy:" + result_getIdDate_withInternetCer.code);
                    UtilVer.logStr("idcopy:" + result_getIdDate_withInternetCer.msg);
                    UtilVer.logStr("idCopy:" + ProcessValues.idCopy.length());
                    WaiterRegister2Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WaiterRegister2Activity.this.startSilentLiveness();
                        }
                    });
                }
            });
        } else {
            // On a nonzero code the same text is parsed as CodeMessageBean and its message is
            // shown.
            alertText(this, new Gson().fromJson(mStreamNumber, CodeMessageBean.class).message);
        }
    }
    /**
     * 人脸识别
     */
    private void nextCalculate() {
        // Parses mStreamNumber the same way as getAuthCodeVer but goes straight to liveness
        // without fetching ID card data.
        if (new Gson().fromJson(mStreamNumber, CodeBean.class).code.equals("0")) {
            StreamNumberBean numberBean = new Gson().fromJson(mStreamNumber, StreamNumberBean.class);
            mRandomData = numberBean.message.randomData;

            mNumber = numberBean.message.streamNumber;
            startSilentLiveness();
        } else alertText(this, new Gson().fromJson(mStreamNumber, CodeMessageBean.class).message);
    }
    public void startSilentLiveness() {
        // If camera and storage are already granted, onNeeds runs at once; otherwise the
        // permissions are requested and the answer arrives through onRequestPermissionsResult.
        WaiterRegister2ActivityPermissionsDispatcher.onNeedsWithPermissionCheck(this);
    }
    /**
     * 前两位注册解析
     */
    private void parseVerTwoResult(String info) {
        try {
            // The reply must be a JSON object with code and message; any parse failure is caught
            // and only printed, so nothing is shown to the user.
            JSONObject js = (JSONObject) new JSONTokener(info).nextValue();
            String code = js.getString("code");

            String message = js.getString("message");

            Log.d("data_", "js.toString:" + js.toString());

            // On success the phone number is saved as the login name and the waiter-login flags
            // are set before the main screen opens and this one finishes.
            if (code.equals("0")) {
                UtilVer.showToast(getApplicationContext(), "注册成功");
                SPUtils.getInstance().put("loginname", mPhone);
                SPUtils.getInstance().put("isWaiterLogin", true);
                UserInfo.getInstance().setObject(this, "waitername", mPhone);
                UserInfo.getInstance().setObject(this, "waiterface", true);
                startActivity(new Intent(this, WaiterMainActivity.class));
                finish();
            } else {
                // The message value is parsed again as CodeMessageBean JSON to get the text to
                // show.
                CodeMessageBean bean = new Gson().fromJson(message, CodeMessageBean.class);
                alertText(this, bean.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void parseVerResult(String info) {
        if (new Gson().fromJson(info, CodeBean.class).code.equals("0")) {
            OrgidBean bean = new Gson().fromJson(info, OrgidBean.class);
            // The names array is index-aligned with bean.message, so the picked index maps back to
            // the matching organization: choosing the third name sets the third entry's orgname
            // and orgid.
            final String[] str = new String[bean.message.size()];
            for (int i = 0; i < bean.message.size(); i++)
                str[i] = bean.message.get(i).orgname;
            new AlertDialog.Builder(this).setTitle("请选择所在家政单位").setItems(str, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    tv_orgid.setText(bean.message.get(which).orgname);
                    mOrgid = bean.message.get(which).orgid;
                }
            }).show();
        } else {
            UtilVer.showToast(this,"获取家政单位信息失败，请重试");
        }
    }
    /**
     * Delivered on the main thread after compressFile posts its event; only success events lead to
     * a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.success) {
            if (isFour) {
                try {
                    // Rewrites 2015-03-01 as 20150301. An end of 长期 cannot be parsed, so the
                    // exception is caught and mEndDate is left as it was; a start that fails to
                    // parse also skips the end conversion.
                    Date dt = new SimpleDateFormat("yyyy-MM-dd").parse(mStartDate);
                    mStartDate = new SimpleDateFormat("yyyyMMdd").format(dt);
                    Date dt2 = new SimpleDateFormat("yyyy-MM-dd").parse(mEndDate);
                    mEndDate = new SimpleDateFormat("yyyyMMdd").format(dt2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The four-field payload sends the parsed stream number mNumber, the MD5 of the
                // password, and photo, verification and idcopy from the static ProcessValues
                // fields.
                JsonObject jsonObject = HttpVer.getBaseJsonObject();
                jsonObject.addProperty("streamNumber", mNumber);
                jsonObject.addProperty("password", Md5Check.getMD5String(mPwd));
                jsonObject.addProperty("idnum", mId);
                jsonObject.addProperty("idname", mName);
                jsonObject.addProperty("picture", ProcessValues.pic);
                jsonObject.addProperty("usertype", "0");
                jsonObject.addProperty("loginname", mPhone);
                jsonObject.addProperty("orgid", mOrgid);
                jsonObject.addProperty("verification", ProcessValues.verifycation);
                jsonObject.addProperty("idcopy", ProcessValues.idCopy);
                jsonObject.addProperty("validFrom", mStartDate);
                // The end date is taken from mYxqSend rather than mEndDate: 2025-03-01 becomes
                // 20250301, and 长期 is sent as 00000000.
                jsonObject.addProperty("validEnd", mYxqSend.replace("-", ""));
                LogUtils.e("Register", "streamNumber:" + mNumber);

                PostRequest postRequest = (PostRequest) OkGo.post(HttpVer.Register)
                        .upJson(jsonObject.toString());
                postRequest.execute(new StringDialogCallback(this, "正在注册") {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject js = (JSONObject) new JSONTokener(response.body()).nextValue();
                            String code = js.getString("code");
                            String message = js.getString("message");
                            if (code.equals("0")) {
                                UtilVer.showToast(getApplicationContext(), "注册成功");
                                SPUtils.getInstance().put("loginname", mPhone);
                                SPUtils.getInstance().put("isWaiterLogin", true);
                                UserInfo.getInstance().setObject(WaiterRegister2Activity.this, "waitername", mPhone);
                                UserInfo.getInstance().setObject(WaiterRegister2Activity.this, "waiterface", true);
                                startActivity(new Intent(WaiterRegister2Activity.this, WaiterMainActivity.class));
                                finish();
                            } else {
                                CodeMessageBean bean = new Gson().fromJson(message, CodeMessageBean.class);
                                alertText(WaiterRegister2Activity.this, bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else {


                // The two-field payload uses the bare stream number, reads ID and name straight
                // from the views and sends the intent's orgId, with no password or idcopy.
                JsonObject jsonObject = HttpVer.getBaseJsonObject();
                jsonObject.addProperty("streamNumber", mStreamNumber);
                jsonObject.addProperty("loginname", mPhone);
                jsonObject.addProperty("idnum", et_id2.getText().toString());
                jsonObject.addProperty("idname", et_name.getText().toString());
                jsonObject.addProperty("picture",ProcessValues.pic);
                jsonObject.addProperty("usertype", "0");
                jsonObject.addProperty("orgid", orgId);
                LogUtils.e("Register", jsonObject.toString());
                PostRequest postRequest = (PostRequest) OkGo.post(HttpVer.Register)
                        .upJson(jsonObject.toString());
                postRequest.execute(new StringDialogCallback(this, "正在注册") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parseVerTwoResult(response.body());
                    }
                });
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, then unregisters from EventBus to match the
        // registration in onCreate.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onBackPressed() {
        finish();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result code is passed to showErrorMessage, and no event is posted, so
        // registration does not proceed.
        if (resultCode != RESULT_OK) {
            showErrorMessage(resultCode);
        } else {
            // The captured image is read from the static SilentLivenessImageHolder; it is saved as
            // a JPEG at a generated path and that file is compressed. Null or empty data ends the
            // flow here without a message.
            byte[] imageData = SilentLivenessImageHolder.getImageData();
            if (imageData != null && imageData.length > 0) {
                Bitmap bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                String imageStorePath = FileUtils.generateImgePath();
                File file=new File(imageStorePath);
                ImageUtils.save(bmp, file, Bitmap.CompressFormat.JPEG);
                compressFile(file);
            }

        }
    }
    private void compressFile(File file)
    {
        // Bounds the photo to 500 by 500 pixels with a size cap of 30 before it is encoded,
        // keeping the Base64 text that goes into the JSON request small.
        Luban.compress(this,file)
                .putGear(4)
                .setMaxSize(30)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setMaxHeight(500)
                .setMaxWidth(500)
                .launch(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // 压缩成功后调用，返回压缩后的图片文件
                    ProcessValues.pic = Base64.encodeToString(Utilss.Bitmap2Bytes(ImageUtils.getBitmap(file)), Base64.NO_WRAP);
                    Log.d("identity","ProcessValues.pic : "+ProcessValues.pic.length());
                    // Posting this event is what triggers onMessageEvent and the registration
                    // request.
                    EventBus.getDefault().post(new MessageEvent(true));
                }

                @Override
                public void onError(Throwable e) {
                    // On failure only a toast is shown; no event is posted, so the user must run
                    // the capture again.
                    e.printStackTrace();
                    UtilVer.showToast("人脸照片处理失败，请重试");
                }
            });
    }
    @OnNeverAskAgain({Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onNever() {
        Log.e("onNever", "onNever");

        // Shown when the user has chosen never to be asked again: the settings button opens this
        // app's details page, built from a package URI, in a new task.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("请在设置-应用-家服诚信通-权限管理中开启以下权限:\n- 相机\n- 存储空间\n否则无法正常使用该功能。").setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).show();

    }
    @OnPermissionDenied({Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onDenied() {
        // Only logs, so tapping register again starts the permission request once more.
        Log.e("onDenied", "onDenied");
    }
    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onNeeds() {
        Log.e("onNeeds", "onNeeds");
        Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
        // Opens the liveness screen for a result; its outcome returns through onActivityResult.
        startActivityForResult(new Intent(this, SilentLivenessActivity.class), 0);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results lets the dispatcher call onNeeds, onDenied or onNever.
        WaiterRegister2ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    private class CommonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads dataList at every call, so the list shows whatever initListData last put
            // there.
            if (null != dataList) return dataList.size();
            else return 0;
        }

        @Override
        public Object getItem(int position) {
            if (null != dataList) return dataList.get(position);
            else return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A new row is inflated only when there is no view to reuse; reused rows get their
            // holder back from the tag and only have their text updated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_select, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_selectText = (TextView) convertView.findViewById(R.id.tv_select);
                viewHolder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.lin_select);
                // A row click applies the choice through itemClick, then cancels bottomDialog to
                // close the sheet.
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilVer.logStr("value:" + dataList.get(position));
                        itemClick(dataList.get(position));
                        bottomDialog.cancel();
                    }
                });
                convertView.setTag(viewHolder);
            } else viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.tv_selectText.setText(dataList.get(position));
            return convertView;
        }
        private class ViewHolder {
            RelativeLayout parentLayout;
            TextView tv_selectText;
        }
    }
}
