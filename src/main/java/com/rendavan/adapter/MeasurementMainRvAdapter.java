/*
 * Binds survey entry rows: the title from questname and a cover image Glide loads from faceurl.
 * The row button is registered as a child click, so the screen handles it through
 * BaseQuickAdapter's item-child-click listener.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.MyApp;
import com.rendavan.bean.MeasurementMainBean;
import com.xc.autolayout.R;

import java.util.List;

public class MeasurementMainRvAdapter extends BaseQuickAdapter<MeasurementMainBean.MessageBean, BaseViewHolder> {
    public MeasurementMainRvAdapter(int layoutResId, @Nullable List<MeasurementMainBean.MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasurementMainBean.MessageBean item) {
        helper.setText(R.id.title, item.questname);
        // Logs the image address at error level on every bind.
        LogUtils.e("图片地址：" + item.faceurl);
        Glide.with(MyApp.getContext()).load(item.faceurl).into((ImageView) helper.getView(R.id.image));
        helper.addOnClickListener(com.sdses.jz.android.R.id.button);
    }
}
