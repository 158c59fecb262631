/*
 * Shows a full-screen banner of draggable photos, and every exit path closes the screen with a
 * fade.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.BarUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.view.DragPhotoView;

import java.util.ArrayList;

public class ImageActivity extends BaseActivity {

    PhotoView photoView;
    BGABanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);

        // Keeps the status bar visible on this screen; this is set before the views are bound.
        BarUtils.setStatusBarVisibility(this,true);
        ButterKnife.bind(this);

        // Each drawable id becomes one DragPhotoView page. Dragging a page out or tapping it
        // leaves through onBackPressed, so both exits get the same fade.
        ArrayList<View> views = new ArrayList<>();
        for (int i : new ArrayList<Integer>()) {
            DragPhotoView view = new DragPhotoView(this);
            view.setImageResource(i);
            view.setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float translateX, float translateY, float alpha, float scale) {
                    onBackPressed();
                }
            });

            view.setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    onBackPressed();
                }
            });
            views.add(view);
        }

        banner.setData(views);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the fade replaces the default close animation; fade_in and
        // fade_out are the platform's own animations.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
