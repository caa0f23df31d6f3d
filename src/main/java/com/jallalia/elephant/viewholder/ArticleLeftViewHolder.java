/*
 * Caches the child views of one article row whose root is a RelativeLayout: a title, one image, a
 * flag image, several text labels and an unlike-reason image. They are found once in the
 * constructor and returned unchanged by the getters, so each bind reuses them without a new
 * findViewById search.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * Fields are assigned only in the constructor. Because a recycled holder keeps its views, whatever
 * a previous bind set on them remains until it is overwritten.
 */
public final class ArticleLeftViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout parentLayout;
    private TextView title;
    private ImageView image;
    private ImageView gaojiaFlag;
    private TextView hot;
    private TextView artTypeName;
    private TextView readCount;
    private TextView readPrice;
    private ImageView unlikeReason;

    public final RelativeLayout getParentLayout() {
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
     * Here the cast wraps the whole conditional; casting null succeeds, so a null view still
     * yields null fields. A missing id also leaves its field null. A view of the wrong type throws
     * ClassCastException at construction.
     */
    public ArticleLeftViewHolder(View view) {
        super(view);
        this.parentLayout = ((RelativeLayout) (view != null ? view.findViewById(R.id.item_article_left_parent_layout) : null));
        this.title = ((TextView) (view != null ? view.findViewById(R.id.item_article_left_title) : null));
        this.image = ((ImageView) (view != null ? view.findViewById(R.id.item_article_left_image) : null));
        this.gaojiaFlag = ((ImageView) (view != null ? view.findViewById(R.id.item_article_left_gaojia_flag) : null));
        this.hot = ((TextView) (view != null ? view.findViewById(R.id.item_article_left_hot) : null));
        this.artTypeName = ((TextView) (view != null ? view.findViewById(R.id.item_article_left_art_type_name) : null));
        this.readCount = ((TextView) (view != null ? view.findViewById(R.id.item_article_left_read_count) : null));
        this.readPrice = ((TextView) (view != null ? view.findViewById(R.id.item_article_left_read_price) : null));
        this.unlikeReason = ((ImageView) (view != null ? view.findViewById(R.id.item_article_left_unlike_reason) : null));
    }
}
