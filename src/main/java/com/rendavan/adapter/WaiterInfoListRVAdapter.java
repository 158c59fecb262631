/*
 * Binds each registered service worker to a row with name, grade, age with address, years of
 * service and a Glide-loaded photo. It also switches the visibility of an appointment view
 * according to the type set through setType. The type is read on every bind, so existing rows
 * change only after the adapter is refreshed.
 */
package com.rendavan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.bean.RegisterServiceByOrgidBean;

import java.util.List;

public class WaiterInfoListRVAdapter extends BaseQuickAdapter<RegisterServiceByOrgidBean.ServiceInfoBean, BaseViewHolder> {
    /**
     * Null until setType is called.
     */
    private String type;
    public WaiterInfoListRVAdapter(int layoutResId, List<RegisterServiceByOrgidBean.ServiceInfoBean> data) {
        super(layoutResId, data);
    }  @Override
       protected void convert(BaseViewHolder helper, RegisterServiceByOrgidBean.ServiceInfoBean item) {
        helper.setText(R.id.text1,item.idname);
        helper.setText(R.id.text2,item.grade);
        // The age always ends in "岁". The address follows " | " only when it is non-empty, so age
        // 35 with address X gives "35岁 | X".
        helper.setText(R.id.text3,item.address.isEmpty()?item.age+"岁":item.age+"岁"+" | "+item.address);
        // An empty servicelife leaves the line blank. Otherwise 5 gives "工作年限：5年".
        helper.setText(R.id.text4,item.servicelife.isEmpty()?"":"工作年限："+item.servicelife+"年");

        Glide.with(MyApp.getContext()).load(item.photo).centerCrop().
                placeholder(R.drawable.ic_error).error(R.drawable.ic_error).into((ImageView)helper.getView(R.id.image));
        // Only the exact value "1" takes the first branch, and null or any other value takes the
        // second. Every bind sets the appointment view one way or the other, so a recycled row
        // never keeps a stale visibility.
        if(type!=null&&type.equals("1")){
            helper.setGone(R.id.appointment,true);
        }else {
            helper.setGone(R.id.appointment,false);
        }
    }

    public void setType(String type){
        this.type = type;
    }
}
