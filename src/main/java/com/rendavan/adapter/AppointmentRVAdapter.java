package com.rendavan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.AppointmentListBean;

import java.util.List;

/**
 * Lists appointments, with cancel and change buttons shown only while an appointment is open.
 */
public class AppointmentRVAdapter extends BaseQuickAdapter<AppointmentListBean.AppointmentArrayBean, BaseViewHolder> {

    public AppointmentRVAdapter(int layoutResId, List<AppointmentListBean.AppointmentArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentListBean.AppointmentArrayBean item) {
        helper.setText(R.id.appointment_contact_name,item.contactName);
        // For example, appointId 12 is shown as "ON.12".
        helper.setText(R.id.appointment_number,"ON."+item.appointId);
        helper.setText(R.id.appointment_service_project,item.itemdesc);
        // When itemclasscode is empty, the service time is cleared.
        if(!TextUtils.isEmpty(item.itemclasscode)){
            if(item.itemclasscode.equals("ys")&&item.neonate==1){
                //月子保姆预约，月子开始日期等于服务期限
                helper.setText(R.id.appointment_service_time,item.serviceterm);
            }else{
                helper.setText(R.id.appointment_service_time,item.servicestarttime);
            }
        }else{
            helper.setText(R.id.appointment_service_time,"");
        }
        helper.setText(R.id.appointment_service_address,item.defaultAddrsss);
        // appointstatus must not be null. "1" means booked, "2" cancelled, and any other value
        // shows as completed.
        helper.setText(R.id.appointment_status,item.appointstatus.equals("1")?"预约中":(item.appointstatus.equals("2")?"已取消":"已完成"));
        // setGone keeps the view visible when the flag is true, so cancel and change appear only
        // for status "1".
        helper.setGone(R.id.btn_cancle,item.appointstatus.equals("1"));
        helper.addOnClickListener(R.id.btn_cancle);
        helper.setGone(R.id.btn_change,item.appointstatus.equals("1"));
        helper.addOnClickListener(R.id.btn_change);
    }

}
