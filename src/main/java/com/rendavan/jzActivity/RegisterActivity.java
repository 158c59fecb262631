/*
 * Runs the phone-number step shared by registration and password reset. Creation binds the views,
 * builds the countdown around the send control, and shows a consent dialog unless the screen was
 * opened for a reset. SendYzm posts the number to smsCodeSender and starts the countdown; a failed
 * send ends it early through cusFinish. regNexOnclick posts the number and code to smsVerify, and
 * parseSMSResult then routes to password setting, user identity checks, or getFourData for the
 * other account type. Some request data is also copied into static HttpValues fields.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.http.HttpValues;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.CustomTimer;

import org.json.JSONObject;
import org.json.JSONTokener;

public class RegisterActivity extends BaseActivity {

    TextView tv_sendYzm;
    TextView tv_mainTitle;
    TextView tv_title;
    TextView tv_title2;
    EditText et_phoneNum;
    EditText et_yzm;

    private String mFourItemsInfo;
    private String pageType = "";
    private String realResult = "";
    private String verSmsResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initWidgets();
        // Runs once on creation, so the consent dialog is not shown again each time the activity
        // returns to the foreground.
        initPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    //页面信息初始化
    private void initPage() {
        // The "type" extra is read once here and kept in pageType, which SendYzm and
        // parseSMSResult consult again. "forget" means reset; every other value is treated as
        // registration.
        pageType = getIntent().getStringExtra("type");
        UtilVer.logStr("pageType:" + pageType);
        if (pageType.equals("forget")) {
            tv_mainTitle.setText("重置密码");
            tv_title.setText("重置密码");
            tv_title2.setText("重新设置密码");
        } else {
            String stateName;
            // The stored usertype "user" maps to stateName "1"; any other value maps to "0".
            // SendYzm and parseSMSResult use the same mapping.
            final String usertype = UserInfo.getInstance().objectForKey(this,"usertype");
            if (usertype.equals("user")){
                stateName = "1";
            }else {
                stateName = "0";
            }
            // For stateName "0" the dialog shows the authorization text. Each line is preceded by
            // a 32dp space so that it appears indented.
            if (stateName.equals("0")){
                View view = View.inflate(this,R.layout.view_text_view,null);
                TextView textView = view.findViewById(R.id.text);
                textView.setText(new SpanUtils()
                        .appendSpace(ConvertUtils.dp2px(32))
                        .appendLine("本人自愿申请为本人建立家政服务员信用记录")
                        .appendSpace(ConvertUtils.dp2px(32))
                        .appendLine("本人承诺：")
                        .appendSpace(ConvertUtils.dp2px(32))
                        .appendLine("1.填写提供的个人信息真实无误；")
                        .appendSpace(ConvertUtils.dp2px(32))
                        .appendLine("2.有关政府部门和家政企业在遵守我国相关法律法规的前提下，有权通过相关途径查询本人以下相关信息并记入本人的家政服务员信用记录：本人身份真伪，本人在签署此授权书之日前五年内以及从事家政服务期间是否涉及盗窃案、拐卖妇女、儿童案、虐待案、故意杀人案、故意伤害案、强奸案、抢劫案、放火案、爆炸案等，本人是否为重症精神病人，本人在签署此授权书之日前三年内以及从事家政服务期间是否吸毒人员和制贩毒人员，本人基本信息（身份证号码、姓名、性别、民族、家庭住址、健康状况、教育水平等），本人的职业信息（从业经历、培训情况、培训考核情况、消费者评价和投诉情况等）；")
                        .appendSpace(ConvertUtils.dp2px(32))
                        .appendLine("3.消费者可依法查阅本人的家政服务员信用记录。")
                        .appendSpace(ConvertUtils.dp2px(32))
                        .append("此授权书仅用于建立家政服务员信用记录工作，不可另作他用。")
                        .create());
                TextView textView1 = view.findViewById(R.id.text_title);
                textView1.setText("家政服务员信用信息授权书");
                // The dialog cannot be cancelled, so one of its two buttons must close it.
                // Agreeing only dismisses it and leaves the user on this screen.
                AlertDialog mDialog = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(view)
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Refusing leaves the flow: MainSelectActivity is opened and this
                                // activity is finished.
                                startActivity(new Intent(RegisterActivity.this,MainSelectActivity.class));
                                RegisterActivity.this.finish();
                            }
                        })
                        .show();
                // The buttons are fetched after show(), because the dialog creates them only when
                // it is shown. They are then enlarged to 16.
                Button btnPositive = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btnNeutral = mDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                btnPositive.setTextSize(16);
                btnNeutral.setTextSize(16);
            }else {
                // For "user" accounts the same dialog layout carries a plain-text notice instead,
                // with identical agree and refuse behaviour.
                View view = View.inflate(this, R.layout.view_text_view, null);
                TextView textView = view.findViewById(R.id.text);
                textView.setText("您好！\n      为了让您对我们所提供的服务更加放心，通过家服诚信通APP您可以了解家政服务员的基本情况。同时，您也应遵守相应的信息保密义务：\n1、不得将所掌握的家政服务员信息随意提供给他人或其他机构；\n2、不得利用所掌握的家政服务员信息谋取私利；\n3、同意并承诺，恶意泄露所掌握的家政服务员信息，一经查实愿意承担相关法律责任。");
                TextView textView1 = view.findViewById(R.id.text_title);
                textView1.setText("用户须知");
                AlertDialog mDialog = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(view)
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(RegisterActivity.this,MainSelectActivity.class));
                                RegisterActivity.this.finish();
                            }
                        })
                        .show();
                Button btnPositive = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btnNeutral = mDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                btnPositive.setTextSize(16);
                btnNeutral.setTextSize(16);
            }

        }
    }
    //倒计时
    CustomTimer cus;
    private void initWidgets(){
        // This needs the bound tv_sendYzm, so it runs after ButterKnife.bind. cus must exist
        // before SendYzm, cusFinish or onDestroy touch it.
        cus = new CustomTimer(this,tv_sendYzm,60000,1000);
    }
    //点击 发送 验证码
    public void SendYzm(View view){
        // Only an 11-character trimmed number passes.
        if (!UtilVer.checkStringValue(et_phoneNum.getText().toString().trim())||et_phoneNum.getText().toString().trim().length() != 11){
            // An empty or whitespace-only entry, or any trimmed length other than 11, stops here,
            // before the countdown or any request. For example, 11 digits followed by a space trim
            // to 11 and pass.
            UtilVer.showToast("请填写正确手机号码");
            return;
        }
        // The countdown starts before the request is sent, so repeated taps during a slow response
        // still see it running.
        cus.start();
        // These static fields keep the request data for use elsewhere. reg_phoneNum stores the
        // untrimmed text, while the request body below uses the trimmed number.
        HttpValues.reg_sms = "1";
        HttpValues.reg_phoneNum = et_phoneNum.getText().toString();
        HttpValues.reg_reqtype = pageType.equals("forget") ? "reset":"register";
        HttpValues.reg_usertype = (UserInfo.getInstance().objectForKey(RegisterActivity.this,"usertype")).equals("user") ? "1":"0";
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("phone",et_phoneNum.getText().toString().trim());
        jsonObject.addProperty("smstype","1");
        jsonObject.addProperty("reqtype", pageType.equals("forget") ? "reset":"register");
        jsonObject.addProperty("usertype",(UserInfo.getInstance().objectForKey(RegisterActivity.this,"usertype")).equals("user") ? "1":"0");
        // The request is tagged with this activity so that onDestroy can cancel it. Success goes
        // to parseVerResult; a network error only ends the countdown early.
        OkGo.<String>post(HttpVer.smsCodeSender).upJson(jsonObject.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                parseVerResult(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cusFinish();
            }
        });

    }

    //验证结果 处理
    private void parseSMSResult(String json) {
        // Handles the smsVerify reply. Malformed JSON, a non-object value, or a missing code or
        // message key throws, and is only printed, so the user stays on this screen with no
        // message. A non-zero code shows the server message and clears the entered code.
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();

            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");

            if (!code.equals("0")) {
                UtilVer.showToast(message);
                et_yzm.setText("");
            } else {
                UtilVer.logStr("  pageType =  " + pageType);
                if (pageType.equals("forget")) {
                    // In reset mode the trimmed-or-not phone text goes to SetPasswordActivity, and
                    // this screen closes before the usertype branch is reached.
                    Intent intent = new Intent(RegisterActivity.this, SetPasswordActivity.class);
                    intent.putExtra("phone", et_phoneNum.getText().toString());
                    intent.putExtra("type", "forget");
                    startActivity(intent);
                    finish();
                    return;
                }
                final String usertype = UserInfo.getInstance().objectForKey(this,"usertype");
                String stateName;
                if (usertype.equals("user")){
                    stateName = "1";
                }else {
                    stateName = "0";
                }

                // Accounts other than "user" need their server-side details first, so getFourData
                // decides the next screen. "user" accounts go straight to UserIDVerbActivity.
                if (stateName.equals("0")){
                    getFourData();
                }else {
                    Intent intent = new Intent(this, UserIDVerbActivity.class);
                    intent.putExtra("phone",et_phoneNum.getText().toString());
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the reply to sending the code. Focus moves to the code field whatever the result, so
     * a non-zero code only adds the toast and stops the countdown so the user can resend.
     */
    private void parseVerResult(String json) {
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();

            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");

            et_phoneNum.clearFocus();
            et_yzm.requestFocus();
            if (!code.equals("0")) {
                UtilVer.showToast(message);
                cusFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击下一步
    public void regNexOnclick() {
        // The number must pass etFormat and trim to exactly 11 characters, and the code field must
        // pass etFormat too. Otherwise nothing is sent and one combined error toast appears.
        if (UtilVer.etFormat(et_phoneNum) && et_phoneNum.getText().toString().trim().length() == 11 && UtilVer.etFormat(et_yzm)) {
            HttpValues.reg_phoneNum = et_phoneNum.getText().toString();
            HttpValues.reg_yzm = et_yzm.getText().toString();
            JsonObject jsonObject = HttpVer.getBaseJsonObject();
            jsonObject.addProperty("phone", et_phoneNum.getText().toString());
            jsonObject.addProperty("verifycode", et_yzm.getText().toString());
            // This request is not tagged, so onDestroy's cancelTag does not stop it. The
            // StringDialogCallback shows the "正在发送" text while it runs.
            OkGo.<String>post(HttpVer.smsVerify)
                    .upJson(jsonObject.toString())
                    .execute(new StringDialogCallback(this, "正在发送") {
                        @Override
                        public void onSuccess(Response<String> response) {
                                parseSMSResult(response.body());
                        }
                    });
        } else {
            UtilVer.showToast("手机号码或者验证码填写有误,请检查");
        }
    }
    //倒计时结束
    private void cusFinish(){
        // onFinish is called directly rather than waiting for the timer to expire, and cancel
        // follows so the timer does not tick again afterwards.
        cus.onFinish();
        cus.cancel();
    }

    //返回
    public void BtnBack(){
        // The back button shares onBackPressed's routing rather than the default back behaviour.
        onBackPressed();
    }

    /**
     * The reply is parsed twice. CodeBean is read first for the code, and CodeMessageBean is read
     * only on a non-zero code to get the message. On code "0" the whole raw body is passed on as
     * the "info" extra together with the phone text, and this screen closes.
     */
    private void getFourData(){
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("loginname",et_phoneNum.getText().toString());
        OkGo.<String>post(HttpVer.getFourItemsInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringDialogCallback(this,"正在获取信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        CodeBean codeBean = gson.fromJson(response.body(), CodeBean.class);
                        if (!codeBean.code.equals("0")){
                            CodeMessageBean codeMessageBean = gson.fromJson(response.body(), CodeMessageBean.class);
                            UtilVer.showToast(codeMessageBean.message);
                            return;
                        }
                        Intent intent = new Intent(RegisterActivity.this,WaiterRegisterActivity.class);
                        intent.putExtra("info",response.body());
                        intent.putExtra("phone",et_phoneNum.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and cancels any pending request tagged with this activity, from
        // SendYzm or getFourData, so their callbacks do not reach views of a destroyed screen.
        cus.cancel();
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Back always returns to MainSelectActivity and finishes this screen, instead of returning to
     * whatever screen opened it.
     */
    @Override
    public void onBackPressed() {
        //返回首页
        startActivity(new Intent(this,MainSelectActivity.class));
        finish();
    }
}
