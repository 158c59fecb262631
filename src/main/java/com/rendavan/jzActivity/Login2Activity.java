/*
 * Logs in a user or a waiter, depending on the usertype that UserInfo stored before this screen
 * opened. checkLogin validates the input and goLogin posts the phone and the hashed password. Code
 * "0" goes to loginDone, which stores the session in SPUtils and UserInfo; code "2" for a waiter
 * goes to getFourData, which opens WaiterRegister2Activity. The register and forgot-password links
 * replace this screen with RegisterActivity, so every way out finishes it.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.FourItemsInfoBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.Md5Check;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;

/**
 * 登录 (phone + password) for the role chosen on MainSelectActivity. A user goes back to where they
 * came from, a waiter on to WaiterMainActivity; a waiter the server does not know (code "2") goes
 * to registration. Extra "type" = "3" (switch account) needs nothing else: the new login replaces
 * the stored one.
 */
public class Login2Activity extends BaseActivity {

    private EditText etPhone;
    private EditText etPassword;
    private boolean isWaiter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Read once here; any stored usertype other than "waiter" counts as a normal user.
        isWaiter = UserInfo.getInstance().objectForKey(this, "usertype").equals("waiter");
        etPhone = (EditText) findViewById(R.id.et_userName);
        etPassword = (EditText) findViewById(R.id.et_password);
        TextView title = (TextView) findViewById(R.id.tv_mainTitle);
        title.setText(isWaiter ? "服务人员登录" : "用户登录");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login2Activity.this, RegisterActivity.class).putExtra("type", "register"));
                // Finished so that going back from registration does not land on this login again.
                finish();
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login2Activity.this, RegisterActivity.class).putExtra("type", "forget"));
                finish();
            }
        });
    }

    private void checkLogin() {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked: the trimmed phone must be exactly 11 characters, so a
        // 10-character entry is rejected.
        if (phone.length() != 11) {
            UtilVer.showToast("请输入11位手机号码");
        } else if (!UtilVer.checkStringValue(etPassword.getText().toString())) {
            UtilVer.showToast("请输入密码");
        } else {
            goLogin(phone);
        }
    }

    private void goLogin(final String phone) {
        JsonObject object = HttpVer.getBaseJsonObject();
        // The password is sent only as Md5Check.getMD5String of its trimmed text.
        object.addProperty("password", Md5Check.getMD5String(etPassword.getText().toString().trim()));
        object.addProperty("loginname", phone);
        // "0" marks a waiter login and "1" a user login.
        object.addProperty("usertype", isWaiter ? "0" : "1");

        OkGo.<String>post(HttpVer.login)
                .tag(this)
                .upJson(object.toString())
                .execute(new StringDialogCallback(this, "正在登录") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        if ("0".equals(bean.code)) {
                            loginDone(phone);
                        } else if ("2".equals(bean.code) && isWaiter) {
                            getFourData(phone);
                        } else {
                            UtilVer.showToast(bean.message);
                        }
                    }
                });
    }

    private void loginDone(String phone) {
        // Another account's identity data must not carry over.
        if (!phone.equals(SPUtils.getInstance().getString("loginname"))) {
            SPUtils.getInstance().remove("isVerified");
            SPUtils.getInstance().remove("realName");
            SPUtils.getInstance().remove("headImg");
        }
        // Stored after the check above, so the old loginname is what gets compared.
        SPUtils.getInstance().put("islogin", true);
        SPUtils.getInstance().put("loginname", phone);
        // The phone is also stored under a key for this role.
        UserInfo.getInstance().setObject(this, isWaiter ? "waitername" : "username", phone);
        if (isWaiter) {
            // A waiter continues to the waiter home; a user just returns to the screen that opened
            // login.
            startActivity(new Intent(this, WaiterMainActivity.class));
        }
        finish();
    }

    /**
     * What the org entered for this phone decides the registration form: all four items (ID
     * number, name, validity, org) or only the org.
     */
    private void getFourData(final String phone) {
        JsonObject object = HttpVer.getBaseJsonObject();
        // Only the phone is added to the base JSON to look up what the org entered.
        object.addProperty("loginname", phone);
        OkGo.<String>post(HttpVer.getFourItemsInfo)
                .tag(this)
                .upJson(object.toString())
                .execute(new StringDialogCallback(this, "正在获取信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // message is an object on success and a text otherwise
                        if (!"0".equals(gson.fromJson(response.body(), CodeBean.class).code)) {
                            UtilVer.showToast(gson.fromJson(response.body(), CodeMessageBean.class).message);
                            return;
                        }
                        FourItemsInfoBean.MessageBean info = gson.fromJson(response.body(), FourItemsInfoBean.class).message;
                        Intent intent = new Intent(Login2Activity.this, WaiterRegister2Activity.class).putExtra("phone", phone);
                        // Both ID number and name present means all four items are known, so the
                        // raw reply goes along for the form to fill in; with either one missing,
                        // only the orgid is passed.
                        if (!TextUtils.isEmpty(info.idnum) && !TextUtils.isEmpty(info.idname)) {
                            intent.putExtra("isFour", true).putExtra("info", response.body());
                        } else {
                            intent.putExtra("isFour", false).putExtra("orgid", info.orgid);
                        }
                        startActivity(intent);
                        // Finished so that going back from registration skips this login screen.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending login or lookup with the screen, so their callbacks do not open
        // screens after it is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
