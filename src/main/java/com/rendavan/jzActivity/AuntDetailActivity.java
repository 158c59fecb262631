/*
 * Shows one aunt's résumé. onCreate reads the ids and display name from the launching intent and
 * shows the passed photo at once. It then posts a detail request whose reply fills every text
 * view, the certificate list, the five-rating radar chart and the collect state. The parsed
 * regObjBean is the shared state that several click actions read, so those actions return early
 * until a reply has arrived. After each reply the store address is geocoded, and a repeating
 * location client reports the user's distance to the store. Collect and uncollect posts flip
 * isCollect and the icon, and uuid carries the collection id between them; a browse record is
 * posted once when the screen opens.
 */
package com.rendavan.jzActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.adapter.CertificationAdapter;
import com.rendavan.bean.AuntBean;
import com.rendavan.bean.CodeBean;
import com.rendavan.http.HttpVer;
import com.rendavan.jzActivity.appointment.AppointmentDetailActivity;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UtilVer;
import com.rendavan.umeng.MyUmShare;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuntDetailActivity extends DemoBase  {
    public static final String TAG = AuntDetailActivity.class.getSimpleName();

    /**
     * These package-private fields are filled by the view binder during ButterKnife.bind in
     * onCreate and nulled by its unbind. They are null before binding.
     */
    @Bind(R.id.tv_store_address)
    TextView tvStoreAddress;
    @Bind(R.id.tv_store_distance)
    TextView tvStoreDistance;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_certificate)
    RecyclerView certificate_recyclerView;
    @Bind(R.id.tv_basic_one)
    TextView tvBasicOne;
    @Bind(R.id.tv_basic_two)
    TextView tvBasicTwo;
    @Bind(R.id.tv_basic_three)
    TextView tvBasicThree;
    @Bind(R.id.tv_basic_four)
    TextView tvBasicFour;
    @Bind(R.id.tv_basic_five)
    TextView tvBasicFive;
    @Bind(R.id.tv_basic_six)
    TextView tvBasicSix;
    @Bind(R.id.tv_credit_score)
    TextView tvCreditScore;
    @Bind(R.id.tv_aunt_name)
    TextView tvAuntName;
    @Bind(R.id.tv_aunt_one)
    TextView tvAuntOne;
    @Bind(R.id.tv_aunt_two)
    TextView tvAuntTwo;
    @Bind(R.id.tv_level_name)
    TextView tvLevelName;
    @Bind(R.id.image_collection)
    ImageView imageCollection;
    @Bind(R.id.btn_appointment)
    Button btnAppointment;
    @Bind(R.id.image_store_photo)
    RoundedImageView roundedImageView;
    @Bind(R.id.tv_experience)
    TextView tvExperience;
    @Bind(R.id.tv_recollection)
    TextView tvRecollection;
    @Bind(R.id.lin_fenxiang)
    LinearLayout fxlinearLayout;
    /**
     * This is the adapter's backing list. Each reply clears and refills it in place rather than
     * replacing it, so the adapter keeps seeing the same list.
     */
    private List<AuntBean.CertBean> certList = new ArrayList<>();
    /**
     * Refilled on each reply and joined into tvExperience, one entry per line.
     */
    private List<AuntBean.ExperienceListBean> experienceList = new ArrayList<>();
    /**
     * Starts as an empty bean so the first chart draw in initRadarChart has data before any reply.
     * A reply may set it to null, which setData replaces with a fresh bean.
     */
    private AuntBean.EvaluateBean evaluateBean = new AuntBean.EvaluateBean();
    private RadarChart chart;
    private CertificationAdapter certificationAdapter;
    private LatLng mNowLatLng;//当前的坐标
    private GeoCoder mSearch;//地理编码查询
    /**
     * Copied from the launching intent in onCreate. They are sent with the detail request and
     * passed on to the appointment screen.
     */
    private String orgName,orgId,itemcode;
    private LocationClient mLocationClient;
    private String userName,userId;
    /**
     * Kept as a field so the cancel button's listener can dismiss the most recently shown phone
     * dialog.
     */
    private Dialog dialog;

    /**
     * Null until the first successful detail reply. The click cases that read it check for null
     * first.
     */
    private AuntBean.RegObjBean regObjBean;
    /**
     * Set from regobj's uuid on every load and flipped by the collect and uncollect replies. It
     * decides which of the two requests the collection tap sends.
     */
    private boolean isCollect;//是否收藏
    private String mPhotoUrl;
    private String uuid;//收藏id
    /**
     * Whole years derived from the birthday. It stays at its previous value, 0 on first load, when
     * parsing fails, and 0 is displayed as 无.
     */
    private int age;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aunt_detail);
        // Binding must come before initCRecyclerView, the refresh listener and tvAuntName below,
        // because all of them use bound fields.
        ButterKnife.bind(AuntDetailActivity.this);

        // Finds the chart by id and draws it once from the empty evaluateBean, so the chart shape
        // is visible before data arrives.
        initRadarChart();

        initCRecyclerView();
        // A pull-to-refresh repeats the same detail request. The lists, texts, collect state and
        // chart are all rebuilt from its reply.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAuntDetailInfo();
            }
        });
        // Shows the spinner immediately, ahead of the request's onStart, which sets it again.
        refreshLayout.setRefreshing(true);
        userId = getIntent().getStringExtra("userId");
        orgId = getIntent().getStringExtra("orgId");
        itemcode = getIntent().getStringExtra("itemcode");
        orgName = getIntent().getStringExtra("orgname");
        userName = getIntent().getStringExtra("username");
        // Shows the name passed in the intent until the reply's regobj name replaces it.
        tvAuntName.setText(userName);

        mPhotoUrl = getIntent().getStringExtra("image");
        // An empty image extra leaves the view as it is. A value containing "http" is loaded as a
        // URL, and anything else is decoded as base64. The detail reply later overwrites this
        // image with regobj's photo, or clears it when that photo is empty.
        if (!TextUtils.isEmpty(mPhotoUrl)) {
            if (mPhotoUrl.contains("http")) {
                //添加一个SimpleTarget对图片进行拦截监听
                Glide.with(MyApp.getContext())
                        .load(mPhotoUrl)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.ic_error)
                        .error(R.drawable.ic_error)
                        .into(new SimpleTarget<Bitmap>() {
                            // Glide hands the decoded bitmap to this target, which sets it on the
                            // rounded view itself instead of loading into the view directly.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                //将获取到的资源设置到imageview上
                                roundedImageView.setImageBitmap(resource);
                            }
                        });
            } else {
                //base64字符串解析成bitmap对象
                Bitmap bitmap = SSUtil.base64ToBitmap(mPhotoUrl);
                roundedImageView.setImageBitmap(bitmap);
            }

        }


        // The detail request and the browse record go out together. Their replies are independent
        // and may arrive in either order.
        getAuntDetailInfo();
        recordBrowser();
    }

    @OnClick({R.id.btn_back, R.id.image_collection, R.id.btn_appointment, R.id.image_store_photo, R.id.image_phone, R.id.tv_credit_certificate,R.id.aunt_fenxiang})
    void click(View view) {
        // Each case reads the activity's state at tap time, so the same tap behaves differently
        // before and after the detail reply.
        switch (view.getId()) {
            case R.id.aunt_fenxiang:{
                //分享
                roundedImageView.setDrawingCacheEnabled(true);
                Bitmap bitmap=roundedImageView.getDrawingCache();
                String ms = HttpVer.front_IP + "/getResumeInfoForShare.action?userid=" + userId;
                // The title joins the name and the service item. For a tvBasicFive text "服务项目：X",
                // the substring after the full-width colon is "X", so the title reads "name|X".
                // Without a full-width colon, indexOf gives -1, plus 1 is 0, and the whole text is
                // kept.
                String title = (String) tvAuntName.getText();
                String itemstr = (String) tvBasicFive.getText();
                itemstr = itemstr.substring(itemstr.indexOf("：")+1);
                title +=  "|"+itemstr;
                String msg = (String) tvBasicOne.getText();
                // The description is two bullet lines: the sex, age and nation line, then the
                // skill line.
                msg = "·"+msg+"\n"+"·"+(String) tvBasicSix.getText();
                MyUmShare.startWxUmShare(AuntDetailActivity.this,ms,title,msg,bitmap);
                break;
            }
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.image_collection:
                //收藏
                if (!SPUtils.getInstance().getBoolean("islogin")){
                    startActivity(new Intent(AuntDetailActivity.this,Login2Activity.class));
                    UtilVer.showToast(getApplicationContext(),"请先登录");
                }else{
                    // The same icon both collects and uncollects; isCollect chooses which request
                    // goes out.
                    if (isCollect){
                        deleteCollection();
                    }else{
                        recordCollection();
                    }
                }
                break;
            case R.id.btn_appointment:
                //立即预约
                if (!SPUtils.getInstance().getBoolean("islogin")){
                    startActivity(new Intent(AuntDetailActivity.this,Login2Activity.class));
                    UtilVer.showToast("请先登录~");
                }else if(!SPUtils.getInstance().getBoolean("isVerified")){
                    startActivity(new Intent(AuntDetailActivity.this, IdentityActivity.class));
                } else if (regObjBean == null) {
                    return;
                }else{
                    Intent intent2 = new Intent(AuntDetailActivity.this, AppointmentDetailActivity.class);
                    // grade and GradeCode both carry levelname, and SPhone carries the aunt's
                    // loginname. itemname is forwarded from this screen's own launching intent.
                    intent2.putExtra("grade", regObjBean.levelname);
                    intent2.putExtra("Orgid", orgId);
                    intent2.putExtra("orgname", orgName);
                    intent2.putExtra("SPhone", regObjBean.loginname);
                    intent2.putExtra("GradeCode", regObjBean.levelname);
                    intent2.putExtra("itemname", getIntent().getStringExtra("itemname"));
                    intent2.putExtra("itemcode", itemcode);
                    intent2.putExtra("userid", userId);
                    // The value "add2" is passed through as-is for the appointment screen to read.
                    intent2.putExtra("flag", "add2");
                    startActivity(intent2);
                }


                break;
            case R.id.image_store_photo:
                //点击阿姨头像查看大图
                if (regObjBean == null) {return;}

                // The big-image screen gets the image extra this screen was opened with, not the
                // reply's photo.
                Intent intent = new Intent(AuntDetailActivity.this, BigImageView2Activity.class);
                intent.putExtra("image", mPhotoUrl);
                startActivity(intent);
                break;
            case R.id.image_phone:
                //点击拨打电话查看联系方式
                if (regObjBean == null) {return;}

                // Needs regobj because the dialog shows its hotline.
                showPhoneDialog();
                break;
            case R.id.tv_credit_certificate:
                //阿姨信用证书
                if (regObjBean == null) {return;}

                Intent intent1 = new Intent(AuntDetailActivity.this, CreditCertificationActivity.class);
                intent1.putExtra("loginname", regObjBean.loginname);
                intent1.putExtra("idnumber", regObjBean.idnumber);
                // Age is sent as text with the 岁 suffix: 35 becomes "35岁", and an unparsed age is
                // sent as "0岁".
                intent1.putExtra("age", age + "岁");
                intent1.putExtra("name", userName);
                intent1.putExtra("score", regObjBean.creditscore);
                intent1.putExtra("photo", mPhotoUrl);
                startActivity(intent1);
                break;
        }
    }

    /**服务证书*/
    private void showPhotoDialog() {
        // Reads regObjBean.photo, so it needs a loaded reply. An empty photo leaves the PhotoView
        // without an image instead of attempting a decode.
        View inflate = LayoutInflater.from(AuntDetailActivity.this).inflate(R.layout.dialog_license, null);
        AlertDialog alertDialog = new AlertDialog.Builder(AuntDetailActivity.this, R.style.Dialog).create();
        alertDialog.setView(inflate);
        PhotoView photoView = (PhotoView) inflate.findViewById(R.id.image_license);
        photoView.setImageBitmap(!TextUtils.isEmpty(regObjBean.photo) ? SSUtil.base64ToBitmap(regObjBean.photo) : null);
        alertDialog.show();
    }

    /**
     * 记录收藏
     */
    private void recordCollection() {
        // Same typeid "01" as the browse record. The reply's message.uuid is what a following
        // delete sends.
        JsonObject jsonObject = new JsonObject();
        // The user id sent is the stored loginname, while collectid is the aunt's userId from the
        // intent.
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("typeid", "01");
        jsonObject.addProperty("collectid", userId);
        jsonObject.addProperty("collectname", userName);
        jsonObject.addProperty("collecturl", "http://shoucang.com/shoucang/ceshi");
        jsonObject.addProperty("description", "阿姨收藏");
        OkGo.<String>post(HttpVer.recordCollection)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseStr = response.body();
                        CodeBean codeBean = new Gson().fromJson(responseStr, CodeBean.class);
                        // Only code "0" counts as success. Any other code leaves uuid, isCollect
                        // and the icon unchanged and shows no message.
                        if (codeBean.code.equals("0")) {
                            uuid = JSON.parseObject(responseStr).getJSONObject("message").getString("uuid");
                            Log.d(TAG, "收藏成功");
                            Toast.makeText(AuntDetailActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();
                            imageCollection.setImageResource(R.drawable.collect_on);
                            // The icon and the flag change together, and only after the server
                            // confirms.
                            isCollect = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // onStart and onFinish bracket the request with the same spinner the
                        // detail load uses.
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 删除收藏
     */
    private void deleteCollection() {
        // Relies on uuid from the last detail load or collect. If neither set it, the id is sent empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("uuid", uuid);
        OkGo.<String>post(HttpVer.deleteCollection)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseStr = response.body();
                        CodeBean codeBean = new Gson().fromJson(responseStr, CodeBean.class);
                        // Same success rule as collecting: anything other than code "0" changes
                        // nothing on screen.
                        if (codeBean.code.equals("0")) {
                            Log.d(TAG, "取消收藏成功");
                            Toast.makeText(AuntDetailActivity.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                            imageCollection.setImageResource(R.drawable.collect_default);
                            // uuid is not cleared here. The next collect reply or detail load
                            // replaces it.
                            isCollect = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 记录浏览记录
     */
    private void recordBrowser() {
        // Posts a browse record with typeid "01" and the aunt's id and name. The reply is only
        // logged, and unlike the collect calls this request does not touch the spinner.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("typeid", "01");
        jsonObject.addProperty("browseid", userId);
        jsonObject.addProperty("browsename", userName);
        OkGo.<String>post(HttpVer.recordBrowser)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseStr = response.body();
                        CodeBean codeBean = new Gson().fromJson(responseStr, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            Log.d(TAG, "浏览成功");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
    }

    private void getAuntDetailInfo() {
        // The body combines the intent's orgid, userid and itemcode with fixed classify and
        // appclass values and the stored loginname. It is logged before sending, and the raw reply
        // is logged on arrival.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orgid", orgId);
        jsonObject.addProperty("userid", userId);
        jsonObject.addProperty("classify", "querynew");
        jsonObject.addProperty("appclass", "JZFW");
        jsonObject.addProperty("itemcode", itemcode);
        jsonObject.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        Log.d(TAG, "getResumeInfo4NewApp:" + jsonObject.toString());
        OkGo.<String>post(HttpVer.getResumeInfo4NewApp)
                .upJson(jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any exception while parsing or filling, such as a missing regobj, lands
                        // in the catch at the end and is only printed. The views filled before
                        // that point keep their new values.
                        try {
                            String responseStr = response.body();
                            Log.d(TAG, "getResumeInfo4NewApp:" + responseStr);
                            CodeBean codeBean = new Gson().fromJson(responseStr, CodeBean.class);
                            if (codeBean.code.equals("0")) {
                                // The body is parsed twice: first as CodeBean to read code, then
                                // as AuntBean for the data.
                                AuntBean auntBean = new Gson().fromJson(responseStr, AuntBean.class);
                                // Lists are cleared in place before refilling. This keeps the
                                // adapter's list reference valid and stops old entries from piling
                                // up on refresh.
                                certList.clear();
                                experienceList.clear();
                                // A null or empty certlist becomes an empty list, so addAll works
                                // and the adapter shows its empty view.
                                if (auntBean.certlist == null || auntBean.certlist.size() < 1) {
                                    auntBean.certlist = new ArrayList<AuntBean.CertBean>();
                                }
                                certList.addAll(auntBean.certlist);
                                certificationAdapter.notifyDataSetChanged();
                                evaluateBean = auntBean.evaluate;
                                regObjBean = auntBean.regobj;
                                if (auntBean.experiencelist != null) {
                                    experienceList.addAll(auntBean.experiencelist);
                                }
                                // A non-empty uuid in regobj marks the aunt as already collected
                                // by this user. It is kept so an uncollect can send it.
                                uuid = regObjBean.uuid;
                                if (TextUtils.isEmpty(uuid)) {
                                    isCollect = false;
                                } else {
                                    isCollect = true;
                                }
                                // The collect icon is shown, and the appointment button recoloured
                                // and enabled, only on a successful reply.
                                imageCollection.setVisibility(View.VISIBLE);
                                imageCollection.setImageResource(isCollect ? R.drawable.collect_on : R.drawable.collect_default);
                                btnAppointment.setBackgroundColor(getResources().getColor(R.color.jn_red));
                                btnAppointment.setEnabled(true);

                                // Birthday parsing has its own try, so a bad date only skips the
                                // age update and the rest of the screen still fills.
                                try {
                                    String birthday = regObjBean.birthday;
                                    Date date = SSUtil.parse(birthday);
                                    age = SSUtil.getAge(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                roundedImageView.setImageBitmap(TextUtils.isEmpty(regObjBean.photo) ? null : SSUtil.base64ToBitmap(regObjBean.photo));
                                tvStoreAddress.setText(TextUtils.isEmpty(regObjBean.orgaddress) ? "无" : regObjBean.orgaddress);
                                tvAuntName.setText(TextUtils.isEmpty(regObjBean.name) ? "" : regObjBean.name);
                                tvCreditScore.setText(TextUtils.isEmpty(regObjBean.creditscore) ? "" : regObjBean.creditscore);
                                // With age 0 the text is "无" followed directly by the nation, with
                                // no separator. With age 30 and nation N it reads "30岁 | N".
                                tvAuntOne.setText((age == 0 ? "无" : age + "岁 | ") + (TextUtils.isEmpty(regObjBean.nation) ? "无" : regObjBean.nation));

                                try {
                                    String hiredate = regObjBean.hiredate;
                                    Date date = SSUtil.parse(hiredate);
                                    // Years worked are counted with the same helper applied to
                                    // hiredate. A parse failure skips this line and leaves the
                                    // previous text.
                                    int workYear = SSUtil.getAge(date);   //工作年限
                                    tvAuntTwo.setText("工作年限：" + (workYear == 0 ? "无" : workYear + "年"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Each present part carries its own trailing " | ". A missing sex
                                // therefore yields "无" joined straight onto the age part, e.g.
                                // "无30岁 | N".
                                tvBasicOne.setText((TextUtils.isEmpty(regObjBean.sex) ? "无" : regObjBean.sex +  " | ") +
                                        (age == 0 ? "无" : age + "岁 | ") + (TextUtils.isEmpty(regObjBean.nation) ? "无" : regObjBean.nation));

                                // Built the same way as the line above: a missing education or
                                // political status gives "无" with no trailing separator.
                                tvBasicTwo.setText((TextUtils.isEmpty(regObjBean.educatedegree) ? "无" : regObjBean.educatedegree + " | ")
                                        + "政治面貌：" + (TextUtils.isEmpty(regObjBean.politicalstatus) ? "无" : regObjBean.politicalstatus + " | ") +
                                        (TextUtils.isEmpty(regObjBean.marrystatus) ? "无" : regObjBean.marrystatus));

                                tvBasicThree.setText("现居地：" + (TextUtils.isEmpty(regObjBean.address) ? "无" : regObjBean.address));

                                tvBasicFour.setText("户口所在地：" + (TextUtils.isEmpty(regObjBean.residence) ? "无" : regObjBean.residence));

                                tvBasicFive.setText("服务项目：" + (TextUtils.isEmpty(regObjBean.item) ? "无" : regObjBean.item));

                                tvBasicSix.setText("个人特长：" + (TextUtils.isEmpty(regObjBean.skill) ? "无" : regObjBean.skill));

                                // Cleared first, then entries are appended with a newline between
                                // them and none after the last. Entries A and B give "A\nB", and
                                // no entries leave the text empty.
                                tvExperience.setText("");
                                for (int i = 0; i < experienceList.size(); i++) {
                                    if (i == experienceList.size() - 1) {
                                        tvExperience.setText(tvExperience.getText() + experienceList.get(i).experience);
                                    } else {
                                        tvExperience.setText(tvExperience.getText() + experienceList.get(i).experience + "\n");
                                    }
                                }
                                tvRecollection.setText(regObjBean.recollection);

                                // The listener is set again on every reply and reads regObjBean at
                                // tap time, so it uses the latest address and city.
                                tvStoreAddress.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(AuntDetailActivity.this, BaiDuMapActivity.class).
                                                putExtra("address", regObjBean.orgaddress)
                                                .putExtra("orgname", orgName).putExtra("city",regObjBean.cityname));
                                    }
                                });
                                tvLevelName.setText(regObjBean.levelname);

                                // Redraws the radar chart from the newly assigned evaluateBean.
                                setData();

                                // Geocoding starts only after regobj is assigned, because it reads
                                // regobj's city and address.
                                initAddress();
                            } else {
                                // A non-zero code is routed to this callback's onError, which only
                                // calls the parent implementation.
                                onError(response);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                    }
                });

    }

    private void initCRecyclerView() {
        // The adapter wraps certList itself, so a later clear, addAll and notifyDataSetChanged is
        // enough to update the list.
        certificationAdapter = new CertificationAdapter(R.layout.item_certification, certList);
        certificate_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        certificate_recyclerView.setAdapter(certificationAdapter);
        // With nested scrolling off, the list scrolls together with the enclosing page instead of
        // on its own.
        certificate_recyclerView.setNestedScrollingEnabled(false);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView has to come first.
        certificationAdapter.bindToRecyclerView(certificate_recyclerView);
        certificationAdapter.setEmptyView(R.layout.view_no_data);

    }

    private void initAddress() {
        //根据门店地址查询经纬度
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // Only a non-null result with no error starts location. A failed lookup leaves the
                // distance text unchanged.
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    //门店经纬度
                    LatLng latLng = new LatLng(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
                    initLocation(latLng);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            }
        });
        //Geo搜索
        mSearch.geocode(new GeoCodeOption().city(regObjBean.cityname).address(regObjBean.orgaddress));
    }

    /**
     * point is the store's coordinate, and each location fix is measured from it.
     */
    private void initLocation(final LatLng point) {
        //百度定位设置
        LocationClientOption option = new LocationClientOption();
        //设置定位模式，当前为高精度模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //坐标系类型  百度定位设置为国测局
        option.setCoorType(CoordType.GCJ02.name());
        //设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);
        //设置是否使用gps
        option.setOpenGps(true);
        //百度定位client
        if (mLocationClient != null) {
            // Stopping the previous client before replacing it keeps a refresh from leaving two
            // clients reporting into the same text view.
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(MyApp.getContext());
        mLocationClient.setLocOption(option);
        // With a 1000 ms scan span the listener fires repeatedly, and each fix rewrites the
        // distance text.
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //当前经纬度
                mNowLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                //获取两点之间距离
                double distance = DistanceUtil.getDistance(point, mNowLatLng);
                // The distance is taken as metres. Above 10000 it is shown in whole kilometres:
                // 12345.6 becomes 12.3456, then 12, then "距您12km". Up to 10000 it stays in whole
                // metres: 850.7 gives "距您850m", and 10000 itself gives "距您10000m".
                if (distance > 10000) {
                    distance /= 1000;
                    int Distance = (int)distance;
                    tvStoreDistance.setText(String.format("距您%dkm",Distance));
                } else
                if (distance > 0){
                    int Distance = (int)distance;
                    tvStoreDistance.setText(String.format("距您%dm",Distance));
                } else {
                    // A distance of 0 or less shows the store address instead of a number.
                    tvStoreDistance.setText(String.format("%s", regObjBean.orgaddress));
                }

            }
        });
        // The client starts before the permission request. When permission is granted it is
        // restarted, so it picks up the permission.
        mLocationClient.start();

        // Requests the location permission group. The rationale callback asks again every time,
        // without showing its own explanation.
        PermissionUtils.permission("android.permission-group.LOCATION").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                //重新开启定位
                mLocationClient.restart();
            }

            @Override
            public void onDenied() {
                // The dialog cannot be cancelled by back or outside taps. Its positive button
                // opens this app's system settings page in a new task.
                new AlertDialog.Builder(AuntDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("请在设置-应用-" + getApplicationContext().getString(R.string.app_name) + "-权限管理中开启以下权限:\n- 位置信息\n否则无法正常使用该功能。")
                        .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                AuntDetailActivity.this.startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }).request();
    }


    private void showPhoneDialog() {
        View inflate = LayoutInflater.from(AuntDetailActivity.this).inflate(R.layout.dialog_dial, null);
        // Stored in the field so the cancel listener below can dismiss it.
        dialog = new AlertDialog.Builder(AuntDetailActivity.this).setView(inflate).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width, wrapped height, anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        ((TextView) inflate.findViewById(R.id.tv_store_phone)).setText(regObjBean.hotline);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        // The location client and the geocoder are released before the superclass teardown, so
        // they stop reporting into this screen's views.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void saveToGallery() {
        // Passes this screen's radar chart, with that name, to the inherited two-argument
        // saveToGallery.
        saveToGallery(chart, "RadarChartActivity");
    }


    private void initRadarChart() {
        // Looked up directly rather than through the binder. chart must be assigned before setData
        // below, which calls chart.setData.
        chart = (RadarChart) findViewById(R.id.chart1);
        chart.setBackgroundColor(getResources().getColor(R.color.White));

        chart.getDescription().setEnabled(false);

        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);

        // create a dataset
        setData();

        chart.animateXY(1400, 1400, Easing.EaseInOutQuad);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(tfLight);
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new ValueFormatter() {

            // The labels follow the order in which setData adds its entries: attitude, service
            // skill, health, civility, punctuality.
            private final String[] mActivities = new String[]{"服务态度", "服务技能", "卫生习惯", "文明礼仪", "守时守信"};

            @Override
            public String getFormattedValue(float value) {
                // The index wraps with modulo: values 0 to 4 map one-to-one, and 5 maps back to
                // label 0.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(getResources().getColor(R.color.color_black_102_102_102));

        YAxis yAxis = chart.getYAxis();
        yAxis.setTypeface(tfLight);
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        // Fixed 0 to 80 scale for the values setData plots, each a rating times 20, so a rating of
        // 4 reaches the outer web.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTypeface(tfLight);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(getResources().getColor(R.color.color_black_102_102_102));
    }

    private void setData() {
        ArrayList<RadarEntry> entries = new ArrayList<>();
        // A reply without evaluate leaves null here. Substituting an empty bean keeps the chart
        // drawable.
        if (evaluateBean == null) {
            evaluateBean = new AuntBean.EvaluateBean();
        }
        // Each rating is cast to float and multiplied by 20, so a rating of 3 plots at 60 on the 0
        // to 80 axis.
        RadarEntry radarEntry1 = new RadarEntry((float) evaluateBean.attitude*20);
        RadarEntry radarEntry2 = new RadarEntry((float) evaluateBean.serviceskill*20);
        RadarEntry radarEntry3 = new RadarEntry((float) evaluateBean.health*20);
        RadarEntry radarEntry4 = new RadarEntry((float) evaluateBean.civility*20);
        RadarEntry radarEntry5 = new RadarEntry((float) evaluateBean.punctuality*20);
        Log.d(TAG, "evaluate:"  + evaluateBean.attitude + "," + evaluateBean.punctuality + "," + evaluateBean.civility + "," + evaluateBean.health + "," + evaluateBean.serviceskill);
        entries.add(radarEntry1);
        entries.add(radarEntry2);
        entries.add(radarEntry3);
        entries.add(radarEntry4);
        entries.add(radarEntry5);
        RadarDataSet set1 = new RadarDataSet(entries, "用户评价");
        set1.setColor(Color.rgb(121, 162, 175));
        set1.setFillColor(Color.rgb(121, 162, 175));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);

        RadarData radarData = new RadarData(sets);
        radarData.setValueTypeface(tfLight);
        radarData.setValueTextSize(8f);
        // Point values are hidden, so the white value text settings only apply if drawing is
        // turned back on.
        radarData.setDrawValues(false);
        radarData.setValueTextColor(Color.WHITE);

        // Replaces the chart's data, then invalidates so the next draw shows it.
        chart.setData(radarData);
        chart.invalidate();
    }
}
