/*
 * Lets the user take a photo with the system camera, checks it for exactly one face, then uploads
 * it with a token taken from the launching intent. onActivityResult corrects the EXIF rotation and
 * runs face detection on a worker thread, then sends message 33 so mHandler shows the outcome on
 * the main thread. The face button only goes ahead when isFace is set. It then compresses the
 * photo with Luban, and either Luban callback stores a Base64 string and sends message 22, which
 * makes getData post it. If the server reply has code "0", the screen opens WaiterInfoActivity
 * with the raw reply and deletes the photo file.
 */
package com.rendavan.jzActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.toolss.FileUtils;
import com.rendavan.toolss.SpanUtils;
import com.rendavan.toolss.UtilVer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class PrepareToFace extends BaseActivity {

    /**
     * Filled in by the generated view binder; shows the detected photo with its face rectangle
     * drawn on it.
     */
    ImageView facePhoto;

    private File mSrcFile;
    private Bitmap mBitmap;
    /**
     * Set to true only by DetectionBitmap, when it finds exactly one face in the latest photo.
     * Reset to false before each new detection; it gates the face button.
     */
    private boolean isFace;
    private static final int REQ_TAKE_PHOTO = 100;
    private ProgressDialog dialog;
    private String mImgPath;
    /**
     * Token read from the "result" intent extra and sent as the "token" JSON field.
     */
    private String mResult;
    private String mImageBase64;

    /**
     * Created on the thread that builds the activity, so its messages run on the main thread;
     * worker and compression callbacks post here to touch the UI and start the request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    getData();
                    break;
                case 33:
                    // Message 33 is sent once detection is finished, so this closes the spinner
                    // opened in onActivityResult. On failure the image view is not updated and
                    // keeps what it showed before.
                    dialog.dismiss();
                    if (!isFace) {
                        alertText(PrepareToFace.this, "未检测到人或检测到多张人脸，请重新拍摄");
                    } else {
                        facePhoto.setImageBitmap(mBitmap);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_to_face);
        ButterKnife.bind(this);
        // One dialog is created here and reused for every photo. It cannot be cancelled, so the
        // user waits until detection is done.
        dialog = new ProgressDialog(PrepareToFace.this);
        SpanUtils spanUtils = new SpanUtils().append("正在获取图片").setForegroundColor(getResources().getColor(R.color.colorImportantTextBlack)).setFontSize(16, true);
        dialog.setMessage(spanUtils.create());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false); // 设置是否可以通过点击Back键取消
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mResult = getIntent().getStringExtra("result");
    }

    public void BtnBack() {
        onBackPressed();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tophoto:
                toCamera();
                break;
            case R.id.btn_toface:
                // isFace only describes the last photo. Before any photo it is false, so the alert
                // appears and mSrcFile, still null, is never compressed.
                if (isFace) {
                    bitmapToBase64();
                } else {
                    alertText(PrepareToFace.this, "未检测到人或检测到多张人脸，请重新拍摄");
                }

                break;
        }
    }

    /**
     * Compresses mSrcFile with Luban. onSuccess re-encodes the compressed file at JPEG quality
     * 100, while onError falls back to the original file at quality 20. NO_WRAP keeps the Base64
     * output on one line so it fits in a JSON string.
     */
    public void bitmapToBase64() {
        Luban.compress(this, mSrcFile).putGear(Luban.FIRST_GEAR).launch(new OnCompressListener() {
            private ProgressDialog mDialog;

            @Override
            public void onStart() {
                mDialog = new ProgressDialog(PrepareToFace.this);
                mDialog.setMessage("正在获取认证信息");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(false); // 设置是否可以通过点击Back键取消
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.show();
            }

            @Override
            public void onSuccess(File file) {
                ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
                BitmapFactory.decodeFile(file.getAbsolutePath()).compress(Bitmap.CompressFormat.JPEG, 100, bos2);
                byte[] bytes2 = bos2.toByteArray();
                // Size in kilobytes by integer division, e.g. 150000 bytes logs 146.
                UtilVer.logStr("onSuccess compress = " + bytes2.length / 1024);
                mImageBase64 = android.util.Base64.encodeToString(bytes2, android.util.Base64.NO_WRAP);
                // Queues getData on the main thread; it runs after this callback returns, so
                // mImageBase64 is already set.
                mHandler.sendEmptyMessage(22);
                mDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
                BitmapFactory.decodeFile(mSrcFile.getAbsolutePath()).compress(Bitmap.CompressFormat.JPEG, 20, bos2);
                byte[] bytes2 = bos2.toByteArray();
                UtilVer.logStr("onError compress = " + bytes2.length / 1024);
                mImageBase64 = android.util.Base64.encodeToString(bytes2, android.util.Base64.NO_WRAP);
                mHandler.sendEmptyMessage(22);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Posts the base JSON object plus token and picture. tag(this) lets onDestroy cancel it. The
     * reply is first read as a CodeBean; any code other than "0" is read again as a
     * CodeMessageBean and its message is shown.
     */
    private void getData() {
        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("token", mResult);
        jsonObject.addProperty("picture", mImageBase64);
        PostRequest request = OkGo.<String>post(HttpVer.getServiceInfo)
                .tag(this)
                .upJson(jsonObject.toString());
        request.execute(new StringDialogCallback(this, "正在获取服务人员信息") {
            @Override
            public void onSuccess(Response<String> response) {
                CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                if (!codeBean.code.equals("0")) {
                    CodeMessageBean codeMessageBean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                    alertText(PrepareToFace.this, codeMessageBean.message);
                    return;
                }
                // The raw reply body is passed on unparsed. The photo at mImgPath is deleted only
                // after a successful reply, and a failed delete is just logged.
                startActivity(new Intent(PrepareToFace.this, WaiterInfoActivity.class).putExtra("info", response.body()));
                finish();
                try {
                    File file = new File(mImgPath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调用系统相机
     */
    private void toCamera() {
        // A new path is generated for every capture, and the camera writes its result to this
        // file.
        mImgPath = FileUtils.generateImgePath();
        File imagePath = new File(mImgPath);
        Uri imageUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imagePath);
        } else {
            // 低于Andorid7.0
            imageUri = Uri.fromFile(imagePath);
        }
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takeIntent, REQ_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture returns here without touching isFace, so the previous photo's result
        // still stands.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO: {
                dialog.show();
                // Decoding and detection run off the main thread. isFace, mSrcFile and mBitmap are
                // written here and read on the main thread after message 33.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 新照片需重新检测人脸
                        isFace = false;
                        mSrcFile = new File(mImgPath);
                        correctImage(mSrcFile.getPath());
                        // If decoding fails, mBitmap is not replaced and isFace stays false, so
                        // message 33 shows the alert.
                        Bitmap bm = BitmapFactory.decodeFile(mSrcFile.getAbsolutePath());
                        if (bm != null) {
                            mBitmap = DetectionBitmap(bm);
                        }
                        mHandler.sendEmptyMessage(33);
                    }
                }).start();
            }
            break;
        }
    }

    /**
     * 纠正图片旋转角度
     */
    public void correctImage(String path) {
        // When EXIF reports 0 degrees the file is left as it is.
        int degree = getBitmapDegree(path);
        if (degree != 0) {
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            //如果inJustDecodeBounds设置为true，decode的时候将返回空的对象，但是可以获取到outWidth/outHeight等参数。因此我们可以根据这个图片大小来判断是否需要压缩
            options.inJustDecodeBounds = true;
            //对图片进行解码
            BitmapFactory.decodeFile(path, options);
            // 通过采样率压缩
            options.inSampleSize = 4;
            options.inJustDecodeBounds = false;
            //采用RGB_565比默认的ARGB_8888占用更小的内存
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;

            Bitmap tempBitmap = BitmapFactory.decodeFile(path, options);
            if (tempBitmap == null) {
                return;
            }
            // Returns either the rotated bitmap or, if rotation failed, tempBitmap itself.
            bitmap = rotateBitmapByDegree(tempBitmap, degree);
            if (bitmap == null) {
                return;
            }
            // Overwrites the camera file at the same path, so the later decode and Luban both read
            // the corrected image. OutOfMemoryError from compress is caught here too.
            try (FileOutputStream out = new FileOutputStream(new File(path))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 旋转图片，使图片保持正确的方向。
     *
     * @param originBitmap 原始图片
     * @param degrees      原始图片的角度
     * @return 旋转后的图片，旋转失败时返回原始图片
     */
    private Bitmap rotateBitmapByDegree(Bitmap originBitmap, int degrees) {
        // Rotates with a matrix, e.g. 90 degrees turns 1000x750 into 750x1000. If creation fails
        // the original is returned. Otherwise the original is recycled when it is a different
        // object, so callers must not use it afterwards.
        Bitmap retBitmap = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        try {
            retBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(),
                    matrix, true);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        if (retBitmap == null) {
            retBitmap = originBitmap;
        } else {
            if (originBitmap != retBitmap) {
                originBitmap.recycle();
            }
        }
        return retBitmap;
    }

    /**
     * 获取图片文件的旋转角度
     *
     * @param filePath 图片文件路径
     * @return 图片旋转角度
     */
    private int getBitmapDegree(String filePath) {
        // The default ORIENTATION_NORMAL and any value other than the three rotations, flips
        // included, give 0, as does an unreadable file.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 检测人脸
     * <p>
     * 拍照返回后，在bitmap上PaintRect绘制人脸位置矩形区域。
     */
    public Bitmap DetectionBitmap(Bitmap bitmap) {
        // FaceDetector works on RGB_565 bitmaps and Canvas needs a mutable one, so a mutable
        // RGB_565 copy is made. The input is recycled, so the caller must not touch it again.
        Bitmap bitmap0 = bitmap.copy(Bitmap.Config.RGB_565, true);
        bitmap.recycle();
        // With a maximum of one face the array has one slot, and findFaces returns 0 or 1.
        FaceDetector fd = new FaceDetector(bitmap0.getWidth(), bitmap0.getHeight(), 1);
        FaceDetector.Face[] faceArray = new FaceDetector.Face[0x01];
        int findFaceNum = fd.findFaces(bitmap0, faceArray);
        UtilVer.logStr("findFaceNum = " + findFaceNum);
        if (findFaceNum != 1) {
            return bitmap0;
        }
        isFace = true;
        FaceDetector.Face face = faceArray[0x00];
        PointF midPointF = new PointF();
        face.getMidPoint(midPointF);
        float confidence = face.confidence();
        float eyesDistance = face.eyesDistance();
        float poseX = face.pose(FaceDetector.Face.EULER_X);

        Paint PaintRect;

        PaintRect = new Paint();
        PaintRect.setAntiAlias(true);
        PaintRect.setStrokeWidth(5);
        PaintRect.setStyle(Paint.Style.STROKE);
        PaintRect.setColor(getResources().getColor(R.color.jn_red));

        Canvas canvas = new Canvas(bitmap0);
        PointF mid = new PointF();
        RectF rect = new RectF();
        // The box is drawn from the eye midpoint and eye distance, e.g. mid (500,400) and distance
        // 120 give left 400, right 600, top 280 and bottom 580.
        for (FaceDetector.Face fc : faceArray) {
            if (fc != null) {
                fc.getMidPoint(mid);
                float dist = fc.eyesDistance();
                float k1 = 1.2f;
                rect.left = mid.x - (dist / k1);
                rect.right = mid.x + (dist / k1);
                rect.top = mid.y - dist;
                rect.bottom = mid.y + 1.5f * dist;
                canvas.drawRect(rect, PaintRect);
            }
        }
        // Returns the copy marked with the rectangle; when no single face was found, the unmarked
        // copy is returned.
        return bitmap0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any getData request still tagged with this activity, so its callback does not
        // run after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
