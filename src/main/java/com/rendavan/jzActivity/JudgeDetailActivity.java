/*
 * Shows one evaluation passed in by JudgeActivity and, unless its status is "0", lets the user
 * score it and send it. onCreate reads the bean and puts six rating bars and a text box either
 * into read-only display or into editable input. It also attaches a listener that keeps ratings
 * whole. The submit button checks the scores and text, posts them as JSON, and on code "0" posts a
 * MessageEvent so JudgeActivity reloads, then closes. onBackPressed, also reached from the back
 * button, asks for confirmation while the evaluation is editable.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.JudgeBean;
import com.rendavan.bean.MessageEvent;
import com.rendavan.http.HttpParams;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;

import org.greenrobot.eventbus.EventBus;

public class JudgeDetailActivity extends BaseActivity {

    /**
     * The row from the caller; its status decides every branch between display mode and edit mode.
     */
    private JudgeBean.MessageBeanX.MessageBean mMessageBean;
    private HttpParams mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_bottom_judge);
        // Reads the Parcelable under the keys JudgeActivity writes. A null bean closes the screen
        // before any view is set up, so later code can rely on it.
        mMessageBean = getIntent().getBundleExtra("bundle").getParcelable("messageBean");
        if (mMessageBean == null) {
            UtilVer.showToast(getApplicationContext(), "获取评价数据失败");
            finish();
            return;
        }

        // bottom_rating is the overall score; bottom_rating_1 to bottom_rating_5 are the five
        // category scores checked on submit.
        final RatingBar bottom_rating = (RatingBar) findViewById(R.id.bottom_rating);
        final RatingBar bottom_rating_1 = (RatingBar) findViewById(R.id.bottom_rating_1);
        final RatingBar bottom_rating_2 = (RatingBar) findViewById(R.id.bottom_rating_2);
        final RatingBar bottom_rating_3 = (RatingBar) findViewById(R.id.bottom_rating_3);
        final RatingBar bottom_rating_4 = (RatingBar) findViewById(R.id.bottom_rating_4);
        final RatingBar bottom_rating_5 = (RatingBar) findViewById(R.id.bottom_rating_5);
        final EditText bottom_edit_text_ = (EditText) findViewById(R.id.bottom_edit_text);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With status "0" the bars become indicators, the text box cannot take focus, and the
        // stored scores and text are shown.
        if (mMessageBean.status.equals("0")) {
            // 禁止点击
            bottom_rating.setIsIndicator(true);
            bottom_rating_1.setIsIndicator(true);
            bottom_rating_2.setIsIndicator(true);
            bottom_rating_3.setIsIndicator(true);
            bottom_rating_4.setIsIndicator(true);
            bottom_rating_5.setIsIndicator(true);
            bottom_edit_text_.setFocusable(false);
            bottom_edit_text_.setFocusableInTouchMode(false);
            // 设置别人评价
            bottom_rating.setRating(Float.parseFloat(mMessageBean.level.isEmpty() ? "0" : mMessageBean.level));
            // fiveLevel must hold at least five entries here, in the same order as bars 1 to 5.
            bottom_rating_1.setRating(Float.parseFloat(mMessageBean.fiveLevel.get(0).isEmpty() ? "0" : mMessageBean.fiveLevel.get(0)));
            bottom_rating_2.setRating(Float.parseFloat(mMessageBean.fiveLevel.get(1).isEmpty() ? "0" : mMessageBean.fiveLevel.get(1)));
            bottom_rating_3.setRating(Float.parseFloat(mMessageBean.fiveLevel.get(2).isEmpty() ? "0" : mMessageBean.fiveLevel.get(2)));
            bottom_rating_4.setRating(Float.parseFloat(mMessageBean.fiveLevel.get(3).isEmpty() ? "0" : mMessageBean.fiveLevel.get(3)));
            bottom_rating_5.setRating(Float.parseFloat(mMessageBean.fiveLevel.get(4).isEmpty() ? "0" : mMessageBean.fiveLevel.get(4)));
            bottom_edit_text_.setText(mMessageBean.evaluate3);
        } else {
            // In edit mode the text box takes focus at once.
            bottom_edit_text_.setFocusableInTouchMode(true);
            bottom_edit_text_.setFocusable(true);
            bottom_edit_text_.requestFocus();
        }

        RatingBar.OnRatingBarChangeListener listener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Truncates to whole stars, so a touch that yields 3.5 shows as 3, matching the
                // integer sent on submit.
                ratingBar.setRating((int) v);
            }
        };

        // One listener instance serves all six bars and acts on whichever bar reports the change.
        bottom_rating.setOnRatingBarChangeListener(listener);
        bottom_rating_1.setOnRatingBarChangeListener(listener);
        bottom_rating_2.setOnRatingBarChangeListener(listener);
        bottom_rating_3.setOnRatingBarChangeListener(listener);
        bottom_rating_4.setOnRatingBarChangeListener(listener);
        bottom_rating_5.setOnRatingBarChangeListener(listener);

        findViewById(R.id.bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In display mode the submit button only closes the screen.
                if (mMessageBean.status.equals("0")) {
                    finish();
                } else {
                    float level = bottom_rating.getRating();
                    float attitude = bottom_rating_1.getRating();
                    float civility = bottom_rating_2.getRating();
                    float health = bottom_rating_3.getRating();
                    float punctuality = bottom_rating_4.getRating();
                    float serviceSkill = bottom_rating_5.getRating();
                    String et = bottom_edit_text_.getText().toString().trim();
                    // Checks run in this order: overall rating, text, then the five categories.
                    // Only the first failure is toasted and nothing is sent. The emptiness check
                    // uses the trimmed text.
                    if (level == 0) {
                        UtilVer.showToast(getApplicationContext(), "请对服务人员作出评价");
                    } else if (et.isEmpty()) {
                        UtilVer.showToast(getApplicationContext(), "请填写评价内容");
                    } else if (attitude == 0) {
                        UtilVer.showToast(getApplicationContext(), "请对服务态度作出评价");
                    } else if (civility == 0) {
                        UtilVer.showToast(getApplicationContext(), "请对文明礼仪作出评价");
                    } else if (health == 0) {
                        UtilVer.showToast(getApplicationContext(), "请对卫生习惯作出评价");
                    } else if (punctuality == 0) {
                        UtilVer.showToast(getApplicationContext(), "请对守时守信作出评价");
                    } else if (serviceSkill == 0) {
                        UtilVer.showToast(getApplicationContext(), "请对服务技能作出评价");
                    } else {
                        // Each bar is read again and cast to int, so a rating of 4.0 is sent as
                        // "4".
                        String level_ = (int) bottom_rating.getRating() + "";
                        String attitude_ = (int) bottom_rating_1.getRating() + "";
                        String civility_ = (int) bottom_rating_2.getRating() + "";
                        String health_ = (int) bottom_rating_3.getRating() + "";
                        String punctuality_ = (int) bottom_rating_4.getRating() + "";
                        String serviceSkill_ = (int) bottom_rating_5.getRating() + "";

                        mParams = HttpParams.createHeadParams(JudgeDetailActivity.this);
                        mParams.setRecordid(mMessageBean.recordid + "");
                        mParams.setLevel(level_);
                        mParams.setEvaluate3(bottom_edit_text_.getText().toString());
                        mParams.setAttitude(attitude_);
                        mParams.setCivility(civility_);
                        mParams.setHealth(health_);
                        mParams.setPunctuality(punctuality_);
                        mParams.setServiceskill(serviceSkill_);
                        JsonObject object = HttpVer.getBaseJsonObject();
                        // recordid is turned into a string by appending "", and the text sent is
                        // trimmed, matching the emptiness check above.
                        object.addProperty("recordid", mMessageBean.recordid + "");
                        object.addProperty("level", level_);
                        object.addProperty("evaluate3", bottom_edit_text_.getText().toString().trim());
                        object.addProperty("attitude", attitude_);
                        object.addProperty("civility", civility_);
                        object.addProperty("health", health_);
                        object.addProperty("punctuality", punctuality_);
                        object.addProperty("serviceskill", serviceSkill_);
                        OkGo.<String>post(HttpVer.submitEvaluateInfo)
                                .upJson(object.toString())
                                .execute(new StringDialogCallback(JudgeDetailActivity.this, "正在提交评价") {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // An empty body counts as failure. Otherwise the server's
                                        // message is toasted whatever the code.
                                        if (response.body().isEmpty()) {
                                            UtilVer.showToast(JudgeDetailActivity.this, "提交评价失败");
                                        } else {
                                            CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                                            UtilVer.showToast(JudgeDetailActivity.this, bean.message);
                                            if (bean.code.equals("0")) {
                                                // JudgeActivity.judgeSuccess receives this event and
                                                // reloads its list, and finish then returns the user
                                                // to that list.
                                                EventBus.getDefault().post(new MessageEvent(true));
                                                finish();
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Display mode leaves at once; in edit mode a dialog asks first.
        if (mMessageBean.status.equals("0")) {
            finish();
        } else {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("评价未完成，确定要退出吗？")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton("评价", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }
}
