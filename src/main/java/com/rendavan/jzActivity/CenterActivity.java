/*
 * Shows the user centre screen: the app version, entries that depend on the user type passed in
 * the starting intent, and a logout action. onCreate binds the views and then sets their
 * visibility from the "type" extra. Clicks on the bound entries reach onViewClicked, which opens
 * the matching screen or, for the resume entry, calls goResume. goResume asks the server for a
 * resume address and either opens it in a web view or shows the server's message.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.jzActivity.appointment.AppointmentHistoryActivity;
import com.rendavan.toolss.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class CenterActivity extends BaseActivity {

    TextView tvVersion;
    TextView rlHistory;
    TextView rlCertificate;
    TextView rlResume;
    TextView btnQuit;
    RelativeLayout rlUpdate;
    TextView yyHistory;
    private String mType;
    private AlertDialog mAlertDialog;
    private String mVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);
        ButterKnife.bind(this);
        // Produces, for example, "V1.2.0"; if the version can't be read, getLocalVersionName
        // returns an empty string and the label is just "V".
        tvVersion.setText("V" + getLocalVersionName());
        mType = getIntent().getStringExtra("type");
        // History and certificate entries are hidden for every user type
        rlHistory.setVisibility(View.GONE);
        rlCertificate.setVisibility(View.GONE);
        // The "type" extra drives the three lines below: "0" shows only the resume entry, "1"
        // shows the logout button and the appointment history, and any other value hides all
        // three.
        rlResume.setVisibility(mType.equals("0") ? View.VISIBLE : View.GONE);
        btnQuit.setVisibility(mType.equals("1") ? View.VISIBLE : View.GONE);
        yyHistory.setVisibility(mType.equals("1") ? View.VISIBLE : View.GONE);
        // Logout goes through a confirmation dialog, and cancelling it leaves all stored state
        // untouched.
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CenterActivity.this)
                        .setTitle("提示")
                        .setMessage("是否注销当前账号")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing the stored "main" entry, the login flag and the identity
                                // data is what logs the user out. It happens before the selection
                                // screen opens.
                                UserInfo.getInstance().setObject(CenterActivity.this, "main", "");
                                SPUtils.getInstance().put("islogin", false);
                                SPUtils.getInstance().remove("isVerified");
                                SPUtils.getInstance().remove("realName");
                                SPUtils.getInstance().remove("headImg");
                                startActivity(new Intent(CenterActivity.this, MainSelectActivity.class));
                                // Event(1) is posted after the selection screen has been started,
                                // so subscribers learn of the logout while this screen is still
                                // open, just before finish.
                                EventBus.getDefault().post(new Event(1));
                                finish();
                            }
                        }).show();
            }
        });

    }

    /**
     * Receives the clicks wired up by the binder and dispatches on the view id; the logout button
     * and rlUpdate are not routed here, and any unmatched id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.rl_history:
                startActivity(new Intent(this, JudgeActivity.class));
                break;
            case R.id.rl_certificate:
                startActivity(new Intent(this, UploadCertificateActivity.class));
                break;
            case R.id.rl_resume:
                goResume();
                break;
            case R.id.yy_history:
                startActivity(new Intent(this, AppointmentHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    private void goResume() {
        // The request body is the shared base JSON from HttpVer, with no fields added here.
        JsonObject baseJsonObject = HttpVer.getBaseJsonObject();
        // Tagging the request with this activity lets onDestroy cancel it if the screen closes
        // before the response arrives.
        OkGo.<String>post(HttpVer.getWaiterResumeUrl)
                .tag(this)
                .upJson(baseJsonObject.toString())
                .execute(new StringDialogCallback(this, "正在获取我的简历") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        // On code "0" the message field carries the resume page address, which is
                        // handed to WebViewActivity as "url"; any other code shows the message in
                        // a dialog that can only be dismissed.
                        if (bean.code.equals("0")) {
                            startActivity(new Intent(CenterActivity.this, WebViewActivity.class)
                                    .putExtra("url", bean.message));
                        } else {
                            new AlertDialog.Builder(CenterActivity.this)
                                    .setMessage(bean.message)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });

    }


    /**
     * Reads the versionName of this app's own package; on NameNotFoundException it prints the
     * trace and returns the empty string it started with.
     */
    public String getLocalVersionName() {
        String mVersionName = "";
        try {
            mVersionName = getApplicationContext().getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mVersionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
