package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.GetAppointmentAddressBean;

import java.util.List;

/**
 * Lists appointment addresses; the edit, delete and address_d views report clicks through the
 * adapter's child-click listener.
 */
public class AppointmentAddressRVAdapter extends BaseQuickAdapter<GetAppointmentAddressBean.RegionArrayBean, BaseViewHolder> {

    public AppointmentAddressRVAdapter(int layoutResId, List<GetAppointmentAddressBean.RegionArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAppointmentAddressBean.RegionArrayBean item) {
        helper.addOnClickListener(R.id.address_edit);
        helper.addOnClickListener(R.id.address_delete);
        helper.addOnClickListener(R.id.address_d);
        helper.setText(R.id.address_name,item.contactName+"    "+item.contactPhone);
        // The address parts are joined with no separator.
        helper.setText(R.id.address_detail,item.provinceName+item.cityName+item.regionName+item.address);
        // defaultFlag must not be null. Only "Y" marks the default address, which ticks the box
        // and labels it "默认".
        helper.setChecked(R.id.address_cb,item.defaultFlag.equals("Y"));
        helper.setText(R.id.address_cb,item.defaultFlag.equals("Y")?"默认":"设为默认");
    }

}
