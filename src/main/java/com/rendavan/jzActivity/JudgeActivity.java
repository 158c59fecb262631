/*
 * Shows the evaluation list for the saved loginname and reloads it on demand. onCreate binds
 * views, registers with EventBus, builds the adapter over mBeans and calls initData. initData
 * posts the request and stores the raw reply in mAuthRecord for gsonData, which refills mBeans and
 * redraws the list. Tapping a row opens JudgeDetailActivity. A successful submission there posts a
 * MessageEvent, which judgeSuccess turns into another initData.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.JudgeListRVAdapter;
import com.rendavan.bean.Code2Bean;
import com.rendavan.bean.Code2MessBean;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.JudgeBean;
import com.rendavan.bean.MessageEvent;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.Utilss;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @title 我的评价
 */

public class JudgeActivity extends BaseActivity {

    /**
     * These three fields are package-private because JudgeActivity$$ViewBinder assigns them
     * directly.
     */
    RecyclerView recyclerView;
    TextView title;
    SwipeRefreshLayout refreshLayout;

    /**
     * Raw body of the last list reply. It is set in onSuccess just before gsonData parses it.
     */
    private String mAuthRecord;
    private JudgeListRVAdapter mAdapter;
    /**
     * Read by both the adapter and the item click handler, so gsonData clears and refills it in
     * place instead of assigning a new list.
     */
    private ArrayList<JudgeBean.MessageBeanX.MessageBean> mBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // Must come after setContentView so the views can be found; title and refreshLayout are
        // null until this call.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, judgeSuccess receives
        // MessageEvents on the main thread.
        EventBus.getDefault().register(this);
        title.setText("我的评价");
        initRecyclerView();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
    }

    private void initData() {
        JsonObject object = HttpVer.getBaseJsonObject();
        // The only field added to the base object is the loginname saved in SPUtils.
        object.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getEmployerConstractAndRevisitList)
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mAuthRecord = response.body();
                        gsonData();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // onStart shows the spinner for both the first load and pull-to-refresh;
                        // onFinish hides it once the request ends.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JudgeListRVAdapter(R.layout.item_judge, mBeans);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The keys "bundle" and "messageBean" must match what JudgeDetailActivity reads;
                // the row travels as a Parcelable.
                bundle.putParcelable("messageBean", mBeans.get(position));
                startActivity(new Intent(JudgeActivity.this, JudgeDetailActivity.class)
                        .putExtra("bundle", bundle));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void onViewClicked() {
        onBackPressed();
    }

    // ============= || 填充显示内容
    private void gsonData() {
        try {
            // The same body is parsed up to three times: first for the top-level code, then for
            // the nested message.code, and only when both are "0" as JudgeBean, whose
            // message.message holds the rows.
            CodeBean codeBean = new Gson().fromJson(mAuthRecord, CodeBean.class);
            if (codeBean.code.equals("0")) {
                Code2Bean code2Bean = new Gson().fromJson(mAuthRecord, Code2Bean.class);
                if (code2Bean.message.code.equals("0")) {
                    JudgeBean bean = new Gson().fromJson(mAuthRecord, JudgeBean.class);
                    mBeans.clear();
                    mBeans.addAll(bean.message.message);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On a nested failure the toast shows the nested message.message text.
                    Code2MessBean codeBean3 = new Gson().fromJson(mAuthRecord, Code2MessBean.class);
                    Utilss.showToast(JudgeActivity.this, codeBean3.message.message);
                }
            } else {
                // On a top-level failure the toast shows the top-level message string.
                CodeMessageBean codeMessageBean = new Gson().fromJson(mAuthRecord, CodeMessageBean.class);
                Utilss.showToast(JudgeActivity.this, codeMessageBean.message);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only logged; the list keeps its previous rows.
            e.printStackTrace();
        }
    }

    // ============= || EventBus
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void judgeSuccess(MessageEvent event) {
        // Only successful submissions trigger a reload; an event with success false is ignored.
        if (event.success) {
            initData();
        }
    }
}
