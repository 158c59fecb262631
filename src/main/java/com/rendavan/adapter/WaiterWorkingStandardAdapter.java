/*
 * Lists working standards, one row each, showing only the title in the text view of the layout
 * passed to the constructor. R comes from com.xc.autolayout, so the id must exist in that resource
 * class.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.bean.WaiterWorkingStandardBean;
import com.xc.autolayout.R;

import java.util.List;

public class WaiterWorkingStandardAdapter extends BaseQuickAdapter<WaiterWorkingStandardBean, BaseViewHolder> {
    public WaiterWorkingStandardAdapter(int layoutResId, List<WaiterWorkingStandardBean> data) {
        super(layoutResId, data);
    }
    @Override
       protected void convert(BaseViewHolder helper, WaiterWorkingStandardBean item) {
        helper.setText(R.id.text,item.title);
    }
}
