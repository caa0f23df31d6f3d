/*
 * Binds a list of article comment entries to RecyclerView rows. The constructor keeps the list,
 * context and an inflater, and onCreateViewHolder inflates one row layout per holder.
 * onBindViewHolder copies the avatar, nickname, text, relative time, like state, like count and
 * reply count of the entry at that position into the holder's views. The comment row, like icon
 * and like count all send clicks to the single listener set through setListener, with the clicked
 * view and the bound position, so the receiver tells them apart by the view.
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
import com.jallalia.elephant.viewholder.CommentViewHolder;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.net.response.ArticalCommentOneResponse;
import com.jallalia.elephant.util.CommonUtils;
import com.jallalia.elephant.util.LogUtil2;

import java.util.Date;
import java.util.List;

/**
 * @描述 文章评论列表适配器
 */

public final class CommentListAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private final String TAG = "CommentListAdapter";
    /**
     * The caller's list object is kept as is, and getItemCount and onBindViewHolder read it
     * directly, so a caller that changes it must notify the adapter.
     */
    private List<ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> list;
    private LayoutInflater inflater;
    //监听点击
    private ItemClickListener listener;
    /**
     * Passed to Glide.with when the avatar is loaded.
     */
    private Context context;

    public CommentListAdapter(Context context, List<ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        // Logs the entry count, or null when no list was given.
        LogUtil2.debug(TAG,"CommentListAdapter-size = "+ (list != null ? list.size() : null));
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; with a null
        // inflater the holder is built around a null view.
        return new CommentViewHolder(inflater != null ? inflater.inflate(R.layout.item_comment_list_one_layout, parent, false) : null);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        if (holder != null) {
            // data is null only when the list is null, and each field below checks data before
            // reading it.
            ArticalCommentOneResponse.DatasBean.CommentOnesArrBean data = this.list != null ? list.get(position) : null;

            //用户头像
            LogUtil2.debug(TAG, "用户头像url = " + holder.getUserHeader());
            // A missing avatar URL becomes an empty string, so Glide is never handed a null model
            // from here.
            Glide.with(context).asBitmap().load(data != null && data.getUpic() != null ? data.getUpic() : "").into(holder.getUserHeader());

            //用户昵称
            String uname = data != null && data.getUname() != null ? data.getUname() : "";
            if (holder.getUserNick() != null) {
                holder.getUserNick().setText(uname);
            }

            //用户评论内容
            String content = data != null && data.getContent() != null ? data.getContent() : "";
            if (holder.getCommentContent() != null) {
                holder.getCommentContent().setText(content);
            }

            //时间
            if (data == null || data.getIntime() == 0) {
                if (holder.getCommentTime() != null) {
                    holder.getCommentTime().setText("刚刚");
                }
            } else {
                Date date;
                try {
                    // intime is in seconds; it is multiplied by 1000 into milliseconds, e.g.
                    // 1500000000 becomes 1500000000000.
                    date = new Date(data.getIntime() * 1000);
                } catch (Exception e) {
                    // If building the Date throws, the current time is used instead, so the row
                    // gets whatever formatTimeAgo returns for now.
                    date = new Date();
                }
                String timeStr = CommonUtils.formatTimeAgo(date);
                if (holder.getCommentTime() != null) {
                    holder.getCommentTime().setText(timeStr);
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
            // A like count of 0 shows "赞" instead of a number; otherwise the number is shown, so
            // 12 shows "12".
            if (data != null && data.getAllup() == 0) {
                if (holder.getZanNum() != null) {
                    holder.getZanNum().setText("赞");
                }
            } else {
                if (holder.getZanNum() != null) {
                    holder.getZanNum().setText(String.valueOf(data != null ? data.getAllup() : null));
                }
            }

            //回复数
            if (data != null && data.getAllcomment() == 0) {
                if (holder.getAllCommentNum() != null) {
                    holder.getAllCommentNum().setText("回复");
                }
            } else {
                if (holder.getAllCommentNum() != null) {
                    holder.getAllCommentNum().setText((data != null ? data.getAllcomment() : null) + "回复");
                }
            }

            //点击评论事件
            if (holder.getCommentLayout() != null) {
                // A new click handler is set at every bind and replaces the one from the holder's
                // earlier entry. It uses the position from this bind and reads the listener field
                // at click time, so a later setListener call still takes effect.
                holder.getCommentLayout().setOnClickListener(new View.OnClickListener() {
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
                // The like icon and the like count use the same callback as the row, and the
                // receiver checks v to handle a like.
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
        // Zero when no list was given, so onBindViewHolder is not asked for rows.
        return list != null ? list.size() : 0;
    }

    //设置接口监听
    public void setListener(ItemClickListener listener) {
        // Rows that are already bound use the new listener on their next click; passing null turns
        // click handling off.
        this.listener = listener;
    }
}
