/*
 * Shows a list of strings as tappable rows. Each row's text view shows one string, and a tap on it
 * sends that view and the bound position to the listener from setItemListener.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalia.elephant.R;
import com.jallalia.elephant.viewholder.LoadMoreViewHolder;
import com.jallalia.elephant.listener.ItemClickListener;

import java.util.List;

public class PopLoadMoreAdapter extends RecyclerView.Adapter<LoadMoreViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list of labels; a null list counts as empty.
     */
    private List<String> list;
    private ItemClickListener itemListener;

    public PopLoadMoreAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LoadMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a new row from item_pop_load_more_type, which the RecyclerView
        // attaches itself.
        View mView = inflater.inflate(R.layout.item_pop_load_more_type, parent, false);
        return new LoadMoreViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(LoadMoreViewHolder holder, int position) {
        // Only the text view takes clicks, not the whole row.
        holder.typeText.setText(list.get(position));

        //点击条目
        holder.typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    // The listener is read when the view is clicked, so one set after binding
                    // still receives the click.
                    itemListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list was given.
        return list == null ? 0 : list.size();
    }

    public void setItemListener(ItemClickListener itemListener) {
        // May be null, which turns off click handling.
        this.itemListener = itemListener;
    }

}
