/*
 * Lets a logged-in user enter an ID number, a name and ID validity dates, take a liveness photo,
 * and download a CTID record that is kept in SPUtils preferences. The register click checks the
 * fields and goes through the permission dispatcher to onNeeds, which opens
 * SilentLivenessActivity. onActivityResult turns the photo into Base64 and posts it over EventBus
 * to getPic. getPic starts a chain in which each step starts the next from its callback:
 * send4Data, downloadApply, getAuthCode on a worker thread, then downCopyRequest back on the UI
 * thread.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.anicert.lib_identify.identification.CtidAuthService;
import cn.anicert.lib_identify.identification.IctidAuthService;
import cn.anicert.lib_identify.third.CtidNum;
import cn.anicert.lib_identify.third.Result;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.bean.DownCopyApply;
import com.rendavan.bean.DownCopyApplyReturn;
import com.rendavan.bean.DownCopyRequest;
import com.rendavan.bean.DownCopyRequestReturn;
import com.rendavan.bean.EncryptEnvelope;
import com.rendavan.bean.EncryptEnvelopeReturn;
import com.rendavan.bean.MessageEvent;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.ProcessValues;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UtilVer;
import com.rendavan.toolss.Utilss;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CTIDDownloadActivity extends BaseActivity {
    RelativeLayout back;
    EditText etWaiterId2;
    EditText etWaiterName;
    TextView tvStartDate;
    TextView tvEndDate;
    Button btnRegister;
    /**
     * Shared with the validity picker, which resets it to the start date on each pick and then
     * moves it forward by the chosen number of years.
     */
    Calendar calendar = Calendar.getInstance(); //日历类

    /**
     * Form values copied from the views by the register click. They must be set before getPic
     * runs, because send4Data reads them from these fields. mYxqSend is the end date sent to the
     * server, with "00000000" for the long-term option.
     */
    private String mId, mName, mSDate, mEDate, mYxq, mYxqSend;
    //CTID
    private CtidAuthService ctidAuthService;
    /**
     * Start date parts as the date picker returns them. The end-date picker parses them with
     * Integer.valueOf, so they must hold digits.
     */
    private String sYear, sMonth, sDay;
    /**
     * Fixed values sent in the apply and request bodies; organizeId and appID go into the
     * IdCardData built in getAuthCode.
     */
    private String customerNum = "ywzd92";
    private String appName = "Sdses";
    private String organizeId = "00001003";
    private String appID = "0005";
    private String authMode = "0x10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctid_download);
        ButterKnife.bind(this);
        // Registering lets getPic receive the photo event posted from onActivityResult; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        String loginname = HttpVer.getBaseJsonObject().get("loginname").getAsString();
        String ctid = SPUtils.getInstance().getString("ctid");
        LogUtils.i("ctid" + ctid);
        // If the stored ctid matches the current login name, a record was already downloaded for
        // this user, so the activity forwards to ShowCodeActivity and finishes. Any other value,
        // or none, is cleared together with all related keys.
        if (StringUtils.isEmpty(ctid) || !loginname.equals(ctid)) {
            removeSPForCTID();
        } else {
            Intent intent = new Intent(this, ShowCodeActivity.class);
            startActivity(intent);
            finish();
        }

        // Setup below runs in both branches, because finish() does not return from onCreate; the
        // service is later used from the worker thread in getAuthCode.
        ctidAuthService = new CtidAuthService(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker picker = new DatePicker(CTIDDownloadActivity.this);
                picker.setCanceledOnTouchOutside(true);
                picker.setTextSize(18);
                picker.setTextPadding(16);
                picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// 分割线颜色
                picker.setLabelTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
                picker.setTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// item文字
                picker.setSubmitTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// 确认
                picker.setCancelTextColor(MyApp.getContext().getResources().getColor(R.color.line));// 取消
                picker.setPressedTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// 点中字体颜色
                picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// 中间线颜色
                picker.setTopLineColor(Color.parseColor("#ffffff"));
                picker.setUseWeight(true);
                picker.setTopPadding(ConvertUtils.toPx(CTIDDownloadActivity.this, 10));
                picker.setRangeEnd(2099, 1, 11); //结束时间
                picker.setRangeStart(1900, 8, 29); //开始时间
                picker.setSelectedItem(2019, 1, 1); //默认选中时间
                picker.setResetWhileWheel(false);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The parts are stored separately so the end-date picker can rebuild the
                        // date. The text shows them joined; for example "2019", "03" and "15" give
                        // "20190315".
                        sYear = year;
                        sMonth = month;
                        sDay = day;
                        tvStartDate.setText(String.format("%s%s%s", year, month, day));
                        // The end date is derived from the start date, so changing the start date
                        // clears the end date and its text.
                        tvEndDate.setText("");
                        mEDate = null;
                    }
                });
                picker.show();
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end date is computed from sYear, sMonth and sDay, so it cannot be chosen
                // until a start date has been picked.
                if (tvStartDate.getText().toString().trim().isEmpty()) {
                    UtilVer.showToast("请选择身份证有效期开始日期");
                    return;
                }
                OptionPicker picker = new OptionPicker(CTIDDownloadActivity.this, new String[]{
                        "5年", "10年","20年","长期"
                });
                picker.setTextSize(18);
                picker.setTextPadding(16);
                picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// 分割线颜色
                picker.setLabelTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
                picker.setTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// item文字
                picker.setSubmitTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// 确认
                picker.setCancelTextColor(MyApp.getContext().getResources().getColor(R.color.line));// 取消
                picker.setPressedTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// 点中字体颜色
                picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));// 中间线颜色
                picker.setTopLineColor(Color.parseColor("#ffffff"));
                picker.setCanceledOnTouchOutside(true);
                picker.setDividerRatio(0);//不显示分割线
                picker.setSelectedIndex(2);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Calendar months are zero-based, hence the minus one.
                        calendar.set(Integer.valueOf(sYear), Integer.valueOf(sMonth) - 1, Integer.valueOf(sDay));

                            // Index 3 ("长期") has its own case, while indices 0 to 2 fall to
                            // default and add 5, 10 or 20 years. For example, start 20190315 with
                            // index 1 gives 2019-03-15 plus 10 years, so mEDate and the text
                            // become "20290315". Because the calendar is lenient, 29 February plus
                            // 5 years lands on 1 March.
                            switch (index) {
                                default:
                                    int i = index == 0 ? 5 : index == 1 ? 10 : index == 2 ? 20 : 0;
                                    calendar.set(Calendar.YEAR, (calendar.get(Calendar.YEAR) + i));
                                    mEDate = (new SimpleDateFormat("yyyyMMdd")).format(calendar.getTime());
                                    tvEndDate.setText(new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()));
                                    break;
                                case 3:
                                    // The register click also sets mYxqSend from mEDate, so the
                                    // value sent does not depend on this line alone.
                                    mYxqSend = "00000000";
                                    mEDate = "长期";
                                    tvEndDate.setText("长期");
                                    break;
                            }
                        }

                });
                picker.show();
            }

        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check stops at the first empty or invalid field and shows a toast. The
                // permission check starts only when all checks pass.
                mId = etWaiterId2.getText().toString().trim();
                if (StringUtils.isEmpty(mId) || !personIdValidation(mId)) {
                    UtilVer.showToast("请填写正确的身份证号");
                    return;
                }
                mName = etWaiterName.getText().toString().trim();
                if (StringUtils.isEmpty(mName)) {
                    UtilVer.showToast("请填写姓名");
                    return;
                }
                mSDate = tvStartDate.getText().toString().trim();
                if (StringUtils.isEmpty(mSDate)) {
                    UtilVer.showToast("请选择身份证有效期开始日期");
                    return;
                }
                // Reads mEDate rather than the end-date text. A new start date sets mEDate to
                // null, so an end date left over from an earlier start is rejected here.
                if (StringUtils.isEmpty(mEDate)) {
                    UtilVer.showToast("请选择身份证有效期结束日期");
                    return;
                }
                // Converts the chosen end date into the form sent to the server: the long-term
                // choice becomes "00000000", and any other value is sent as its yyyyMMdd text.
                if (mEDate.equals("长期")) {
                    mYxq = "长期";
                    mYxqSend = "00000000";
                } else {
                    mYxqSend = mEDate;

                    UtilVer.logStr("mYxq = " + mYxq);

                }
                // Runs onNeeds at once if camera and storage permissions are already held;
                // otherwise it runs after the permission request is answered.
                CTIDDownloadActivityPermissionsDispatcher.onNeedsWithPermissionCheck(CTIDDownloadActivity.this);
            }
        });

    }

    /**
     * matches needs the whole string to fit, so the only accepted forms are 15 digits, 18 digits,
     * or 17 digits followed by x or X; for example, a 16-digit string fails. Only the format is
     * checked, not a check digit.
     */
    public boolean personIdValidation(String str) {
        String reg = "([0-9]{17}x)|[0-9]{15}|([0-9]{18})|([0-9]{17}X)";
        return str.matches(reg);
    }

    /********************** 数据 **********************/
    public static void removeSPForCTID() {
        // Removes the keys that the download writes, so a record saved for another login is not
        // kept.
        SPUtils.getInstance().remove("ctid");
        SPUtils.getInstance().remove("ctidInfo");
        SPUtils.getInstance().remove("ctidNum");
        SPUtils.getInstance().remove("ctidDate");
        SPUtils.getInstance().remove("ctidPic");
        SPUtils.getInstance().remove("ctidId");
        SPUtils.getInstance().remove("ctidName");
        SPUtils.getInstance().remove("ctidPid");
    }

    /**
     * 图片返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPic(MessageEvent msg) {
        // Runs on the main thread because of ThreadMode.MAIN. Only a PIC event with a non-empty
        // body starts the download. The photo is saved under ctidPic, and downCopyRequest removes
        // it again if the result is not "0".
        if (msg.type == MessageEvent.PIC && !StringUtils.isEmpty(msg.body)) {
            SPUtils.getInstance().put("ctidPic", msg.body);
            send4Data(mId, mName, mYxqSend, mSDate);
        }
    }
    /**
     * First request of the chain: sends the ID number, name, end date and start date as Gson JSON
     * in the jsonreq parameter, and passes the parsed EncryptEnvelopeReturn straight to
     * downloadApply.
     */
    private void send4Data(String id, String name, String mYxq, String mSDate) {
        EncryptEnvelope bean = new EncryptEnvelope("", "", id, "", "", "", name, mYxq, mSDate, "");
        String api = HttpVer.url_encryptEnvelope;
        final PostRequest<String> post = OkGo.<String>post(api).params("jsonreq", new Gson().toJson(bean));
        post.tag(this).execute(new StringDialogCallback(this, "正在下载网证") {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                EncryptEnvelopeReturn json = new Gson().fromJson(response.body(), EncryptEnvelopeReturn.class);
                downloadApply(json);
            }

        });
    }

    /**
     * Second step, which the retry button in downCopyRequest also calls again with the same
     * envelope result. The reply's success flag chooses between getAuthCode and a toast showing
     * errorDesc. The envelope result is carried along for the final request.
     */
    private void downloadApply(EncryptEnvelopeReturn json) {
        DownCopyApply downCopyApplyBean = new DownCopyApply(appName, "1234", authMode, "1234", customerNum, "1234", UtilVer.getCurrentTime());
        String api = HttpVer.url_downCopyApply;
        final PostRequest<String> post = OkGo.<String>post(api).params("jsonreq", new Gson().toJson(downCopyApplyBean));
        post.tag(this).execute(new StringDialogCallback(this, "正在下载网证") {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                DownCopyApplyReturn json2 = new Gson().fromJson(response.body(), DownCopyApplyReturn.class);
                if (json2.success) {
                    getAuthCode(json2, json);
                } else {
                    UtilVer.showToast(json2.errorDesc);
                }
            }

        });
    }

    /********************** CTID **********************/
    private void getAuthCode(DownCopyApplyReturn applyReturn, EncryptEnvelopeReturn json) {
        // The two CtidAuthService calls run on a pool thread, off the main thread, and both use
        // the randomNumber from the apply reply. Their results go back through runOnUiThread
        // because downCopyRequest starts a request whose dialog callback is built on this
        // activity.
        Executors.newCachedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                Result<String> result_getAuthCodeData = ctidAuthService.getAuthCodeData(applyReturn.randomNumber);
                IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(3, null, new byte[0],
                        organizeId, appID);
                Result<String> result_getIdDate_withInternetCer = ctidAuthService.getAuthIDCardData(applyReturn.randomNumber,
                        idCardData);
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                downCopyRequest(result_getAuthCodeData, result_getIdDate_withInternetCer, json, applyReturn);
                            }
                        }
                );
            }
        });
    }

    private void downCopyRequest(Result<String> authCodeResult, Result<String> idCardResult,
                                 EncryptEnvelopeReturn json, DownCopyApplyReturn applyReturn) {
        // Combines the earlier results: authApplyRetainData from the envelope reply, the two
        // CtidAuthService values, and businessSerialNumber from the apply reply.
        DownCopyRequest request = new DownCopyRequest(appName, json.authApplyRetainData, authCodeResult.value,
                authMode, applyReturn.businessSerialNumber, customerNum, idCardResult.value, "", UtilVer.getCurrentTime());
        LogUtils.i(request.toString());
        String api = HttpVer.url_downCopyRequest;
        final PostRequest<String> post = OkGo.<String>post(api).params("jsonreq", new Gson().toJson(request));
        post.tag(this).execute(new StringDialogCallback(this, "正在下载网证") {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                DownCopyRequestReturn requestReturn = new Gson().fromJson(response.body(), DownCopyRequestReturn.class);
                // Both a successful request and a result of "0" are needed to continue. Any other
                // result shows authResult in a toast, removes the saved photo and stops here.
                if (requestReturn.success) {
                    switch (requestReturn.authResultRetainData.result) {
                        case "0":
                            //成功
                            break;
                        default:
                            UtilVer.showToast("下载失败 authResult = " + requestReturn.authResult);
                            SPUtils.getInstance().remove("ctidPic");
                            return;
                    }
                    // ctidInfo arrives as Base64. CtidAuthService.getCtidNum parses the decoded
                    // bytes for the number and valid date stored below.
                    byte[] data = Base64.decode(requestReturn.authResultRetainData.ctidInfo, Base64.DEFAULT);
                    Result<CtidNum> result_ctid = CtidAuthService.getCtidNum(data);
                    // The login name is saved as ctid; onCreate compares it on the next visit to
                    // skip straight to ShowCodeActivity.
                    String ctid = HttpVer.getBaseJsonObject().get("loginname").getAsString();
                    SPUtils.getInstance().put("ctid", ctid);
                    SPUtils.getInstance().put("ctidInfo", requestReturn.authResultRetainData.ctidInfo);
                    SPUtils.getInstance().put("ctidNum", result_ctid.value.ctidNum);
                    SPUtils.getInstance().put("ctidDate", result_ctid.value.validDate);
                    SPUtils.getInstance().put("ctidId", mId);
                    SPUtils.getInstance().put("ctidName", mName);
                    UtilVer.showToast("下载成功");

                    Intent intent = new Intent(CTIDDownloadActivity.this, ShowCodeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A failed request shows errorDesc in a dialog that cannot be cancelled by
                    // tapping outside it. Retry restarts at downloadApply and reuses the envelope
                    // result instead of calling send4Data again.
                    new AlertDialog.Builder(CTIDDownloadActivity.this)
                            .setTitle("提示")
                            .setCancelable(false)
                            .setMessage(requestReturn.errorDesc)
                            .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            })
                            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadApply(json);
                                }
                            })
                            .show();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /********************** 活体检测 ********************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, passes its code to
        // showErrorMessage, and nothing is posted.
        if (RESULT_OK != resultCode) {
            showErrorMessage(resultCode);
            return;
        }

        // The liveness screen leaves its photo in SilentLivenessImageHolder rather than in the
        // result intent. When the data is null or empty, the method ends here without a message.
        byte[] imageData = SilentLivenessImageHolder.getImageData();
        if (imageData != null && imageData.length > 0) {
            //输入图片，生成base64，ImageData可以获取到图片的数据。
            Bitmap btp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            btp = SSUtil.compressImage(btp, 30);
            byte[] pic = Utilss.Bitmap2Bytes(btp);
            // NO_WRAP keeps the Base64 text on one line. It is stored in ProcessValues.pic and
            // sent as the body of the PIC event that getPic listens for.
            ProcessValues.pic = Base64.encodeToString(pic, Base64.NO_WRAP);

            EventBus.getDefault().post(new com.rendavan.bean.MessageEvent(true));
            EventBus.getDefault().post(new com.rendavan.bean.MessageEvent(true));
            EventBus.getDefault().post(new com.rendavan.bean.MessageEvent(com.rendavan.bean.MessageEvent.PIC, ProcessValues.pic));
        }
    }


    /**
     * Called by the dispatcher once camera and storage permissions are held. It starts the
     * liveness capture with request code 0, and the capture's result arrives in onActivityResult.
     */
    public void onNeeds() {
        Log.e("onNeeds", "onNeeds");
        Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, SilentLivenessActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Called when the permissions are refused but the system can still ask again; it only logs, so
     * another tap on register asks once more.
     */
    public void onDenied() {
        Log.e("onDenied", "onDenied");
    }

    /**
     * Called when a refused permission can no longer be requested. The dialog names the needed
     * permissions and can open this app's details page in system settings, found by package name.
     */
    public void onNever() {
        Log.e("onNever", "onNever");
        new android.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在设置-应用-家服诚信通-权限管理中开启以下权限:\n- 相机\n- 存储空间\n否则无法正常使用该功能。")
                .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", CTIDDownloadActivity.this.getApplicationContext().getPackageName(), null);
                        localIntent.setData(uri);
                        CTIDDownloadActivity.this.startActivity(localIntent);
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

        // NOTE: delegate the permission handling to generated method
        CTIDDownloadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
