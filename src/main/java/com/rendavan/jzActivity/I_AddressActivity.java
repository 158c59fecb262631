/*
 * Lets the user pick a province, city and county from a region tree, type a detail address, and
 * save it as a new appointment address or update an existing one. The region data is versioned.
 * onCreate resets the stored version to -1 when the cached region.json is missing or its MD5
 * differs from the saved one. initData sends that version to the server and, depending on the
 * reply, downloads a new file, reuses the cache or falls back to the bundled asset.
 * showAddressDialog turns the JSON into the picker's tree, and a pick fills mProvince, mCity and
 * mCounty, which the save button sends.
 */
package com.rendavan.jzActivity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.GetAppointmentAddressBean;
import com.rendavan.bean.RegionBean;
import com.rendavan.bean.RegionCodeUrlBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.SpanUtils;
import com.rendavan.toolss.UtilVer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class I_AddressActivity extends BaseActivity {

    TextView addAddress1;
    EditText addAddress2;
    Button btnGo;

    /**
     * "2" means edit mode; any other value, or none, means a new address.
     */
    private String mType;
    /**
     * Set only in edit mode and sent as addressId on update.
     */
    private String mRecordId;
    /**
     * Region codes of the last pick, null until the picker returns; sent as provinceCode, cityCode
     * and regionCode.
     */
    private String mProvince;
    private String mCity;
    private String mCounty;

    /**
     * Spinner shown only while region.json downloads; it cannot be cancelled, so the user cannot
     * dismiss it mid-download.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i__address);
        ButterKnife.bind(this);

        initDialog();
        mType = getIntent().getStringExtra("type");
        // type为2时编辑已有地址
        if (mType != null && mType.equals("2")) {
            // In edit mode the intent is expected to carry a
            // GetAppointmentAddressBean.RegionArrayBean under "bean"; only its recordId is kept.
            mRecordId = ((GetAppointmentAddressBean.RegionArrayBean) getIntent().getSerializableExtra("bean")).recordId;
        }

        // 缓存文件缺失或校验不一致时重置地区版本号
        File file = new File(PathUtils.getInternalAppCachePath(), "region.json");
        // Storing -1 means the next initData reports version -1 instead of the version of a file
        // whose content no longer matches. The MD5 saved after each download is what this compares
        // against.
        if (!file.exists() || !EncryptUtils.encryptMD5File2String(file).equals(SPUtils.getInstance().getString("region_md5"))) {
            SPUtils.getInstance().put("region", "-1");
        }

        addAddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap on the region field asks the server again; the picker opens only after
                // that reply arrives.
                initData();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this class the region text is set only by the picker, so non-empty text means
                // the three codes were filled. The detail is trimmed so that blanks alone don't
                // pass.
                if(StringUtils.isEmpty(addAddress1.getText().toString())||StringUtils.isEmpty(addAddress2.getText().toString().trim())){
                    UtilVer.showToast("请完善地址信息");
                }else{
                    JsonObject jsonObject = HttpVer.getBaseJsonObject();
                    jsonObject.addProperty("provinceCode",mProvince);
                    jsonObject.addProperty("cityCode",mCity);
                    jsonObject.addProperty("regionCode",mCounty);
                    jsonObject.addProperty("detailAddress",addAddress2.getText().toString().trim());
                    jsonObject.addProperty("originType","0");
                    // Edit mode updates the record named by addressId; otherwise the same fields
                    // create a new record.
                    if(mType!=null&&mType.equals("2")){
                        jsonObject.addProperty("addressId",mRecordId);
                        OkGo.<String>post(HttpVer.appointmentAddressUpdate).tag(I_AddressActivity.this)
                                .upJson(jsonObject.toString())
                                .execute(new StringDialogCallback(I_AddressActivity.this) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        CodeMessageBean bean = new Gson().fromJson(response.body(),CodeMessageBean.class);
                                        // On code "0", Event(5) is posted on EventBus and the
                                        // screen closes. The server message is toasted whether or
                                        // not the call succeeded.
                                        if(bean.code.equals("0")){
                                            EventBus.getDefault().post(new Event(5));
                                            finish();
                                        }
                                        UtilVer.showToast(bean.message);
                                    }
                                });
                    }else{
                        OkGo.<String>post(HttpVer.appointmentAddressSave).tag(I_AddressActivity.this)
                                .upJson(jsonObject.toString())
                                .execute(new StringDialogCallback(I_AddressActivity.this) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        CodeMessageBean bean = new Gson().fromJson(response.body(),CodeMessageBean.class);
                                        // Same success handling as the update branch.
                                        if(bean.code.equals("0")){
                                            EventBus.getDefault().post(new Event(5));
                                            finish();
                                        }
                                        UtilVer.showToast(bean.message);
                                    }
                                });
                    }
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
        // The region, download and save requests are all tagged with this activity, so leaving the
        // screen cancels any that are still in flight.
        OkGo.getInstance().cancelTag(this);
    }

    // 解析地区数据并显示地址选择器
    private void showAddressDialog(String addressData) {
        // A null or empty string shows nothing. Otherwise the JSON is a list of provinces, each
        // with cities, each with counties. They map one to one onto the picker's Province, City
        // and County, with regionName as the name and regionCode as the area id.
        ArrayList<Province> data = new ArrayList<>();
        if(!StringUtils.isEmpty(addressData)){
            Gson gson=new Gson();
            List<RegionBean> regionBeans = gson.fromJson(addressData,new TypeToken<List<RegionBean>>(){}.getType());
            for (RegionBean regionBean : regionBeans) {
                Province p = new Province();
                p.setAreaName(regionBean.regionName);
                p.setAreaId(regionBean.regionCode);
                List<RegionBean.ChildrenBeanX> childrenBeanXES = regionBean.children;
                ArrayList<City> cities = new ArrayList<>();
                // The children lists are iterated without null checks, so every province and city
                // in the JSON needs a children array.
                for (RegionBean.ChildrenBeanX c : childrenBeanXES) {
                    City city = new City();
                    city.setAreaName(c.regionName);
                    city.setAreaId(c.regionCode);
                    List<RegionBean.ChildrenBeanX.ChildrenBean> childrens = c.children;
                    ArrayList<County> counties = new ArrayList<>();
                    for (RegionBean.ChildrenBeanX.ChildrenBean s : childrens) {
                        County county = new County();
                        county.setAreaName(s.regionName);
                        county.setAreaId(s.regionCode);
                        counties.add(county);
                    }
                    city.setCounties(counties);
                    cities.add(city);
                }
                p.setCities(cities);
                data.add(p);
            }

            AddressPicker picker = new AddressPicker(this, data);
            picker.setTextSize(18);
            picker.setTextPadding(16);
            picker.setTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
            picker.setSubmitTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
            picker.setCancelTextColor(MyApp.getContext().getResources().getColor(R.color.line));
            picker.setPressedTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
            picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
            picker.setDividerRatio(1f);
            picker.setTopLineColor(Color.parseColor("#ffffff"));
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // For a pick of province A, city B and county C the field shows "ABC", while
                    // the three area ids are kept separately for the save request.
                    addAddress1.setText(province.getName() + city.getName() + county.getName());
                    LogUtils.i("province = " + province.getAreaId() + " city = " + city.getAreaId() + " county = " + county.getAreaId());
                    mProvince = province.getAreaId();
                    mCity = city.getAreaId();
                    mCounty = county.getAreaId();
                }
            });
            picker.show();
        }
    }

    private void initDialog() {
        // Built once in onCreate and reused for every download.
        dialog = new ProgressDialog(this);
        dialog.setMessage(new SpanUtils()
                .append("正在获取地址")
                .setForegroundColor(getResources().getColor(R.color.colorImportantTextBlack)).setFontSize(16, true)
                .create());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void initData() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        // Sends the stored region version. This is -1 when none was ever saved or when the cache
        // check in onCreate reset it.
        jsonObject.addProperty("version", SPUtils.getInstance().getString("region", "-1"));
        OkGo.<String>post(HttpVer.getRegionCodeDownLoadUrl).tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringDialogCallback(I_AddressActivity.this, "正在获取地址") {
                    @Override
                    public void onSuccess(final Response<String> res) {
                        final RegionCodeUrlBean bean = new Gson().fromJson(res.body(), RegionCodeUrlBean.class);
                        // Three outcomes. Code 0 with download Y fetches a new file, code 0 with N
                        // reuses the cached file, and anything else uses the bundled
                        // regionJSON.json.
                        if (bean.code.equals("0") && bean.download.equals("Y")) {
                            OkGo.<File>get(bean.downloadUrl).tag(I_AddressActivity.this)
                                    .execute(new FileCallback(PathUtils.getInternalAppCachePath(), "region.json") {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            File file = response.body();
                                            // The MD5 is stored before parsing so that the next
                                            // onCreate can tell whether the file has changed
                                            // since.
                                            SPUtils.getInstance().put("region_md5", EncryptUtils.encryptMD5File2String(file));
                                            try {
                                                String str = ConvertUtils.toString(new FileInputStream(file));
                                                showAddressDialog(str);
                                                // The new version is saved only after the file was
                                                // read and the picker built. If reading or parsing
                                                // throws, the old version stays and the next request
                                                // asks again.
                                                SPUtils.getInstance().put("region", bean.version);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onStart(Request<File, ? extends Request> request) {
                                            super.onStart(request);
                                            // The checks keep the dialog from being shown twice or
                                            // dismissed when it is not showing.
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                        } else if (bean.code.equals("0") && bean.download.equals("N")) {
                            try {
                                // Relies on region.json from an earlier download. If the file is
                                // missing, the exception is only printed and no picker appears.
                                showAddressDialog(ConvertUtils.toString(new FileInputStream(new File(PathUtils.getInternalAppCachePath(), "region.json"))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                showAddressDialog(ConvertUtils.toString(getAssets().open("regionJSON.json")));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            // A failed request still lets the user pick from the bundled asset.
                            showAddressDialog(ConvertUtils.toString(getAssets().open("regionJSON.json")));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
