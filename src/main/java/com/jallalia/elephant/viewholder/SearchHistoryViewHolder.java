/*
 * Caches the views of one search-history row: the whole row layout, its text and a delete image.
 * All three are looked up once in the constructor.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layout;  //整个item
    public TextView text;   //历史
    public ImageView deleteImage;   //删除图片

    /**
     * The view must be non-null, because findViewById is called on it directly. An id missing from
     * the layout leaves its public field null.
     */
    public SearchHistoryViewHolder(View view) {
        super(view);
        layout = (LinearLayout) view.findViewById(R.id.item_ll_search_history_layout);
        text = (TextView) view.findViewById(R.id.item_search_history_text);
        deleteImage = (ImageView) view.findViewById(R.id.item_search_history_delete_image);
    }
}
