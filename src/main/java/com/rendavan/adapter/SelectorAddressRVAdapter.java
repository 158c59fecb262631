/*
 * Shows an address picker with three row kinds, each with its own layout, chosen by the item's
 * type: 1 is a header, 2 the current-location row and 3 an ordinary address. Every kind writes
 * into a view with id text. Only the location row changes its content, and it does so by the
 * isSuccess flag.
 */
package com.rendavan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.AddressBean;
import com.rendavan.toolss.SpanUtils;
import com.rendavan.toolss.UtilVer;

import java.util.List;

public class SelectorAddressRVAdapter extends BaseMultiItemQuickAdapter<AddressBean, BaseViewHolder> {
    public SelectorAddressRVAdapter(List<AddressBean> data) {
        super(data);
        // Each item's type must be one of the three keys registered here, or the base adapter has
        // no layout to inflate for it.
        addItemType(3, R.layout.item_selector_address);
        addItemType(1, R.layout.item_selector_address_head);
        addItemType(2, R.layout.item_selector_address_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // type 2 is the current-location row
        if (item.type == 2) {
            // isSuccess 1 shows a location icon, a 20-unit space and then the name. isSuccess -1
            // shows the name, the space and then a refresh icon.
            if (item.isSuccess == 1) {
                SpanUtils spanUtils = new SpanUtils().appendImage(R.drawable.ic_address_location).appendSpace(20).append(item.name);
                helper.setText(R.id.text, spanUtils.create());
            } else if (item.isSuccess == -1) {
                SpanUtils spanUtils = new SpanUtils().append(item.name).appendSpace(20).appendImage(R.drawable.ic_shuaxin);
                helper.setText(R.id.text, spanUtils.create());
            } else {
                // For any other isSuccess value, an empty name only raises a network toast and
                // leaves the text the recycled view last held. A non-empty name is shown trimmed.
                if (TextUtils.isEmpty(item.name)) {
                    UtilVer.showToast("请检查网络连接！");
                } else {
                    helper.setText(R.id.text, item.name.trim());
                }
            }
        } else {
            // Header and address rows show the trimmed name.
            helper.setText(R.id.text, item.name.trim());
        }
    }
}
