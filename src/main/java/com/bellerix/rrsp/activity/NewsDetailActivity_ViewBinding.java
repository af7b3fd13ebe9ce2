/*
 * Assigns the four NewsDetailActivity views (title, date, content and cover image) from the source
 * view by their resource IDs, and sets the same four fields to null on unbind. Binding and
 * unbinding touch the same fields.
 */
package com.bellerix.rrsp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        target.mTextViewNewsTitle = Utils.findRequiredViewAsType(source, R.id.textView_news_title, "field 'mTextViewNewsTitle'", TextView.class);
        target.mTextViewNewsDate = Utils.findRequiredViewAsType(source, R.id.textView_news_date, "field 'mTextViewNewsDate'", TextView.class);
        target.mTextViewNewsContent = Utils.findRequiredViewAsType(source, R.id.textView_news_content, "field 'mTextViewNewsContent'", TextView.class);
        target.mImageViewNewsCover = Utils.findRequiredViewAsType(source, R.id.imageView_news_cover, "field 'mImageViewNewsCover'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewNewsTitle = null;
        target.mTextViewNewsDate = null;
        target.mTextViewNewsContent = null;
        target.mImageViewNewsCover = null;
    }
}
