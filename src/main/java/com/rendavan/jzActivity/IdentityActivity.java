/*
 * Collects a user's identity details, runs a face-liveness capture and registers the result with
 * the server, or shows the identity already on record. On creation it fills the fields from cached
 * preferences, then asks the server for the stored identity and the default address; a found
 * identity overwrites the fields, locks them and hides the photo button. Otherwise the user picks
 * sex, nation and career in dialogs, and the photo button checks the name and ID and the camera
 * and storage permissions, then launches liveness capture. The captured image is saved, compressed
 * and Base64-encoded into ProcessValues.pic, and a posted MessageEvent then triggers a
 * sequence-number request and the Register call. A successful Register caches the entered values
 * and opens UserActivity.
 */
package com.rendavan.jzActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.JobAdapter;
import com.rendavan.adapter.NativeAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.GetAppointmentAddressBean;
import com.rendavan.bean.JobBean;
import com.rendavan.bean.MessageEvent;
import com.rendavan.bean.NativeBean;
import com.rendavan.bean.StreamNumberBean;
import com.rendavan.bean.UserIdentityBean;
import com.rendavan.http.HttpValues;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.jzActivity.appointment.AppointmentAddressActivity;
import com.rendavan.toolss.FileUtils;
import com.rendavan.toolss.ProcessValues;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;
import com.rendavan.toolss.Utilss;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;

import java.io.File;
import java.util.ArrayList;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.json.JSONTokener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

@RuntimePermissions
public class IdentityActivity extends BaseActivity {


    /**
     * Bound by the ViewBinder under ids that differ from these names. They are null before
     * ButterKnife.bind in onCreate and are set to null again by the binder's unbind.
     */
    EditText name_tv;
    TextView gender_tv;
    TextView nation_tv;
    Button photo;
    EditText id_tv;
    TextView job_tv;
    TextView address_tv;

    /**
     * Holds whichever picker dialog was shown last. The radio and list listeners dismiss through
     * this field, so opening another picker replaces it.
     */
    private Dialog dialog;
    /**
     * A new adapter is created each time its dialog opens. The fetch callbacks notify it, so it
     * must exist before the matching request returns.
     */
    private NativeAdapter mNativeAdapter;
    private JobAdapter mJobAdapter;
    /**
     * Backing lists shared by the adapters and the click handlers. Each successful fetch clears
     * and refills them, and an item click reads the entry at the clicked position.
     */
    private ArrayList<JobBean.jobItemBean> mJobBeans = new ArrayList<>();
    private ArrayList<NativeBean.nativeItemBean> mNativeBeans = new ArrayList<>();
    /**
     * nation, career and sex hold the ids picked in the dialogs (sex is "1" for 女 and "0" for 男),
     * and runNext sends them. Values shown from the cache or from the stored identity are not
     * copied into them.
     */
    private String nation;
    private String career;
    private String sex;
    /**
     * Record id of the chosen address, passed to the address screen. getAddress and the type-3
     * Event set it, and it is reset to an empty string when the server reports no default address.
     */
    private String mAddressId;
    private String mAddress;
    private String new_name;
    private String new_sex;
    private String new_sex2;

    private String new_nation;
    private String new_nation2;
    private String new_id;
    private String new_career;
    private String new_career2;
    private String new_address;

    private String login_name;
    /**
     * Keeps the authResult of the identity returned by the server.
     */
    private String IS_VERIFIED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        // Binding must come before any field access below. Registration must come before a capture
        // can post the MessageEvent this activity handles.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Cached values appear at once. getUserIdentityInfo overwrites them later if the server
        // returns an identity.
        name_tv.setText(SPUtils.getInstance().getString("realName"));
        String cachedSex = SPUtils.getInstance().getString("sex");
        // The cached sex may be a code or a label: "1" shows 女, "0" shows 男, and anything else,
        // such as a label cached by parseVerResult or an empty string, is shown unchanged.
        gender_tv.setText("1".equals(cachedSex)?"女":"0".equals(cachedSex)?"男":cachedSex);
        job_tv.setText(SPUtils.getInstance().getString("career"));
        if(!TextUtils.isEmpty(SPUtils.getInstance().getString("id2CardNum")))
            id_tv.setText(SSUtil.hideId(SPUtils.getInstance().getString("id2CardNum")));
        nation_tv.setText(SPUtils.getInstance().getString("nation"));
        address_tv.setText(SPUtils.getInstance().getString("address"));

