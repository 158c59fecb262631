/*
 * Binds the news fragment's list view and swipe-refresh view into its fields by resource id, and
 * clears both fields again on unbind.
 */
package com.rendavan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class FragmentNews$$ViewBinder<T extends FragmentNews> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_news, "field 'recyclerView'"), R.id.recycler_view_news, "field 'recyclerView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout_news, "field 'refreshLayout'"), R.id.refresh_layout_news, "field 'refreshLayout'");
  }

  /**
   * Only the fields are nulled; any use of recyclerView or refreshLayout after this would throw a
   * NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
