/*
 * Shows a person's credit report. The identity details and photo come from the launching intent,
 * while the resume, lawsuit and social-relations sections are fetched from the server and shown in
 * three vertical lists. onCreate binds the views, fills the header, creates each list with its
 * adapter, and then sends the first request; pull-to-refresh repeats the same request. Each
 * successful response refills the three backing lists in place and notifies their adapters, so the
 * lists must exist before any request is sent. Requests are tagged with the activity and cancelled
 * in onDestroy.
 */
package com.rendavan.jzActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.adapter.CreditReportAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CreditReportBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.SSUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditCertificationActivity extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate through the matching view binder; every view field
     * below is null before that call.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;
    TextView tvSociety;
    TextView tvName;
    TextView tvName2;
    TextView tvCreditScore;
    TextView tvAgeCity;
    TextView tvIdNum;
    TextView tvPhone;
    RoundedImageView selfphoto;

    /**
     * Created once in the init methods and refilled in place on each response; each adapter is
     * built over the same list object.
     */
    private List<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.ResumeBean.ContentBean> resumeContentList;
    private List<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.LawsuitBean.ContentBean> lawContentList;
    private List<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.SocietyBean.ContentBean> societyContentList;
    private List<CreditReportBean.MessageBean.CreditReportInfoBean.SubstractBean.ContentBean> subContentList;

    private CreditReportAdapter.ResumeContentAdapter resumeContentAdapter;
    private CreditReportAdapter.LawContentAdapter lawContentAdapter;
    private CreditReportAdapter.SubContentAdapter subContentAdapter;
    private CreditReportAdapter.SocietyContentAdapter societyContentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_certification);
        ButterKnife.bind(this);

        // The login name is both shown, after SSUtil.hidePhoneNum processes it, and later sent as
        // the report's userid, so this one extra drives both the header and the request.
        tvPhone.setText(SSUtil.hidePhoneNum(getIntent().getStringExtra("loginname")));
        tvName.setText(getIntent().getStringExtra("name"));
        tvName2.setText(getIntent().getStringExtra("name"));
        tvIdNum.setText(SSUtil.hideId(getIntent().getStringExtra("idnumber")));
        tvAgeCity.setText(getIntent().getStringExtra("age"));
        tvCreditScore.setText(getIntent().getStringExtra("score"));

        String photo = getIntent().getStringExtra("photo");

        // A null or empty photo leaves the image view as the layout defines it. A value containing
        // "http" is loaded over the network; anything else is handed to SSUtil.base64ToBitmap. For
        // example, a value starting with "https" goes to Glide, while a bare encoded string is
        // converted locally.
        if (!TextUtils.isEmpty(photo)) {
            if (photo.contains("http")) {
                // Loaded through the application context into a SimpleTarget, so the bitmap is set
                // by hand once it is ready; ic_error is shown while loading and on failure.
                Glide.with(MyApp.getContext()).load(photo).asBitmap().centerCrop()
                        .placeholder(R.drawable.ic_error)
                        .error(R.drawable.ic_error)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                selfphoto.setImageBitmap(resource);
                            }
                        });
            } else {
                selfphoto.setImageBitmap(SSUtil.base64ToBitmap(photo));
            }
        }

        // The lists must be created before getCreditReport, because its success handler clears and
        // refills them and notifies their adapters.
        initRecyclerViewResume();
        initRecyclerViewLaw();
        initRecyclerViewSociety();
        getCreditReport();

        // A refresh reruns the whole request; the callback's onStart and onFinish drive the
        // spinner, so nothing is reset here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCreditReport();
            }
        });
    }

    private void initRecyclerViewResume() {
        resumeContentList = new ArrayList<>();
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        resumeContentAdapter = new CreditReportAdapter.ResumeContentAdapter(R.layout.item_list_resume, resumeContentList);
        recyclerView2.setAdapter(resumeContentAdapter);
    }

    private void initRecyclerViewLaw() {
        lawContentList = new ArrayList<>();
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        lawContentAdapter = new CreditReportAdapter.LawContentAdapter(R.layout.item_list_law, lawContentList);
        recyclerView3.setAdapter(lawContentAdapter);
    }

    private void initRecyclerViewSociety() {
        societyContentList = new ArrayList<>();
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        societyContentAdapter = new CreditReportAdapter.SocietyContentAdapter(R.layout.item_list_law, societyContentList);
        recyclerView4.setAdapter(societyContentAdapter);
    }

    /**
     * Bound to btn_back by the view binder; it behaves exactly like the system back key.
     */
    void click() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, so no callback reaches the views after
        // the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    //获取征信报告
    private void getCreditReport() {
        // The request body is a single JSON field, e.g. {"userid": value of the "loginname"
        // extra}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", getIntent().getStringExtra("loginname"));
        OkGo.<String>post(HttpVer.getCreditReport)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //征信报告
                        String json = response.body();
                        // The body is parsed twice: first as CodeBean to read only the status,
                        // then, when the status is "0", as the full CreditReportBean. Any other
                        // code leaves the current lists and header unchanged.
                        CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            CreditReportBean creditReportBean = new Gson().fromJson(json, CreditReportBean.class);
                            //个人履历
                            resumeContentList.clear();
                            // Each section is cleared and then refilled, so a refresh replaces the
                            // earlier rows instead of appending to them.
                            resumeContentList.addAll(creditReportBean.message.creditReport.body.resume.content);
                            resumeContentAdapter.notifyDataSetChanged();
                            //诉讼案件
                            lawContentList.clear();
                            lawContentList.addAll(creditReportBean.message.creditReport.body.lawsuit.content);
                            lawContentAdapter.notifyDataSetChanged();
                            //社会关系
                            societyContentList.clear();
                            societyContentList.addAll(creditReportBean.message.creditReport.body.society.content);
                            // The social-relations section also carries a description, which is
                            // shown in tvSociety alongside its list.
                            tvSociety.setText(creditReportBean.message.creditReport.body.society.description);
                            societyContentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors get only the default handling; the spinner is still stopped by
                        // onFinish.
                        super.onError(response);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner is shown for the first load from onCreate as well, not only
                        // for pull-to-refresh.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }
}
