/*
 * Lists the waiter's certificates and uploads a new one made of a name and a photo. The photo
 * arrives from CameraActivity through EventBus and is held in mBitmap until an upload succeeds.
 * getCertificates refills certList from getUserInfoByLoginname. upload sends the trimmed name and
 * the photo as a Base64 JPEG to saveCertificateByLoginname, then clears the form and reloads the
 * list. EventBus registration in onCreate is matched by unregistration in onDestroy.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.CertificationAdapter;
import com.rendavan.bean.AuntBean;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 证书上传 (waiter): the certificates on file and a form to add one, a name plus a photo taken
 * with CameraActivity (it arrives as Event 6).
 */
public class UploadCertificateActivity extends BaseActivity {

    private EditText etName;
    private ImageView imagePhoto;
    /**
     * Held until an upload succeeds. It is null when there is no photo, which blocks upload.
     */
    private Bitmap mBitmap;
    private CertificationAdapter adapter;
    private final List<AuntBean.CertBean> certList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_certificate);
        // Registered before anything can open CameraActivity, so the photo event is not missed.
        EventBus.getDefault().register(this);
        etName = (EditText) findViewById(R.id.et_certificate_name);
        imagePhoto = (ImageView) findViewById(R.id.image_certificate);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CertificationAdapter(R.layout.item_certification, certList);
        recyclerView.setAdapter(adapter);

        // One listener for all four views. The photo button and the photo itself both open the
        // camera.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_back:
                        onBackPressed();
                        break;
                    case R.id.btn_tophoto:
                    case R.id.image_certificate:
                        startActivity(new Intent(UploadCertificateActivity.this, CameraActivity.class));
                        break;
                    case R.id.btn_upload:
                        upload();
                        break;
                }
            }
        };
        findViewById(R.id.btn_back).setOnClickListener(listener);
        findViewById(R.id.btn_tophoto).setOnClickListener(listener);
        findViewById(R.id.btn_upload).setOnClickListener(listener);
        imagePhoto.setOnClickListener(listener);
        getCertificates();
    }

    /** The photo taken in CameraActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBitmap(Event event) {
        // Only FACE events carry the photo. Other event types reaching this subscriber are
        // ignored.
        if (event.type == Event.FACE) {
            mBitmap = (Bitmap) event.object;
            imagePhoto.setImageBitmap(mBitmap);
        }
    }

    private void getCertificates() {
        OkGo.<String>post(HttpVer.getUserInfoByLoginname)
                .tag(this)
                .upJson(HttpVer.getBaseJsonObject().toString())
                .execute(new StringDialogCallback(this, "正在获取证书信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // Failure toasts the server's message, parsed again from the same body as
                        // CodeMessageBean.
                        if (!"0".equals(gson.fromJson(response.body(), CodeBean.class).code)) {
                            UtilVer.showToast(gson.fromJson(response.body(), CodeMessageBean.class).message);
                            return;
                        }
                        AuntBean bean = gson.fromJson(response.body(), AuntBean.class);
                        certList.clear();
                        // A missing certlist leaves the list empty rather than failing.
                        if (bean.certlist != null) {
                            certList.addAll(bean.certlist);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Checks run in order, so a missing name is reported before a missing photo.
     */
    private void upload() {
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            UtilVer.showToast("请填写证书名称");
            return;
        }
        if (mBitmap == null) {
            UtilVer.showToast("请先拍摄证书照片");
            return;
        }
        // The photo is compressed to JPEG bytes and Base64-encoded with NO_WRAP, so the string has
        // no line breaks inside the JSON value.
        byte[] bytes = ConvertUtils.bitmap2Bytes(mBitmap, Bitmap.CompressFormat.JPEG);
        // Starts from the shared base JSON object, so the certificate fields are added beside
        // whatever base fields it already holds.
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("certificateName", name);
        jsonObject.addProperty("certificatePic", Base64.encodeToString(bytes, Base64.NO_WRAP));
        OkGo.<String>post(HttpVer.saveCertificateByLoginname)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringDialogCallback(this, "正在上传") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        if ("0".equals(bean.code)) {
                            UtilVer.showToast("上传成功");
                            etName.setText("");
                            // Clearing the bitmap means a second upload needs a new photo. The
                            // ic_error drawable stands in for the empty photo slot.
                            mBitmap = null;
                            imagePhoto.setImageResource(R.drawable.ic_error);
                            getCertificates();
                        } else {
                            UtilVer.showToast(bean.message);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later photo events from reaching a destroyed activity, and cancelTag
        // drops pending requests.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
