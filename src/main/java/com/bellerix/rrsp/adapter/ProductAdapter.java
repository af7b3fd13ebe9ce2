/*
 * Lists Market products with a check box, cover, name, description and an editable amount with
 * minus and plus buttons, and reports edits through a ProductListener. Every amount change goes
 * through the amount EditText: the check box, both buttons and typing all set its text. A
 * TextWatcher made on each bind parses that text, writes amount and selection into the Market,
 * syncs the check box and calls onAmountChanged. Holders are recycled, so each bind first removes
 * the watcher kept in the field's tag.
 */
package com.bellerix.rrsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.gson.Market;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.List;

import unnamed.RangeInputFilter;

public class ProductAdapter extends RecyclerView.Adapter {

    /**
     * Both callbacks receive the Market object from the list itself; in the amount case it has
     * already been updated.
     */
    public interface ProductListener {
        void onAmountChanged(Market item);
        void onItemClick(Market item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root)
        ViewGroup root;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.imageView_cover)
        ImageView cover;
        @BindView(R.id.textView_name)
        TextView name;
        @BindView(R.id.textView_description)
        TextView description;
        @BindView(R.id.button_subtract)
        ImageView subtract;
        @BindView(R.id.button_add)
        ImageView add;
        @BindView(R.id.editText_amount)
        EditText amount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private List<Market> markets;
    /**
     * May stay null; every callback checks it before use.
     */
    private ProductListener listener;

    public ProductAdapter(Context context, List<Market> markets) {
        super();
        this.context = context;
        this.markets = markets;
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void setListener(ProductListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        //get item
        Market item = markets.get(position);
        //register root clicking event
        holder.root.setOnClickListener(view -> {
            // The item is captured at bind time, so a click reports the product this row showed
            // when last bound.
            if (listener != null) listener.onItemClick(item);
        });
        //bind check box
        holder.checkBox.setChecked(item.isIsSelected());
        holder.checkBox.setOnCheckedChangeListener((view, isChecked) -> {
            // isPressed is false for changes made in code, so the setChecked calls from binding
            // and from the watcher leave the amount alone. A tap sets the text to 1 when checked
            // or 0 when unchecked, and the watcher applies it to the item.
            if(!view.isPressed()) return;
            holder.amount.setText(isChecked ? "1" : "0");
        });

        //bind cover
        (TextUtils.isEmpty(item.getCover()) ?
                Picasso.with(context).load(R.drawable.sample) :
                Picasso.with(context).load(item.getCover()).placeholder(R.drawable.sample)
        ).into(holder.cover);
        //bind name
        holder.name.setText(item.getTitle());
        //bind description
        holder.description.setText(String.format(context.getString(R.string.product_item_description_format),
                NumberFormat.getInstance().format(item.getTotalNumber()),
                item.getUnit()));

        //text watcher
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field gets "0", so clearing the text means amount 0. A leading zero
                // in longer text is dropped, so "07" becomes "7". Editing s here runs the watcher
                // again on the new text, and this call then parses the edited text as well.
                if(s.length() == 0) {
                    s.append("0");
                } else if(s.length() > 1 && s.charAt(0) == '0') {
                    s.delete(0, 1);
                }

                // Turns the text into the amount that is written back to the product.
                int amount = Integer.parseInt(s.toString());

                item.setAmount(amount);
                item.setIsSelected(amount > 0);
                // This does not loop back into the amount, because the check box listener ignores
                // changes not made by a press.
                holder.checkBox.setChecked(amount > 0);

                if (listener != null) listener.onAmountChanged(item);
            }
        };

        //bind amount
        if(holder.amount.getTag() instanceof TextWatcher) {
            // The tag holds the watcher added by this holder's previous bind, tied to that bind's
            // item. Removing it keeps the old item from taking this item's amount, and means the
            // setText below fires no watcher.
            holder.amount.removeTextChangedListener(((TextWatcher) holder.amount.getTag()));
        }
        // Set while no watcher is attached, so binding itself does not call onAmountChanged.
        holder.amount.setText(String.valueOf(item.getAmount()));
        holder.amount.setFilters(new InputFilter[]{new RangeInputFilter(0, Integer.MAX_VALUE)});
        holder.amount.addTextChangedListener(watcher);
        // Kept so the next bind of this holder can find and remove it.
        holder.amount.setTag(watcher);

        holder.subtract.setOnClickListener(view -> {
            // At 0 the button does nothing; otherwise the new text reaches the item through the
            // watcher, so 3 becomes 2.
            if(item.getAmount() <= 0) return;
            holder.amount.setText(String.valueOf(item.getAmount() - 1));
        });

        holder.add.setOnClickListener(view -> {
            // Stops at Integer.MAX_VALUE so that adding 1 cannot wrap around to a negative value.
            if(item.getAmount() >= Integer.MAX_VALUE) return;
            holder.amount.setText(String.valueOf(item.getAmount() + 1));
        });
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; false leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_product, parent, false);
        return new ViewHolder(view);
    }
}
