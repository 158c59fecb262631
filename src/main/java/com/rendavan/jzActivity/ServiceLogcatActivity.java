/*
 * Shows a per-day service log for one contract on a calendar. On creation it binds views and fills
 * the header from today's date. It then posts the contract code, taken from the constractid intent
 * extra, to fetch the list of service dates; it marks those dates on the calendar and scrolls to
 * the first one. Selecting a day builds a zero-padded date string and posts it with the same
 * contract code. The reply selects either the first-day or the second-day tables and fills their
 * text views from serviceLogJson. Both requests share the loading dialog and the activity tag,
 * which onDestroy cancels.
 */
package com.rendavan.jzActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.bean.ServiceLogcatBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.toolss.UtilVer;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity registers itself as the calendar's select and year-change listener in onCreate. The
 * back button is routed to click by the binder, not to onClick.
 */
public class ServiceLogcatActivity extends AppCompatActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {

    /**
     * mTextMonthDay shows the month and day, or the bare year while the year picker is open.
     * mTextYear and mTextLunar are hidden in that mode and shown again on the next selection.
     */
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    CalendarView mCalendarView;
    RelativeLayout mRelativeTool;
    /**
     * Only one day's pair of tables is visible at a time. getServiceLogcat shows baby_first and
     * mom_first for a first-day record, and the two second tables otherwise.
     */
    TableLayout baby_first;
    TableLayout baby_second;
    TableLayout mom_first;
    TableLayout mom_second;

    TextView babyName;//name
    TextView babyGender;//性别
    TextView babyWeight;//出生体重
    TextView babyHeight;//出生身长
    TextView birth_add;//出生地址
    TextView birth_day;//预产期
    TextView id_date;//登记日期
    TextView tv_f_week;//周数
    TextView tv_f_air_temperature;//气温
    TextView tv_f_room_temperature;//室温
    TextView tv_f_body_temperature;//体温
    TextView tv_f_lactation_situation;//哺乳情况
    TextView tv_f_suck_situation;//吸吮反射
    TextView tv_f_milk_power;//吮着力
    TextView tv_f_ml_time;//次数
    TextView tv_f_ml_day;//mL/天
    TextView tv_f_water_power;//吮着力
    TextView tv_f_water_ml_time;//次数
    TextView tv_f_water_ml_day;//mL/天
    TextView tv_f_galactorrhea_situation;//溢奶
    TextView tv_f_unbilical_situation;//脐带敷料
    TextView tv_f_sleep_situation;//睡眠
    TextView tv_enorchia_situation;//隐睾
    TextView tv_urinate_situation;//首次排尿
    TextView tv_cacation_situation;//胎便
    TextView tv_vaccinate_situation;//接种疫苗
    TextView tv_f_other_situation;//异常情况（一天一）

    TextView tv_babyDay;//宝宝（第一天、第二天）
    TextView tv_puerperantDay;//产妇（第一天、第二天）
    TextView tv_date;//日期
    TextView tv_week;//周数
    TextView tv_air_temperature;//气温
    TextView tv_room_temperature;//室温
    TextView tv_body_temperature;//体温
    TextView tv_lactation_situation;//哺乳情况
    TextView tv_suck_situation;//吸吮反射
    TextView tv_milk_power;//吮着力
    TextView tv_ml_time;//次数
    TextView tv_ml_day;//mL/天
    TextView tv_water_power;//吮着力
    TextView tv_water_ml_time;//次数
    TextView tv_water_ml_day;//mL/天
    TextView tv_galactorrhea_situation;//溢奶
    TextView tv_unbilical_situation;//脐带敷料
    TextView tv_sleep_situation;//睡眠
    TextView tv_shower_situation;//洗浴和抚触
    TextView tv_excrete_situation;//大便
    TextView tv_drag_situation;//用药和辅食
    TextView tv_skin_situation;//皮肤
    TextView tv_other_situation;//异常情况

