/*
 * Shows a service worker's profile passed in by the launching screen, loads more details for that
 * worker from the server, and lets the user book the worker. onCreate fills the header from the
 * intent's ServiceInfoBean and then calls initData. initData posts the worker's login name and, on
 * a valid reply, stores the employer's default address and contact and rebuilds the service-item,
 * certificate and work-history views. Pull-to-refresh repeats the same request. The booking button
 * passes the stored fields on to AppointmentDetailActivity, and pending requests are tagged with
 * this activity and cancelled in onDestroy.
 */
package com.rendavan.jzActivity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.bean.AppointmentServiceInfoBean;
import com.rendavan.bean.RegisterServiceByOrgidBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.jzActivity.WebViewActivity;
import com.rendavan.view.RedSwipeRefreshLayout;

public class WaiterDetailActivity extends BaseActivity {

    // Views are bound by WaiterDetailActivity$$ViewBinder
    Button btnGo;

    TextView tvMainTitle;


    ImageView image;
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView appointment;

    GridLayout gvServe;
    GridLayout gvBook;
    TextView textComment;


    LinearLayout llWork;
    LinearLayout lastLine;
    RedSwipeRefreshLayout refreshLayout;


    /**
     * Employer address and contact from the latest successful reply. They are null until a reply
     * arrives, and btnGo forwards them as they are.
     */
    private String mAddressId;
    private String mDefaultAddress;
    private String mContactName;
    private String mContactPhone;

