/*
 * Shows a searchable, pull-to-refresh list of organizations fetched from the server. Refresh, the
 * search button and the keyboard's search action all call initData, which posts the name filter. A
 * reply whose code is "0" replaces the contents of mBeans, the list the adapter shares, in place.
 * Tapping a row whose status is "0" opens OrganSummaryActivity with that row's orgid. Requests are
 * tagged with the fragment so that onDestroy can cancel them.
 */
package com.rendavan.jzActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.adapter.OrganInfoRVAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.OrganInfoBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 获取所有数据
 */

public class OrganInfoFragment extends Fragment {


    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    EditText searchView;
    Button searchBtn;

    /**
     * initRecyclerView creates both of these. The adapter holds this same list instance, so the
     * list is only changed in place and is never reassigned.
     */
    private OrganInfoRVAdapter mAdapter;
    private List<OrganInfoBean.MessageBean> mBeans;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_organ_info, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initData, because the response callback clears mBeans and notifies
        // mAdapter.
        initRecyclerView();
        initData("");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData("");
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns a query of only spaces into "", which is the same request as a
                // refresh.
                initData(searchView.getText().toString().trim());
            }
        });
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initData(searchView.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * s becomes the orgname property on the base JSON object from HttpVer; start-up and refresh
     * both send "".
     */
    private void initData(final String s) {
        JsonObject object = HttpVer.getBaseJsonObject();
        object.addProperty("orgname", s);
        OkGo.<String>post(HttpVer.getOrganInfoList)
                .upJson(object.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner shows for button and keyboard searches too, not only for
                        // pulls.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s1 = response.body();
                        // The body is parsed twice: first as CodeBean to read code, then, only
                        // when that code is "0", as OrganInfoBean for the message list.
                        CodeBean bean = new Gson().fromJson(s1, CodeBean.class);
                        if (bean.code.equals("0")) {
                            OrganInfoBean bean1 = new Gson().fromJson(s1, OrganInfoBean.class);
                            // An empty result still clears the list, so rows from an earlier
                            // search do not stay visible.
                            if (bean1.message.size() == 0) {
                                UtilVer.showToast("未查询到企业");
                                mBeans.clear();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mBeans.clear();
                                mBeans.addAll(bean1.message);
                                mAdapter.notifyDataSetChanged();
                            }

                            // Any exception here, for example from the fragment having no
                            // activity, is caught and printed, and the list update already made
                            // stays in place.
                            try {
                                //隐藏软键盘
                                ((InputMethodManager) Objects.requireNonNull(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)))
                                        .hideSoftInputFromWindow(
                                                searchView.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A code other than "0" is treated as a failed request, which also
                            // stops the spinner.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.setRefreshing(false);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        mAdapter = new OrganInfoRVAdapter(R.layout.item_organ_info, mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on rows whose status is anything but "0" do nothing.
                if (mBeans.get(position).status.equals("0")) {
                    startActivity(new Intent(getActivity(), OrganSummaryActivity.class)
                            .putExtra("orgid", mBeans.get(position).orgid));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight, so their callbacks do not run after the fragment is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
