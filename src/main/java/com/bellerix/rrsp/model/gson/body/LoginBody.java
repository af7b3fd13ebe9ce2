/*
 * Request body carrying the account name and password as plain strings for Gson; no validation or
 * trimming happens here.
 */
package com.bellerix.rrsp.model.gson.body;

public class LoginBody {
    private String Account;
    private String Password;

    public String getAccount() {
        return Account;
    }

    public String getPassword() {
        return Password;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
