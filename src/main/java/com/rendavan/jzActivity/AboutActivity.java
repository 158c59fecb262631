/*
 * Shows the installed version name and checks for an update on tap. The check is a GET to
 * checkAppUpdate whose body CustomUpdateParser turns into an UpdateEntity. It ends in one of three
 * ways: a failure toast, an up-to-date toast, or a dialog whose download button passes the URL to
 * an ACTION_VIEW intent. The request is tagged with the activity and cancelled in onDestroy.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;
import com.rendavan.xupdate.CustomUpdateParser;
import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * 关于我们: the installed version and the update check (checkAppUpdate, read by
 * CustomUpdateParser). A newer version is offered for download in the browser.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 V" + getLocalVersionName());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.rl_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
    }

    private void checkUpdate() {
        OkGo.<String>get(HttpVer.checkAppUpdate)
                .tag(this)
                .execute(new StringDialogCallback(this, "正在检查更新") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UpdateEntity entity;
                        // An exception from the parser and a null result are treated alike, as a
                        // failed check.
                        try {
                            entity = new CustomUpdateParser(AboutActivity.this).parseJson(response.body());
                        } catch (Exception e) {
                            entity = null;
                        }
                        if (entity == null) {
                            UtilVer.showToast(AboutActivity.this, "检查更新失败");
                        } else if (entity.isHasUpdate()) {
                            showUpdate(entity);
                        } else {
                            UtilVer.showToast(AboutActivity.this, "已是最新版本");
                        }
                    }
                });
    }

    private void showUpdate(final UpdateEntity entity) {
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 V" + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download URL from the reply is handed to whichever app opens
                        // ACTION_VIEW links.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private String getLocalVersionName() {
        String mVersionName = "";
        try {
            // The app's own package is always installed, so the empty default is kept only if this
            // lookup throws.
            mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mVersionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending update check together with the screen.
        OkGo.getInstance().cancelTag(this);
    }
}
