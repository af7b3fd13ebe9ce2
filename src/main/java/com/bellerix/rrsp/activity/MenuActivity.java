/*
 * Provides the side menu. Its navigation buttons open the dashboard, the order query screen or the
 * news list and then close the menu. It also has a logout button, a password-change dialog, and
 * links to the user agreement and privacy policy. The password change validates the dialog's three
 * fields when the positive button is pressed. It then posts the old and new passwords with the
 * access token and reports success with a toast. Every server call carries the token held by
 * AccountProvider.
 */
package com.bellerix.rrsp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.gson.body.ChangePasswordBody;
import com.bellerix.rrsp.model.gson.result.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ToastHelper;
import unnamed.Urls;

public class MenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_home)
    public void onGoToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if a MainActivity is already in the task, the activities above it are
        // closed instead of a second dashboard being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.button_order_query)
    public void onGoToOrderQuery() {
        startActivity(new Intent(this, OrderQueryActivity.class));
        finish();
    }

    @OnClick(R.id.button_news)
    public void onGoToNews() {
        startActivity(new Intent(this, NewsActivity.class));
        finish();
    }

    @OnClick(R.id.button_logout)
    public void onLogout() {
        //Logout on server; the response is ignored
        DataProvider.getInstance().getApi().logout(AccountProvider.getInstance().getToken()).enqueue(new Callback<Result<String>>() {
            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {

            }
        });

        // logout runs at once, without waiting for the server call, so the local sign-out happens
        // even when the request fails.
        logout();
    }

    @OnClick(R.id.button_change_password)
    public void onChangePassword() {
        // The positive button gets a null listener here only so that the button exists. Its real
        // handler is installed once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.menu_dialog_title)
                .setMessage(R.string.menu_dialog_message)
                .setView(R.layout.view_change_password_dialog)
                .setPositiveButton(R.string.menu_dialog_action_button_modify, null)
                .setNegativeButton(R.string.menu_dialog_action_button_cancel, null)
                .create();
        // The handler is attached in the show listener because getButton returns the button only
        // after the dialog is shown. It replaces the default dismiss-on-click, so the dialog stays
        // open while the input is invalid.
        dialog.setOnShowListener(dialogInterface ->
                ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(view -> {
                            AlertDialog alertDialog = (AlertDialog) dialogInterface;

                            EditText etPassword = alertDialog.findViewById(R.id.editText_password);
                            EditText etNewPassword = alertDialog.findViewById(R.id.editText_new_password);
                            EditText etNewPasswordConfirm = alertDialog.findViewById(R.id.editText_new_password_confirm);

                            // The fields come from the layout set on the dialog. If any of them is
                            // absent, the click does nothing.
                            if(etPassword == null || etNewPassword == null || etNewPasswordConfirm == null)
                                return;

                            // Fields are checked in order, and only the first empty one gets focus
                            // and an error.
                            for(EditText editText: new EditText[] { etPassword, etNewPassword, etNewPasswordConfirm }) {
                                if(editText.getText().toString().isEmpty()) {
                                    editText.requestFocus();
                                    editText.setError(getString(R.string.toast_error_field_not_empty));
                                    return;
                                }
                            }
                            // For example, a new password "abc" with confirmation "abd" fails
                            // here, and the error appears on the confirm field. The confirmation
                            // value is only compared, never sent.
                            if(!etNewPassword.getText().toString().equals(etNewPasswordConfirm.getText().toString())) {
                                etNewPasswordConfirm.requestFocus();
                                etNewPasswordConfirm.setError(getString(R.string.toast_error_new_password_inconsistent));
                                return;
                            }

                            // The dialog closes only after all checks pass. The server's answer
                            // appears as a toast, and a rejected change does not reopen the
                            // dialog.
                            dialogInterface.dismiss();
                            showProgressDialog();

                            ChangePasswordBody body = new ChangePasswordBody();
                            body.setOldPassword(etPassword.getText().toString());
                            body.setNewPassword(etNewPassword.getText().toString());

                            DataProvider.getInstance().getApi().changePassword(AccountProvider.getInstance().getToken(), body).enqueue(new Callback<Result<String>>() {
                                @Override
                                public void onFailure(Call<Result<String>> call, Throwable t) {
                                    hideProgressDialog();
                                    ToastHelper.show(MenuActivity.this, getString(R.string.toast_error_message_timeout));
                                }

                                @Override
                                public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                                    hideProgressDialog();
                                    new ErrorHandler<Result<String>>(MenuActivity.this) {
                                        @Override
                                        protected void onSuccess(Result<String> result) {
                                            ToastHelper.show(MenuActivity.this, getString(R.string.toast_error_change_password_success));
                                        }
                                    }.handle(response);
                                }
                            });
                        })
        );
        dialog.show();
    }

    @OnClick(R.id.textView_user_agreement)
    public void onUserAgreement() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.USER_AGREEMENT_URL)));
    }

    @OnClick(R.id.textView_privacy_policy)
    public void onPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.PRIVACY_POLICY_URL)));
    }
}
