/*
 * Shows the user's points for the current month, counted as the number of entries in the signInfo
 * map that getSignDetailInfo returns for this user and month. onCreate wires the back button and
 * sends the request at once. The request is tagged with the activity, so onDestroy can cancel it
 * and a late reply does not reach views that are already gone.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * 我的积分: one point per signed day of this month, as getSignDetailInfo reports them.
 */
public class MyFractionActivity extends BaseActivity {

    private TextView tvFraction;
    private TextView tvSignDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fraction);
        tvFraction = (TextView) findViewById(R.id.tv_fraction);
        tvSignDays = (TextView) findViewById(R.id.tv_sign_days);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSignDetail();
    }

    /**
     * The body carries the stored loginname as userid and the current month formatted as
     * "yyyy-MM". The reply is parsed twice: first with Gson into CodeBean, only to check the
     * result code, then with fastjson to reach the untyped signInfo map.
     */
    private void getSignDetail() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("month", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Calendar.getInstance().getTime()));
        OkGo.<String>post(HttpVer.getSignDetailInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringDialogCallback(this, "正在获取积分") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any code other than "0" shows a toast and leaves both text views
                        // unchanged.
                        if (!"0".equals(new Gson().fromJson(response.body(), CodeBean.class).code)) {
                            UtilVer.showToast(MyFractionActivity.this, "获取积分失败");
                            return;
                        }
                        JSONObject json = JSON.parseObject(response.body());
                        Map signInfo = (Map) json.getJSONObject("message").get("signInfo");
                        // The score and the day count are the same number. For example, a signInfo
                        // map with 5 entries shows "5" and "本月已签到 5 天".
                        tvFraction.setText(String.valueOf(signInfo.size()));
                        tvSignDays.setText("本月已签到 " + signInfo.size() + " 天");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any reply still pending for this screen.
        OkGo.getInstance().cancelTag(this);
    }
}
