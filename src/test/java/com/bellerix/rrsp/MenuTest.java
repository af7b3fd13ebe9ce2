/*
 * Robolectric tests of the menu screen, signed in as the buyer account instead of the shared test
 * account; one test changes that account's password and then sets it back. changePassword opens
 * the change-password dialog, fills its three fields and presses OK, then returns the dialog so a
 * test can read field errors. loginCode signs in straight through the API and returns the Code in
 * the reply body.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.awaitToast;
import static com.bellerix.rrsp.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.bellerix.rrsp.activity.LoginActivity;
import com.bellerix.rrsp.activity.MainActivity;
import com.bellerix.rrsp.activity.MenuActivity;
import com.bellerix.rrsp.activity.NewsActivity;
import com.bellerix.rrsp.activity.OrderQueryActivity;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.gson.body.ChangePasswordBody;
import com.bellerix.rrsp.model.gson.body.LoginBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Urls;

/** The menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MenuActivity menu;

    @Before
    public void open() throws Exception {
        Screens.signIn("buyer", "buyer123");
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private AlertDialog changePassword(String password, String newPassword, String confirm) {
        click(menu, R.id.button_change_password);
        AlertDialog dialog = Screens.latestDialog();
        ((EditText) dialog.findViewById(R.id.editText_password)).setText(password);
        ((EditText) dialog.findViewById(R.id.editText_new_password)).setText(newPassword);
        ((EditText) dialog.findViewById(R.id.editText_new_password_confirm)).setText(confirm);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    private static int loginCode(String password) throws Exception {
        LoginBody body = new LoginBody();
        body.setAccount("buyer");
        body.setPassword(password);
        // execute runs the call on the calling thread, and the body's Code is returned, not the
        // HTTP status: 200 for a good password and 400 for a wrong one in the test below.
        return DataProvider.getInstance().getApi().login(body).execute().body().getCode();
    }

    @Test
    public void entriesOpenTheirScreens() {
        click(menu, R.id.button_home);
        // Home must bring back the existing dashboard, so the CLEAR_TOP bit is masked out of the
        // intent's flags and checked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, awaitStarted(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        click(menu, R.id.button_order_query);
        awaitStarted(OrderQueryActivity.class);
        click(menu, R.id.button_news);
        awaitStarted(NewsActivity.class);
        click(menu, R.id.textView_user_agreement);
        // The two links go to the browser, so no activity class is named and only the intent's
        // data is checked.
        assertEquals(Urls.USER_AGREEMENT_URL, awaitStarted(null).getDataString());
        click(menu, R.id.textView_privacy_policy);
        assertEquals(Urls.PRIVACY_POLICY_URL, awaitStarted(null).getDataString());
    }

    @Test
    public void logoutEndsTheTokenOnTheServerAndKeepsTheAccount() throws Exception {
        String token = AccountProvider.getInstance().getToken();

        click(menu, R.id.button_logout);

        Intent login = awaitStarted(LoginActivity.class);
        // Logout starts sign-in on a cleared task and empties the token, but keeps the account
        // name.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("", AccountProvider.getInstance().getToken());
        assertEquals("buyer", AccountProvider.getInstance().getAccount());
        // The server ends the old token in its own time, so the test polls until a request with
        // that token gets HTTP 401. The checked IOException is rethrown unchecked because the
        // lambda cannot throw it.
        await(() -> {
            try {
                return DataProvider.getInstance().getApi().getNews(token).execute().code() == 401;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void changePasswordChecksItsFieldsThenTheServer() throws Exception {
        // An empty new password sets an error on that field and keeps the dialog open, and
        // mismatched new passwords set it on the confirm field; no toast has been shown by either
        // case.
        AlertDialog empty = changePassword("buyer123", "", "");
        assertEquals(menu.getString(R.string.toast_error_field_not_empty), ((EditText) empty.findViewById(R.id.editText_new_password)).getError().toString());
        assertTrue(empty.isShowing());
        empty.dismiss();
        AlertDialog mismatch = changePassword("buyer123", "new-one", "new-two");
        assertEquals(menu.getString(R.string.toast_error_new_password_inconsistent), ((EditText) mismatch.findViewById(R.id.editText_new_password_confirm)).getError().toString());
        assertTrue(mismatch.isShowing());
        mismatch.dismiss();
        assertNull(ShadowToast.getLatestToast());

        changePassword("wrong", "new-one", "new-one");
        assertEquals("The password is wrong.", awaitToast());
        // Clears the recorded toasts so the success toast is not confused with the wrong-password
        // one.
        ShadowToast.reset();
        changePassword("buyer123", "new-one", "new-one");
        assertEquals(menu.getString(R.string.toast_error_change_password_success), awaitToast());
        // The change has taken effect on the server: the new password signs in and the old one is
        // refused.
        assertEquals(200, loginCode("new-one"));
        assertEquals(400, loginCode("buyer123"));

        ChangePasswordBody back = new ChangePasswordBody();
        back.setOldPassword("new-one");
        back.setNewPassword("buyer123");
        // Puts the original password back through the API, so the account ends as it began.
        Screens.call(DataProvider.getInstance().getApi().changePassword(AccountProvider.getInstance().getToken(), back));
    }
}
