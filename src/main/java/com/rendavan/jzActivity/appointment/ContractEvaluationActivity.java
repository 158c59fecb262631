/*
 * Shows five star ratings and a remark box for one contract service record, in one of two modes.
 * In read-only mode it fetches and displays a saved evaluation; in editable mode it validates the
 * ratings and posts them. The intent extras "type", "button" and "evaluateStatus" pick the mode in
 * onCreate. The same test later decides whether the bottom button and back press simply close the
 * screen or submit and confirm. Ratings live in an index-ordered list whose positions match the
 * prompt strings and the JSON fields in both requests.
 */
package com.rendavan.jzActivity.appointment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.ConstractEvaluationBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.EditTextImeOptions;

import java.util.ArrayList;

public class ContractEvaluationActivity extends BaseActivity {
    TextView title;
    TextView bottomBtn;
    EditTextImeOptions editText;
    RatingBar bottomRating1;
    RatingBar bottomRating2;
    RatingBar bottomRating3;
    RatingBar bottomRating4;
    RatingBar bottomRating5;

    /**
     * Index order is fixed: 0 service attitude, 1 civilization, 2 health habit, 3 punctuality, 4
     * service skill, matching mStrings and both requests.
     */
    private ArrayList<RatingBar> mRatingBars;
    private String mType;
    private String mButton;

