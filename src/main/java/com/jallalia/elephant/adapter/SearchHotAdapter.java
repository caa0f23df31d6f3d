/*
 * Lists hot search words as tappable text rows and reports each tap, with the row position,
 * through an optional ItemClickListener set by setListener.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalia.elephant.R;
import com.jallalia.elephant.viewholder.SearchHotViewHolder;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.net.response.SearchHotResponseEntity;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotViewHolder> {


    private Context context;
    /**
     * Held by reference from the constructor; a null list counts as zero rows.
     */
    private List<SearchHotResponseEntity.DatasBean.HotwordBean> list;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public SearchHotAdapter(Context context, List<SearchHotResponseEntity.DatasBean.HotwordBean> datasBeans) {
        this.context = context;
        this.list = datasBeans;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public SearchHotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the hot-word layout without attaching it to the parent, which
        // RecyclerView does itself.
        return new SearchHotViewHolder(inflater.inflate(R.layout.item_search_hot_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(SearchHotViewHolder holder, int position) {
        // Only the text view is bound and made clickable. The click reports the position from this
        // bind, and the listener field is read at click time, so a later setListener still
        // applies.
        holder.text.setText(list.get(position).getHot_word());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
