/*
 * Routes the app's entry point. onCreate first turns any deep link into the intent's data and a
 * NewsID extra. It then sends a user with no stored token to LoginActivity, renews the session
 * through refreshSession when this activity is the task root, or otherwise forwards straight to
 * openTargetScreen. openTargetScreen reuses this same intent, so the data and NewsID extra set by
 * handleDeepLink travel with it to MainActivity or NewsActivity. A network failure during renewal
 * leaves the activity open with the retry button shown, and onRetry starts the renewal again.
 */
package com.bellerix.rrsp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.gson.body.RefreshTokenBody;
import com.bellerix.rrsp.model.gson.result.LoginResult;
import com.bellerix.rrsp.model.gson.result.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ToastHelper;

public class EntryActivity extends BaseActivity {

    /**
     * Shown only after a failed renewal. It is bound only on the task-root path, which is the only
     * path that runs refreshSession.
     */
    @BindView(R.id.button_retry)
    Button btRetry;

    /**
     * Sends the stored refresh token along with the current access token. On success both new
     * tokens replace the old ones in AccountProvider before openTargetScreen runs, so the next
     * screen already sees the renewed session.
     */
    private void refreshSession() {
        showProgressDialog();

        RefreshTokenBody body = new RefreshTokenBody();
        body.setTokenRenewKey(AccountProvider.getInstance().getRefreshToken());

        DataProvider.getInstance().getApi().refreshToken(AccountProvider.getInstance().getToken(), body).enqueue(new Callback<Result<LoginResult>>() {

            @Override
            public void onFailure(Call<Result<LoginResult>> call, Throwable t) {
                // On failure the activity stays open instead of finishing, so the user can retry
                // from here.
                btRetry.setVisibility(View.VISIBLE);
                hideProgressDialog();
                ToastHelper.show(EntryActivity.this, getString(R.string.toast_error_message_timeout));
            }

            @Override
            public void onResponse(Call<Result<LoginResult>> call, Response<Result<LoginResult>> response) {
                hideProgressDialog();
                new ErrorHandler<Result<LoginResult>>(EntryActivity.this) {
                    @Override
                    protected void onSuccess(Result<LoginResult> result) {

                        AccountProvider.getInstance().setToken(result.getResponse().getAccessToken());
                        AccountProvider.getInstance().setRefreshToken(result.getResponse().getTokenRenewKey());

                        openTargetScreen();
                    }
                }.handle(response);
            }
        });
    }

    private void handleDeepLink() {
        Intent intent = getIntent();
        // A non-empty "deeplink" string extra overwrites the intent's own data, so it takes
        // precedence over any URI the intent was launched with.
        String deeplink = intent.getStringExtra("deeplink");
        if (!TextUtils.isEmpty(deeplink)) {
            intent.setData(Uri.parse(deeplink));
        }
        Uri intentData = intent.getData();
        if (intentData != null && intentData.toString().contains("retailrcn://news/detail/")) {
            int newsID;
            if (!TextUtils.isEmpty(intentData.getLastPathSegment()) && TextUtils.isDigitsOnly(intentData.getLastPathSegment()))
                newsID = Integer.parseInt(intentData.getLastPathSegment());
            else
                newsID = 0;
            intent.putExtra("NewsID", newsID);
        }
    }

    private void openTargetScreen() {
        Intent intent = getIntent();
        Class<?> target = null;
        // A task-root launch always lands on MainActivity, which opens the news item itself from
        // the NewsID extra. Otherwise only a news deep link starts NewsActivity, and any other
        // intent just finishes this activity, which returns to the activity beneath it.
        if (isTaskRoot()) {
            target = MainActivity.class;
        } else if (intent.getData() != null && intent.getData().toString().contains("retailrcn://news/detail/")) {
            target = NewsActivity.class;
        }
        if (target != null) {
            intent.setClass(this, target);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_entry);
        // Must run before either forward, because openTargetScreen and MainActivity read what it
        // writes into the intent.
        handleDeepLink();
        if (AccountProvider.getInstance().getToken().isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (isTaskRoot()) {
            setContentView(R.layout.activity_entry);
            ButterKnife.bind(this);
            refreshSession();
        } else {
            openTargetScreen();
        }
    }

    @OnClick(R.id.button_retry)
    public void onRetry() {
        refreshSession();
    }
}
