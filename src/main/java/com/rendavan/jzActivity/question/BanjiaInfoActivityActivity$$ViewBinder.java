/*
 * Binds the views of the worker-info screen onto its activity's fields and wires its back button.
 * bind() looks up each view id in the given source and casts it to the field's declared type, then
 * installs one click listener; unbind() clears the same fields afterwards. The activity's onCreate
 * reads these fields right after binding, so bind must run before any of them is touched.
 */
package com.rendavan.jzActivity.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

/**
 * Typed on T so the same binder also serves subclasses of the activity, writing straight into its
 * package-visible fields.
 */
public class BanjiaInfoActivityActivity$$ViewBinder<T extends BanjiaInfoActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up with findRequiredView, which fails with the quoted description if the
    // layout lacks that id. castView then casts the view to the field's type, so a layout whose
    // view type disagrees with the field fails here rather than later in onCreate.
    view = finder.findRequiredView(source, R.id.refresh_layout_banjia, "field 'refreshLayout_banjia'");
    target.refreshLayout_banjia = finder.castView(view, R.id.refresh_layout_banjia, "field 'refreshLayout_banjia'");
    view = finder.findRequiredView(source, R.id.correct_btn_banjia, "field 'correct_btn_banjia'");
    target.correct_btn_banjia = finder.castView(view, R.id.correct_btn_banjia, "field 'correct_btn_banjia'");
    view = finder.findRequiredView(source, R.id.error_btn_banjia, "field 'error_btn_banjia'");
    target.error_btn_banjia = finder.castView(view, R.id.error_btn_banjia, "field 'error_btn_banjia'");
    view = finder.findRequiredView(source, R.id.correct_list_banjia, "field 'correct_list_banjia'");
    target.correct_list_banjia = finder.castView(view, R.id.correct_list_banjia, "field 'correct_list_banjia'");
    view = finder.findRequiredView(source, R.id.error_list_banjia, "field 'error_list_banjia'");
    target.error_list_banjia = finder.castView(view, R.id.error_list_banjia, "field 'error_list_banjia'");
    view = finder.findRequiredView(source, R.id.tv_info_s0_banjia, "field 'tvInfoS0_banjia'");
    target.tvInfoS0_banjia = finder.castView(view, R.id.tv_info_s0_banjia, "field 'tvInfoS0_banjia'");
    view = finder.findRequiredView(source, R.id.tv_info_e0_banjia, "field 'tvInfoE0_banjia'");
    target.tvInfoE0_banjia = finder.castView(view, R.id.tv_info_e0_banjia, "field 'tvInfoE0_banjia'");
    view = finder.findRequiredView(source, R.id.rl_info_0_banjia, "field 'rlInfo0_banjia'");
    target.rlInfo0_banjia = finder.castView(view, R.id.rl_info_0_banjia, "field 'rlInfo0_banjia'");
    view = finder.findRequiredView(source, R.id.tv_info_s1_banjia, "field 'tvInfoS1_banjia'");
    target.tvInfoS1_banjia = finder.castView(view, R.id.tv_info_s1_banjia, "field 'tvInfoS1_banjia'");
    view = finder.findRequiredView(source, R.id.tv_info_e1_banjia, "field 'tvInfoE1_banjia'");
    target.tvInfoE1_banjia = finder.castView(view, R.id.tv_info_e1_banjia, "field 'tvInfoE1_banjia'");
    view = finder.findRequiredView(source, R.id.rl_info_1_banjia, "field 'rlInfo1_banjia'");
    target.rlInfo1_banjia = finder.castView(view, R.id.rl_info_1_banjia, "field 'rlInfo1_banjia'");
    view = finder.findRequiredView(source, R.id.tv_info_s2_banjia, "field 'tvInfoS2_banjia'");
    target.tvInfoS2_banjia = finder.castView(view, R.id.tv_info_s2_banjia, "field 'tvInfoS2_banjia'");
    view = finder.findRequiredView(source, R.id.tv_info_e2_banjia, "field 'tvInfoE2_banjia'");
    target.tvInfoE2_banjia = finder.castView(view, R.id.tv_info_e2_banjia, "field 'tvInfoE2_banjia'");
    view = finder.findRequiredView(source, R.id.rl_info_2_banjia, "field 'rlInfo2_banjia'");
    target.rlInfo2_banjia = finder.castView(view, R.id.rl_info_2_banjia, "field 'rlInfo2_banjia'");
    view = finder.findRequiredView(source, R.id.my_photo, "field 'mpicture'");
    target.mpicture = finder.castView(view, R.id.my_photo, "field 'mpicture'");
    // The back button has no field of its own; the view is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.btn_back_banjia, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls the fields that bind filled so the views are not held through the activity. The click
   * listener on the back button stays on the view, and its captured target is not cleared here.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout_banjia = null;
    target.correct_btn_banjia = null;
    target.error_btn_banjia = null;
    target.correct_list_banjia = null;
    target.error_list_banjia = null;
    target.tvInfoS0_banjia = null;
    target.tvInfoE0_banjia = null;
    target.rlInfo0_banjia = null;
    target.tvInfoS1_banjia = null;
    target.tvInfoE1_banjia = null;
    target.rlInfo1_banjia = null;
    target.tvInfoS2_banjia = null;
    target.tvInfoE2_banjia = null;
    target.rlInfo2_banjia = null;
    target.mpicture = null;
  }
}
