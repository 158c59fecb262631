/*
 * Attaches FragmentLive's recyclerView and refreshLayout fields to the views with the _live ids
 * during ButterKnife.bind, and nulls both fields on unbind.
 */
package com.rendavan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class FragmentLive$$ViewBinder<T extends FragmentLive> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView throws, naming the field string passed here. castView
    // then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.recycler_view_live, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view_live, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout_live, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout_live, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
