/*
 * Binds one evaluated contract per row: order details, the evaluation text and date, and five star
 * ratings. Whether remark is empty decides which of two views shows, and btn_tx is registered for
 * the adapter's child-click listener.
 */
package com.rendavan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.myJudgeBean;

import java.util.List;

public class JudgeAdapter extends BaseQuickAdapter<myJudgeBean.ContractListBean, BaseViewHolder> {

    //构造函数
    public JudgeAdapter(int layoutResId, List<myJudgeBean.ContractListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, myJudgeBean.ContractListBean item) {
        //评价订单编号
        helper.setText(R.id.judge_number, item.constractcode);
        //服务项目
        helper.setText(R.id.judge_service_project, item.serviceitem);
        //服务时间
        helper.setText(R.id.judge_service_time, item.begindate+"至"+item.enddate);
        //联系人
        helper.setText(R.id.contact_name, item.customername);
        //服务地址
        helper.setText(R.id.judge_service_address, item.detailaddress);
        //评价内容
        helper.setText(R.id.judge_content, item.remark);
        //评价时间
        helper.setText(R.id.judge_date, item.createtime);

        // An empty or null remark means no evaluation, so all five ratings reset to zero stars.
        // Otherwise each score string must parse as a float; for example, "4.5" gives four and a
        // half stars.
        if (TextUtils.isEmpty(item.remark)){
            helper.setRating(R.id.service_attitude,0.0f);
            helper.setRating(R.id.civilization,0.0f);
            helper.setRating(R.id.habit,0.0f);
            helper.setRating(R.id.punctual,0.0f);
            helper.setRating(R.id.service_skill,0.0f);
        }else {
            helper.setRating(R.id.service_attitude,Float.parseFloat(item.serviceattitude));
            helper.setRating(R.id.civilization,Float.parseFloat(item.civilizationetiquette));
            helper.setRating(R.id.habit,Float.parseFloat(item.healthhabit));
            helper.setRating(R.id.punctual,Float.parseFloat(item.punctualitytrustworthy));
            helper.setRating(R.id.service_skill,Float.parseFloat(item.serviceskill));
        }
        //暂无评价/已评价
        helper.setGone(R.id.btn, TextUtils.isEmpty(item.remark));
        // The btn view shows only when remark is empty and judge only when it is not, so exactly
        // one of the two is visible.
        helper.setGone(R.id.judge, !TextUtils.isEmpty(item.remark));

        // Taps on btn_tx reach the adapter's child-click listener with the row position.
        helper.addOnClickListener(R.id.btn_tx);
    }

}
