/*
 * Shows a two-page tabbed screen. onCreateView inflates the layout and binds the tab strip and
 * pager. initTabLayout then pairs two titles with two child fragments, FragmentNews and
 * FragmentLive, in one pager adapter and links the tabs to the pager. Titles and fragments are
 * paired by list index.
 */
package com.rendavan.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;
import com.rendavan.adapter.MyFragmentPagerAdapter;
import com.rendavan.bean.InformationTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页面
 */
public class NewsFragment extends Fragment{
    protected View rootView;
    private List<Fragment> fragmentList;
    /**
     * Written by NewsFragment$$ViewBinder, which is why these fields are package-private.
     */
    TabLayout tab_layout;
    ViewPager view_pager;

    private List<String> titleList;
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
    private List<InformationTitleBean.TitleBean> titleBeanList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =inflater.inflate((R.layout.fragment_educational_admin),container, false);
        ButterKnife.bind(this, rootView);
        // initTabLayout needs the bound views, so it must run after ButterKnife.bind.
        initTabLayout();

        return rootView;
    }

    private void initTabLayout() {
        titleList = new ArrayList<>();
        titleList.add("新闻动态");
        titleList.add("生活常识");

        fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentNews());
        fragmentList.add(new FragmentLive());

         tab_layout.addTab(tab_layout.newTab().setText(titleList.get(0)));
        tab_layout.addTab(tab_layout.newTab().setText(titleList.get(1)));

        // Pages are held by this fragment's child fragment manager.
        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),
                titleList, fragmentList);
        view_pager.setAdapter(mMyFragmentPagerAdapter);
        // setupWithViewPager fills the tabs from the adapter's page titles and keeps tab selection
        // and page selection in step.
        tab_layout.setupWithViewPager(view_pager);
        view_pager.setCurrentItem(0);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        fragmentList.get(0);
                        break;
                    case 1:
                        fragmentList.get(1);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();


    }

}
