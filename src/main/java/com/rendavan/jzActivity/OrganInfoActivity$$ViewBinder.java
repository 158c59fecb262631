/*
 * Copies OrganInfoActivity's two radio buttons, radio group and view pager from the layout into
 * the activity's fields, and sends back-button clicks to onViewClicked. bind must run before the
 * activity uses those fields. unbind nulls them again.
 */
package com.rendavan.jzActivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class OrganInfoActivity$$ViewBinder<T extends OrganInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView checks
    // that the view fits the field's type.
    target.rb0 = (RadioButton) finder.castView(finder.<View>findRequiredView(source, R.id.rb0, "field 'rb0'"), R.id.rb0, "field 'rb0'");
    target.rb1 = (RadioButton) finder.castView(finder.<View>findRequiredView(source, R.id.rb1, "field 'rb1'"), R.id.rb1, "field 'rb1'");
    target.radioGroup = (RadioGroup) finder.castView(finder.<View>findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
    target.viewPager = (ViewPager) finder.castView(finder.<View>findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    view = finder.<View>findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the back button keeps its listener.
    target.rb0 = null;
    target.rb1 = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
