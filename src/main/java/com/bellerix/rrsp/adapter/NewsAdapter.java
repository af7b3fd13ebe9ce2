/*
 * Shows BaseNews entries in a RecyclerView, one row per entry with its date and title.
 * onCreateViewHolder inflates the single row layout into a ViewHolder whose constructor fills its
 * text view fields through ButterKnife. onBindViewHolder then writes the entry at that position
 * into them. The adapter keeps the caller's list itself, so that list's size and contents drive
 * every call.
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
import com.bellerix.rrsp.model.gson.BaseNews;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_news_date)
        TextView mTextViewNewsDate;
        @BindView(R.id.textView_news_title)
        TextView mTextViewNewsTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context;

    private List<BaseNews> newsList;

    public NewsAdapter(Context context, List<BaseNews> newsList) {
        super();
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        BaseNews item = newsList.get(position);
        // Every space becomes a line break, so a date value made of two space-separated parts
        // shows on two lines.
        holder.mTextViewNewsDate.setText(item.getDatein().replace(" ", "\n"));
        holder.mTextViewNewsTitle.setText(item.getTitle());
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves adding the row to RecyclerView; the parent only supplies the layout
        // params of the row root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_list_item_news, parent, false);
        return new ViewHolder(view);
    }
}