    TextView momName;//产妇姓名
    TextView tv_deliver_date;//分娩日期
    TextView tv_deliver_way;//分娩方式
    TextView tv_f_lactation_m_situation;//乳汁分泌
    TextView tv_f_breast_situation;//乳房乳头
    TextView tv_f_lyma_situation;//恶露
    TextView tv_f_sleep_m_situation;//睡眠情况
    TextView tv_f_eat_situation;//进食
    TextView tv_f_m_other_situation;//其他
    TextView tv_puerperant_urinate;//排尿
    TextView tv_cacation_m_situation;//大便
    TextView tv_air_out_m_situation;//排气
    TextView tv_puerperant_body;//体温
    TextView tv_lactation_m_situation;//乳汁分泌
    TextView tv_breast_situation;//乳房乳头
    TextView tv_lyma_situation;//恶露
    TextView tv_sleep_m_situation;//睡眠情况
    TextView tv_drag_m_situation;//用药
    TextView tv_eat_situation;//进食
    TextView tv_excrete_m_situation;//尿液
    TextView tv_m_other_situation;//其他

    /**
     * This is the year handed to showYearSelectLayout. It is set from today in onCreate and from
     * each selected day, but onYearChange does not update it.
     */
    private int mYear;
    /**
     * The binder does not assign this field; onCreate fills it from findViewById after the header
     * click listener has been set. That order works because the listener reads the field only when
     * tapped.
     */
    CalendarLayout mCalendarLayout;
    RelativeLayout relativeLayout;
    LinearLayout linearLayout;
    /**
     * myyear, mymonth and myDate hold the unpadded numbers as text. mmymonth and mmyDate hold the
     * same values padded to two characters for the yyyy-MM-dd request string.
     */
    private String myDate;
    private String mmyDate;
    private String mymonth;
    private String mmymonth;
    private String myyear;

    /**
     * Entries are keyed by each Calendar's toString(). If the server returns the same date twice,
     * the later entry replaces the earlier one instead of adding a second.
     */
    private Map<String, Calendar> map = new HashMap<>();//存储有日历数据bean的集合