        // Both requests are tagged with this activity, so onDestroy cancels them if they are still
        // running.
        getUserIdentityInfo();
        getAddress();
    }


    /**
     * Posts the login name. On code "0" the body is taken as the stored identity: the fields show
     * it, the photo button is hidden, the fields are locked and the preference cache is refreshed.
     * Any other code leaves the screen as onCreate filled it.
     */
    private void getUserIdentityInfo(){
        JsonObject object = new JsonObject();
        object.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getUserIdentity)//
                .tag(this)//
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The body is parsed twice: first as CodeBean to read the code, then as
                        // UserIdentityBean for the payload.
                        CodeBean codeBean = new Gson().fromJson(body, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            UserIdentityBean userIdentityBean = new Gson().fromJson(body, UserIdentityBean.class);

                            IS_VERIFIED=userIdentityBean.employerInfo.authResult;
                            name_tv.setText(userIdentityBean.employerInfo.idname);
                            id_tv.setText(SSUtil.hideId(userIdentityBean.employerInfo.idnum));
                            // An empty sex shows nothing, "1" shows 女, and any other value shows
                            // 男.
                            if (!"".equals(userIdentityBean.employerInfo.sex)) {
                                gender_tv.setText("1".equals(userIdentityBean.employerInfo.sex)?"女":"男");
                            } else {
                                gender_tv.setText("");
                            }
                            address_tv.setText(userIdentityBean.employerInfo.address);
                            nation_tv.setText(userIdentityBean.employerInfo.nationDesc);
                            job_tv.setText(userIdentityBean.employerInfo.professionalDesc);

                            // Once the button is gone, the capture and registration path cannot be
                            // started from this screen.
                            photo.setVisibility(View.GONE);

                            // The picker fields are locked too. Clearing clickable after the
                            // binder set their listeners keeps a tap from opening the dialogs.
                            setUnEdit(name_tv);
                            setUnEdit(gender_tv);
                            setUnEdit(nation_tv);
                            setUnEdit(id_tv);
                            setUnEdit(job_tv);
                            setUnEdit(address_tv);

                            // authResult "1" stores isVerified as false. Every other value,
                            // including an empty string, stores true.
                            if(userIdentityBean.employerInfo.authResult.equals("1")){
                                SPUtils.getInstance().put("isVerified",false);
                            }else{
                                SPUtils.getInstance().put("isVerified", true);
                            }
                            SPUtils.getInstance().put("realName",userIdentityBean.employerInfo.idname);
                            SPUtils.getInstance().put("headImg", userIdentityBean.employerInfo.picture);
                            SPUtils.getInstance().put("id2CardNum",userIdentityBean.employerInfo.idnum);
                            SPUtils.getInstance().put("nation",userIdentityBean.employerInfo.nationDesc);
                            SPUtils.getInstance().put("career",userIdentityBean.employerInfo.professionalDesc);
                            SPUtils.getInstance().put("address",userIdentityBean.employerInfo.address );
                            // The raw sex code is cached here, and onCreate maps a cached code to
                            // its label on display.
                            SPUtils.getInstance().put("sex",userIdentityBean.employerInfo.sex);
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

    /**
     * Makes a field read-only by removing focus and click handling. It clears the hint so that an
     * empty locked field shows nothing.
     */
    private void setUnEdit(TextView v) {
        v.setFocusable(false);
        v.setFocusableInTouchMode(false);
        v.setClickable(false);
        v.setHint("");
    }


    /**
     * Fetches the career list and refills mJobBeans. onViewClicked calls it right after
     * showCareerDialog, which must come first because onSuccess notifies the mJobAdapter created
     * there.
     */
    private void getProfessionalInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getCareerInfo)//
                .tag(this)//
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        CodeBean codeBean = new Gson().fromJson(body, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            JobBean jobbean = new Gson().fromJson(body, JobBean.class);
                            mJobBeans.clear();
                            mJobBeans.addAll(jobbean.professionalInfo);
                            // When new_career is set, it is parsed as a position in the refreshed
                            // list and that entry's desc is kept in new_career2.
                            if (!TextUtils.isEmpty(new_career)) new_career2 = mJobBeans.get(Integer.parseInt(new_career)).desc;

                            mJobAdapter.notifyDataSetChanged();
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

    /**
     * Fetches the nation list into mNativeBeans. As with careers, showNationDialog must already
     * have created mNativeAdapter, because onSuccess notifies it.
     */
    private void getNationInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getNationInfo)//
                .tag(this)//
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        CodeBean codeBean = new Gson().fromJson(body, CodeBean.class);
                        if (codeBean.code.equals("0")) {
                            NativeBean nativebean = new Gson().fromJson(body, NativeBean.class);
                            mNativeBeans.clear();
                            mNativeBeans.addAll(nativebean.nationInfo);
                            // When new_nation is set, it is parsed as a position in the refreshed
                            // list and that entry's desc is kept in new_nation2.
                            if (!TextUtils.isEmpty(new_nation)) new_nation2 = mNativeBeans.get(Integer.parseInt(new_nation)).desc;

                            mNativeAdapter.notifyDataSetChanged();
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


    /**
     * Runs on the main thread for the MessageEvent that compressFile posts, and only a success
     * event starts registration. It asks genseq for a stream number, stores it in
     * HttpValues.reg_streamNumber and passes it to runNext. A code other than "0" shows a retry
     * toast and stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.success) {
            JsonObject params = null;
            params = HttpVer.getBaseJsonObject();
            // This request is not tagged, so onDestroy's cancelTag does not stop it.
            OkGo.<String>post(HttpVer.genseq)//
                    .upJson(params.toString())
                    .execute(new StringDialogCallback(this, "") {
                        @Override
                        public void onSuccess(Response<String> response) {
                            CodeBean codebean = new Gson().fromJson(response.body(), CodeBean.class);
                            if (codebean.code.equals("0")) {
                                StreamNumberBean streamNumberBean = new Gson().fromJson(response.body(), StreamNumberBean.class);
                                if (streamNumberBean.code.equals("0")) {
                                    HttpValues.reg_streamNumber = streamNumberBean.message.streamNumber;
                                    runNext(streamNumberBean.message.streamNumber);
                                } else {
                                    UtilVer.showToast(getApplicationContext(), "获取序列号失败，请重试");
                                }
                            } else {
                                UtilVer.showToast(getApplicationContext(), "获取序列号失败，请重试");
                            }
                        }

                    });
        }
    }

    /**
     * Builds the Register request from the stream number, the current field texts, the picture in
     * ProcessValues.pic and the ids picked in the dialogs; usertype is always "1". The body of a
     * successful response goes to parseVerResult.
     */
    private void runNext(String streamNumber) {
        JsonObject params = HttpVer.getBaseJsonObject();
        params.addProperty("streamNumber", streamNumber);
        params.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        // idnum and idname are whatever the two fields show at the moment runNext is called.
        params.addProperty("idnum", id_tv.getText().toString());
        params.addProperty("idname", name_tv.getText().toString());
        params.addProperty("picture", ProcessValues.pic);
        params.addProperty("usertype", "1");
        params.addProperty("sex", sex);
        params.addProperty("nationid", nation);
        params.addProperty("professionalid", career);
        params.addProperty("address", address_tv.getText().toString());

        OkGo.<String>post(HttpVer.Register)
                .upJson(params.toString())
                .execute(new StringDialogCallback(this, "正在注册") {

                    @Override
                    public void onSuccess(Response<String> response) {
                        parseVerResult(response.body());
                    }


                });
    }

    /**
     * A non-zero code means "message" is itself a JSON string holding another message. Any parse
     * failure is printed and a failure message is shown.
     */
    private void parseVerResult(String body) {
        try {
            JSONTokener jsonTokener = new JSONTokener(body);
            // The first JSON value is cast to JSONObject. A body that is not an object, or one
            // missing code or message, throws, and the catch below handles it.
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (!code.equals("0")) {
                // The inner message string is parsed as CodeMessageBean, and its message field is
                // what the user sees.
                alertText(this, new Gson().fromJson(message, CodeMessageBean.class).message);
            } else {
                UtilVer.showToast(getApplicationContext(), "注册成功");
                SPUtils.getInstance().put("isVerified", true);
                UserInfo.getInstance().setObject(this, "username", SPUtils.getInstance().getString("loginname"));
                UserInfo.getInstance().setObject(this, "userface", true);

                // The cache is rewritten from what the fields show, so sex is stored as the label
                // 女 or 男 rather than a code, and onCreate then displays it unchanged.
                SPUtils.getInstance().put("realName",name_tv.getText().toString());
                SPUtils.getInstance().put("headImg", ProcessValues.pic);
                SPUtils.getInstance().put("id2CardNum",id_tv.getText().toString());
                SPUtils.getInstance().put("nation",nation_tv.getText().toString());
                SPUtils.getInstance().put("career",job_tv.getText().toString());
                SPUtils.getInstance().put("address",address_tv.getText().toString());
                SPUtils.getInstance().put("sex",gender_tv.getText().toString());
                // UserActivity replaces this screen, and finish keeps this screen off the back
                // stack.
                startActivity(new Intent(this, UserActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilVer.showToast(getApplicationContext(), "注册失败，请重试");
        }
    }

    /**
     * Target of the btn_back binding. It leaves the screen through onBackPressed.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles the clicks bound in the ViewBinder, switching on the view id. For nation and career
     * the dialog opens before the fetch, because the fetch's callback notifies the adapter the
     * dialog creates; until the fetch returns, the list shows its previous contents.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gender:
                showGenderDialog();
                break;
            case R.id.native_et:
                showNationDialog();
                getNationInfo();
                break;
            case R.id.photo_identity:
                Log.d("data_","identity");
                if(StringUtils.isEmpty(name_tv.getText().toString())){
                    UtilVer.showToast("姓名不能为空");
                    return ;
                }
                // The trimmed ID must be non-empty and must pass personIdValidation. On any
                // failure a toast appears and no permission check or capture starts.
                if(StringUtils.isEmpty(id_tv.getText().toString().trim())||!personIdValidation(id_tv.getText().toString().trim())){
                    UtilVer.showToast("身份证号填写错误，请正确填写个人信息");
                    return ;
                }
                // The generated dispatcher calls onNeeds once camera and storage are granted;
                // otherwise it routes to onDenied or onNever.
                IdentityActivityPermissionsDispatcher.onNeedsWithPermissionCheck(this);
                break;
            case R.id.job_et:
                showCareerDialog();
                getProfessionalInfo();
                break;
            case R.id.address_et:
                // The result of the address screen is not read here. The address is updated
                // through the type-3 and type-4 Events instead.
                startActivity(new Intent(IdentityActivity.this, AppointmentAddressActivity.class).putExtra("mAddressId", mAddressId));
                break;
            case R.id.secret:
                showPolicyDialog();
                break;
            default:
                break;
        }
    }

    /**
     * String.matches needs the whole string to match, so the accepted forms are exactly 15 digits,
     * 18 digits, or 17 digits followed by x or X. For example, 17 digits plus X passes, while 16
     * digits, or 17 digits plus Y, fail. No checksum or date check is made.
     */
    public boolean personIdValidation(String param) {
        String regex = "[0-9]{17}x";
        String reg1 = "[0-9]{15}";
        String regex2 = "[0-9]{18}";
        String reg3 = "[0-9]{17}X";
        return param.matches(regex) || param.matches(reg1) || param.matches(regex2) || param.matches(reg3);
    }

    /**
     * Asks for the default appointment address. With code "0", exactly one entry is shown and its
     * id remembered, and zero entries clear both the id and the field. Any other count or code
     * changes nothing, so a reply with two entries leaves the previous address in place.
     */
    private void getAddress() {
        JsonObject params = HttpVer.getBaseJsonObject();
        params.addProperty("defaultAddress","Y");
        OkGo.<String>post(HttpVer.getAppointmentAddressList)
                .tag(this)//
                .upJson(params.toString())
                .execute(new com.rendavan.http.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        GetAppointmentAddressBean bean = new Gson().fromJson(response.body(), GetAppointmentAddressBean.class);
                        if (bean.code.equals("0")&&bean.regionArray.size()==1) {
                            GetAppointmentAddressBean.RegionArrayBean regionArrayBean = bean.regionArray.get(0);
                            String s = regionArrayBean.contactName + "    " + regionArrayBean.contactPhone + "\n" + regionArrayBean.provinceName + regionArrayBean.cityName + regionArrayBean.regionName + regionArrayBean.address;
                            mAddressId = regionArrayBean.recordId;
                            mAddress=regionArrayBean.provinceName + regionArrayBean.cityName + regionArrayBean.regionName + regionArrayBean.address;
                            address_tv.setText(mAddress);
                        }else if(bean.code.equals("0")&&bean.regionArray.size()==0){
                            mAddressId ="";
                            address_tv.setText("");
                        }
                    }
                });
    }

    /**
     * Opens a centred two-choice dialog. A pick sets the shown label and the code runNext sends (女
     * gives "1", 男 gives "0"), then dismisses through the dialog field.
     */
    private void showGenderDialog() {
        View nativeView = LayoutInflater.from(this).inflate(R.layout.gender_dialog, null);
        dialog = new AlertDialog.Builder(this).setView(nativeView).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
        RadioGroup radioGenderGroup = (RadioGroup) nativeView.findViewById(R.id.radioGenderGroup);
        RadioButton female = (RadioButton) nativeView.findViewById(R.id.id_female);
        RadioButton male = (RadioButton) nativeView.findViewById(R.id.id_male);
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender_tv.setText("女");
                sex = "1";
                dialog.dismiss();
            }
        });
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender_tv.setText("男");
                sex = "0";
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds a new adapter over mNativeBeans on every open, so the list shows the last fetched
     * nations until getNationInfo refreshes it. A click shows the item's desc and keeps its
     * recordid in nation.
     */
    private void showNationDialog() {
        View nativeView = LayoutInflater.from(this).inflate(R.layout.native_dialog, null);
        dialog = new AlertDialog.Builder(this).setView(nativeView).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
        RecyclerView rvNative = (RecyclerView) nativeView.findViewById(R.id.rv_native);
        mNativeAdapter = new NativeAdapter(R.layout.item_native, mNativeBeans);
        rvNative.setLayoutManager(new LinearLayoutManager(this));
        rvNative.setAdapter(mNativeAdapter);

        mNativeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                nation_tv.setText(mNativeBeans.get(position).desc);
                nation = mNativeBeans.get(position).recordid;
                dialog.dismiss();

            }
        });
    }

    /**
     * Same pattern as the nation picker, over mJobBeans: a click shows the item's desc and keeps
     * its recordid in career.
     */
    private void showCareerDialog() {
        View nativeView = LayoutInflater.from(this).inflate(R.layout.job_dialog, null);
        dialog = new AlertDialog.Builder(this).setView(nativeView).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
        RecyclerView rvNative = (RecyclerView) nativeView.findViewById(R.id.rv_job);
        mJobAdapter = new JobAdapter(R.layout.item_native, mJobBeans);
        rvNative.setLayoutManager(new LinearLayoutManager(this));
        rvNative.setAdapter(mJobAdapter);

        mJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                job_tv.setText(mJobBeans.get(position).desc);
                career = mJobBeans.get(position).recordid;
                dialog.dismiss();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != -1) {
            showErrorMessage(resultCode);
        } else {
            byte[] imageData = SilentLivenessImageHolder.getImageData();
            // A missing or empty image ends the flow silently, and registration does not start.
            if (imageData != null && imageData.length > 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                File imgePath = new File(FileUtils.generateImgePath());
                ImageUtils.save(bitmap, imgePath, Bitmap.CompressFormat.JPEG);
                compressFile(imgePath);
            }

        }

    }

    /**
     * The photo is capped at about 30 KB and 500×500 pixels before Base64 encoding. A compression
     * error shows a message, and registration does not start.
     */
    private void compressFile(File file) {
        Luban.compress(this, file)
                .putGear(4)                    // 设定压缩档次
                .setMaxSize(30)                // 限定大小 单位kb
                .setCompressFormat(Bitmap.CompressFormat.JPEG)   // 设置压缩格式
                .setMaxHeight(500)             // 限定宽高
                .setMaxWidth(500)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is decoded, turned into bytes and Base64-encoded
                        // with NO_WRAP, so ProcessValues.pic is a single line that fits in a JSON
                        // string.
                        ProcessValues.pic = Base64.encodeToString(Utilss.Bitmap2Bytes(ImageUtils.getBitmap(file)), Base64.NO_WRAP);
                        Log.d("identity", "ProcessValues.pic : " + ProcessValues.pic.length());

                        // Posting the event instead of calling directly hands registration to the
                        // main-thread subscriber onMessageEvent(MessageEvent).
                        EventBus.getDefault().post(new MessageEvent(true));
                    }

                    @Override
                    public void onError(Throwable e) {
                        UtilVer.showToast(getApplicationContext(), "照片处理失败，请重试");
                    }


                });

    }

    /**
     * Shows the user notice in a non-cancelable dialog that only its 同意 button closes.
     */
    private void showPolicyDialog() {
        View layout = View.inflate(this, R.layout.view_text_view, null);
        TextView textView = (TextView) layout.findViewById(com.xc.autolayout.R.id.text);
        String ss = "您好！" + "\n" +
                "      为了让您对我们所提供的服务更加放心，通过家服诚信通APP您可以了解家政服务员的基本情况。同时，您也应遵守相应的信息保密义务：" + "\n" +
                "1、不得将所掌握的家政服务员信息随意提供给他人或其他机构；" + "\n" +
                "2、不得利用所掌握的家政服务员信息谋取私利；" + "\n" +
                "3、同意并承诺，恶意泄露所掌握的家政服务员信息，一经查实愿意承担相关法律责任。";
        textView.setText(ss);
        String title = "用户须知";
        ((TextView) layout.findViewById(R.id.text_title)).setText(title);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(layout)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();

        // The button text size is set after show, because AlertDialog.getButton returns the button
        // only once the dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
    }


    /**
     * A type-3 Event carries a chosen address, which replaces the shown address, mAddress and the
     * id. A type-4 Event refetches the default address. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if(event.type==3){
            GetAppointmentAddressBean.RegionArrayBean regionArrayBean = event.mRegionArrayBean;
            address_tv.setText(regionArrayBean.provinceName+regionArrayBean.cityName+regionArrayBean.regionName+regionArrayBean.address);
            mAddressId = regionArrayBean.recordId;
            mAddress = regionArrayBean.provinceName + regionArrayBean.cityName + regionArrayBean.regionName + regionArrayBean.address;

        }else  if(event.type==4){
            getAddress();
        }

    }

    /**
     * Cancels only the requests tagged with this activity: identity, career, nation and address,
     * and stops the EventBus handlers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs once both permissions are granted. It starts SilentLivenessActivity with request code
     * 0, and its result arrives in onActivityResult.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onNeeds() {
        Log.e("onNeeds", "onNeeds");

        Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
        startActivityForResult(new Intent(IdentityActivity.this, SilentLivenessActivity.class), 0);
    }

    /**
     * A denial is only logged, so the tap has no further effect.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onDenied() {
        Log.e("onDenied", "onDenied");
    }

    /**
     * When a permission is permanently denied, a non-cancelable dialog offers to open this app's
     * system settings page, addressed by package name, in a new task.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onNever() {
        Log.e("onNever", "onNever");
        new android.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在设置-应用-家服诚信通-权限管理中开启以下权限:\n"+"- 相机\n- 存储空间\n"+"否则无法正常使用该功能。")
                .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        localIntent.setData(uri);
                        startActivity(localIntent);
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
    /**
     * Passes the results to the generated dispatcher, which calls onNeeds, onDenied or onNever.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IdentityActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
