/*
 * Registers a user with identity data and a face image. The next button runs getData, which
 * validates the form, then asks the dispatcher for camera and storage permission before onNeeds
 * starts the liveness activity. onActivityResult compresses the returned image to Base64 in
 * ProcessValues.pic and posts a MessageEvent. onMessageEvent then fetches a stream number, and
 * runNext posts the registration. parseVerResult shows the server error, or stores login data and
 * opens MainSelectActivity. The form values sit in fields from getData until runNext, and the
 * phone comes from the launching intent.
 */
package com.rendavan.jzActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.MessageEvent;
import com.rendavan.bean.StreamNumberBean;
import com.rendavan.http.HttpValues;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.Md5Check;
import com.rendavan.toolss.ProcessValues;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;
import com.rendavan.toolss.Utilss;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UserIDVerbActivity extends BaseActivity {

    /**
     * Package-visible so the generated ViewBinder can assign them.
     */
    EditText etUserId2;
    EditText etUserName;
    EditText etUserPassword;
    EditText etUserQrmm;

    /**
     * Read from the "phone" intent extra and sent as loginname.
     */
    private String mPhone;
    private String mUserID;
    private String mUserName;
    private String mUserPwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_id_verb);
        ButterKnife.bind(this);
        // Registered so onMessageEvent receives the event this activity posts from
        // onActivityResult; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mPhone = getIntent().getStringExtra("phone");

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                getData();
                break;
        }
    }

    private void getData() {

        // Stored in fields because runNext reads them only after the liveness capture and a
        // network call.
        mUserID = etUserId2.getText().toString();
        mUserName = etUserName.getText().toString();
        mUserPwd = etUserPassword.getText().toString();
        String mUserPwd2 = etUserQrmm.getText().toString();

        // Checks run in order and the first failure shows its toast and stops: an 18-digit ID card
        // check, the name, a password of at least 6 characters, then a matching confirmation.
        if (!UtilVer.isValidate18Idcard(mUserID)) {
            UtilVer.showToast(this, getResources().getString(R.string.user_verb_id_erro));
            return;
        }

        if (!UtilVer.checkStringValue(mUserName)) {
            UtilVer.showToast(this, getResources().getString(R.string.user_verb_name_erro));
            return;
        }

        // e.g. a password "12345" has length 5 < 6 and gets the password error.
        if (!UtilVer.checkStringValue(mUserPwd) || mUserPwd.length() < 6) {
            UtilVer.showToast(this, getResources().getString(R.string.user_verb_pwd_erro));
            return;
        }

        if (!(UtilVer.checkStringValue(mUserPwd2)) || !mUserPwd.equals(mUserPwd2)) {
            UtilVer.showToast(this, getResources().getString(R.string.user_verb_pwd2_erro));
            return;
        }

        // Reached only when every check passes; the liveness capture starts from onNeeds.
        UserIDVerbActivityPermissionsDispatcher.onNeedsWithPermissionCheck(this);
    }


    /**
     * Builds the registration body on the shared base object and posts it; the password is sent as
     * its MD5 hash, never as typed.
     */
    private void runNext(String streamnumber) {

        JsonObject secpassword = HttpVer.getBaseJsonObject();
        secpassword.addProperty("streamNumber", streamnumber);
        secpassword.addProperty("password", Md5Check.getMD5String(mUserPwd));
        secpassword.addProperty("idnum", mUserID);
        secpassword.addProperty("idname", mUserName);
        // Static value set in onActivityResult before the event that leads here was posted.
        secpassword.addProperty("picture", ProcessValues.pic);
        secpassword.addProperty("usertype", "1");
        secpassword.addProperty("loginname", mPhone);

        PostRequest<String> postRequest = OkGo.<String>post(HttpVer.registerByCopy)
                .upJson(secpassword.toString());
        postRequest.execute(new StringDialogCallback(UserIDVerbActivity.this, "正在注册") {
            @Override
            public void onSuccess(Response<String> response) {

                // Only the success callback is overridden; the body is parsed by parseVerResult.
                UserIDVerbActivity.this.parseVerResult(response.body());

            }
        });
    }

    /**
     * Code "0" means success; any other code shows the server's message. Any parse exception is
     * only printed, with no message to the user.
     */
    private void parseVerResult(String result) {
        try {
            JSONTokener jsonTokener = new JSONTokener(result);
            JSONObject resp = (JSONObject) jsonTokener.nextValue();

            String code = resp.getString("code");
            String errerstr = resp.getString("message");


            if (!code.equals("0")) {

                // The "message" field holds JSON text itself, so Gson decodes it again to reach
                // its message field.
                alertText(UserIDVerbActivity.this, new Gson().fromJson(errerstr, CodeMessageBean.class).message);
            } else {
                UtilVer.showToast(getApplicationContext(), "注册成功");

                // Stores HttpValues.reg_phoneNum as the username, not mPhone, and flags that a
                // face image was registered.
                UserInfo.getInstance().setObject(this, "username", HttpValues.reg_phoneNum);
                UserInfo.getInstance().setObject(this, "userface", true);
                Intent intent = new Intent(this, MainSelectActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接受到分发的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events with success false are ignored.
        if (event.success) {
            JsonObject secpassword = HttpVer.getBaseJsonObject();

            PostRequest<String> postRequest = OkGo.<String>post(HttpVer.genseq)
                    .upJson(secpassword.toString());
            postRequest.execute(new StringDialogCallback(UserIDVerbActivity.this, "正在注册") {
                @Override
                public void onSuccess(Response<String> response) {

                    // The body is decoded twice: CodeBean for the code, then StreamNumberBean to
                    // read message.streamNumber, and both must report "0".
                    CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);

                    if (codeBean.code.equals("0")) {
                        StreamNumberBean streamNumberBean = new Gson().fromJson(response.body(), StreamNumberBean.class);

                        if (streamNumberBean.code.equals("0")) {
                            // The stream number is kept in HttpValues and passed straight on to
                            // the registration call.
                            HttpValues.reg_streamNumber = streamNumberBean.message.streamNumber;
                            UserIDVerbActivity.this.runNext(streamNumberBean.message.streamNumber);
                        } else {

                            UtilVer.showToast(UserIDVerbActivity.this.getApplicationContext(),
                                    "获取序列号失败，请重试");
                        }
                    } else {

                        UtilVer.showToast(UserIDVerbActivity.this.getApplicationContext(),
                                "获取序列号失败，请重试");
                    }

                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back, both the key and btn_back, always opens MainSelectActivity and closes this screen
        // rather than returning to the previous one.
        Intent intent = new Intent(this, MainSelectActivity.class);
        startActivity(intent);
        finish();
    }

    //拍照结果返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            // The non-OK result code is passed to the inherited showErrorMessage.
            showErrorMessage(resultCode);
        } else {
            // The liveness activity leaves the captured image in a static holder rather than in
            // the result intent.
            byte[] imgData = SilentLivenessImageHolder.getImageData();
            // A null or empty image leaves the flow here; no event is posted, so registration does
            // not continue.
            if (imgData != null && imgData.length > 0) {

                Bitmap b01 = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                b01 = SSUtil.compressImage(b01, 30);
                byte[] bytes = Utilss.Bitmap2Bytes(b01);
                // NO_WRAP keeps the Base64 text free of line breaks so it fits in one JSON string
                // value.
                ProcessValues.pic = Base64.encodeToString(bytes, Base64.NO_WRAP);

                MessageEvent messageEvent = new MessageEvent(true);

                // Posted from the main thread to a MAIN-mode subscriber, so onMessageEvent runs at
                // once on this thread.
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    public void onNeeds() {
        Log.e("onNeeds", "onNeeds");
        Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
        Intent silentActivity = new Intent(UserIDVerbActivity.this, SilentLivenessActivity.class);
        // Request code 0 is never checked; onActivityResult treats any result as a liveness
        // result.
        startActivityForResult(silentActivity, 0);
    }

    public void onDenied() {
        Log.e("onDenied", "onDenied");
    }

    /**
     * Runs when access was refused and no rationale is due; the dialog lists both camera and
     * storage and offers the app settings page.
     */
    public void onNever() {
        Log.e("onNever", "onNever");


        new AlertDialog.Builder(UserIDVerbActivity.this)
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards grant results to the dispatcher, which acts only on its own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        UserIDVerbActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
