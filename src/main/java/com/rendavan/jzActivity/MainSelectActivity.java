/*
 * Entry screen where a role or login method is picked. The role buttons store the choice in three
 * places that later screens read: SPUtils "usertype" as "1"/"0", UserInfo "main" as "1"/"0", and
 * UserInfo "usertype" as "user"/"waiter". Face login asks the server for the stored photo of the
 * last saved name for that role. It passes the photo and role code on to FaceLoginActivity, and
 * any failure falls back to the password LoginActivity.
 */
package com.rendavan.jzActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.AgreementDialog;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;

import java.util.List;

public class MainSelectActivity extends Activity {
    /**
     * Role code "1" or "0" set by the role buttons; it is null until one is tapped on this screen
     * instance.
     */
    private String user;
    public interface PermissionListener {

        void onGranted();

        void onDenied(List<String> deniedPermission);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature is rejected once content
        // has been set.
        fitScreen();
        setContentView(R.layout.activity_mainselect);
        TextView ysqx= (TextView) findViewById(R.id.ysqx);
        ysqx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        ysqx.getPaint().setAntiAlias(true);
        ysqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(MainSelectActivity.this,PrivacyActivity.class));
            }
        });

        // The agreement dialog opens while the first-enter flag is unset or false.
        if (!SPUtils.getInstance().getBoolean("SP_IS_FIRST_ENTER_APP", false)) {
            AgreementDialog.startDialog(this);
        }
    }





    /**
     * The user and waiter buttons differ only in the stored codes and the next screen:
     * UserActivity for users, Login2Activity for waiters.
     */
    public void BtnUserMain(View view) {
        user = "1";
        SPUtils.getInstance().put("usertype",user);
        UserInfo.getInstance().setObject(this,"main","1");
        UserInfo.getInstance().setObject(this,"usertype","user");
        startActivity(new Intent(MainSelectActivity.this,UserActivity.class));
    }

    public void BtnWaiterMain(View view) {
        user = "0";
        SPUtils.getInstance().put("usertype",user);
        UserInfo.getInstance().setObject(this,"main","0");
        UserInfo.getInstance().setObject(this,"usertype","waiter");
        startActivity(new Intent(MainSelectActivity.this,Login2Activity.class));
    }
    public void BtnLogin(View view) {
        gotoLogin();
    }

    public void BtnFaceLogin(View view) {
        // the role chosen last time, when no role button was tapped on this screen
        if (user == null) user = UserInfo.getInstance().objectForKey(this, "main");
        gotoFaceLogin();
    }

    private void gotoLogin() {
        startActivity(new Intent(this,LoginActivity.class));
    }
    private void gotoFaceLogin() {
        JsonObject object = HttpVer.getBaseJsonObject();
        // The name sent is the one saved by the last successful password login for the role;
        // "waiter" selects waitername, and any other value selects username with code "1".
        object.addProperty("loginname", UserInfo.getInstance().objectForKey(MainSelectActivity.this,"usertype").equals("waiter")?UserInfo.getInstance().objectForKey(MainSelectActivity.this,"waitername"):
                UserInfo.getInstance().objectForKey(MainSelectActivity.this,"username"));
        object.addProperty("usertype",UserInfo.getInstance().objectForKey(MainSelectActivity.this,"usertype").equals("waiter")?"0":"1");

        // Tagged with this activity; only the success and error paths are handled here.
        OkGo.<String>post(HttpVer.getPhoto)
                .tag(this)
                .upJson(object.toString())
                .execute(new StringDialogCallback(MainSelectActivity.this, "正在获取登录信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parseVerResult(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Calling super first keeps the callback's own error handling before the
                        // switch to password login.
                        super.onError(response);
                        gotoLogin();
                    }
                });
    }
    private void parseVerResult(String result) {

        // On success the message field carries the image data, passed on unchanged as the "image"
        // extra; this screen finishes only on that path.
        CodeMessageBean codeMessageBean = new Gson().fromJson(result, CodeMessageBean.class);
        if(codeMessageBean.code.equals("0")){
            Intent intent = new Intent(MainSelectActivity.this,FaceLoginActivity.class);
            intent.putExtra("image",codeMessageBean.message);
            intent.putExtra("user", user);
            startActivity(intent);
            finish();
        }else{
            UtilVer.showToast(getApplicationContext(),"获取登录信息失败");
            gotoLogin();
        }
    }




    /**
     * 全屏,隐藏
     */
    private void fitScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
