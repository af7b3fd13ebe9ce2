/*
 * Test helpers that every screen test shares. They start the stub server lazily once per run and
 * point the app at it through the rrsp.baseUrl system property. signIn stores a session as the
 * sign-in screen does, and call runs API requests synchronously. Because server replies come back
 * asynchronously, the view helpers run the main looper until a condition holds. The screen helpers
 * take started intents one at a time, so callers must handle them in start order.
 */
package com.bellerix.rrsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.BaseMarket;
import com.bellerix.rrsp.model.gson.body.AddCartBody;
import com.bellerix.rrsp.model.gson.body.LoginBody;
import com.bellerix.rrsp.model.gson.result.LoginResult;
import com.bellerix.rrsp.model.gson.result.Result;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests share: one stub server for the whole run, which the app's base URL setting
 * points at, and ways to wait for its replies on the main looper and to follow the screens.
 */
final class Screens {
    /**
     * The stub server accepts this account and password pair, and every sign-in in the tests uses
     * it.
     */
    static final String ACCOUNT = "dealer";
    static final String PASSWORD = "dealer123";

    /**
     * Shared by every test class in the run and never replaced; withServerReplying only stops and
     * restarts it.
     */
    private static StubServer server;

    private Screens() {
    }

    static StubServer server() {
        if (server == null) {
            try {
                // The second argument is the one-hour token lifetime that SessionTest sets back
                // after its tests.
                server = new StubServer(0, 3_600_000);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The property is set only when the server is first created, so the base URL stays the
            // same for the rest of the run.
            System.setProperty("rrsp.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * Runs the test while another server, in the stub server's place, answers every request with
     * this status and body, gzip-encoded as the stub server's replies are.
     */
    static void withServerReplying(int status, String body, Runnable test) throws IOException {
        // The other server takes over the stub server's own port, so the app's base URL needs no
        // change. The finally block stops it and restarts the stub server even if the test fails.
        int port = URI.create(server().baseUrl()).getPort();
        server().stop();
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        other.createContext("/", exchange -> {
            byte[] zipped = StubServer.gzip(body.getBytes(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(status, zipped.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zipped);
            }
        });
        other.start();
        try {
            test.run();
        } finally {
            other.stop(0);
            server().start();
        }
    }

    /** Signs in through the API, stores the session as the sign-in screen does, empties the local cart. */
    static void signIn(String account, String password) throws IOException {
        LoginBody body = new LoginBody();
        body.setAccount(account);
        body.setPassword(password);
        // Called before DataProvider is first reached, so the base URL property is already set.
        server();
        LoginResult login = DataProvider.getInstance().getApi().login(body).execute().body().getResponse();
        AccountProvider.getInstance().setAccount(login.getAccount());
        AccountProvider.getInstance().setName(login.getName());
        AccountProvider.getInstance().setRole(login.getRole());
        AccountProvider.getInstance().setPicture(login.getPicture());
        AccountProvider.getInstance().setToken(login.getAccessToken());
        AccountProvider.getInstance().setRefreshToken(login.getTokenRenewKey());
        // Setting the cart to null drops anything a previous test left in the shared cart.
        StatusProvider.getInstance().setCartItems(null);
    }

    /**
     * Runs the call on this thread and returns the response payload. It fails with the server's
     * message when the code in the body is not 200.
     */
    static <T> T call(retrofit2.Call<Result<T>> call) throws IOException {
        Result<T> result = call.execute().body();
        assertEquals(result.getMessage(), 200, result.getCode());
        return result.getResponse();
    }

    /** A request body of MarketID and amount pairs. */
    static AddCartBody items(String... idAndAmount) {
        List<BaseMarket> items = new ArrayList<>();
        for (int i = 0; i < idAndAmount.length; i += 2) {
            BaseMarket item = new BaseMarket();
            item.setMarketID(idAndAmount[i]);
            item.setAmount(Integer.parseInt(idAndAmount[i + 1]));
            items.add(item);
        }
        AddCartBody body = new AddCartBody();
        body.setMarketItems(items);
        return body;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Looks in the decor view, so it also finds views outside the content layout.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Runs the main looper until the condition holds, as replies from the server arrive. */
    static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static String awaitToast() {
        // Waits until a toast exists and then reads the newest one, so an earlier toast left over
        // would pass at once.
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The assertion makes sure a click listener handled the click; the idle then runs whatever
        // the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at that position, scrolled into sight once the list holds it. */
    static View row(RecyclerView list, int position) {
        // Two waits are needed: one until the adapter has the item, and one until layout has made
        // a view for it after the scroll.
        await(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps like a finger does: pressed while the click runs. */
    static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list whose rows are watched by a RecyclerItemClickListener. */
    static void tapRow(RecyclerView list, int position) {
        View child = row(list, position);
        // getX and getY are relative to the list, which is where the list's touch events are
        // measured, so this aims at the centre of the child.
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, form a single short tap on that child.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the next activity start, and checks its class unless expected is null (a browser). */
    static Intent awaitStarted(Class<? extends Activity> expected) {
        // Peeking waits without taking the intent; getNextStartedActivity then takes it, so the
        // next call sees the next start.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (expected != null) {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Waits for the next screen that was started, checks its class and opens it. */
    static <T extends Activity> T follow(Class<T> expected) {
        // The new screen is built with the started intent, so it gets the extras the starting
        // screen put in.
        return Robolectric.buildActivity(expected, awaitStarted(expected)).setup().get();
    }
}
