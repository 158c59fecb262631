/*
 * Binds the organization summary screen's layout views to the activity's fields and connects the
 * back button to the activity's onViewClicked handler. bind finds each required view in the given
 * source by resource id, casts it to the field's type and assigns it. The quoted descriptions name
 * the field or method being bound, so the library's error message can say which binding failed.
 * unbind later clears the fields that bind set.
 */
package com.rendavan.jzActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sdses.jz.android.R;

public class OrganSummaryActivity$$ViewBinder<T extends OrganSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each assignment must follow directly after its own
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.<TextView>castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_phone1, "field 'textPhone1'");
    target.textPhone1 = finder.<TextView>castView(view, R.id.text_phone1, "field 'textPhone1'");
    view = finder.findRequiredView(source, R.id.text_phone2, "field 'textPhone2'");
    target.textPhone2 = finder.<TextView>castView(view, R.id.text_phone2, "field 'textPhone2'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
    target.textAddress = finder.<TextView>castView(view, R.id.text_address, "field 'textAddress'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.<TextView>castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.<BGABanner>castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.text_open, "field 'textOpen'");
    target.textOpen = finder.<TextView>castView(view, R.id.text_open, "field 'textOpen'");
    view = finder.findRequiredView(source, R.id.goList, "field 'goList'");
    target.goList = finder.<Button>castView(view, R.id.goList, "field 'goList'");
    view = finder.findRequiredView(source, R.id.goApply, "field 'goApply'");
    target.goApply = finder.<Button>castView(view, R.id.goApply, "field 'goApply'");
    view = finder.findRequiredView(source, R.id.goExpenses, "field 'goExpenses'");
    target.goExpenses = finder.<Button>castView(view, R.id.goExpenses, "field 'goExpenses'");
    // The back button is looked up only to attach a listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The library's debouncing listener keeps quick repeated taps from calling onViewClicked
    // several times in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls exactly the eleven fields bind assigned, so the activity stops holding its views; the
   * back button's listener stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.textName = null;
    target.textPhone1 = null;
    target.textPhone2 = null;
    target.textAddress = null;
    target.textTitle = null;
    target.refreshLayout = null;
    target.mBanner = null;
    target.textOpen = null;
    target.goList = null;
    target.goApply = null;
    target.goExpenses = null;
  }
}
