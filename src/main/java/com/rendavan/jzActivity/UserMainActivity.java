/*
 * Runs a home screen. onCreate binds the views, registers with EventBus, fills an image banner
 * from seven drawables and sets up a news list, then starts a location client and a
 * pull-to-refresh listener. Startup, an addressed location fix, pull-to-refresh, the dialog's
 * positive button and a type-2 event all end in initData. initData posts the base JSON to the news
 * endpoint and refills mBeans in place so the adapter sees the change. onDestroy cancels requests
 * tagged with this activity, stops location updates and unregisters from EventBus.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.adapter.NewsAdapter;
import com.rendavan.bean.CityBean;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.NewsBean;
import com.rendavan.http.HttpVer;
import com.rendavan.jzActivity.appointment.MyContractActivity;
import com.rendavan.toolss.UserInfo;
import com.rendavan.view.RedSwipeRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMainActivity extends BaseActivity {

    private AlertDialog mDialog;

    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_main);
        // Binding must come before any use of mBanner, mainAddress, recyclerView or refreshLayout
        // below, because only the view binder fills those fields.
        ButterKnife.bind(this);
        // One dialog is created here and reconfigured by showDialogView on each use; setButton
        // replaces the button for each slot rather than adding another.
        mDialog = new AlertDialog.Builder(this).create();
        //注册EventBus
        EventBus.getDefault().register(this);
        UserInfo.getInstance().setObject(this,"main","1");

        // The banner's model type is a drawable resource id, so each page only sets that resource
        // on its ImageView.
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, Integer>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Integer model, int position) {
                itemView.setImageResource(model);
            }
        });

        ArrayList<Integer> bean = new ArrayList<>();
        bean.add(R.drawable.gglb1);
        bean.add(R.drawable.gglb2);
        bean.add(R.drawable.gglb3);
        bean.add(R.drawable.gglb4);
        bean.add(R.drawable.gglb5);
        bean.add(R.drawable.gglb8);
        bean.add(R.drawable.gglb9);

        // setData takes one tip per image, so a blank tip is added for each of the seven drawables
        // to keep the two lists the same length.
        ArrayList<String> hints = new ArrayList<>();
        for (Integer picBean : bean) {
            hints.add("");
        }

        mBanner.setData(bean, hints);

        // initRecyclerView must run before initData, because the response handler clears and
        // refills mBeans and notifies mAdapter, and both are created there.
        initRecyclerView();

        initData();
        mainAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserMainActivity.this, SelectorAddressActivity.class));
            }
        });

        // A previously saved city is shown straight away; whether city_code is present decides
        // whether city_name is shown.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("city_code"))) {
            mainAddress.setText(SPUtils.getInstance().getString("city_name"));
        }

        mLocationClient = new LocationClient(MyApp.getContext());
        LocationClientOption option = new LocationClientOption();
        // An address is requested so a fix can carry province, city and district; the listener
        // below ignores any fix without one.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only a fix with an address is used. Its parts are saved, with the district
                // stored under the key getCountry, the city is shown, the news list is reloaded
                // and the client is stopped.
                if (location.hasAddr()) {
                    SPUtils.getInstance().put("getProvince", location.getProvince());
                    SPUtils.getInstance().put("getCity", location.getCity());
                    SPUtils.getInstance().put("getCountry", location.getDistrict());
                    mainAddress.setText(SPUtils.getInstance().getString("getCity"));
                    initData();
                    mLocationClient.stop();
                }
            }

            @Override
            public void onLocDiagnosticMessage(int i, int i1, String s) {
                super.onLocDiagnosticMessage(i, i1, s);
                // Diagnostic callbacks are only logged.
                LogUtils.i(i + " -- " + i1 + " --- " + s);
            }
        });

        mLocationClient.start();


        // A pull reloads the list; the spinner is switched on and off by initData's callbacks.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

    }

    /**
     * Offers to switch to the given city. The positive button saves city_name and city_code, which
     * onCreate and mainQuit read back, then updates the label and reloads the news. The negative
     * button only dismisses the dialog. With setCancelable(false), the dialog closes only through
     * one of its two buttons.
     */
    private void showDialogView(CityBean.CitysBean bdLocation) {
        mDialog.setTitle("定位到您在" + bdLocation.cityName);
        mDialog.setMessage("是否切换至该城市？");
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "切换", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String city_name = bdLocation.cityName;
                String city_code = bdLocation.cityCode;
                SPUtils.getInstance().put("city_name", city_name);
                SPUtils.getInstance().put("city_code", city_code);
                mainAddress.setText(city_name);
                initData();
            }
        });
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mDialog.setCancelable(false);
        mDialog.show();
    }


    /**
     * Posts the base JSON object to the news endpoint. The request is tagged with this activity so
     * onDestroy can cancel it.
     */
    private void initData() {

        PostRequest<String> getInfo = OkGo
                .<String>post(HttpVer.getNewsList)
                .upJson(HttpVer.getBaseJsonObject().toString())
                .tag(this);

        getInfo.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String bodys = response.body();

                // The body is parsed twice: first as CodeBean to read code, and only when code is
                // "0" again as NewsBean for the list. Any other code leaves the current list
                // unchanged.
                CodeBean data = new Gson().fromJson(bodys, CodeBean.class);

                if (data.code.equals("0")) {

                    NewsBean b = new Gson().fromJson(bodys, NewsBean.class);
                    // Clearing and refilling the same list, rather than assigning a new one, keeps
                    // the adapter, which was given mBeans in initRecyclerView, pointing at current
                    // data.
                    mBeans.clear();
                    mBeans.addAll(b.message.noticeList);
                    mAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // onStart shows the spinner and onFinish hides it after the request completes.
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.setRefreshing(false);
            }
        });

    }

    private NewsAdapter mAdapter;
    private ArrayList<NewsBean.MessageBean.NoticeListBean> mBeans;


    RecyclerView recyclerView;

    TextView mainAddress;


    private void initRecyclerView() {
        mBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        mAdapter = new NewsAdapter(R.layout.item_news, mBeans);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The clicked position indexes mBeans directly, which matches the adapter's rows
                // because both share one list; that item's url is passed on as the "url" extra.
                startActivity(new Intent(UserMainActivity.this, WebViewActivity.class)
                        .putExtra("url", mBeans.get(position).url));

            }
        });
    }


    /**
     * Handles every click bound by the view binder, dispatching on view id. ll_cs and user_shcs
     * open the same screen, and main_center, user_znzx and ll_hz pass type "1" to their targets.
     * Any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_center:
                startActivity(new Intent(UserMainActivity.this, CenterActivity.class)
                        .putExtra("type","1"));
                break;
            case R.id.user_znzx:
                startActivity(new Intent(UserMainActivity.this,IntelligentConsultationActivity.class)
                        .putExtra("type","1"));
                break;
            case R.id.user_smrz:
                startActivity(new Intent(UserMainActivity.this, SweepCodeActivity.class));
                break;
            case R.id.user_znch:
                startActivity(new Intent(UserMainActivity.this, JudgeActivity.class));
                break;
            case R.id.user_jsz:
                startActivity(new Intent(UserMainActivity.this, OrganInfoActivity.class));
                break;
            case R.id.ll_cs:
            case R.id.user_shcs:
                startActivity(new Intent(UserMainActivity.this,LifeSenseActivity.class));
                break;
            case R.id.ll_hz:
                startActivity(new Intent(UserMainActivity.this,MyContractActivity.class).putExtra("type","1"));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops pending news requests, so their callbacks do not touch the views
        // of a destroyed activity. The location client is stopped here too, because the listener
        // stops it only after an addressed fix.
        OkGo.getInstance().cancelTag(this);
        mLocationClient.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These view fields are set by the view binder in bind and set to null in unbind.
     */
    BGABanner mBanner;
    TextView tv0;
    TextView tv1;
    TextView tv2;

    /**
     * An event of type 1 closes this screen, and type 2 reloads the news and shows the saved
     * city_name; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainQuit(Event event) {
        if (event.type == 1) {
            this.finish();
        } else if (event.type == 2) {
            initData();
            mainAddress.setText(SPUtils.getInstance().getString("city_name"));
        }
    }


    public String cityname;

    ImageView addressImage;
    RelativeLayout addressDetail;
    RedSwipeRefreshLayout refreshLayout;
}
