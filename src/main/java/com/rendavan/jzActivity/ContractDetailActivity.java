/*
 * Collects a rating for one contract, made of five star scores and a written remark, and posts it
 * to the server for the contract id passed in the intent. onCreate finds the views, limits the
 * ratings to whole stars and wires up the submit button, which checks the input, builds the JSON
 * body and sends it. On a success code it reopens the contract list with the same user type and
 * finishes; otherwise it shows the server message and stays. Leaving by the on-screen back button
 * or the system back key goes through the confirmation in onBackPressed.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.http.HttpParams;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;

public class ContractDetailActivity extends BaseActivity {

    private RatingBar ratingBar1;
    private RatingBar ratingBar2;
    private RatingBar ratingBar3;
    private RatingBar ratingBar4;
    private RatingBar ratingBar5;
    private EditText editText;
    private String constractiid;
    private HttpParams mParams;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_judge_detail_contract);
        ratingBar1 = (RatingBar) findViewById(R.id.bottom_rating_1);
        ratingBar2 = (RatingBar) findViewById(R.id.bottom_rating_2);
        ratingBar3 = (RatingBar) findViewById(R.id.bottom_rating_3);
        ratingBar4 = (RatingBar) findViewById(R.id.bottom_rating_4);
        ratingBar5 = (RatingBar) findViewById(R.id.bottom_rating_5);
        editText = (EditText) findViewById(R.id.bottom_edit_text);
        mType = getIntent().getStringExtra("type");
        // The "recordid" extra is sent as constractId, and "type" is sent as userType and passed
        // back to the list screen after a successful submit.
        constractiid = getIntent().getStringExtra("recordid");

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back button through the same confirmation dialog as the
                // system back key.
                onBackPressed();
            }
        });
        // Only whole-star ratings are allowed
        RatingBar.OnRatingBarChangeListener ratingBarListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so a touch landing at 3.5 stars becomes 3 and one at 0.5
                // becomes 0, which the submit check then treats as not rated.
                ratingBar.setRating((int) rating);
            }
        };
        ratingBar1.setOnRatingBarChangeListener(ratingBarListener);
        ratingBar2.setOnRatingBarChangeListener(ratingBarListener);
        ratingBar3.setOnRatingBarChangeListener(ratingBarListener);
        ratingBar4.setOnRatingBarChangeListener(ratingBarListener);
        ratingBar5.setOnRatingBarChangeListener(ratingBarListener);
        findViewById(R.id.bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float attitude = ratingBar1.getRating();
                float civility = ratingBar2.getRating();
                float health = ratingBar3.getRating();
                float punctuality = ratingBar4.getRating();
                float serviceSkill = ratingBar5.getRating();
                // The checks run in order and stop at the first failure, each with its own toast:
                // the remark comes first, then each of the five ratings in screen order; a remark
                // of only spaces counts as empty.
                if (editText.getText().toString().trim().isEmpty()) {
                    UtilVer.showToast(getApplicationContext(), "请填写评价内容");
                    return;
                } else if (attitude == 0) {
                    UtilVer.showToast(getApplicationContext(), "请对服务态度作出评价");
                    return;
                } else if (civility == 0) {
                    UtilVer.showToast(getApplicationContext(), "请对文明礼仪作出评价");
                    return;
                } else if (health == 0) {
                    UtilVer.showToast(getApplicationContext(), "请对卫生习惯作出评价");
                    return;
                } else if (punctuality == 0) {
                    UtilVer.showToast(getApplicationContext(), "请对守时守信作出评价");
                    return;
                } else if (serviceSkill == 0) {
                    UtilVer.showToast(getApplicationContext(), "请对服务技能作出评价");
                    return;
                }
                // The ratings are whole numbers at this point, so the cast only drops the float's
                // fraction; for example 4.0 becomes "4".
                String s = (int) ratingBar1.getRating() + "";
                String s2 = (int) ratingBar2.getRating() + "";
                String s3 = (int) ratingBar3.getRating() + "";
                String s4 = (int) ratingBar4.getRating() + "";
                String s5 = (int) ratingBar5.getRating() + "";
                // mParams gets the same scores but the untrimmed remark, while the request body
                // below is built separately and uses the trimmed remark.
                mParams = HttpParams.createHeadParams(ContractDetailActivity.this);
                mParams.setEvaluate3(editText.getText().toString());
                mParams.setAttitude(s);
                mParams.setCivility(s2);
                mParams.setHealth(s3);
                mParams.setPunctuality(s4);
                mParams.setServiceskill(s5);
                JsonObject object = new JsonObject();
                object.addProperty("remark", editText.getText().toString().trim());
                object.addProperty("serviceAttitude", s);
                object.addProperty("civilizationAttitude", s2);
                object.addProperty("healthHabit", s3);
                object.addProperty("punctuality", s4);
                object.addProperty("serviceSkill", s5);
                // The login name is read from SPUtils under the same key that the contract list
                // request uses.
                object.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
                object.addProperty("userType", mType);
                object.addProperty("constractId", constractiid);
                object.addProperty("constractServiceLinkId", "");
                Log.d("tjfkuyfyu", object.toString());
                OkGo.<String>post(HttpVer.saveConstractRevisitInfo)
                        .upJson(object.toString())
                        .execute(new StringDialogCallback(ContractDetailActivity.this, "正在提交评价") {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body();
                                CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class
                                );
                                // On code "0" a new list screen is started with the same type and
                                // this one finishes directly, skipping the back confirmation; any
                                // other code only shows the server message, so the form stays
                                // filled in for another try.
                                if (bean.code.equals("0")) {
                                    UtilVer.showToast(ContractDetailActivity.this, bean.message);
                                    startActivity(new Intent(ContractDetailActivity.this, ConstractAndJudgeActivity.class)
                                            .putExtra("type", mType));
                                    finish();
                                    return;
                                }
                                UtilVer.showToast(ContractDetailActivity.this, bean.message);
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: the negative button finishes the activity, and
        // the positive button only dismisses the dialog and keeps the form as it is.
        new AlertDialog.Builder(this)
                .setTitle("提示")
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
