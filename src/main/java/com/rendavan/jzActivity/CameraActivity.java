/*
 * Runs a one-photo capture screen built from a CameraView preview, a capture button, front/back
 * switching, a flash-mode picker and a confirm/retake pair. Tapping capture shows the progress bar
 * and asks for a snapshot. onPictureTaken stops the camera, renders the bytes through an
 * ImageView, saves them as a JPEG and passes the file to compressFile. compressFile shrinks the
 * file with Luban, reloads it, swaps the camera panel for the result panel and restarts the
 * camera. Confirming posts faceBitmap on EventBus and closes the screen. The bitmap and faceBitmap
 * fields carry the image between these callbacks.
 */
package com.rendavan.jzActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.Event;
import com.rendavan.toolss.FileUtils;
import com.rendavan.toolss.UtilVer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

public class CameraActivity extends BaseActivity {

  // Views are bound by CameraActivity$$ViewBinder
  CameraView cameraView;
  ImageView image;
  ImageView preview_image;
  ImageView cameraClose;
  ImageView cameraCapture;
  ImageView cameraFac;

  LinearLayout showCamera;
  TextView imageNo;
  TextView imageOk;
  LinearLayout showImage;
  RadioGroup cbAll;
  ImageView cameraFlash;
  ProgressBar cameraProgress;
  LinearLayout cameraTop;
  /**
   * Filled only by DetectionBitmap; the confirm button does nothing while it is null.
   */
  Bitmap faceBitmap;
  /**
   * Reassigned at each stage: the decoded snapshot, then the view's drawing cache, then the Luban
   * output, then its RGB_565 copy.
   */
  Bitmap bitmap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera_2);
    ButterKnife.bind(this);
    // Turns off the camera's own capture sound.
    cameraView.setPlaySounds(false);

    cameraView.addCameraListener(new CameraListener() {

      public void onCameraOpened(CameraOptions options) {
        super.onCameraOpened(options);

      }

      public void onCameraClosed() {
        super.onCameraClosed();
      }

      public void onCameraError(CameraException e) {
        super.onCameraError(e);
      }

      public void onPictureTaken(byte[] pict) {
        super.onPictureTaken(pict);
        // The camera stays stopped while the photo is processed. Both compressFile callbacks
        // restart it, so each capture ends with the preview running again.
        cameraView.stop();
        bitmap = ImageUtils.bytes2Bitmap(pict);
        // The decoded bitmap is drawn into preview_image and then read back from the view's
        // drawing cache. The saved file is therefore the view's rendering of the photo, not the
        // raw decode.
        preview_image.setImageBitmap(bitmap);
        preview_image.setDrawingCacheEnabled(true);
        bitmap = preview_image.getDrawingCache();
        preview_image.setImageBitmap(null);
        // FileUtils.generateImgePath supplies the target path for the intermediate JPEG that Luban
        // reads next.
        File file=new File(FileUtils.generateImgePath());
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        compressFile(file);
      }

      public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
        super.onZoomChanged(newValue, bounds, fingers);
        // Zoom changes are only logged.
        UtilVer.logStr("newValue = " + newValue);
      }
    });

    // A single tap focuses at the touch point and shows a focus marker.
    cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);

    cameraClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    cameraCapture.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The progress bar doubles as an in-flight flag. While it is visible, more taps are
        // ignored until compressFile hides it again. This relies on the bar being GONE when the
        // screen opens.
        if (cameraProgress.getVisibility() == View.GONE) {
          cameraView.captureSnapshot();
          cameraProgress.setVisibility(View.VISIBLE);
        }
      }
    });
    cameraFac.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Toggles between the back and front cameras.
        cameraView.setFacing(
            cameraView.getFacing() == Facing.BACK ? Facing.FRONT : Facing.BACK);
        // Read after setFacing, so cameraTop is shown only when the back camera is selected.
        cameraTop.setVisibility(
            (cameraView.getFacing() == Facing.BACK) ? View.VISIBLE : View.INVISIBLE);
        // Switching cameras also closes the flash-mode picker.
        cbAll.setVisibility(View.GONE);
      }
    });

    imageNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retake only swaps the panels back; compressFile has already restarted the camera.
        showImage.setVisibility(View.GONE);
        showCamera.setVisibility(View.VISIBLE);
      }
    });

    imageOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The sizes are logged in KB by integer division. For example, a 500x500 RGB_565 bitmap
        // uses 500*500*2 = 500000 bytes, which logs as 488.
        if (faceBitmap != null) {
          LogUtils.i("faceBitmap length =  " + faceBitmap.getByteCount() / 1024);
          LogUtils.i("faceBitmap222 length =  " + bitmap.getByteCount() / 1024);
          // The event is built with code 6 and faceBitmap; the activity finishes only after it is
          // posted.
          EventBus.getDefault().post(new Event(6, faceBitmap));
          finish();
        }
      }
    });

    cbAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to one flash mode and its icon. TORCH reuses the ON icon, and unknown
        // ids change nothing.
        switch (checkedId) {
          case R.id.cb_1:
            cameraView.setFlash(Flash.OFF);
            cameraFlash.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_off));
            break;
          case R.id.cb_2:
            cameraView.setFlash(Flash.AUTO);
            cameraFlash.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_auto));
            break;
          case R.id.cb_3:
            cameraView.setFlash(Flash.ON);
            cameraFlash.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_on));
            break;
          case R.id.cb_4:
            cameraView.setFlash(Flash.TORCH);
            cameraFlash.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_on));
            break;
          default:
            break;
        }
      }
    });

    cameraFlash.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picker's current visibility decides the direction. When hidden, it slides in from
        // its own width to the left while fading from 0 to 1 over 500 ms. If cbAll has never been
        // laid out, its width is 0, so only the fade shows.
        if (cbAll.getVisibility() == View.GONE) {
          AnimationSet set = new AnimationSet(true);
          TranslateAnimation transAn = new TranslateAnimation(-cbAll.getWidth(), 0, 0, 0);
          AlphaAnimation alphaAn = new AlphaAnimation(0f, 1f);
          set.addAnimation(transAn);
          set.addAnimation(alphaAn);
          set.setInterpolator(new LinearInterpolator());
          set.setDuration(500);
          cbAll.startAnimation(set);
          // cbAll becomes visible when the translation's start callback fires.
          transAn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
              cbAll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
          });
        } else {
          AnimationSet set = new AnimationSet(true);
          // Mirror of the show branch: it slides left by its width while fading from 1 to 0, and
          // visibility is set to GONE in the start callback.
          TranslateAnimation transAn = new TranslateAnimation(0, -cbAll.getWidth(), 0, 0);
          AlphaAnimation alphaAn = new AlphaAnimation(1f, 0f);
          set.addAnimation(transAn);
          set.addAnimation(alphaAn);
          set.setInterpolator(new LinearInterpolator());
          set.setDuration(500);
          cbAll.startAnimation(set);
          transAn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
              cbAll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
          });
        }
      }
    });
  }

  private void compressFile(File file) {
    // Luban compresses the saved file to JPEG with gear 4, a max size of 30 and both sides capped
    // at 500. The result arrives through the listener below.
    Luban.compress(this, file).putGear(4).setMaxSize(30)
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .setMaxHeight(500)
        .setMaxWidth(500)
        .launch(new OnCompressListener() {
          @Override
          public void onStart() {

          }

          @Override
          public void onSuccess(File file) {
            // The compressed file replaces the rendered snapshot in the bitmap field.
            bitmap = ImageUtils.getBitmap(file);
            // DetectionBitmap swaps bitmap for an RGB_565 copy and fills faceBitmap. Its result
            // chooses between showing the result panel and showing a toast asking for a retake.
            if (DetectionBitmap()) {
              image.setImageBitmap(bitmap);
              showImage.setVisibility(View.VISIBLE);
              showCamera.setVisibility(View.GONE);
              // Logs height*width and the compressed file size in KB as a float.
              UtilVer.logStr(bitmap.getHeight() + "*" + bitmap.getWidth() + "--" + file.length() / 1024f);
            } else {
              UtilVer.showToast("未检测到人或检测到多张人脸，请重新拍摄");
            }
            // Success and error both restart the camera and hide the progress bar, which
            // re-enables the capture button.
            cameraView.start();
            cameraProgress.setVisibility(View.GONE);
            LogUtils.i("hhhhhhhhh" + bitmap.getByteCount() / 1024);
          }

          @Override
          public void onError(Throwable e) {
            cameraView.start();
            cameraProgress.setVisibility(View.GONE);
          }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The preview runs only while the activity is resumed; onPause stops it and onDestroy releases
    // it.
    cameraView.start();
  }

  @Override
  protected void onPause() {
    super.onPause();
    cameraView.stop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    cameraView.destroy();
  }

  /**
   * Replaces bitmap with a mutable RGB_565 copy and stores a second, independent copy in
   * faceBitmap. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, so each copy needs
   * half the memory. It returns true.
   */
  public boolean DetectionBitmap() {
    bitmap = bitmap.copy(
        Bitmap.Config.RGB_565, true);
    faceBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
    return true;
  }

  /**
   * 修正图片并压缩
   */
  public void correctImage(String filePath) {
    // A degree of 0 leaves the file untouched; otherwise the image is decoded, rotated upright and
    // written back over the same path.
    int degree = getBitmapDegree(filePath);
    if (degree == 0) {
      //说明图片本身就是转正的，不需要纠正
    } else {
      //还原图片角度并且进行压缩分辨率
      BitmapFactory.Options options = new BitmapFactory.Options();
      // This first pass fills outWidth and outHeight without allocating pixels.
      options.inJustDecodeBounds = true;  //只解析图片边沿，获取宽高
      BitmapFactory.decodeFile(filePath, options);
      //设置压缩inSampleSize = 2的次方。数字2,4,8,16
      options.inSampleSize = 4;
      // The second pass decodes the pixels at one quarter of the width and height in RGB_565. For
      // example, a 4000x3000 photo decodes to 1000x750.
      options.inJustDecodeBounds = false;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      options.inDither = true;
      Bitmap bm = BitmapFactory.decodeFile(filePath, options);
      // If decoding fails, the method returns and the file stays as it was.
      if (bm == null) {
        return;
      }
      //纠正方向和质量压缩
      bm = rotateBitmapByDegree(bm, degree);
      if (bm == null) {
        return;
      }
      // Overwrites the source file with the rotated image as a quality-100 JPEG. The stream is
      // closed by try-with-resources, and I/O or memory errors are only printed.
      try (FileOutputStream out = new FileOutputStream(new File(filePath))) {
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
      } catch (IOException e) {
        e.printStackTrace();
      } catch (OutOfMemoryError err) {
        err.printStackTrace();
      }
    }
  }

  /**
   * 将图片纠正到正确方向
   *
   * @param degree 图片的角度
   */
  private Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
    Bitmap returnBm = null;

    // 根据旋转角度，生成旋转矩阵
    Matrix matrix = new Matrix();
    // Rotates clockwise by the EXIF degree, so for 90 or 270 the width and height swap: a 1000x750
    // bitmap becomes 750x1000.
    matrix.postRotate(degree);
    try {
      // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
      returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    } catch (Exception err) {
      err.printStackTrace();
    }
    // If createBitmap failed, the original bitmap is returned unrotated.
    if (returnBm == null) {
      returnBm = bm;
    }
    // The input is recycled only when a new bitmap was created, so the bitmap returned is never
    // the one recycled.
    if (bm != returnBm) {
      bm.recycle();
    }
    return returnBm;
  }

  /**
   * 读取图片的旋转的角度
   */
  private int getBitmapDegree(String path) {
    // Stays 0 when the file cannot be read.
    int degree = 0;
    try {
      // 从指定路径下读取图片，并获取其EXIF信息
      ExifInterface exifInterface = new ExifInterface(path);
      // 获取图片的旋转信息
      int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      // Only the three pure rotation tags map to a degree. Flips, transposes, a missing tag and
      // normal orientation all give 0.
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
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return degree;
  }
}
