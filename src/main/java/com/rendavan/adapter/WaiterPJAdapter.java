/*
 * Binds each revisit evaluation to a row of six text views. text1 gets the contract code, text2
 * the service score, and text3 to text6 the etiquette, health, keeping and skill fields in that
 * order. Values are shown as they arrive, without formatting or defaults.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.WaiterPJBean;

import java.util.List;

public class WaiterPJAdapter extends BaseQuickAdapter<WaiterPJBean.RevisitInfoBean, BaseViewHolder> {
    public WaiterPJAdapter(int layoutResId, List<WaiterPJBean.RevisitInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaiterPJBean.RevisitInfoBean item) {
        helper.setText(R.id.text1,item.customerContractCode);
        helper.setText(R.id.text2,item.serviceScore);
        helper.setText(R.id.text3,item.etiquette);
        helper.setText(R.id.text4,item.health);
        helper.setText(R.id.text5,item.keeping);
        helper.setText(R.id.text6,item.skill);
    }
}
