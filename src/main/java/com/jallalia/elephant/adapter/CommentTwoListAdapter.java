/*
 * Binds a list of replies to a comment into RecyclerView rows, in the same way as the top-level
 * comment list but without a reply count. onBindViewHolder fills the avatar, nickname, reply text,
 * relative time, like icon and like count of the entry at each position. Clicks on the row, like
 * icon and like count all reach the single listener from setListener, with the clicked view and
 * the bound position.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jallalia.elephant.R;
import com.jallalia.elephant.viewholder.CommentReplyViewHolder;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.net.response.ArticalCommentTwoResponse;
import com.jallalia.elephant.util.CommonUtils;
import com.jallalia.elephant.util.LogUtil2;

import java.util.Date;
import java.util.List;

/**
 * @描述 回复列表适配器
 */

public final class CommentTwoListAdapter extends RecyclerView.Adapter<CommentReplyViewHolder> {

    private final String TAG = "CommentTwoListAdapter";
    /**
     * The caller's list object is read directly by getItemCount and onBindViewHolder, so changes
     * to it must be followed by an adapter notification.
     */
    private List<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean> list;
    private LayoutInflater inflater;
    //监听点击
    private ItemClickListener listener;
    /**
     * Used by Glide.with when the avatar is loaded.
     */
    private Context context;

    public CommentTwoListAdapter(Context context, List<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CommentReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a newly inflated item_comment_list_two_layout row that is not yet
        // attached to the parent; a null inflater gives the holder a null view.
        return new CommentReplyViewHolder(inflater != null ? inflater.inflate(R.layout.item_comment_list_two_layout, parent, false) : null);
    }

    @Override
    public void onBindViewHolder(CommentReplyViewHolder holder, int position) {
        // data is read before the holder check and is null only when the list is null;
        // getItemCount returns 0 in that case.
        ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean data = this.list != null ? list.get(position) : null;
        // Unlike the top-level list, the avatar load passes the URL through unchanged, including
        // null for a null entry or a missing URL.
        if (holder != null) {
            //用户头像
            Glide.with(context).asBitmap().load(data != null ? data.getUpic() : null).into(holder.getUserHeader());
            //用户昵称
            String uname = data != null && data.getUname() != null ? data.getUname() : "";
            if (holder.getUserNick() != null) {
                holder.getUserNick().setText(uname);
            }

            //用户回复内容
            String content = data != null && data.getContent() != null ? data.getContent() : "";
            if (holder.getReplyContent() != null) {
                holder.getReplyContent().setText(content);
            }

            //时间
            if (data == null || data.getIntime() == 0) {
                if (holder.getReplyTime() != null) {
                    holder.getReplyTime().setText("刚刚");
                }
            } else {
                Date date;
                try {
                    date = new Date(data.getIntime() * 1000);
                } catch (Exception e) {
                    // If building the Date throws, the current time is formatted instead.
                    date = new Date();
                }
                String timeStr = CommonUtils.formatTimeAgo(date);
                if (holder.getReplyTime() != null) {
                    holder.getReplyTime().setText(timeStr);
                }
            }

            //是否点赞
            if (data != null && data.getIsCommentUp() == 0) {
                if (holder.getZanImage() != null) {
                    holder.getZanImage().setImageResource(R.drawable.ico_default_dianzan);
                }
                if (holder.getZanNum() != null) {
                    holder.getZanNum().setTextColor(Color.parseColor("#ABABAB"));
                }
            } else {
                if (holder.getZanImage() != null) {
                    holder.getZanImage().setImageResource(R.drawable.ico_dianzan); //已点赞的
                }
                if (holder.getZanNum() != null) {
                    holder.getZanNum().setTextColor(Color.parseColor("#EC472D"));
                }
            }
            //点赞数
            LogUtil2.debug(TAG, "点赞数 = " + (data != null ? data.getAllup() : null));
            // A count of 0 reads "赞"; any other count is shown as its digits, so 7 shows "7".
            if (data != null && data.getAllup() == 0) {
                if (holder.getZanNum() != null) {
                    holder.getZanNum().setText("赞");
                }
            } else {
                if (holder.getZanNum() != null) {
                    holder.getZanNum().setText(String.valueOf(data != null ? data.getAllup() : null));
                }
            }


            //点击评论事件
            if (holder.getParentLayout() != null) {
                // The handler is replaced at every bind with the position from this bind, and the
                // listener field is read only when the view is clicked.
                holder.getParentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }

            //点赞事件
            if (holder.getZanImage() != null) {
                // The like icon and count send the same callback as the row, so the receiver must
                // check v to tell a like from an open.
                holder.getZanImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }

            //点赞事件
            if (holder.getZanNum() != null) {
                holder.getZanNum().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero when the list is null, so no rows are bound.
        return list != null ? list.size() : 0;
    }

    //设置接口监听
    public void setListener(ItemClickListener listener) {
        // Bound rows pick up the new listener on their next click; null makes clicks do nothing.
        this.listener = listener;
    }
}
