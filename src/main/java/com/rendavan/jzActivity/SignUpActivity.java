/*
 * Shows this month's sign calendar and the continuous-sign count, and lets the user sign today or
 * undo today's sign. loadSignInfo sends two separate requests: getSignDayInfo fills in the
 * continuous count and todayUuid, and getSignDetailInfo fills in signedDays. The calendar grid and
 * the button label are both drawn from signedDays. The button chooses between deleteSign and
 * putSign from signedDays, and both reload everything once the server replies. Undoing needs
 * todayUuid, so it depends on the getSignDayInfo reply having arrived.
 */
package com.rendavan.jzActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.SignDayBean;
import com.rendavan.bean.SignUpBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 签到: the continuous-sign count and this month's signed days. MyFragment has already posted
 * today's sign; here it can be undone (deleteSign) and made again.
 */
public class SignUpActivity extends BaseActivity {

    private TextView tvContinuous;
    private Button btnSign;
    private ArrayAdapter<String> dayAdapter;
    /**
     * Grid cells in display order: a blank string for each leading empty slot, then "1" through
     * the last day of the month.
     */
    private final List<String> cells = new ArrayList<>();
    /**
     * Day numbers of the current month the server reports as signed. Only getMonthSign replaces
     * them.
     */
    private final Set<Integer> signedDays = new HashSet<>();
    /**
     * Read once in onCreate, together with month, before the calendar is moved to the 1st.
     */
    private int today;
    private String month;
    /** uuid of today's sign record, when getSignDayInfo lists it. */
    private String todayUuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        tvContinuous = (TextView) findViewById(R.id.tv_continuous_sign);
        btnSign = (Button) findViewById(R.id.btn_sign);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // today and month must be read before the set call below moves the calendar to day 1.
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
        ((TextView) findViewById(R.id.tv_month)).setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(calendar.getTime()));

        // blank cells up to the weekday of the 1st, then the days
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so one blank is added for each weekday before the 1st. For
        // example, a month starting on a Wednesday (DAY_OF_WEEK 4) gets three blanks, for i = 1, 2
        // and 3.
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
        }
        // getActualMaximum gives this month's real length, from 28 to 31 days.
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            cells.add(String.valueOf(d));
        }
        dayAdapter = new ArrayAdapter<String>(this, R.layout.item_sign_day, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                String day = cells.get(position);
                // Blank cells are never marked, which also keeps parseInt away from an empty
                // string.
                boolean signed = !day.isEmpty() && signedDays.contains(Integer.parseInt(day));
                view.setBackgroundColor(signed ? getResources().getColor(R.color.jn_red) : Color.TRANSPARENT);
                view.setTextColor(signed ? Color.WHITE : getResources().getColor(R.color.colorImportantTextBlack));
                return view;
            }
        };
        ((GridView) findViewById(R.id.grid_sign_days)).setAdapter(dayAdapter);

        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What the tap does depends on whether today is in signedDays, so before
                // getMonthSign has replied it always tries putSign.
                if (signedDays.contains(today)) {
                    deleteSign();
                } else {
                    putSign();
                }
            }
        });
        loadSignInfo();
    }

    private void loadSignInfo() {
        // The two requests are independent and may finish in either order. Each updates only its
        // own part of the screen.
        getContinuousSign();
        getMonthSign();
    }

    private void getContinuousSign() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getSignDayInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // A non-zero code returns without a toast and leaves todayUuid as it was.
                        if (!"0".equals(gson.fromJson(response.body(), CodeBean.class).code)) {
                            return;
                        }
                        // The same body is parsed three times: CodeBean for the code, SignDayBean
                        // for the count, and SignUpBean for the records.
                        SignDayBean dayBean = gson.fromJson(response.body(), SignDayBean.class);
                        tvContinuous.setText("已连续签到 " + dayBean.message.continuousSignCount + " 天");
                        // the recent sign records, today's among them
                        SignUpBean recordBean = gson.fromJson(response.body(), SignUpBean.class);
                        todayUuid = "";
                        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
                        if (recordBean.message.signInfo != null) {
                            for (SignUpBean.MessageBean.SignInfoListBean record : recordBean.message.signInfo) {
                                // A record counts as today's when its signdate starts with today's
                                // date in "yyyy-MM-dd" form. If several match, the last one's uuid
                                // is kept. If none match, todayUuid stays empty.
                                if (record.signdate != null && record.signdate.startsWith(date)) {
                                    todayUuid = record.uuid;
                                }
                            }
                        }
                    }
                });
    }

    private void getMonthSign() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("month", month);
        OkGo.<String>post(HttpVer.getSignDetailInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!"0".equals(new Gson().fromJson(response.body(), CodeBean.class).code)) {
                            UtilVer.showToast(SignUpActivity.this, "获取签到信息失败");
                            return;
                        }
                        // keys are the signed days as "_DD"
                        JSONObject json = JSON.parseObject(response.body());
                        Map signInfo = (Map) json.getJSONObject("message").get("signInfo");
                        signedDays.clear();
                        for (Object key : signInfo.keySet()) {
                            // substring(1) drops the leading underscore. For example, the key
                            // "_05" becomes parseInt("05"), which is 5.
                            signedDays.add(Integer.parseInt(((String) key).substring(1)));
                        }
                        dayAdapter.notifyDataSetChanged();
                        // The label follows the same test that the click handler uses to choose
                        // what to do.
                        btnSign.setText(signedDays.contains(today) ? "撤销今日签到" : "签到");
                    }
                });
    }

    private void putSign() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        // The body carries the user, typeid "0" and an empty action.
        jsonObject.addProperty("typeid", "0");
        jsonObject.addProperty("action", "");
        OkGo.<String>post(HttpVer.getSignRecordInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringDialogCallback(this, "正在签到") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        if ("0".equals(bean.code)) {
                            UtilVer.showToast(SignUpActivity.this, "签到成功");
                        } else {
                            UtilVer.showToast(SignUpActivity.this, TextUtils.isEmpty(bean.message) ? "签到失败" : bean.message);
                        }
                        // Reloads after both success and failure, so the calendar and the button
                        // show the server's current state.
                        loadSignInfo();
                    }
                });
    }

    private void deleteSign() {
        // With no uuid known yet there is nothing to delete. Instead it asks for the records
        // again, so a later tap can succeed.
        if (TextUtils.isEmpty(todayUuid)) {
            UtilVer.showToast(SignUpActivity.this, "正在获取签到信息，请稍后再试");
            getContinuousSign();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("uuid", todayUuid);
        OkGo.<String>post(HttpVer.deleteSign)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringDialogCallback(this, "正在撤销签到") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        UtilVer.showToast(SignUpActivity.this, "0".equals(bean.code) ? "已撤销今日签到" : bean.message);
                        loadSignInfo();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
