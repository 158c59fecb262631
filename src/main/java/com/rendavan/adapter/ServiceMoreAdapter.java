/*
 * Shows order service items as check boxes labeled with the item name and checked according to
 * isCheck. Taps are reported through the listener set with setCheckBoxChangeListener. The adapter
 * never writes isCheck, so the owner must store each change, or the next bind puts the old state
 * back.
 */
package com.rendavan.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.OrderInfoBean;

import java.util.List;

public class ServiceMoreAdapter extends BaseQuickAdapter<OrderInfoBean.ItemListBean, BaseViewHolder> {

    public ServiceMoreAdapter(int layoutResId, List<OrderInfoBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderInfoBean.ItemListBean item) {
        helper.setText(R.id.item_check, item.itemname);

        // A click listener is used instead of a checked-change listener, so the setChecked call
        // during binding reports nothing. By the time onClick runs the box has already toggled, so
        // isChecked() returns the new state.
        helper.getView(R.id.item_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBoxChangeListener.onChange(((CheckBox) v).isChecked(), helper.getLayoutPosition());
            }
        });
        helper.setChecked(R.id.item_check, item.isCheck);
    }

    /**
     * Must be set before the first tap reaches a row, because the click handler calls it without
     * checking.
     */
    private CheckBoxChangeListener mCheckBoxChangeListener;

    public void setCheckBoxChangeListener(CheckBoxChangeListener checkBoxChangeListener) {
        this.mCheckBoxChangeListener = checkBoxChangeListener;
    }

    public interface CheckBoxChangeListener {
        public void onChange(boolean isCheck, int position);
    }
}
