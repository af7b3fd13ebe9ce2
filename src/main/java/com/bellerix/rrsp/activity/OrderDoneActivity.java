/*
 * Shows a placed order, read from an Order passed as JSON in the "Order" extra, in four text views
 * and offers two ways out. Back and the product button both return to ProductActivity with the
 * screens above it cleared. The query button opens OrderQueryActivity tagged with this screen's
 * name, and that screen reads the tag to decide where its own back press goes.
 */
package com.bellerix.rrsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.gson.Order;

import unnamed.OrderStatusFormatter;

public class OrderDoneActivity extends BaseActivity {
    /**
     * Sent as the "ActivitySource" extra; OrderQueryActivity compares it with this class's simple
     * name, so the two strings must stay equal.
     */
    private static final String ACTIVITY_NAME = "OrderDoneActivity";

    @BindView(R.id.textView_order_no)
    TextView mTextViewOrderNo;
    @BindView(R.id.textView_order_status)
    TextView mTextViewStatus;
    @BindView(R.id.textView_order_time)
    TextView mTextViewTime;
    @BindView(R.id.textView_quantity)
    TextView mTextViewAmount;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ProductActivity.class);
        // CLEAR_TOP returns to an existing ProductActivity below this one instead of stacking
        // another, and finish removes this screen either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_done);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            Order order = new Gson().fromJson(getIntent().getStringExtra("Order"), Order.class);
            mTextViewOrderNo.setText(order.getOrderNumber());
            // The status goes through OrderStatusFormatter instead of being shown as the raw
            // value.
            mTextViewStatus.setText(OrderStatusFormatter.format(this, order.getStatus()));
            mTextViewTime.setText(order.getOrderDate());
            mTextViewAmount.setText(order.getSummary());
        }
    }

    @OnClick(R.id.button_order_query)
    public void onGoToOrderQuery() {
        Intent intent = new Intent(this, OrderQueryActivity.class);
        intent.putExtra("ActivitySource", ACTIVITY_NAME);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.button_product)
    public void onGoToProduct() {
        onBackPressed();
    }
}
