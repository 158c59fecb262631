/*
 * Lets the user create a contact address or edit an existing one, choosing province, city and
 * county from a cascading picker and posting the details to a save or update endpoint. onCreate
 * binds the views and loads the names to preselect, either from preferences or, when type is "2",
 * from the bean passed in. It also resets the stored region version to "-1" when the cached
 * region.json is missing or its MD5 no longer matches the saved one. Tapping the region field
 * calls initData, which asks the server about the region data version and then loads the JSON from
 * a new download, the cached file or the bundled asset before passing it to showAddressDialog. The
 * picker writes the chosen codes into mProvince, mCity and mCounty, and the submit handler sends
 * those codes together with the text fields.
 */
package com.rendavan.jzActivity.appointment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class AddAddressActivity extends BaseActivity {

    /**
     * These views are assigned by the ViewBinder during ButterKnife.bind and set back to null by
     * unbind.
     */
    TextView tvMainTitle;
    TextView addAddress1;
    EditText addAddress2;
    EditText addAddressName;
    EditText addAddressPhone;
    CheckBox addAddressCb;
    Button btnGo;
    /**
     * Spinner dialog that is shown only while the region file is downloading.
     */
    private ProgressDialog dialog;
    /**
     * mType "2" means edit mode, and only in that mode is mRecordId sent as addressId.
     */
    private String mType, mRecordId;
    /**
     * Names that the picker preselects; onCreate replaces these literals with stored preferences
     * or with the names of the address being edited.
     */
    private String dProvince = "山东省", dCity = "济南市", dCounty = "历下区";
    /**
     * Region codes that go into the request. When adding an address they stay null until the user
     * picks a region.
     */
    private String mProvince, mCity, mCounty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // A missing preference key falls back to the same literal that initialised the field.
        dProvince = SPUtils.getInstance().getString("getProvince", "山东省");
        dCity = SPUtils.getInstance().getString("getCity", "济南市");
        dCounty = SPUtils.getInstance().getString("getCountry", "历下区");
        mType = getIntent().getStringExtra("type");
        // type为2时编辑已有地址
        if (mType != null && mType.equals("2")) {
            tvMainTitle.setText("编辑地址");
            // In edit mode the bean's names become the preselected names and its codes are copied
            // into mProvince, mCity and mCounty. Saving without opening the picker therefore
            // resubmits the original region codes.
            GetAppointmentAddressBean.RegionArrayBean regionArrayBean = (GetAppointmentAddressBean.RegionArrayBean) getIntent().getSerializableExtra("bean");
            mRecordId = regionArrayBean.recordId;
            dProvince = regionArrayBean.provinceName;
            dCity = regionArrayBean.cityName;
            dCounty = regionArrayBean.regionName;
            addAddress1.setText(regionArrayBean.provinceName + regionArrayBean.cityName + regionArrayBean.regionName);
            addAddress2.setText(regionArrayBean.address);
            // Puts the cursor at the end of the prefilled detail address.
            addAddress2.setSelection(addAddress2.getText().length());
            addAddressName.setText(regionArrayBean.contactName);
            addAddressPhone.setText(regionArrayBean.contactPhone);
            // The checkbox is ticked only when the flag is exactly "Y", which is the same value
            // the submit handler sends for a ticked box.
            addAddressCb.setChecked(regionArrayBean.defaultFlag.equals("Y"));
            mProvince = regionArrayBean.provinceCode;
            mCity = regionArrayBean.cityCode;
            mCounty = regionArrayBean.regionCode;

        }
        initDialog();
        LogUtils.e("addaddress");
        // Same cache directory and file name that initData downloads into.
        File file = new File(PathUtils.getInternalAppCachePath(), "region.json");


        // The MD5 is computed only when the file exists, because the || stops early. The version
        // is reset to "-1" so initData does not report a version whose file is gone or has
        // changed.
        if (!file.exists() || !EncryptUtils.encryptMD5File2String(file).equals(SPUtils.getInstance().getString("region_md5"))) {
            //如果本地没有文件或者文件被修改，则将版本号修改为-1
            SPUtils.getInstance().put("region", "-1");
        }
        // Region data is requested on every tap of the region field, not at startup.
        addAddress1.setOnClickListener(view -> initData());
        btnGo.setOnClickListener(v -> {
            // Checks run in order (region and detail address, then name, then phone). The first
            // check that fails shows a toast and returns without sending a request. The region
            // text is only set by the picker or by edit mode.
            if (StringUtils.isEmpty(addAddress1.getText().toString()) || StringUtils.isEmpty(addAddress2.getText().toString().trim())) {
                UtilVer.showToast("请完善地址信息");
                return;
            }
            if (StringUtils.isEmpty(addAddressName.getText().toString().trim())) {
                UtilVer.showToast("请完善姓名");
                return;
            }
            // The phone check only tests that the trimmed text has 11 characters; for example, a
            // 10-character entry is rejected.
            if (!(addAddressPhone.getText().toString().trim().length() == 11)) {
                UtilVer.showToast("请填写正确的手机号");
                return;
            }
            // defaultFlag is "Y" or "N" depending on the checkbox, and originType is always "0".
            JsonObject jsonObject = HttpVer.getBaseJsonObject();
            jsonObject.addProperty("provinceCode", mProvince);
            jsonObject.addProperty("cityCode", mCity);
            jsonObject.addProperty("regionCode", mCounty);
            jsonObject.addProperty("detailAddress", addAddress2.getText().toString().trim());
            jsonObject.addProperty("contactName", addAddressName.getText().toString().trim());
            jsonObject.addProperty("contactPhone", addAddressPhone.getText().toString().trim());
            jsonObject.addProperty("defaultFlag", addAddressCb.isChecked() ? "Y" : "N");
            jsonObject.addProperty("originType", "0");
            // Edit mode posts to the update endpoint and adds addressId; otherwise the save
            // endpoint is used. Both share the same response handling.
            if (mType != null && mType.equals("2")) {
                jsonObject.addProperty("addressId", mRecordId);
                // Tagging the request with the activity lets onDestroy cancel it.
                OkGo.<String>post(HttpVer.appointmentAddressUpdate).tag(this)
                        .upJson(jsonObject.toString())
                        .execute(new StringDialogCallback(AddAddressActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                                // When code is "0", Event(5) is posted to EventBus subscribers and
                                // the screen closes. The server's message is shown as a toast
                                // whether or not the request succeeded.
                                if (codeMessageBean.code.equals("0")) {
                                    EventBus.getDefault().post(new Event(5));
                                    finish();
                                }
                                UtilVer.showToast(codeMessageBean.message);
                            }
                        });
            } else {
                // Same response handling as the update branch.
                OkGo.<String>post(HttpVer.appointmentAddressSave).tag(this)
                        .upJson(jsonObject.toString())
                        .execute(new StringDialogCallback(AddAddressActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                                if (codeMessageBean.code.equals("0")) {
                                    EventBus.getDefault().post(new Event(5));
                                    finish();
                                }
                                UtilVer.showToast(codeMessageBean.message);
                            }
                        });
            }
        });
    }


    /**
     * Parses a three-level JSON list of RegionBean (province, then city, then county) into the
     * picker's Province/City/County tree and shows the picker. If the JSON string is null or
     * empty, nothing is shown.
     */
    private void showAddressDialog(String json) {
        ArrayList<Province> data = new ArrayList<>();
        if (!StringUtils.isEmpty(json)) {

            List<RegionBean> regionBeans = new Gson().fromJson(json, new TypeToken<List<RegionBean>>() {
            }.getType());
            // At every level regionName becomes the area name and regionCode becomes the area id,
            // which is why the pick callback can read codes back through getAreaId.
            for (RegionBean regionBean : regionBeans) {
                Province province = new Province();
                province.setAreaName(regionBean.regionName);
                province.setAreaId(regionBean.regionCode);
                ArrayList<City> cities = new ArrayList<>();
                for (RegionBean.ChildrenBeanX childrenBeanX : regionBean.children) {
                    City city = new City();
                    city.setAreaName(childrenBeanX.regionName);
                    city.setAreaId(childrenBeanX.regionCode);
                    ArrayList<County> counties = new ArrayList<>();
                    for (RegionBean.ChildrenBeanX.ChildrenBean childrenBean : childrenBeanX.children) {
                        County county = new County();
                        county.setAreaName(childrenBean.regionName);
                        county.setAreaId(childrenBean.regionCode);
                        counties.add(county);
                    }
                    city.setCounties(counties);

                    cities.add(city);
                }
                province.setCities(cities);
                data.add(province);
            }

            // The picker gets the full tree at once and does its own cascading between the
            // columns.
            AddressPicker picker = new AddressPicker(this, data);
            picker.setTextSize(18);
            picker.setTextPadding(16);
            //设置文字、确定、取消、分割线等颜色
            picker.setTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
            picker.setSubmitTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
            picker.setCancelTextColor(MyApp.getContext().getResources().getColor(R.color.line));
            picker.setPressedTextColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
            picker.setDividerColor(MyApp.getContext().getResources().getColor(R.color.jn_red));
            picker.setDividerRatio(1f);
            //设置默认选中的省市区
            picker.setSelectedItem(dProvince, dCity, dCounty);

            picker.setTopLineColor(Color.parseColor("#ffffff"));

            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The field shows the three names joined together, while only the codes are
                    // stored for submission.
                    addAddress1.setText(province.getName() + city.getName() + county.getName());
                    LogUtils.i("province = " + province.getAreaId() + " city = "
                            + city.getAreaId() + " county = " + county.getAreaId());
                    mProvince = province.getAreaId();
                    mCity = city.getAreaId();
                    mCounty = county.getAreaId();
                }
            });

            picker.show();

        }
    }

    /**
     * Builds the download spinner. It cannot be dismissed with back or an outside touch, so only
     * onFinish of the download closes it.
     */
    private void initDialog() {
        dialog = new ProgressDialog(this);
        SpanUtils spanUtils = new SpanUtils();
        dialog.setMessage(spanUtils
                .append("正在获取地址")
                .setForegroundColor(getResources().getColor(R.color.colorImportantTextBlack))
                .setFontSize(16, true)
                .create());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }


    /**
     * Sends the stored region version, or "-1" if none, to the server. A reply of code "0" with
     * download "Y" triggers a download, "0" with "N" reuses the cached file, and any other reply
     * or a request error uses the bundled asset.
     */
    private void initData() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();

        jsonObject.addProperty("version", SPUtils.getInstance().getString("region", "-1"));
        OkGo.<String>post(HttpVer.getRegionCodeDownLoadUrl).tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringDialogCallback(this, "正在获取地址") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RegionCodeUrlBean regionCodeUrlBean = new Gson().fromJson(response.body(), RegionCodeUrlBean.class);
