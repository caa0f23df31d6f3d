/*
 * Caches the views of one video row: a LinearLayout root, thumbnail, title, duration, type name,
 * play count, price label and an unlike-reason image. Each view is found once in the constructor,
 * and the getters return those instances so binds skip repeated tree searches.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * Fields are assigned only in the constructor. A recycled holder keeps whatever thumbnail, text or
 * visibility the previous bind left on these views.
 */
public final class VideoListViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parentLayout;
    private ImageView thumb;
    private TextView title;
    private TextView duration;
    private TextView videoTypeName;
    private TextView playCount;
    private TextView readPrice;
    private ImageView unlikeReason;

    public final LinearLayout getParentLayout() {
        return parentLayout;
    }

    public final ImageView getThumb() {
        return thumb;
    }

    public final TextView getTitle() {
        return title;
    }

    public final TextView getDuration() {
        return duration;
    }

    public final TextView getVideoTypeName() {
        return videoTypeName;
    }

    public final TextView getPlayCount() {
        return playCount;
    }

    public final TextView getReadPrice() {
        return readPrice;
    }

    /**
     * Every lookup is guarded, so a null view leaves all fields null. An id absent from the layout
     * leaves just that field null. Because the cast is inside the conditional, a view of a
     * different type under an id throws ClassCastException when the holder is constructed.
     */
    public VideoListViewHolder(View view) {
        super(view);
        this.parentLayout = (view != null ? (LinearLayout) view.findViewById(R.id.item_video_list_parent_layout) : null);
        this.thumb = (view != null ? (ImageView) view.findViewById(R.id.item_video_list_thumb) : null);
        this.title = (view != null ? (TextView) view.findViewById(R.id.item_video_list_title) : null);
        this.duration = (view != null ? (TextView) view.findViewById(R.id.item_video_list_duration) : null);
        this.videoTypeName = (view != null ? (TextView) view.findViewById(R.id.item_video_list_video_type_name) : null);
        this.playCount = (view != null ? (TextView) view.findViewById(R.id.item_video_list_play_count) : null);
        this.readPrice = (view != null ? (TextView) view.findViewById(R.id.item_video_list_read_price) : null);
        this.unlikeReason = (view != null ? (ImageView) view.findViewById(R.id.item_video_list_unlike_reason) : null);
    }
}
