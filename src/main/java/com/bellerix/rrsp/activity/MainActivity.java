/*
 * Serves as the dashboard. onCreate fills in the photo, name and role from the stored account,
 * registers the device's Firebase token with the server, and then opens a news item if the
 * launching intent carries a NewsID extra. Its buttons open the news list or the order query
 * screen. The product button first loads the current cart from the server into StatusProvider's
 * shared cart list, then opens the product screen. Network calls use the access token held by
 * AccountProvider.
 */
package com.bellerix.rrsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.BaseMarket;
import com.bellerix.rrsp.model.gson.body.NotificationToken;
import com.bellerix.rrsp.model.gson.result.CartResult;
import com.bellerix.rrsp.model.gson.result.Result;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ToastHelper;

public class MainActivity extends BaseActivity {

    private static final String LOG_TAG = "MainActivity";

    @BindView(R.id.imageView_photo)
    CircleImageView mImageViewPhoto;
    @BindView(R.id.textView_name)
    TextView mTextViewName;
    @BindView(R.id.textView_position)
    TextView mTextViewPosition;

    /**
     * The NewsID extra comes from EntryActivity.handleDeepLink, which passes the same intent here.
     * When the extra is present, NewsActivity opens on top of the dashboard; if the int value is
     * missing it falls back to 0.
     */
    private void openNewsFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("NewsID")) {
            Intent intent = new Intent(MainActivity.this, NewsActivity.class);
            intent.putExtra("NewsID", getIntent().getIntExtra("NewsID", 0));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Loading is skipped when no picture is stored, which leaves the view as the layout
        // defines it.
        if (!TextUtils.isEmpty(AccountProvider.getInstance().getPicture()))
            Picasso.with(this)
                    .load(AccountProvider.getInstance().getPicture())
                    .into(mImageViewPhoto);
        mTextViewName.setText(AccountProvider.getInstance().getName());
        // The role is inserted into the dashboard_text_role format string.
        mTextViewPosition.setText(String.format(getString(R.string.dashboard_text_role), AccountProvider.getInstance().getRole()));

        NotificationToken notificationToken = new NotificationToken();
        notificationToken.setDeviceId(FirebaseInstanceId.getInstance().getToken());
        // The outcome is only logged. The dashboard does not wait for this registration or depend
        // on its result.
        DataProvider.getInstance().getApi().setNotificationToken(AccountProvider.getInstance().getToken(), notificationToken).enqueue(new Callback<Result<String>>() {
            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                Log.d(LOG_TAG, "setNotificationToken failed!");
            }

            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                Log.d(LOG_TAG, "setNotificationToken succeed!");
            }
        });

        // Runs last, after the profile is shown and the registration is queued, so the dashboard
        // sits beneath the news screen.
        openNewsFromIntent();
    }

    @OnClick(R.id.button_news)
    public void onGoToNews() {
        startActivity(new Intent(this, NewsActivity.class));
    }

    @OnClick(R.id.button_new_product_order)
    public void onGoToProduct() {
        showProgressDialog();

        DataProvider.getInstance().getApi().getCart(AccountProvider.getInstance().getToken()).enqueue(new Callback<Result<CartResult>>() {
            @Override
            public void onFailure(Call<Result<CartResult>> call, Throwable t) {
                hideProgressDialog();
                ToastHelper.show(MainActivity.this, getString(R.string.toast_error_message_timeout));
            }

            @Override
            public void onResponse(Call<Result<CartResult>> call, Response<Result<CartResult>> response) {
                hideProgressDialog();
                new ErrorHandler<Result<CartResult>>(MainActivity.this) {
                    @Override
                    protected void onSuccess(Result<CartResult> result) {
                        // The list that StatusProvider returns is emptied and refilled in place
                        // instead of being replaced, so anyone holding that list sees the new
                        // items. ProductActivity starts only after the refill.
                        List<BaseMarket> cartItems = StatusProvider.getInstance().getCartItems();
                        cartItems.clear();
                        cartItems.addAll(result.getResponse().getMarketItems());

                        startActivity(new Intent(MainActivity.this, ProductActivity.class));
                    }
                }.handle(response);
            }
        });
    }

    @OnClick(R.id.button_query_product_order)
    public void onGoToProductOrderQuery() {
        startActivity(new Intent(this, OrderQueryActivity.class));
    }

}
