/*
 * Connects the face login screen's seven views to the activity's fields by id, casting each view
 * to the field's declared type. A missing id or a mismatched type fails during bind, with the
 * quoted field name in the error. No listeners are attached here; the activity sets them itself in
 * onCreate, and unbind clears the same fields.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;

public class FaceLoginActivity$$ViewBinder<T extends FaceLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each cast target comes from the activity's field declaration; for example, btn_back must be a
   * RelativeLayout in this layout because btnBack is declared as one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mainTitle, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_mainTitle, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_login_face, "field 'ivLoginFace'");
    target.ivLoginFace = finder.castView(view, R.id.iv_login_face, "field 'ivLoginFace'");
    view = finder.findRequiredView(source, R.id.btn_login_cut, "field 'btnLoginCut'");
    target.btnLoginCut = finder.castView(view, R.id.btn_login_cut, "field 'btnLoginCut'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
  }

  @Override public void unbind(T target) {
    target.tvMainTitle = null;
    target.ivLoginFace = null;
    target.btnLoginCut = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.btnBack = null;
  }
}
