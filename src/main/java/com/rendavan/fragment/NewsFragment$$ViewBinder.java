/*
 * Looks up the tab strip and the pager by ID in the inflated layout and writes them into
 * NewsFragment's package-private fields. bind is run by ButterKnife.bind in onCreateView, and
 * unbind clears both references.
 */
package com.rendavan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class NewsFragment$$ViewBinder<T extends com.rendavan.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  @Override
  public void unbind(T target) {
    target.tab_layout = null;
    target.view_pager = null;
  }
}
