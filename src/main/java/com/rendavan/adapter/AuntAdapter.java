package com.rendavan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.bean.RegisterServiceByOrgidBean;

import java.util.List;

/**
 * Lists aunts with their name, credit score, main business, favourite state and photo.
 */
public class AuntAdapter
        extends BaseQuickAdapter<RegisterServiceByOrgidBean.ServiceInfoBean, BaseViewHolder> {

    public AuntAdapter(int layoutResId, List<RegisterServiceByOrgidBean.ServiceInfoBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, RegisterServiceByOrgidBean.ServiceInfoBean bean) {


        helper.setText(R.id.tv_aunt_name, bean.idname);
        helper.setText(R.id.tv_credit_score, bean.creditscore);
        helper.setText(R.id.tv_main_business, bean.item);

        // Picks the filled or empty heart according to isCollect.
        helper.setImageResource(R.id.image_collect, bean.isCollect ? R.drawable.collect_red_on : R.drawable.collect_red_default);

        // The application context ties the request to the app's lifetime rather than to a screen.
        // The bitmap is loaded into the row's image view, which replaces any earlier request on that view.
        Glide.with(MyApp.getContext())
                .load(bean.photo)
                .asBitmap()
                .centerCrop()//设置图片显示形式
                .placeholder(R.drawable.ic_error) //设置图片在请求和加载时的显示资源
                .error(R.drawable.ic_error)//设置图片为load失败时的显示的资源
                .into((ImageView) helper.getView(com.xc.autolayout.R.id.image));

    }

}
