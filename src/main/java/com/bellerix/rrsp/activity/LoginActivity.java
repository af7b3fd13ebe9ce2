/*
 * Signs the user in. onCreate prefills the account field from AccountProvider. onSignIn checks the
 * agreement box and posts the account and password through the login API. On success it stores the
 * returned profile and both tokens in AccountProvider, then replaces itself with MainActivity. The
 * in-flight call is kept in pendingLoginCall so onDestroy can cancel it, and both callbacks return
 * early once the activity is finishing. The remaining handlers show a forgotten-password notice or
 * open the user agreement and privacy policy pages in an external viewer.
 */
package com.bellerix.rrsp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.gson.body.LoginBody;
import com.bellerix.rrsp.model.gson.result.LoginResult;
import com.bellerix.rrsp.model.gson.result.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ToastHelper;
import unnamed.Urls;

public class LoginActivity extends BaseActivity {

    private static final String LOG_TAG = "LoginActivity";

    @BindView(R.id.editText_account)
    EditText etAccount;
    @BindView(R.id.editText_password)
    EditText etPassword;
    @BindView(R.id.checkbox_agree)
    CheckBox cbAgree;

    /**
     * Holds the latest login request. It is set in onSignIn and cleared in onDestroy after the
     * request is cancelled.
     */
    private Call<Result<LoginResult>> pendingLoginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        etAccount.setText(AccountProvider.getInstance().getAccount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(pendingLoginCall != null) {
            // Retrofit reports a cancelled enqueued call to onFailure, and the checks there reduce
            // it to a log line.
            pendingLoginCall.cancel();
            pendingLoginCall = null;
        }
    }

    @OnClick(R.id.button_forget_password)
    public void onForgetPassword() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_forget_password_message)
                .setPositiveButton(R.string.dialog_action_button_close, null)
                .show();
    }

    @OnClick(R.id.textView_privacy_policy)
    public void onPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.PRIVACY_POLICY_URL)));
    }

    @OnClick(R.id.button_sign_in)
    public void onSignIn() {
        // Nothing is sent until the agreement box is checked. An empty account or password is not
        // checked here and goes to the server as an empty string.
        if(!cbAgree.isChecked()) {
            Toast.makeText(this, getString(R.string.toast_error_check_agree), Toast.LENGTH_SHORT).show();
            return;
        }

        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();

        LoginBody body = new LoginBody();
        body.setAccount(account);
        body.setPassword(password);

        showProgressDialog();

        pendingLoginCall = DataProvider.getInstance().getApi().login(body);
        pendingLoginCall.enqueue(new Callback<Result<LoginResult>>() {

            @Override
            public void onFailure(Call<Result<LoginResult>> call, Throwable t) {
                // This runs before the cancel test, so a call cancelled by onDestroy usually logs
                // the inactive-UI message instead of the cancel message.
                if(isFinishing()) {
                    Log.d(LOG_TAG, "UI is not active!");
                    return;
                }
                if(call.isCanceled()) {
                    Log.d(LOG_TAG, "[CANCEL] login");
                    return;
                }

                // The progress dialog is hidden only on this path, because the early returns above
                // happen when the activity is already going away.
                hideProgressDialog();

                ToastHelper.show(LoginActivity.this, getString(R.string.toast_error_message_timeout));
            }

            @Override
            public void onResponse(Call<Result<LoginResult>> call, Response<Result<LoginResult>> response) {
                if(isFinishing()) {
                    Log.d(LOG_TAG, "UI is not active!");
                    return;
                }

                hideProgressDialog();

                new ErrorHandler<Result<LoginResult>>(LoginActivity.this) {
                    @Override
                    protected void onSuccess(Result<LoginResult> result) {

                        // Every stored field comes from the same response. The tokens stored here
                        // are the ones EntryActivity later checks and renews.
                        AccountProvider.getInstance().setAccount(result.getResponse().getAccount());
                        AccountProvider.getInstance().setPicture(result.getResponse().getPicture());
                        AccountProvider.getInstance().setName(result.getResponse().getName());
                        AccountProvider.getInstance().setRole(result.getResponse().getRole());
                        AccountProvider.getInstance().setToken(result.getResponse().getAccessToken());
                        AccountProvider.getInstance().setRefreshToken(result.getResponse().getTokenRenewKey());

                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    }
                }.handle(response);
            }
        });
    }

    @OnClick(R.id.textView_user_agreement)
    public void onUserAgreement() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.USER_AGREEMENT_URL)));
    }

}
