/*
 * Backs one page of a paged grid of service items, showing the slice of the shared listData that
 * belongs to page mIndex with up to mPagerSize items. getView turns a position on the page into an
 * absolute index and fills in the name and icon. The icon comes from a drawable whose field name
 * matches itemCode. A tap checks the login and verification flags stored through SPUtils. It then
 * opens the appointment screen, the identity screen or the login screen.
 */
package com.rendavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.sdses.jz.android.R;
import com.rendavan.bean.HomePageInfoBean;
import com.rendavan.jzActivity.IdentityActivity;
import com.rendavan.jzActivity.Login2Activity;
import com.rendavan.jzActivity.appointment.AppointmentDetailActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * The full item list shared by all pages. Each page's adapter only reads its own slice.
     */
    private ArrayList<HomePageInfoBean.ServiceItemBean> listData;
    private LayoutInflater inflater;
    private int mIndex;
    private int mPagerSize;

    public MyGridViewAdapter(Context context, ArrayList<HomePageInfoBean.ServiceItemBean> listData, int mIndex, int mPagerSize) {
        this.context = context;
        this.listData = listData;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Example with 10 items and a page size of 8: page 0 has 10 > 8, so 8 items; page 1 has 10
        // > 16 false, so 10 - 8 = 2. With 16 items, page 1 gives 16 - 8 = 8.
        return listData.size() > (mIndex + 1) * mPagerSize ? mPagerSize : listData.size() - mIndex * mPagerSize;
    }

    @Override
    public Object getItem(int i) {
        // Adds the page offset to turn a page position into a list index. getItemId uses the same
        // formula, so ids stay distinct across pages.
        return this.listData.get(i + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int i) {
        return i + mIndex * mPagerSize;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates its views and caches them in a ViewHolder tag. A reused row reads
        // them back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.proName = (TextView) view.findViewById(R.id.proName);
            holder.imgUrl = (ImageView) view.findViewById(R.id.imgUrl);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 根据position获取分类的实体
        int index = i + mIndex * mPagerSize;
        final HomePageInfoBean.ServiceItemBean item = listData.get(index);
        holder.proName.setText(item.itemDesc);
        //drawable文件夹获取图片
        Field[] fields = R.drawable.class.getDeclaredFields();
        // A resourceId of 0 means no drawable field matched itemCode.
        int resourceId = 0;
        String packageName = context.getPackageName();
        // When itemCode is null the icon is left untouched, so a reused view keeps the icon of the
        // item it last showed.
        if (item.itemCode != null) {
            for (Field field : fields) {
                // The reflective scan checks that a drawable named itemCode exists before
                // getIdentifier resolves its id.
                if (field.getName().equals(item.itemCode)) {
                    resourceId = context.getResources().getIdentifier(field.getName(), "drawable", packageName);
                    break;
                }
            }
            if (resourceId != 0) {
                Drawable drawable = ContextCompat.getDrawable(context, resourceId);
                holder.imgUrl.setImageDrawable(drawable);
            } else {
                // Codes without a matching drawable fall back to the myshhl icon.
                holder.imgUrl.setImageDrawable(context.getDrawable(R.drawable.myshhl));
            }
        }
        // A new listener is set on every bind so the tap acts on the item now shown in this view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "islogin" is checked first. "isVerified" defaults to false and is only checked
                // for logged-in users.
                if (SPUtils.getInstance().getBoolean("islogin")) {
                    if (SPUtils.getInstance().getBoolean("isVerified",false)){
                        Intent intent = new Intent(context, AppointmentDetailActivity.class);
                        // Sends the whole service list, not just this page, plus this item's
                        // description as itemname. The remaining extras are empty strings.
                        intent.putParcelableArrayListExtra("serviceList",listData);
                        intent.putExtra("flag", "add");
                        intent.putExtra("grade", "");
                        intent.putExtra("Orgid", "");
                        intent.putExtra("userid", "");
                        intent.putExtra("SPhone", "");
                        intent.putExtra("itemname", item.itemDesc);
                        intent.putExtra("orgname", "");
                        intent.putExtra("itemcode", "");
                        intent.putExtra("itemcode", "");
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "请先实名认证~", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, IdentityActivity.class);
                        context.startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "请先登录~", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, Login2Activity.class);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;
    }
}
