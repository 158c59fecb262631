/*
 * Logs a waiter or a user in by face. A liveness check captures a photo, which is compressed,
 * Base64-encoded and sent with the stored login name and user type to the face-login endpoint. The
 * login button first runs a camera and storage permission check through
 * FaceLoginActivityPermissionsDispatcher, which calls onNeeds, onDenied or onNever. onNeeds opens
 * the liveness screen; its result arrives in onActivityResult, which stores the encoded photo in
 * ProcessValues.pic and posts a MessageEvent that onMessageEvent receives on the main thread
 * before it sends the request. On success the main screen for the stored user type opens; the
 * other actions lead to the selection or register screens.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.MessageEvent;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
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

public class FaceLoginActivity extends BaseActivity {

    TextView tvMainTitle;
    ImageView ivLoginFace;
    Button btnLoginCut;
    Button btnLogin;
    TextView tvRegister;
    TextView tvForget;
    RelativeLayout btnBack;

    /**
     * mUser is the type from the intent ("0" selects the waiter account, "1" the user account) and
     * is also sent as usertype; mPhone is the stored login name for that type.
     */
    private String mUser, mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_login);
        ButterKnife.bind(this);
        // Registering here is what lets the event posted in onActivityResult reach onMessageEvent;
        // it is undone in onDestroy.
        EventBus.getDefault().register(this);

        String imgPath = getIntent().getStringExtra("image");
        mUser = getIntent().getStringExtra("user");

        // The "user" extra must be set, because a switch on a null String throws
        // NullPointerException. Any value other than "0" or "1" leaves mPhone null and the title
        // as laid out.
        switch (mUser) {
            case "0":
                mPhone = UserInfo.getInstance().objectForKey(this, "waitername");
                tvMainTitle.setText("服务人员");
                break;
            case "1":
                mPhone = UserInfo.getInstance().objectForKey(this, "username");
                tvMainTitle.setText("用户");
                break;
        }

        // The "image" extra holds Base64 data, which getPhotoBitmap decodes into the preview
        // bitmap.
        ivLoginFace.setImageBitmap(getPhotoBitmap(imgPath));

        //切换
        btnLoginCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns off the stored face-login flag ("waiterface" or "userface") for this type
                // before going to the selection screen.
                if (mUser.equals("0")) {
                    UserInfo.getInstance().setObject(FaceLoginActivity.this, "waiterface", false);
                } else if (mUser.equals("1")) {
                    UserInfo.getInstance().setObject(FaceLoginActivity.this, "userface", false);
                }
                startActivity(new Intent(FaceLoginActivity.this, MainSelectActivity.class));
                finish();
            }
        });

        //开始识别
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs onNeeds at once if both permissions are held; otherwise it asks for them
                // and continues in onRequestPermissionsResult.
                FaceLoginActivityPermissionsDispatcher.onNeedsWithPermissionCheck(FaceLoginActivity.this);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so it opens the selection screen
                // rather than just closing this one.
                onBackPressed();
            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links finish this screen, so it is no longer on the back stack behind the
                // register screen.
                startActivity(new Intent(FaceLoginActivity.this, RegisterActivity.class).putExtra("type", "forget"));
                finish();
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaceLoginActivity.this, RegisterActivity.class).putExtra("type", "register"));
                finish();
            }
        });
    }

    /**
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException. Bytes that decode but
     * are not an image give a null bitmap, which clears the image view when set.
     */
    public Bitmap getPhotoBitmap(String base64Photo) {
        byte[] bitmapArray;
        bitmapArray = Base64.decode(base64Photo, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only a successful capture triggers a login; ProcessValues.pic must already hold the
        // encoded photo, which onActivityResult sets just before posting the event.
        if (event.success) {
            JsonObject jsonObject = HttpVer.getBaseJsonObject();
            jsonObject.addProperty("picture", ProcessValues.pic);
            jsonObject.addProperty("loginname", mPhone);
            jsonObject.addProperty("usertype", mUser);
            // The callback is built with this activity and a loading text, and only onSuccess is
            // overridden; the request is tagged with this activity.
            OkGo.<String>post(HttpVer.loginByFace)
                    .upJson(jsonObject.toString())
                    .tag(this)
                    .execute(new StringDialogCallback(this, "正在登录") {
                        @Override
                        public void onSuccess(Response<String> response) {
                            parseVerResult(response.body());
                        }
                    });
        }
    }

    private void parseVerResult(String result) {
        UtilVer.logStr("login" + result);
        CodeMessageBean loginRoot = new Gson().fromJson(result, CodeMessageBean.class);
        // Only code "0" counts as success. The next screen depends on the stored "usertype" value,
        // not on mUser: "user" opens UserMainActivity and any other value opens
        // WaiterMainActivity. A failure shows the server message and stays on this screen.
        if (loginRoot.code.equals("0")) {
            startActivity(UserInfo.getInstance().objectForKey(this, "usertype").equals("user") ? new Intent(getApplicationContext(), UserMainActivity.class) : new Intent(getApplicationContext(), WaiterMainActivity.class));
            finish();
        } else {
            UtilVer.showToast(this, loginRoot.message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the selection screen, and this screen is finished so it is not left
        // underneath.
        startActivity(new Intent(this, MainSelectActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so every result is treated as the liveness screen's; a
        // result code other than RESULT_OK goes to showErrorMessage.
        if (resultCode != RESULT_OK) {
            showErrorMessage(resultCode);
        } else {
            // The captured image is read from the static holder, not from the result intent; a
            // missing or empty image does nothing, so no login is attempted.
            byte[] imageData = SilentLivenessImageHolder.getImageData();
            if (null != imageData && imageData.length > 0) {
                Bitmap bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                // The bitmap is compressed with 30 before encoding; NO_WRAP keeps the Base64 text
                // on one line for the JSON field.
                bm = SSUtil.compressImage(bm, 30);
                ProcessValues.pic = android.util.Base64.encodeToString(Utilss.Bitmap2Bytes(bm), Base64.NO_WRAP);
                // Posting the event, instead of calling the login directly, hands the work to
                // onMessageEvent on the main thread.
                EventBus.getDefault().post(new MessageEvent(true));
            }
        }
    }


    public void onNeeds() {
        //授权成功
        Log.e("onNeeds", "onNeeds");
        Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
        // Starts the liveness screen with request code 0; onActivityResult does not check this
        // code.
        startActivityForResult(new Intent(FaceLoginActivity.this, SilentLivenessActivity.class), 0);
    }

    public void onDenied() {//在权限弹框中，选择”禁止“后，会进入这个回掉方法，表示此权限已禁止。
        Log.e("onDenied", "onDenied");
    }

    public void onNever() {//在权限弹框中，选择”禁止“，并且选择”不再提示“后，进入这个回调方法，这个当然也只能表示此权限已禁止。
        Log.e("onNever", "onNever");
        // The dialog cannot be dismissed with back or by tapping outside it, so the user must
        // either open this app's settings page or cancel.
        new android.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在设置-应用-家服诚信通-权限管理中开启以下权限:\n" +
                        "- 相机\n" + "- 存储空间\n" + "否则无法正常使用该功能。")
                .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 打开系统设置中本应用的详情页面
                        Intent intent = new Intent();
                        // NEW_TASK opens the system details page for this package in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消并关闭Dialog弹窗
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required; without it the dispatcher never learns the outcome, and none of
        // onNeeds, onDenied or onNever runs after a request.
        FaceLoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
