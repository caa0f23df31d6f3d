/*
 * Caches the child views of one article row whose root is a RelativeLayout, holding a title, one
 * image, a flag image, several text labels and an unlike-reason image. The constructor finds each
 * view once by its item_article_right id, and the getters return those instances so binds avoid
 * repeated tree searches.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * Fields change only in the constructor. Any property a bind sets on these views carries over when
 * RecyclerView reuses the holder for another item.
 */
public final class ArticleRightViewHolder extends RecyclerView.ViewHolder {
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
     * The cast is applied to the result of the conditional, and casting null is allowed, so a null
     * view gives null fields. findViewById yields null for an id not in the layout. A mismatched
     * view type fails with ClassCastException at this point.
     */
    public ArticleRightViewHolder(View view) {
        super(view);
        this.parentLayout = ((RelativeLayout) (view != null ? view.findViewById(R.id.item_article_right_parent_layout) : null));
        this.title = ((TextView) (view != null ? view.findViewById(R.id.item_article_right_title) : null));
        this.image = ((ImageView) (view != null ? view.findViewById(R.id.item_article_right_image) : null));
        this.gaojiaFlag = ((ImageView) (view != null ? view.findViewById(R.id.item_article_right_gaojia_flag) : null));
        this.hot = ((TextView) (view != null ? view.findViewById(R.id.item_article_right_hot) : null));
        this.artTypeName = ((TextView) (view != null ? view.findViewById(R.id.item_article_right_art_type_name) : null));
        this.readCount = ((TextView) (view != null ? view.findViewById(R.id.item_article_right_read_count) : null));
        this.readPrice = ((TextView) (view != null ? view.findViewById(R.id.item_article_right_read_price) : null));
        this.unlikeReason = ((ImageView) (view != null ? view.findViewById(R.id.item_article_right_unlike_reason) : null));
    }
}
