/*
 * Binds each contract record to a row of nine text views, text1 through text9, in this order:
 * contract code, service item, customer, address, service date, service time, staff, creation time
 * and contract status. Values are shown as given, with no formatting, so any change in field order
 * must be matched in the row layout.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.WaiterHZBean;

import java.util.List;

public class WaiterHZAdapter extends BaseQuickAdapter<WaiterHZBean.ContractInfoBean, BaseViewHolder> {
    public WaiterHZAdapter(int layoutResId, List<WaiterHZBean.ContractInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaiterHZBean.ContractInfoBean item) {
        helper.setText(R.id.text1,item.customerContractCode);
        helper.setText(R.id.text2,item.serviceItemName);
        helper.setText(R.id.text3,item.customerName);
        helper.setText(R.id.text4,item.detailAddress);
        helper.setText(R.id.text5,item.serviceDate);
        helper.setText(R.id.text6,item.serviceTime);
        helper.setText(R.id.text7,item.staffName);
        helper.setText(R.id.text8,item.createTime);
        helper.setText(R.id.text9,item.contractStatus);

    }
}