    private ServiceLogcatBean mBeans;
    /**
     * Created in onCreate before the first request. Both network methods call show on it without a
     * null check and dismiss it in onFinish.
     */
    private ZLoadingDialog mZLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because bind looks up every field's id
        // in the content view and throws if one is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_logcat);
        ButterKnife.bind(this);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the collapsed calendar only expands it. The year picker opens only on a
                // tap made while the calendar is already expanded.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                // Opens the year grid at mYear and reduces the header to the year alone.
                // onYearChange keeps that text current while browsing, and onCalendarSelect
                // restores the month-day form and the hidden views.
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });

        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the calendar back to today's date.
                mCalendarView.scrollToCurrent();
            }
        });
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        // Both listeners are registered before the header is filled. From here on, every selection
        // raises onCalendarSelect, and each one issues a log request.
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        // The header joins month, 月, day and 日 without padding, so month 3 and day 7 show as 3月7日.
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        // Seeds the date strings from today, so the padded fields hold a value even before any
        // selection.
        mymonth = String.valueOf(mCalendarView.getCurMonth());
        myyear = String.valueOf(mCalendarView.getCurYear());
        myDate = String.valueOf(mCalendarView.getCurDay());
        // The dialog must exist before getTimeList runs, because that method shows it immediately.
        initZLoadingDialog();
        getTimeList();//获取开始服务日期集合

        // A one-digit day gets a leading zero: day 7 becomes 07, while day 15 stays 15.
        // onCalendarSelect repeats this rule, and that is where the padded values are actually
        // sent.
        if (myDate.length() == 1) {
            mmyDate = "0" + myDate;
        } else {
            mmyDate = myDate;
        }
        if (mymonth.length() == 1) {
            mmymonth = "0" + mymonth;
        } else {
            mmymonth = mymonth;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The binder's listener on btn_back calls this method. Because of the id check, passing any
     * other view does nothing.
     */
    void click(View v){
        if(v.getId() == R.id.btn_back){
            onBackPressed();
        }
    }

    //获取开始服务日期集合，一打开界面调用
    private void getTimeList() {
        // Only the contract code is posted. The reply is read for code, message and a
        // serviceDateArr of yyyy-MM-dd strings.
        mZLoadingDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("customerContractCode", getIntent().getStringExtra("constractid"));

        OkGo.<String>post(HttpVer.getServiceLogDateArrByConstractCode)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        // Gson reads the status fields first. The body is then parsed again with
                        // fastjson to reach the array.
                        ServiceLogcatBean bean = new Gson().fromJson(data, ServiceLogcatBean.class);
                        if (bean.code.equals("0")) {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            JSONArray jsonArray = jsonObject.getJSONArray("serviceDateArr");//集合里值为yyyy-MM-dd格式
                            for (int x = 0; x < jsonArray.size(); x++) {
                                String data1 = (String) jsonArray.get(x);
                                // Each date is cut at fixed positions. For yyyy-04-09,
                                // substring(0, 4) is the year, substring(5, 7) gives 04 and
                                // substring(8) gives 09, which parseInt turns into 4 and 9. A
                                // value that is too short or has non-digits in those spots throws.
                                String year = data1.substring(0, 4);
                                String month =  data1.substring(5, 7);
                                String day = data1.substring(8);
                                // Builds two equal Calendar objects: one supplies the key through
                                // toString(), the other is stored as the value. Both carry the
                                // same scheme color and empty scheme text.
                                map.put(getSchemeCalendar(Integer.parseInt(year),
                                        Integer.parseInt(month),
                                        Integer.parseInt(day), 0xFF40db25, "").toString(),
                                        getSchemeCalendar(Integer.parseInt(year),
                                                Integer.parseInt(month),
                                                Integer.parseInt(day), 0xFF40db25, ""));
                                // The whole map is handed to the calendar after each insertion, so
                                // once the loop ends the calendar holds every returned date.
                                mCalendarView.setSchemeDate(map);
                            }

                            //设置日历页显示第一个有数据的日期
                            if (jsonArray.size() > 0) {
                                String data1 = (String) jsonArray.get(0);
                                String year = data1.substring(0, 4);
                                String month =  data1.substring(5, 7);
                                String day = data1.substring(8);
                                mCalendarView.scrollToCalendar(Integer.parseInt(year),Integer.parseInt(month)
                                        ,Integer.parseInt(day));
                            }
                        } else {
                            // On a non-zero code nothing is marked and the server's message is
                            // shown as a toast.
                            UtilVer.showToast(bean.message);
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissing in onFinish closes the dialog once the request has ended,
                        // whatever the outcome.
                        if (mZLoadingDialog != null) {
                            mZLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Takes month and day exactly as parsed, with no offset applied, and sets the color of the
     * mark drawn for that date.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//点颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * serviceDate is the padded yyyy-MM-dd string built in onCalendarSelect. The reply is read for
     * code, message, dataType and a serviceLogJson object.
     */
    private void getServiceLogcat(String serviceDate) {
        mZLoadingDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("customerContractCode", getIntent().getStringExtra("constractid"));
        jsonObject.addProperty("serviceDate", serviceDate);

        OkGo.<String>post(HttpVer.getServiceLogByConstractCode)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        ServiceLogcatBean bean = new Gson().fromJson(data, ServiceLogcatBean.class);
                        if (bean.code.equals("0")) {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("serviceLogJson");
                            // On success the data container is shown and the no-data one hidden
                            // before any text is filled; the error branch below does the reverse.
                            linearLayout.setVisibility(View.VISIBLE);
                            relativeLayout.setVisibility(View.GONE);
                            // Only the exact value fir selects the first-day tables. Any other
                            // dataType goes to the second-day branch.
                            if (bean.dataType.equals("fir")) {//第一天
                                tv_babyDay.setText("服务第一天");
                                tv_puerperantDay.setText("服务第一天");
                                baby_first.setVisibility(View.VISIBLE);
                                mom_first.setVisibility(View.VISIBLE);
                                baby_second.setVisibility(View.GONE);
                                mom_second.setVisibility(View.GONE);
                                // If a key is missing, getString returns null, and setText with
                                // null shows empty text rather than failing.
                                babyName.setText(jsonObject1.getString("babyName"));
                                babyGender.setText(jsonObject1.getString("babySex"));
                                babyWeight.setText(jsonObject1.getString("babyWeight"));
                                babyHeight.setText(jsonObject1.getString("babyHeight"));
                                birth_add.setText(jsonObject1.getString("bornAddress"));
                                birth_day.setText(jsonObject1.getString("bornDate"));
                                id_date.setText(jsonObject1.getString("homeDate1"));
                                tv_f_week.setText(jsonObject1.getString("weekDay1"));
                                tv_f_air_temperature.setText(jsonObject1.getString("airTemp1"));
                                tv_f_room_temperature.setText(jsonObject1.getString("roomTemp1"));
                                tv_f_body_temperature.setText(jsonObject1.getString("bodyTemp1"));
                                tv_f_lactation_situation.setText(jsonObject1.getString("lactation1"));
                                tv_f_suck_situation.setText(jsonObject1.getString("suckCondition1"));
                                tv_f_milk_power.setText(jsonObject1.getString("nurseTimesDay1"));
                                tv_f_ml_time.setText(jsonObject1.getString("nurseMillsTimes1"));
                                tv_f_ml_day.setText(jsonObject1.getString("nurseMillsDay1"));
                                tv_f_water_power.setText(jsonObject1.getString("warterTimesDay1"));
                                tv_f_water_ml_time.setText(jsonObject1.getString("warterMillsTimes1"));
                                tv_f_water_ml_day.setText(jsonObject1.getString("warterMillsDay1"));
                                tv_f_galactorrhea_situation.setText(jsonObject1.getString("galactorrhea1"));
                                tv_f_unbilical_situation.setText(jsonObject1.getString("funicleCondition1"));
                                tv_enorchia_situation.setText(jsonObject1.getString("cryptorchidism"));
                                tv_urinate_situation.setText(jsonObject1.getString("firstUrination"));
                                tv_cacation_situation.setText(jsonObject1.getString("meconium"));
                                tv_f_sleep_situation.setText(jsonObject1.getString("sleepy1"));
                                tv_vaccinate_situation.setText(jsonObject1.getString("vaccination"));
                                tv_f_other_situation.setText(jsonObject1.getString("babyOtherCondition1"));
                                momName.setText(jsonObject1.getString("puerperantName"));
                                tv_deliver_date.setText(jsonObject1.getString("deliverDate"));
                                tv_deliver_way.setText(jsonObject1.getString("deliverType"));
                                tv_f_breast_situation.setText(jsonObject1.getString("breastStatus1"));
                                tv_f_lactation_m_situation.setText(jsonObject1.getString("milkSecretion1"));
                                tv_puerperant_urinate.setText(jsonObject1.getString("urination"));
                                tv_cacation_m_situation.setText(jsonObject1.getString("defecation"));
                                tv_air_out_m_situation.setText(jsonObject1.getString("exhaustCondition"));
                                tv_f_lyma_situation.setText(jsonObject1.getString("lochia1"));
                                tv_f_m_other_situation.setText(jsonObject1.getString("puerperantOtherStatus1"));
                                tv_f_sleep_m_situation.setText(jsonObject1.getString("puerperantSleepy"));
                                tv_f_eat_situation.setText(jsonObject1.getString("mealCondition1"));
                            } else {
                                // Second-day keys mostly end in 2. bodyTemp3 and sleepy3 feed the
                                // mother's temperature and sleep rows.
                                tv_babyDay.setText("服务第二天");
                                tv_puerperantDay.setText("服务第二天");
                                baby_first.setVisibility(View.GONE);
                                mom_first.setVisibility(View.GONE);
                                baby_second.setVisibility(View.VISIBLE);
                                mom_second.setVisibility(View.VISIBLE);
                                // Only second-day views are written here. First-day views keep
                                // whatever an earlier selection put in them, hidden behind the
                                // GONE tables.
                                tv_date.setText(jsonObject1.getString("homeDate2"));
                                tv_week.setText(jsonObject1.getString("weekDay2"));
                                tv_air_temperature.setText(jsonObject1.getString("airTemp2"));
                                tv_room_temperature.setText(jsonObject1.getString("roomTemp2"));
                                tv_body_temperature.setText(jsonObject1.getString("bodyTemp2"));
                                tv_lactation_situation.setText(jsonObject1.getString("lactation2"));
                                tv_suck_situation.setText(jsonObject1.getString("suckCondition2"));
                                tv_milk_power.setText(jsonObject1.getString("nurseTimesDay2"));
                                tv_ml_time.setText(jsonObject1.getString("nurseMillsTimes2"));
                                tv_ml_day.setText(jsonObject1.getString("nurseMillsDay2"));
                                tv_water_power.setText(jsonObject1.getString("warterTimesDay2"));
                                tv_water_ml_time.setText(jsonObject1.getString("warterMillsTimes2"));
                                tv_water_ml_day.setText(jsonObject1.getString("warterMillsDay2"));
                                tv_galactorrhea_situation.setText(jsonObject1.getString("galactorrhea2"));
                                tv_unbilical_situation.setText(jsonObject1.getString("funicleCondition2"));
                                tv_sleep_situation.setText(jsonObject1.getString("sleepy2"));
                                tv_shower_situation.setText(jsonObject1.getString("bathAndTouch"));
                                tv_excrete_situation.setText(jsonObject1.getString("stoolCondition"));
                                tv_drag_situation.setText(jsonObject1.getString("drugAndFood1"));
                                tv_skin_situation.setText(jsonObject1.getString("skinAnAbnormal"));
                                tv_other_situation.setText(jsonObject1.getString("babyOtherCondition2"));
                                tv_puerperant_body.setText(jsonObject1.getString("bodyTemp3"));
                                tv_lactation_m_situation.setText(jsonObject1.getString("milkSecretion2"));
                                tv_breast_situation.setText(jsonObject1.getString("breastStatus2"));
                                tv_lyma_situation.setText(jsonObject1.getString("lochia2"));
                                tv_sleep_m_situation.setText(jsonObject1.getString("sleepy3"));
                                tv_eat_situation.setText(jsonObject1.getString("mealCondition2"));
                                tv_excrete_m_situation.setText(jsonObject1.getString("urine"));
                                tv_drag_m_situation.setText(jsonObject1.getString("drugAndFood2"));
                                tv_m_other_situation.setText(jsonObject1.getString("puerperantOtherStatus2"));
                            }
                        } else {
                            // An error code hides the data container, so values from an earlier
                            // day are not left on screen.
                            linearLayout.setVisibility(View.GONE);
                            relativeLayout.setVisibility(View.VISIBLE);
                            UtilVer.showToast(bean.message);
                        }
                        // Logs every successful reply body, whatever code it carries.
                        Log.d("data_", "getServiceLogcat:" + response.body());
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mZLoadingDialog != null) {
                            mZLoadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * isClick is not checked, so every selection sends a request, whether or not it came from a
     * tap.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        // Restores the month-day header, along with the lunar and year views that the year picker
        // hid.
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
        //日期加个0变成两位
        mymonth = String.valueOf(calendar.getMonth());
        myyear = String.valueOf(calendar.getYear());
        myDate = String.valueOf(calendar.getDay());
        if (myDate.length() == 1) {
            mmyDate = "0" + myDate;
        } else {
            mmyDate = myDate;
        }
        if (mymonth.length() == 1) {
            mmymonth = "0" + mymonth;
        } else {
            mmymonth = mymonth;
        }
        getServiceLogcat(myyear + "-" + mmymonth + "-" + mmyDate);

    }

    /**
     * Called while the user browses years in the picker. Only the header text follows; mYear keeps
     * its last selected value.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under this activity's tag, which both getTimeList and
        // getServiceLogcat use.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Configures the double-circle loading dialog with white hint text and spinner on a
     * translucent dark background. The dialog is only set up here; the two request methods show
     * it.
     */
    private void initZLoadingDialog() {
        mZLoadingDialog = new ZLoadingDialog(this);
        mZLoadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setHintText("正在加载")
                .setHintTextSize(15) // 设置字体大小
                .setHintTextColor(Color.WHITE)  // 设置字体颜色
                .setLoadingColor(Color.WHITE)//颜色
                .setDurationTime(0)// 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }
}
