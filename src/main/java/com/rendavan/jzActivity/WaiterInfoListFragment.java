/*
 * Shows one organisation's registered service staff as a paged list, and opens each entry's resume
 * in a web view. onViewCreated reads the arguments, sets up pull-to-refresh and the adapter, then
 * loads page 1 through initData. initData replaces the list, while the load-more listener appends
 * the next page. Both requests send the same JSON body except for pageNo, and both are tagged with
 * this fragment, so one cancelTag call stops all of them. The num field links the two paths:
 * refresh resets it and load-more advances it.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.rendavan.adapter.WaiterInfoListRVAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.RegisterServiceByOrgidBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;

public class WaiterInfoListFragment extends Fragment {
    /**
     * Filled by the generated view binder in onCreateView and set to null again in onDestroyView.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private String mOrgname, mOrgid;
    private WaiterInfoListRVAdapter mAdapter;
    private ArrayList<RegisterServiceByOrgidBean.ServiceInfoBean> mBeans;
    /**
     * num is the page number sent as pageNo. It starts at 1, is reset to 1 by pull-to-refresh, and
     * goes up by one for each page that load-more brings in.
     */
    private int num = 1, mPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBeans = new ArrayList<>();
        Bundle arguments = getArguments();
        mOrgname = arguments.getString("title");
        mOrgid = arguments.getString("orgid");
        // orgid goes into every request body; title and position are only stored.
        mPosition = arguments.getInt("position");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling first drops any load-more request still in flight, so a page fetched
                // for the old num cannot be appended after the list restarts at page 1.
                OkGo.getInstance().cancelTag(WaiterInfoListFragment.this);
                num = 1;
                initData();
            }
        });
        // initRecyclerView must run before initData, because the success callback updates
        // mAdapter.
        initRecyclerView();
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind keeps pending responses from reaching views whose fields are
        // about to become null; onFinish also checks refreshLayout for null.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    /**
     * Fetches page num and replaces the whole list with it, so it serves both the first load and
     * pull-to-refresh.
     */
    private void initData() {
        final String main = UserInfo.getInstance().objectForKey(getActivity(), "main");
        JsonObject jsonObject = new JsonObject();
        // Chooses the login name by the stored "main" flag: "1" sends username and anything else
        // sends waitername. WaiterMainActivity stores "0", so a waiter session sends waitername.
        jsonObject.addProperty("loginname", main.equals("1") ? UserInfo.getInstance().objectForKey(getActivity(), "username") : UserInfo.getInstance().objectForKey(getActivity(), "waitername"));
        jsonObject.addProperty("appid", UtilVer.getAppProcessName(MyApp.getContext()));
        jsonObject.addProperty("orgid", mOrgid);
        jsonObject.addProperty("pageNo", num + "");
        OkGo.<String>post(HttpVer.getRegisterServiceByOrgid).tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                // Only code "0" is read as a page of results. Any other code is parsed again for
                // its message, which is shown as a toast, and the current list stays as it is.
                if (codeBean.code.equals("0")) {
                    RegisterServiceByOrgidBean registerServiceByOrgidBean = new Gson().fromJson(response.body(), RegisterServiceByOrgidBean.class);
                    mBeans.clear();
                    mBeans.addAll(registerServiceByOrgidBean.serviceInfo);
                    mAdapter.notifyDataSetChanged();
                    // A curPage of "last" tells the adapter there are no more pages, so load-more
                    // stops. Any other value lets the next scroll to the end request page num + 1.
                    if (!registerServiceByOrgidBean.curPage.equals("last")) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                    UtilVer.showToast(MyApp.getContext(), codeMessageBean.message);
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shows the spinner for the first load as well, not only after a pull.
                refreshLayout.setRefreshing(true);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // The view may already be unbound when the request finishes, leaving refreshLayout
                // null.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds the list, its click handler and the load-more listener; mAdapter is created here and
     * is used by every later response.
     */
    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WaiterInfoListRVAdapter(R.layout.item_waiter_info, mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped row's resumeUrl in WebViewActivity under the "url" extra.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", mBeans.get(position).resumeUrl));
            }
        });


        // Requests the next page when the list is scrolled to within two items of its end, before
        // the last row appears.
        mAdapter.setPreLoadNumber(2);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number is sent with the request and kept in num once that page
                // arrives. After the first page, the next request asks for pageNo "2".
                final int page = num + 1;
                final String main = UserInfo.getInstance().objectForKey(getActivity(), "main");
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("loginname", main.equals("1") ? UserInfo.getInstance().objectForKey(getActivity(), "username") : UserInfo.getInstance().objectForKey(getActivity(), "waitername"));
                jsonObject.addProperty("appid", UtilVer.getAppProcessName(MyApp.getContext()));
                jsonObject.addProperty("orgid", mOrgid);
                jsonObject.addProperty("pageNo", page + "");
                OkGo.<String>post(HttpVer.getRegisterServiceByOrgid).tag(WaiterInfoListFragment.this).upJson(jsonObject.toString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            RegisterServiceByOrgidBean registerServiceByOrgidBean = new Gson().fromJson(response.body(), RegisterServiceByOrgidBean.class);
                            // num advances only after the page arrives, so a failed request leaves
                            // it unchanged and a retry asks for the same page.
                            num = page;
                            mAdapter.addData(registerServiceByOrgidBean.serviceInfo);
                            mAdapter.loadMoreComplete();
                            if (!registerServiceByOrgidBean.curPage.equals("last")) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // Any non-zero code ends paging and shows no message, unlike initData,
                            // which shows a toast.
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A request error marks the load as failed rather than ended, and num
                        // stays at the last loaded page.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }
        }, recyclerView);
    }


}
