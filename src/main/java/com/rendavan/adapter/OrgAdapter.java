/*
 * Lists the organisations of an OrderInfoBean by putting each orgname into tv_service_name.
 * Nothing else is bound and no clicks are registered here.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.OrderInfoBean;

import java.util.List;

public class OrgAdapter extends BaseQuickAdapter<OrderInfoBean.OrgListBean,BaseViewHolder> {
    public OrgAdapter(int layoutResId, @Nullable List<OrderInfoBean.OrgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.OrgListBean item) {
        helper.setText(R.id.tv_service_name,item.orgname);
    }
}
