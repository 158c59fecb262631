package com.rendavan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.AuntBean;
import com.rendavan.toolss.SSUtil;

import java.util.List;

/**
 * Lists an aunt's certificates as text plus an optional Base64 image.
 */
public class CertificationAdapter extends BaseQuickAdapter<AuntBean.CertBean, BaseViewHolder> {


    public CertificationAdapter(int layoutResId, List<AuntBean.CertBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntBean.CertBean item) {
        if (TextUtils.isEmpty(item.certificateTime)) {
            helper.setText(R.id.tv_certification, item.certificateName);
        } else {
            // The time is put directly in front of the name with no separator.
            helper.setText(R.id.tv_certification, item.certificateTime + item.certificateName);
        }
        // The image is set when picture data exists and cleared otherwise.
        if (!TextUtils.isEmpty(item.certificatePic))
            helper.setImageBitmap(R.id.image_certification, SSUtil.base64ToBitmap(item.certificatePic));
        else
            helper.setImageBitmap(R.id.image_certification, null);

    }

}
