/*
 * Connects UserMainActivity's layout to its fields and its click handler. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on target. It then
 * attaches a debounced click listener to eight views, and all eight forward to the single
 * target.onViewClicked(View). Because every click reaches one method along with the clicked view,
 * the activity tells the buttons apart by view id. unbind clears the nine view fields but leaves
 * the listeners on the views.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class UserMainActivity$$ViewBinder<T extends com.rendavan.jzActivity.UserMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with its description string when the id is absent from source. A layout
   * missing any of these views therefore stops binding at that lookup instead of leaving a null
   * field. The description is used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_guide_content, "field 'mBanner'");
    // castView converts the found View to the field's declared type, here the banner widget, and
    // fails with the same description if the view is of another class.
    target.mBanner = finder.castView(view, R.id.banner_guide_content, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv0, "field 'tv0'");
    target.tv0 = finder.castView(view, R.id.tv0, "field 'tv0'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.main_address, "field 'mainAddress'");
    target.mainAddress = finder.castView(view, R.id.main_address, "field 'mainAddress'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.address_image, "field 'addressImage'");
    target.addressImage = finder.castView(view, R.id.address_image, "field 'addressImage'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'");
    target.addressDetail = finder.castView(view, R.id.address_detail, "field 'addressDetail'");
    // From here only click handlers are bound: the view variable is reused and no field keeps
    // these views. The debouncing listener suppresses a second click that arrives before the first
    // is processed, so a quick double tap does not start the target screen twice.
    view = finder.findRequiredView(source, R.id.main_center, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_znzx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_smrz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_znch, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_jsz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ll_cs and user_shcs are wired to the same handler, where they fall into one shared switch
    // branch.
    view = finder.findRequiredView(source, R.id.ll_cs, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_shcs, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, so the activity stops holding the views. The click
   * listeners set in bind stay on the views and still point at target.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.recyclerView = null;
    target.mainAddress = null;
    target.refreshLayout = null;
    target.addressImage = null;
    target.addressDetail = null;
  }
}
