/*
 * Login response read by Gson: account, display name, picture and role strings, plus an access
 * token, its timestamp string and a TokenRenewKey.
 */
package com.bellerix.rrsp.model.gson.result;

public class LoginResult {
    private String Account;
    private String AccessToken;
    /**
     * Kept as a string; nothing here parses it or checks expiry, so any comparison with the
     * current time is left to callers.
     */
    private String AccessTokenTimestamp;
    /**
     * The value RefreshTokenBody sends back under the same key name.
     */
    private String TokenRenewKey;
    private String Name;
    private String Picture;
    /**
     * Free text; no set of allowed role values is enforced here.
     */
    private String Role;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getAccessTokenTimestamp() {
        return AccessTokenTimestamp;
    }

    public String getAccount() {
        return Account;
    }

    public String getName() {
        return Name;
    }

    public String getPicture() {
        return Picture;
    }

    public String getRole() {
        return Role;
    }

    public String getTokenRenewKey() {
        return TokenRenewKey;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setAccessTokenTimestamp(String accessTokenTimestamp) {
        AccessTokenTimestamp = accessTokenTimestamp;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public void setRole(String role) {
        Role = role;
    }

    public void setTokenRenewKey(String tokenRenewKey) {
        TokenRenewKey = tokenRenewKey;
    }
}
