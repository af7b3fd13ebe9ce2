/*
 * Product catalogue screen with category tabs, a paged market list and cart actions.
 * fetchCategories builds one tab per category. Tab selection or a filter search resets the filter
 * state and calls reloadMarkets, which cancels the pending page, clears the shared markets list
 * and requests the first page; scrolling calls fetchMarkets for later pages. Each page received,
 * and each resume, goes through refreshCartState, which copies selection and amount from
 * StatusProvider's cart items into the markets. The cart and checkout buttons post those cart
 * items and open the next screen on success.
 */
package com.bellerix.rrsp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bellerix.rrsp.R;
import com.bellerix.rrsp.adapter.ProductAdapter;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.BaseMarket;
import com.bellerix.rrsp.model.gson.Category;
import com.bellerix.rrsp.model.gson.Market;
import com.bellerix.rrsp.model.gson.body.AddCartBody;
import com.bellerix.rrsp.model.gson.result.ListResult;
import com.bellerix.rrsp.model.gson.result.Result;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.EndlessScrollListener;
import unnamed.ToastHelper;

public class ProductActivity extends BaseActivity
        implements TabLayout.OnTabSelectedListener, ProductAdapter.ProductListener {
    private static final String ACTIVITY_NAME = "ProductActivity";

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the same markets list, so additions and field changes there appear after
     * notifyDataSetChanged.
     */
    private ProductAdapter adapter;
    private List<Market> markets;

    /**
     * Parsed from the selected tab's text, which holds the category id while the tab's custom view
     * shows the icon and name.
     */
    private int categoryId;
    /**
     * Empty after a tab change, and set from the filter dialog for a search.
     */
    private String keyword;
    /**
     * Holds only the latest page request; an earlier page still in flight is no longer tracked, so
     * reloadMarkets can cancel only this one.
     */
    private Call<Result<ListResult<Market>>> marketsCall;

    /**
     * The page argument is zero-based and the server gets one-based pages of 10, so reloadMarkets'
     * 0 requests page 1 and a scroll page of 2 requests page 3.
     */
    private void fetchMarkets(int page) {
        marketsCall =
                DataProvider.getInstance()
                        .getApi()
                        .getMarkets(
                                AccountProvider.getInstance().getToken(), page + 1, 10, categoryId, keyword);
        marketsCall.enqueue(
                new Callback<Result<ListResult<Market>>>() {
                    @Override
                    public void onFailure(Call<Result<ListResult<Market>>> call, Throwable throwable) {
                        // Cancels made by reloadMarkets land here and are only logged.
                        if (call.isCanceled()) {
                            Log.d(ACTIVITY_NAME, "[CANCELED] fetchMarket");
                        } else {
                            ToastHelper.show(
                                    ProductActivity.this,
                                    getString(R.string.toast_error_message_timeout));
                        }
                    }

                    @Override
                    public void onResponse(
                            Call<Result<ListResult<Market>>> call,
                            Response<Result<ListResult<Market>>> response) {
                        new ErrorHandler<Result<ListResult<Market>>>(ProductActivity.this) {
                            @Override
                            protected void onSuccess(Result<ListResult<Market>> data) {
                                // Pages are appended, so the list grows as the user scrolls;
                                // refreshCartState then marks items that are in the cart and
                                // notifies the adapter.
                                markets.addAll(data.getResponse().getData());
                                refreshCartState();
                            }
                        }.handle(response);
                    }
                });
    }

    private void fetchCategories() {
        showProgressDialog();
        DataProvider.getInstance()
                .getApi()
                .getCategories(AccountProvider.getInstance().getToken())
                .enqueue(
                        new Callback<Result<List<Category>>>() {
                            @Override
                            public void onFailure(Call<Result<List<Category>>> call, Throwable throwable) {
                                hideProgressDialog();
                                ToastHelper.show(
                                        ProductActivity.this,
                                        getString(R.string.toast_error_message_timeout));
                            }

                            @Override
                            public void onResponse(
                                    Call<Result<List<Category>>> call,
                                    Response<Result<List<Category>>> response) {
                                hideProgressDialog();
                                new ErrorHandler<Result<List<Category>>>(ProductActivity.this) {
                                    @Override
                                    protected void onSuccess(Result<List<Category>> data) {
                                        for (Category category : data.getResponse()) {
                                            // The tab text carries the category id as data, while
                                            // this custom view carries what the user sees.
                                            View tabView = View.inflate(ProductActivity.this, R.layout.view_tab_item_category, null);
                                            ImageView imageViewIcon = tabView.findViewById(R.id.imageView_icon);
                                            TextView textViewName = tabView.findViewById(R.id.textView_name);

                                            Picasso.with(ProductActivity.this).load(category.getIcon()).into(imageViewIcon);
                                            textViewName.setText(category.getName());

                                            mTabLayout.addTab(
                                                    mTabLayout
                                                            .newTab()
                                                            .setCustomView(tabView)
                                                            .setText(String.valueOf(category.getCategoryID())));

                                            // Runs after every tab is added and re-applies the
                                            // selected tab, so markets reload once per category,
                                            // and each reload cancels the previous page request.
                                            onTabSelected(mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()));
                                        }
                                    }
                                }.handle(response);
                            }
                        });
    }

    private void reloadMarkets() {
        if (marketsCall != null) {
            marketsCall.cancel();
        }

        // Clearing and notifying before the first page arrives keeps old rows from showing under a
        // new category or keyword.
        markets.clear();
        adapter.notifyDataSetChanged();
        fetchMarkets(0);
    }

    private void showFilterDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.order_query_filter_dialog_title)
                .setPositiveButton(
                        R.string.order_query_filter_dialog_action_button_search,
                        (dialog, which) -> {
                            EditText editTextKeyword = ((AlertDialog) dialog).findViewById(R.id.editText_keyword);
                            if (editTextKeyword != null) {
                                // The search always runs in the tab whose text is "0", so
                                // categoryId becomes 0; if no such tab exists, nothing happens.
                                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                                    if (tab == null || TextUtils.isEmpty(tab.getText())) {
                                        continue;
                                    }
                                    if (tab.getText().equals("0")) {
                                        // Select the tab without triggering a second reload.
                                        mTabLayout.removeOnTabSelectedListener(this);
                                        tab.select();
                                        mTabLayout.addOnTabSelectedListener(this);

                                        keyword = editTextKeyword.getText().toString();
                                        categoryId = Integer.parseInt(tab.getText().toString());
                                        reloadMarkets();
                                        break;
                                    }
                                }
                            }
                        })
                .setNegativeButton(R.string.order_query_filter_dialog_action_button_cancel, null)
                .setView(R.layout.view_filter_dialog)
                .show();
    }

    private void refreshCartState() {
        List<BaseMarket> cartItems = StatusProvider.getInstance().getCartItems();
        for (Market market : markets) {
            // indexOf uses equals, so whether a Market matches a cart BaseMarket depends on how
            // those types define equality.
            int idx = cartItems.indexOf(market);
            // Markets not in the cart are deselected with amount 0, which clears state from an
            // earlier sync; for example, a market with a cart amount of 3 becomes selected with 3,
            // and one no longer in the cart drops back to 0.
            int amount = 0;
            if (idx != -1) {
                market.setIsSelected(true);
                amount = cartItems.get(idx).getAmount();
            } else {
                market.setIsSelected(false);
            }
            market.setAmount(amount);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab with no text is skipped; any other text must be a decimal integer or parseInt
        // throws.
        if (TextUtils.isEmpty(tab.getText())) {
            return;
        }
        // An empty string here, whereas OrderQueryActivity resets its keyword to null.
        keyword = "";
        categoryId = Integer.parseInt(tab.getText().toString());
        reloadMarkets();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);

        markets = new ArrayList<>();
        adapter = new ProductAdapter(this, markets);
        // The adapter reports amount changes and item clicks back through onAmountChanged and
        // onItemClick.
        adapter.setListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The layout manager set just above is cast here, so it must stay a LinearLayoutManager.
        mRecyclerView.addOnScrollListener(
                new EndlessScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        fetchMarkets(page);
                    }
                });

        // Registered before the categories load, so the listener is in place when fetchCategories
        // adds tabs.
        mTabLayout.addOnTabSelectedListener(this);
        fetchCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs selection and amounts from the cart items each time the screen comes back to
        // the foreground.
        refreshCartState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_menu) {
            Intent intent = new Intent(this, MenuActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.button_add_cart)
    public void onGoToCart() {
        // Sends every cart item from StatusProvider, and both callbacks hide the progress dialog.
        showProgressDialog();
        AddCartBody body = new AddCartBody();
        body.setMarketItems(StatusProvider.getInstance().getCartItems());

        DataProvider.getInstance()
                .getApi()
                .addCart(AccountProvider.getInstance().getToken(), body)
                .enqueue(
                        new Callback<Result<List<BaseMarket>>>() {
                            @Override
                            public void onFailure(
                                    Call<Result<List<BaseMarket>>> call, Throwable throwable) {
                                hideProgressDialog();
                                ToastHelper.show(
                                        ProductActivity.this,
                                        getString(R.string.toast_error_message_timeout));
                            }

                            @Override
                            public void onResponse(
                                    Call<Result<List<BaseMarket>>> call,
                                    Response<Result<List<BaseMarket>>> response) {
                                hideProgressDialog();
                                new ErrorHandler<Result<List<BaseMarket>>>(ProductActivity.this) {
                                    @Override
                                    protected void onSuccess(Result<List<BaseMarket>> data) {
                                        // CartActivity opens only when ErrorHandler accepts the
                                        // response; a transport failure shows a toast instead and
                                        // keeps the user here.
                                        Intent intent = new Intent(ProductActivity.this, CartActivity.class);
                                        startActivity(intent);
                                    }
                                }.handle(response);
                            }
                        });
    }

    @OnClick(R.id.button_checkout)
    public void onGoToOrderConfirm() {
        // Sends the same body as onGoToCart, but to addOrder, and opens OrderConfirmActivity on
        // success.
        showProgressDialog();
        AddCartBody body = new AddCartBody();
        body.setMarketItems(StatusProvider.getInstance().getCartItems());
        DataProvider.getInstance()
                .getApi()
                .addOrder(AccountProvider.getInstance().getToken(), body)
                .enqueue(
                        new Callback<Result<List<BaseMarket>>>() {
                            @Override
                            public void onFailure(
                                    Call<Result<List<BaseMarket>>> call, Throwable throwable) {
                                hideProgressDialog();
                                ToastHelper.show(
                                        ProductActivity.this,
                                        getString(R.string.toast_error_message_timeout));
                            }

                            @Override
                            public void onResponse(
                                    Call<Result<List<BaseMarket>>> call,
                                    Response<Result<List<BaseMarket>>> response) {
                                hideProgressDialog();
                                new ErrorHandler<Result<List<BaseMarket>>>(ProductActivity.this) {
                                    @Override
                                    protected void onSuccess(Result<List<BaseMarket>> data) {
                                        Intent intent = new Intent(ProductActivity.this, OrderConfirmActivity.class);
                                        startActivity(intent);
                                    }
                                }.handle(response);
                            }
                        });
    }

    @Override
    public void onAmountChanged(Market market) {
        List<BaseMarket> cartItems = StatusProvider.getInstance().getCartItems();
        // remove drops the first equal entry, and the market is added back only if it is still
        // selected, so an existing entry is not duplicated and deselecting takes the market out.
        cartItems.remove(market);
        if (market.isIsSelected()) {
            cartItems.add(market);
        }
    }

    @Override
    public void onItemClick(Market market) {
        Intent intent = new Intent(this, DetailActivity.class);
        // The whole market is passed as JSON under "Market" for DetailActivity.
        intent.putExtra("Market", new Gson().toJson(market));
        startActivity(intent);
    }
}
