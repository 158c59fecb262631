package com.rendavan.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.BrowserBean;
import com.rendavan.toolss.SSUtil;

import java.util.List;

/**
 * Lists browsing history for both aunts and stores. The checkbox is used for selection in edit
 * mode.
 */
public class BrowserAdapter extends BaseQuickAdapter<BrowserBean.MessageBean.BrowserInfoBean, BaseViewHolder> {
    public interface OnItemCheckChangeListener {
        void onItemCheckChange(int position, boolean is);

    }

    private OnItemCheckChangeListener listener;
    private boolean editMode = false;

    public BrowserAdapter(int layoutResId, List<BrowserBean.MessageBean.BrowserInfoBean> data, OnItemCheckChangeListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BrowserBean.MessageBean.BrowserInfoBean item) {
        helper.setText(R.id.tv_name, item.browsename);
        // typeid "01" is an aunt entry and reads the aunt fields. Any other value reads the store
        // fields. typeid must not be null.
        if (item.typeid.equals("01")) {
            helper.setText(R.id.tv_credit_score, item.creditscoreAunt == null ? "" : item.creditscoreAunt);
            helper.setText(R.id.tv_business, item.itemDesc == null ? "" : item.itemDesc);
            // The photo is Base64 text decoded on every bind. A null photo clears the image.
            helper.setImageBitmap(R.id.image_photo, item.photo == null ? null : SSUtil.base64ToBitmap(item.photo));
        } else {
            helper.setText(R.id.tv_credit_score, item.creditscore == null ? "" : item.creditscore);
            helper.setText(R.id.tv_business, item.serviceitem == null ? "" : item.serviceitem);
            helper.setImageBitmap(R.id.image_photo, item.storeappearance == null ? null : SSUtil.base64ToBitmap(item.storeappearance));
        }


        if (editMode) {
            // setGone shows the checkbox when its flag is true, so it is visible only in edit
            // mode.
            helper.setGone(R.id.item_checkbox, true);
        } else {
            helper.setGone(R.id.item_checkbox, false);

        }
        helper.setChecked(R.id.item_checkbox, item.isCheck);
        helper.setOnCheckedChangeListener(R.id.item_checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the change fires, not at bind time.
                int position = helper.getLayoutPosition();
                Log.d("data_", "adapter_position:" + position);
                listener.onItemCheckChange(position, isChecked);
            }
        });
    }

    /**
     * Affects only rows bound afterwards, so the caller has to refresh the list.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
    }
}
