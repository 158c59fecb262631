/*
 * Hosts a two-page ViewPager, an organization list fragment and a web view fragment, and keeps it
 * in step with a two-button radio group. Swiping checks the matching button, and checking a button
 * scrolls to the matching page, so each listener drives the other. ButterKnife.bind must fill the
 * view fields before the adapter and listeners are set on them.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrganInfoActivity extends BaseActivity {


    RadioButton rb0;
    RadioButton rb1;
    RadioGroup radioGroup;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_info);
        ButterKnife.bind(this);

        // The order of this list fixes the page indices: 0 is the organization list and 1 is the
        // web view. It is final so the anonymous adapter can capture it.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrganInfoFragment());
        fragments.add(new WebViewFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave the group unchanged. The check fires
                // onCheckedChanged, which asks the pager for the page it already shows, and that
                // does not select the page again, so the loop stops.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.rb0);
                        break;
                    case 1:
                        radioGroup.check(R.id.rb1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb0:
                        // After the animated scroll, onPageSelected checks the same button again.
                        // RadioGroup ignores this because that button is already checked.
                        viewPager.setCurrentItem(0, true);
                        break;
                    case R.id.rb1:
                        viewPager.setCurrentItem(1, true);
                        break;
                }
            }
        });


    }


    /**
     * The layout's back button triggers the same action as the system back key.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
