/*
 * Binds the aunt detail activity's views and click handlers. bind looks up each view id in the
 * given source through the finder, casts the view to the field's type and stores it on the target.
 * For the seven clickable ids it also installs a debouncing listener that forwards to
 * target.click. unbind nulls the same 21 fields and leaves the listeners on the views. bind must
 * run after the layout is in place, because findRequiredView fails on an id the source does not
 * contain. The quoted strings only name the field or method in that failure message.
 */
package com.rendavan.jzActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sdses.jz.android.R;

/**
 * Generic over T so the binder also serves subclasses of the activity. Every field it writes is
 * package-private in AuntDetailActivity, so it has to stay in the same package.
 */
public class AuntDetailActivity$$ViewBinder<T extends AuntDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local, view, holds each looked-up view in turn. Each listener has to be attached to the
   * view just found, before view is reassigned to the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.<TextView>castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tv_store_distance, "field 'tvStoreDistance'");
    target.tvStoreDistance = finder.<TextView>castView(view, R.id.tv_store_distance, "field 'tvStoreDistance'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The RecyclerView field is looked up by the id tv_certificate. castView checks that the found
    // view really is a RecyclerView, so the layout must give the list that id.
    view = finder.findRequiredView(source, R.id.tv_certificate, "field 'certificate_recyclerView'");
    target.certificate_recyclerView = finder.<RecyclerView>castView(view, R.id.tv_certificate, "field 'certificate_recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_basic_one, "field 'tvBasicOne'");
    target.tvBasicOne = finder.<TextView>castView(view, R.id.tv_basic_one, "field 'tvBasicOne'");
    view = finder.findRequiredView(source, R.id.tv_basic_two, "field 'tvBasicTwo'");
    target.tvBasicTwo = finder.<TextView>castView(view, R.id.tv_basic_two, "field 'tvBasicTwo'");
    view = finder.findRequiredView(source, R.id.tv_basic_three, "field 'tvBasicThree'");
    target.tvBasicThree = finder.<TextView>castView(view, R.id.tv_basic_three, "field 'tvBasicThree'");
    view = finder.findRequiredView(source, R.id.tv_basic_four, "field 'tvBasicFour'");
    target.tvBasicFour = finder.<TextView>castView(view, R.id.tv_basic_four, "field 'tvBasicFour'");
    view = finder.findRequiredView(source, R.id.tv_basic_five, "field 'tvBasicFive'");
    target.tvBasicFive = finder.<TextView>castView(view, R.id.tv_basic_five, "field 'tvBasicFive'");
    view = finder.findRequiredView(source, R.id.tv_basic_six, "field 'tvBasicSix'");
    target.tvBasicSix = finder.<TextView>castView(view, R.id.tv_basic_six, "field 'tvBasicSix'");
    view = finder.findRequiredView(source, R.id.tv_credit_score, "field 'tvCreditScore'");
    target.tvCreditScore = finder.<TextView>castView(view, R.id.tv_credit_score, "field 'tvCreditScore'");
    view = finder.findRequiredView(source, R.id.tv_aunt_name, "field 'tvAuntName'");
    target.tvAuntName = finder.<TextView>castView(view, R.id.tv_aunt_name, "field 'tvAuntName'");
    view = finder.findRequiredView(source, R.id.tv_aunt_one, "field 'tvAuntOne'");
    target.tvAuntOne = finder.<TextView>castView(view, R.id.tv_aunt_one, "field 'tvAuntOne'");
    view = finder.findRequiredView(source, R.id.tv_aunt_two, "field 'tvAuntTwo'");
    target.tvAuntTwo = finder.<TextView>castView(view, R.id.tv_aunt_two, "field 'tvAuntTwo'");
    view = finder.findRequiredView(source, R.id.tv_level_name, "field 'tvLevelName'");
    target.tvLevelName = finder.<TextView>castView(view, R.id.tv_level_name, "field 'tvLevelName'");
    // This id feeds both a field and the click handler, so a single lookup serves both, and the
    // failure text names both.
    view = finder.findRequiredView(source, R.id.image_collection, "field 'imageCollection' and method 'click'");
    target.imageCollection = finder.<ImageView>castView(view, R.id.image_collection, "field 'imageCollection'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener routes to the single click method, which picks its action by switching on
        // the view id.
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'click'");
    target.btnAppointment = finder.<Button>castView(view, R.id.btn_appointment, "field 'btnAppointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_store_photo, "field 'roundedImageView' and method 'click'");
    target.roundedImageView = finder.<RoundedImageView>castView(view, R.id.image_store_photo, "field 'roundedImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'tvExperience'");
    target.tvExperience = finder.<TextView>castView(view, R.id.tv_experience, "field 'tvExperience'");
    view = finder.findRequiredView(source, R.id.tv_recollection, "field 'tvRecollection'");
    target.tvRecollection = finder.<TextView>castView(view, R.id.tv_recollection, "field 'tvRecollection'");
    view = finder.findRequiredView(source, R.id.lin_fenxiang, "field 'fxlinearLayout'");
    target.fxlinearLayout = finder.<LinearLayout>castView(view, R.id.lin_fenxiang, "field 'fxlinearLayout'");
    // Ids that have only a handler and no field are looked up just to attach the listener, and
    // nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_phone, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credit_certificate, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.aunt_fenxiang, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears exactly the set of fields that bind filled. The click listeners stay attached to the
   * views, and a later bind replaces them.
   */
  @Override public void unbind(T target) {
    target.tvStoreAddress = null;
    target.tvStoreDistance = null;
    target.refreshLayout = null;
    target.certificate_recyclerView = null;
    target.tvBasicOne = null;
    target.tvBasicTwo = null;
    target.tvBasicThree = null;
    target.tvBasicFour = null;
    target.tvBasicFive = null;
    target.tvBasicSix = null;
    target.tvCreditScore = null;
    target.tvAuntName = null;
    target.tvAuntOne = null;
    target.tvAuntTwo = null;
    target.tvLevelName = null;
    target.imageCollection = null;
    target.btnAppointment = null;
    target.roundedImageView = null;
    target.tvExperience = null;
    target.tvRecollection = null;
    target.fxlinearLayout = null;
  }
}
