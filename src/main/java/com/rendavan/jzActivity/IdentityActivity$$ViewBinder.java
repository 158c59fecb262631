/*
 * Wires the identity screen's views to IdentityActivity and routes their taps back to it. bind
 * looks up each view by id, stores seven of them in the activity's fields, and gives seven views a
 * debouncing click listener. Back goes to the no-argument onViewClicked, and every other tap goes
 * to onViewClicked(View), which switches on the view id. unbind clears the stored fields.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

public class IdentityActivity$$ViewBinder<T extends IdentityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run before the activity touches any of its view fields, since they stay null until this
   * assigns them.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. findRequiredView throws, quoting the given description, when
    // the layout lacks the id, so bind stops before any later field is set.
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_et, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender_tv' and method 'onViewClicked'");
    target.gender_tv = finder.castView(view, R.id.gender, "field 'gender_tv'");
    // DebouncingOnClickListener drops a quick second tap while the first is still being handled,
    // so a double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.native_et, "field 'nation_tv' and method 'onViewClicked'");
    target.nation_tv = finder.castView(view, R.id.native_et, "field 'nation_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_identity, "field 'photo' and method 'onViewClicked'");
    target.photo = finder.castView(view, R.id.photo_identity, "field 'photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_et, "field 'id_tv'");
    target.id_tv = finder.castView(view, R.id.id_et, "field 'id_tv'");
    view = finder.findRequiredView(source, R.id.job_et, "field 'job_tv' and method 'onViewClicked'");
    target.job_tv = finder.castView(view, R.id.job_et, "field 'job_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.address_et, "field 'address_tv' and method 'onViewClicked'");
    target.address_tv = finder.castView(view, R.id.address_et, "field 'address_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back button has no field. It calls the no-argument onViewClicked, which leaves the
    // screen rather than switching on an id.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // The secret view is click-only and has no stored field.
    view = finder.findRequiredView(source, R.id.secret, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the seven fields are nulled. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.name_tv = null;
    target.gender_tv = null;
    target.nation_tv = null;
    target.photo = null;
    target.id_tv = null;
    target.job_tv = null;
    target.address_tv = null;
  }
}
