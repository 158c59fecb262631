/*
 * Shows a paged list of service staff for the organisation id passed in the intent, filtered by a
 * type radio button, a name search, or grades chosen in a bottom sheet. Every filter change writes
 * the shared fields serviceType, serviceName, serviceGrade and num, then calls initData, which
 * posts them and replaces the list. Scrolling to the end posts the same fields with the next page
 * number and appends the results. While a full reload is running, the filter controls are disabled
 * and item taps are ignored. All requests are tagged with the activity so that onDestroy can
 * cancel them.
 */
package com.rendavan.jzActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.adapter.WaiterGradeRVAdapter;
import com.rendavan.adapter.WaiterInfoListRVAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.RegisterServiceByOrgidBean;
import com.rendavan.bean.WaiterGradeBean;
import com.rendavan.http.HttpVer;
import com.rendavan.jzActivity.appointment.WaiterDetailActivity;
import com.rendavan.toolss.Utilss;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WaiterInfoListActivity extends BaseActivity {

    /**
     * These views are assigned by the view binder when onCreate calls ButterKnife.bind. They are
     * null before that call and again after unbind.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    RadioGroup radioGroup;
    EditText searchView;
    Button searchBtn;

    private WaiterInfoListRVAdapter mAdapter;
    private ArrayList<RegisterServiceByOrgidBean.ServiceInfoBean> mBeans;
    /**
     * This organisation id is read from the launching intent and sent in every request, including
     * the grade list request.
     */
    private String mOrgid;

    /**
     * This is the 1-based page number posted as pageNo. Each new filter resets it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int num = 1;
    /**
     * The type filter value is posted as is. rb0 sets it to an empty string, rb2 to rb5 set their
     * own codes, and any grade-sheet action sets it to "1".
     */
    private String serviceType = "";
    private String serviceName = "";
    /**
     * This holds the status values of the grades checked in the bottom sheet. Each filter change
     * replaces it with a fresh array, and an empty array is posted when no grades are chosen.
     */
    private JsonArray serviceGrade = new JsonArray();
    /**
     * This list is shared with the grade adapter. After the grade list loads, its last element is
     * an extra entry that selects or clears all grades.
     */
    private ArrayList<WaiterGradeBean.GradeInfoBean> mWaiterGradeBeans;
    private BottomSheetDialog mSheetDialog;
    private WaiterGradeRVAdapter mWaiterGradeRVAdapter;
    /**
     * This flag is false from the start to the end of a full reload, and item taps are ignored
     * while it is false.
     */
    private boolean isSuccess;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_info_list);
        ButterKnife.bind(this);

        mOrgid = getIntent().getStringExtra("orgid");

        // This creates mBeans and mAdapter, which initData's response callbacks fill.
        initRecyclerView();
        initData();

        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads from the first page with the current filters
                // unchanged.
                num = 1;
                initData();
            }

        });

        // This builds the sheet that the rb1 listener shows and starts loading the grade list.
        initBottomSheetDialog();

        // rb1 only opens the grade sheet. It resets num so that the reload later started by btn1,
        // btn2 or cancelling the sheet begins at page 1.
        findViewById(R.id.rb1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setText("");
                mSheetDialog.show();
                num = 1;
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search keeps the current type and grade filters and only replaces the name
                // filter.
                serviceName = searchView.getText().toString().trim();
                num = 1;
                initData();
            }
        });
    }

    /**
     * This handles rb0 and rb2 to rb5. It first clears the name search and the grade filter, so a
     * type button always starts a fresh, unfiltered-by-name list from page 1.
     */
    public void onViewClicked(View view) {
        serviceName = "";
        searchView.setText("");
        serviceGrade = new JsonArray();
        num = 1;

        // An id not listed here only gets the resets above and triggers no reload.
        switch (view.getId()) {
            case R.id.rb0:
                serviceType = "";
                initData();
                break;
            case R.id.rb2:
                serviceType = "2";
                initData();
                break;
            case R.id.rb3:
                serviceType = "3";
                initData();
                break;
            case R.id.rb4:
                serviceType = "4";
                initData();
                break;
            case R.id.rb5:
                serviceType = "5";
                initData();
                break;
        }
    }

    /**
     * This inflates the grade sheet, binds its two-column grid to mWaiterGradeBeans, fetches the
     * grades, and wires the confirm, reset and cancel actions, each of which reloads the list with
     * serviceType "1".
     */
    private void initBottomSheetDialog() {
        mSheetDialog = new BottomSheetDialog(this);
        View itemView = View.inflate(this, R.layout.view_bottom_dialog_waiter, null);
        mSheetDialog.setContentView(itemView);

        mWaiterGradeBeans = new ArrayList<>();

        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new GridLayoutManager(MyApp.getContext(), 2));
        mWaiterGradeRVAdapter = new WaiterGradeRVAdapter(R.layout.item_waiter_bottom_recycler, mWaiterGradeBeans);
        recyclerView.setAdapter(mWaiterGradeRVAdapter);
        // This keeps the select-all entry consistent with the real grades.
        mWaiterGradeRVAdapter.setCheckBoxChangeListener(new WaiterGradeRVAdapter.CheckBoxChangeListener() {
            @Override
            public void onChange(boolean isCheck, int position) {

                // Tapping the last entry checks every entry if the last entry was unchecked, and
                // otherwise unchecks them all.
                if (position == mWaiterGradeBeans.size() - 1) {

                    if (!mWaiterGradeBeans.get(position).isCheck) {
                        for (int i = 0; i < mWaiterGradeBeans.size(); i++) {
                            mWaiterGradeBeans.get(i).isCheck = true;
                        }
                    } else {
                        for (int i = 0; i < mWaiterGradeBeans.size(); i++) {
                            mWaiterGradeBeans.get(i).isCheck = false;
                        }
                    }

                } else {
                    // Changing a single grade first clears the select-all entry, which is set
                    // again below only if every grade ends up checked.
                    mWaiterGradeBeans.get(mWaiterGradeBeans.size() - 1).isCheck = false;
                    mWaiterGradeBeans.get(position).isCheck = isCheck;
                }


                // Only real grades, all but the last entry, are counted. For example, with three
                // grades plus the extra entry, checking indexes 0, 1 and 2 gives bb = 3 = size -
                // 1, so the extra entry is checked again.
                int bb = 0;

                for (int i = 0; i < mWaiterGradeBeans.size() - 1; i++) {
                    if (mWaiterGradeBeans.get(i).isCheck) {
                        bb = bb + 1;
                    }
                }
                if (bb == mWaiterGradeBeans.size() - 1) {
                    mWaiterGradeBeans.get(mWaiterGradeBeans.size() - 1).isCheck = true;
                }
                mWaiterGradeRVAdapter.notifyDataSetChanged();
            }
        });

        // The grade list request uses the same base parameters plus orgid.
        JsonObject param = HttpVer.getBaseJsonObject();
        param.addProperty("orgid", mOrgid);

        OkGo.<String>post(HttpVer.getServiceGradeInfo)
                .tag(this)
                .upJson(param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed once only to read the code; the full bean is parsed
                        // only when the code is "0".
                        if (new Gson().fromJson(response.body(), CodeBean.class).code.equals("0")) {
                            WaiterGradeBean waiterGradeBean = new Gson()
                                    .fromJson(response.body(), WaiterGradeBean.class);

                            List<WaiterGradeBean.GradeInfoBean> gradeInfo = waiterGradeBean.gradeInfo;
                            // The list is refilled in place because the adapter holds this
                            // instance, and the extra entry is appended last, where the checkbox
                            // logic expects it.
                            mWaiterGradeBeans.clear();
                            mWaiterGradeBeans.addAll(gradeInfo);
                            mWaiterGradeBeans.add(new WaiterGradeBean.GradeInfoBean("全部"));
                            mWaiterGradeRVAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

        // The confirm button applies the checked grades.
        itemView.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                serviceGrade = new JsonArray();
                // The loop stops before the last element so that the select-all entry contributes
                // no status.
                for (int i = 0; i < mWaiterGradeBeans.size() - 1; i++) {
                    if (mWaiterGradeBeans.get(i).isCheck) {
                        serviceGrade.add(mWaiterGradeBeans.get(i).status);
                    }
                }
                // num is not reset here because the rb1 click that opened the sheet already set it
                // to 1.
                serviceType = "1";
                serviceName = "";
                initData();
                mSheetDialog.dismiss();
            }
        });

        // This button reloads with type "1" and no grade filter.
        itemView.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling dismiss() does not fire the cancel listener below, so this tap causes
                // only one reload.
                mSheetDialog.dismiss();

                serviceGrade = new JsonArray();
                serviceType = "1";
                serviceName = "";
                initData();
            }
        });

        // Cancelling the sheet, for example with back or an outside tap, reloads the same way as
        // btn1.
        mSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                serviceGrade = new JsonArray();
                serviceType = "1";
                serviceName = "";
                initData();
            }
        });
    }

    /**
     * This posts the current filters and page, and on success replaces the whole list.
     */
    private void initData() {
        JsonObject param = HttpVer.getBaseJsonObject();
        param.addProperty("orgid", mOrgid);
        // The page number is sent as a string, for example "1" after any filter change.
        param.addProperty("pageNo", num + "");
        param.addProperty("serviceName", serviceName);
        param.addProperty("serviceType", serviceType);
        param.add("serviceGrade", serviceGrade);

        OkGo.<String>post(HttpVer.getRegisterServiceByOrgid)
                .tag(this)
                .upJson(param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (new Gson().fromJson(response.body(), CodeBean.class).code.equals("0")) {
                            RegisterServiceByOrgidBean ServiceByOrgidBean = new Gson()
                                    .fromJson(response.body(), RegisterServiceByOrgidBean.class);
                            ServiceByOrgidBean.serviceType = serviceType;
                            // The adapter is given the type so that it can render rows for this
                            // filter.
                            mAdapter.setType(serviceType);
                            // The adapter was built on mBeans, so the list is cleared and refilled
                            // rather than reassigned.
                            mBeans.clear();
                            mBeans.addAll(ServiceByOrgidBean.serviceInfo);
                            mAdapter.notifyDataSetChanged();

                            // Only when the server marks the page as "last" does load-more stop;
                            // otherwise scrolling may request the next page.
                            if (!ServiceByOrgidBean.curPage.equals("last")) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        } else {

                            // A failure with no type and no name filter, either on first load or
                            // after rb0, shows the server message and closes the screen. Any other
                            // failure just empties the list.
                            if (serviceType.equals("") && serviceName.equals("")) {
                                CodeMessageBean messageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                                Utilss.showToast(MyApp.getContext(), messageBean.message);
                                finish();
                            } else {
                                mBeans.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or parse error, the list is emptied so that rows from the
                        // previous filter are not shown.
                        mBeans.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // While the reload runs, the spinner is shown and the type buttons and
                        // search button are disabled, so the shared filter fields cannot change
                        // mid-request.
                        refreshLayout.setRefreshing(true);
                        for (int i = 0; i < radioGroup.getChildCount(); i++) {
                            radioGroup.getChildAt(i).setEnabled(false);
                        }
                        searchBtn.setEnabled(false);
                        isSuccess = false;
                    }

                    @Override
                    public void onFinish() {
                        // Whether the request succeeded or failed, this re-enables the controls
                        // and allows item taps again.
                        super.onFinish();
                        isSuccess = true;
                        refreshLayout.setRefreshing(false);
                        for (int i = 0; i < radioGroup.getChildCount(); i++) {
                            radioGroup.getChildAt(i).setEnabled(true);
                        }
                        searchBtn.setEnabled(true);

                        // The service lookup and hide call are wrapped so that a missing input
                        // service does not crash the callback.
                        try {
                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(Context
                                    .INPUT_METHOD_SERVICE));
                            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * This sets up the vertical list over mBeans, routes item taps, and registers load-more paging
     * on the same filter fields.
     */
    private void initRecyclerView() {
        mBeans = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WaiterInfoListRVAdapter(R.layout.item_waiter_info, mBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps are ignored until the current full reload finishes, because mBeans may be
                // cleared and refilled while it runs.
                if (isSuccess) {
                    // In grade mode ("1"), a tap opens the detail screen with the row's bean and
                    // orgid; every other type opens the row's resumeUrl in the web view.
                    if (serviceType.equals("1")) {
                        startActivity(new Intent(WaiterInfoListActivity.this, WaiterDetailActivity.class)
                                .putExtra("ServiceInfoBean", mBeans.get(position))
                                .putExtra("Orgid", mOrgid));
                    } else {
                        startActivity(new Intent(WaiterInfoListActivity.this, WebViewActivity.class)
                                .putExtra("url", mBeans.get(position).resumeUrl));
                    }
                }
            }
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; a network error rolls it back so
                // that a retry asks for the same page.
                num++;
                JsonObject param = HttpVer.getBaseJsonObject();
                param.addProperty("orgid", mOrgid);
                param.addProperty("pageNo", num + "");
                param.addProperty("serviceName", serviceName);
                param.addProperty("serviceType", serviceType);
                param.add("serviceGrade", serviceGrade);

                // The tag is the activity, which must be named explicitly inside this anonymous
                // listener, so that onDestroy's cancelTag also cancels pending load-more requests.
                OkGo.<String>post(HttpVer.getRegisterServiceByOrgid)
                        .tag(WaiterInfoListActivity.this)
                        .upJson(param.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (new Gson().fromJson(response.body(), CodeBean.class).code.equals("0")) {
                                    RegisterServiceByOrgidBean ServiceByOrgidBean = new Gson()
                                            .fromJson(response.body(), RegisterServiceByOrgidBean.class);
                                    ServiceByOrgidBean.serviceType = serviceType;
                                    mAdapter.setType(serviceType);
                                    // addData appends the page to the adapter's list, which is
                                    // mBeans, after the rows already shown.
                                    mAdapter.addData(ServiceByOrgidBean.serviceInfo);
                                    mAdapter.loadMoreComplete();
                                    if (!ServiceByOrgidBean.curPage.equals("last")) {
                                        mAdapter.loadMoreComplete();
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }
                                } else {
                                    // A response with a non-zero code ends paging.
                                    mAdapter.loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                num--;
                                // loadMoreFail lets the user retry from the footer with the
                                // restored page number.
                                mAdapter.loadMoreFail();
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                // Load-more disables the filter controls but does not show the
                                // refresh spinner or change isSuccess.
                                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                                    radioGroup.getChildAt(i).setEnabled(false);
                                }
                                searchBtn.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                                    radioGroup.getChildAt(i).setEnabled(true);
                                }
                                searchBtn.setEnabled(true);

                                try {
                                    //隐藏软键盘
                                    InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(Context
                                            .INPUT_METHOD_SERVICE));
                                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }, recyclerView);
    }


    /**
     * The back button binding calls this overload.
     */
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels any list, grade or load-more request still in flight, so its callbacks do
        // not touch views after the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
