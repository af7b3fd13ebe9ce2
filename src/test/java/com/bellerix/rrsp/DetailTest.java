/*
 * Robolectric tests of the product detail screen, each signed in first. open fetches product P004
 * from the server, passes it as JSON in the Market extra, adds the NotEditable flag when asked,
 * and then starts the screen. Each test drives the amount buttons, the amount field or the bottom
 * buttons.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.click;
import static com.bellerix.rrsp.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bellerix.rrsp.activity.CartActivity;
import com.bellerix.rrsp.activity.DetailActivity;
import com.bellerix.rrsp.activity.OrderConfirmActivity;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.gson.Market;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The product detail. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void signIn() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
    }

    private static DetailActivity open(boolean notEditable) throws Exception {
        // The screen receives the whole product as Gson JSON rather than an id, so it is fetched
        // here first.
        Market market = Screens.call(DataProvider.getInstance().getApi().getExtendMarket(AccountProvider.getInstance().getToken(), "P004"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("Market", new Gson().toJson(market));
        if (notEditable) {
            intent.putExtra("NotEditable", true);
        }
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProductAndAddsItToTheCartOrOrder() throws Exception {
        DetailActivity detail = open(false);
        // The info text is awaited rather than read at once, since it may not be set when setup
        // returns.
        await(() -> text(detail, R.id.textView_info).startsWith("Shelf life"));
        assertEquals("Orange Juice", text(detail, R.id.textView_title));
        assertEquals("Unit: bottle", text(detail, R.id.textView_unit));
        assertEquals("Orange Juice, sold by the bottle.", text(detail, R.id.textView_brief));

        // The amount starts at 1, so two taps on add make 3, which the cart then holds for P004 as
        // its last item.
        click(detail, R.id.button_add);
        click(detail, R.id.button_add);
        click(detail, R.id.button_add_cart);
        awaitStarted(CartActivity.class);
        List<Market> cart = Screens.call(DataProvider.getInstance().getApi().getCart(AccountProvider.getInstance().getToken())).getMarketItems();
        assertEquals("P004", cart.get(cart.size() - 1).getMarketID());
        assertEquals(3, cart.get(cart.size() - 1).getAmount());

        // Checkout is tried on a second, fresh screen and leads to order confirmation.
        DetailActivity again = open(false);
        click(again, R.id.button_checkout);
        awaitStarted(OrderConfirmActivity.class);
    }

    @Test
    public void amountNeverGoesBelowOne() throws Exception {
        DetailActivity detail = open(false);
        EditText amount = detail.findViewById(R.id.editText_amount);

        // Subtracting at 1, clearing the field and typing 0 over it all leave the text at 1.
        click(detail, R.id.button_subtract);
        assertEquals("1", amount.getText().toString());
        amount.getText().clear();
        assertEquals("1", amount.getText().toString());
        amount.getText().replace(0, 1, "0");
        assertEquals("1", amount.getText().toString());
    }

    @Test
    public void openedFromAnOrderItIsReadOnly() throws Exception {
        DetailActivity detail = open(true);

        // Opened with NotEditable, both the amount controls and the bottom buttons are hidden with
        // GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_amount_group).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_bottom_button_group).getVisibility());
    }
}
