/*
 * Binds the summary and comment text views of the order confirmation footer to a FooterViewHolder,
 * and nulls them on unbind.
 */
package com.bellerix.rrsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class OrderConfirmAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private OrderConfirmAdapter.FooterViewHolder target;

    public OrderConfirmAdapter$FooterViewHolder_ViewBinding(OrderConfirmAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field in the message, if the footer layout lacks a TextView with this
        // id.
        target.summary = Utils.findRequiredViewAsType(source, R.id.textView_summary, "field 'summary'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.textView_comment, "field 'comment'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderConfirmAdapter.FooterViewHolder target = this.target;
        // Repeating unbind throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.summary = null;
        target.comment = null;
    }
}
