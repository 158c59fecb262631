/*
 * Builds the home screen from one getHomePageInfo reply and reloads it on pull-to-refresh and on
 * the city-change event. onCreateView first attaches adapters to orgList and servicerList, then
 * starts the request. On success showHomePage refills those lists and serviceList in place, fills
 * the tabs and the service grid, and starts a second request, getServicerList, for the recommended
 * workers. Shared preferences carry state to and from other screens: "city_name" and "city_code"
 * are read, "org_list" and "city" are written. Every request is tagged with the fragment, so
 * onDestroyView can cancel them together with the EventBus registration.
 */
package com.rendavan.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.adapter.IntegrityStoreAdapter;
import com.rendavan.adapter.MyGridViewAdapter;
import com.rendavan.adapter.MyViewPagerAdapter;
import com.rendavan.adapter.ServicerAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.HomePageInfoBean;
import com.rendavan.bean.UserListBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.jzActivity.AuntDetailActivity;
import com.rendavan.jzActivity.HouseKeepingActivity;
import com.rendavan.jzActivity.LocationActivity;
import com.rendavan.jzActivity.RecommendActivity;
import com.rendavan.jzActivity.SearchResultActivity;
import com.rendavan.jzActivity.SelectorAddressActivity;
import com.rendavan.jzActivity.StoreDetailActivity;
import com.rendavan.jzActivity.WantOfferActivity;
import com.rendavan.jzActivity.WebViewActivity;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.recyclerview.CardLinearSnapHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: banner, store and worker counts, industry tabs, integrity stores, recommended workers and
 * the service grid, all from getHomePageInfo for the chosen city. Reloads on Event 2 (city
 * changed).
 */
public class HomeFragment extends Fragment {

    /** Service tiles per grid page (4 x 2). */
    private static final int PAGE_SIZE = 8;
    /** Recommended workers shown here; RecommendActivity shows them all. */
    private static final int SERVICER_COUNT = 10;

    /**
     * These view fields must point at views of the inflated layout before onCreateView reaches
     * initBanner, because the init methods and click handlers use them directly.
     */
    SwipeRefreshLayout refreshLayout;
    BGABanner mBanner;
    TextView mainAddress;
    TextView tvStoreNum;
    TextView tvWaitersNum;
    TextView tvSearch;
    TabLayout tabLayout;
    EditText editSearchOrgan;
    RecyclerView recyclerIntegrityStore;
    RecyclerView recyclerService;
    LinearLayout linearLayout;
    ViewPager viewPager;
    LinearLayout points;
    ImageView offerimg;

