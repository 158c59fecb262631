/*
 * Fills one contract row per bean with its contract code, status, service item, service worker
 * name and service date. It also registers two child views for click handling.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.MyContractBean;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<MyContractBean.ConstractJsonArrayBean, BaseViewHolder> {


    public String type;

    //构造函数
    public ContractAdapter(int layoutResId, List<MyContractBean.ConstractJsonArrayBean> data,String type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyContractBean.ConstractJsonArrayBean item) {
        //合同单号
        helper.setText(R.id.contract_number, item.customerContractCode);
        //合同状态
        helper.setText(R.id.contract_status, item.constractStatus);
        //服务项目
        helper.setText(R.id.contract_service_project, item.serviceItem);
        //家政服务人员
        helper.setText(R.id.contract_servicer_name, item.serviceName);
        //服务时间
        helper.setText(R.id.contract_service_time, item.serviceDate);

        // Taps on tv_logcat and btn reach the adapter's child-click listener along with the row position.
        helper.addOnClickListener(R.id.tv_logcat);
        helper.addOnClickListener(R.id.btn);

    }


}
