/*
 * Shows the user's profile page. onCreateView inflates the layout and binds the views. Each
 * onResume reads the login and verification flags from SPUtils preferences and draws the name and
 * photo from stored values. For a logged-in user it also posts requests for identity, collection
 * count, browse count and today's sign state, and each reply updates views and, for identity, the
 * stored flags. Every click goes to onViewClicked, which opens a screen or asks for login or
 * verification first. Requests carry the fragment as their OkGo tag; signing goes through putSign,
 * which then opens SignUpActivity.
 */
package com.rendavan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sdses.jz.android.R;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.UserIdentityBean;
import com.rendavan.http.HttpVer;
import com.rendavan.jzActivity.AboutActivity;
import com.rendavan.jzActivity.BrowserActivity;
import com.rendavan.jzActivity.CollectionActivity;
import com.rendavan.jzActivity.ConstractAndJudgeActivity;
import com.rendavan.jzActivity.IdentityActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.MyFractionActivity;
import com.rendavan.jzActivity.MyofferActivity;
import com.rendavan.jzActivity.SignUpActivity;
import com.rendavan.jzActivity.appointment.AppointmentHistoryActivity;
import com.rendavan.jzActivity.appointment.MyContractActivity;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UtilVer;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

/**
 * 我的
 */
public class MyFragment extends Fragment {
    /**
     * The inflated fragment_me layout, which is also the source that ButterKnife searches for the
     * views.
     */
    protected View rootView;
    /**
     * Read from the "islogin" preference on each onResume. It gates most clicks and all four
     * requests.
     */
    private boolean isLogin;
    /**
     * Read from the "isVerified" preference on each onResume and again after each identity reply.
     * The appointment, contract, order and change_phone clicks need it to be true.
     */
    private boolean isVerify;
    /**
     * Set by getSignStatus from today's sign record and to true by putSign on success. The sign
     * click calls putSign only while it is false.
     */
    public boolean isSignUp = false;
    /**
     * month, year and day are set on each logged-in onResume. month is kept as text so that
     * getSignStatus can pad it to two digits.
     */
    private String month;
    private String year;
    private int day;

