/*
 * Tests the whole order flow, from the confirm screen to the done screen. The items are staged in
 * two places: through the API, so the server's confirm order holds them, and in the local cart,
 * which the confirm screen shows. The test then sends the order with a comment and checks the
 * server's stored note. Last it checks the done screen's buttons, which take the user to the order
 * list or back to the products.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.click;
import static com.bellerix.rrsp.Screens.follow;
import static com.bellerix.rrsp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bellerix.rrsp.activity.OrderConfirmActivity;
import com.bellerix.rrsp.activity.OrderDoneActivity;
import com.bellerix.rrsp.activity.OrderQueryActivity;
import com.bellerix.rrsp.activity.ProductActivity;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.Order;
import com.bellerix.rrsp.model.gson.body.AddCartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Confirming and placing an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    @Test
    public void confirmSendWithCommentAndGoOn() throws Exception {
        // The sign-in happens first because it also empties the local cart; the staged items are
        // added after it.
        Screens.signIn(ACCOUNT, PASSWORD);
        // One product, P005, with two pieces, which is where the "1 products, 2 pieces" summaries
        // below come from.
        AddCartBody staged = Screens.items("P005", "2");
        Screens.call(DataProvider.getInstance().getApi().addOrder(AccountProvider.getInstance().getToken(), staged));
        StatusProvider.getInstance().getCartItems().addAll(staged.getMarketItems());

        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class).setup().get();
        RecyclerView list = confirm.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1 products, 2 pieces", text(confirm, R.id.textView_summary));
        // Sending opens a comment dialog, and the order is placed only after the positive button
        // is pressed.
        click(confirm, R.id.button_send);
        AlertDialog dialog = Screens.latestDialog();
        ((EditText) dialog.findViewById(R.id.editText_comment)).setText("Ring twice");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        OrderDoneActivity done = follow(OrderDoneActivity.class);
        String number = text(done, R.id.textView_order_no);
        assertEquals("Ordered", text(done, R.id.textView_order_status));
        assertEquals("1 products, 2 pieces", text(done, R.id.textView_quantity));
        assertTrue(text(done, R.id.textView_order_time).length() > 0);
        // The done screen shows only the number, so the stored note is read back from the server's
        // order detail.
        Order placed = Screens.call(DataProvider.getInstance().getApi().getOrderDetail(AccountProvider.getInstance().getToken(), number));
        assertEquals("Ring twice", placed.getOrderNote());
        // A placed order leaves the local cart empty.
        assertTrue(StatusProvider.getInstance().getCartItems().isEmpty());

        // From the order list started by the done screen, going back starts the product screen.
        click(done, R.id.button_order_query);
        follow(OrderQueryActivity.class).onBackPressed();
        awaitStarted(ProductActivity.class);
        click(done, R.id.button_product);
        // The product button must set FLAG_ACTIVITY_CLEAR_TOP; the mask keeps the check true even
        // when other flags are set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, awaitStarted(ProductActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
