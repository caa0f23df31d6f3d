/*
 * Caches the single label of a load-more row. itemView must be non-null, because findViewById is
 * called on it without a check.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallalia.elephant.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public TextView typeText;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        typeText = (TextView) itemView.findViewById(R.id.tv_pop_load_more_type);
    }
}
