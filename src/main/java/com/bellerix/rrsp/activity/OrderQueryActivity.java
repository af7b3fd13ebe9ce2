/*
 * Lists orders filtered by a status code taken from the selected tab's text and an optional
 * keyword from a filter dialog. Tapping an order opens its detail screen. Tab selection, the
 * filter dialog and startup all lead to fetchOrders, which cancels any pending request, empties
 * the shared orders list and its adapter, and then appends the server's result. Export sends only
 * the current status code and opens the returned string as a URI. The "ActivitySource" extra
 * decides where back leads.
 */
package com.bellerix.rrsp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.adapter.OrderQueryAdapter;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.gson.Order;
import com.bellerix.rrsp.model.gson.result.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.RecyclerItemClickListener;
import unnamed.ToastHelper;

public class OrderQueryActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private static final String ACTIVITY_NAME = "OrderQueryActivity";

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shares the orders list instance, so fetchOrders changes that list and then notifies this
     * adapter.
     */
    private RecyclerView.Adapter adapter;
    private List<Order> orders;

    /**
     * Parsed from the selected tab's text, so every tab label must be a decimal integer; for
     * example, a tab reading "3" queries status 3.
     */
    private int statusCode;
    /**
     * Null after a tab change, or the dialog's text, possibly empty, after a filter search.
     */
    private String keyword;
    /**
     * Only the latest order request is kept, so fetchOrders can cancel it before starting another.
     */
    private Call<Result<List<Order>>> ordersCall;
    private String activitySource;

    private void fetchOrders() {
        // Cancelling keeps a slower earlier response from adding its orders after a newer query
        // has cleared the list.
        if (ordersCall != null) {
            ordersCall.cancel();
        }

        // Clearing before the request leaves the list empty on screen while the new query runs.
        orders.clear();
        adapter.notifyDataSetChanged();

        ordersCall =
                DataProvider.getInstance()
                        .getApi()
                        .getOrders(AccountProvider.getInstance().getToken(), statusCode, keyword);
        ordersCall.enqueue(
                new Callback<Result<List<Order>>>() {
                    @Override
                    public void onFailure(Call<Result<List<Order>>> call, Throwable throwable) {
                        // A cancel made by fetchOrders arrives here too, and it is only logged
                        // instead of shown as a timeout.
                        if (call.isCanceled()) {
                            Log.d(ACTIVITY_NAME, "[CANCELED] fetch");
                        } else {
                            ToastHelper.show(
                                    OrderQueryActivity.this,
                                    getString(R.string.toast_error_message_timeout));
                        }
                    }

                    @Override
                    public void onResponse(
                            Call<Result<List<Order>>> call, Response<Result<List<Order>>> response) {
                        // ErrorHandler checks the response and decides whether onSuccess runs.
                        new ErrorHandler<Result<List<Order>>>(OrderQueryActivity.this) {
                            @Override
                            protected void onSuccess(Result<List<Order>> data) {
                                orders.addAll(data.getResponse());
                                adapter.notifyDataSetChanged();
                            }
                        }.handle(response);
                    }
                });
    }

    private void exportOrders() {
        // The dialog is hidden in both callbacks so it does not stay up after the request ends.
        showProgressDialog();
        DataProvider.getInstance()
                .getApi()
                .export(AccountProvider.getInstance().getToken(), statusCode)
                .enqueue(
                        new Callback<Result<String>>() {
                            @Override
                            public void onFailure(Call<Result<String>> call, Throwable throwable) {
                                hideProgressDialog();
                                ToastHelper.show(
                                        OrderQueryActivity.this,
                                        getString(R.string.toast_error_message_timeout));
                            }

                            @Override
                            public void onResponse(
                                    Call<Result<String>> call, Response<Result<String>> response) {
                                hideProgressDialog();
                                new ErrorHandler<Result<String>>(OrderQueryActivity.this) {
                                    @Override
                                    protected void onSuccess(Result<String> data) {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        // The response string is parsed as a URI and handed to
                                        // whichever app handles ACTION_VIEW.
                                        i.setData(Uri.parse(data.getResponse()));
                                        startActivity(i);
                                    }
                                }.handle(response);
                            }
                        });
    }

    private void showFilterDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.order_query_filter_dialog_title)
                .setPositiveButton(
                        R.string.order_query_filter_dialog_action_button_search,
                        (dialog, which) -> {
                            // The dialog's content comes from setView, so the field is looked up
                            // on the dialog when the button is pressed; if the field is not found,
                            // nothing happens.
                            EditText editTextKeyword = ((AlertDialog) dialog).findViewById(R.id.editText_keyword);
                            if (editTextKeyword != null) {
                                // statusCode is left as it is, so the search narrows the selected
                                // tab's orders; an empty field sends an empty string, not null.
                                keyword = editTextKeyword.getText().toString();
                                fetchOrders();
                            }
                        })
                .setNegativeButton(R.string.order_query_filter_dialog_action_button_cancel, null)
                .setView(R.layout.view_filter_dialog)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Coming from OrderDoneActivity, which finished itself, back returns to ProductActivity
        // with CLEAR_TOP instead of taking the default path.
        if (OrderDoneActivity.class.getSimpleName().equals(activitySource)) {
            Intent intent = new Intent(this, ProductActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_query);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            activitySource = getIntent().getStringExtra("ActivitySource");
        }

        orders = new ArrayList<>();
        adapter = new OrderQueryAdapter(this, orders);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        this,
                        (view, position) -> {
                            Intent intent = new Intent(this, OrderDetailActivity.class);
                            // The tapped position indexes the same list the adapter displays.
                            intent.putExtra("OrderNumber", orders.get(position).getOrderNumber());
                            startActivity(intent);
                        }));

        mTabLayout.addOnTabSelectedListener(this);
        // Adding the listener does not report the tab that is already selected, so it is applied
        // here by hand to load the first list.
        onTabSelected(mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order_query, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_export) {
            exportOrders();
            return true;
        } else if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab with no text is skipped instead of being parsed.
        if (TextUtils.isEmpty(tab.getText())) {
            return;
        }
        // Switching tabs drops any keyword set through the filter dialog.
        keyword = null;
        statusCode = Integer.parseInt(tab.getText().toString());
        fetchOrders();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
