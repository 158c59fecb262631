/*
 * Connects MyFragment's layout to the fragment. bind looks up each view by its ID in source and
 * writes five of them into the fragment's package-private fields. It also attaches a click
 * listener to eleven views, sign included, and every listener forwards to the same
 * target.onViewClicked, which tells the views apart by ID. ButterKnife.bind in
 * MyFragment.onCreateView runs bind, so the fields are set before onResume reads them; unbind
 * clears only the five fields.
 */
package com.rendavan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

/**
 * T is bounded by MyFragment so target's fields and onViewClicked can be reached directly, and
 * this class shares MyFragment's package so the package-private fields are visible to it.
 */
public class MyFragment$$ViewBinder<T extends com.rendavan.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is not in the inflated layout, and the quoted text names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.my_name, "field 'name_tv'");
    // castView converts the found View to the declared type of the field, a TextView for name_tv.
    target.name_tv = finder.castView(view, R.id.my_name, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.brower_tx, "field 'brower_tv'");
    target.brower_tv = finder.castView(view, R.id.brower_tx, "field 'brower_tv'");
    view = finder.findRequiredView(source, R.id.collect_tx, "field 'collect_tv'");
    target.collect_tv = finder.castView(view, R.id.collect_tx, "field 'collect_tv'");
    // The sign view is both a field and a click target, so its lookup description names both; the
    // cast on the next line concerns only the field.
    view = finder.findRequiredView(source, R.id.sign, "field 'sign_button' and method 'onViewClicked'");
    target.sign_button = finder.castView(view, R.id.sign, "field 'sign_button'");
    // Each listener is a DebouncingOnClickListener, which filters rapid repeat clicks and passes
    // the rest to doClick. The clicked view is handed on so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_photo, "field 'roundedImageView'");
    target.roundedImageView = finder.castView(view, R.id.my_photo, "field 'roundedImageView'");
    // From here on each view is a click target only, with no field stored, and the local view
    // variable is reused for each lookup.
    view = finder.findRequiredView(source, R.id.browse, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.collect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.appointment_my, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.contract_my, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.order_my, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_my, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_fraction, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.change_count, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.change_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.about, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are set to null here; the click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.name_tv = null;
    target.brower_tv = null;
    target.collect_tv = null;
    target.sign_button = null;
    target.roundedImageView = null;
  }
}
