/*
 * Shows each news-info item's title and nothing else. The layout given to the constructor must
 * contain the text id from the com.xc.autolayout R class.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.bean.NewsInfoBean;
import com.xc.autolayout.R;

import java.util.List;

public class NewsInfoRVAdapter extends BaseQuickAdapter<NewsInfoBean.MessageBean.NewsInfoListBean,BaseViewHolder> {
    public NewsInfoRVAdapter(int layoutResId, @Nullable List<NewsInfoBean.MessageBean.NewsInfoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfoBean.MessageBean.NewsInfoListBean item) {
        helper.setText(R.id.text,item.title);
    }
}
