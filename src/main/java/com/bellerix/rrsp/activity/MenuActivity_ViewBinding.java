/*
 * Connects seven clickable views of the menu layout to MenuActivity's handlers and keeps each view
 * so that unbind can detach its listener. No fields of the activity are bound, so unbind only
 * clears the listeners and stored views. It throws IllegalStateException when the bindings were
 * already cleared.
 */
package com.bellerix.rrsp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View homeView;

  private View orderQueryView;

  private View newsView;

  private View logoutView;

  private View changePasswordView;

  private View userAgreementView;

  private View privacyPolicyView;

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted method, if the layout has no button_home view. Each later lookup
    // behaves the same way for its own id.
    view = Utils.findRequiredView(source, R.id.button_home, "method 'onGoToHome'");
    homeView = view;
    // Each listener is ButterKnife's debouncing one. A second tap that follows a handled click too
    // closely is dropped, so the handler does not start an activity and finish the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_order_query, "method 'onGoToOrderQuery'");
    orderQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToOrderQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_news, "method 'onGoToNews'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToNews();
      }
    });
    // The handler reached here calls the server logout and then the activity's logout, with no
    // confirmation step in between.
    view = Utils.findRequiredView(source, R.id.button_logout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_change_password, "method 'onChangePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePassword();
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
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the listeners makes a repeated unbind throw at the check
    // above instead of touching views already set to null.
    this.target = null;

    homeView.setOnClickListener(null);
    homeView = null;
    orderQueryView.setOnClickListener(null);
    orderQueryView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
