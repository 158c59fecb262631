/*
 * Binds home-page organization entries to store rows that show a name, services, credit score and
 * a photo built from storeappearance by SSUtil.base64ToBitmap.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.HomePageInfoBean;
import com.rendavan.toolss.SSUtil;

import java.util.List;

public class IntegrityStoreAdapter extends BaseQuickAdapter<HomePageInfoBean.InitOrgBean, BaseViewHolder> {
    public IntegrityStoreAdapter(int layoutResId, List<HomePageInfoBean.InitOrgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageInfoBean.InitOrgBean item) {
        // Binds the same row fields as HouseKeepingAdapter, minus the collect icon.
        holder.setText(R.id.tv_store_name,item.orgname);
        holder.setText(R.id.tv_store_business,item.serviceitem);

        holder.setText(R.id.tv_credit_score,item.creditscore);

        // With no storeappearance, image_store_photo is cleared.
        if (item.storeappearance!=null){
            holder.setImageBitmap(R.id.image_store_photo, SSUtil.base64ToBitmap(item.storeappearance));
        } else {
            holder.setImageBitmap(R.id.image_store_photo, null);
        }
    }
}