    /**
     * These five views are written by MyFragment$$ViewBinder during ButterKnife.bind, which is why
     * they are package-private.
     */
    TextView name_tv;
    TextView brower_tv;
    TextView collect_tv;
    ImageView sign_button;//签到
    RoundedImageView roundedImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to container to the fragment manager. Binding right after
        // means the view fields are set before onResume uses them.
        rootView = inflater.inflate((R.layout.fragment_me), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 获取用户真实姓名与头像
     */
    private void getUserIdentityInfo() {
        // Posts the stored loginname as a JSON body. The reply is parsed twice: first into
        // CodeBean to read code, then, only when code is "0", into UserIdentityBean for
        // employerInfo.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("loginname", SPUtils.getInstance().getString("loginname"));
        // Tagged with the fragment, so onDestroyView cancels this fragment's requests together.
        OkGo.<String>post(HttpVer.getUserIdentity)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        CodeBean codeBean = new Gson().fromJson(s, CodeBean.class);
                        // Any code other than "0" leaves the views and the stored values
                        // unchanged.
                        if(codeBean.code.equals("0")) {
                            UserIdentityBean mUserIdentityBean = new Gson().fromJson(s, UserIdentityBean.class);
                            // An authResult of "1" stores isVerified as false; any other value
                            // stores true, so "2" also counts as verified.
                            if(mUserIdentityBean.employerInfo.authResult.equals("1")) {
                                SPUtils.getInstance().put("isVerified", false);
                            }else{
                                SPUtils.getInstance().put("isVerified", true);
                            }
                            // The field follows the new preference at once, so clicks after this
                            // reply use the server's answer rather than the value read in
                            // onResume.
                            isVerify = SPUtils.getInstance().getBoolean("isVerified");

                            // Kept in preferences so the next onResume can show name and photo
                            // before this request answers.
                            SPUtils.getInstance().put("realName", mUserIdentityBean.employerInfo.idname);
                            SPUtils.getInstance().put("headImg", mUserIdentityBean.employerInfo.picture);

                            //加载头像与真实姓名
                            if(SPUtils.getInstance().getBoolean("isVerified")) {
                                // Same three-way choice as in onResume, read back from the
                                // values just stored.
                                name_tv.setText(SPUtils.getInstance().getString("realName"));
                                roundedImageView.setImageBitmap(SSUtil.base64ToBitmap(SPUtils.getInstance().getString("headImg")));
                            }else if(isLogin){
                                name_tv.setText(SPUtils.getInstance().getString("loginname"));
                                roundedImageView.setImageResource(R.drawable.myphotodefault);
                            }else {
                                name_tv.setText("未登录");
                                roundedImageView.setImageResource(R.drawable.myphotodefault);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request the views keep what onResume drew from preferences.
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
     * Called by every listener MyFragment$$ViewBinder attaches, and dispatches on view ID through
     * three tiers. about and change_count open with no check. sign, browse, collect, identity_my
     * and my_fraction need login. appointment_my, contract_my, order_my and change_phone need
     * login and then verification. For example, a user who is logged in but unverified gets
     * IdentityActivity and a toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //签到
            case R.id.sign:
                if(isLogin) {
                    // SignUpActivity opens once putSign has answered, so its first load sees today's
                    // sign. The check only skips a request when today's sign is already known.
                    if (!isSignUp){
                        putSign();
                     }else {
                        startActivity(new Intent(getActivity(), SignUpActivity.class));
                    }
                }else{
                    // Without login, each gated click opens Login2Activity and shows a toast in
                    // place of the tapped screen.
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }
                break;
            //浏览
            case R.id.browse:
                if(isLogin){
                    startActivity(new Intent(getActivity(), BrowserActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }
                break;
            //收藏
            case R.id.collect:
                if(isLogin){
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }
                break;
            case R.id.appointment_my:
                if(!isLogin){
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }else if (!isVerify){
                    startActivity(new Intent(getActivity(), IdentityActivity.class));
                    UtilVer.showToast(getActivity(), "请先实名认证");
                }else{
                    // Each of the three verified-only screens is opened with the extra "type" set
                    // to "1".
                    startActivity(new Intent(getActivity(),AppointmentHistoryActivity.class).putExtra("type","1"));
                }
                break;
            case R.id.contract_my:
                if(!isLogin){
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }else if (!isVerify){
                    startActivity(new Intent(getActivity(), IdentityActivity.class));
                    UtilVer.showToast(getActivity(), "请先实名认证");
                }else{
                    startActivity(new Intent(getActivity(),MyContractActivity.class).putExtra("type","1"));
                }
                break;
            case R.id.order_my:
                if(!isLogin){
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }else if (!isVerify){
                    startActivity(new Intent(getActivity(), IdentityActivity.class));
                    UtilVer.showToast(getActivity(), "请先实名认证");
                }else{
                    startActivity(new Intent(getActivity(),ConstractAndJudgeActivity.class).putExtra("type","1"));
                }
                break;

            //实名认证
            case R.id.identity_my:
                if(isLogin) {
                    startActivity(new Intent(getActivity(), IdentityActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }
                break;
            //我的积分
            case R.id.my_fraction:
                if(isLogin){
                    startActivity(new Intent(getActivity(), MyFractionActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }
                break;
            //切换账号
            case R.id.change_count:
                // Opens login with type "3" even when the user is already logged in, and without a
                // toast, unlike the gated cases.
                startActivity(new Intent(getActivity(), Login2Activity.class).putExtra("type","3"));
                break;
            case R.id.change_phone:
                if(!isLogin){
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                    UtilVer.showToast(getActivity(), "请先登录");
                }else if (!isVerify){
                    startActivity(new Intent(getActivity(), IdentityActivity.class));
                    UtilVer.showToast(getActivity(), "请先实名认证");
                }else{
                    startActivity(new Intent(getActivity(),MyofferActivity.class));
                }
                break;
            //关于我们
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    /**
     * Runs after onCreateView on first show and again on every return, so the login state, name,
     * counts and sign state refresh after leaving Login2Activity, SignUpActivity and similar
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Click gating uses these values; the identity reply refreshes isVerify.
        isVerify = SPUtils.getInstance().getBoolean("isVerified");
        isLogin = SPUtils.getInstance().getBoolean("islogin");
        //加载头像与真实姓名
        if(SPUtils.getInstance().getBoolean("isVerified")) {
            name_tv.setText(SPUtils.getInstance().getString("realName"));
            roundedImageView.setImageBitmap(SSUtil.base64ToBitmap(SPUtils.getInstance().getString("headImg")));
        }else if(isLogin){
            name_tv.setText(SPUtils.getInstance().getString("loginname"));
            roundedImageView.setImageResource(R.drawable.myphotodefault);
        }else {
            name_tv.setText("未登录" );
            roundedImageView.setImageResource(R.drawable.myphotodefault);
        }

        // getSignStatus needs year, month and day, which are set only on the logged-in path.
        if(isLogin) {
            getUserIdentityInfo();//获取用户真实姓名与头像

            day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so March reads 2 and is stored here as "3".
            month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
            //获取收藏、浏览总数与签到状态
            getCollectionCount();
            getBrowserCount();
            // day goes as text, so 7 becomes "7"; it is padded to "_07" only when matched against
            // the record keys.
            getSignStatus("" + day);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment, so no callback of a page that is gone
        // shows a toast, touches its views or starts a screen.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 获取收藏总数
     */
    private void getCollectionCount() {
        // userid carries the loginname preference. After the code check, fastjson reads
        // message.collectCount from the same body, and the number is shown as text, so 12 shows as
        // "12".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getCollectionCount)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        CodeBean codeBean = new Gson().fromJson(s, CodeBean.class);
                        // A code other than "0" leaves the previous count on screen.
                        if(codeBean.code.equals("0")) {
                            JSONObject json = JSON.parseObject(response.body());
                            Integer collectCount = json.getJSONObject("message").getInteger("collectCount");
                            collect_tv.setText("" + collectCount);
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
     * 获取浏览总数
     */
    private void getBrowserCount() {
        // Same shape as getCollectionCount, but reads message.browseCount into brower_tv.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        OkGo.<String>post(HttpVer.getBrowserCount)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        CodeBean codeBean = new Gson().fromJson(s, CodeBean.class);
                        if(codeBean.code.equals("0")) {
                            JSONObject json = JSON.parseObject(response.body());
                            Integer browseCount = json.getJSONObject("message").getInteger("browseCount");
                            brower_tv.setText("" + browseCount);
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
     * 获取签到状态
     */
    private void getSignStatus(final String day) {
        // Pads the month field itself, so "3" becomes "03" and the body month reads year + "-03";
        // later calls see two characters and leave it alone. This relies on year and month already
        // being set by onResume.
        if (month.length() == 1) {
            month = "0" + month;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("month", year + "-" + month);
        OkGo.<String>post(HttpVer.getSignDetailInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        CodeBean codeBean = new Gson().fromJson(s, CodeBean.class);
                        if(codeBean.code.equals("0")){
                            JSONObject jsonObject1 = (JSONObject) JSON.parse(s);
                            // signInfo is read as a raw Map, and only its keys are checked; their
                            // values are ignored.
                            Map signInfo = (Map) jsonObject1.getJSONObject("message").get("signInfo");

                            Set<String> strSet = signInfo.keySet();
                            // Reset before the scan so that a true from an earlier reply does not
                            // survive a reply without today's key.
                            isSignUp = false;
                            for (String str : strSet) {
                                Log.d("data_", "day_:" + str);
                                //签到记录的键形如 "_05"
                                if((day.length() == 1 ? "_0" + day : "_" + day).equals(str)) {
                                    isSignUp = true;
                                    break;
                                }
                            }
                            // The icon follows isSignUp, so a sign undone on SignUpActivity shows
                            // as unsigned again.
                            if (!isSignUp){
                                sign_button.setImageResource(R.drawable.sign_fraction);
                            }else{
                                sign_button.setImageResource(R.drawable.signed);
                            }
                        }else {
                            // Code "1" gives a login prompt and any other code gives the network
                            // message. Both are toasts only, with no screen change.
                            if ("1".equals(codeBean.code)) {
                                UtilVer.showToast(getActivity(), "请先登录！");
                            }else{
                                LogUtils.e("请检查网络连接");
                                UtilVer.showToast(getActivity(), "请检查网络连接");
                            }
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
     * 签到上报服务器
     */
    private void putSign() {
        // The body is the userid plus a fixed typeid of "0" and an empty action.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("typeid", "0");
        jsonObject.addProperty("action", "");
        OkGo.<String>post(HttpVer.getSignRecordInfo)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        CodeBean codeBean = new Gson().fromJson(s, CodeBean.class);
                        // On failure isSignUp stays false, so the next sign click posts again.
                        if(!codeBean.code.equals("0")) {
                            UtilVer.showToast(getActivity(), "签到失败");
                        }else{
                            UtilVer.showToast(getActivity(), "签到成功");
                            // With isSignUp set, the next sign click opens SignUpActivity directly
                            // instead of posting a second sign.
                            isSignUp = true;
                            sign_button.setImageResource(R.drawable.signed);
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
                        // OkGo calls onFinish once the request ends, whatever the outcome, so
                        // SignUpActivity opens after a success, a failure code or an error alike.
                        startActivity(new Intent(getActivity(), SignUpActivity.class));
                    }
                });
    }
}
