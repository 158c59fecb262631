/*
 * Binds each view field of WaiterInfoActivity to a view in its layout, wires one click handler,
 * and later clears those fields. bind looks up each id through the ButterKnife Finder against
 * source, casts the view to the field's declared type and stores it on target. unbind sets the
 * same fields back to null. The activity calls ButterKnife.bind(this) right after setContentView,
 * so every id used here must exist in the inflated activity_waiter_info layout when that call
 * runs.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

/**
 * The type bound T extends WaiterInfoActivity, so the binder also accepts subclasses of the
 * activity. Fields are assigned directly on target, so they must stay non-private in the activity.
 */
public class WaiterInfoActivity$$ViewBinder<T extends WaiterInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides whether source is an Activity or a View. Each lookup runs in source order. A
   * missing id makes findRequiredView throw with the quoted description in its message, and a type
   * mismatch makes castView throw. In both cases the fields assigned before the failure stay set
   * and the rest stay null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // Reused only for the view that gets the click listener; none of the field bindings need it.
      View view;
      // Every binding follows one pattern: findRequiredView fetches the view, then castView casts
      // it to the type inferred from the field it is assigned to. For example, back is an
      // ImageView, so the R.id.back view must be an ImageView in the layout.
      target.back = finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
      target.myTitle = finder.castView(finder.findRequiredView(source, R.id.mytitle, "field 'myTitle'"), R.id.mytitle, "field 'myTitle'");
      target.correct_btn = finder.castView(finder.findRequiredView(source, R.id.correct_btn, "field 'correct_btn'"), R.id.correct_btn, "field 'correct_btn'");
      target.error_btn = finder.castView(finder.findRequiredView(source, R.id.error_btn, "field 'error_btn'"), R.id.error_btn, "field 'error_btn'");
      target.correct_list = finder.castView(finder.findRequiredView(source, R.id.correct_list, "field 'correct_list'"), R.id.correct_list, "field 'correct_list'");
      target.error_list = finder.castView(finder.findRequiredView(source, R.id.error_list, "field 'error_list'"), R.id.error_list, "field 'error_list'");
      // The S, E and rl triples are a label, a value and the row container. The activity shows or
      // hides the container and writes only into the E view.
      target.tvInfoS0 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s0, "field 'tvInfoS0'"), R.id.tv_info_s0, "field 'tvInfoS0'");
      target.tvInfoE0 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e0, "field 'tvInfoE0'"), R.id.tv_info_e0, "field 'tvInfoE0'");
      target.rlInfo0 = finder.castView(finder.findRequiredView(source, R.id.rl_info_0, "field 'rlInfo0'"), R.id.rl_info_0, "field 'rlInfo0'");
      target.tvInfoS1 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s1, "field 'tvInfoS1'"), R.id.tv_info_s1, "field 'tvInfoS1'");
      target.tvInfoE1 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e1, "field 'tvInfoE1'"), R.id.tv_info_e1, "field 'tvInfoE1'");
      target.rlInfo1 = finder.castView(finder.findRequiredView(source, R.id.rl_info_1, "field 'rlInfo1'"), R.id.rl_info_1, "field 'rlInfo1'");
      target.tvInfoS2 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s2, "field 'tvInfoS2'"), R.id.tv_info_s2, "field 'tvInfoS2'");
      target.tvInfoE2 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e2, "field 'tvInfoE2'"), R.id.tv_info_e2, "field 'tvInfoE2'");
      target.rlInfo2 = finder.castView(finder.findRequiredView(source, R.id.rl_info_2, "field 'rlInfo2'"), R.id.rl_info_2, "field 'rlInfo2'");
      target.tvInfoS3 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s3, "field 'tvInfoS3'"), R.id.tv_info_s3, "field 'tvInfoS3'");
      target.tvInfoE3 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e3, "field 'tvInfoE3'"), R.id.tv_info_e3, "field 'tvInfoE3'");
      target.rlInfo3 = finder.castView(finder.findRequiredView(source, R.id.rl_info_3, "field 'rlInfo3'"), R.id.rl_info_3, "field 'rlInfo3'");
      target.tvInfoZsxj = finder.castView(finder.findRequiredView(source, R.id.tv_info_zsxj, "field 'tvInfoZsxj'"), R.id.tv_info_zsxj, "field 'tvInfoZsxj'");
      // rlInfoZsxj is declared as a LinearLayout, not a RelativeLayout, and castView follows the
      // field's type. So the layout element with this id must be a LinearLayout.
      target.rlInfoZsxj = finder.castView(finder.findRequiredView(source, R.id.rl_info_zsxj, "field 'rlInfoZsxj'"), R.id.rl_info_zsxj, "field 'rlInfoZsxj'");
      target.tvInfoFwxmTitle = finder.castView(finder.findRequiredView(source, R.id.tv_info_fwxm_title, "field 'tvInfoFwxmTitle'"), R.id.tv_info_fwxm_title, "field 'tvInfoFwxmTitle'");
      target.tvInfoFwxm = finder.castView(finder.findRequiredView(source, R.id.tv_info_fwxm, "field 'tvInfoFwxm'"), R.id.tv_info_fwxm, "field 'tvInfoFwxm'");
      target.rlInfoFwxm = finder.castView(finder.findRequiredView(source, R.id.rl_info_fwxm, "field 'rlInfoFwxm'"), R.id.rl_info_fwxm, "field 'rlInfoFwxm'");
      target.tvInfoFwdjTitle = finder.castView(finder.findRequiredView(source, R.id.tv_info_fwdj_title, "field 'tvInfoFwdjTitle'"), R.id.tv_info_fwdj_title, "field 'tvInfoFwdjTitle'");
      target.tvInfoFwdj = finder.castView(finder.findRequiredView(source, R.id.tv_info_fwdj, "field 'tvInfoFwdj'"), R.id.tv_info_fwdj, "field 'tvInfoFwdj'");
      target.rlInfoFwdj = finder.castView(finder.findRequiredView(source, R.id.rl_info_fwdj, "field 'rlInfoFwdj'"), R.id.rl_info_fwdj, "field 'rlInfoFwdj'");
      target.tvInfoS4 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s4, "field 'tvInfoS4'"), R.id.tv_info_s4, "field 'tvInfoS4'");
      target.tvInfoE4 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e4, "field 'tvInfoE4'"), R.id.tv_info_e4, "field 'tvInfoE4'");
      target.rlInfo4 = finder.castView(finder.findRequiredView(source, R.id.rl_info_4, "field 'rlInfo4'"), R.id.rl_info_4, "field 'rlInfo4'");
      target.tvInfoS5 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s5, "field 'tvInfoS5'"), R.id.tv_info_s5, "field 'tvInfoS5'");
      target.tvInfoE5 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e5, "field 'tvInfoE5'"), R.id.tv_info_e5, "field 'tvInfoE5'");
      target.rlInfo5 = finder.castView(finder.findRequiredView(source, R.id.rl_info_5, "field 'rlInfo5'"), R.id.rl_info_5, "field 'rlInfo5'");
      // tvInfoHz and tvInfoPj are bound with no row container. The activity turns them into
      // clickable links and never hides them.
      target.tvInfoHz = finder.castView(finder.findRequiredView(source, R.id.tv_info_hz, "field 'tvInfoHz'"), R.id.tv_info_hz, "field 'tvInfoHz'");
      target.tvInfoPj = finder.castView(finder.findRequiredView(source, R.id.tv_info_pj, "field 'tvInfoPj'"), R.id.tv_info_pj, "field 'tvInfoPj'");
      target.tvInfoS6 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s6, "field 'tvInfoS6'"), R.id.tv_info_s6, "field 'tvInfoS6'");
      target.tvInfoE6 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e6, "field 'tvInfoE6'"), R.id.tv_info_e6, "field 'tvInfoE6'");
      target.rlInfo6 = finder.castView(finder.findRequiredView(source, R.id.rl_info_6, "field 'rlInfo6'"), R.id.rl_info_6, "field 'rlInfo6'");
      target.tvInfoS7 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s7, "field 'tvInfoS7'"), R.id.tv_info_s7, "field 'tvInfoS7'");
      target.tvInfoE7 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e7, "field 'tvInfoE7'"), R.id.tv_info_e7, "field 'tvInfoE7'");
      target.rlInfo7 = finder.castView(finder.findRequiredView(source, R.id.rl_info_7, "field 'rlInfo7'"), R.id.rl_info_7, "field 'rlInfo7'");
      target.tvInfoS8 = finder.castView(finder.findRequiredView(source, R.id.tv_info_s8, "field 'tvInfoS8'"), R.id.tv_info_s8, "field 'tvInfoS8'");
      target.tvInfoE8 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e8, "field 'tvInfoE8'"), R.id.tv_info_e8, "field 'tvInfoE8'");
      target.rlInfo8 = finder.castView(finder.findRequiredView(source, R.id.rl_info_8, "field 'rlInfo8'"), R.id.rl_info_8, "field 'rlInfo8'");
      target.ivInfo1 = finder.castView(finder.findRequiredView(source, R.id.iv_info_1, "field 'ivInfo1'"), R.id.iv_info_1, "field 'ivInfo1'");
      // tvInfoPay, rlInfoGz and ivInfo1 drive the paid-details section. Clicking rlInfoGz either
      // expands it or opens payment, depending on the activity's isPay flag.
      target.tvInfoPay = finder.castView(finder.findRequiredView(source, R.id.tv_info_pay, "field 'tvInfoPay'"), R.id.tv_info_pay, "field 'tvInfoPay'");
      target.rlInfoGz = finder.castView(finder.findRequiredView(source, R.id.rl_info_gz, "field 'rlInfoGz'"), R.id.rl_info_gz, "field 'rlInfoGz'");
      // The E01 through E101 value views are filled only when a "GztResult" event arrives. Until
      // then they keep whatever the layout gives them.
      target.tvInfoE01 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e01, "field 'tvInfoE01'"), R.id.tv_info_e01, "field 'tvInfoE01'");
      target.rlInfo01 = finder.castView(finder.findRequiredView(source, R.id.rl_info_01, "field 'rlInfo01'"), R.id.rl_info_01, "field 'rlInfo01'");
      target.tvInfoE11 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e11, "field 'tvInfoE11'"), R.id.tv_info_e11, "field 'tvInfoE11'");
      target.rlInfo11 = finder.castView(finder.findRequiredView(source, R.id.rl_info_11, "field 'rlInfo11'"), R.id.rl_info_11, "field 'rlInfo11'");
      target.tvInfoE21 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e21, "field 'tvInfoE21'"), R.id.tv_info_e21, "field 'tvInfoE21'");
      target.rlInfo21 = finder.castView(finder.findRequiredView(source, R.id.rl_info_21, "field 'rlInfo21'"), R.id.rl_info_21, "field 'rlInfo21'");
      target.tvInfoE31 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e31, "field 'tvInfoE31'"), R.id.tv_info_e31, "field 'tvInfoE31'");
      target.rlInfo31 = finder.castView(finder.findRequiredView(source, R.id.rl_info_31, "field 'rlInfo31'"), R.id.rl_info_31, "field 'rlInfo31'");
      target.tvInfoE51 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e51, "field 'tvInfoE51'"), R.id.tv_info_e51, "field 'tvInfoE51'");
      target.rlInfo51 = finder.castView(finder.findRequiredView(source, R.id.rl_info_51, "field 'rlInfo51'"), R.id.rl_info_51, "field 'rlInfo51'");
      target.tvInfoE61 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e61, "field 'tvInfoE61'"), R.id.tv_info_e61, "field 'tvInfoE61'");
      target.rlInfo61 = finder.castView(finder.findRequiredView(source, R.id.rl_info_61, "field 'rlInfo61'"), R.id.rl_info_61, "field 'rlInfo61'");
      target.tvInfoE101 = finder.castView(finder.findRequiredView(source, R.id.tv_info_e101, "field 'tvInfoE101'"), R.id.tv_info_e101, "field 'tvInfoE101'");
      target.rlInfo101 = finder.castView(finder.findRequiredView(source, R.id.rl_info_101, "field 'rlInfo101'"), R.id.rl_info_101, "field 'rlInfo101'");
      // llAdjectiveInfo is the container the activity makes visible to reveal the rows bound just
      // above.
      target.llAdjectiveInfo = finder.castView(finder.findRequiredView(source, R.id.ll_adjective_info, "field 'llAdjectiveInfo'"), R.id.ll_adjective_info, "field 'llAdjectiveInfo'");
      target.llInfo1 = finder.castView(finder.findRequiredView(source, R.id.ll_info_1, "field 'llInfo1'"), R.id.ll_info_1, "field 'llInfo1'");
      // The cast target is the app's own RedSwipeRefreshLayout type, which the activity disables
      // right after binding.
      target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
      target.myphoto = finder.castView(finder.findRequiredView(source, R.id.my_photo, "field 'myphoto'"), R.id.my_photo, "field 'myphoto'");
      // btn_back is looked up but not stored in a field, and it is a different id from R.id.back
      // used for the back field. The description string appears only in the exception thrown if
      // the id is missing.
      view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
      // DebouncingOnClickListener drops rapid repeat clicks across all views using it. doClick
      // therefore runs once per burst, not once per tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final so this anonymous listener can capture it. onViewClicked in the
          // activity simply calls onBackPressed.
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the activity no longer references
   * its views. Any activity code that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
      target.back = null;
      target.myTitle = null;
      target.correct_btn = null;
      target.error_btn = null;
      target.correct_list = null;
      target.error_list = null;
      target.tvInfoS0 = null;
      target.tvInfoE0 = null;
      target.rlInfo0 = null;
      target.tvInfoS1 = null;
      target.tvInfoE1 = null;
      target.rlInfo1 = null;
      target.tvInfoS2 = null;
      target.tvInfoE2 = null;
      target.rlInfo2 = null;
      target.tvInfoS3 = null;
      target.tvInfoE3 = null;
      target.rlInfo3 = null;
      target.tvInfoZsxj = null;
      target.rlInfoZsxj = null;
      target.tvInfoFwxmTitle = null;
      target.tvInfoFwxm = null;
      target.rlInfoFwxm = null;
      target.tvInfoFwdjTitle = null;
      target.tvInfoFwdj = null;
      target.rlInfoFwdj = null;
      target.tvInfoS4 = null;
      target.tvInfoE4 = null;
      target.rlInfo4 = null;
      target.tvInfoS5 = null;
      target.tvInfoE5 = null;
      target.rlInfo5 = null;
      target.tvInfoHz = null;
      target.tvInfoPj = null;
      target.tvInfoS6 = null;
      target.tvInfoE6 = null;
      target.rlInfo6 = null;
      target.tvInfoS7 = null;
      target.tvInfoE7 = null;
      target.rlInfo7 = null;
      target.tvInfoS8 = null;
      target.tvInfoE8 = null;
      target.rlInfo8 = null;
      target.ivInfo1 = null;
      target.tvInfoPay = null;
      target.rlInfoGz = null;
      target.tvInfoE01 = null;
      target.rlInfo01 = null;
      target.tvInfoE11 = null;
      target.rlInfo11 = null;
      target.tvInfoE21 = null;
      target.rlInfo21 = null;
      target.tvInfoE31 = null;
      target.rlInfo31 = null;
      target.tvInfoE51 = null;
      target.rlInfo51 = null;
      target.tvInfoE61 = null;
      target.rlInfo61 = null;
      target.tvInfoE101 = null;
      target.rlInfo101 = null;
      target.llAdjectiveInfo = null;
      target.llInfo1 = null;
      target.refreshLayout = null;
      target.myphoto = null;
  }
}
