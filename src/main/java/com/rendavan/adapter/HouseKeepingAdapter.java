/*
 * Binds each OrgBean to a store row with its name, services, credit score, a collect icon that
 * reflects isCollect, and a photo built from storeappearance by SSUtil.base64ToBitmap.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.OrgBean;
import com.rendavan.toolss.SSUtil;

import java.util.List;

public class HouseKeepingAdapter extends BaseQuickAdapter<OrgBean, BaseViewHolder> {
    public HouseKeepingAdapter(int layoutResId, List<OrgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgBean item) {
        // Every bind sets all five views, so a reused row never keeps another store's values.
        holder.setText(R.id.tv_store_name,item.orgname);
        holder.setText(R.id.tv_store_business,item.serviceitem);

        holder.setText(R.id.tv_credit_score,item.creditscore);

        //图片显示
        holder.setImageResource(R.id.image_collect,item.isCollect?R.drawable.collect_red_on:R.drawable.collect_red_default);

        // The photo is set only when storeappearance is present. Otherwise image_store_photo is
        // cleared.
        if (item.storeappearance!=null){
            // The conversion runs each time the row is bound, with no caching in this adapter.
            holder.setImageBitmap(R.id.image_store_photo, SSUtil.base64ToBitmap(item.storeappearance));
        } else {
            holder.setImageBitmap(R.id.image_store_photo, null);
        }
    }


}
