/*
 * Binds the home fragment's views into its fields by resource id and routes clicks on four views
 * to the fragment's single click(View) method. Each view is looked up in the source and cast to
 * the field's type, and a missing id or wrong type throws an exception naming the field. unbind
 * nulls the fields but leaves the click listeners set on the views.
 */
package com.rendavan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run in order, so the first missing id aborts bind and leaves every later field
    // unset.
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.mBanner = finder.castView((View) finder.findRequiredView(source, R.id.banner_guide_content, "field 'mBanner'"), R.id.banner_guide_content, "field 'mBanner'");
    // Reused for each view that also needs a listener, because the listener goes on the looked-up
    // View, not on the cast field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.main_address, "field 'mainAddress' and method 'click'");
    target.mainAddress = finder.castView(view, R.id.main_address, "field 'mainAddress'");
    // DebouncingOnClickListener ignores a further click that lands before the current one has been
    // handled, so rapid taps reach click once; p0 is the tapped view, which lets one handler serve
    // all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvStoreNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_store_num_show, "field 'tvStoreNum'"), R.id.tv_store_num_show, "field 'tvStoreNum'");
    target.tvWaitersNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_waiters_num_show, "field 'tvWaitersNum'"), R.id.tv_waiters_num_show, "field 'tvWaitersNum'");
    // Same pattern as main_address: the search button gets both a field and a click listener.
    view = (View) finder.findRequiredView(source, R.id.search_title_btn, "field 'tvSearch' and method 'click'");
    target.tvSearch = finder.castView(view, R.id.search_title_btn, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.editSearchOrgan = finder.castView((View) finder.findRequiredView(source, R.id.search_organ_title, "field 'editSearchOrgan'"), R.id.search_organ_title, "field 'editSearchOrgan'");
    target.recyclerIntegrityStore = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_integrity_store, "field 'recyclerIntegrityStore'"), R.id.recycler_view_integrity_store, "field 'recyclerIntegrityStore'");
    target.recyclerService = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_integrity_store_servicer, "field 'recyclerService'"), R.id.recycler_view_integrity_store_servicer, "field 'recyclerService'");
    target.linearLayout = finder.castView((View) finder.findRequiredView(source, R.id.upper, "field 'linearLayout'"), R.id.upper, "field 'linearLayout'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.points = finder.castView((View) finder.findRequiredView(source, R.id.points, "field 'points'"), R.id.points, "field 'points'");
    target.offerimg = finder.castView((View) finder.findRequiredView(source, R.id.myoffer, "field 'offerimg'"), R.id.myoffer, "field 'offerimg'");
    // image_location and tv_data_report get only a click listener and no field, so the fragment
    // can reach them only through the View passed to click.
    view = (View) finder.findRequiredView(source, R.id.image_location, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_data_report, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, in the same order; the four listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.mBanner = null;
    target.mainAddress = null;
    target.tvStoreNum = null;
    target.tvWaitersNum = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.editSearchOrgan = null;
    target.recyclerIntegrityStore = null;
    target.recyclerService = null;
    target.linearLayout = null;
    target.viewPager = null;
    target.points = null;
    target.offerimg = null;
  }
}
