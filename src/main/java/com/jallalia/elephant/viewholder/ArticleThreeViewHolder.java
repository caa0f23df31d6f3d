/*
 * Caches the child views of an article row that shows three images, image1 to image3, beside a
 * title, a flag image, text labels and an unlike-reason image, under a LinearLayout root. Every
 * view is looked up once in the constructor, and each getter returns that instance. Binding code
 * can therefore fill all three images and the labels on each reuse without searching the tree
 * again.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * All eleven fields are assigned only in the constructor. A recycled holder keeps whatever earlier
 * binds set on them, such as a loaded image or a hidden label, until it is overwritten.
 */
public final class ArticleThreeViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parentLayout;
    private TextView title;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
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

    public final ImageView getImage2() {
        return image2;
    }

    public final ImageView getImage3() {
        return image3;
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
     * The lookups do not depend on one another, so their order does not matter. A null view gives
     * null for every field, and an id missing from the layout gives null for that one. A view
     * whose type differs from the cast throws ClassCastException here.
     */
    public ArticleThreeViewHolder(View view) {
        super(view);
        this.parentLayout = ((LinearLayout) (view != null ? view.findViewById(R.id.item_article_three_parent_layout) : null));
        this.title = ((TextView) (view != null ? view.findViewById(R.id.item_article_three_title) : null));
        this.image1 = ((ImageView) (view != null ? view.findViewById(R.id.item_article_three_image1) : null));
        this.image2 = ((ImageView) (view != null ? view.findViewById(R.id.item_article_three_image2) : null));
        this.image3 = ((ImageView) (view != null ? view.findViewById(R.id.item_article_three_image3) : null));
        this.gaojiaFlag = ((ImageView) (view != null ? view.findViewById(R.id.item_article_three_gaojia_flag) : null));
        this.hot = ((TextView) (view != null ? view.findViewById(R.id.item_article_three_hot) : null));
        this.artTypeName = ((TextView) (view != null ? view.findViewById(R.id.item_article_three_art_type_name) : null));
        this.readCount = ((TextView) (view != null ? view.findViewById(R.id.item_article_three_read_count) : null));
        this.readPrice = ((TextView) (view != null ? view.findViewById(R.id.item_article_three_read_price) : null));
        this.unlikeReason = ((ImageView) (view != null ? view.findViewById(R.id.item_article_three_unlike_reason) : null));
    }
}