    /**
     * Found by id in onCreateView; showHomePage toggles it depending on how many worker ids
     * arrived.
     */
    private TextView tvMoreServicer;
    private IntegrityStoreAdapter storeAdapter;
    private ServicerAdapter servicerAdapter;
    /**
     * These two lists are the same objects the store and worker adapters hold, so they are only
     * cleared and refilled, never replaced, and each refill is followed by notifyDataSetChanged.
     */
    private final List<HomePageInfoBean.InitOrgBean> orgList = new ArrayList<>();
    private final List<UserListBean.MessageBean.UserInfoBean> servicerList = new ArrayList<>();
    /**
     * Handed whole to every grid page adapter in showServiceGrid, together with that page's index.
     */
    private final ArrayList<HomePageInfoBean.ServiceItemBean> serviceList = new ArrayList<>();
    /**
     * All recommended worker ids from the last load. Only the first SERVICER_COUNT are fetched
     * here, and the full list goes to RecommendActivity; it is an ArrayList because
     * putStringArrayListExtra needs one.
     */
    private final ArrayList<String> userIdList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);

        // The adapters must exist before getHomePageInfo runs, because its callbacks notify them.
        initBanner();
        initStores();
        initServicers();
        tvMoreServicer = (TextView) view.findViewById(R.id.tv_more_servicer);
        tvMoreServicer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners pass the view to click, which picks the action by view id.
                click(v);
            }
        });
        offerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dot row in step with the grid page being shown.
                showPoints(position);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomePageInfo();
            }
        });

        // Shows the saved city at once; showHomePage replaces it only when no city is saved.
        mainAddress.setText(SPUtils.getInstance().getString("city_name"));
        getHomePageInfo();
        return view;
    }

    private void initBanner() {
        // Banner models are drawable resource ids, so each item just sets its image resource.
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, Integer>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Integer model, int position) {
                itemView.setImageResource(model);
            }
        });
        ArrayList<Integer> pics = new ArrayList<>();
        pics.add(R.drawable.gglb1);
        pics.add(R.drawable.gglb2);
        pics.add(R.drawable.gglb3);
        pics.add(R.drawable.gglb4);
        pics.add(R.drawable.gglb5);
        ArrayList<String> hints = new ArrayList<>();
        // One empty hint per picture, so the hint list has the same length as the picture list
        // (five).
        for (Integer pic : pics) {
            hints.add("");
        }
        mBanner.setData(pics, hints);
    }

    /** A horizontal row of store cards that snaps to one card. */
    private void initStores() {
        recyclerIntegrityStore.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        storeAdapter = new IntegrityStoreAdapter(R.layout.item_list_integrity_store, orgList);
        recyclerIntegrityStore.setAdapter(storeAdapter);
        // Snaps the horizontal scroll so one store card settles in place.
        new CardLinearSnapHelper().attachToRecyclerView(recyclerIntegrityStore);
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built over orgList, so the clicked position indexes it directly.
                HomePageInfoBean.InitOrgBean org = orgList.get(position);
                startActivity(new Intent(getActivity(), StoreDetailActivity.class)
                        .putExtra("orgid", org.orgid)
                        .putExtra("orgname", org.orgname)
                        .putExtra("credit_score", org.creditscore));
            }
        });
    }

    private void initServicers() {
        recyclerService.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerService.setNestedScrollingEnabled(false);
        servicerAdapter = new ServicerAdapter(R.layout.item_list_aunt, servicerList);
        recyclerService.setAdapter(servicerAdapter);
        servicerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same list as servicerAdapter holds, so position maps straight to the tapped
                // worker.
                UserListBean.MessageBean.UserInfoBean item = servicerList.get(position);
                startActivity(new Intent(getActivity(), AuntDetailActivity.class)
                        .putExtra("orgId", item.orgid)
                        .putExtra("userId", item.userid)
                        .putExtra("orgname", item.orgname)
                        .putExtra("itemcode", item.serviceItemCode)
                        .putExtra("itemname", item.itemDesc)
                        .putExtra("username", item.idname)
                        .putExtra("image", item.photo));
            }
        });
    }

    private void getHomePageInfo() {
        // The body is only the base JSON from HttpVer; tag(this) lets onDestroyView cancel the
        // call.
        OkGo.<String>post(HttpVer.getHomePageInfo)
                .tag(this)
                .upJson(HttpVer.getBaseJsonObject().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HomePageInfoBean bean = new Gson().fromJson(response.body(), HomePageInfoBean.class);
                        // Code "0" means the page data is usable; any other code leaves the screen
                        // as it was and shows a toast.
                        if ("0".equals(bean.code)) {
                            showHomePage(bean);
                        } else {
                            UtilVer.showToast(getActivity(), "获取首页信息失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UtilVer.showToast(getActivity(), "请检查网络连接");
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner also shows for loads that were not started by a pull, such
                        // as the first load and city changes.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void showHomePage(HomePageInfoBean bean) {
        // Cleared before refilling, so stores from a previous city do not stay behind.
        orgList.clear();
        if (bean.initorg != null) {
            orgList.addAll(bean.initorg);
        }
        // LocationActivity puts these stores on its map, geocoded within this city
        SPUtils.getInstance().put("org_list", new Gson().toJson(orgList));
        // A missing city name is stored as an empty string.
        SPUtils.getInstance().put("city", bean.cityname == null ? "" : bean.cityname);

        // The server's city name only fills the label when the user has not picked a city yet.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("city_name")) && !TextUtils.isEmpty(bean.cityname)) {
            mainAddress.setText(bean.cityname);
        }
        tvStoreNum.setText(bean.orgnums);
        tvWaitersNum.setText(bean.regservicenums);

        showTabs(bean.hyfl);
        // Notified after orgList was refilled above, so the row redraws with the new stores.
        storeAdapter.notifyDataSetChanged();

        userIdList.clear();
        if (bean.initservice != null) {
            userIdList.addAll(bean.initservice);
        }
        // The link to all workers appears only when more ids came than this screen shows: 12 ids
        // make it visible, 10 or fewer hide it.
        tvMoreServicer.setVisibility(userIdList.size() > SERVICER_COUNT ? View.VISIBLE : View.GONE);
        // Must run after userIdList is refilled, since it reads the ids from it.
        getServicerList();

        serviceList.clear();
        if (bean.serviceitem != null) {
            serviceList.addAll(bean.serviceitem);
        }
        // Rebuilds the grid pages and dots from the refilled serviceList.
        showServiceGrid();
    }

    /** One tab per industry; a tap opens that industry's stores. */
    private void showTabs(List<HomePageInfoBean.HyflItemBean> hyfl) {
        // Old tabs are removed first, so repeated loads do not append duplicates; a null list
        // leaves the bar empty.
        tabLayout.removeAllTabs();
        if (hyfl == null) {
            return;
        }
        for (final HomePageInfoBean.HyflItemBean item : hyfl) {
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_type, null);
            TextView tvLabel = (TextView) tabView.findViewById(R.id.tvLabel);
            tvLabel.setText(item.content);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An industry with an external URL opens as a web page; otherwise its value is
                    // passed to the store list screen.
                    if (!TextUtils.isEmpty(item.externalurl)) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", item.externalurl));
                    } else {
                        startActivity(new Intent(getActivity(), HouseKeepingActivity.class).putExtra("industry", item.value));
                    }
                }
            });
            // Added unselected; taps are handled by the custom view's own click listener rather
            // than tab selection.
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView), false);
        }
    }

    /** The first recommended workers, by their ids. */
    private void getServicerList() {
        // Cleared and redrawn before the request, so old workers disappear even when no ids came
        // or the request fails.
        servicerList.clear();
        servicerAdapter.notifyDataSetChanged();
        if (userIdList.isEmpty()) {
            return;
        }
        // Takes the first min(10, size) ids: 3 ids send all 3, 25 ids send the first 10, joined as
        // "id1,id2,...".
        List<String> ids = userIdList.subList(0, Math.min(SERVICER_COUNT, userIdList.size()));
        JsonObject object = new JsonObject();
        object.addProperty("userids", TextUtils.join(",", ids));
        object.addProperty("iscompress", "0");
        OkGo.<String>post(HttpVer.getRegisterServiceByIds)
                .tag(this)
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only the code is read first; the full UserListBean is parsed only for
                        // code "0", and any other code leaves the list empty as cleared above.
                        if (!"0".equals(new Gson().fromJson(response.body(), CodeBean.class).code)) {
                            return;
                        }
                        UserListBean bean = new Gson().fromJson(response.body(), UserListBean.class);
                        // Cleared again because two loads can overlap (a refresh and a city
                        // change); each reply replaces the list instead of adding to it.
                        servicerList.clear();
                        if (bean.message != null && bean.message.userInfo != null) {
                            servicerList.addAll(bean.message.userInfo);
                        }
                        servicerAdapter.notifyDataSetChanged();
                    }
                });
    }

    /** Pages of PAGE_SIZE tiles, with one dot per page. */
    private void showServiceGrid() {
        List<View> pages = new ArrayList<>();
        // Rounds up to whole pages: 17 services give (17 + 7) / 8 = 3 pages, 8 give 1, and 0 give
        // none.
        int pageCount = (serviceList.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(getActivity());
            gridView.setNumColumns(4);
            // Each page gets the whole list plus its page index and PAGE_SIZE.
            gridView.setAdapter(new MyGridViewAdapter(getActivity(), serviceList, i, PAGE_SIZE));
            pages.add(gridView);
        }
        // A new pager adapter on every load, so the page count always matches pageCount.
        viewPager.setAdapter(new MyViewPagerAdapter(pages));

        points.removeAllViews();
        // Six dp in pixels: at density 2.0 each dot is 12 px wide with 6 px margins on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            points.addView(dot, params);
        }
        // Marks the first dot as selected.
        showPoints(0);
    }

    private void showPoints(int selected) {
        // Each dot gets a fresh oval: the selected index in jn_red and all others in line colour.
        // With no pages there are no children and nothing happens.
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getResources().getColor(i == selected ? R.color.jn_red : R.color.line));
            points.getChildAt(i).setBackground(dot);
        }
    }

    private void getPlatformDataReport() {
        // On code "0" the reply's message is the report URL and opens in WebViewActivity;
        // otherwise the message is shown as the error text.
        OkGo.<String>post(HttpVer.getPlatformDataReportUrl)
                .tag(this)
                .upJson(HttpVer.getBaseJsonObject().toString())
                .execute(new StringDialogCallback(getActivity(), "正在获取数据报告") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        if ("0".equals(bean.code)) {
                            startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", bean.message));
                        } else {
                            UtilVer.showToast(getActivity(), bean.message);
                        }
                    }
                });
    }

    void click(View view) {
        // Ids without a case do nothing.
        switch (view.getId()) {
            case R.id.main_address:
                startActivity(new Intent(getActivity(), SelectorAddressActivity.class));
                break;
            case R.id.search_title_btn:
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("searchContent", editSearchOrgan.getText().toString().trim()));
                break;
            case R.id.image_location:
                // LocationActivity needs the stores of a loaded home page
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("org_list"))) {
                    UtilVer.showToast(getActivity(), "正在加载门店信息，请稍候");
                } else {
                    startActivity(new Intent(getActivity(), LocationActivity.class));
                }
                break;
            case R.id.myoffer:
                startActivity(new Intent(getActivity(), WantOfferActivity.class)
                        .putExtra("citycode", SPUtils.getInstance().getString("city_code")));
                break;
            case R.id.tv_data_report:
                getPlatformDataReport();
                break;
            case R.id.tv_more_servicer:
                // Sends every recommended id, not only the ones shown here.
                startActivity(new Intent(getActivity(), RecommendActivity.class).putStringArrayListExtra("userIdList", userIdList));
                break;
        }
    }

    /** Type 2: the city changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainRefresh(Event event) {
        // Other event types are ignored.
        if (event.type == Event.MAIN_REFRESH) {
            // Shows the newly saved city name, then reloads the page for it.
            mainAddress.setText(SPUtils.getInstance().getString("city_name"));
            getHomePageInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels this fragment's pending requests so their callbacks do not update a view that is
        // gone.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
