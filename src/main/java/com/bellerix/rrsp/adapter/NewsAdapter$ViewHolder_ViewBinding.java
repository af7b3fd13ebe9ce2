package com.bellerix.rrsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bellerix.rrsp.R;

import unnamed.ViewFinder;

/**
 * Fills the date and title fields of a news row by view ID; each ID must exist in the layout as a
 * TextView.
 */
public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.ViewHolder target;

    public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTextViewNewsDate = ViewFinder.findViewAsType(source, R.id.textView_news_date, "field 'mTextViewNewsDate'", TextView.class);
        target.mTextViewNewsTitle = ViewFinder.findViewAsType(source, R.id.textView_news_title, "field 'mTextViewNewsTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewNewsDate = null;
        target.mTextViewNewsTitle = null;
    }
}
