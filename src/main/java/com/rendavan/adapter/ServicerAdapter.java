/*
 * Binds each service worker to a row with name, credit score, main business, collect icon and
 * photo. The photo is filled twice. First it is decoded synchronously from photo as base64, then a
 * Glide request loads the same photo value as a bitmap and overwrites the image when ready. The
 * Glide target is kept as a tag on the image view. A later bind of the recycled view can then
 * cancel the earlier request before starting its own, so a slow old load cannot replace the new
 * row's picture.
 */
package com.rendavan.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.bean.UserListBean;
import com.rendavan.toolss.SSUtil;

import java.util.List;

public class ServicerAdapter extends BaseQuickAdapter<UserListBean.MessageBean.UserInfoBean, BaseViewHolder> {
    public ServicerAdapter(int layoutResId, List<UserListBean.MessageBean.UserInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserListBean.MessageBean.UserInfoBean item) {
        helper.setText(R.id.tv_aunt_name, item.idname);
        helper.setText(R.id.tv_credit_score, item.creditscore);
        helper.setText(R.id.tv_main_business, item.itemDesc);

        helper.setImageResource(R.id.image_collect, item.isCollect ? R.drawable.collect_red_on : R.drawable.collect_red_default);

        // A null photo clears the image instead of being decoded.
        Bitmap bitmap = item.photo == null ? null : SSUtil.base64ToBitmap(item.photo);
        helper.setImageBitmap(R.id.image, bitmap);
        // The tag is keyed by the view id, so this slot holds only the pending request.
        Object pending = helper.getView(R.id.image).getTag(R.id.image);
        if (pending instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) pending);
        }
        // The target is a SimpleTarget rather than the ImageView, so Glide does not tie it to the
        // view. Storing it in the tag is what lets the next bind clear it. The placeholder and the
        // error image are the same drawable.
        helper.getView(R.id.image).setTag(R.id.image, Glide.with(MyApp.getContext()).load(item.photo).asBitmap().centerCrop().
                placeholder(R.drawable.ic_error).error(R.drawable.ic_error).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                helper.setImageBitmap(R.id.image, bitmap);
            }
        }));
    }



}
