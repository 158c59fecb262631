/*
 * Runs one questionnaire. The screen loads its questions, shows them one at a time in a horizontal
 * list that the user cannot swipe, collects one option per question and posts the answers. The
 * intent's "id" extra identifies the questionnaire for both the load and the submit request, and
 * the "name" extra becomes the title. Questions live in mBeans, which the adapter shares. The
 * radio callback writes the chosen option into a question, the down button checks that choice
 * before moving on, and the last question's down button calls submit().
 */
package com.rendavan.jzActivity.question;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.MeasurementListRvAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.MeasurementListBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.List;

public class MeasurementListActivity extends BaseActivity {

    RecyclerView recyclerView;

    TextView tip;
    TextView title;

    private MeasurementListRvAdapter mAdapter;
    private ArrayList<MeasurementListBean.MessageBean> mBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initRecyclerView must run before initData, because the network callback fills mBeans and
        // notifies mAdapter, and both are created there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_list);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("name"));

        initRecyclerView();
        initData();
    }


    /**
     * Posts the base JSON plus quesflagid to getQuestionsBank. The progress dialog is owned by
     * StringDialogCallback, and the request is tagged with this activity so onDestroy can cancel
     * it.
     */
    private void initData() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("quesflagid", getIntent().getStringExtra("id"));
        OkGo
                .<String>post(HttpVer.getQuestionsBank)
                .upJson(jsonObject.toString())
                .tag(this)
                .execute(new StringDialogCallback(this, "正在加载") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        // The body is parsed twice: first only for code, then as the full bean.
                        // Nothing changes on a non-"0" code.
                        if (codeBean.code.equals("0")) {
                            MeasurementListBean bean = new Gson().fromJson(response.body(), MeasurementListBean.class);
                            if (bean.code.equals("0")) {
                                // For each question this builds its option list from the non-empty
                                // optionA to optionD fields, in that order, each with selectID -1.
                                // Skipping empty options shifts the indices. For example, with A,
                                // B and D present and C empty, the indices 0, 1 and 2 map to
                                // optionA, optionB and optionD.
                                for (int i = 0; i < bean.message.size(); i++) {
                                    MeasurementListBean.MessageBean messageBean = bean.message.get(i);
                                    List<MeasurementListBean.ListBean> list = new ArrayList<>();
                                    if (!StringUtils.isEmpty(messageBean.optionA)) {
                                        list.add(new MeasurementListBean.ListBean("optionA", messageBean.optionA, -1));
                                    }
                                    if (!StringUtils.isEmpty(messageBean.optionB)) {
                                        list.add(new MeasurementListBean.ListBean("optionB", messageBean.optionB, -1));
                                    }
                                    if (!StringUtils.isEmpty(messageBean.optionC)) {
                                        list.add(new MeasurementListBean.ListBean("optionC", messageBean.optionC, -1));
                                    }
                                    if (!StringUtils.isEmpty(messageBean.optionD)) {
                                        list.add(new MeasurementListBean.ListBean("optionD", messageBean.optionD, -1));
                                    }
                                    messageBean.list = list;
                                }
                                // mBeans is refilled in place rather than replaced, because the
                                // adapter holds this same list instance.
                                mBeans.clear();
                                mBeans.addAll(bean.message);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        // The list is horizontal but cannot be scrolled by hand, so the only way to move between
        // questions is the up and down buttons, which call scrollToPosition.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mAdapter = new MeasurementListRvAdapter(R.layout.item_measurement_list, mBeans);
        mAdapter.openLoadAnimation(5);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.button_up:
                        recyclerView.scrollToPosition(position - 1);
                        break;
                    case R.id.button_down:
                        // Moving forward or submitting is refused until the current question has a
                        // selection. Because of this, every question reached through button_down
                        // carries a select value.
                        if (StringUtils.isEmpty(mBeans.get(position).select)) {
                            return;
                        }
                        // On the last question, the down button submits instead of scrolling.
                        if (position == mBeans.size() - 1) {
                            submit();
                        } else {
                            recyclerView.scrollToPosition(position + 1);
                        }
                        break;
                }
            }
        });
        mAdapter.addRadioGroupCheckedChangeListener(new MeasurementListRvAdapter.OnClickCallBack() {
            @Override
            public void onCheckedChanged(int checkedId, int position, View view) {
                // checkedId is used as an index into the question's option list. With the A, B, D
                // example, checkedId 2 stores "optionD" as select and records 2 as that option's
                // selectID.
                mBeans.get(position).select = mBeans.get(position).list.get(checkedId).id;
                mBeans.get(position).list.get(checkedId).selectID = checkedId;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The progress tip is rebuilt on each scroll from the first visible item. For
                // example, position 2 of 10 reads as a superscript 3, a slash, then a subscript
                // 10.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                tip.setText(new SpanUtils().append("" + (position + 1)).setSuperscript().setFontSize(14, true).append("/").setFontSize(20, true).append("" + mBeans.size()).setSubscript().setFontSize(16, true).create());
            }
        });
    }

    /**
     * Builds the answer payload: userid is copied from the base object's "loginname" (which must
     * therefore be present), and paper holds one {questionid, chooseOption} object per question in
     * list order.
     */
    private void submit() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("userid", jsonObject.get("loginname").getAsString());
        //问卷标识
        jsonObject.addProperty("quesflagid", getIntent().getStringExtra("id"));
        JsonArray array = new JsonArray();
        for (MeasurementListBean.MessageBean bean : mBeans) {
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("questionid", bean.questionid);
            jsonObject1.addProperty("chooseOption", bean.select);
            array.add(jsonObject1);
        }
        jsonObject.add("paper", array);

        OkGo
                .<String>post(HttpVer.postPaper).
                        upJson(jsonObject.toString())
                .tag(this)
                .execute(new StringDialogCallback(this, "正在提交") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        // Only a "0" code closes the screen and shows the server's message. Any
                        // other result leaves the user on the last question.
                        if (bean.code.equals("0")) {
                            onBackPressed();
                            UtilVer.showToast(bean.message);
                        }
                    }
                });
    }

    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity so their callbacks do not update views
        // after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
