/*
 * Shows one news item whose ID comes from the "NewsID" extra of the launching intent. onCreate
 * binds the views and, only when that extra is present, stores the ID and requests the detail. The
 * response fills the title, the formatted date and the content. The cover is loaded with Picasso
 * only when an image URL is given. A progress dialog covers the request and is hidden on both the
 * failure and the response paths.
 */
package com.bellerix.rrsp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.gson.News;
import com.bellerix.rrsp.model.gson.result.Result;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ToastHelper;

public class NewsDetailActivity extends BaseActivity {
    /**
     * Keeps its default 0 when the intent has no "NewsID" extra, and in that case no request is
     * made.
     */
    private int newsId;

    @BindView(R.id.textView_news_title)
    TextView mTextViewNewsTitle;

    @BindView(R.id.textView_news_date)
    TextView mTextViewNewsDate;

    @BindView(R.id.textView_news_content)
    TextView mTextViewNewsContent;

    @BindView(R.id.imageView_news_cover)
    ImageView mImageViewNewsCover;

    private void readNewsIdFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("NewsID")) {
            newsId = getIntent().getIntExtra("NewsID", 0);
            loadNewsDetail();
        }
    }

    private void loadNewsDetail() {
        showProgressDialog();
        DataProvider.getInstance().getApi()
                .getNewsDetail(AccountProvider.getInstance().getToken(), newsId)
                .enqueue(new Callback<Result<News>>() {
                    @Override
                    public void onFailure(Call<Result<News>> call, Throwable t) {
                        hideProgressDialog();
                        // Any failure is shown as the timeout message.
                        ToastHelper.show(NewsDetailActivity.this, getString(R.string.toast_error_message_timeout));
                    }

                    @Override
                    public void onResponse(Call<Result<News>> call, Response<Result<News>> response) {
                        // Hidden before ErrorHandler runs, so the dialog closes whether the result
                        // succeeds or not.
                        hideProgressDialog();
                        new ErrorHandler<Result<News>>(NewsDetailActivity.this) {
                            @Override
                            protected void onSuccess(Result<News> result) {
                                mTextViewNewsTitle.setText(result.getResponse().getTitle());
                                // The date format resource takes the value of getDatein as its
                                // argument.
                                mTextViewNewsDate.setText(String.format(getString(R.string.news_detail_date_format), result.getResponse().getDatein()));
                                mTextViewNewsContent.setText(result.getResponse().getContent());
                                // A null or empty image URL skips Picasso, so the ImageView keeps
                                // what the layout gives it.
                                if (!TextUtils.isEmpty(result.getResponse().getImg())) {
                                    Picasso.with(NewsDetailActivity.this)
                                            .load(result.getResponse().getImg())
                                            .into(mImageViewNewsCover);
                                }
                            }
                        }.handle(response);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);

        readNewsIdFromIntent();
    }
}
