/*
 * One Robolectric test of the dashboard. With a signed-in account that has P002 ×4 in its server
 * cart, it checks the shown name, waits for the push token to reach the server, and checks that
 * each of three buttons starts its screen.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bellerix.rrsp.activity.MainActivity;
import com.bellerix.rrsp.activity.NewsActivity;
import com.bellerix.rrsp.activity.OrderQueryActivity;
import com.bellerix.rrsp.activity.ProductActivity;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.StatusProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void showsProfileRegistersPushTokenAndOpensTheThreeScreens() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
        Screens.call(DataProvider.getInstance().getApi().addCart(AccountProvider.getInstance().getToken(), Screens.items("P002", "4")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Wang Fang", Screens.text(main, R.id.textView_name));
        // Registration is asynchronous, so the test waits until the server's stored device id for
        // the account equals the local Firebase token.
        await(() -> FirebaseInstanceId.getInstance().getToken().equals(Screens.server().deviceId(ACCOUNT)));
        click(main, R.id.button_news);
        awaitStarted(NewsActivity.class);
        click(main, R.id.button_query_product_order);
        awaitStarted(OrderQueryActivity.class);
        click(main, R.id.button_new_product_order);
        awaitStarted(ProductActivity.class);
        // By the time the product screen has started, StatusProvider holds the server cart with
        // its amount of 4; the dashboard itself stays open.
        assertEquals(4, StatusProvider.getInstance().getCartItems().get(0).getAmount());
        assertFalse(main.isFinishing());
    }
}
