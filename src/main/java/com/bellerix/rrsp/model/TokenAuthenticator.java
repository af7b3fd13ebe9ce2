package com.bellerix.rrsp.model;

import android.util.Log;

import com.bellerix.rrsp.model.gson.body.RefreshTokenBody;
import com.bellerix.rrsp.model.gson.result.LoginResult;
import com.bellerix.rrsp.model.gson.result.Result;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    private static final String TAG = TokenAuthenticator.class.getSimpleName();

    /**
     * Called by OkHttp on a 401, including codes rewritten by DecoratorInterceptor. Refreshes
     * synchronously on the calling thread, stores both new tokens and retries with the new access
     * token replacing the old header. Returning null gives up and delivers the 401, as it does
     * when the retried request is refused again.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.priorResponse() != null) {
            return null;
        }

        // refresh
        RefreshTokenBody body = new RefreshTokenBody();
        body.setTokenRenewKey(AccountProvider.getInstance().getRefreshToken());

        retrofit2.Response<Result<LoginResult>> tokenResponse = DataProvider.getInstance().getApi().refreshToken(AccountProvider.getInstance().getToken(), body).execute();

        if (tokenResponse.isSuccessful() && tokenResponse.body().getCode() == 200) {
            Log.d(TAG, "RefreshToken success!");

            AccountProvider.getInstance().setToken(tokenResponse.body().getResponse().getAccessToken());
            AccountProvider.getInstance().setRefreshToken(tokenResponse.body().getResponse().getTokenRenewKey());

            return response.request().newBuilder()
                    .header(Api.HEADER_ACCESS_TOKEN, AccountProvider.getInstance().getToken())
                    .build();
        }

        return null;
    }
}
