/*
 * Robolectric tests of the cart screen. Each test starts signed in, with P001 ×2 and P010 ×3 put
 * in the server cart, an open CartActivity and both rows loaded. The tests then tap rows and
 * buttons and check the total label, the toasts, and what reached the server and StatusProvider.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.awaitToast;
import static com.bellerix.rrsp.Screens.click;
import static com.bellerix.rrsp.Screens.row;
import static com.bellerix.rrsp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.bellerix.rrsp.activity.CartActivity;
import com.bellerix.rrsp.activity.OrderConfirmActivity;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private CartActivity cart;
    private RecyclerView list;

    private String total() {
        return Screens.text(cart, R.id.textView_amount);
    }

    @Before
    public void openCart() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
        Screens.call(DataProvider.getInstance().getApi().addCart(AccountProvider.getInstance().getToken(), Screens.items("P001", "2", "P010", "3")));
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        list = cart.findViewById(R.id.recyclerView);
        // Rows load asynchronously, so setup waits for both before any test touches them.
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void selectionAndAmountsAreSavedOnBack() throws Exception {
        // Both rows count at first, 2 + 3 = 5; unticking the second row leaves 2.
        assertEquals("Total amount: 5", total());
        tap(row(list, 1).findViewById(R.id.checkbox));
        assertEquals("Total amount: 2", total());

        cart.onBackPressed();

        // The saved cart is read only once the activity is finishing; it holds just the ticked
        // row, and StatusProvider's first item matches it.
        await(cart::isFinishing);
        List<Market> saved = Screens.call(DataProvider.getInstance().getApi().getCart(AccountProvider.getInstance().getToken())).getMarketItems();
        assertEquals(1, saved.size());
        assertEquals("P001", StatusProvider.getInstance().getCartItems().get(0).getMarketID());
    }

    @Test
    public void selectAllTicksTheRestWithOneEach() {
        tap(row(list, 0).findViewById(R.id.checkbox));
        tap(row(list, 1).findViewById(R.id.checkbox));
        // With both rows unticked, select all ticks them again at amount 1 each, so the total is
        // 2, not 5.
        click(cart, R.id.button_select_all);
        assertEquals("Total amount: 2", total());
    }

    @Test
    public void nothingSelectedShowsTheToastAndStays() {
        tap(row(list, 0).findViewById(R.id.checkbox));
        tap(row(list, 1).findViewById(R.id.checkbox));

        click(cart, R.id.button_add_cart);
        // With nothing ticked, add-to-cart shows the cart-not-empty toast and checkout leaves the
        // cart open.
        assertEquals(cart.getString(R.string.toast_error_cart_not_empty), awaitToast());
        click(cart, R.id.button_checkout);
        assertFalse(cart.isFinishing());
    }

    @Test
    public void anErrorReplyToTheCartClosesTheProgressDialog() throws Exception {
        // The reply is HTTP 200 with an error Code in its body; the body's Desc becomes the toast,
        // the screen stays open, and the latest dialog, checked after the block, is no longer
        // showing.
        Screens.withServerReplying(200, "{\"Code\":500,\"Desc\":\"The server is busy.\"}", () -> {
            CartActivity failed = Robolectric.buildActivity(CartActivity.class).setup().get();
            assertEquals("The server is busy.", awaitToast());
            assertFalse(failed.isFinishing());
        });
        assertFalse(Screens.latestDialog().isShowing());
    }

    @Test
    public void checkoutStagesTheSelection() throws Exception {
        click(cart, R.id.button_checkout);

        awaitStarted(OrderConfirmActivity.class);
        // Checkout stages both rows as the server's confirm order, and the cart stays open behind
        // the new screen.
        assertEquals(2, Screens.call(DataProvider.getInstance().getApi().getConfirmOrder(AccountProvider.getInstance().getToken())).getTotalCount());
        assertFalse(cart.isFinishing());
    }
}
