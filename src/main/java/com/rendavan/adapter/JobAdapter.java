/*
 * Shows each job entry's desc text in the row's single text view.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.JobBean;

import java.util.List;

public class JobAdapter extends BaseQuickAdapter<JobBean.jobItemBean, BaseViewHolder> {
    public JobAdapter(int layoutResId, List<JobBean.jobItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobBean.jobItemBean item) {
        // Only desc is bound, so a null desc leaves the text view empty.
        holder.setText(R.id.tv_native_name,item.desc);
    }
}
