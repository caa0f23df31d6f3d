/*
 * Caches the views of one comment row: its LinearLayout, avatar, like image and count, nickname,
 * comment text, time and a total reply count label. The constructor finds each view once, and the
 * getters return those instances on every later bind.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * Unlike the other holders, the root layout is exposed as getCommentLayout. Fields are set only in
 * the constructor, so state from a previous bind stays on the views until replaced.
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout commentLayout;
    private ImageView userHeader;    //头像
    private ImageView zanImage;     //赞图片
    private TextView zanNum;    //赞个数
    private TextView userNick;
    private TextView commentContent;
    private TextView commentTime;
    private TextView allCommentNum;

    public final LinearLayout getCommentLayout() {
        return commentLayout;
    }

    public final ImageView getUserHeader() {
        return userHeader;
    }

    public final ImageView getZanImage() {
        return zanImage;
    }

    public final TextView getZanNum() {
        return zanNum;
    }

    public final TextView getUserNick() {
        return userNick;
    }

    public final TextView getCommentContent() {
        return commentContent;
    }

    public final TextView getCommentTime() {
        return commentTime;
    }

    public final TextView getAllCommentNum() {
        return allCommentNum;
    }

    /**
     * The cast wraps the conditional, so a null view yields null fields without an exception.
     * allCommentNum is read from item_comment_user_all_comment_num. A missing id gives a null
     * field, and a view of another type throws ClassCastException here.
     */
    public CommentViewHolder(View view) {
        super(view);
        this.commentLayout = ((LinearLayout) (view != null ? view.findViewById(R.id.item_comment_layout) : null));
        this.userHeader = ((ImageView) (view != null ? view.findViewById(R.id.item_comment_user_header) : null));
        this.zanImage = ((ImageView) (view != null ? view.findViewById(R.id.item_comment_user_zan_img) : null));
        this.zanNum = ((TextView) (view != null ? view.findViewById(R.id.item_comment_user_zan_num) : null));
        this.userNick = ((TextView) (view != null ? view.findViewById(R.id.item_comment_user_nick) : null));
        this.commentContent = ((TextView) (view != null ? view.findViewById(R.id.item_comment_user_comment_content) : null));
        this.commentTime = ((TextView) (view != null ? view.findViewById(R.id.item_comment_user_comment_time) : null));
        this.allCommentNum = ((TextView) (view != null ? view.findViewById(R.id.item_comment_user_all_comment_num) : null));
    }
}
