/*
 * Tests the order list and the order detail screens against the stub server. Each test starts from
 * a fresh session and opens the activities directly with Robolectric. Screens helpers drive them:
 * await and row run the main looper until server replies have filled a RecyclerView, and
 * awaitStarted takes the intents the screens start. Each awaitStarted consumes one intent, so
 * every started screen or link has to be taken in the order it was started.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.click;
import static com.bellerix.rrsp.Screens.row;
import static com.bellerix.rrsp.Screens.tapRow;
import static com.bellerix.rrsp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bellerix.rrsp.activity.DetailActivity;
import com.bellerix.rrsp.activity.OrderDetailActivity;
import com.bellerix.rrsp.activity.OrderQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.OrderStatusFormatter;

/** The order query and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderQueryTest {

    /**
     * Runs before each test, so each one has its own access token and an emptied local cart.
     */
    @Before
    public void signIn() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
    }

    /**
     * Opens the detail screen the way the order list does, with the order number in the
     * OrderNumber extra. It returns only after the first reply has filled the item list, so
     * callers can read rows and step views right away.
     */
    private static OrderDetailActivity detail(String orderNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("OrderNumber", orderNumber);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        await(() -> items.getAdapter().getItemCount() > 0);
        return detail;
    }

    @Test
    public void statusTabsFilterExportAndOpenAnOrder() throws Exception {
        OrderQueryActivity query = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
        RecyclerView list = query.findViewById(R.id.recyclerView);
        TabLayout tabs = query.findViewById(R.id.tabLayout);

        // Tab 4 is the cancelled tab here; its list must shrink to exactly the one cancelled order
        // before its row is read.
        tabs.getTabAt(4).select();
        await(() -> list.getAdapter().getItemCount() == 1);
        View order = row(list, 0);
        assertEquals("SO20261205004", text(order, R.id.textView_order_no));
        assertEquals("Cancelled", text(order, R.id.textView_order_status));
        assertEquals("2026-12-05 17:20", text(order, R.id.textView_order_time));
        // The quantity text counts distinct products and total pieces: one product ordered ten
        // times gives "1 products, 10 pieces".
        assertEquals("1 products, 10 pieces", text(order, R.id.textView_quantity));

        // The keyword filter is applied on tab 0, so it searches every status, not just the
        // cancelled ones.
        tabs.getTabAt(0).select();
        shadowOf(query).clickMenuItem(R.id.action_filter);
        AlertDialog dialog = Screens.latestDialog();
        ((EditText) dialog.findViewById(R.id.editText_keyword)).setText("mineral");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the count alone could pass on a stale single row, so the wait also checks
        // that the remaining row is the order matching the keyword.
        await(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.textView_order_no).equals("SO20261210005"));

        shadowOf(query).clickMenuItem(R.id.action_export);
        // The export opens a link with ACTION_VIEW and no component, so null skips the class
        // check; the CSV is then fetched from that link and must list the filtered order.
        Intent export = awaitStarted(null);
        assertEquals(Intent.ACTION_VIEW, export.getAction());
        try (InputStream csv = new URL(export.getDataString()).openStream()) {
            assertTrue(new String(csv.readAllBytes(), StandardCharsets.UTF_8).contains("SO20261210005,"));
        }

        // A touch on the first row, which is the filtered order, has to start the detail screen
        // with that order's number.
        tapRow(list, 0);
        assertEquals("SO20261210005", awaitStarted(OrderDetailActivity.class).getStringExtra("OrderNumber"));
    }

    @Test
    public void orderDetailShowsStepsItemsCommentAndLinks() {
        OrderDetailActivity detail = detail("SO20261101001");
        RecyclerView items = detail.findViewById(R.id.recyclerView);

        assertTrue(text(detail, R.id.textView_status_delivered).contains("2026-11-03 11:40"));
        assertTrue(detail.findViewById(R.id.textView_status_delivered).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_cancel).getVisibility());
        // Three adapter rows are the two product rows plus a footer at position 2 that holds the
        // summary and the order comment.
        assertEquals(3, items.getAdapter().getItemCount());
        View footer = row(items, 2);
        assertEquals("2 products, 17 pieces", text(footer, R.id.textView_summary));
        assertEquals("Comment: Leave at the back door", text(footer, R.id.textView_comment));

        // The ship status link opens a browser-style intent whose data ends with the order number
        // after /ship/.
        click(detail, R.id.button_ship_status_link);
        assertTrue(awaitStarted(null).getDataString().endsWith("/ship/SO20261101001"));
        // The footer tap must start no screen; otherwise the next awaitStarted would take that
        // intent instead of the item detail.
        tapRow(items, 2);
        tapRow(items, 0);
        Intent item = awaitStarted(DetailActivity.class);
        // Items opened from an order are read-only, and the product goes along as JSON in the
        // Market extra.
        assertTrue(item.getBooleanExtra("NotEditable", false));
        assertTrue(item.getStringExtra("Market").contains("\"MarketID\":\"P001\""));
    }

    @Test
    public void stepsOfAPartlyDoneOrderAndTheCancelLayout() {
        OrderDetailActivity confirmed = detail("SO20261201003");
        // In this partly done order the confirmed step is on and the shipped step is off. A step
        // that has not been reached shows only its label and a trailing space, with no time after
        // it.
        assertTrue(confirmed.findViewById(R.id.textView_status_confirmed).isEnabled());
        assertFalse(confirmed.findViewById(R.id.textView_status_send).isEnabled());
        assertEquals("Shipped ", text(confirmed, R.id.textView_status_send));
        // This order shows no note, so the footer's comment line is hidden instead of shown empty.
        assertEquals(View.GONE, row(confirmed.findViewById(R.id.recyclerView), 2).findViewById(R.id.textView_comment).getVisibility());

        OrderDetailActivity cancelled = detail("SO20261205004");
        // A cancelled order swaps the progress steps for the cancel layout.
        assertEquals(View.GONE, cancelled.findViewById(R.id.layout_progress).getVisibility());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.layout_cancel).getVisibility());
        assertTrue(cancelled.findViewById(R.id.textView_status_cancel).isEnabled());
    }

    @Test
    public void statusFormatterLabelsTheNamedStatusesOnly() {
        // Status code "3" has a label, but a code without one, such as "5", comes back as the raw
        // code.
        assertEquals("Shipped", OrderStatusFormatter.format(RuntimeEnvironment.getApplication(), "3"));
        assertEquals("5", OrderStatusFormatter.format(RuntimeEnvironment.getApplication(), "5"));
    }
}
