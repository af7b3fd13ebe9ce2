/*
 * Holds the signed-in user's account, name, picture, role, access token and refresh token as
 * string entries in Prefs, each under its own fixed key, behind a lazily created single instance.
 * Every getter passes the empty string as the default, so callers see "" both for a cleared entry
 * and for one never set. TokenAuthenticator reads the access token and refresh token from here and
 * replaces both after a successful renewal.
 */
package com.bellerix.rrsp.model;

import unnamed.Prefs;

/**
 * 使用Preference存储用户信息的Provider
 */
public class AccountProvider {

    private static AccountProvider mInstance;

    private static final String DEFAULT_VALUE = "";

    private static final String ACCOUNT = "Account";
    private static final String NAME = "Name";
    private static final String PICTURE = "Picture";
    private static final String ROLE = "Role";
    private static final String ACCESS_TOKEN = "AccessToken";
    /**
     * The stored key is this string, not the constant's name, so the refresh token is read and
     * written under "TokenRenewKey".
     */
    private static final String REFRESH_TOKEN = "TokenRenewKey";


    private AccountProvider() {

    }

    /**
     * The instance holds no fields, so every copy reads and writes the same Prefs keys.
     */
    public static AccountProvider getInstance() {
        if (mInstance == null) {
            mInstance = new AccountProvider();
        }

        return mInstance;
    }

    /**
     * Writes empty strings rather than removing entries. The account entry is not touched, so
     * getAccount still returns the last account after this call.
     */
    public void clearAccount() {
        setPicture("");
        setName("");
        setRole("");
        setToken("");
        setRefreshToken("");
    }

    public String getAccount() {
        return Prefs.get(ACCOUNT, DEFAULT_VALUE);
    }

    public String getName() {
        return Prefs.get(NAME, DEFAULT_VALUE);
    }

    public String getPicture() {
        return Prefs.get(PICTURE, DEFAULT_VALUE);
    }

    public String getRefreshToken() {
        return Prefs.get(REFRESH_TOKEN, DEFAULT_VALUE);
    }

    public String getRole() {
        return Prefs.get(ROLE, DEFAULT_VALUE);
    }

    public String getToken() {
        return Prefs.get(ACCESS_TOKEN, DEFAULT_VALUE);
    }

    public void setAccount(String account) {
        Prefs.put(ACCOUNT, account);
    }

    public void setName(String name) {
        Prefs.put(NAME, name);
    }

    public void setPicture(String picture) {
        Prefs.put(PICTURE, picture);
    }

    public void setRefreshToken(String refreshToken) {
        Prefs.put(REFRESH_TOKEN, refreshToken);
    }

    public void setRole(String role) {
        Prefs.put(ROLE, role);
    }

    public void setToken(String token) {
        Prefs.put(ACCESS_TOKEN, token);
    }
}
