/*
 * Screen where a new password is entered twice. onCreate binds the views, reads the "type" and
 * "phone" extras, and retitles the screen for any type other than "register". The register button
 * checks both fields and stores the MD5 of the password in HttpValues.reg_password. Outside
 * registration, it also posts a reset request, and the JSON reply either shows the server's
 * message or opens MainSelectActivity.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.http.HttpValues;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.Md5Check;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;

import org.json.JSONObject;
import org.json.JSONTokener;

public class SetPasswordActivity extends BaseActivity {

    private String mPhone;
    private String type = "";
    // Views are bound by SetPasswordActivity$$ViewBinder
    EditText et_password;
    EditText et_qrmm;
    TextView et_MainTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Must follow setContentView so the binder finds the views, and precede initPage, which
        // writes to et_MainTitle.
        ButterKnife.bind(this);
        initPage();

        mPhone = getIntent().getStringExtra("phone");
    }

    private void initPage() {
        UtilVer.logStr("set pass type:" + type);
        type = getIntent().getStringExtra("type");

        if (!type.equals("register")) {
            et_MainTitle.setText("重置密码");
        }
    }

    public void btnRegister() {
        // Both fields must pass the length check with a minimum of 6 before their trimmed texts
        // are compared.
        if (UtilVer.etFormatWithLength(et_password, 6) && UtilVer.etFormatWithLength(et_qrmm, 6)) {
            if (UtilVer.comStr(et_password.getText().toString().trim(), et_qrmm.getText().toString().trim())) {
                HttpValues.reg_password = Md5Check.getMD5String(UtilVer.getEtValueWithSpace(et_password));
                // For the "register" type the hash is only stored; no request is sent from this
                // screen.
                if (!type.equals("register")) {
                    getData();
                }
            } else {
                UtilVer.showToast("请确保两次输入密码一致");
            }
        } else {
            UtilVer.showToast("请确保密码不为空且长度不少于6位");
        }
    }

    private void getData() {
        JsonObject object = HttpVer.getBaseJsonObject();
        object.addProperty("password", Md5Check.getMD5String(et_password.getText().toString().trim()));
        object.addProperty("loginname", mPhone);
        // Sent as "1" when the stored usertype is "user", otherwise "0".
        object.addProperty("usertype", UserInfo.getInstance().objectForKey(this,"usertype").equals("user")?"1":"0");


        OkGo.<String>post(HttpVer.setPass)
                .tag(this)
                .upJson(object.toString())
                .execute(new StringDialogCallback(this,"正在重置密码") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parseVerResult(response.body());

                    }
                });
    }

    private void parseVerResult(String response) {
        try {

            // The reply must be a JSON object with string "code" and "message"; any other shape
            // throws and lands in the catch below.
            JSONObject json = (JSONObject) new JSONTokener(response).nextValue();

            String result = json.getString("code");
            String info = json.getString("message");

            // A code of "0" opens MainSelectActivity and closes this screen; any other code only
            // shows the server's message.
            if (!result.equals("0")) {
                UtilVer.showToast(info);
            } else {
                UtilVer.showToast(getApplicationContext(), "重置密码成功");
                startActivity(new Intent(SetPasswordActivity.this, MainSelectActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilVer.showToast("重置密码失败");
        }
    }

    public void BtnBack() {
        finish();
    }
}
