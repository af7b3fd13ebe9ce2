/*
 * Shows the cart. On creation it fetches the cart, marks every item selected, lists the items
 * through ProductAdapter and keeps a running total of the selected amounts. Leaving the screen by
 * back, the up arrow or the add-cart button first saves the selection with addCart. It then stores
 * the server's returned list in StatusProvider and only after that finishes. Checkout sends the
 * same selection through addOrder and opens OrderConfirmActivity on top. Each request shows the
 * shared progress dialog until its callback arrives, and a network failure shows a timeout toast.
 */
package com.bellerix.rrsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.adapter.ProductAdapter;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.BaseMarket;
import com.bellerix.rrsp.model.gson.Market;
import com.bellerix.rrsp.model.gson.body.AddCartBody;
import com.bellerix.rrsp.model.gson.result.CartResult;
import com.bellerix.rrsp.model.gson.result.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ToastHelper;

public class CartActivity extends BaseActivity implements ProductAdapter.ProductListener {

    /**
     * The same list instance is passed to the adapter in onCreate. loadCart then fills it in place
     * and calls notifyDataSetChanged, instead of replacing the list.
     */
    private List<Market> markets;
    private ProductAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.textView_amount)
    TextView mTextViewAmount;

    private void loadCart() {
        showProgressDialog();
        DataProvider.getInstance()
                .getApi()
                .getCart(AccountProvider.getInstance().getToken())
                .enqueue(new Callback<Result<CartResult>>() {
                    @Override
                    public void onFailure(Call<Result<CartResult>> call, Throwable t) {
                        hideProgressDialog();
                        ToastHelper.show(CartActivity.this, getString(R.string.toast_error_message_timeout));
                    }

                    @Override
                    public void onResponse(Call<Result<CartResult>> call, Response<Result<CartResult>> response) {
                        hideProgressDialog();
                        new ErrorHandler<Result<CartResult>>(CartActivity.this) {
                            @Override
                            protected void onSuccess(Result<CartResult> result) {
                                // Every loaded item is preselected, so the first total covers the
                                // whole cart.
                                List<Market> items = result.getResponse().getMarketItems();
                                for (Market item : items) {
                                    item.setIsSelected(true);
                                }
                                // addAll appends rather than replaces; loadCart runs once from
                                // onCreate, so the list starts out empty.
                                markets.addAll(items);
                                adapter.notifyDataSetChanged();
                                updateAmountText();
                            }
                        }.handle(response);
                    }
                });
    }

    /**
     * Builds a fresh list of the items whose selected flag is set, in display order. The local
     * list shadows the field, hence this.markets in the loop. An empty result is what blocks
     * saving and checkout.
     */
    private List<BaseMarket> getSelectedMarkets() {
        List<BaseMarket> markets = new ArrayList<>();
        for (Market market : this.markets) {
            if (market.isIsSelected()) {
                markets.add(market);
            }
        }

        return markets;
    }

    /**
     * Sums the amounts of selected items only. For example, selected amounts 2 and 3 plus an
     * unselected 4 display a total of 5 through cart_amount_format.
     */
    private void updateAmountText() {
        int amount = 0;
        for (BaseMarket market : getSelectedMarkets()) {
            amount += market.getAmount();
        }
        mTextViewAmount.setText(String.format(getString(R.string.cart_amount_format), amount));
    }

    @Override
    public void onItemClick(Market market) {

    }

    @Override
    public void onAmountChanged(Market market) {
        // Called through the ProductListener registered with the adapter. It recomputes the total
        // from all selected items rather than adjusting it by the changed one.
        updateAmountText();
    }

    /**
     * Back does not leave the screen directly. With a selection, it saves via addCart and finishes
     * only on success. With nothing selected, it shows a toast and stays, since
     * super.onBackPressed is never called here.
     */
    @Override
    public void onBackPressed() {
        List<BaseMarket> markets = getSelectedMarkets();
        if (!markets.isEmpty()) {
            showProgressDialog();
            AddCartBody body = new AddCartBody();
            body.setMarketItems(markets);
            DataProvider.getInstance()
                    .getApi()
                    .addCart(AccountProvider.getInstance().getToken(), body)
                    .enqueue(new Callback<Result<List<BaseMarket>>>() {
                        @Override
                        public void onFailure(Call<Result<List<BaseMarket>>> call, Throwable t) {
                            hideProgressDialog();
                            ToastHelper.show(CartActivity.this, getString(R.string.toast_error_message_timeout));
                        }

                        @Override
                        public void onResponse(Call<Result<List<BaseMarket>>> call, Response<Result<List<BaseMarket>>> response) {
                            hideProgressDialog();
                            new ErrorHandler<Result<List<BaseMarket>>>(CartActivity.this) {
                                @Override
                                protected void onSuccess(Result<List<BaseMarket>> result) {
                                    // The server's returned list replaces the cart items in
                                    // StatusProvider, which DetailActivity later copies when it
                                    // submits.
                                    StatusProvider.getInstance().setCartItems(result.getResponse());
                                    finish();
                                }
                            }.handle(response);
                        }
                    });
        } else {
            ToastHelper.show(this, getString(R.string.toast_error_cart_not_empty));
        }
    }

    @OnClick(R.id.button_select_all)
    public void onSelectAll() {
        // Only unselected items change: they become selected with the amount reset to 1, while
        // already selected items keep their amounts.
        for (Market market : markets) {
            if (!market.isIsSelected()) {
                market.setAmount(1);
                market.setIsSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
        updateAmountText();
    }

    @OnClick(R.id.button_add_cart)
    public void onGoToProduct() {
        onBackPressed();
    }

    /**
     * Places the order with the selected items. On success OrderConfirmActivity opens without this
     * screen finishing, so back returns to the cart.
     */
    @OnClick(R.id.button_checkout)
    public void onGoToOrderConfirm() {
        List<BaseMarket> markets = getSelectedMarkets();
        if (!markets.isEmpty()) {
            showProgressDialog();
            AddCartBody body = new AddCartBody();
            body.setMarketItems(markets);
            DataProvider.getInstance()
                    .getApi()
                    .addOrder(AccountProvider.getInstance().getToken(), body)
                    .enqueue(new Callback<Result<List<BaseMarket>>>() {
                        @Override
                        public void onFailure(Call<Result<List<BaseMarket>>> call, Throwable t) {
                            hideProgressDialog();
                            ToastHelper.show(CartActivity.this, getString(R.string.toast_error_message_timeout));
                        }

                        @Override
                        public void onResponse(Call<Result<List<BaseMarket>>> call, Response<Result<List<BaseMarket>>> response) {
                            hideProgressDialog();
                            new ErrorHandler<Result<List<BaseMarket>>>(CartActivity.this) {
                                @Override
                                protected void onSuccess(Result<List<BaseMarket>> result) {
                                    startActivity(new Intent(CartActivity.this, OrderConfirmActivity.class));
                                }
                            }.handle(response);
                        }
                    });
        } else {
            ToastHelper.show(this, getString(R.string.toast_error_cart_not_empty));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        ButterKnife.bind(this);

        // Created before the adapter and before loadCart, whose callback appends into it.
        markets = new ArrayList<>();

        adapter = new ProductAdapter(this, markets);
        adapter.setListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        loadCart();
    }
}