    /**
     * Both are set once in onCreate from the intent's bean and forwarded by btnGo.
     */
    private String mSPhone;
    private String mGradeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watier_detail);
        ButterKnife.bind(this);
        // The intent must carry a ServiceInfoBean under this key. Its address and servicelife must
        // be non-null, because the lines below call isEmpty on them without a check.
        RegisterServiceByOrgidBean.ServiceInfoBean bean = (RegisterServiceByOrgidBean.ServiceInfoBean) getIntent().getSerializableExtra("ServiceInfoBean");

        mGradeCode = bean.gradeCode;

        text1.setText(bean.idname);
        text2.setText(bean.grade);
        // The age is shown with the address after a bar when there is one. Age 30 with address "X"
        // gives "30岁 | X", and an empty address gives "30岁".
        text3.setText(bean.address.isEmpty() ? bean.age + "岁" : bean.age + "岁 | " + bean.address);
        // An empty servicelife leaves this line blank. Otherwise the years are shown between their
        // label and unit.
        text4.setText(bean.servicelife.isEmpty() ? "" : "工作年限：" + bean.servicelife + "年");
        // Glide loads the photo through the application context, so the load follows the app's
        // lifecycle rather than this activity's. ic_error is shown while the photo loads and if it
        // fails.
        Glide.with(MyApp.getContext())
                .load(bean.photo)
                .centerCrop()
                .placeholder(R.drawable.ic_error)
                .error(R.drawable.ic_error)
                .into(image);

        appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaiterDetailActivity.this, WebViewActivity.class)
                        .putExtra("url", bean.resumeUrl));
            }
        });
        mSPhone = bean.loginname;
        initData(bean.loginname);
        // grade is read from the text shown in text2 rather than from the bean. Orgid is read
        // again from this activity's own intent. flag "add" is passed on unchanged.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaiterDetailActivity.this, AppointmentDetailActivity.class)
                        .putExtra("address", mDefaultAddress)
                        .putExtra("addressId", mAddressId)
                        .putExtra("name", mContactName)
                        .putExtra("phone", mContactPhone)
                        .putExtra("grade", text2.getText().toString().trim())
                        .putExtra("Orgid", getIntent().getStringExtra("Orgid"))
                        .putExtra("SPhone", mSPhone)
                        .putExtra("GradeCode", mGradeCode)
                        .putExtra("flag", "add")
                );
            }
        });

        // A refresh reloads with the same login name as the first load.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(bean.loginname);
            }
        });

    }

    /**
     * Sends the base request object plus servicePhone. onStart shows the spinner and disables
     * btnGo, and onFinish undoes both, so btnGo cannot forward address fields while a load is
     * running.
     */
    private void initData(String servicePhone) {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("servicePhone", servicePhone);
        OkGo.<String>post(HttpVer.getAppointmentServiceInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        refreshLayout.setRefreshing(true);
                        btnGo.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        // An empty body changes nothing. onFinish still resets the spinner and the
                        // button.
                        if (StringUtils.isEmpty(body)) {
                            return;
                        }

                        AppointmentServiceInfoBean bean = new Gson().fromJson(body, AppointmentServiceInfoBean.class);
                        // Both the outer and the inner code must be "0". Any other reply leaves
                        // every view and stored field as it was.
                        if (bean.code.equals("0") && bean.message.code.equals("0")) {
                            mAddressId = bean.message.employerAddress.addressId;
                            mDefaultAddress = bean.message.employerAddress.defaultAddress;
                            mContactName = bean.message.employerAddress.contactName;
                            mContactPhone = bean.message.employerAddress.contactPhone;

                            // Each grid is emptied before it is refilled, so a refresh does not
                            // append duplicates. An empty list hides the grid.
                            gvServe.setVisibility(bean.message.serviceItem.size() == 0 ? View.GONE : View.VISIBLE);
                            gvServe.removeAllViews();
                            for (int i = 0; i < bean.message.serviceItem.size(); i++) {
                                // An UNDEFINED position lets GridLayout put each cell in the next
                                // free slot. Weight 1 on row and column shares spare space equally
                                // between cells.
                                GridLayout.Spec row = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                                GridLayout.Spec columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(row, columnSpec);
                                View serve = View.inflate(WaiterDetailActivity.this, R.layout.view_waiter_text, null);
                                // This local text1 hides the field of the same name, so the
                                // header's text1 is not touched.
                                TextView text1 = serve.findViewById(R.id.text);
                                String substring = bean.message.serviceItem.get(i);
                                // Break long labels after 9 characters
                                if (substring.length() > 9) {
                                    // For example, a 12-character label becomes its first 9
                                    // characters, a line break, then its last 3. A label of 9
                                    // characters or fewer stays on one line.
                                    substring = substring.substring(0, 9) + "\n" + substring.substring(9);
                                }
                                text1.setText(substring);
                                gvServe.addView(serve, i, layoutParams);
                            }

                            // Certificates are laid out the same way as service items, with the
                            // same 9-character line break.
                            gvBook.setVisibility(bean.message.certificate.size() == 0 ? View.GONE : View.VISIBLE);
                            gvBook.removeAllViews();
                            for (int i = 0; i < bean.message.certificate.size(); i++) {
                                GridLayout.Spec row = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                                GridLayout.Spec columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(row, columnSpec);
                                View book = View.inflate(WaiterDetailActivity.this, R.layout.view_waiter_text, null);
                                TextView text1 = book.findViewById(R.id.text);
                                String substring = bean.message.certificate.get(i);
                                if (substring.length() > 9) {
                                    substring = substring.substring(0, 9) + "\n" + substring.substring(9);
                                }
                                text1.setText(substring);
                                gvBook.addView(book, i, layoutParams);
                            }


                            // A null or empty recollection skips this block, so textComment keeps
                            // its earlier text and visibility.
                            if (!StringUtils.isEmpty(bean.message.recollection)) {
                                textComment.setVisibility(bean.message.recollection.length() == 0 ? View.GONE : View.VISIBLE);

                                textComment.setText(bean.message.recollection);
                            }


                            // lastLine is shown only when there is work history. llWork is emptied
                            // and refilled with one row per entry, in list order.
                            lastLine.setVisibility(bean.message.experience.size() == 0 ? View.GONE : View.VISIBLE);
                            llWork.removeAllViews();
                            for (int i = 0; i < bean.message.experience.size(); i++) {
                                View work = View.inflate(WaiterDetailActivity.this, R.layout.view_waiter_work, null);
                                TextView text1 = work.findViewById(R.id.text1);
                                text1.setText(bean.message.experience.get(i));
                                llWork.addView(work, i);
                            }

                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                        btnGo.setEnabled(true);
                    }
                });

    }

    /**
     * Called by the back-button listener that the binder sets up.
     */
    public void onViewClicked() {
        onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any initData request still tagged with this activity, so the request does not
        // keep running after the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
