/*
 * Groups four list adapters for sections of a credit report. Each binds a subject and result text,
 * and picks a status icon from marker text in the item. The Society, Law and Resume adapters read
 * the marker from estimate1 and match it with its braces. The Sub adapter reads the marker from
 * estimate and also strips it to show the rest as a description. The outer class has no state and
 * only holds these static nested adapters.
 */
package com.rendavan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.CreditReportBean;

import java.util.List;

public class CreditReportAdapter {


    /**
     * Binds items of the society section of the report body.
     */
    public static class SocietyContentAdapter extends BaseQuickAdapter<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.SocietyBean.ContentBean, BaseViewHolder> {

        public SocietyContentAdapter(int layoutResId, List<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.SocietyBean.ContentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.SocietyBean.ContentBean item) {
            //事件
            helper.setText(R.id.tv_content_1, item.subject);
            //结果
            helper.setText(R.id.tv_content_2, item.estimate==null?"无":item.estimate);

            // Markers are tested in the order right, error, warnning, none, so text holding
            // several takes the first match. For example, "{error}{none}" shows ic_error_2. A null
            // or unmatched estimate1 falls back to ic_right.
            if (item.estimate1!=null){
                if (item.estimate1.contains("{right}")){

                    helper.setImageResource(R.id.image_content,R.drawable.ic_right);

                }else if (item.estimate1.contains("{error}")){

                    helper.setImageResource(R.id.image_content,R.drawable.ic_error_2);
                }else if (item.estimate1.contains("{warnning}")){
                    helper.setImageResource(R.id.image_content,R.drawable.ic_warning);

                }else if (item.estimate1.contains("{none}")){

                    helper.setImageResource(R.id.image_content,R.drawable.ic_normal);
                }else {
                    helper.setImageResource(R.id.image_content,R.drawable.ic_right);

                }
            }else {
                helper.setImageResource(R.id.image_content,R.drawable.ic_right);
            }

        }
    }

    /**
     * 累计失信记录
     */
    public static class LawContentAdapter extends BaseQuickAdapter<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.LawsuitBean.ContentBean, BaseViewHolder> {
        public LawContentAdapter(int layoutResId, List<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.LawsuitBean.ContentBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(final BaseViewHolder helper, CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.LawsuitBean.ContentBean item) {
            //事件
            helper.setText(R.id.tv_content_1, item.subject);
            //结果
            helper.setText(R.id.tv_content_2, item.estimate==null?"无":item.estimate);

            // Uses the same marker order and ic_right fallback as the society adapter.
            if (item.estimate1!=null){
                if (item.estimate1.contains("{right}")){

                    helper.setImageResource(R.id.image_content,R.drawable.ic_right);

                }else if (item.estimate1.contains("{error}")){

                    helper.setImageResource(R.id.image_content,R.drawable.ic_error_2);
                }else if (item.estimate1.contains("{warnning}")){
                    helper.setImageResource(R.id.image_content,R.drawable.ic_warning);

                }else if (item.estimate1.contains("{none}")){

                    helper.setImageResource(R.id.image_content,R.drawable.ic_normal);
                }else {
                    helper.setImageResource(R.id.image_content,R.drawable.ic_right);

                }
            }else {
                helper.setImageResource(R.id.image_content,R.drawable.ic_right);
            }

        }
    }

    /**
     * 失信人履历
     */
    public static class ResumeContentAdapter extends BaseQuickAdapter<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.ResumeBean.ContentBean, BaseViewHolder> {
        public ResumeContentAdapter(int layoutResId, List<CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.ResumeBean.ContentBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(final BaseViewHolder helper, CreditReportBean.MessageBean.CreditReportInfoBean.BodyBean.ResumeBean.ContentBean item) {
            //事件
            helper.setText(R.id.tv_content_1, item.subject);
            //结果
            helper.setText(R.id.tv_content_2, item.result);
            //结果描述
            helper.setText(R.id.tv_content_3, item.estimate);

            // A null estimate1, or one with no known marker, shows ic_right.
            if (item.estimate1 == null) {
                helper.setImageResource(R.id.image_content,R.drawable.ic_right);
                return;
            }

            // Uses the same marker order as the other adapters. The early return above keeps
            // contains from being called on null.
            if (item.estimate1.contains("{right}")){

                helper.setImageResource(R.id.image_content,R.drawable.ic_right);

            }else if (item.estimate1.contains("{error}")){

                helper.setImageResource(R.id.image_content,R.drawable.ic_error_2);
            }else if (item.estimate1.contains("{warnning}")){
                helper.setImageResource(R.id.image_content,R.drawable.ic_warning);

            }else if (item.estimate1.contains("{none}")){

                helper.setImageResource(R.id.image_content,R.drawable.ic_normal);
            }else {
                helper.setImageResource(R.id.image_content,R.drawable.ic_right);
            }
        }
    }

    /**
     * Unlike the other adapters, this one takes the marker from estimate and shows the remaining
     * text as a description.
     */
    public static class SubContentAdapter extends BaseQuickAdapter<CreditReportBean.MessageBean.CreditReportInfoBean.SubstractBean.ContentBean, BaseViewHolder> {

        public SubContentAdapter(int layoutResId, List<CreditReportBean.MessageBean.CreditReportInfoBean.SubstractBean.ContentBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(final BaseViewHolder helper, CreditReportBean.MessageBean.CreditReportInfoBean.SubstractBean.ContentBean item) {
            //事件
            helper.setText(R.id.tv_content_1, item.subject);
            //结果
            helper.setText(R.id.tv_content_2, item.result);

            // A null estimate is shown as "无".
            String estimateDes=item.estimate==null?"无":item.estimate;

            // The first test needs "{right}" with braces. The later tests match the bare words
            // error, warnning and none anywhere in the text.
            if (estimateDes.contains("{right}")) {
                helper.setImageResource(R.id.image_content, R.drawable.ic_right);
                // The description is the text after the first closing brace, so "{right}No record"
                // becomes "No record". With no brace, indexOf gives -1, the start becomes 0 and
                // the whole text is kept.
                helper.setText(R.id.tv_content_3, estimateDes.substring(estimateDes.indexOf("}")+1));
            }else if (estimateDes.contains("error")){
                helper.setImageResource(R.id.image_content, R.drawable.ic_error_2);
                helper.setText(R.id.tv_content_3, estimateDes.substring(estimateDes.indexOf("}")+1));

            }else if (estimateDes.contains("warnning")){
                helper.setImageResource(R.id.image_content, R.drawable.ic_warning);
                helper.setText(R.id.tv_content_3, estimateDes.substring(estimateDes.indexOf("}")+1));


            }else if (estimateDes.contains("none")){
                helper.setImageResource(R.id.image_content, R.drawable.ic_normal);
                helper.setText(R.id.tv_content_3, estimateDes.substring(estimateDes.indexOf("}")+1));

            }else {
                // Text with no marker gets ic_normal and is shown whole. This includes the
                // placeholder used for a null estimate.
                helper.setImageResource(R.id.image_content, R.drawable.ic_normal);
                helper.setText(R.id.tv_content_3, estimateDes);

            }


        }
    }
}
