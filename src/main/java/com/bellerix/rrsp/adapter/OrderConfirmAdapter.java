/*
 * Shows the products of an order being confirmed, plus footer rows, from one list of
 * OrderConfirmItem values. Each item carries its own view type: 1 selects the footer layout and
 * holder, any other value the product layout and holder. getItemViewType reads that type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder picks the bind method by
 * holder class. Product rows show cover, title, unit and amount; footer rows show a summary and an
 * optional comment.
 */
package com.bellerix.rrsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.gson.Market;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.List;


public class OrderConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A Market row extended with its view type and with the summary and comment text that footer
     * rows display.
     */
    public static class OrderConfirmItem extends Market {

        private int viewType;

        private String summary;
        private String comment;

        /**
         * The no-argument form gives view type 0, a product row.
         */
        public OrderConfirmItem() {
            this(0);
        }

        public OrderConfirmItem(int viewType) {
            super();
            this.viewType = viewType;
        }

        /**
         * Copies ID, amount, cover, title and unit into a new row of view type 0; a null market
         * yields a row whose fields stay as the constructors leave them.
         */
        public static OrderConfirmItem fromMarket(Market market) {
            OrderConfirmItem item = new OrderConfirmItem();
            if (market != null) {
                item.setMarketID(market.getMarketID());
                item.setAmount(market.getAmount());
                item.setCover(market.getCover());
                item.setTitle(market.getTitle());
                item.setUnit(market.getUnit());
            }
            return item;
        }

        public int getViewType() {
            return viewType;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView_cover)
        ImageView cover;
        @BindView(R.id.textView_name)
        TextView name;
        @BindView(R.id.textView_unit)
        TextView unit;
        @BindView(R.id.textView_amount)
        TextView amount;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_summary)
        TextView summary;
        @BindView(R.id.textView_comment)
        TextView comment;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context;
    /**
     * The caller's list itself; its size and each element's view type decide which rows exist.
     */
    private List<OrderConfirmItem> items;

    public OrderConfirmAdapter(Context context, List<OrderConfirmItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1 means footer; 0 and every other value fall through to the product row layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_order_confirm_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_order_confirm, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderConfirmItem item = items.get(position);

        // The holder class always matches the item, because onCreateViewHolder built the holder
        // from the view type this item reports.
        if (holder instanceof FooterViewHolder) {
            bindFooterViewHolder((FooterViewHolder) holder, item);
        } else {
            bindItemViewHolder((ItemViewHolder) holder, item);
        }
    }

    /**
     * A null or empty cover loads the sample drawable itself; any other cover is loaded from its
     * path with the sample drawable as placeholder. Both branches end in one request, so into runs
     * once. The unit goes through a format string. The amount is first formatted with the default
     * locale's NumberFormat, so 12345 shows with grouping, such as 12,345 in an English locale.
     */
    private void bindItemViewHolder(ItemViewHolder holder, OrderConfirmItem item) {
        //bind cover
        (TextUtils.isEmpty(item.getCover()) ?
                Picasso.with(context).load(R.drawable.sample) :
                Picasso.with(context).load(item.getCover()).placeholder(R.drawable.sample)
        ).into(holder.cover);

        //bind name
        holder.name.setText(item.getTitle());
        //bind unit
        holder.unit.setText(String.format(context.getString(R.string.order_confirm_item_unit_format), item.getUnit()));
        //bind amount
        holder.amount.setText(String.format(context.getString(R.string.order_confirm_item_amount_format), NumberFormat.getInstance().format(item.getAmount())));

    }

    /**
     * The comment text is formatted and set even when empty. The view is then hidden with GONE if
     * the comment is null or empty, so the footer takes no space for it and shows the summary
     * alone.
     */
    private void bindFooterViewHolder(FooterViewHolder holder, OrderConfirmItem item) {
        //bind summary
        holder.summary.setText(item.getSummary());
        //bind comment
        holder.comment.setText(String.format(context.getString(R.string.order_done_order_comment_format), item.getComment()));
        //bind visibility
        holder.comment.setVisibility(TextUtils.isEmpty(item.getComment()) ? View.GONE : View.VISIBLE);
    }
}
