/*
 * Binds offer rows with name, company, item description, the id number passed through
 * SSUtil.hideId, and address. A checkbox shows only while editMode is on. Each user toggle goes to
 * the listener given at construction, with the row's current layout position. Because every bind
 * restores the box from item.isCheck, the listener side has to keep isCheck up to date.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.MyOfferBean;
import com.rendavan.toolss.SSUtil;

import java.util.List;

public class MyOfferAdapter extends BaseQuickAdapter<MyOfferBean.MessageBean.OfferListBean, BaseViewHolder> {

    // 编辑或者取消的标志
    private boolean editMode = false;
    /**
     * Given at construction and called on every checkbox change.
     */
    private OnItemCheckChangeListener listener;

    public MyOfferAdapter(int layoutResId, @Nullable List<MyOfferBean.MessageBean.OfferListBean> data, OnItemCheckChangeListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyOfferBean.MessageBean.OfferListBean item) {
        helper.setText(R.id.offer_name, item.name);
        helper.setText(R.id.offer_company, item.company);
        helper.setText(R.id.offer_project, item.itemdesc);
        helper.setText(R.id.offer_id, SSUtil.hideId(item.idnum));
        helper.setText(R.id.offer_address, item.address);
        // Both branches set visibility, so reused rows follow the current mode.
        if (editMode) {
            helper.setGone(R.id.item_checkbox, true);
        } else {
            helper.setGone(R.id.item_checkbox, false);
        }
        // The box is restored from the item so a reused row does not keep the previous item's
        // tick.
        helper.setChecked(R.id.item_checkbox, item.isCheck);
        helper.setOnCheckedChangeListener(R.id.item_checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box changes rather than at bind time, so it still
                // matches the row after rows shift.
                int position = helper.getLayoutPosition();
                Log.d("data_", "adapter_position:" + position);
                listener.onItemCheckChange(position, isChecked);
            }
        });
    }

    /**
     * Only stores the flag. Rows shown already change only when they are bound again, for example
     * after the caller notifies the adapter that its data changed.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;
    }

    public interface OnItemCheckChangeListener {
        void onItemCheckChange(int position, boolean isCheck);
    }
}
