/*
 * Renders a chat list where each ChatListBean's item type picks one of four row layouts registered
 * in the constructor, and fills that row from the bean's content. Types 2 and 3 read content as a
 * JSON array of strings. Type 2 turns it into numbered clickable lines that pass the tapped text
 * to the OnClickCallBack. Type 3 turns it into a row of button views that first hand the text to
 * the AdvisoryFragment through setKind and then to the BOnClickCallBack. Both callbacks live in
 * fields set after construction, so a tap is reported only to listeners registered by then.
 */
package com.rendavan.adapter;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.rendavan.fragment.AdvisoryFragment;
import com.rendavan.toolss.SpanUtils;

import java.util.List;

public class ChatListUserAdapter extends BaseMultiItemQuickAdapter<ChatListBean, BaseViewHolder> {
    /**
     * Receives the chosen category text from a type 3 button before the BOnClickCallBack is told.
     */
    AdvisoryFragment fragment;

    public ChatListUserAdapter(List<ChatListBean> data, AdvisoryFragment fragment) {
        super(data);
        this.fragment = fragment;
        // These numbers are the values getItemViewType returns in convert, so a bean's type must
        // be 0 to 3 to match both a layout and a case.
        addItemType(0, R.layout.item_chat_you);
        addItemType(1, R.layout.item_chat_my);
        addItemType(2, R.layout.item_chat_you_list);
        addItemType(3, R.layout.item_chat_you_button_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChatListBean item) {
        switch (helper.getItemViewType()) {
            // received message
            case 0:
                helper.setText(R.id.chat_sms, item.content);
                break;
            // sent message with progress / error state
            case 1:
                helper.setText(R.id.chat_sms, item.content);
                // Exactly one state shows. Success hides both the error icon and the spinner, in
                // progress shows only the spinner, and any other case shows only the error icon.
                // Every branch sets both views because holders are reused across rows.
                if (item.isSuccess) {
                    helper.setGone(R.id.chat_sms_error, false);
                    helper.setGone(R.id.chat_sms_progress, false);
                } else {
                    if (item.isProgress) {
                        helper.setGone(R.id.chat_sms_progress, true);
                        helper.setGone(R.id.chat_sms_error, false);
                    } else {
                        helper.setGone(R.id.chat_sms_progress, false);
                        helper.setGone(R.id.chat_sms_error, true);
                    }
                }
                // Registers the error icon as a child-click target, so a tap reaches the adapter's
                // item-child click listener with the row position.
                helper.addOnClickListener(R.id.chat_sms_error);
                break;
            // list of clickable suggested questions
            case 2:
                Gson gson = new Gson();
                // Content must be a JSON array such as ["a","b"]. Gson maps it to a String array
                // whose length drives both the header text and the loop below.
                final String[] strings = gson.fromJson(item.content, String[].class);
                TextView textView = helper.getView(R.id.chat_sms_list);
                SpanUtils spanUtils = new SpanUtils();
                // An empty array shows only the fallback sentence. Otherwise a header line comes
                // before the numbered entries.
                if (strings.length == 0) {
                    spanUtils.append("对不起，我暂时无法回答这个问题，我会继续努力的。");
                } else {
                    spanUtils.appendLine("请问您咨询的是否是以下问题：");
                }
                for (int i = 0; i < strings.length; i++) {
                    // Copied to a final local so each anonymous span reads the index of its own
                    // entry when tapped.
                    final int index = i;
                    // Entries are numbered from 1, so {"A","B"} becomes "1. A" and "2. B", each
                    // underlined and clickable. The callback gets the original text, not the
                    // numbered label.
                    spanUtils.append((i + 1) + ". " + strings[i]).setClickSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View view) {
                            if (mOnClickCallBack != null) {
                                mOnClickCallBack.onItemClick(strings[index], view);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);

                        }
                    }).setUnderline();
                    // Line breaks go only between entries, so the last entry has no trailing
                    // newline.
                    if (i != strings.length - 1) {
                        spanUtils.appendLine();
                    }
                }
                textView.setText(spanUtils.create());
                // ClickableSpan taps inside a TextView fire only with a LinkMovementMethod set.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            // list of category buttons
            case 3:
                Gson stringgson = new Gson();
                final String[] strings_b = stringgson.fromJson(item.content, String[].class);
                TextView textView_b = helper.getView(R.id.chat_sms_button_list);
                SpanUtils spanUtils_b = new SpanUtils();
                spanUtils_b.append("您好，我是您的智能咨询助手，请问您需要咨询以下哪种问题？");
                FlexboxLayout flexLayout = helper.getView(R.id.chat_layout);
                flexLayout.setFlexDirection(FlexDirection.ROW);
                // Clears buttons left from an earlier row this reused holder showed, so buttons do
                // not pile up.
                flexLayout.removeAllViews();
                for (int i = 0; i < strings_b.length; i++) {
                    TextView textView1 = new TextView(MyApp.getContext());
                    textView1.setBackgroundResource(R.drawable.btn_login);
                    textView1.setId(i);
                    textView1.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorWhite));
                    // ConvertUtils.dp2px turns dp sizes into device pixels, giving 16 dp
                    // horizontal and 5 dp vertical padding.
                    textView1.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(5), ConvertUtils.dp2px(16), ConvertUtils.dp2px(5));
                    FlexboxLayout.LayoutParams layoutParams_fl = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams_fl.setMargins(ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5));
                    textView1.setText(strings_b[i]);
                    flexLayout.addView(textView1, layoutParams_fl);
                    final int index = i;
                    textView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The fragment gets the chosen category before the callback runs, so
                            // the callback sees setKind already applied.
                            fragment.setKind(strings_b[index]);
                            bOnClickCallBack.bonItemClick(strings_b[index], view);

                        }
                    });
                }

                textView_b.setText(spanUtils_b.create());
                textView_b.setMovementMethod(LinkMovementMethod.getInstance());

                break;
        }
    }

    public interface OnClickCallBack {
        void onItemClick(String title, View view);
    }

    /**
     * Null until setOnClickCallBack is called. Type 2 taps check for null and do nothing while it
     * is unset.
     */
    private OnClickCallBack mOnClickCallBack;

    public interface BOnClickCallBack {
        void bonItemClick(String title, View view);
    }

    private BOnClickCallBack bOnClickCallBack;

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.mOnClickCallBack = onClickCallBack;
    }

    public void setBOnClickCallBack(BOnClickCallBack bOnClickCallBack) {
        this.bOnClickCallBack = bOnClickCallBack;
    }
}
