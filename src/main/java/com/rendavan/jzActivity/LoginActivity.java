/*
 * Password login screen for the role chosen earlier, read from the stored "usertype" value. It
 * shows a captcha image and checks the input locally. It then posts the phone number, hashed
 * password and a role code to the login endpoint. On success it saves the name for next time and
 * opens the main screen for that role. A mismatch or an incomplete form forces a fresh captcha,
 * and back always leads to MainSelectActivity.
 */
package com.rendavan.jzActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.Md5Check;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.CodeRandom;

import org.json.JSONObject;
import org.json.JSONTokener;

public class LoginActivity extends BaseActivity {
    private EditText et_yzm;
    private EditText et_userName;
    private EditText et_password;
    private Button btn_login;
    private ImageView iv_showCode;
    private Button btn_register;
    private String loginResult;
    /**
     * Lowercased text of the captcha now on screen, compared with the lowercased input, so letter
     * case never matters.
     */
    private String realCode;
    private AlertDialog.Builder alertDialog;
    ProgressDialog myDialog;
    ProgressDialog pg;
    TextView tv_mainTitle;

    private void initWidgets() {
        alertDialog = new AlertDialog.Builder(this);
        et_yzm=(EditText) findViewById(R.id.et_yzm);
        et_userName=(EditText) findViewById(R.id.et_userName);
        et_password=(EditText) findViewById(R.id.et_password);
        btn_login=(Button) findViewById(R.id.btn_login);
        iv_showCode=(ImageView) findViewById(R.id.iv_showCode);
        // The bitmap is created before getCode is read, and every refresh in this class keeps that
        // order, so realCode matches the image shown.
        iv_showCode.setImageBitmap(CodeRandom.getInstance().createBitmap());
        realCode=CodeRandom.getInstance().getCode().toLowerCase();
        iv_showCode.setOnClickListener(new BtnOnclick());

        UtilVer.logStr("验证码："+realCode);
        myDialog=new ProgressDialog(this);
        // Prefills the phone field with the name saved by the last successful login for the
        // current role.
        et_userName.setText(getLoginName());
        clearInfo();
        showTitle();
    }

    private void showTitle() {
        // Any stored usertype other than "user" gets the service-staff title.
        if (UserInfo.getInstance().objectForKey(this,"usertype").equals("user")) {
            tv_mainTitle.setText("用户");
        } else {
            tv_mainTitle.setText("服务人员");
        }
    }

    @Override
    protected void onResume() {
        // Each return to the screen wipes the password and captcha input and draws a new captcha,
        // so an earlier code cannot be reused.
        clearInfo();
        iv_showCode.setImageBitmap(CodeRandom.getInstance().createBitmap());
        realCode=CodeRandom.getInstance().getCode().toLowerCase();
        et_yzm.setText("");
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must run before initWidgets, because showTitle writes to tv_mainTitle, which
        // only the binder assigns.
        ButterKnife.bind(this);
        initWidgets();
    }

    public void loginBtn(View V){
        UtilVer.logStr("loginBtn click");
        checkLogin();
    }

    /**
     * Checks run in order: all three fields non-empty, phone length exactly 11, then captcha
     * match; goLogin runs only when all pass. Example: an empty captcha field fails the first
     * check, and the image is replaced.
     */
    private void checkLogin() {
        if (UtilVer.checkStringValue(et_userName.getText().toString()) && UtilVer.checkStringValue(et_password.getText().toString())
                && UtilVer.checkStringValue(et_yzm.getText().toString())) {
            UtilVer.logStr(et_yzm.getText().toString().toLowerCase() + "_" + realCode);

            if (UtilVer.getEtLength(et_userName) != 11) {
                UtilVer.showToast("手机号码不正确,请检查");
            } else if (!UtilVer.comStr(et_yzm.getText().toString().toLowerCase(), realCode)) {
                UtilVer.showToast("校验码输入不正确,请重新输入");
                // A wrong captcha also replaces the image, so each guess is checked against a new
                // code.
                iv_showCode.setImageBitmap(CodeRandom.getInstance().createBitmap());
                realCode = CodeRandom.getInstance().getCode().toLowerCase();
                et_yzm.setText("");
            } else {
                goLogin();
            }
        } else {
            UtilVer.showToast("请将登录信息填写完整");
            iv_showCode.setImageBitmap(CodeRandom.getInstance().createBitmap());
            realCode = CodeRandom.getInstance().getCode().toLowerCase();
            et_yzm.setText("");
        }
    }
    /**
     * Opens RegisterActivity with type "register" and closes this screen, so back from there does
     * not land here; ForgetPassword differs only in the type extra.
     */
    public void BtnRegister(View view) {
        startActivity(new Intent(this,RegisterActivity.class).putExtra("type","register"));
        finish();
    }

