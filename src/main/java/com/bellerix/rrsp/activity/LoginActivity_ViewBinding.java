/*
 * Attaches LoginActivity's three input views to its fields and four clickable views to its
 * handlers. The clickable views are kept so that unbind can detach their listeners. unbind nulls
 * the activity's fields and every stored view, and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.bellerix.rrsp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View signInView;

  private View forgetPasswordView;

  private View userAgreementView;

  private View privacyPolicyView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, citing the quoted field or method name, if the layout lacks the id or
    // the view has a different type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.editText_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'etPassword'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'onSignIn'");
    signInView = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely after one it has
    // handled, so a quick double tap on sign in is filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forget_password, "method 'onForgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_user_agreement, "method 'onUserAgreement'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_privacy_policy, "method 'onPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above instead of
    // touching views that were already released.
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.cbAgree = null;

    signInView.setOnClickListener(null);
    signInView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
