package com.rendavan.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.OrganSummaryBean;

import java.util.List;

/**
 * Shows level checkboxes. Toggles are reported through CheckBoxChangeListener, not stored back
 * into the item here.
 */
public class AuntLevelAdapter extends BaseQuickAdapter<OrganSummaryBean.ItemListBean.LevelArrayBean, BaseViewHolder> {
    public AuntLevelAdapter(int layoutResId, List<OrganSummaryBean.ItemListBean.LevelArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrganSummaryBean.ItemListBean.LevelArrayBean item) {
        helper.setText(R.id.check_aunt_level, item.levelname);
        // A click listener is used instead of a checked-change listener, so the setChecked call
        // below never fires onChange. A listener must be set before any click.
        helper.getView(R.id.check_aunt_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after rows move.
                mCheckBoxChangeListener.onChange(((CheckBox) v).isChecked(), helper.getLayoutPosition());
            }
        });
        helper.setChecked(R.id.check_aunt_level, item.isCheck);
    }


    public interface CheckBoxChangeListener {
        /**
         * id receives the row's layout position.
         */
        void onChange(boolean ischecked, int id);
    }

    public void setCheckBoxChangeListener(CheckBoxChangeListener mCheckBoxChangeListener) {
        this.mCheckBoxChangeListener = mCheckBoxChangeListener;
    }

    private CheckBoxChangeListener mCheckBoxChangeListener;
}
