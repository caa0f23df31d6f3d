/*
 * Shows saved search strings as rows, each with its text and a delete icon. Both a tap on the row
 * and a tap on the delete icon call the same onItemClick with the clicked view and the bound
 * position, so the receiver decides between picking and deleting by checking which view was
 * clicked.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalia.elephant.R;
import com.jallalia.elephant.viewholder.SearchHistoryViewHolder;
import com.jallalia.elephant.listener.ItemClickListener;

import java.util.List;

/**
 * @描述 搜索历史记录适配器
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder; after an entry is removed the caller
     * must notify the adapter.
     */
    private List<String> list;
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a new item_search_history_layout row that is not yet attached to the
        // parent.
        return new SearchHistoryViewHolder(inflater.inflate(R.layout.item_search_history_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        //历史内容
        holder.text.setText(list.get(position));

        //选中条目
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an entry and deleting it send the same call, and only the view argument
                // tells them apart.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        //删除搜索记录
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the bind, so after a deletion the other rows must be
                // bound again before their positions match the list.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    //设置监听
    public void setListener(ItemClickListener listener) {
        // Rows that are already bound use the new listener on their next tap.
        this.listener = listener;
    }
}
