/*
 * Connects OrderConfirmActivity to its layout: it assigns the RecyclerView and summary TextView
 * and sends clicks on button_send to onDone through ButterKnife's DebouncingOnClickListener. The
 * button view is kept so that unbind can remove its listener as well as clear both fields. As in
 * the other bindings, a second unbind throws IllegalStateException.
 */
package com.bellerix.rrsp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    private OrderConfirmActivity target;

    private View sendButtonView;

    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextViewSummary = Utils.findRequiredViewAsType(source, R.id.textView_summary, "field 'mTextViewSummary'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_send, "method 'onDone'");
        // Kept so unbind can detach the click listener. The field is otherwise unused.
        sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onDone();
            }
        });
    }

    @Override
    public void unbind() {
        OrderConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTextViewSummary = null;

        // Removing the listener stops later clicks from calling onDone on an unbound activity.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
