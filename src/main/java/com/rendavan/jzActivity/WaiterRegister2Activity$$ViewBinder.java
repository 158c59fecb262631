/*
 * Connects the views of the waiter registration layout to the package-private fields of
 * WaiterRegister2Activity. bind runs when the activity calls ButterKnife.bind(this) in onCreate:
 * for each view id it looks the view up in source through the Finder, which fails when a required
 * view is absent, and casts it to the field's type, with the quoted field name used in any error.
 * unbind clears the same fourteen fields that bind sets.
 */
package com.rendavan.jzActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class WaiterRegister2Activity$$ViewBinder<T extends WaiterRegister2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved with findRequiredView before castView, so a layout that lacks one of these
   * ids, or holds a view of another type, fails here rather than later when the activity first
   * uses the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_waiter_id2, "field 'et_id2'");
    target.et_id2 = (EditText) finder.castView(view, R.id.et_waiter_id2, "field 'et_id2'");
    view = finder.findRequiredView(source, R.id.et_waiter_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_waiter_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_waiter_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_waiter_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_waiter_id2rzm, "field 'et_id2_rzm'");
    target.et_id2_rzm = (EditText) finder.castView(view, R.id.et_waiter_id2rzm, "field 'et_id2_rzm'");
    view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'");
    target.tv_startDate = (TextView) finder.castView(view, R.id.tv_startDate, "field 'tv_startDate'");
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'");
    target.tv_endDate = (TextView) finder.castView(view, R.id.tv_endDate, "field 'tv_endDate'");
    view = finder.findRequiredView(source, R.id.tv_orgid, "field 'tv_orgid'");
    target.tv_orgid = (TextView) finder.castView(view, R.id.tv_orgid, "field 'tv_orgid'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = (RelativeLayout) finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view = finder.findRequiredView(source, R.id.layout_validate_start, "field 'layoutValidateStart'");
    target.layoutValidateStart = (LinearLayout) finder.castView(view, R.id.layout_validate_start, "field 'layoutValidateStart'");
    view = finder.findRequiredView(source, R.id.layout_validate_end, "field 'layoutValidateEnd'");
    target.layoutValidateEnd = (LinearLayout) finder.castView(view, R.id.layout_validate_end, "field 'layoutValidateEnd'");
    view = finder.findRequiredView(source, R.id.layout_ctid, "field 'layoutCtid'");
    target.layoutCtid = (LinearLayout) finder.castView(view, R.id.layout_ctid, "field 'layoutCtid'");
    view = finder.findRequiredView(source, R.id.layout_org, "field 'layoutOrg'");
    target.layoutOrg = (LinearLayout) finder.castView(view, R.id.layout_org, "field 'layoutOrg'");
    view = finder.findRequiredView(source, R.id.layout_password, "field 'layoutPassword'");
    target.layoutPassword = (LinearLayout) finder.castView(view, R.id.layout_password, "field 'layoutPassword'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target stops referring to views of a
   * layout that is being torn down; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.et_id2 = null;
    target.et_password = null;
    target.et_name = null;
    target.et_id2_rzm = null;
    target.tv_startDate = null;
    target.tv_endDate = null;
    target.tv_orgid = null;
    target.btnRegister = null;
    target.btn_back = null;
    target.layoutValidateStart = null;
    target.layoutValidateEnd = null;
    target.layoutCtid = null;
    target.layoutOrg = null;
    target.layoutPassword = null;
  }
}
