/*
 * Binds notice rows: the title, the first ten characters of pubdate, and a faceimg cover loaded
 * with Glide. The date and the image are each hidden when their value is missing.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.MyApp;
import com.rendavan.bean.NewsBean;
import com.xc.autolayout.R;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean.MessageBean.NoticeListBean,BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<NewsBean.MessageBean.NoticeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.MessageBean.NoticeListBean item) {
        helper.setText(R.id.text, item.title);
        // A pubdate of ten or more characters shows only its first ten. An empty or shorter value
        // hides the field, so substring(0,10) always has enough characters.
        if (TextUtils.isEmpty(item.pubdate) || item.pubdate.length() < 10) {
            helper.setGone(com.sdses.jz.android.R.id.text_time, false);
        } else {
            helper.setGone(com.sdses.jz.android.R.id.text_time, true);
            helper.setText(com.sdses.jz.android.R.id.text_time,item.pubdate.substring(0,10));
        }

        // Both branches set visibility, so a reused row that showed an image for an earlier item
        // hides it when this item has none.
        if (TextUtils.isEmpty(item.faceimg)) {
            helper.setGone(com.sdses.jz.android.R.id.image_news, false);
        } else {
            helper.setGone(com.sdses.jz.android.R.id.image_news, true);
            Glide.with(MyApp.getContext()).load(item.faceimg).centerCrop().into((ImageView) helper.getView(com.sdses.jz.android.R.id.image_news));
        }
    }
}
