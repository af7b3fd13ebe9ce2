/*
 * Shows one past order, chosen by the "OrderNumber" intent extra: a status timeline, the item
 * rows, a trailing summary row and a button that opens a shipment tracking link. onCreate binds
 * the views and string resources, fills each status label with an empty date, then loads the
 * order. The response gives each label with a matching status code its date and enables it. It
 * chooses the progress layout or the cancel layout depending on whether the cancel status
 * appeared. It then appends one row per market plus a summary row. Tapping a market row opens
 * DetailActivity read-only.
 */
package com.bellerix.rrsp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bellerix.rrsp.R;
import com.bellerix.rrsp.adapter.OrderConfirmAdapter;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.Api;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.gson.Market;
import com.bellerix.rrsp.model.gson.Order;
import com.bellerix.rrsp.model.gson.result.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.RecyclerItemClickListener;
import unnamed.ToastHelper;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Status labels bound from string resources. Each is passed with a date into
     * ORDER_STATUS_STRING_FORMAT, which takes the label first and the date second.
     */
    @BindString(R.string.order_detail_order_status_0)
    String ORDER_STATUS_ORDERED;

    @BindString(R.string.order_detail_order_status_2)
    String ORDER_STATUS_CONFIRMED;

    @BindString(R.string.order_detail_order_status_3)
    String ORDER_STATUS_SEND;

    @BindString(R.string.order_detail_order_status_4)
    String ORDER_STATUS_DELIVERED;

    @BindString(R.string.order_detail_order_status_7)
    String ORDER_STATUS_CANCEL;

    @BindString(R.string.order_detail_order_status_string_format)
    String ORDER_STATUS_STRING_FORMAT;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_progress)
    ViewGroup mLayoutProgress;

    @BindView(R.id.layout_cancel)
    ViewGroup mLayoutCancel;

    @BindView(R.id.textView_status_ordered)
    TextView mTextViewStatusOrdered;

    @BindView(R.id.textView_status_confirmed)
    TextView mTextViewStatusConfirmed;

    @BindView(R.id.textView_status_send)
    TextView mTextViewStatusSend;

    @BindView(R.id.textView_status_delivered)
    TextView mTextViewStatusDelivered;

    @BindView(R.id.textView_status_cancel)
    TextView mTextViewStatusCancel;

    @BindView(R.id.button_ship_status_link)
    Button mButtonShipStatusLink;

    /**
     * Null when the intent has no "OrderNumber" extra, and passed to getOrderDetail as it is.
     */
    private String orderNumber;

    /**
     * Shared with the adapter. Rows of view type 0 come from markets, and the single row of view
     * type 1 is the summary appended last.
     */
    private List<OrderConfirmAdapter.OrderConfirmItem> items;
    private RecyclerView.Adapter adapter;

    /**
     * Stays null until the detail loads, so onGoToLink ignores taps until then.
     */
    private String shipStatusLink;

    private void loadOrderDetail() {
        showProgressDialog();
        DataProvider.getInstance().getApi()
                .getOrderDetail(AccountProvider.getInstance().getToken(), orderNumber)
                .enqueue(new Callback<Result<Order>>() {
                    @Override
                    public void onFailure(Call<Result<Order>> call, Throwable t) {
                        hideProgressDialog();
                        ToastHelper.show(OrderDetailActivity.this, getString(R.string.toast_error_message_timeout));
                    }

                    @Override
                    public void onResponse(Call<Result<Order>> call, Response<Result<Order>> response) {
                        hideProgressDialog();
                        new ErrorHandler<Result<Order>>(OrderDetailActivity.this) {
                            @Override
                            protected void onSuccess(Result<Order> result) {
                                // Stored so the separate button handler can open the link later.
                                shipStatusLink = result.getResponse().getShipStatusLink();

                                // Set if any status entry is ORDER_STATUS_7. It then chooses which
                                // layout is shown below.
                                boolean isCancel = false;
                                // Each entry is compared with five status codes and fills the
                                // label for its code; entries with any other code are ignored.
                                // Labels with no matching entry keep the empty-date text set in
                                // onCreate. For example, entries for ORDER_STATUS_0 and
                                // ORDER_STATUS_7 fill the ordered and cancel labels and switch to
                                // the cancel layout.
                                for (Order.OrderStatus orderStatus : result.getResponse().getOrderStatus()) {
                                    if (Api.ORDER_STATUS_0.equals(orderStatus.getStatus())) {
                                        mTextViewStatusOrdered.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_ORDERED, orderStatus.getDate()));
                                        mTextViewStatusOrdered.setEnabled(true);
                                    } else if (Api.ORDER_STATUS_2.equals(orderStatus.getStatus())) {
                                        mTextViewStatusConfirmed.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_CONFIRMED, orderStatus.getDate()));
                                        mTextViewStatusConfirmed.setEnabled(true);
                                    } else if (Api.ORDER_STATUS_3.equals(orderStatus.getStatus())) {
                                        mTextViewStatusSend.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_SEND, orderStatus.getDate()));
                                        mTextViewStatusSend.setEnabled(true);
                                    } else if (Api.ORDER_STATUS_4.equals(orderStatus.getStatus())) {
                                        mTextViewStatusDelivered.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_DELIVERED, orderStatus.getDate()));
                                        mTextViewStatusDelivered.setEnabled(true);
                                    } else if (Api.ORDER_STATUS_7.equals(orderStatus.getStatus())) {
                                        mTextViewStatusCancel.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_CANCEL, orderStatus.getDate()));
                                        mTextViewStatusCancel.setEnabled(true);
                                        isCancel = true;
                                    }
                                }

                                // The progress and cancel layouts are mutually exclusive: exactly
                                // one of them is visible after each response.
                                if (isCancel) {
                                    mLayoutProgress.setVisibility(View.GONE);
                                    mLayoutCancel.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutProgress.setVisibility(View.VISIBLE);
                                    mLayoutCancel.setVisibility(View.GONE);
                                }

                                // Market rows are added before the summary row, so the summary
                                // always ends up last.
                                for (Market market : result.getResponse().getMarketItems()) {
                                    items.add(OrderConfirmAdapter.OrderConfirmItem.fromMarket(market));
                                }

                                // trailing summary row
                                OrderConfirmAdapter.OrderConfirmItem item = new OrderConfirmAdapter.OrderConfirmItem(1);
                                // The summary row carries both the order summary and the order
                                // note, which is stored as its comment.
                                item.setSummary(result.getResponse().getSummary());
                                item.setComment(result.getResponse().getOrderNote());
                                items.add(item);

                                adapter.notifyDataSetChanged();
                            }
                        }.handle(response);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // getStringExtra returns null if the extra is missing.
            orderNumber = getIntent().getStringExtra("OrderNumber");
        }

        items = new ArrayList<>();
        adapter = new OrderConfirmAdapter(this, items);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, ((view, position) -> {
            // Taps on the summary row (view type 1) do nothing.
            if (items.get(position).getViewType() == 0) {
                Intent intent = new Intent(this, DetailActivity.class);
                // The whole row is sent as JSON under "Market", and "NotEditable" marks the detail
                // screen as read-only.
                intent.putExtra("Market", new Gson().toJson(items.get(position)));
                intent.putExtra("NotEditable", true);
                startActivity(intent);
            }
        })));

        // Before the response arrives, each label shows its text with an empty date. Matching
        // status entries later replace that text.
        mTextViewStatusOrdered.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_ORDERED, ""));
        mTextViewStatusConfirmed.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_CONFIRMED, ""));
        mTextViewStatusSend.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_SEND, ""));
        mTextViewStatusDelivered.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_DELIVERED, ""));
        mTextViewStatusCancel.setText(String.format(ORDER_STATUS_STRING_FORMAT, ORDER_STATUS_CANCEL, ""));

        loadOrderDetail();
    }

    @OnClick(R.id.button_ship_status_link)
    public void onGoToLink() {
        // Taps before the detail loads, or when the order has no link, are ignored.
        if (TextUtils.isEmpty(shipStatusLink)) {
            return;
        }

        // ACTION_VIEW with the parsed URI leaves the choice of app that opens the link to the
        // system.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(shipStatusLink));
        startActivity(intent);
    }
}
