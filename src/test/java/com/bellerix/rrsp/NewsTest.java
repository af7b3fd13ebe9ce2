/*
 * Robolectric tests of the news screens. They cover the list with its three items and the detail a
 * row opens, and the case where an intent names one news item to open at once.
 */
package com.bellerix.rrsp;

import static com.bellerix.rrsp.Screens.ACCOUNT;
import static com.bellerix.rrsp.Screens.PASSWORD;
import static com.bellerix.rrsp.Screens.await;
import static com.bellerix.rrsp.Screens.awaitStarted;
import static com.bellerix.rrsp.Screens.follow;
import static com.bellerix.rrsp.Screens.row;
import static com.bellerix.rrsp.Screens.tapRow;
import static com.bellerix.rrsp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellerix.rrsp.activity.NewsActivity;
import com.bellerix.rrsp.activity.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The news. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void listAndDetail() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recyclerView);

        await(() -> list.getAdapter().getItemCount() == 3);
        // A row shows the date and time on two lines; the detail shows them on one line after the
        // word Published.
        assertEquals("2026-11-20\n15:30", text(row(list, 1), R.id.textView_news_date));
        // Tapping a row opens NewsDetailActivity, whose views are then read through its decor view
        // once the title has loaded.
        tapRow(list, 1);

        View detail = follow(NewsDetailActivity.class).getWindow().getDecorView();
        await(() -> text(detail, R.id.textView_news_title).equals("Delivery times over the holidays"));
        assertEquals("Published 2026-11-20 15:30", text(detail, R.id.textView_news_date));
        assertEquals("Orders placed after the 20th are delivered within five days.", text(detail, R.id.textView_news_content));
    }

    @Test
    public void theLinkedNewsOpensOnceNotAgainOnRecreation() throws Exception {
        Screens.signIn(ACCOUNT, PASSWORD);
        // The NewsID extra makes the list open that item's detail as soon as it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("NewsID", 2);
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class, intent).setup();
        awaitStarted(NewsDetailActivity.class);

        // After recreation the looper is run until idle and no further start may be pending, so
        // the extra is acted on only once.
        news.recreate();

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
