/*
 * Lists the user's appointment addresses with pull-to-refresh and lets them add, edit, delete,
 * mark a default or pick one. Each load posts a request whose reply replaces the contents of
 * mBeans, the list the adapter renders, and a reply counts as success only when its code is "0".
 * Picking an item posts Event(3) with it and leaves the screen, while an empty list or deleting
 * the address whose id arrived as mAddressId posts Event(4). An incoming Event(5) reloads the list
 * and re-posts Event(3) for the row matching mAddressId. Requests are tagged with the activity so
 * onDestroy can cancel them.
 */
package com.rendavan.jzActivity.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.AppointmentAddressRVAdapter;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.GetAppointmentAddressBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.RedSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约地址列表界面
 */

public class AppointmentAddressActivity extends BaseActivity {
    /**
     * Set by the view binder from R.id.recycler_view; null until ButterKnife.bind runs in
     * onCreate.
     */
    RecyclerView recyclerView;
    Button btnGo;
    boolean isItemClick;
    /**
     * Read from the "mAddressId" extra; if the starter passed none it is null, no recordId equals
     * it, and the delete and reload checks against it never fire.
     */
    private String mAddressId;//选择的地址id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it onMessageEvent never receives Event(5).
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_appointment_address);
        // Binding must come before the listeners below, because btnGo, recyclerView and
        // refreshLayout stay null until it runs.
        ButterKnife.bind(this);
        mAddressId = getIntent().getStringExtra("mAddressId");
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddAddressActivity with no extras, unlike the edit action, which passes
                // type "2".
                startActivity(new Intent(AppointmentAddressActivity.this, AddAddressActivity.class));
            }
        });
        // initRecyclerView creates mBeans and mAdapter, so it must run before initData, whose
        // callback writes into both.
        initRecyclerView();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list with the same request as the first load.
                initData();
            }
        });
        initData();
    }

    /**
     * Fetches the address list with only the base request fields; on success the list content is
     * swapped in place, so the adapter, which holds the same ArrayList, sees the change after
     * notifyDataSetChanged.
     */
    private void initData() {
        JsonObject json = HttpVer.getBaseJsonObject();
        // Tagging with the activity lets OkGo.cancelTag in onDestroy drop the request if the
        // screen closes first.
        OkGo.<String>post(HttpVer.getAppointmentAddressList).tag(this).upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        GetAppointmentAddressBean bean = new Gson().fromJson(response.body(), GetAppointmentAddressBean.class);
                        // Any code other than "0" is shown as a toast and leaves the current list
                        // untouched.
                        if (!bean.code.equals("0")) {
                            UtilVer.showToast(bean.message);
                        } else {
                            // Clear then addAll rather than assigning a new list, because the
                            // adapter was built over this exact ArrayList instance.
                            mBeans.clear();
                            mBeans.addAll(bean.regionArray);
                            mAdapter.notifyDataSetChanged();
                            // An empty result is broadcast as Event(4); this activity itself
                            // handles only type 5, so the event is for other subscribers.
                            if (mBeans.isEmpty()) {
                                EventBus.getDefault().post(new Event(4));
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // onStart and onFinish bracket the request, so the spinner shows while
                        // loading and stops whether the call succeeded or failed.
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
     * Backing list shared with mAdapter; created once in initRecyclerView and refilled in place
     * afterwards.
     */
    private ArrayList<GetAppointmentAddressBean.RegionArrayBean> mBeans;
    private AppointmentAddressRVAdapter mAdapter;

    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppointmentAddressRVAdapter(R.layout.item_address, mBeans);
        recyclerView.setAdapter(mAdapter);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView has to come before it.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.view_no_address);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // position is final because the dialog and network callbacks below read it later,
            // after the user confirms or the server replies.
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.address_d://设为默认
                        // Sends the whole address back with defaultFlag "Y", so the update
                        // rewrites the record with its current fields plus the default mark.
                        final JsonObject json = HttpVer.getBaseJsonObject();
                        json.addProperty("provinceCode", mBeans.get(position).provinceCode);
                        json.addProperty("cityCode", mBeans.get(position).cityCode);
                        json.addProperty("regionCode", mBeans.get(position).regionCode);
                        json.addProperty("detailAddress", mBeans.get(position).address);
                        json.addProperty("contactName", mBeans.get(position).contactName);
                        json.addProperty("contactPhone", mBeans.get(position).contactPhone);
                        json.addProperty("defaultFlag", "Y");
                        json.addProperty("originType", "0");
                        json.addProperty("addressId", mBeans.get(position).recordId);
                        OkGo.<String>post(HttpVer.appointmentAddressUpdate).tag(AppointmentAddressActivity.this).upJson(json.toString())
                                .execute(new StringDialogCallback(AppointmentAddressActivity.this, "正在修改默认地址") {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                                        if (bean.code.equals("0")) {
                                            // After success exactly one row keeps "Y": with three
                                            // rows and position 1 the flags become N, Y, N. The
                                            // change is made locally instead of reloading the
                                            // list.
                                            for (int i = 0; i < mBeans.size(); i++) {
                                                if (i == position) {
                                                    mBeans.get(i).defaultFlag = "Y";
                                                } else {
                                                    mBeans.get(i).defaultFlag = "N";
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }

                                    }
                                });
                        break;

                    case R.id.address_edit://编辑地址
                        // Edits go to AddAddressActivity with type "2", the current mAddressId and
                        // the row's bean, cast to Serializable to fit in the intent.
                        startActivity(new Intent(AppointmentAddressActivity.this,
                                AddAddressActivity.class)
                                .putExtra("type", "2")
                                .putExtra("mAddressId", mAddressId)
                                .putExtra("bean", (Serializable) mBeans.get(position)));
                        break;
                    case R.id.address_delete://删除地址
                        new AlertDialog.Builder(AppointmentAddressActivity.this)
                                .setTitle("提示")
                                .setMessage("是否确定要删除地址！！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Runs only after the user confirms; the negative button
                                        // sends nothing.
                                        final JsonObject json = HttpVer.getBaseJsonObject();
                                        json.addProperty("addressId", mBeans.get(position).recordId);
                                        OkGo.<String>post(HttpVer.appointmentAddressDelete).tag(AppointmentAddressActivity.this).upJson(json.toString())
                                                .execute(new StringDialogCallback(AppointmentAddressActivity.this, "正在删除地址") {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                                                        if (bean.code.equals("0")) {
                                                            // This check reads mBeans at position before
                                                            // adapter.remove drops that row; if the deleted
                                                            // address is the one passed in as mAddressId,
                                                            // Event(4) is posted.
                                                            if (mBeans.get(position).recordId.equals(mAddressId)) {
                                                                EventBus.getDefault().post(new Event(4));
                                                            }
                                                            adapter.remove(position);
                                                        }
                                                        // The server message is shown whether or not the
                                                        // delete succeeded.
                                                        UtilVer.showToast(bean.message);
                                                    }
                                                });
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Event(3) carries the chosen address; the screen then closes just as the back
                // button does.
                EventBus.getDefault().post(new Event(3,mBeans.get(i)));
                isItemClick = true;
                onBackPressed();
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
        // Stops any list, update or delete request still tagged with this activity once the screen
        // is gone.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may update views; only Event(5) is handled, and other
     * types, including the 3 and 4 this activity posts itself, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.type == 5) {
            // Repeats initData's list request and success handling; the only difference is the
            // onFinish step below.
            JsonObject json = HttpVer.getBaseJsonObject();
            OkGo.<String>post(HttpVer.getAppointmentAddressList).tag(this).upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            GetAppointmentAddressBean bean = new Gson().fromJson(response.body(), GetAppointmentAddressBean.class);
                            if (!bean.code.equals("0")) {
                                UtilVer.showToast(bean.message);
                            } else {
                                mBeans.clear();
                                mBeans.addAll(bean.regionArray);
                                mAdapter.notifyDataSetChanged();
                                if (mBeans.isEmpty()) {
                                    EventBus.getDefault().post(new Event(4));
                                }
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            refreshLayout.setRefreshing(true);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            refreshLayout.setRefreshing(false);
                            // onFinish runs after the reply is handled, so the loop searches the
                            // refreshed mBeans (or the old list if the request failed) and posts
                            // Event(3) for the first row whose recordId equals mAddressId.
                            for (GetAppointmentAddressBean.RegionArrayBean bean : mBeans) {//列表刷新后，重新发送所选地址信息
                                if (bean.recordId.equals(mAddressId)) {
                                    EventBus.getDefault().post(new Event(3, bean));
                                    break;
                                }
                            }
                        }
                    });
        }
    }
    /**
     * Set by the view binder; both loaders show and hide its spinner.
     */
    RedSwipeRefreshLayout refreshLayout;
}
