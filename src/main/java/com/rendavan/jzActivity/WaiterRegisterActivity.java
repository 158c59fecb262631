/*
 * Drives a worker's sign-up as a chain of server calls, each started from the previous call's
 * success. The register button validates the form and asks downloadCopy for the identity files. A
 * worker thread saves a .wz and an .IDX file under CTID on external storage. getStreamNum then
 * fetches a sequence, nextCalculate joins the two files into a Base64 copy and fetches a
 * verification value, a permission check opens the liveness camera, and onActivityResult posts an
 * event that onMessageEvent turns into the final registration. Fields such as mPhone, mId, mPwd
 * and the dates, plus ProcessValues, carry data between the steps.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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
import com.rendavan.bean.DownloadCopyBean;
import com.rendavan.bean.FourItemsInfoBean;
import com.rendavan.bean.MessageEvent;
import com.rendavan.bean.OrgidBean;
import com.rendavan.bean.StreamNumberBean;
import com.rendavan.http.HttpRequestUtil;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.DateTimePickDialog;
import com.rendavan.toolss.DensityUtil;
import com.rendavan.toolss.Md5Check;
import com.rendavan.toolss.ProcessValues;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;
import com.rendavan.toolss.Utilss;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WaiterRegisterActivity extends BaseActivity {

    /**
     * Root of external storage; every file written or read by this screen lives in its CTID
     * subfolder.
     */
    public static String sdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    EditText et_id2;
    EditText et_name;
    EditText et_password;
    EditText et_qrmm;
    EditText et_id2_rzm;
    TextView tv_startDate;
    TextView tv_endDate;

    TextView tv_orgid;

    Button btnRegister;

    private File[] files;
    private String wzFilePath;
    private String idxFilePath;
    private File path;
    /**
     * Same CTID folder as sdRootPath plus "/CTID/", read only by isHaveWzAndIdx.
     */
    String wzPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CTID/";

    /**
     * Form values copied at submit time and results of each request, read by later steps of the
     * chain; mPhone comes from the launching intent and is sent as loginname in the requests that
     * carry a login name.
     */
    private String mId, mName, mPwd, mStartDate, mEndDate, mStreamNumber, mRandomData, mResult, mNumber, mPhone, mOrgid, mIdRzm, mYxq;

    private AlertDialog.Builder alertDialog;

    /**
     * Backs CommonAdapter; initListData refills it each time the end-date choices are shown.
     */
    List<String> dataList = new LinkedList<>();
    private CommonAdapter mCommonAdapter = new CommonAdapter();
    /**
     * Kept as a field so a row click inside CommonAdapter can close it.
     */
    Dialog bottomDialog;
    RelativeLayout btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_register);

        ButterKnife.bind(this);

        // Needed so onMessageEvent receives the event posted by onActivityResult; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        String info = intent.getStringExtra("info");
        mPhone = intent.getStringExtra("phone");
        // info must be JSON with a code field; only code "0" prefills the form from its message,
        // so any other code leaves the fields for the user to fill.
        CodeBean baseBean = new Gson().fromJson(info, CodeBean.class);
        if (baseBean.code.equals("0")) {
            FourItemsInfoBean fourItemsInfoBean = new Gson().fromJson(info, FourItemsInfoBean.class);
            FourItemsInfoBean.MessageBean messageBean = fourItemsInfoBean.message;
            et_id2.setText(messageBean.idnum);
            et_name.setText(messageBean.idname);
            tv_startDate.setText(messageBean.validFrom);
            tv_endDate.setText(messageBean.validEnd);
            tv_orgid.setText(messageBean.orgname);
            // mOrgid is sent with the final registration, and a choice made through GetOrgid
            // replaces it.
            mOrgid = messageBean.orgid;
        }

        //提交注册信息按钮
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mId = et_id2.getText().toString().trim();
                mName = et_name.getText().toString().trim();
                mPwd = et_password.getText().toString().trim();
                String mValidPwd = et_qrmm.getText().toString().trim();//二次密码
                mIdRzm = et_id2_rzm.getText().toString().trim();//八位身份认证码
                mStartDate = tv_startDate.getText().toString().trim();
                mEndDate = tv_endDate.getText().toString().trim();
                String mOrgValue = tv_orgid.getText().toString().trim();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // result stays 0 when either date fails to parse, which the range check below
                // rejects as a start that is not before the end.
                int result = 0;
                try {
                    // An end of "长期" counts as a valid range and is not parsed.
                    if (mEndDate.equals("长期")) {
                        result = -1;
                    } else {
                        Date d1 = simpleDateFormat.parse(mStartDate);
                        Date d2 = simpleDateFormat.parse(mEndDate);
                        // Date.compareTo gives -1, 0 or 1, so only a start strictly earlier than
                        // the end yields the -1 that passes validation.
                        result = d1.compareTo(d2);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Checks run in this order and only the first failing rule is shown. The ID must
                // be exactly 18 characters, the password at least 6 and equal to the confirm
                // field, and the code exactly 8.
                if (mId.isEmpty() || mId.length() != 18) {
                    alertText(WaiterRegisterActivity.this, "请填写正确的身份证号");
                } else if (mName.isEmpty()) {
                    alertText(WaiterRegisterActivity.this, "请填写姓名");
                } else if (mPwd.isEmpty() || mPwd.length() < 6) {
                    alertText(WaiterRegisterActivity.this, "密码不少于6位");
                } else if (!mPwd.equals(mValidPwd)) {
                    alertText(WaiterRegisterActivity.this, "输入的密码两次不一致");
                } else if (mIdRzm.length() != 8) {
                    alertText(WaiterRegisterActivity.this, "请输入八位身份认证码");
                } else if (mStartDate.isEmpty()) {
                    alertText(WaiterRegisterActivity.this, "请选择身份证有效期开始日期");
                } else if (mEndDate.isEmpty()) {
                    alertText(WaiterRegisterActivity.this, "请选择身份证有效期结束日期");
                } else if (result != -1) {
                    alertText(WaiterRegisterActivity.this, "身份证有效期开始日期必须小于结束日期");
                } else if (mOrgValue.isEmpty()) {
                    alertText(WaiterRegisterActivity.this, "请选择所在家政单位");
                } else {
                    if (mEndDate.equals("长期")) {
                        mYxq = "长期";
                    } else {
                        // The span is the difference of the year parts only; for example, an end
                        // year 10 greater than the start year gives "10". This overwrites any
                        // value itemClick put in mYxq.
                        int nEndYear = Integer.parseInt(mEndDate.substring(0, 4));
                        int nStartYear = Integer.parseInt(mStartDate.substring(0, 4));
                        mYxq = String.valueOf(nEndYear - nStartYear);
                        UtilVer.logStr("mYxq = " + mYxq);
                    }

                    // Login name, identity data, code and span go to downloadCopy, whose reply
                    // carries the .wz and .IDX URIs.
                    JsonObject baseJson = HttpVer.getBaseJsonObject();

                    baseJson.addProperty("loginname", mPhone);
                    baseJson.addProperty("idnum", mId);
                    baseJson.addProperty("idname", mName);
                    baseJson.addProperty("validFrom", mStartDate);
                    baseJson.addProperty("validEnd", mEndDate);
                    baseJson.addProperty("rzm", mIdRzm);
                    baseJson.addProperty("yxq", mYxq);

                    ((PostRequest) OkGo.post(HttpVer.downloadCopy).tag(WaiterRegisterActivity.this)
                            .upJson(baseJson.toString()))
                            .execute(new StringDialogCallback(WaiterRegisterActivity.this, "正在验证网证") {
                                @Override
                                public void onSuccess(final Response<String> response) {

                                    // An empty body goes to the callback's error handling instead
                                    // of being parsed.
                                    if (StringUtils.isEmpty(response.body())) {
                                        onError(response);
                                        return;
                                    }

                                    // Downloads and disk writes run off the main thread; each
                                    // failure path shows an alert and returns, which ends the
                                    // chain.
                                    Thread thread = new Thread(new Runnable() {
                                        public void run() {
                                            String wzuripathString, idxuripathString;
                                            final DownloadCopyBean downLoadBean;

                                            downLoadBean = new Gson().fromJson(response.body(), DownloadCopyBean.class);

                                            // Here the success code is the number 0, unlike the
                                            // string "0" checked in the other replies.
                                            if (downLoadBean.code == 0) {
                                                wzuripathString = downLoadBean.wzuri;
                                                // The file name is the last path segment of the URI;
                                                // for example, ".../a.wz" gives "a.wz". Only names
                                                // ending in .wz go on.
                                                String wzName = wzuripathString.substring(wzuripathString.lastIndexOf("/") + 1);
                                                if (wzName.endsWith(".wz")) {
                                                    // The code treats a body of "-1" as a failed
                                                    // download; otherwise the text is turned into raw
                                                    // bytes by hexStringToByteArray below.
                                                    String wzStr = HttpRequestUtil.submitPostDataWithByte(wzuripathString, null, "UTF-8");
                                                    UtilVer.logStr("wzStr:" + wzStr.length());
                                                    if (wzStr.equals("-1")) {
                                                        WaiterRegisterActivity.this.alertText(WaiterRegisterActivity.this, "请检查网络连接");
                                                        return;
                                                    }

                                                    byte[] wzContent = UtilVer.hexStringToByteArray(wzStr);
                                                    UtilVer.logStr("wzContent length:" + wzContent.length);

                                                    File tmpFilew = new File(sdRootPath + "/CTID");
                                                    if (!tmpFilew.exists()) {
                                                        tmpFilew.mkdir();
                                                    } else {
                                                        // Clearing the folder first means the later scans
                                                        // see only this download's files, which matters
                                                        // because getIdxFileName keeps just the last match
                                                        // it finds.
                                                        deleteDirWihtFile(tmpFilew);
                                                    }
                                                    try {
                                                        File wzFile = new File(sdRootPath + "/CTID/" + wzName);
                                                        if (!wzFile.exists()) {
                                                            wzFile.createNewFile();
                                                        }
                                                        // try-with-resources closes the stream even when
                                                        // write throws, and that IOException is then handled
                                                        // by the catch below.
                                                        try (FileOutputStream fout = new FileOutputStream(wzFile)) {
                                                            fout.write(wzContent);
                                                            fout.flush();
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        WaiterRegisterActivity.this.alertText(WaiterRegisterActivity.this, "下载失败,确认是否开通居民身份证网上功能凭证");
                                                        return;
                                                    }

                                                    idxuripathString = downLoadBean.idxuri;
                                                    // Unlike the .wz content, the IDX body is kept as
                                                    // text and written with the platform default charset
                                                    // by getBytes().
                                                    String idxStr = HttpRequestUtil.submitPostData(idxuripathString, null, "UTF-8");
                                                    String idxName = idxuripathString.substring(idxuripathString.lastIndexOf("/") + 1);
                                                    if (idxStr.equals("-1")) {
                                                        WaiterRegisterActivity.this.alertText(WaiterRegisterActivity.this, "请检查网络连接");
                                                        return;
                                                    }
                                                    // The suffix test is case sensitive, so a name
                                                    // ending in lower-case .idx goes to the failure
                                                    // alert.
                                                    if (idxName.trim().endsWith(".IDX")) {
                                                        try {
                                                            File idxFile = new File(sdRootPath + "/CTID/" + idxName);
                                                            if (!idxFile.exists()) {
                                                                idxFile.createNewFile();
                                                            }
                                                            FileOutputStream fout = new FileOutputStream(idxFile);
                                                            fout.write(idxStr.getBytes());
                                                            fout.flush();
                                                            fout.close();
                                                        } catch (IOException e) {
                                                            // A failed IDX write is only logged; the chain still
                                                            // moves on to getStreamNum.
                                                            e.printStackTrace();
                                                        }

                                                        // The next request is started from the main thread
                                                        // rather than from this worker thread.
                                                        WaiterRegisterActivity.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                getStreamNum();
                                                            }
                                                        });
                                                    } else {
                                                        WaiterRegisterActivity.this.alertText(WaiterRegisterActivity.this, "下载失败,确认是否开通居民身份证网上功能凭证");
                                                    }

                                                } else {
                                                    WaiterRegisterActivity.this.alertText(WaiterRegisterActivity.this, "下载失败,确认是否开通居民身份证网上功能凭证");
                                                }
                                            } else {
                                                // For a non-zero code the server's own message is
                                                // shown.
                                                WaiterRegisterActivity.this.alertText(WaiterRegisterActivity.this, downLoadBean.message);

                                            }
                                        }
                                    });

                                    thread.start();
                                }
                            });
                }
            }
        });

        //返回上一界面
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the onBackPressed override below, which opens MainSelectActivity.
                onBackPressed();
            }
        });
    }

    //检查wz idx是否生成
    private boolean isHaveWzAndIdx() {
        // Both names are reset first so an earlier scan cannot make this return true; it returns
        // true only when the folder exists and both a .wz and an .IDX name were found.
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

            return !wzFilePath.equals("") && !idxFilePath.equals("");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Requests a sequence for mPhone; the raw body is stored unchecked and parsed by
     * nextCalculate.
     */
    private void getStreamNum() {
        JsonObject baseJson = HttpVer.getBaseJsonObject();

        baseJson.addProperty("loginname", mPhone);

        OkGo.<String>post(HttpVer.genseq)
                .upJson(baseJson.toString())
                .execute(new StringDialogCallback(WaiterRegisterActivity.this, "正在获取序列号") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mStreamNumber = response.body();
                        nextCalculate();
                    }
                });
    }

    //遍历目录文件
    private void getFileName(File[] files) {
        // Recurses into subfolders and keeps only the bare name of the last .wz seen, so a match
        // inside a subfolder is stored without its folder part.
        if (files != null) {// 先判断目录是否为空，否则会报空指针
            for (File file : files) {
                if (file.isDirectory()) {
                    getFileName(file.listFiles());
                } else {
                    String fileName = file.getName();
                    if (fileName.endsWith(".wz")) {
                        wzFilePath = fileName;
                    }
                }
            }
        }
    }

    //遍历目录文件
    private void getIdxFileName(File[] files) {
        // Same walk as getFileName, for the case-sensitive .IDX suffix; idxFilePath ends up as the
        // last such name found.
        if (files != null) {// 先判断目录是否为空，否则会报空指针
            for (File file : files) {
                if (file.isDirectory()) {
                    getIdxFileName(file.listFiles());
                } else {
                    String fileName = file.getName();
                    if (fileName.endsWith(".IDX")) {
                        idxFilePath = fileName;
                    }
                }
            }
        }
    }

    //删除文件夹下面所有文件以及子目录
    public static void deleteDirWihtFile(File dir) {
        // Deletes files at every depth but never removes a folder, so nested folders remain, empty
        // of files.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
    }

    /**
     * Takes a View so it can act as a click handler; the picked date is written straight into
     * tv_startDate.
     */
    public void startDate(View v) {

        DateTimePickDialog dateTimePicKDialog = new DateTimePickDialog(this, "");
        dateTimePicKDialog.dateTimePicKDialog(tv_startDate, false);
    }

    public void endDate(View v) {
        String startDate = tv_startDate.getText().toString();
        // A start field still holding this placeholder text means no date was picked; the end
        // choices are counted from the start, so they are blocked until then.
        boolean startFlag = startDate.equals("请选择身份证有效期开始日期");
        if (startFlag) {
            UtilVer.showAlert(this, alertDialog, "请先选择身份证有效期开始日期");
            return;
        }
        // showBottomDialog must run first because it assigns tv_itemTitle and lv_item, which
        // initListData uses.
        showBottomDialog();
        initListData();
    }

    /**
     * Sends only the base JSON; parseVerResult turns the reply into a choice dialog.
     */
    public void GetOrgid(View v) {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();

        ((PostRequest) OkGo.post(HttpVer.getOrganList).tag(this)
                .upJson(jsonObject.toString()))
                .execute(new StringDialogCallback(WaiterRegisterActivity.this, "正在获取") {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        parseVerResult(response.body());
                    }
                });
    }

    private void showBottomDialog() {
        UtilVer.logStr("showBottomDialog");
        // The sheet takes half the screen height and the full width minus 16dp, sitting 8dp above
        // the bottom edge; for example, a 1920-pixel tall screen gives a 960-pixel sheet.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_bottomview, null);
        bottomDialog.setContentView(contentView);

        tv_itemTitle = (TextView) contentView.findViewById(R.id.tv_itemTitle);
        lv_item = (ListView) contentView.findViewById(R.id.iv_itemSelect);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        int height = getResources().getDisplayMetrics().heightPixels / 2;
        layoutParams.height = height;
        int width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        layoutParams.width = width;
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private void initListData() {
        // The list is cleared before filling so repeated openings do not stack entries; the last
        // entry matches no case in itemClick, so choosing it only closes the sheet.
        tv_itemTitle.setText("请选择时间");
        dataList.clear();

        dataList.add("5年");
        dataList.add("10年");
        dataList.add("20年");
        dataList.add("长期");
        dataList.add("取消选择");
        lv_item.setAdapter(mCommonAdapter);
    }

    private void itemClick(String value) {
        // If tv_startDate does not parse, the start falls back to the current date.
        Date startDate = new Date();
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            startDate = df.parse(tv_startDate.getText().toString());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        final Calendar cal = new GregorianCalendar();
        cal.setTime(startDate);

        // Fixed spans add whole calendar years to the start, keep month and day, and write the
        // result in yyyy-MM-dd form. "长期" writes the word itself, which the submit check accepts
        // without parsing.
        switch (value) {
            case "10年":
                mYxq = "10";
                cal.add(Calendar.YEAR, 10);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(new Date(cal.getTimeInMillis()));
                tv_endDate.setText(time);
                break;
            case "长期":
                mYxq = "长期";
                tv_endDate.setText("长期");
                break;
            case "自选":
                DateTimePickDialog dateTimePicKDialog = new DateTimePickDialog(this, "");
                dateTimePicKDialog.dateTimePicKDialog(tv_endDate, false);
                break;
            case "20年":
                mYxq = "20";
                cal.add(Calendar.YEAR, 20);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String time1 = sdf1.format(new Date(cal.getTimeInMillis()));
                tv_endDate.setText(time1);
                break;
            case "5年":
                mYxq = "5";
                cal.add(Calendar.YEAR, 5);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                String time2 = sdf2.format(new Date(cal.getTimeInMillis()));
                tv_endDate.setText(time2);
                break;
        }
    }

    /**
     * 由网证与IDX文件拼出副本，再向服务器获取验证值
     */
    private void nextCalculate() {
        // mStreamNumber holds the raw genseq body; code "0" provides randomData for the
        // verification request and streamNumber for the final registration.
        CodeBean baseBean = new Gson().fromJson(mStreamNumber, CodeBean.class);
        if (baseBean.code.equals("0")) {
            StreamNumberBean streamNumberBean = new Gson().fromJson(mStreamNumber, StreamNumberBean.class);
            mRandomData = streamNumberBean.message.randomData;
            mNumber = streamNumberBean.message.streamNumber;

            try {
                File file = new File(sdRootPath + "/CTID/");
                File[] listFiles = file.listFiles();
                // idxFilePath is refreshed from the folder contents at this point instead of being
                // carried over from the download step.
                getIdxFileName(listFiles);
                UtilVer.logStr("idxFilePath:" + idxFilePath);
                File idxFile = new File(sdRootPath + "/CTID/" + idxFilePath);

                byte[] idxbytes;
                try (FileInputStream finidx = new FileInputStream(idxFile)) {
                    // available() sizes the array to the file's length, and the file is read with
                    // a single read call.
                    idxbytes = new byte[finidx.available()];
                    finidx.read(idxbytes);
                }
                String fileIdxStr = new String(idxbytes);
                // 前67个字符为网证文件名
                String wzName = fileIdxStr.substring(0, 67);
                // The characters after the name are the IDX payload; only this part joins the
                // copy.
                String finalStrIdx = fileIdxStr.substring(67, fileIdxStr.length());
                UtilVer.logStr("wzName:" + wzName);
                UtilVer.logStr("finalStrIdx length:" + finalStrIdx.length());
                UtilVer.logStr("fileIdxStr length:" + fileIdxStr.length());
                File wzFile = new File(sdRootPath + "/CTID/" + wzName);
                // The wz name comes from file content, so its canonical path must lie inside CTID;
                // any other path throws and ends in the "运算副本失败" alert below.
                if (!wzFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    throw new IOException("invalid wz file name: " + wzName);
                }
                byte[] wzBytes;
                try (FileInputStream finwz = new FileInputStream(wzFile)) {
                    wzBytes = new byte[finwz.available()];
                    finwz.read(wzBytes);
                }
                // The copy is the whole .wz followed by the IDX bytes after the first 67; for
                // example, a 1000-byte .wz and a 567-byte IDX give 1500 bytes.
                byte[] finalByte = new byte[wzBytes.length + idxbytes.length - 67];
                System.arraycopy(wzBytes, 0, finalByte, 0, wzBytes.length);
                System.arraycopy(idxbytes, 67, finalByte, wzBytes.length, idxbytes.length - 67);
                // Stored in ProcessValues so onMessageEvent can send it as idcopy.
                ProcessValues.idCopy = Base64.encodeToString(finalByte, Base64.NO_WRAP);
            } catch (Exception e) {
                UtilVer.logStr("Exception:" + e.getMessage());
                alertText(WaiterRegisterActivity.this, "运算副本失败");
                return;
            }

            // The code and the random value from genseq are sent to obtain the verification value.
            JsonObject baseJson = HttpVer.getBaseJsonObject();

            baseJson.addProperty("loginname", mPhone);
            baseJson.addProperty("rzm", mIdRzm);
            baseJson.addProperty("random", mRandomData);

            ((PostRequest) OkGo.post(HttpVer.genVerification).tag(this)
                    .upJson(baseJson.toString()))
                    .execute(new StringDialogCallback(WaiterRegisterActivity.this, "正在获取数据,请稍候") {
                        @Override
                        public void onSuccess(final Response<String> response) {
                            if (UtilVer.checkStringValue(response.body())) {
                                JSONTokener jsonParser = null;
                                JSONObject jsonObject;
                                String statusCodeRegister = null, verificationResultServer = null;
                                try {
                                    jsonParser = new JSONTokener(response.body());
                                    jsonObject = (JSONObject) jsonParser.nextValue();
                                    statusCodeRegister = jsonObject.getString("code");
                                    verificationResultServer = jsonObject.getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Success needs a non-empty message and code "0"; the message is
                                // decoded from hex and kept in Base64 for the final request.
                                if (UtilVer.checkStringValue(verificationResultServer) && statusCodeRegister.equals("0")) {
                                    ProcessValues.verifycation = Base64.encodeToString(UtilVer.hexStringToByteArray(verificationResultServer), Base64.NO_WRAP);
                                    UtilVer.logStr("verificationResultServer length = " + ProcessValues.verifycation.length());

                                    // Reaches onNeeds only once both camera and storage
                                    // permissions are held; otherwise the dispatcher asks for them
                                    // or calls onDenied or onNever.
                                    WaiterRegisterActivityPermissionsDispatcher.onNeedsWithPermissionCheck(WaiterRegisterActivity.this);
                                } else {
                                    alertText(WaiterRegisterActivity.this, "运算副本失败");
                                }
                            }
                        }
                    });

        } else {

            // The genseq body is parsed again to show its message.
            alertText(WaiterRegisterActivity.this, new Gson().fromJson(mStreamNumber, CodeMessageBean.class).message);
        }
    }

    private void parseVerResult(String result) {
        // The reply's code decides whether its message is read as a list of organisations.
        String statusCode = new Gson().fromJson(result, CodeBean.class).code;

        if (statusCode.equals("0")) {
            final OrgidBean orgidBean = new Gson().fromJson(result, OrgidBean.class);
            // Names are copied in list order, so the dialog's which index maps straight back into
            // orgidBean.message.
            String[] organs = new String[orgidBean.message.size()];
            for (int i = 0; i < orgidBean.message.size(); i++) {
                organs[i] = orgidBean.message.get(i).orgname;
            }
            new AlertDialog.Builder(this)
                    .setTitle("请选择所在家政单位")
                    .setItems(organs, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            tv_orgid.setText(orgidBean.message.get(which).orgname);
                            mOrgid = orgidBean.message.get(which).orgid;
                        }

                    })
                    .show();

        } else {
            // On failure only a toast appears; tv_orgid and mOrgid keep their values.
            UtilVer.showToast(this, "获取家政单位信息失败，请重试");
        }
    }

    /**
     * Delivered on the main thread for the event posted by onActivityResult; only a success event
     * leads to registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.success) {
            try {
                // Both dates are rewritten in place from yyyy-MM-dd to yyyyMMdd. "长期" does not
                // parse, so the exception leaves mEndDate as "长期" while mStartDate is already
                // converted.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = format1.parse(mStartDate);
                SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd");
                mStartDate = format2.format(date1);

                Date date2 = format1.parse(mEndDate);
                mEndDate = format2.format(date2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObject baseJson = HttpVer.getBaseJsonObject();
            baseJson.addProperty("streamNumber", mNumber);
            // The password is sent as its MD5 string, not as typed.
            baseJson.addProperty("password", Md5Check.getMD5String(mPwd));
            baseJson.addProperty("idnum", mId);
            baseJson.addProperty("idname", mName);
            // pic, verifycation and idCopy must already have been set by onActivityResult and
            // nextCalculate when this runs.
            baseJson.addProperty("picture", ProcessValues.pic);
            baseJson.addProperty("usertype", "0");//保姆注册类型
            baseJson.addProperty("loginname", mPhone);
            baseJson.addProperty("orgid", mOrgid);
            baseJson.addProperty("verification", ProcessValues.verifycation);
            baseJson.addProperty("idcopy", ProcessValues.idCopy);
            baseJson.addProperty("validFrom", mStartDate);
            baseJson.addProperty("validEnd", mEndDate);

            OkGo.<String>post(HttpVer.registerByCopy)
                    .upJson(baseJson.toString())
                    .execute(new StringDialogCallback(WaiterRegisterActivity.this, "正在注册") {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONTokener jsonParser = new JSONTokener(response.body());
                                JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                                String statusCodeRegister = jsonObject.getString("code");
                                String verificationResultServer = jsonObject.getString("message");
                                if (!statusCodeRegister.equals("0")) {
                                    // On a non-"0" code the message field is itself parsed as JSON
                                    // to get the text shown.
                                    CodeMessageBean codeMessageBean = new Gson().fromJson(verificationResultServer, CodeMessageBean.class);
                                    alertText(WaiterRegisterActivity.this, codeMessageBean.message);
                                } else {
                                    UtilVer.showToast(getApplicationContext(), "注册成功");
                                    // Stores the login name and a flag through UserInfo before
                                    // moving on to MainSelectActivity.
                                    UserInfo.getInstance().setObject(WaiterRegisterActivity.this, "waitername", mPhone);
                                    UserInfo.getInstance().setObject(WaiterRegisterActivity.this, "waiterface", true);
                                    startActivity(new Intent(WaiterRegisterActivity.this, MainSelectActivity.class));
                                    finish();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels requests tagged with this activity: downloadCopy, getOrganList and
        // genVerification. The genseq and registerByCopy requests carry no tag.
        OkGo.getInstance().cancelTag(this);

        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to MainSelectActivity and closes this screen, instead of returning to
        // whatever screen came before.
        startActivity(new Intent(WaiterRegisterActivity.this, MainSelectActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; any OK result with non-empty image data is taken as the
        // liveness photo.
        if (resultCode == RESULT_OK) {
            byte[] image = SilentLivenessImageHolder.getImageData();
            if (image != null && image.length > 0) {

                // The photo is decoded, compressed through SSUtil and stored in Base64 in
                // ProcessValues.pic before the event is posted, since onMessageEvent reads it.
                Bitmap photo = BitmapFactory.decodeByteArray(image, 0, image.length);
                Bitmap mBitmap = SSUtil.compressImage(photo, 30.0);

                byte[] dataFin = Utilss.Bitmap2Bytes(mBitmap);

                ProcessValues.pic = Base64.encodeToString(dataFin, Base64.NO_WRAP);

                EventBus.getDefault().post(new MessageEvent(true));
                //提交服务器
            }
        } else {
            // Non-OK results go to showErrorMessage from the base class.
            showErrorMessage(resultCode);
        }
    }

    /**
     * Runs only after the dispatcher finds CAMERA and WRITE_EXTERNAL_STORAGE granted; the request
     * code 0 comes back in onActivityResult.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onNeeds() {
        Log.e("onNeeds", "onNeeds");
        Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(WaiterRegisterActivity.this, SilentLivenessActivity.class);
        startActivityForResult(intent, 0);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onDenied() {
        // Denial is only logged; the registration chain stops here until the user submits again.
        Log.e("onDenied", "onDenied");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onNever() {
        Log.e("onNever", "onNever");
        // Shown when the user chose never to be asked again; the positive button opens this app's
        // details page in system settings, where the permissions can be turned on.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在设置-应用-家服诚信通-权限管理中开启以下权限:\n- 相机\n- 存储空间\n否则无法正常使用该功能。")
                .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher call onNeeds, onDenied or onNever for the permission
        // request it started.
        WaiterRegisterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Assigned in showBottomDialog and used by initListData.
     */
    private ListView lv_item;
    private TextView tv_itemTitle;

    /**
     * Shows dataList in the bottom sheet; a row click hands an entry to itemClick and then closes
     * bottomDialog.
     */
    private class CommonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (dataList != null) {
                return dataList.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            if (dataList != null) {
                return dataList.get(position);
            } else {
                return null;
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused through the ViewHolder kept in the tag. The
            // click listener is attached only at inflation time and keeps the position it had
            // then.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                convertView = inflater.inflate(R.layout.item_select, null);
                holder = new ViewHolder();
                holder.tv_selectText = (TextView) convertView.findViewById(R.id.tv_select);
                holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.lin_select);
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UtilVer.logStr("value:" + dataList.get(position));
                        itemClick(dataList.get(position));
                        bottomDialog.cancel();
                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The text is set on every call so a reused row shows the entry for its current
            // position.
            holder.tv_selectText.setText(dataList.get(position));

            return convertView;
        }

        private class ViewHolder {
            RelativeLayout parentLayout;
            TextView tv_selectText;
        }

    }

}
