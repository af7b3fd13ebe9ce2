/*
 * Binds the date and title text views of a news row to a NewsAdapter.ViewHolder, and clears them
 * again on unbind.
 */
package com.bellerix.rrsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.ViewHolder target;

    public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the row has no
        // TextView with this id.
        target.mTextViewNewsDate = Utils.findRequiredViewAsType(source, R.id.textView_news_date, "field 'mTextViewNewsDate'", TextView.class);
        target.mTextViewNewsTitle = Utils.findRequiredViewAsType(source, R.id.textView_news_title, "field 'mTextViewNewsTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewNewsDate = null;
        target.mTextViewNewsTitle = null;
    }
}
