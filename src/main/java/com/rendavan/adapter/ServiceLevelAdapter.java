/*
 * Lists the service levels of an order item, one row per level, putting each level's name into
 * tv_service_name of the layout given at construction. Nothing else is bound, so taps and
 * selection are handled by whoever owns the adapter.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.OrderInfoBean;

import java.util.List;

public class ServiceLevelAdapter extends BaseQuickAdapter<OrderInfoBean.ItemListBean.LevelArrayBean, BaseViewHolder> {

    public ServiceLevelAdapter(int layoutResId, List<OrderInfoBean.ItemListBean.LevelArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.ItemListBean.LevelArrayBean item) {
        helper.setText(R.id.tv_service_name, item.levelname);
    }
}
