/*
 * Caches the child views of one article row whose root is a LinearLayout, with a single image held
 * as image1 next to the title, flag image, text labels and unlike-reason image. Lookups run once
 * in the constructor, and the getters return those same instances for every later bind of the
 * recycled holder.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * Fields are written only in the constructor. State set on the views by one bind persists into the
 * next use of this holder unless it is reset.
 */
public final class ArticleOneViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parentLayout;
    private TextView title;
    private ImageView image1;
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

    public final ImageView getImage1() {
        return image1;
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
     * A null view skips every lookup and leaves all fields null; an id absent from the layout
     * leaves only that field null. Because the cast sits inside the conditional, a view of another
     * type under an id throws ClassCastException while the holder is being built.
     */
    public ArticleOneViewHolder(View view) {
        super(view);
        this.parentLayout = (view != null ? (LinearLayout) view.findViewById(R.id.item_article_one_parent_layout) : null);
        this.title = (view != null ? (TextView) view.findViewById(R.id.item_article_one_title) : null);
        this.image1 = (view != null ? (ImageView) view.findViewById(R.id.item_article_one_image1) : null);
        this.gaojiaFlag = (view != null ? (ImageView) view.findViewById(R.id.item_article_one_gaojia_flag) : null);
        this.hot = (view != null ? (TextView) view.findViewById(R.id.item_article_one_hot) : null);
        this.artTypeName = (view != null ? (TextView) view.findViewById(R.id.item_article_one_art_type_name) : null);
        this.readCount = (view != null ? (TextView) view.findViewById(R.id.item_article_one_read_count) : null);
        this.readPrice = (view != null ? (TextView) view.findViewById(R.id.item_article_one_read_price) : null);
        this.unlikeReason = (view != null ? (ImageView) view.findViewById(R.id.item_article_one_unlike_reason) : null);
    }
}
