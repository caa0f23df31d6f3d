/*
 * Caches the one label of a hot-search row. The view passed in must be non-null, since
 * findViewById is called on it directly.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallalia.elephant.R;

public class SearchHotViewHolder extends RecyclerView.ViewHolder {
    public TextView text;  //热门搜索

    public SearchHotViewHolder(View view) {
        super(view);
        text = (TextView) view.findViewById(R.id.item_search_hot_text);
    }
}
