/*
 * Shows one image full screen and closes on a tap or on the exit that a drag triggers. The
 * Intent's "image" extra is either a URL, loaded asynchronously by Glide, or base64 text decoded
 * by SSUtil. A null or empty extra leaves the view blank. Closing always goes through
 * onBackPressed, which adds a fade.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.toolss.SSUtil;
import com.rendavan.view.DragPhotoView;

public class BigImageView2Activity extends BaseActivity {

    DragPhotoView roundedImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image2);
        //不隐藏状态栏



        BarUtils.setStatusBarVisibility(this, true);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("image");
        // The drag-exit and tap callbacks close the screen the same way, ignoring the drag
        // position and size passed in.
        roundedImageView.setOnExitListener(new DragPhotoView.OnExitListener() {

            @Override
            public void onExit(DragPhotoView view, float x, float y, float w, float h) {

                onBackPressed();

            }

        });

        roundedImageView.setOnTapListener(new DragPhotoView.OnTapListener() {

            @Override
            public void onTap(DragPhotoView view) {
               onBackPressed();
            }

        });

        if (!TextUtils.isEmpty(stringExtra)) {
            // Any string containing "http" is treated as a URL; everything else is taken as base64
            // image data.
            if (stringExtra.contains("http")) {
                // ic_error shows while loading and remains if loading fails; on success the
                // center-cropped bitmap replaces it.
                Glide.with(MyApp.getContext())
                        .load(stringExtra)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.ic_error)
                        .error(R.drawable.ic_error)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                roundedImageView.setImageBitmap(resource);
                            }
                        });
            } else {
                roundedImageView.setImageBitmap(SSUtil.base64ToBitmap(stringExtra));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition right after finish replaces the default closing
        // animation with a fade.
        finish();
        BigImageView2Activity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
