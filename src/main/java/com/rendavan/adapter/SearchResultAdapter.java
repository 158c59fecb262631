/*
 * Binds each organization search result to a row showing its name, services, credit score, a
 * collect icon and a store photo. Taps on the collect icon go to a listener supplied at
 * construction. The icon follows isCollect and the photo is decoded from the base64
 * storeappearance text. The adapter never changes either, so the listener has to update the item
 * and refresh the row.
 */
package com.rendavan.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.OrgBean;
import com.rendavan.toolss.SSUtil;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<OrgBean, BaseViewHolder> {

    /**
     * Set once in the constructor and called on every collect tap.
     */
    private OnItemCollectClickListener listener;

    public SearchResultAdapter(int layoutResId, List<OrgBean> data, OnItemCollectClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrgBean item) {
        helper.setText(R.id.tv_store_name, item.orgname);
        helper.setText(R.id.tv_store_business, item.serviceitem);
        helper.setText(R.id.tv_credit_score, item.creditscore);

        helper.setImageResource(R.id.image_collect,item.isCollect? R.drawable.collect_red_on : R.drawable.collect_red_default);
        // Without storeappearance the photo view is cleared during this bind.
        if(item.storeappearance!=null) {
            Bitmap bitmap = SSUtil.base64ToBitmap(item.storeappearance);
            helper.setImageBitmap(R.id.image_store_photo, bitmap);
        } else {
            helper.setImageBitmap(R.id.image_store_photo, null);
        }

        // Each bind replaces the previous listener. The position is read when the tap happens, so
        // after insertions or removals the reported index is where the row sits now, not where it
        // was bound.
        helper.setOnClickListener(R.id.image_collect, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemCollectClick(view,helper.getLayoutPosition());
            }
        });
    }

    /**
     * Callback for the collect icon. The position is the holder's layout position at the moment of
     * the tap.
     */
    public interface OnItemCollectClickListener {
        /**
         * 收藏监听
         */
        void onItemCollectClick(View view,int position);
    }
}
