/*
 * Lets a user book a home-service appointment by filling in four text fields (address, service,
 * visit date and store) and then posting them. On creation it takes the service name from the
 * launching intent and starts two requests tagged with the activity: one loads the service items
 * and stores, the other loads the default address. The service and store come from bottom-sheet
 * lists built on those loaded lists, and the date comes from a wheel picker. The address comes
 * either from the default address or from an EventBus event sent by the address screen. Submitting
 * checks the four fields and posts them together with the chosen ids and grade code.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.adapter.OrgAdapter;
import com.rendavan.adapter.ServiceListAdapter;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.GetAppointmentAddressBean;
import com.rendavan.bean.HomePageInfoBean;
import com.rendavan.bean.OrderInfoBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.jzActivity.appointment.AppointmentAddressActivity;
import com.rendavan.jzActivity.appointment.AppointmentHistoryActivity;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约
 */
public class AppointmentActivity extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate and set back to null by the binder's unbind.
     */
    TextView appointmentTvAddress;
    TextView tvSelectTime;

    TextView tvSelectOrg;
    TextView tvSelectService;
    private BottomSheetDialog mSheetDialog;
    private ServiceListAdapter serviceListAdapter;
    private OrgAdapter orgAdapter;
    private List<HomePageInfoBean.ServiceItemBean> serviceItemList = new ArrayList<>();
    /**
     * Store id sent on submit; it stays empty until a store is picked in the store list.
     */
    private String orgId = "";
    private List<OrderInfoBean.ItemListBean> itemList = new ArrayList<>();
    private List<OrderInfoBean.OrgListBean> orgList = new ArrayList<>();
    /**
     * Grade code sent on submit. It holds the serviceItemCode of the first level of the chosen
     * service item, or empty when that item has no levels, and stays null until a service is
     * matched or picked.
     */
    private String serviceItemCode;
    //请求码
    private static final int REQUEST_CODE = 1;
    /**
     * Record id of the address on screen, sent as addressid. It is set by the default-address
     * request or by an address event, and emptied when no default exists.
     */
    private String mAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        // Binding must run before the setText call below, because tvSelectService is assigned by
        // the binder.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so address events reach onMessageEvent
        // only while this activity exists.
        EventBus.getDefault().register(this);
        //获取首页传递过来的服务信息
        serviceItemList = getIntent().getParcelableArrayListExtra("serviceList");
        // This name must be in place before getOrderInfo answers, since its response matches this
        // text against item names to pick the grade code.
        tvSelectService.setText(getIntent().getStringExtra("serviceName"));

        //获取订单服务信息
        getOrderInfo();
        getAddress();

    }

    /***
     * 获取默认地址
     */
    private void getAddress() {
        JsonObject param = HttpVer.getBaseJsonObject();
        // Asks the server only for the address flagged as default.
        param.addProperty("defaultAddress", "Y");
        PostRequest<String> getAppointmentAddress = OkGo.<String>post(HttpVer.getAppointmentAddressList).tag(this);
        getAppointmentAddress.upJson(param.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GetAppointmentAddressBean getAppointmentAddressBean = new Gson().fromJson(response.body(), GetAppointmentAddressBean.class);
                // Exactly one record means a default exists, and zero records clear both the field
                // and the id. Any other count, or a code other than "0", leaves the current
                // address untouched.
                if (getAppointmentAddressBean.code.equals("0") && getAppointmentAddressBean.regionArray.size() == 1) {
                    //有默认地址
                    GetAppointmentAddressBean.RegionArrayBean regionArrayBean = getAppointmentAddressBean.regionArray.get(0);
                    // The text shows name and phone separated by four spaces, then on a second
                    // line province, city, region and street joined with no separator;
                    // onMessageEvent builds the same format.
                    String address = regionArrayBean.contactName + "    " + regionArrayBean.contactPhone + "\n" + regionArrayBean.provinceName + regionArrayBean.cityName + regionArrayBean.regionName + regionArrayBean.address;
                    //地址id
                    mAddressId = regionArrayBean.recordId;
                    appointmentTvAddress.setText(address);
                } else if (getAppointmentAddressBean.code.equals("0") && getAppointmentAddressBean.regionArray.size() == 0) {
                    //没有默认地址
                    mAddressId = "";
                    appointmentTvAddress.setText("");
                }
            }
        });
    }

    /**
     * Shared handler for all six bound views, called through the view binder; it branches on the
     * id of the tapped view.
     */
    void click(View view) {
        switch (view.getId()) {
            //返回 上次界面
            case R.id.btn_back:
                onBackPressed();
                break;
            //选择预约服务
            case R.id.tv_select_service:
                // showServiceDialog builds a fresh sheet into mSheetDialog, so it has to run
                // before show is called on that field.
                showServiceDialog();
                mSheetDialog.show();
                break;
            //选择上门时间
            case R.id.tv_select_time:
                DatePicker picker = getDatePicker();
                //获取时间
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so one is added to get the 1-based month the
                // picker's range and selection expect.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                picker.setRangeStart(year,month,day);//开始时间
                // The range of dates that can be picked runs from today to the same month and day
                // twenty years ahead.
                picker.setRangeEnd(year+20,month,day);//结束时间
                String time = tvSelectTime.getText().toString();
                // A date picked earlier sits in the field as year-month-day text, so splitting on
                // "-" yields the three numbers to preselect; an empty field preselects today.
                if(!time.isEmpty()){
                    String[] dates = time.split("-");
                    picker.setSelectedItem(Integer.parseInt(dates[0]),Integer.parseInt(dates[1]),Integer.parseInt(dates[2]));
                }else {
                    picker.setSelectedItem(year,month,day);
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        ((TextView) view).setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();

                break;
            //选择月子门店
            case R.id.tv_select_store:
                showOrgListDialog();
                mSheetDialog.show();
                break;
            //提交预约
            case R.id.btn_appointment:
                saveAppointment();
                break;
            //选择预约地址
            case R.id.appointment_tv_address:

                // Passes the current address id to the address screen; the chosen address comes
                // back through onMessageEvent, not through an activity result.
                startActivity(new Intent(AppointmentActivity.this, AppointmentAddressActivity.class).putExtra("mAddressId", mAddressId));

                break;
        }
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {

        JsonObject param = HttpVer.getBaseJsonObject();
        param.addProperty("userid", "");
        param.addProperty("areacode", SPUtils.getInstance().getString("city_code"));
        param.addProperty("appclass", "JZFW");


        PostRequest<String> getOrderInfo = OkGo.<String>post(HttpVer.getOrderInfo).tag(this);
        getOrderInfo.upJson(param.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CodeMessageBean mCodeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                // The body is first parsed as CodeMessageBean to check the code, and only on "0"
                // parsed again as OrderInfoBean for the lists.
                if (mCodeMessageBean.code.equals("0")) {
                    OrderInfoBean orderInfoBean = new Gson().fromJson(response.body(), OrderInfoBean.class);
                    // The lists are cleared and refilled in place, not replaced, because the
                    // dialog adapters are built on these same list objects.
                    itemList.clear();
                    itemList.addAll(orderInfoBean.itemlist);
                    orgList.clear();
                    orgList.addAll(orderInfoBean.orglist);
                    // Looks for the item whose name equals the service name from the intent and
                    // takes its grade code. If several items match, the last one wins; with no
                    // match, serviceItemCode keeps its earlier value.
                    for (int i = 0; i < itemList.size(); i++) {
                        if (tvSelectService.getText().toString().equals(itemList.get(i).itemname)) {
                            if (itemList.get(i).levelarray.size() != 0) {
                                serviceItemCode = itemList.get(i).levelarray.get(0).serviceItemCode;
                            } else {
                                serviceItemCode = "";
                            }

                        }
                    }

                }


            }
        });
    }


    /**
     * 保存预约信息
     */
    private void saveAppointment() {
        // The checks run in the order address, service, time, store and stop at the first empty
        // field, so each attempt shows at most one toast.
        if (StringUtils.isEmpty(appointmentTvAddress.getText().toString().trim())) {
            UtilVer.showToast("请选择地址");
            return;
        }
        if (StringUtils.isEmpty(tvSelectService.getText().toString())) {
            UtilVer.showToast("请选择服务");
            return;
        }
        if (StringUtils.isEmpty(tvSelectTime.getText().toString())) {
            UtilVer.showToast("请选择上门时间");
            return;
        }
        if (StringUtils.isEmpty(tvSelectOrg.getText().toString())) {
            UtilVer.showToast("请选择门店");
            return;
        }
        // Fields this screen does not collect are sent as empty strings; servicestarttime carries
        // the picker's year-month-day text.
        JsonObject param = new JsonObject();
        param.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        param.addProperty("addressid", mAddressId);
        param.addProperty("orgid", orgId);
        param.addProperty("neonate", "");
        param.addProperty("sex", "");
        param.addProperty("age", "");
        param.addProperty("servicestarttime", tvSelectTime.getText().toString());
        param.addProperty("serviceendtime", "");
        param.addProperty("grade", serviceItemCode);
        param.addProperty("preproduction", "");
        param.addProperty("serviceterm", "");
        param.addProperty("servicephone", "");
        param.addProperty("servicetype", "");
        param.addProperty("apptype", "android");
        PostRequest<String> saveAppointmentInfo = OkGo.<String>post(HttpVer.saveAppointmentInfo).tag(this);
        // StringDialogCallback shows the given progress text while the request runs.
        saveAppointmentInfo.upJson(param.toString()).execute(new StringDialogCallback(this, "正在提交预约信息") {
            @Override
            public void onSuccess(Response<String> response) {
                CodeMessageBean mCodeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                // On code "0" the user is sent to the appointment history and this screen closes;
                // the server message is shown as a toast in either case.
                if (mCodeMessageBean.code.equals("0")) {
                    //跳转到我的预约
                    startActivity(new Intent(AppointmentActivity.this, AppointmentHistoryActivity.class));
                    finish();
                }
                UtilVer.showToast(mCodeMessageBean.message);


            }
        });

    }

    /**
     * Delivered on the main thread, so the address view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Type 3 carries the address chosen on the address screen; type 4 only triggers a fresh
        // load of the default address.
        if (event.type == 3) {
            //获取返回数据 展示在界面
            GetAppointmentAddressBean.RegionArrayBean mRegionArrayBean = event.mRegionArrayBean;
            String address = mRegionArrayBean.contactName + "    " + mRegionArrayBean.contactPhone + "\n" + mRegionArrayBean.provinceName + mRegionArrayBean.cityName + mRegionArrayBean.regionName + mRegionArrayBean.address;
            appointmentTvAddress.setText(address);
            mAddressId = mRegionArrayBean.recordId;
        } else if (event.type == 4) {
            getAddress();
        }
    }


    /**
     * 时间选择 器
     */
    private DatePicker getDatePicker() {
        // Only styling is set here; range, selection and the pick listener are added by the caller
        // in click.
        DatePicker picker = new DatePicker(this);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setTextPadding(16);//文字内间距
        picker.setLabelTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));//标签字体颜色
        picker.setTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));//文字颜色
        picker.setSubmitTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));//确定颜色
        picker.setCancelTextColor(MyApp.getContext().getResources().getColor(R.color.line));  //取消颜色
        picker.setPressedTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));//点击时文字颜色
        picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));//分割线颜色
        picker.setDividerRatio(1);//分割线为实线
        picker.setTopLineColor(Color.parseColor("#ffffff"));//去掉分割线
        return picker;
    }

    /**
     * 显示 服务信息 的列表
     */
    private void showServiceDialog() {
        mSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_service_list, null);
        mSheetDialog.setContentView(view);
        RecyclerView serviceRecyclerView = (RecyclerView) view.findViewById(R.id.rv_service);
        // The adapter is built on itemList itself, so the grid shows whatever getOrderInfo has
        // loaded by the time the sheet opens. The position passed to onItemClick indexes that same
        // list.
        serviceListAdapter = new ServiceListAdapter(R.layout.item_service, itemList);
        // Service items are laid out in a three-column grid.
        serviceRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        serviceRecyclerView.setAdapter(serviceListAdapter);
        serviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                tvSelectService.setText(itemList.get(i).itemname);
                if (itemList.get(i).levelarray.size() != 0) {
                    serviceItemCode = itemList.get(i).levelarray.get(0).serviceItemCode;
                } else {
                    serviceItemCode = "";
                }
                mSheetDialog.dismiss();
            }
        });
    }

    /**
     * 显示门店信息的列表
     */
    private void showOrgListDialog() {
        // Reuses the service sheet layout and its RecyclerView, but shows the stores as a
        // one-column vertical list.
        mSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_service_list, null);
        mSheetDialog.setContentView(view);
        RecyclerView serviceRecyclerView = (RecyclerView) view.findViewById(R.id.rv_service);
        orgAdapter = new OrgAdapter(R.layout.item_service, orgList);
        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceRecyclerView.setAdapter(orgAdapter);
        orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                tvSelectOrg.setText(orgList.get(i).orgname);
                // The store id is kept apart from the displayed name because saveAppointment sends
                // the id while only checking that the name is filled.
                orgId = orgList.get(i).orgid;

                mSheetDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops pending requests tagged with this activity, which covers all three requests made
        // by this screen.
        OkGo.getInstance().cancelTag(this);
        // Only the most recently built sheet can be dismissed here, since each open replaces
        // mSheetDialog.
        if (mSheetDialog != null)
            mSheetDialog.dismiss();
    }
}
