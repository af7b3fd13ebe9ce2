/*
 * Lists orders in a RecyclerView, one row per Order in the list given to the constructor, showing
 * number, status, date and summary. onCreateViewHolder inflates the one row layout into a
 * ViewHolder whose fields ButterKnife fills, and onBindViewHolder copies the order at that
 * position into those fields. viewType is ignored, so every row shares that layout.
 */
package com.bellerix.rrsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.gson.Order;

import java.util.List;

import unnamed.OrderStatusFormatter;

public class OrderQueryAdapter extends RecyclerView.Adapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_order_no)
        TextView mTextViewOrderNo;
        @BindView(R.id.textView_order_status)
        TextView mTextViewStatus;
        @BindView(R.id.textView_order_time)
        TextView mTextViewTime;
        @BindView(R.id.textView_quantity)
        TextView mTextViewAmount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    /**
     * The caller's list itself; getItemCount and binding read it directly.
     */
    private List<Order> orders;

    public OrderQueryAdapter(Context context, List<Order> orders) {
        super();
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only source of holders here.
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * The status value becomes display text through OrderStatusFormatter with the adapter's
     * context. The field named for amount, bound to the quantity view, receives the order summary.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        Order order = orders.get(position);

        //bind order no.
        holder.mTextViewOrderNo.setText(order.getOrderNumber());
        //bind status
        holder.mTextViewStatus.setText(OrderStatusFormatter.format(context, order.getStatus()));
        //bind time
        holder.mTextViewTime.setText(order.getOrderDate());
        //bind amount
        holder.mTextViewAmount.setText(order.getSummary());

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Uses the adapter's context; false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_list_item_order_query, parent, false);
        return new ViewHolder(view);
    }
}
