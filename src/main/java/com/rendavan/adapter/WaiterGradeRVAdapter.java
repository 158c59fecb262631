/*
 * Lists grade options as check boxes labeled with desc and checked according to isCheck. Each tap
 * reports the new checked state and the row's layout position through the listener set by
 * setCheckBoxChangeListener. The view id comes from the com.xc.autolayout R class, so the row
 * layout must use that id.
 */
package com.rendavan.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.bean.WaiterGradeBean;
import com.xc.autolayout.R;

import java.util.List;

public class WaiterGradeRVAdapter extends BaseQuickAdapter<WaiterGradeBean.GradeInfoBean, BaseViewHolder> {
    public WaiterGradeRVAdapter(int layoutResId, List<WaiterGradeBean.GradeInfoBean> data) {
        super(layoutResId, data);
    }  @Override
       protected void convert(final BaseViewHolder helper, WaiterGradeBean.GradeInfoBean item) {
        helper.setText(R.id.checkbox,item.desc);
        // setChecked does not fire click listeners, so binding never triggers a callback.
        helper.setChecked(R.id.checkbox,item.isCheck);
        helper.getView(R.id.checkbox).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box has already toggled when onClick runs, so isChecked() gives the
                        // new state. The item's isCheck stays the same unless the listener updates
                        // it, and the next bind reapplies the stored value.
                        mCheckBoxChangeListener.onChange(((CheckBox) v).isChecked(), helper.getLayoutPosition());
                    }
                });
    }  private CheckBoxChangeListener mCheckBoxChangeListener;

    /**
     * Must be set before any tap, because the click handler calls it without a null check.
     */
    public void setCheckBoxChangeListener(CheckBoxChangeListener checkBoxChangeListener) {
        this.mCheckBoxChangeListener = checkBoxChangeListener;
    }

    public interface CheckBoxChangeListener{
        public void onChange(boolean isCheck, int position);
    }


}
