/*
 * Binds notice rows by putting the title into notify_title and pubdate into notify_time.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.NotifyBean;

import java.util.List;

public class NotifyListRVAdapter extends BaseQuickAdapter<NotifyBean.MessageBean.NoticeListBean,BaseViewHolder> {
    public NotifyListRVAdapter(int layoutResId, @Nullable List<NotifyBean.MessageBean.NoticeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyBean.MessageBean.NoticeListBean item) {
        helper.setText(R.id.notify_title,item.title);
        // The date is shown exactly as received, with no trimming and no hiding when empty.
        helper.setText(R.id.notify_time,item.pubdate);
    }
}
