/*
 * Shows a list of news items fetched from the API and opens a detail screen either for a tapped
 * item or for a news ID passed in the launching intent. onCreate creates an empty list that is
 * shared with NewsAdapter, sets up the RecyclerView, starts loadNews, and on a fresh start opens
 * the detail named by the intent. loadNews cancels any pending request, clears the shared list,
 * and fills it once ErrorHandler reports success. onNewIntent stores the new intent so that its
 * extra is read in place of the old one.
 */
package com.bellerix.rrsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.adapter.NewsAdapter;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.gson.BaseNews;
import com.bellerix.rrsp.model.gson.result.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.RecyclerItemClickListener;
import unnamed.ToastHelper;

public class NewsActivity extends BaseActivity {
    private static final String TAG = "NewsActivity";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Refers to the same NewsAdapter that holds newsList, so every change to the list is followed
     * by notifyDataSetChanged.
     */
    private RecyclerView.Adapter adapter;
    private List<BaseNews> newsList;

    /**
     * Holds the latest request so the next loadNews can cancel it.
     */
    private Call<Result<List<BaseNews>>> call;

    private void openNewsDetail(int newsID) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        // "NewsID" is the key NewsDetailActivity reads its ID from.
        intent.putExtra("NewsID", newsID);
        startActivity(intent);
    }

    private void loadNews() {
        if (call != null) {
            // Retrofit reports a cancelled call through onFailure, where isCanceled() keeps it
            // from showing an error toast.
            call.cancel();
        }

        // The screen is empty until the new response arrives.
        newsList.clear();
        adapter.notifyDataSetChanged();

        call = DataProvider.getInstance().getApi().getNews(AccountProvider.getInstance().getToken());
        call.enqueue(new Callback<Result<List<BaseNews>>>() {
            @Override
            public void onFailure(Call<Result<List<BaseNews>>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "[CANCELED] fetch");
                } else {
                    // Every failure that is not a cancellation shows the timeout message, whatever
                    // its cause.
                    ToastHelper.show(NewsActivity.this, getString(R.string.toast_error_message_timeout));
                }
            }

            @Override
            public void onResponse(Call<Result<List<BaseNews>>> call, Response<Result<List<BaseNews>>> response) {
                new ErrorHandler<Result<List<BaseNews>>>(NewsActivity.this) {
                    @Override
                    protected void onSuccess(Result<List<BaseNews>> result) {
                        newsList.addAll(result.getResponse());
                        adapter.notifyDataSetChanged();
                    }
                }.handle(response);
            }
        });
    }

    private void openNewsFromIntent() {
        // The default 0 is never used, because hasExtra is checked first.
        if (getIntent() != null && getIntent().hasExtra("NewsID")) {
            openNewsDetail(getIntent().getIntExtra("NewsID", 0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        newsList = new ArrayList<>();
        adapter = new NewsAdapter(this, newsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The tapped position is used directly as an index into newsList.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, ((view, position) -> openNewsDetail(newsList.get(position).getNewsID()))));

        loadNews();
        // The detail screen is opened right away, without waiting for the list fetch, and not
        // again when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            openNewsFromIntent();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, openNewsFromIntent would keep reading the extra from the intent that
        // first started the activity.
        setIntent(intent);
        openNewsFromIntent();
    }
}
