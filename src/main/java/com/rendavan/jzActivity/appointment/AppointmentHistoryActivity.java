/*
 * Shows the logged-in user's appointments in a pull-to-refresh list and lets each be cancelled or
 * changed. initData posts the login name stored in SPUtils and, when the reply code is "0",
 * refills mBeans, the list the adapter draws from. Cancelling asks for confirmation, calls cancel,
 * and on success reloads the whole list; changing opens AppointmentDetailActivity with the row.
 * Requests are tagged with the activity and dropped in onDestroy.
 */
package com.rendavan.jzActivity.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.AppointmentRVAdapter;
import com.rendavan.bean.AppointmentListBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.RedSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 预约历史
 */

public class AppointmentHistoryActivity extends BaseActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_history);
        ButterKnife.bind(this);
        // initRecyclerView must run before initData because the load callback fills mBeans and
        // notifies mAdapter, both created there.
        initRecyclerView();
        initData();
        // The refresh listener is attached after the first load starts; a pull reruns the same
        // request.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

    }

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing it.
     */
    private ArrayList<AppointmentListBean.AppointmentArrayBean> mBeans;
    private AppointmentRVAdapter mAdapter;

    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppointmentRVAdapter(R.layout.item_myappointment, mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // i is final because the confirm dialog's handler reads it later; the dialog's own
            // index is named i1 to keep the two apart.
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                switch (view.getId()) {
                    case R.id.btn_cancle:
                        new AlertDialog.Builder(AppointmentHistoryActivity.this)
                                .setTitle("提示")
                                .setMessage("是否取消本次预约")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i1) {
                                        cancel(i);
                                    }
                                })
                                .show();
                        break;
                    case R.id.btn_change://修改
                        // The row goes to the detail screen as a Parcelable, with flag "update"
                        // alongside it.
                        startActivity(new Intent(AppointmentHistoryActivity.this, AppointmentDetailActivity.class)
                                .putExtra("flag", "update")
                                .putExtra("info", (Parcelable) mBeans.get(i)));
                        Log.d("data_", "info.sex.code:"+mBeans.get(i).sexcode);
                        break;
                }
            }

        });
        // setEmptyView with a layout id inflates against the bound RecyclerView, so it must follow
        // bindToRecyclerView.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.view_no_data);
    }

    //取消预约
    private void cancel(final int i) {
        // Cancels the appointment at row i; appointId is parsed with Integer.valueOf so it is sent
        // as a JSON number, and a non-numeric id throws NumberFormatException before any request
        // is made.
        JsonObject json = HttpVer.getBaseJsonObject();
        json.addProperty("appointid", Integer.valueOf(mBeans.get(i).appointId));
        OkGo.<String>post(HttpVer.appointmentCanacel).tag(this).upJson(json.toString())
                .execute(new StringDialogCallback(AppointmentHistoryActivity.this,"正在取消预约") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        // A success reloads the full list rather than removing the row; the server
                        // message is shown either way.
                        if (bean.code.equals("0")) {
                            initData();
                        }
                        UtilVer.showToast(bean.message);
                    }
                });
    }

    private void initData() {
        // Unlike the address screen, this body starts from an empty JsonObject holding only the
        // stored loginname, not from HttpVer's base object.
        JsonObject json = new JsonObject();
        json.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getAppointmentList).tag(this).upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AppointmentListBean bean = new Gson().fromJson(response.body(), AppointmentListBean.class);
                        // A non-"0" code only shows the message; the list keeps its previous rows.
                        if (!bean.code.equals("0")) {
                            UtilVer.showToast(bean.message);
                        } else {
                            mBeans.clear();
                            mBeans.addAll(bean.appointmentArray);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner turns on at request start and off in onFinish, which runs
                        // after success or failure.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);

                    }
                });
    }

    /**
     * Bound to the back button by the view binder.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any list or cancel request still tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Set by the view binder; initData shows and hides its spinner.
     */
    RedSwipeRefreshLayout refreshLayout;
}
