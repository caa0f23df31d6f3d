/*
 * Caches the views of one reply row: root layout, user avatar, nickname, reply text, reply time,
 * like image and like count. They are found once in the constructor, and the getters return them
 * for each bind.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * Fields are written only in the constructor and keep the state set by earlier binds when the
 * holder is reused.
 */
public final class CommentReplyViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parentLayout;
    private ImageView userHeader;   //用户头像
    private TextView userNick;  // 用户昵称
    private TextView replyContent;  //回复内容
    private TextView replyTime; //回复时间
    private ImageView zanImage; //赞图片
    private TextView zanNum;    //赞num

    public final LinearLayout getParentLayout() {
        return parentLayout;
    }

    public final ImageView getUserHeader() {
        return userHeader;
    }

    public final TextView getUserNick() {
        return userNick;
    }

    public final TextView getReplyContent() {
        return replyContent;
    }

    public final TextView getReplyTime() {
        return replyTime;
    }

    public final ImageView getZanImage() {
        return zanImage;
    }

    public final TextView getZanNum() {
        return zanNum;
    }

    /**
     * The field names differ from the ids: replyContent comes from item_comment_two_user_content,
     * replyTime from item_comment_two_user_time, and parentLayout from
     * item_comment_two_layout_parent. A null view leaves all fields null. An absent id leaves its
     * field null, and a wrong view type throws ClassCastException.
     */
    public CommentReplyViewHolder(View view) {
        super(view);
        this.parentLayout = (view != null ? (LinearLayout) view.findViewById(R.id.item_comment_two_layout_parent) : null);
        this.userHeader = (view != null ? (ImageView) view.findViewById(R.id.item_comment_two_user_header) : null);
        this.userNick = (view != null ? (TextView) view.findViewById(R.id.item_comment_two_user_nick) : null);
        this.replyContent = (view != null ? (TextView) view.findViewById(R.id.item_comment_two_user_content) : null);
        this.replyTime = (view != null ? (TextView) view.findViewById(R.id.item_comment_two_user_time) : null);
        this.zanImage = (view != null ? (ImageView) view.findViewById(R.id.item_comment_two_user_zan_img) : null);
        this.zanNum = (view != null ? (TextView) view.findViewById(R.id.item_comment_two_user_zan_num) : null);
    }
}
