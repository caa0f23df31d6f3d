/*
 * Caches the child views of one article row whose root is a LinearLayout: a title, one image, a
 * flag image, several text labels and an unlike-reason image. All lookups happen once, in the
 * constructor. Each getter returns the same instance on every call, so binding code reads the
 * views without searching the tree again.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * Fields are private and written only in the constructor. RecyclerView reuses holders, so any
 * text, image or visibility set on these views stays until the next bind overwrites it.
 */
public final class ArticleBigViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parentLayout;
    private TextView title;
    private ImageView image;
    private ImageView gaojiaFlag;
    private TextView hot;
    private TextView artTypeName;
    private TextView readCount;
    private TextView readPrice;
    private ImageView unlikeReason;

    public final LinearLayout getParentLayout() {
        return parentLayout;
    }

    public final TextView getTitle() {
        return title;
    }

    public final ImageView getImage() {
        return image;
    }

    public final ImageView getGaojiaFlag() {
        return gaojiaFlag;
    }

    public final TextView getHot() {
        return hot;
    }

    public final TextView getArtTypeName() {
        return artTypeName;
    }

    public final TextView getReadCount() {
        return readCount;
    }

    public final TextView getReadPrice() {
        return readPrice;
    }

    public final ImageView getUnlikeReason() {
        return unlikeReason;
    }

    /**
     * Each lookup is guarded by the null test, so a null view leaves every field null.
     * findViewById returns null when no descendant has the id. A view of another type under the id
     * throws ClassCastException here, when the holder is built rather than when it is bound.
     */
    public ArticleBigViewHolder(View view) {
        super(view);
        this.parentLayout = (view != null ? (LinearLayout) view.findViewById(R.id.item_article_big_parent_layout) : null);
        this.title = (view != null ? (TextView) view.findViewById(R.id.item_article_big_title) : null);
        this.image = (view != null ? (ImageView) view.findViewById(R.id.item_article_big_image) : null);
        this.gaojiaFlag = (view != null ? (ImageView) view.findViewById(R.id.item_article_big_gaojia_flag) : null);
        this.hot = (view != null ? (TextView) view.findViewById(R.id.item_article_big_hot) : null);
        this.artTypeName = (view != null ? (TextView) view.findViewById(R.id.item_article_big_art_type_name) : null);
        this.readCount = (view != null ? (TextView) view.findViewById(R.id.item_article_big_read_count) : null);
        this.readPrice = (view != null ? (TextView) view.findViewById(R.id.item_article_big_read_price) : null);
        this.unlikeReason = (view != null ? (ImageView) view.findViewById(R.id.item_article_big_unlike_reason) : null);
    }
}
