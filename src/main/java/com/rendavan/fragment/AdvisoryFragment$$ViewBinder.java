/*
 * Connects AdvisoryFragment's recyclerView, editText and btn fields to the views in the inflated
 * layout when ButterKnife.bind runs, and clears the same three fields on unbind.
 */
package com.rendavan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class AdvisoryFragment$$ViewBinder<T extends AdvisoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted field name only feeds
    // that error message. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.editText = null;
    target.btn = null;
  }
}