//                        如需下载新地址数据文件
                        if (regionCodeUrlBean.code.equals("0") && regionCodeUrlBean.download.equals("Y")) {
                            // FileCallback saves the download as region.json in the cache
                            // directory, the same file onCreate checks.
                            OkGo.<File>get(regionCodeUrlBean.downloadUrl).tag(AddAddressActivity.this).execute(new FileCallback(PathUtils.getInternalAppCachePath(), "region.json") {

                                @Override
                                public void onStart(Request<File, ? extends Request> request) {
                                    super.onStart(request);
                                    // The isShowing check keeps the spinner from being shown
                                    // twice.
                                    if (!dialog.isShowing()) {
                                        dialog.show();
                                    }
                                }

                                @Override
                                public void onSuccess(Response<File> response) {
                                    LogUtils.e("onSuccess");
                                    File file = response.body();
                                    //存储地址数据文件的md5值
                                    SPUtils.getInstance().put("region_md5", EncryptUtils.encryptMD5File2String(file));
                                    try {
                                        FileInputStream inputStream = new FileInputStream(file);
                                        String json = ConvertUtils.toString(inputStream);
                                        showAddressDialog(json);
                                        //保存新的地址版本号
                                        SPUtils.getInstance().put("region", regionCodeUrlBean.version);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // onFinish runs after both success and failure, so the spinner
                                    // is always closed here.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
//                        不需要下载数据文件，则使用本地存储的地址数据
                        else if (regionCodeUrlBean.code.equals("0") && regionCodeUrlBean.download.equals("N")) {
                            // Reads the cached file that an earlier download wrote. Any exception
                            // is printed and no picker is shown.
                            try {
                                File file = new File(PathUtils.getInternalAppCachePath(), "region.json");
                                FileInputStream inputStream = new FileInputStream(file);
                                String json = ConvertUtils.toString(inputStream);
                                showAddressDialog(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
//                        其他情况都使用assets中的地址数据
                        else {
                            try {
                                // Uses the region data bundled in the app's assets.
                                String json = ConvertUtils.toString(getAssets().open("regionJSON.json"));
                                showAddressDialog(json);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // When the request fails, the bundled asset data is used as well.
                        super.onError(response);
                        //出现异常，使用assets中的地址数据
                        try {
                            String json = ConvertUtils.toString(getAssets().open("regionJSON.json"));
                            showAddressDialog(json);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called by the back button listener set in the ViewBinder.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, including both posts and the region
        // download.
        OkGo.getInstance().cancelTag(this);
    }
}
