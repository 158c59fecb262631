/*
 * Binds each debt entry to a row showing the platform name and the amount, both as supplied
 * strings.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.GZTBean;

import java.util.List;

public class DebtInfoRVAdapter extends BaseQuickAdapter<GZTBean.DebtinfoBean, BaseViewHolder> {

    public DebtInfoRVAdapter(int layoutResId, List<GZTBean.DebtinfoBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, GZTBean.DebtinfoBean item) {
        //平台
        helper.setText(R.id.tv_code, item.debtPlatform);
        //金额
        helper.setText(R.id.tv_num, item.debtMoney);
    }
}
