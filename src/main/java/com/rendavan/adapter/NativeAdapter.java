/*
 * Binds each NativeBean item by putting its desc into tv_native_name. No click handling or other
 * fields are set here.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.NativeBean;

import java.util.List;

public class NativeAdapter extends BaseQuickAdapter<NativeBean.nativeItemBean,BaseViewHolder> {
    public NativeAdapter(int layoutResId, @Nullable List<NativeBean.nativeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NativeBean.nativeItemBean item) {
        helper.setText(R.id.tv_native_name,item.desc);
    }
}
