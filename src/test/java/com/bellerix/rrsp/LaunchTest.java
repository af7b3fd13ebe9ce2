/*
 * Robolectric tests that start EntryActivity from the launcher intent or a deep link and follow
 * where it leads: to sign-in without a stored token, or to the dashboard after a stored token is
 * renewed. launcher builds the intent that the package manager gives for the app's package, the
 * way a home screen would.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.click;
import static com.bellerix.rrsp.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bellerix.rrsp.activity.EntryActivity;
import com.bellerix.rrsp.activity.LoginActivity;
import com.bellerix.rrsp.activity.MainActivity;
import com.bellerix.rrsp.activity.NewsActivity;
import com.bellerix.rrsp.activity.NewsDetailActivity;
import com.bellerix.rrsp.model.AccountProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a launch of EntryActivity ends. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.bellerix.rrsp");
    }

    @Test
    public void launcherWithoutTokenLandsOnLogin() {
        // Checks the manifest first: the launcher entry must be EntryActivity for the other tests
        // to mean anything.
        assertEquals(EntryActivity.class.getName(), launcher().getComponent().getClassName());

        Robolectric.buildActivity(EntryActivity.class, launcher()).setup();

        awaitStarted(LoginActivity.class);
    }

    @Test
    public void storedTokenIsRenewedThenDashboardOpens() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
        String oldToken = AccountProvider.getInstance().getToken();

        Robolectric.buildActivity(EntryActivity.class, launcher()).setup();

        MainActivity main = follow(MainActivity.class);
        // Signing in stores a token; EntryActivity swaps it for a new one before the dashboard
        // shows the account's name.
        assertNotEquals(oldToken, AccountProvider.getInstance().getToken());
        assertEquals("Wang Fang", Screens.text(main, R.id.textView_name));
    }

    @Test
    public void unreachableServerShowsRetryWhichWorksOnceItIsBack() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
        // The server is down while the screen starts. The finally block restarts it even if the
        // retry button never shows, so the server is up for the retry and for later tests.
        Screens.server().stop();
        EntryActivity entry;
        try {
            entry = Robolectric.buildActivity(EntryActivity.class, launcher()).setup().get();
            View retry = entry.findViewById(R.id.button_retry);
            await(() -> retry.getVisibility() == View.VISIBLE);
        } finally {
            Screens.server().start();
        }

        click(entry, R.id.button_retry);

        follow(MainActivity.class);
    }

    @Test
    public void newsDeepLinkEndsOnThatNewsItem() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
        // The deep link names news item 2; the app opens the dashboard, then the news list, then
        // that item's detail, in that order.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("retailrcn://news/detail/2"));
        link.setPackage("com.bellerix.rrsp");

        Robolectric.buildActivity(EntryActivity.class, link).setup();

        follow(MainActivity.class);
        follow(NewsActivity.class);
        NewsDetailActivity detail = follow(NewsDetailActivity.class);
        await(() -> Screens.text(detail, R.id.textView_news_title).equals("Delivery times over the holidays"));
    }
}
