/*
 * Drives a form that creates or edits a service appointment and posts it to the server. The "flag"
 * extra picks one of three start-up paths: "add" and "add2" take values from intent extras and
 * fetch the default address and the service catalogue, while "update" fills the form from a
 * parcelable record and locks most choices. Bottom sheets, option pickers and date pickers write
 * their results into TextViews and fields such as itemcode, serviceLevel and mOrgid, and the
 * submit button later reads them back. Submitting validates or checks for changes, builds a JSON
 * body, posts it, and on success opens the history screen and finishes. Address changes arrive
 * through EventBus while the activity is registered between onCreate and onDestroy.
 */
package com.rendavan.jzActivity.appointment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.adapter.OrgAdapter;
import com.rendavan.adapter.ServiceLevelAdapter;
import com.rendavan.adapter.ServiceListAdapter;
import com.rendavan.bean.AppointmentListBean;
import com.rendavan.bean.BabyMessBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.GetAppointmentAddressBean;
import com.rendavan.bean.OrderInfoBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UtilVer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentDetailActivity extends BaseActivity {


    /**
     * Package-private so the binder in this package can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    ImageView back;
    TextView tvMainTitle;
    TextView appointmentTvAddress;
    Switch appointmentSwitch;
    TextView appointmentTvSex;
    TextView appointmentTvYear;
    TextView appointmentTvOldServe;
    LinearLayout appointmentLlOld;
    TextView appointmentTvPlan;
    TextView appointmentTvStartServe;
    TextView appointmentTvEndServe;
    LinearLayout appointmentLlNew;
    TextView appointmentTvStartGrade;

    Button btnGo;


    TextView tvSelectOrg;
    TextView tvSelectService;
    TextView tvSelectTime;
    LinearLayout layoutTime;
    LinearLayout layoutBaby;
    LinearLayout layoutLevel;
    //dialog
    private BottomSheetDialog mSheetDialog;
    /**
     * Rebuilt every time the service sheet opens, over itemList.
     */
    private ServiceListAdapter serviceListAdapter;
    /**
     * Service catalogue filled by getOrderInfo; a position picked in the service sheet indexes
     * straight into this list.
     */
    private List<OrderInfoBean.ItemListBean> itemList = new ArrayList<>();
    private ServiceLevelAdapter levelListAdapter;
    /**
     * Levels of the current service, refilled when getOrderInfo matches the preset service name or
     * when a service is picked; the level sheet lists this same instance.
     */
    private List<OrderInfoBean.ItemListBean.LevelArrayBean> levelList = new ArrayList<>();

    private boolean isNew;
    /**
     * Record being edited in "update" mode; its values are the baseline for the no-change check on
     * submit. In the add modes it stays an empty default object.
     */
    private AppointmentListBean.AppointmentArrayBean info = new AppointmentListBean.AppointmentArrayBean();
    /**
     * Sent as "addressid"; set by getAddress, by the update record, or by an address event, and
     * compared with info.addressId as a string.
     */
    private String mAddressId;
    /**
     * flag holds the start-up mode; mOrgid and mSPhone are sent on submit as "orgid" and
     * "servicephone", and mGrade is the initial grade label.
     */
    private String flag, mOrgid, mSPhone, mGrade, mGradeCode;
    /**
     * These three lists hold the server keys; their order matches the picker labels built in
     * initData, so a picked index selects the key to send.
     */
    private List<BabyMessBean.BabyAgeArrayBean> mBabyAgeArray = new ArrayList<>();
    private List<BabyMessBean.ServiceDateArrayBean> mServiceDateArray = new ArrayList<>();
    private List<BabyMessBean.SexArrayBean> mSexArray = new ArrayList<>();
    private String userId;
    /**
     * itemcode selects the layout branches and the payload shape; it starts from the intent or the
     * record and is overwritten by getOrderInfo and by the service sheet.
     */
    private String serviceName, itemcode, orgName;
    private String serviceLevelName = "";
    /**
     * Sent as "grade"; it holds a level's serviceItemCode, not its label. It stays empty until a
     * level is set, and in "update" mode it starts from the record.
     */
    private String serviceLevel = "";

    private String serviceItemCode;

    /**
     * Stores offered in the store sheet, filled by getOrderInfo; the sheet is empty if opened
     * before that reply arrives.
     */
    private List<OrderInfoBean.OrgListBean> orgList = new ArrayList<>();
    private OrgAdapter orgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so address events from
        // AppointmentAddressActivity reach onMessageEvent for this screen's whole lifetime.
        EventBus.getDefault().register(this);
        // Only "add", "add2" and "update" are handled; any other value leaves the views as
        // inflated, and only the listeners below are attached.
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("add")) {
            // Asynchronous: the address field is filled whenever the reply arrives, possibly after
            // the rest of onCreate has run.
            getAddress();
            mGrade = getIntent().getStringExtra("grade");
            mOrgid = getIntent().getStringExtra("Orgid");
            userId = getIntent().getStringExtra("userid");
            mSPhone = getIntent().getStringExtra("SPhone");
            appointmentTvStartGrade.setText(mGrade);
            serviceName = getIntent().getStringExtra("itemname");
            orgName = getIntent().getStringExtra("orgname");
            itemcode = getIntent().getStringExtra("itemcode");
            // With no preset service, every optional section stays hidden until a service is
            // chosen or the getOrderInfo reply sets the layout.
            if (TextUtils.isEmpty(serviceName)) {
                layoutTime.setVisibility(View.GONE);
                layoutBaby.setVisibility(View.GONE);
                layoutLevel.setVisibility(View.GONE);
                appointmentLlNew.setVisibility(View.GONE);
                appointmentLlOld.setVisibility(View.GONE);
            } else if ("ys".equals(itemcode)) {
                layoutTime.setVisibility(View.GONE);
                layoutBaby.setVisibility(View.VISIBLE);
                layoutLevel.setVisibility(View.VISIBLE);
                appointmentLlNew.setVisibility(View.VISIBLE);
                appointmentLlOld.setVisibility(View.GONE);
                appointmentTvStartGrade.setText("一星");

                initData();
            } else {
                layoutTime.setVisibility(View.VISIBLE);
                layoutBaby.setVisibility(View.GONE);
                layoutLevel.setVisibility(View.VISIBLE);
                appointmentLlNew.setVisibility(View.GONE);
                appointmentLlOld.setVisibility(View.GONE);
                appointmentTvStartGrade.setText("初级");
            }
            tvSelectOrg.setText(orgName);
            tvSelectService.setText(serviceName);
            // A non-empty preset store id removes the label's compound drawables; an empty id
            // clears the text so submit-time validation asks the user to pick a store.
            if (!"".equals(mOrgid)) {
                tvSelectOrg.setCompoundDrawables(null, null, null, null);
                tvSelectOrg.setText(orgName);
            } else {
                tvSelectOrg.setText("");
            }
            // Fills the catalogue and store list, and may replace itemcode and the grade label
            // with the server's entry for the preset service name.
            getOrderInfo();
        } else if (flag.equals("add2")) {
            getAddress();
            mGrade = getIntent().getStringExtra("grade");
            mOrgid = getIntent().getStringExtra("Orgid");
            userId = getIntent().getStringExtra("userid");
            mSPhone = getIntent().getStringExtra("SPhone");
            appointmentTvStartGrade.setText(mGrade);
            serviceName = getIntent().getStringExtra("itemname");
            orgName = getIntent().getStringExtra("orgname");
            itemcode = getIntent().getStringExtra("itemcode");
            if (TextUtils.isEmpty(serviceName)) {
                layoutTime.setVisibility(View.GONE);
                layoutBaby.setVisibility(View.GONE);
                layoutLevel.setVisibility(View.GONE);
                appointmentLlNew.setVisibility(View.GONE);
                appointmentLlOld.setVisibility(View.GONE);
            } else if ("ys".equals(itemcode)) {
                layoutTime.setVisibility(View.GONE);
                layoutBaby.setVisibility(View.VISIBLE);
                layoutLevel.setVisibility(View.VISIBLE);

                appointmentLlNew.setVisibility(View.VISIBLE);
                appointmentLlOld.setVisibility(View.GONE);
                initData();
            } else {
                layoutTime.setVisibility(View.VISIBLE);
                layoutBaby.setVisibility(View.GONE);
                layoutLevel.setVisibility(View.VISIBLE);
                appointmentLlNew.setVisibility(View.GONE);
                appointmentLlOld.setVisibility(View.GONE);
            }
            tvSelectOrg.setText(orgName);
            tvSelectOrg.setClickable(false);

            tvSelectService.setText(serviceName);
            tvSelectOrg.setCompoundDrawables(null, null, null, null);
            getOrderInfo();
        } else if (flag.equals("update")) {
            // Edit mode: the grade picker is disabled, and serviceLevel starts from the record so
            // an untouched grade is resent as it was.
            info = getIntent().getParcelableExtra("info");
            mGrade = info.grade;
            serviceLevel = info.serviceitemcode;
            appointmentTvStartGrade.setText(mGrade);
            appointmentTvStartGrade.setClickable(false);
            appointmentTvStartGrade.setCompoundDrawables(null, null, null, null);
            Log.d("data_", "info.sex.code:" + info.sexcode);
            // serviceType "1" uses the baby section; the switch is set from neonate and then
            // disabled, so the new/old panel cannot change while editing. These setChecked calls
            // run before the switch listener is attached, so they do not fire it.
            if ("1".equals(info.serviceType)) {
                if (1 == info.neonate) {
                    appointmentLlNew.setVisibility(View.VISIBLE);
                    appointmentLlOld.setVisibility(View.GONE);
                    appointmentSwitch.setChecked(true);
                    appointmentSwitch.setEnabled(false);
                    appointmentTvPlan.setText(info.preProduction);
                    appointmentTvOldServe.setText(info.serviceterm);
                    // Only the new-baby branch loads options; in the other branch the sex and age
                    // labels get no picker and lose their drawables, and submission sends the
                    // record's codes for them.
                    initData();
                } else {
                    appointmentLlNew.setVisibility(View.GONE);
                    appointmentLlOld.setVisibility(View.VISIBLE);
                    appointmentSwitch.setChecked(false);
                    appointmentSwitch.setEnabled(false);
                    appointmentTvSex.setText(info.sex);
                    appointmentTvYear.setText(info.age);
                    appointmentTvStartServe.setText(info.servicestarttime);
                    appointmentTvEndServe.setText(info.serviceendtime);
                    appointmentTvSex.setCompoundDrawables(null, null, null, null);
                    appointmentTvYear.setCompoundDrawables(null, null, null, null);
                }
                layoutTime.setVisibility(View.GONE);
                layoutBaby.setVisibility(View.VISIBLE);
                layoutLevel.setVisibility(View.VISIBLE);
                // Overwrites the mGrade text set above with the record's level description.
                appointmentTvStartGrade.setText(info.leveldesc);
            } else {
                layoutBaby.setVisibility(View.GONE);
                layoutLevel.setVisibility(View.VISIBLE);
                appointmentLlNew.setVisibility(View.GONE);
                appointmentLlOld.setVisibility(View.GONE);
                tvSelectTime.setText(info.servicestarttime);
            }

            tvSelectService.setText(info.itemdesc);
            tvSelectOrg.setText(info.orgname);
            tvSelectService.setClickable(false);
            tvSelectService.setCompoundDrawables(null, null, null, null);
            tvSelectOrg.setClickable(false);
            tvSelectOrg.setCompoundDrawables(null, null, null, null);
            // Built the same way as in getAddress and onMessageEvent: contact name, four spaces,
            // phone, a line break, then the address.
            String s = info.contactName + "    " + info.contactPhone + "\n" + info.defaultAddrsss;
            appointmentTvAddress.setText(s);
            // Concatenating with "" turns the id into a string, so the change check on submit
            // compares strings.
            mAddressId = info.addressId + "";
            mOrgid = info.orgid;
            mSPhone = info.contactPhone;
            serviceItemCode = info.serviceitemcode;
            // Taken from the record so submission follows the same "ys" or other payload branch
            // the appointment was created with.
            itemcode = info.itemclasscode;

        }

        // Swaps between the new-baby and the other panel. It also fires when showServiceDialog
        // switches it on from off, because CompoundButton notifies only on an actual state change.
        appointmentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isNew = isChecked;
                if (isChecked) {
                    appointmentLlNew.setVisibility(View.VISIBLE);
                    appointmentLlOld.setVisibility(View.GONE);
                } else {
                    appointmentLlNew.setVisibility(View.GONE);
                    appointmentLlOld.setVisibility(View.VISIBLE);
                }
            }
        });
        // The range runs from today to the same day 20 years later. An existing value is
        // preselected unless SSUtil.isDateOneBigger reports it is not after today, in which case
        // today is preselected.
        appointmentTvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DatePicker picker = getDatePicker();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                picker.setRangeStart(year, month, day);
                picker.setRangeEnd(year + 20, month, day);//结束日期
                String s = appointmentTvPlan.getText().toString();
                if (!s.isEmpty()) {
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    boolean dateOneBigger = SSUtil.isDateOneBigger(s, today);
                    if (!dateOneBigger) {
                        s = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    }
                    // Splitting on "-" requires text in year-month-day order, which is what the
                    // picker callback below writes.
                    String[] split = s.split("-");
                    picker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                } else {
                    picker.setSelectedItem(year, month, day);//当前日期
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        ((TextView) v).setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        // Same range and preselection rule as the due-date picker; picking a new start also clears
        // the end date so it cannot stay before the new start.
        appointmentTvStartServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DatePicker picker = getDatePicker();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                picker.setRangeStart(year, month, day);
                picker.setRangeEnd(year + 20, month, day);//结束日期
                String s = appointmentTvStartServe.getText().toString();
                Log.d("data_", "appointmentTvStartServe:" + s);
                if (!s.isEmpty()) {
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    boolean dateOneBigger = SSUtil.isDateOneBigger(s, today);
                    if (!dateOneBigger) {
                        s = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    }
                    Log.d("data_", "appointmentTvStartServe:" + s);

                    String[] split = s.split("-");
                    picker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                } else {
                    picker.setSelectedItem(year, month, day);//当前日期
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        ((TextView) v).setText(year + "-" + month + "-" + day);
                        appointmentTvEndServe.setText("");
                    }
                });
                picker.show();
            }
        });
        // The end date needs a start date first; its range begins the day after the start and ends
        // on the start's month and day 20 years later.
        appointmentTvEndServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String nowDate = appointmentTvStartServe.getText().toString();
                if (nowDate.isEmpty()) {
                    ToastUtils.showShort("先选择起始日期");
                    return;
                }
                String[] split = nowDate.split("-");
                DatePicker picker = getDatePicker();
                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based, hence the minus one. Setting DATE to day + 1
                // relies on the lenient Calendar to roll over: a start of Y-1-31 gives day 32,
                // which becomes Y-2-1, and Y-12-31 becomes (Y+1)-1-1.
                c.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
                c.set(Calendar.DATE, Integer.parseInt(split[2]) + 1);
                picker.setRangeStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
                picker.setRangeEnd(Integer.parseInt(split[0]) + 20, Integer.parseInt(split[1]), Integer.parseInt(split[2]));//结束日期
                String s = appointmentTvEndServe.getText().toString();
                // An existing end date is preselected as it stands, with no comparison against the
                // range.
                if (!s.isEmpty()) {
                    String[] split1 = s.split("-");
                    picker.setSelectedItem(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]));
                } else {
                    picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        ((TextView) v).setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });


        // Opens the address list with the current id; the chosen address returns as an EventBus
        // event of type 3.
        appointmentTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppointmentDetailActivity.this, AppointmentAddressActivity.class).putExtra("mAddressId", mAddressId));
            }
        });
        // Runs in two phases: first validation (add modes) or a check for changes (update mode),
        // either of which may abort with a toast, then building and posting the payload.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选是否有填写
                if (flag.equals("add") || flag.equals("add2")) {
                    // Checks run in this order and stop at the first empty field with its toast.
                    if (StringUtils.isEmpty(appointmentTvAddress.getText().toString().trim())) {
                        UtilVer.showToast("请选择地址");
                        return;
                    }
                    if (StringUtils.isEmpty(tvSelectService.getText().toString())) {
                        UtilVer.showToast("请选择服务");
                        return;
                    }
                    if (StringUtils.isEmpty(tvSelectOrg.getText().toString())) {
                        UtilVer.showToast("请选择服务门店");
                        return;
                    }
                    if ("ys".equals(itemcode)) {
                        // With the switch on, a due date and a term are required; with it off,
                        // sex, age and end date are required. The start date is not checked
                        // separately, but a non-empty end date implies one, since picking a start
                        // clears the end.
                        if (appointmentSwitch.isChecked() && StringUtils.isEmpty(appointmentTvPlan.getText().toString())) {
                            UtilVer.showToast("请选择预产日期");
                            return;
                        }
                        if (!appointmentSwitch.isChecked() && StringUtils.isEmpty(appointmentTvSex.getText().toString())) {
                            UtilVer.showToast("请选择宝宝性别");
                            return;
                        }
                        if (!appointmentSwitch.isChecked() && StringUtils.isEmpty(appointmentTvYear.getText().toString())) {
                            UtilVer.showToast("请选择宝宝年龄");
                            return;
                        }
                        if (!appointmentSwitch.isChecked() && StringUtils.isEmpty(appointmentTvEndServe.getText().toString())) {
                            UtilVer.showToast("请选择服务日期");
                            return;
                        }
                        if (appointmentSwitch.isChecked() && StringUtils.isEmpty(appointmentTvOldServe.getText().toString())) {
                            UtilVer.showToast("请选择服务日期");
                            return;
                        }
                    } else {
                        if (StringUtils.isEmpty(tvSelectTime.getText().toString())) {
                            UtilVer.showToast("请选择上门时间");
                            return;
                        }
                    }
                } else {
                    //筛选是否修改了信息
                    if (info.serviceType.equals("1")) {
                        if (info.neonate == 1) {
                            if (info.serviceterm.equals(appointmentTvOldServe.getText().toString()) &&
                                    info.preProduction.equals(appointmentTvPlan.getText().toString()) &&
                                    mAddressId.equals(info.addressId + "")) {
                                Toast.makeText(AppointmentDetailActivity.this, "您还没有修改信息~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (info.servicestarttime.equals(appointmentTvStartServe.getText().toString()) &&
                                    info.serviceendtime.equals(appointmentTvEndServe.getText().toString()) &&
                                    mAddressId.equals(info.addressId + "")) {
                                Toast.makeText(AppointmentDetailActivity.this, "您还没有修改信息~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else {
                        if (mAddressId.equals(info.addressId + "") && info.servicestarttime.equals(tvSelectTime.getText().toString())) {
                            Toast.makeText(AppointmentDetailActivity.this, "您还没有修改信息~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }


                //提交数据
                JsonObject params = new JsonObject();
                if (flag.equals("update")) {
                    // Only edits carry the appointment id; the add modes send no "appointid".
                    params.addProperty("appointid", info.appointId);
                }

                params.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
                params.addProperty("addressid", mAddressId);
                params.addProperty("orgid", mOrgid);
                // "1" when the switch is on, "0" otherwise, for every item type.
                params.addProperty("neonate", !appointmentSwitch.isChecked() ? "0" : "1");
                if ("ys".equals(itemcode)) {
                    if (appointmentSwitch.isChecked()) {
                        params.addProperty("preproduction", appointmentTvPlan.getText().toString());
                        // An untouched term label in an edit has no picker index in its tag, so
                        // the record's own term code is resent.
                        if ("update".equals(flag) && info.serviceterm.equals(appointmentTvOldServe.getText().toString())) {
                            params.addProperty("serviceterm", info.servicetermcode);
                        } else if (mServiceDateArray.isEmpty()) {
                            // The fixed fallback labels carry no keys, so nothing can be sent.
                            UtilVer.showToast("获取预约信息失败，请重试");
                            return;
                        } else {
                            // The tag is the index set by getTextPicker; because initData built
                            // the labels in mServiceDateArray's order, the same index yields that
                            // label's key.
                            params.addProperty("serviceterm", mServiceDateArray.get((Integer) appointmentTvOldServe.getTag()).key);
                        }
                    } else {
                        if ("add".equals(flag) || "add2".equals(flag)) {
                            if (mSexArray.isEmpty() || mBabyAgeArray.isEmpty()) {
                                UtilVer.showToast("获取预约信息失败，请重试");
                                return;
                            }
                            // Example: picking the second sex label stores tag 1, so
                            // mSexArray.get(1).key is sent.
                            params.addProperty("sex", mSexArray.get((Integer) appointmentTvSex.getTag()).key);
                            params.addProperty("age", mBabyAgeArray.get((Integer) appointmentTvYear.getTag()).key);
                        } else {
                            // In an edit these views have no pickers, so the record's codes are
                            // sent unchanged.
                            params.addProperty("sex", info.sexcode);
                            params.addProperty("age", info.agecode);
                        }
                        // Dates are sent as the text shown, in the year-month-day form the pickers
                        // write.
                        params.addProperty("serviceendtime", appointmentTvEndServe.getText().toString());
                        params.addProperty("servicestarttime", appointmentTvStartServe.getText().toString());

                    }
                } else {
                    // Items other than "ys" send empty strings for every baby field and use the
                    // visit date as the start time.
                    params.addProperty("sex", "");
                    params.addProperty("age", "");
                    params.addProperty("servicestarttime", tvSelectTime.getText().toString());
                    params.addProperty("serviceendtime", "");
                    params.addProperty("preproduction", "");
                    params.addProperty("serviceterm", "");

                }
                params.addProperty("servicephone", mSPhone);
                // Sends the level's service item code, not its displayed name.
                params.addProperty("grade", serviceLevel);
                params.addProperty("servicetype", "");
                params.addProperty("apptype", "android");

                Log.d("data_", "saveAppointmentInfo:" + params.toString());
                OkGo.<String>post(HttpVer.saveAppointmentInfo)
                        .tag(this)
                        .upJson(params.toString())
                        .execute(new StringDialogCallback(AppointmentDetailActivity.this, "正在提交预约信息") {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("data_", "save_result:" + response.body());
                                Gson gson = new Gson();
                                CodeMessageBean codeMessageBean = gson.fromJson(response.body(), CodeMessageBean.class);
                                // Code "0" opens the history screen, finishes this one and shows
                                // the server's message; any other code only shows the message, and
                                // a null parse result shows nothing.
                                if (codeMessageBean != null && "0".equals(codeMessageBean.code)) {
                                    startActivity(new Intent(AppointmentDetailActivity.this, AppointmentHistoryActivity.class));
                                    finish();
                                    UtilVer.showToast(codeMessageBean.message);
                                } else if (codeMessageBean != null) {
                                    UtilVer.showToast(codeMessageBean.message);
                                }
                            }
                        });
            }
        });
    }

    //获取默认预约地址
    private void getAddress() {
        // Asks only for the default address; the reply fills the field when exactly one address
        // comes back.
        JsonObject baseJsonObject = HttpVer.getBaseJsonObject();
        baseJsonObject.addProperty("defaultAddress", "Y");
        OkGo.<String>post(HttpVer.getAppointmentAddressList)
                .tag(this)
                .upJson(baseJsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        GetAppointmentAddressBean getAppointmentAddressBean = gson.fromJson(response.body(), GetAppointmentAddressBean.class);
                        // Exactly one address fills the field and mAddressId, and none clears
                        // both. Any other count, such as two, or a non-"0" code leaves the current
                        // value in place.
                        if (getAppointmentAddressBean.code.equals("0") && getAppointmentAddressBean.regionArray.size() == 1) {
                            GetAppointmentAddressBean.RegionArrayBean regionArrayBean = getAppointmentAddressBean.regionArray.get(0);
                            String s = regionArrayBean.contactName + "    " + regionArrayBean.contactPhone + "\n" + regionArrayBean.provinceName + regionArrayBean.cityName + regionArrayBean.regionName + regionArrayBean.address;
                            mAddressId = regionArrayBean.recordId;
                            appointmentTvAddress.setText(s);
                        } else if (getAppointmentAddressBean.code.equals("0") && getAppointmentAddressBean.regionArray.size() == 0) {
                            mAddressId = "";
                            appointmentTvAddress.setText("");
                        }
                    }
                });
    }

    //获取宝宝年龄和服务时间推荐
    private void initData() {
        // May run several times per screen (from onCreate, from getOrderInfo and on each service
        // pick), and each success replaces the previous options.
        JsonObject baseJsonObject = HttpVer.getBaseJsonObject();
        OkGo.<String>post(HttpVer.getBabyAgeAndServiceDate)
                .tag(this)
                .upJson(baseJsonObject.toString())
                .execute(new StringDialogCallback(AppointmentDetailActivity.this, "正在获取预约信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        BabyMessBean babyMessBean = gson.fromJson(response.body(), BabyMessBean.class);
                        if (babyMessBean.code.equals("0")) {
                            // Clearing before addAll keeps repeated calls from piling up duplicate
                            // keys.
                            mBabyAgeArray.clear();
                            mBabyAgeArray.addAll(babyMessBean.babyAgeArray);
                            mServiceDateArray.clear();
                            mServiceDateArray.addAll(babyMessBean.serviceDateArray);
                            mSexArray.clear();
                            mSexArray.addAll(babyMessBean.sexArray);
                            // Labels are taken from the same lists in the same order as the stored
                            // keys, so picker index i matches key list entry i.
                            List<String> babyAgeList = new ArrayList<>();
                            for (BabyMessBean.BabyAgeArrayBean bean : babyMessBean.babyAgeArray) {
                                babyAgeList.add(bean.desc);
                            }
                            String[] babyAge = new String[babyAgeList.size()];
                            babyAgeList.toArray(babyAge);
                            List<String> dateList = new ArrayList<>();
                            for (BabyMessBean.ServiceDateArrayBean bean : babyMessBean.serviceDateArray) {
                                dateList.add(bean.desc);
                            }
                            String[] dateArray = new String[dateList.size()];
                            dateList.toArray(dateArray);
                            List<String> sexList = new ArrayList<>();
                            for (BabyMessBean.SexArrayBean bean : babyMessBean.sexArray) {
                                sexList.add(bean.desc);
                            }
                            String[] sexArray = new String[sexList.size()];
                            sexList.toArray(sexArray);
                            // Each call replaces the view's click listener, so the most recent
                            // option set is the one shown.
                            getTextPicker(sexArray, appointmentTvSex);
                            getTextPicker(babyAge, appointmentTvYear);
                            getTextPicker(dateArray, appointmentTvOldServe);
                        } else {
                            getTextPicker(new String[]{"男", "女"}, appointmentTvSex);
                            getTextPicker(new String[]{"0-3个月", "3-6个月", "6-12个月", "1-3岁", "3岁以上"}, appointmentTvYear);
                            getTextPicker(new String[]{"1个月", "2个月", "3个月", "4个月", "5个月", "6个月"}, appointmentTvOldServe);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's error handling runs first, then the same fixed
                        // labels are installed as for a non-"0" code.
                        super.onError(response);
                        getTextPicker(new String[]{"男", "女"}, appointmentTvSex);
                        getTextPicker(new String[]{"0-3个月", "3-6个月", "6-12个月", "1-3岁", "3岁以上"}, appointmentTvYear);
                        getTextPicker(new String[]{"1个月", "2个月", "3个月", "4个月", "5个月", "6个月"}, appointmentTvOldServe);
                    }
                });
    }

    //获取服务项目
    private void getOrderInfo() {
        JsonObject params = HttpVer.getBaseJsonObject();
        // The area code comes from the "city_code" value stored in SPUtils; a missing value is
        // sent as whatever SPUtils returns for it.
        params.addProperty("userid", userId);
        params.addProperty("areacode", SPUtils.getInstance().getString("city_code"));
        params.addProperty("appclass", "JZFW");
        OkGo.<String>post(HttpVer.getOrderInfo)
                .tag(this)
                .upJson(params.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // The body is first read only for its code and re-parsed as OrderInfoBean
                        // on "0"; other codes leave the catalogue, store list and layout
                        // untouched.
                        CodeMessageBean codeMessageBean = gson.fromJson(response.body(), CodeMessageBean.class);
                        if (codeMessageBean.code.equals("0")) {
                            OrderInfoBean orderInfoBean = gson.fromJson(response.body(), OrderInfoBean.class);
                            itemList.clear();
                            itemList.addAll(orderInfoBean.itemlist);
                            for (int i = 0; i < itemList.size(); i++) {
                                // Matches the catalogue by the displayed service name, so it
                                // depends on onCreate having set that text first. With several
                                // matching items the last one wins, and with none itemcode keeps
                                // its earlier value.
                                if (tvSelectService.getText().toString().equals(itemList.get(i).itemname)) {
                                    itemcode = itemList.get(i).itemclasscode;
                                    if (itemList.get(i).levelarray.size() != 0) {
                                        levelList.clear();
                                        levelList.addAll(itemList.get(i).levelarray);
                                        // The first level becomes the default grade; when the item
                                        // has no levels, levelList keeps its previous contents and
                                        // only serviceItemCode is cleared.
                                        serviceLevel = itemList.get(i).levelarray.get(0).serviceItemCode;
                                        appointmentTvStartGrade.setText(itemList.get(i).levelarray.get(0).levelname);
                                    } else {
                                        serviceItemCode = "";
                                    }


                                }
                            }
                            orgList.clear();
                            orgList.addAll(orderInfoBean.orglist);

                            // The layout is re-chosen from the possibly updated itemcode. If no
                            // service was preset and itemcode is not "ys", this shows the time and
                            // level sections that onCreate had hidden.
                            if ("ys".equals(itemcode)) {
                                layoutTime.setVisibility(View.GONE);
                                layoutBaby.setVisibility(View.VISIBLE);
                                layoutLevel.setVisibility(View.VISIBLE);
                                appointmentLlNew.setVisibility(View.VISIBLE);
                                appointmentLlOld.setVisibility(View.GONE);
                                initData();
                            } else {
                                layoutTime.setVisibility(View.VISIBLE);
                                layoutBaby.setVisibility(View.GONE);
                                layoutLevel.setVisibility(View.VISIBLE);
                                appointmentLlNew.setVisibility(View.GONE);
                                appointmentLlOld.setVisibility(View.GONE);


                            }

                        }
                    }
                });
    }

    /**
     * Installs, rather than opens, a picker: each tap builds a new OptionPicker over strings. A
     * pick writes the label into textView and its index into the tag, which submission uses to
     * look up the key.
     */
    private void getTextPicker(final String[] strings, final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPicker picker = new OptionPicker(AppointmentDetailActivity.this, strings);
                picker.setShadowColor(Color.WHITE, 40);
                // Every opening starts on the first option, whatever was picked before.
                picker.setSelectedIndex(0);
                picker.setCycleDisable(true);
                picker.setTextSize(18);
                picker.setTextPadding(16);
                picker.setItemWidth(100);
                picker.setTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
                picker.setSubmitTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
                picker.setCancelTextColor(MyApp.getContext().getResources().getColor(R.color.line));
                picker.setPressedTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
                picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
                picker.setDividerRatio(1f);//分割线比例
                picker.setTopLineColor(Color.parseColor("#ffffff"));
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        textView.setText(item);
                        textView.setTag(Integer.valueOf(index));
                    }
                });
                picker.show();
            }
        });
    }

    /**
     * Returns a picker with only the shared styling; callers set the range, selection and listener
     * before calling show.
     */
    private DatePicker getDatePicker() {
        DatePicker picker = new DatePicker(this);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setTextPadding(16);
        picker.setLabelTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
        picker.setTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
        picker.setSubmitTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
        picker.setCancelTextColor(MyApp.getContext().getResources().getColor(R.color.line));
        picker.setPressedTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
        picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
        picker.setDividerRatio(1f);//分割线比例
        picker.setTopLineColor(Color.parseColor("#ffffff"));
        return picker;
    }


    /**
     * Receives the clicks bound in the view binder. Each sheet case calls its build method first,
     * because that method assigns a new mSheetDialog and show needs that instance.
     */
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.appointment_tv_start_grade:
                showLevelDialog();
                mSheetDialog.show();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_select_store:
                showOrgListDialog();
                mSheetDialog.show();
                break;
            case R.id.tv_select_service:
                showServiceDialog();
                mSheetDialog.show();
                break;
            // Same range and preselection rule as the due-date picker, with today's formatted
            // string as the fallback.
            case R.id.tv_select_time:
                DatePicker picker = getDatePicker();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                picker.setRangeStart(year, month, day);
                picker.setRangeEnd(year + 20, month, day);//结束日期
                String s = tvSelectTime.getText().toString();
                if (!s.isEmpty()) {
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    if (!SSUtil.isDateOneBigger(s, today)) {
                        s = today;
                    }
                    String[] split = s.split("-");
                    picker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                } else {
                    picker.setSelectedItem(year, month, day);//当前日期
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        ((TextView) view).setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new sheet on each call over orgList; a pick sets the store label and mOrgid and
     * closes the sheet.
     */
    private void showOrgListDialog() {
        mSheetDialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.dialog_service_list, null);
        mSheetDialog.setContentView(dialogView);
        RecyclerView rv_service = (RecyclerView) dialogView.findViewById(R.id.rv_service);
        orgAdapter = new OrgAdapter(R.layout.item_service, orgList);
        rv_service.setLayoutManager(new LinearLayoutManager(this));
        rv_service.setAdapter(orgAdapter);
        orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvSelectOrg.setText(orgList.get(position).orgname);
                mOrgid = orgList.get(position).orgid;
                mSheetDialog.dismiss();

            }
        });
    }

    /**
     * A three-column grid over itemList. A pick resets the service label, itemcode, levelList and
     * the default grade, switches the layout, and reloads the baby options in both branches.
     */
    private void showServiceDialog() {
        mSheetDialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.dialog_service_list, null);
        mSheetDialog.setContentView(dialogView);
        RecyclerView rv_service = (RecyclerView) dialogView.findViewById(R.id.rv_service);
        serviceListAdapter = new ServiceListAdapter(R.layout.item_service, itemList);
        rv_service.setLayoutManager(new GridLayoutManager(this, 3));
        rv_service.setAdapter(serviceListAdapter);
        serviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvSelectService.setText(itemList.get(position).itemname);
                levelList.clear();
                levelList.addAll(itemList.get(position).levelarray);
                itemcode = itemList.get(position).itemclasscode;
                // serviceItemCode and serviceLevel both come from the first level, and both become
                // empty when the item has no levels.
                if (itemList.get(position).levelarray.size() != 0) {
                    serviceItemCode = itemList.get(position).levelarray.get(0).serviceItemCode;
                } else {
                    serviceItemCode = "";
                }
                if (!levelList.isEmpty()) {
                    appointmentTvStartGrade.setText(levelList.get(0).levelname);
                    serviceLevel = levelList.get(0).serviceItemCode;
                } else {
                    appointmentTvStartGrade.setText("");
                    serviceLevel = "";
                }
                if ("ys".equals(itemcode)) {
                    layoutTime.setVisibility(View.GONE);
                    layoutBaby.setVisibility(View.VISIBLE);
                    layoutLevel.setVisibility(View.VISIBLE);
                    appointmentLlNew.setVisibility(View.VISIBLE);
                    appointmentLlOld.setVisibility(View.GONE);
                    // Forces the new-baby panel on; this fires the switch listener only if the
                    // switch was off.
                    appointmentSwitch.setChecked(true);

                    initData();
                } else {
                    layoutTime.setVisibility(View.VISIBLE);
                    layoutBaby.setVisibility(View.GONE);
                    layoutLevel.setVisibility(View.VISIBLE);
                    appointmentLlNew.setVisibility(View.GONE);
                    appointmentLlOld.setVisibility(View.GONE);
                    initData();

                }

                mSheetDialog.dismiss();

            }
        });
    }

    /**
     * A two-column grid over levelList; a pick sets serviceLevel (sent as "grade") and the grade
     * label.
     */
    private void showLevelDialog() {
        mSheetDialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.dialog_service_list, null);
        mSheetDialog.setContentView(dialogView);
        RecyclerView rv_service = (RecyclerView) dialogView.findViewById(R.id.rv_service);
        levelListAdapter = new ServiceLevelAdapter(R.layout.item_service, levelList);
        levelListAdapter.notifyDataSetChanged();
        rv_service.setLayoutManager(new GridLayoutManager(this, 2));
        rv_service.setAdapter(levelListAdapter);
        levelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                serviceLevel = levelList.get(position).serviceItemCode;
                serviceLevelName = levelList.get(position).levelname;
                appointmentTvStartGrade.setText(serviceLevelName);
                mSheetDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so the default bus stops holding
        // and delivering to this activity once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so views can be updated directly. Type 3 carries a chosen
     * address and type 4 triggers a new default-address request; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.type == 3) {
            GetAppointmentAddressBean.RegionArrayBean regionArrayBean = event.mRegionArrayBean;
            // Uses the same text layout as getAddress, and mAddressId changes with it, which the
            // update-mode change check then notices.
            appointmentTvAddress.setText(regionArrayBean.contactName + "    " + regionArrayBean.contactPhone + "\n" + regionArrayBean.provinceName + regionArrayBean.cityName + regionArrayBean.regionName + regionArrayBean.address);
            mAddressId = regionArrayBean.recordId;
        } else if (event.type == 4) {
            getAddress();
        }
    }
}
