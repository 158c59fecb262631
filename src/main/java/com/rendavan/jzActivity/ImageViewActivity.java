/*
 * Shows one image under a title taken from the intent, loading it from a URL when one is given and
 * from a drawable resource otherwise.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;

public class ImageViewActivity extends BaseActivity {
    TextView title;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iamge_view);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");

        // A null or empty url both count as missing. In that case the int extra "image" picks the
        // drawable, and iv_working_0 is used when that extra is absent.
        if (StringUtils.isEmpty(url)) {
            int id = getIntent().getIntExtra("image", R.drawable.iv_working_0);
            image.setImageResource(id);
        } else {
            Glide.with(this).load(url).into(image);
        }
    }

    /**
     * Reached from the back button listener that the view binder sets up.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
