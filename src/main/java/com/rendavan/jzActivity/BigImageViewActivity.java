/*
 * Shows a full-screen, swipeable gallery of Base64-encoded images read from a static list on
 * OrganSummaryActivity. onCreate decodes each string into a DragPhotoView, gives the views to a
 * banner, and then jumps to the page named by the intent. Tapping an image or dragging it away
 * closes the screen through onBackPressed, which finishes with a fade.
 */
package com.rendavan.jzActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.BarUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.view.DragPhotoView;

import java.util.ArrayList;
import java.util.List;

public class BigImageViewActivity extends BaseActivity {

    @Bind(R.id.photo_view)
    PhotoView photoView;
    @Bind(R.id.banner)
    BGABanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_big_image);
        BarUtils.setStatusBarVisibility(this, true);

        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        final List<View> views = new ArrayList<View>();
        // The list is read directly, so it must be filled before this screen starts; an empty list
        // gives a banner with no pages.
        for (String str : OrganSummaryActivity.mImgs) {
            DragPhotoView imgView = new DragPhotoView(this);
            imgView.setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float x, float y, float w, float h) {
                    onBackPressed();
                }
            });

            imgView.setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    onBackPressed();
                }
            });

            // Images are held as Base64-encoded strings
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which leaves that page
            // blank.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            imgView.setImageBitmap(bitmap);
            views.add(imgView);
        }
        banner.setData(views);

        // Runs after setData so the page exists; an extra of 2 opens the third image, and a
        // missing extra opens the first.
        banner.getViewPager().setCurrentItem(getIntent().getIntExtra("image", 0));
    }

    @Override
    public void onBackPressed() {
    	this.finish();
    	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
