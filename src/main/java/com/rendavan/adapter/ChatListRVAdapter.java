package com.rendavan.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.bean.ChatListBean;
import com.rendavan.jzActivity.IntelligentConsultationActivity;
import com.rendavan.toolss.SpanUtils;

import java.util.List;

/**
 * Chat list with four row types. Types 2 and 3 carry a JSON string array in content.
 */
public class ChatListRVAdapter extends BaseMultiItemQuickAdapter<ChatListBean, BaseViewHolder> {

    private OnClickCallBack mOnClickCallBack;
    private BOnClickCallBack bOnClickCallBack;


    Activity activity;

    /**
     * Type 3 rows cast this activity to IntelligentConsultationActivity, so any other activity
     * makes their button clicks throw.
     */
    public ChatListRVAdapter(List<ChatListBean> data, Activity mActivity) {
        super(data);
        activity = mActivity;
        // Each ChatListBean must report one of these four type values, which select its layout.
        addItemType(0, R.layout.item_chat_you);
        addItemType(1, R.layout.item_chat_my);
        addItemType(2, R.layout.item_chat_you_list);
        addItemType(3, R.layout.item_chat_you_button_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // 对方消息
                helper.setText(R.id.chat_sms, item.content);
                break;
            case 1:
                // 自己发送的消息，显示发送状态
                helper.setText(R.id.chat_sms, item.content);
                // Success wins over progress. When neither is set, the error mark is shown and can
                // be clicked to retry.
                if (item.isSuccess) {
                    helper.setGone(R.id.chat_sms_error, false);
                    helper.setGone(R.id.chat_sms_progress, false);
                } else if (item.isProgress) {
                    helper.setGone(R.id.chat_sms_progress, true);
                    helper.setGone(R.id.chat_sms_error, false);
                } else {
                    helper.setGone(R.id.chat_sms_progress, false);
                    helper.setGone(R.id.chat_sms_error, true);
                }
                helper.addOnClickListener(R.id.chat_sms_error);
                break;
            case 2:
                // 可点击的问题列表
                final String[] strings = new Gson().fromJson(item.content, String[].class);
                TextView textView = helper.getView(R.id.chat_sms_list);
                SpanUtils spanUtils = new SpanUtils();

                // An empty array shows an apology and no links. Otherwise a heading line comes
                // first.
                if (strings.length == 0) {
                    spanUtils.append("对不起，我暂时无法回答这个问题，我会继续努力的。");
                } else {
                    spanUtils.appendLine("请问您咨询的是否是以下问题：");
                }
                for (int i = 0; i < strings.length; i++) {
                    // This copy holds each link's own index for its click handler.
                    final int position = i;
                    spanUtils.append((i + 1) + ". " + strings[i])
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (mOnClickCallBack != null)
                                        mOnClickCallBack.onItemClick(strings[position], widget);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                }
                            }).setUnderline();
                    // Adds no line break after the last entry, so the text has no trailing blank
                    // line.
                    if (i != strings.length - 1)
                        spanUtils.appendLine();
                }
                textView.setText(spanUtils.create());
                // ClickableSpan only receives taps when this movement method is set.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 3:
                // 问题分类按钮列表
                final String[] button = new Gson().fromJson(item.content, String[].class);
                final TextView textbuttonList = helper.getView(R.id.chat_sms_button_list);
                SpanUtils spanButton = new SpanUtils();
                spanButton.append("您好，我是您的智能咨询助手，请问您需要咨询以下哪种问题？");
                FlexboxLayout flexboxLayout = helper.getView(R.id.chat_layout);
                flexboxLayout.setFlexDirection(FlexDirection.ROW);
                // Rows are recycled, so buttons from an earlier bind must be removed first or they
                // pile up.
                flexboxLayout.removeAllViews();
                for (int i = 0; i < button.length; i++) {
                    final int position = i;
                    TextView button1 = new TextView(MyApp.getContext());
                    button1.setBackgroundResource(R.drawable.btn_login);

                    // Ids run from 0 to n-1 in array order.
                    button1.setId(i);
                    button1.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorWhite));
                    button1.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(5), ConvertUtils.dp2px(16), ConvertUtils.dp2px(5));

                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5));
                    //进行按钮内容设置，设置点击事件
                    button1.setText(button[i]);

                    flexboxLayout.addView(button1, layoutParams);
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((IntelligentConsultationActivity) activity).setKind(button[position]);
                            // Records the chosen kind on the activity first, then reports the
                            // click. A BOnClickCallBack must be set before a button is tapped.
                            bOnClickCallBack.bonItemClick(button[position], v);
                        }
                    });
                }
                textbuttonList.setText(spanButton.create());
                textbuttonList.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }

    }

    public void setOnClickCallBack(OnClickCallBack mOnClickCallBack) {
        this.mOnClickCallBack = mOnClickCallBack;
    }

    public void setBOnClickCallBack(BOnClickCallBack bOnClickCallBack) {
        this.bOnClickCallBack = bOnClickCallBack;
    }


    public interface OnClickCallBack {
        void onItemClick(String v, View view);
    }

    public interface BOnClickCallBack {
        void bonItemClick(String v, View view);
    }

}