    /**
     * Prompt shown when the rating bar at the same index is still zero.
     */
    private ArrayList<String> mStrings;
    private String mRecordid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_evaluation);
        ButterKnife.bind(this);

        // No null checks here, so the starting intent must carry "type" and "button".
        // "evaluateStatus" is read too whenever type is not "0" or button is not "1".
        mType = getIntent().getStringExtra("type");
        mButton = getIntent().getStringExtra("button");
        mRecordid = getIntent().getStringExtra("recordid");

        mRatingBars=new ArrayList<>();
        mRatingBars.add(bottomRating1);
        mRatingBars.add(bottomRating2);
        mRatingBars.add(bottomRating3);
        mRatingBars.add(bottomRating4);
        mRatingBars.add(bottomRating5);

        mStrings=new ArrayList<>();
        mStrings.add("请对服务态度作出评价");
        mStrings.add("请对文明礼仪作出评价");
        mStrings.add("请对卫生习惯作出评价");
        mStrings.add("请对守时守信作出评价");
        mStrings.add("请对服务技能作出评价");

        // Casting to int snaps each change down to a whole star, so 3.5 becomes 3. The resulting
        // callback with the whole value sets the same rating again and stops.
        RatingBar.OnRatingBarChangeListener on=new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating((int) rating);
            }
        };

        for (RatingBar ratingBar : mRatingBars) {
            ratingBar.setOnRatingBarChangeListener(on);
        }

        // Button "0" gets a hint about rating the service staff; any other value gets a hint about
        // rating one's own service.
        if (mButton.equals("0")) {
            editText.setHint("请输入您对服务人员的评价");
        } else {
            editText.setHint("请输入您对自己服务的评价");
        }

        // Type "1" overrides the hint chosen by the button check.
        if (mType.equals("1")) {
            editText.setHint("请输入您对服务人员的评价");
        }

        // Read-only mode applies when type is "0" with button "1", or when evaluateStatus is "1".
        // initData is asynchronous, so lookView locks the inputs first and the fetched values
        // arrive later through setRating and setText.
        if (mType.equals("0")&&mButton.equals("1")) {
            initData();
            lookView();
        } else if (getIntent().getStringExtra("evaluateStatus").equals("1")){
            initData();
            lookView();
        }

        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same read-only test as above: in that mode the button only closes
                // the screen, otherwise it submits.
                if ((mType.equals("0")&&mButton.equals("1"))||
                        getIntent().getStringExtra("evaluateStatus").equals("1")) {
                    finish();
                } else {
                    pushData();
                }

            }
        });
    }

    /**
     * Indicator bars ignore touch, the edit text cannot take focus, and a null key listener blocks
     * typing. The hint is blanked and the submit button removed.
     */
    private void lookView() {
        for (RatingBar ratingBar : mRatingBars) {
            ratingBar.setIsIndicator(true);
        }
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setHint("");
        bottomBtn.setVisibility(View.GONE);
        editText.setKeyListener(null);
    }

    /**
     * Routes the bound back button through onBackPressed so it gets the same exit confirmation.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    /*
    * 获取评价信息
    * */
    private void initData() {
        // Body is HttpVer's base object plus the service link id; userType "1" is added only when
        // button is "1".
        JsonObject baseJsonObject = HttpVer.getBaseJsonObject();
        baseJsonObject.addProperty("constractServiceLinkId", mRecordid);

        if (mButton.equals("1")) {
            baseJsonObject.addProperty("userType","1");
        }


        // Tagging with the activity lets onDestroy cancel this request.
        PostRequest<String> postRequest = OkGo.<String>post(HttpVer.getConstractRevisitInfo).tag(this);
        postRequest.upJson(baseJsonObject.toString())
                .execute(new StringDialogCallback(this, "正在获取评价详情") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);

                        // Code "0" means success, and only the first entry of revisitArray is
                        // shown. An empty array toasts and closes the screen, since there is
                        // nothing to display.
                        ConstractEvaluationBean constractEvaluationBean = new Gson().fromJson(response.body(), ConstractEvaluationBean.class);
                        if (constractEvaluationBean.code.equals("0")) {
                            if (!constractEvaluationBean.revisitArray.isEmpty()) {
                                ConstractEvaluationBean.RevisitArrayBean revisitArrayBean = constractEvaluationBean.revisitArray.get(0);
                                editText.setText(revisitArrayBean.remark);
                                mRatingBars.get(0).setRating(revisitArrayBean.serviceAttitude);
                                mRatingBars.get(1).setRating(revisitArrayBean.civilizationEtiquette);
                                mRatingBars.get(2).setRating(revisitArrayBean.healthHabit);
                                mRatingBars.get(3).setRating(revisitArrayBean.punctuality);
                                mRatingBars.get(4).setRating(revisitArrayBean.serviceSkill);
                            } else {
                                UtilVer.showToast("暂无相关评价信息");
                                finish();
                            }
                        } else {
                            // A non-zero code shows the server message and leaves the screen open
                            // with empty fields.
                            UtilVer.showToast(constractEvaluationBean.message);
                        }
                    }
                });
    }

    /*
    * 发送评论
    * */
    private void pushData() {
        //判断评分
        for (int i=0;i<mRatingBars.size();i++) {
            // Checks the bars in index order and stops at the first whole-star rating of 0. For
            // example, if bars 0 and 1 are set but bar 2 is 0, it toasts mStrings.get(2) and sends
            // nothing.
            if ((int) mRatingBars.get(i).getRating() == 0) {
                UtilVer.showToast(mStrings.get(i));
                return;
            }
        }

        JsonObject baseJsonObject = HttpVer.getBaseJsonObject();
        baseJsonObject.addProperty("constractId", getIntent().getStringExtra("constractid"));
        baseJsonObject.addProperty("serviceId", getIntent().getStringExtra("serviceid"));
        baseJsonObject.addProperty("constractServiceLinkId", mRecordid);
        // Ratings are sent as whole-number strings, so 4.0 becomes "4".
        baseJsonObject.addProperty("serviceAttitude", (int) mRatingBars.get(0).getRating() + "");
        baseJsonObject.addProperty("civilizationAttitude", (int) mRatingBars.get(1).getRating() + "");
        baseJsonObject.addProperty("healthHabit", (int) mRatingBars.get(2).getRating() + "");
        baseJsonObject.addProperty("punctuality", (int) mRatingBars.get(3).getRating() + "");
        baseJsonObject.addProperty("serviceSkill", (int) mRatingBars.get(4).getRating() + "");
        // The remark is trimmed and may be empty; it is not validated.
        baseJsonObject.addProperty("remark", editText.getText().toString().trim());

        PostRequest<String> postRequest = OkGo.<String>post(HttpVer.saveConstractRevisitInfo).tag(this);
        postRequest.upJson(baseJsonObject.toString())
                .execute(new StringDialogCallback(this, "正在保存评价信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);

                        CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        // On code "0" the screen finishes. The server message is toasted in every
                        // case, after finish on success or on its own on failure.
                        if (codeMessageBean.code.equals("0")) {
                            finish();
                        }
                        UtilVer.showToast(codeMessageBean.message);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Read-only mode leaves at once. In editable mode a dialog asks first: the negative button
        // finishes, the positive button only dismisses so editing can continue.
        if ((mType.equals("0")&&mButton.equals("1"))||
                getIntent().getStringExtra("evaluateStatus").equals("1")) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("评价未完成，确定要退出吗？")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setPositiveButton("评价", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending fetch or save request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
