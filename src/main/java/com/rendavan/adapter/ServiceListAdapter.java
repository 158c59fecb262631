/*
 * Lists an order's service items, one row each, writing the item name into tv_service_name of the
 * layout passed to the constructor, with no other fields, listeners or state.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.OrderInfoBean;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter<OrderInfoBean.ItemListBean, BaseViewHolder> {

    public ServiceListAdapter(int layoutResId, List<OrderInfoBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.ItemListBean item) {
        helper.setText(R.id.tv_service_name, item.itemname);
    }
}
