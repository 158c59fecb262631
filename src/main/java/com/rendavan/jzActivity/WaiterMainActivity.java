/*
 * Home screen for a waiter login: it records the waiter user type, shows a picture banner, routes
 * each tile tap to its screen and offers logout. onCreate registers with EventBus and onDestroy
 * unregisters, so mainQuit can close the screen while it exists. goResume posts a request and
 * opens the returned address in a web view, or shows the server message in a dialog when the
 * request is refused.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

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
import com.rendavan.jzActivity.appointment.MyContractActivity;
import com.rendavan.jzActivity.question.MeasurementMainActivity;
import com.rendavan.toolss.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaiterMainActivity extends BaseActivity {

    BGABanner mBanner;
    TextView mainAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // These flags are written on each start. WaiterInfoListFragment reads "main" and sends
        // waitername because the value is not "1".
        SPUtils.getInstance().put("usertype", "0");
        UserInfo.getInstance().setObject(WaiterMainActivity.this, "main", "0");
        UserInfo.getInstance().setObject(WaiterMainActivity.this, "usertype", "waiter");
        // Each banner item is a drawable resource id, set directly on the page's ImageView.
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, Integer>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Integer model, int position) {
                itemView.setImageResource(model);
            }
        });
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.gglb1);
        list.add(R.drawable.gglb2);
        list.add(R.drawable.gglb3);
        list.add(R.drawable.gglb4);
        list.add(R.drawable.gglb5);
        list.add(R.drawable.gglb8);
        list.add(R.drawable.gglb9);
        // One empty title per image keeps the titles list the same length as the image list, seven
        // entries each.
        ArrayList<String> titles = new ArrayList<>();
        for (Integer integer : list) {
            titles.add("");
        }
        mBanner.setData(list, titles);
        // mainAddress is reused as the logout button. Nothing happens until the dialog's positive
        // button is pressed; the negative button just closes the dialog.
        mainAddress.setText("注销");
        mainAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(WaiterMainActivity.this).setTitle("提示").setMessage("是否注销当前账号").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Logout clears "main", the stored loginname and the login flag, then
                        // opens MainSelectActivity. finish removes this screen from the back stack.
                        UserInfo.getInstance().setObject(WaiterMainActivity.this, "main", "");
                        SPUtils.getInstance().put("loginname", "");
                        SPUtils.getInstance().put("islogin", false);
                        startActivity(new Intent(WaiterMainActivity.this, MainSelectActivity.class));
                        finish();
                    }
                }).show();
            }
        });
    }

    /**
     * Receives clicks from the nine views wired in the view binder and opens one screen for each.
     * The centre, contract and consultation screens get a "type" extra of "0". An id with no case
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_center:
                startActivity(new Intent(this, CenterActivity.class).putExtra("type", "0"));
                break;
            case R.id.tv_waiter_code:
                startActivity(new Intent(this, CTIDDownloadActivity.class));
                break;
            case R.id.tv_waiter_znch:
                startActivity(new Intent(this, MyContractActivity.class).putExtra("type", "0"));
                break;
            case R.id.tv_waiter_zx:
                startActivity(new Intent(this, IntelligentConsultationActivity.class).putExtra("type", "0"));

                break;
            case R.id.tv_waiter_djs:
                startActivity(new Intent(this, UploadCertificateActivity.class));
                break;
            case R.id.tv_waiter_news:
                startActivity(new Intent(this, MeasurementMainActivity.class));
                break;
            case R.id.tv_waiter_notify:
                startActivity(new Intent(this, NotifyActivity.class));
                break;
            case R.id.tv_waiter_gwzz:
                startActivity(new Intent(this, WaiterResponsibilityActivity.class));
                break;
            case R.id.tv_waiter_gzbz:
                startActivity(new Intent(this, WaiterWorkingStandardActivity.class));
                break;
        }
    }

    private void goResume() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        OkGo.<String>post(HttpVer.getWaiterResumeUrl).upJson(jsonObject.toString()).tag(this).execute(new StringDialogCallback(this, "正在获取我的简历") {
            @Override
            public void onSuccess(Response<String> response) {
                CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                // With code "0" the message field carries the address to open; otherwise it holds
                // text for the user, shown in a dialog that only dismisses itself.
                if (codeMessageBean.code.equals("0")) {
                    startActivity(new Intent(WaiterMainActivity.this, WebViewActivity.class).putExtra("url", codeMessageBean.message));
                } else {
                    new AlertDialog.Builder(WaiterMainActivity.this).setMessage(codeMessageBean.message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate; without it EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainQuit(Event event) {
        // Only events of type 1 close the screen; other types are ignored. ThreadMode.MAIN
        // delivers on the main thread, so finish is called there.
        if (event.type == 1) {
            finish();
        }
    }
}
