/*
 * Robolectric tests of the sign-in screen, each starting from a fresh LoginActivity. enter fills
 * the account, the password and the agreement box, then presses sign in. The tests check the
 * stored session and the next screen, the toasts for refused input, and the dialog and browser
 * links.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.awaitToast;
import static com.bellerix.rrsp.Screens.click;
import static com.bellerix.rrsp.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bellerix.rrsp.activity.LoginActivity;
import com.bellerix.rrsp.activity.MainActivity;
import com.bellerix.rrsp.model.AccountProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Urls;

/** Signing in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        // Screens.server() is called only for its side effect before the screen starts; its result
        // is not kept.
        Screens.server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void enter(String account, String password, boolean agree) {
        ((EditText) login.findViewById(R.id.editText_account)).setText(account);
        ((EditText) login.findViewById(R.id.editText_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox_agree)).setChecked(agree);
        click(login, R.id.button_sign_in);
    }

    @Test
    public void goodAccountStoresSessionOpensDashboardAndIsPrefilledNextTime() {
        enter(ACCOUNT, PASSWORD, true);

        // A good sign-in stores the name, token and refresh token and shows the role on the
        // dashboard, and a new login screen comes up with the account already filled in.
        MainActivity main = follow(MainActivity.class);
        assertEquals("Wang Fang", AccountProvider.getInstance().getName());
        assertFalse(AccountProvider.getInstance().getToken().isEmpty());
        assertFalse(AccountProvider.getInstance().getRefreshToken().isEmpty());
        assertEquals("Role: Store manager", Screens.text(main, R.id.textView_position));
        assertEquals(ACCOUNT, ((EditText) Robolectric.buildActivity(LoginActivity.class).setup().get()
                .findViewById(R.id.editText_account)).getText().toString());
    }

    @Test
    public void untickedAgreementSendsNothing() {
        enter(ACCOUNT, PASSWORD, false);

        // With the box unticked, the agreement toast shows and no activity is started.
        assertEquals(login.getString(R.string.toast_error_check_agree), awaitToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        enter(ACCOUNT, "wrong", true);

        // The toast text comes from the server's reply, and the token stays the empty string.
        assertEquals("Wrong account or password.", awaitToast());
        assertFalse(login.isFinishing());
        assertEquals("", AccountProvider.getInstance().getToken());
    }

    @Test
    public void forgotPasswordDialogAndAgreementLinks() {
        click(login, R.id.button_forget_password);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // Each link starts an ACTION_VIEW intent whose data is the matching Urls constant.
        click(login, R.id.textView_user_agreement);
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(Urls.USER_AGREEMENT_URL, agreement.getDataString());
        click(login, R.id.textView_privacy_policy);
        assertEquals(Urls.PRIVACY_POLICY_URL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
