/*
 * Binds contract rows: a rating button and a four-line summary built with SpanUtils. The button's
 * label and icon follow evaluateStatus. The type given to the constructor decides, for all rows at
 * once, whether the button is shown.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.MyContractBean;

import java.util.List;

public class MyContractRVAdapter extends BaseQuickAdapter<MyContractBean.ConstractJsonArrayBean,BaseViewHolder> {
    private String type;
    public MyContractRVAdapter(int layoutResId, @Nullable List<MyContractBean.ConstractJsonArrayBean> data,String type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContractBean.ConstractJsonArrayBean item) {
        // "0" gives "点击评价" with ic_contract_1; any other value gives "评价详情" with ic_contract_2. A
        // null evaluateStatus throws here.
        helper.setText(R.id.btn_text,item.evaluateStatus.equals("0")?"点击评价":"评价详情");
        helper.setImageResource(R.id.btn_iv,item.evaluateStatus.equals("0")?R.drawable.ic_contract_1:R.drawable.ic_contract_2);
        // BaseViewHolder.setGone takes a visible flag, true for VISIBLE and false for GONE, so the
        // button shows only when type equals "1".
        helper.setGone(R.id.btn,type.equals("1"));//判断是0 还是1 显示评价按钮
        helper.addOnClickListener(R.id.btn);
        // appendLine adds a line break after each of the first three lines. The last line uses
        // append, so there is no trailing empty line.
        SpanUtils text = new SpanUtils()
                .appendLine("服务项目：" + item.serviceItem)
                .appendLine("服务员姓名：" + item.serviceName)
                .appendLine("服务日期：" + item.serviceDate)
                .append("合同编号：" + item.customerContractCode);
        helper.setText(com.xc.autolayout.R.id.text,text.create());
    }
}
