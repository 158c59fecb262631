/*
 * Pages through a list of views built in advance; each page's key object is the view itself.
 * instantiateItem adds the view to the container and destroyItem removes it.
 */
package com.rendavan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// ViewPager适配器
public class MyViewPagerAdapter extends PagerAdapter {
    private List<View> viewLists;

    public MyViewPagerAdapter(List<View> lists) {
        super();
        viewLists = lists;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1){
        // instantiateItem returns the view itself, so a page matches its key by identity.
        return view == arg1;
    }
}
