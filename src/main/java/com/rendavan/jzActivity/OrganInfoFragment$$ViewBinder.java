/*
 * Finds the search field, search button, pull-to-refresh layout and list of OrganInfoFragment in
 * its inflated view and stores them in the fragment's fields, then nulls them on unbind. Every
 * lookup is required, so a layout missing any of these ids fails at bind time rather than later
 * through a null field.
 */
package com.rendavan.jzActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class OrganInfoFragment$$ViewBinder<T extends OrganInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.searchView = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
    target.searchBtn = (Button) finder.castView(finder.<View>findRequiredView(source, R.id.search_btn, "field 'searchBtn'"), R.id.search_btn, "field 'searchBtn'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in onDestroyView; these fields stay null until the next bind.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchView = null;
    target.searchBtn = null;
  }
}
