/*
 * Request body that sends back the TokenRenewKey string, the same key name LoginResult carries.
 */
package com.bellerix.rrsp.model.gson.body;

public class RefreshTokenBody {
    private String TokenRenewKey;

    public String getTokenRenewKey() {
        return TokenRenewKey;
    }

    public void setTokenRenewKey(String tokenRenewKey) {
        TokenRenewKey = tokenRenewKey;
    }
}
