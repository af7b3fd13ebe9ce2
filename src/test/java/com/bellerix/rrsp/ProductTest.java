/*
 * Tests the product list screen: its category tabs, paged loading, keyword search and the per-row
 * tick box and amount field. Every change to a row writes through to StatusProvider's shared cart
 * list, so the tests read that list straight after each tap. The bottom buttons then push this
 * cart to the server before they open the cart or the confirm screen. The open helper stores the
 * screen's RecyclerView in a field for the row and amountOf helpers to read.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.click;
import static com.bellerix.rrsp.Screens.row;
import static com.bellerix.rrsp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bellerix.rrsp.activity.CartActivity;
import com.bellerix.rrsp.activity.DetailActivity;
import com.bellerix.rrsp.activity.MenuActivity;
import com.bellerix.rrsp.activity.OrderConfirmActivity;
import com.bellerix.rrsp.activity.ProductActivity;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.BaseMarket;
import com.bellerix.rrsp.model.gson.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The product list. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * Set by open, so each test must call open before reading rows.
     */
    private RecyclerView list;

    /**
     * Setup runs the whole activity lifecycle, so the first page request is already sent when this
     * returns.
     */
    private ProductActivity open() {
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class).setup().get();
        list = products.findViewById(R.id.recyclerView);
        return products;
    }

    private static String amountOf(View row) {
        return Screens.text(row, R.id.editText_amount);
    }

    @Before
    public void signIn() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
    }

    @Test
    public void categoryTabsPagesAndKeywordSearch() {
        ProductActivity products = open();
        TabLayout tabs = products.findViewById(R.id.tabLayout);
        // The first load fills four tabs and a first page of ten products.
        await(() -> tabs.getTabCount() == 4 && list.getAdapter().getItemCount() == 10);

        // Scrolling the last loaded row into view requests the next page. Rows 9 and 19 bring the
        // count to 20 and then 24, where the last page holds only four products.
        row(list, 9);
        await(() -> list.getAdapter().getItemCount() == 20);
        row(list, 19);
        await(() -> list.getAdapter().getItemCount() == 24);

        // Tab 2 is one category, with eight products, and the list is replaced instead of
        // extended.
        tabs.getTabAt(2).select();
        await(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("Potato Chips", Screens.text(row(list, 0), R.id.textView_name));

        shadowOf(products).clickMenuItem(R.id.action_filter);
        AlertDialog dialog = Screens.latestDialog();
        ((EditText) dialog.findViewById(R.id.editText_keyword)).setText("tea");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 3);
        // A keyword search switches the tabs back to the first one and searches every category,
        // giving three matches for "tea".
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void tickAndAmountsKeepTheCartAndTheButtonsGoOn() throws Exception {
        ProductActivity products = open();
        View row = row(list, 0);
        // Ticking an unticked row puts its product in the cart with an amount of one.
        tap(row.findViewById(R.id.checkbox));
        List<BaseMarket> cart = StatusProvider.getInstance().getCartItems();
        assertEquals(1, cart.size());
        assertEquals(1, cart.get(0).getAmount());
        // The add button raises the amount from 1 to 2, and typing then sets it to 5. The subtract
        // button leaves 4, and the cart item follows every step.
        row.findViewById(R.id.button_add).performClick();
        ((EditText) row.findViewById(R.id.editText_amount)).setText("5");
        row.findViewById(R.id.button_subtract).performClick();
        assertEquals(4, cart.get(0).getAmount());

        // Add-to-cart first sends the ticked items to the server; the server's cart then holds the
        // amount 4 set above.
        click(products, R.id.button_add_cart);
        awaitStarted(CartActivity.class);
        String token = AccountProvider.getInstance().getToken();
        assertEquals(4, Screens.call(DataProvider.getInstance().getApi().getCart(token)).getMarketItems().get(0).getAmount());
        click(products, R.id.button_checkout);
        awaitStarted(OrderConfirmActivity.class);
        assertEquals("P001", Screens.call(DataProvider.getInstance().getApi().getConfirmOrder(token)).getMarketItems().get(0).getMarketID());

        // A tap on the row body opens the product detail with the product as JSON in the Market
        // extra.
        row.performClick();
        assertEquals("P001", new com.google.gson.Gson().fromJson(awaitStarted(DetailActivity.class).getStringExtra("Market"), Market.class).getMarketID());
        shadowOf(products).clickMenuItem(R.id.action_menu);
        awaitStarted(MenuActivity.class);
    }

    @Test
    public void amountRulesOfARow() {
        open();
        View row = row(list, 1);
        CheckBox box = row.findViewById(R.id.checkbox);
        EditText amount = row.findViewById(R.id.editText_amount);

        // Subtract at zero does not go below "0".
        row.findViewById(R.id.button_subtract).performClick();
        assertEquals("0", amountOf(row));
        // Typed amounts are shown without leading zeros, and any amount above zero ticks the box.
        amount.setText("007");
        assertEquals("7", amountOf(row));
        assertTrue(box.isChecked());
        // An emptied field reads "0", unticks the box and takes the product out of the cart.
        amount.getText().clear();
        assertEquals("0", amountOf(row));
        assertFalse(box.isChecked());
        assertTrue(StatusProvider.getInstance().getCartItems().isEmpty());

        // Ticking and then unticking leaves the amount at "0" and the cart empty.
        tap(box);
        tap(box);
        assertEquals("0", amountOf(row));
        assertTrue(StatusProvider.getInstance().getCartItems().isEmpty());
    }

    @Test
    public void cartStateIsAppliedToTheLoadedRows() {
        // The cart item is added after the @Before sign-in has emptied the cart and before open,
        // so the rows are loaded with it already present.
        BaseMarket inCart = new BaseMarket();
        inCart.setMarketID("P002");
        inCart.setAmount(3);
        StatusProvider.getInstance().getCartItems().add(inCart);

        open();

        // Only the row whose MarketID is in the cart, P002, takes its amount of 3 and a ticked
        // box.
        assertEquals("0", amountOf(row(list, 0)));
        assertEquals("3", amountOf(row(list, 1)));
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.checkbox)).isChecked());
    }
}
