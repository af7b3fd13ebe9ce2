/*
 * Request body pairing the current and new password strings for Gson to serialize; it holds both
 * as plain strings and performs no checks on either value.
 */
package com.bellerix.rrsp.model.gson.body;

public class ChangePasswordBody {
    private String OldPassword;
    private String NewPassword;

    public String getNewPassword() {
        return NewPassword;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }
}
