/*
 * Shows the order awaiting confirmation and sends it to the API. onCreate sets up a RecyclerView
 * over an items list shared with OrderConfirmAdapter, then loads the confirm-order data, turning
 * each market entry into a row and putting the summary in a separate TextView. The send button
 * opens a dialog with a comment field. Confirming it builds a CheckOutBody from the rows of view
 * type 0 plus the comment, then posts it. On success the cart in StatusProvider is cleared and
 * OrderDoneActivity opens with the returned order as JSON.
 */
package com.bellerix.rrsp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bellerix.rrsp.R;
import com.bellerix.rrsp.adapter.OrderConfirmAdapter;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.BaseMarket;
import com.bellerix.rrsp.model.gson.Market;
import com.bellerix.rrsp.model.gson.Order;
import com.bellerix.rrsp.model.gson.body.CheckOutBody;
import com.bellerix.rrsp.model.gson.result.CartResult;
import com.bellerix.rrsp.model.gson.result.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ToastHelper;

public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.textView_summary)
    TextView mTextViewSummary;

    /**
     * Shared with the adapter. loadConfirmOrder only appends to it, and it runs once, from
     * onCreate. onDone reads the same list when it builds the checkout body.
     */
    private List<OrderConfirmAdapter.OrderConfirmItem> items;
    private RecyclerView.Adapter adapter;

    private void loadConfirmOrder() {
        showProgressDialog();
        DataProvider.getInstance().getApi().getConfirmOrder(AccountProvider.getInstance().getToken())
                .enqueue(new Callback<Result<CartResult>>() {
                    @Override
                    public void onFailure(Call<Result<CartResult>> call, Throwable t) {
                        // The progress dialog is hidden on both paths, so it never stays open
                        // after the request ends.
                        hideProgressDialog();
                        ToastHelper.show(OrderConfirmActivity.this, getString(R.string.toast_error_message_timeout));
                    }

                    @Override
                    public void onResponse(Call<Result<CartResult>> call, Response<Result<CartResult>> response) {
                        hideProgressDialog();
                        new ErrorHandler<Result<CartResult>>(OrderConfirmActivity.this) {
                            @Override
                            protected void onSuccess(Result<CartResult> result) {
                                // Each market becomes one row through fromMarket. The summary is
                                // not added as a row here and goes to mTextViewSummary.
                                for (Market market : result.getResponse().getMarketItems()) {
                                    items.add(OrderConfirmAdapter.OrderConfirmItem.fromMarket(market));
                                }
                                adapter.notifyDataSetChanged();

                                mTextViewSummary.setText(result.getResponse().getSummary());
                            }
                        }.handle(response);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);

        items = new ArrayList<>();
        adapter = new OrderConfirmAdapter(this, items);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        loadConfirmOrder();
    }

    @OnClick(R.id.button_send)
    public void onDone() {
        // The dialog's custom view supplies the comment field that the positive button reads.
        new AlertDialog.Builder(this)
                .setTitle(R.string.order_confirm_order_dialog_title)
                .setView(R.layout.view_comment_dialog)
                .setPositiveButton(R.string.order_confirm_order_send, (dialogInterface, i) -> {
                    showProgressDialog();
                    CheckOutBody body = new CheckOutBody();
                    // For example, rows of view types 0, 0 and 1 give a marketList of two entries,
                    // each holding only the market ID and the amount.
                    List<BaseMarket> marketList = new ArrayList<>();
                    for (OrderConfirmAdapter.OrderConfirmItem item : items) {
                        // only market rows are sent, not the summary row
                        if (item.getViewType() == 0) {
                            BaseMarket base = new BaseMarket();
                            base.setMarketID(item.getMarketID());
                            base.setAmount(item.getAmount());
                            marketList.add(base);
                        }
                    }
                    body.setMarketItems(marketList);

                    // The listener receives the AlertDialog built here, so the cast holds and
                    // the comment field comes from its custom view. If the field is not found, no
                    // comment is set.
                    AlertDialog alertDialog = (AlertDialog) dialogInterface;
                    EditText editTextComment = alertDialog.findViewById(R.id.editText_comment);
                    if (editTextComment != null) {
                        body.setComment(editTextComment.getText().toString());
                    }

                    // The checkout sends the account token together with the body built above.
                    DataProvider.getInstance().getApi().checkout(AccountProvider.getInstance().getToken(), body).enqueue(new Callback<Result<Order>>() {
                        @Override
                        public void onFailure(Call<Result<Order>> call, Throwable t) {
                            hideProgressDialog();
                            ToastHelper.show(OrderConfirmActivity.this, getString(R.string.toast_error_message_timeout));
                        }

                        @Override
                        public void onResponse(Call<Result<Order>> call, Response<Result<Order>> response) {
                            // Hidden before ErrorHandler runs, so the dialog closes whatever the
                            // outcome.
                            hideProgressDialog();
                            new ErrorHandler<Result<Order>>(OrderConfirmActivity.this) {
                                @Override
                                protected void onSuccess(Result<Order> result) {
                                    // The cart state is reset only after the server has accepted
                                    // the order.
                                    StatusProvider.getInstance().setCartItems(null);

                                    Intent intent = new Intent(OrderConfirmActivity.this, OrderDoneActivity.class);
                                    // The order is passed as a Gson JSON string under "Order", so
                                    // OrderDoneActivity has to parse it back.
                                    intent.putExtra("Order", new Gson().toJson(result.getResponse()));
                                    startActivity(intent);
                                }
                            }.handle(response);
                        }
                    });
                })
                .setNegativeButton(R.string.order_confirm_order_cancel, null)
                .show();
    }
}
