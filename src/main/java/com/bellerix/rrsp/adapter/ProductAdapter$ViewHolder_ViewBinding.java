/*
 * Binds the eight views of a product row to ProductAdapter.ViewHolder, and nulls them all on
 * unbind. These are the root layout, check box, cover, name, description, minus and plus buttons,
 * and amount field.
 */
package com.bellerix.rrsp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductAdapter.ViewHolder target;

    public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // The root is requested only as ViewGroup, so any layout class works for layout_root.
        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", ViewGroup.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // Each lookup throws, naming the field, if the row lacks a view with that id or it is not
        // of the requested class.
        target.cover = Utils.findRequiredViewAsType(source, R.id.imageView_cover, "field 'cover'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.textView_description, "field 'description'", TextView.class);
        // The minus and plus ids are requested as ImageView, so the layout must provide an
        // ImageView or subclass for both.
        target.subtract = Utils.findRequiredViewAsType(source, R.id.button_subtract, "field 'subtract'", ImageView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'add'", ImageView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.editText_amount, "field 'amount'", EditText.class);
    }

    @Override
    public void unbind() {
        ProductAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.checkBox = null;
        target.cover = null;
        target.name = null;
        target.description = null;
        target.subtract = null;
        target.add = null;
        target.amount = null;
    }
}
