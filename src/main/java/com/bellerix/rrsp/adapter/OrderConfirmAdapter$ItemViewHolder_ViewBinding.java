/*
 * Binds the cover image and the name, unit and amount text views of an order confirmation product
 * row to an ItemViewHolder, and nulls all four on unbind.
 */
package com.bellerix.rrsp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class OrderConfirmAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private OrderConfirmAdapter.ItemViewHolder target;

    public OrderConfirmAdapter$ItemViewHolder_ViewBinding(OrderConfirmAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the row has no view of that id or the view is
        // not of the requested class.
        target.cover = Utils.findRequiredViewAsType(source, R.id.imageView_cover, "field 'cover'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'name'", TextView.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.textView_unit, "field 'unit'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.textView_amount, "field 'amount'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderConfirmAdapter.ItemViewHolder target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.name = null;
        target.unit = null;
        target.amount = null;
    }
}
