/*
 * Binds the order number, status, time and quantity text views of an order query row to
 * OrderQueryAdapter.ViewHolder, and nulls them on unbind.
 */
package com.bellerix.rrsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class OrderQueryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderQueryAdapter.ViewHolder target;

    public OrderQueryAdapter$ViewHolder_ViewBinding(OrderQueryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the layout has no TextView with
        // this id.
        target.mTextViewOrderNo = Utils.findRequiredViewAsType(source, R.id.textView_order_no, "field 'mTextViewOrderNo'", TextView.class);
        target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_order_status, "field 'mTextViewStatus'", TextView.class);
        target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textView_order_time, "field 'mTextViewTime'", TextView.class);
        // The field mTextViewAmount is filled from the view with id textView_quantity.
        target.mTextViewAmount = Utils.findRequiredViewAsType(source, R.id.textView_quantity, "field 'mTextViewAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderQueryAdapter.ViewHolder target = this.target;
        // Repeating unbind throws, as the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewOrderNo = null;
        target.mTextViewStatus = null;
        target.mTextViewTime = null;
        target.mTextViewAmount = null;
    }
}