    private void goLogin() {
        JsonObject object = HttpVer.getBaseJsonObject();
        // The password passes through Md5Check.getMD5String before it is sent; the phone number
        // goes as typed.
        object.addProperty("password", Md5Check.getMD5String(UtilVer.getEtValue(et_password)));
        object.addProperty("loginname", UtilVer.getEtValue(et_userName));
        // Role code sent: stored "user" maps to "1", any other value to "0"; MainSelectActivity
        // stores "user" or "waiter".
        object.addProperty("usertype", UserInfo.getInstance().objectForKey(this,"usertype").equals("user")?"1":"0");

        OkGo.<String>post(HttpVer.login)
                .upJson(object.toString())
                .execute(new StringDialogCallback(LoginActivity.this, "正在登录") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parseResult(response.body());
                    }
                });
    }
    /**
     * Reads the reply as a JSON object. Code "0" means success, and any other code shows the
     * server's message field. Missing keys or a body that is not an object throw, and the catch
     * shows the generic failure toast.
     */
    private void parseResult(String result) {
        try{
            JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
            String code=jsonObject.getString("code");
            if(code.equals("0")) {
                String usertype=UserInfo.getInstance().objectForKey(this,"usertype").equals("user")?"1":"0";
                // Role "0" stores the name under waitername and role "1" under username, the same
                // keys getLoginName reads; the face flag is set for that same role.
                if(usertype.equals("0")){
                    UserInfo.getInstance().setObject(LoginActivity.this,"waitername",et_userName.getText().toString());
                    UserInfo.getInstance().setObject(LoginActivity.this,"waiterface",true);
                }else{
                    UserInfo.getInstance().setObject(LoginActivity.this,"userface",true);
                    UserInfo.getInstance().setObject(LoginActivity.this,"username",et_userName.getText().toString());
                }
                // loginname is also kept in SPUtils storage, apart from the UserInfo entries.
                SPUtils.getInstance().put("loginname", et_userName.getText().toString());

                Intent intent = UserInfo.getInstance().objectForKey( this,"usertype").equals("user")?new Intent(this, UserMainActivity.class):new Intent(this, WaiterMainActivity.class);
                startActivity(intent);
                // Finishing removes the login screen, so back from the main screen does not return
                // here.
                finish();

            }else {
                String message=jsonObject.getString("message");
                UtilVer.showToast(MyApp.getContext(),message);
            }

        }catch(Exception ex){
            ex.printStackTrace();
            UtilVer.showToast("登录失败,请稍后重试");
        }
    }

    class BtnOnclick implements View.OnClickListener{
        public void onClick(View v){
            if(v.getId()==R.id.iv_showCode){
                iv_showCode.setImageBitmap(CodeRandom.getInstance().createBitmap());
                realCode=CodeRandom.getInstance().getCode().toLowerCase();
            }
        }

    }
    private void clearInfo() {
        et_password.setText("");
        et_yzm.setText("");
    }
    private String getLoginName() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = this.getSharedPreferences("UserInfo", 0);
        // The key is picked by the same "user" test used across this class; getString returns null
        // when nothing was saved.
        String key = UserInfo.getInstance().objectForKey(this,"usertype").equals("user")?"username":"waitername";
        UtilVer.logStr("获取用户名："+sp.getString(key,null));
        return sp.getString(key,null);  //键的值
    }
    public void ForgetPassword(View view) {
        startActivity(new Intent(this, RegisterActivity.class).putExtra("type","forget"));
        finish();
    }
    public void BtnBack(){
        onBackPressed();
    }

    /**
     * Replaces the default back behaviour: it starts MainSelectActivity, which offers the role
     * buttons again, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,MainSelectActivity.class));
        finish();
    }
}
