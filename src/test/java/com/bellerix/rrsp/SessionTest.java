/*
 * Tests how the app handles an access token the server no longer accepts, using the news screen as
 * the request that meets it. Before each test the session gets a token that lives only 300 ms, and
 * the test waits past that. The tests then check three outcomes: renewal and a retry of the
 * request, logout when renewal or the retry fails, and a server error when the reply is an HTML
 * error page. The token lifetime is server state shared by the whole run, so @After sets it back.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.bellerix.rrsp.activity.LoginActivity;
import com.bellerix.rrsp.activity.NewsActivity;
import com.bellerix.rrsp.model.AccountProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An expired access token is renewed, or the session ends. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private String expiredToken;

    @Before
    public void signInWithATokenThatExpires() throws Exception {
        // Only this sign-in gets the short token. The lifetime goes back to an hour right after,
        // so the renewed token will be valid, and the 400 ms sleep lets the short one expire.
        Screens.server().setTokenLifetimeMillis(300);
        Screens.signIn(ACCOUNT, PASSWORD);
        Screens.server().setTokenLifetimeMillis(3_600_000);
        expiredToken = AccountProvider.getInstance().getToken();
        Thread.sleep(400);
    }

    @After
    public void restoreLifetime() {
        Screens.server().setTokenLifetimeMillis(3_600_000);
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestRetried() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recyclerView);

        // Three news items show only if the request is retried after renewal. The token must have
        // changed, and no toast or login screen may appear.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertNotEquals(expiredToken, AccountProvider.getInstance().getToken());
        assertFalse(AccountProvider.getInstance().getRefreshToken().isEmpty());
        assertEquals(null, ShadowToast.getLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aFailedRenewalLogsOut() {
        // With a refresh key the server refuses, renewal fails and the session is cleared to empty
        // strings.
        AccountProvider.getInstance().setRefreshToken("no longer valid");

        Robolectric.buildActivity(NewsActivity.class).setup();

        awaitStarted(LoginActivity.class);
        assertEquals("", AccountProvider.getInstance().getToken());
        assertEquals("", AccountProvider.getInstance().getRefreshToken());
    }

    @Test
    public void aRetryRefusedAgainAfterRenewalLogsOut() {
        // Renewal works, but every token that the server issues is refused at once.
        Screens.server().setTokenLifetimeMillis(-1);

        Robolectric.buildActivity(NewsActivity.class).setup();

        awaitStarted(LoginActivity.class);
    }

    @Test
    public void aGzipHtmlErrorPageEndsAsAServerError() throws Exception {
        // Every request, sign-in and renewal included, gets the gzip 502 page. The toast must show
        // the reason phrase, not the page's HTML.
        Screens.withServerReplying(502, "<html><body><h1>502 Bad Gateway</h1></body></html>", () -> {
            Robolectric.buildActivity(NewsActivity.class).setup();
            assertEquals("Bad Gateway", awaitToast());
        });
    }
}
