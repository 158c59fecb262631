/*
 * Binds each organization message to a row and picks one of two looks from its status field.
 * Status "1" blanks the name and date, puts the name in text_name_1, shows that view and sets the
 * tip "待开发". Any other status shows the name, "加入日期：" followed by regdate, and a tip to view the
 * staff, with text_name_1 hidden.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.OrganInfoBean;

import java.util.List;

public class OrganInfoRVAdapter extends BaseQuickAdapter<OrganInfoBean.MessageBean, BaseViewHolder> {
    public OrganInfoRVAdapter(int layoutResId, List<OrganInfoBean.MessageBean> data) {
        super(layoutResId, data);
    }  @Override
       protected void convert(BaseViewHolder helper, OrganInfoBean.MessageBean item) {
        helper.setText(R.id.text_name,item.status.equals("1")?"":item.orgname);
        helper.setText(R.id.text_name_1,item.orgname);
        helper.setText(R.id.text_time,item.status.equals("1")?"":"加入日期："+item.regdate);
        helper.setText(R.id.text_tip,item.status.equals("1")?"待开发":"点击查看服务人员");
        helper.setVisible(R.id.text_name_1,item.status.equals("1"));
    }


}
