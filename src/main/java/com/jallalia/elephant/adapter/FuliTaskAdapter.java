/*
 * Shows a user's reward task list in a RecyclerView, where each row gets the task name, a progress
 * count and a status that is either a claimed label or the reward amount. onCreateViewHolder
 * inflates a row, and onBindViewHolder reads one TaskListBean from the constructor's list and
 * styles the row by whether the task is claimed. Row taps go to the listener set with setListener.
 * The adapter keeps the caller's list by reference, so after changing that list the caller must
 * call one of RecyclerView's notify methods.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;
import com.jallalia.elephant.viewholder.FuliTaskViewHolder;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.net.response.UserFuliTaskListResponse;

import java.util.List;

public final class FuliTaskAdapter extends RecyclerView.Adapter<FuliTaskViewHolder> {

    private Context context;
    /**
     * Backing rows, shared with the caller; a null list counts as zero rows in getItemCount.
     */
    private List<UserFuliTaskListResponse.TaskListBean> list;

    private LayoutInflater inflater;

    /**
     * May be null. It is read when a row is tapped rather than when the row is bound, so setting
     * it after binding still takes effect.
     */
    private ItemClickListener listener;

    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public FuliTaskAdapter(Context context,
                           List<UserFuliTaskListResponse.TaskListBean> list) {
        this.context = context;
        this.list = list;
        // The inflater is made once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FuliTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout's params resolve against it.
        View view = inflater.inflate(
                R.layout.item_user_fuli_task_list_layout,
                parent, false
        );
        return new FuliTaskViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(FuliTaskViewHolder holder, int position) {
        UserFuliTaskListResponse.TaskListBean bean = list.get(position);
        // A null entry leaves the row untouched.
        if (bean != null) {
            String name = "" + bean.getName();
            int reward = bean.getReward();
            int rewardtype = bean.getRewardtype();
            int successnum = bean.getSuccessnum();
            int turnindex = bean.getTurnindex();
            // all rounds done: claimed; otherwise the reward in coins (type 0) or change
            String status = turnindex == successnum ? "已领取" : (rewardtype == 0 ?
                     reward + "金币" : (reward + "零钱"));

            // The claimed case is found by comparing the built text. A reward string always ends
            // in the coin or change word, so it never equals the claimed label. Example: turnindex
            // 3 and successnum 3 give the claimed label. Turnindex 1, successnum 3, rewardtype 0
            // and reward 50 give 50 followed by the coin word, with progress text 1/3.
            if (status.equals("已领取")) {
                if (holder != null) {
                    TextView statusView = holder.getTaskResult();
                    if (statusView != null) {
                        // Both branches set the text colour, background and arrow visibility,
                        // because a recycled holder keeps the style of the row it last showed.
                        statusView.setTextColor(Color.parseColor("#999999"));
                    }
                }
                if (holder != null) {
                    LinearLayout rewardLayout = holder.getTaskDescLayout();
                    if (rewardLayout != null) {
                        // Claimed rows get the disabled background and lose the arrow.
                        rewardLayout.setBackground(context.getResources().getDrawable(R.drawable.drawable_user_fuli_task_list_jinbi_shape_disable));
                    }
                }
                if (holder != null) {
                    ImageView arrowView = holder.getTaskDescImage();
                    if (arrowView != null) {
                        arrowView.setVisibility(View.GONE);
                    }
                }
            }else{
                if (holder != null) {
                    TextView statusView = holder.getTaskResult();
                    if (statusView != null) {
                        // Unclaimed rows get the active colour and background and show the arrow
                        // again.
                        statusView.setTextColor(Color.parseColor("#FE6F61"));
                    }
                }
                if (holder != null) {
                    LinearLayout rewardLayout = holder.getTaskDescLayout();
                    if (rewardLayout != null) {
                        rewardLayout.setBackground(context.getResources().getDrawable(R.drawable.drawable_user_fuli_task_list_jinbi_shape));
                    }
                }
                if (holder != null) {
                    ImageView arrowView = holder.getTaskDescImage();
                    if (arrowView != null) {
                        arrowView.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (holder != null) {
                TextView nameView = holder.getTaskTitle();
                if (nameView != null) {
                    nameView.setText(name);
                }
            }
            if (holder != null) {
                TextView statusView = holder.getTaskResult();
                if (statusView != null) {
                    statusView.setText(status);
                }
            }
            if (holder != null) {
                TextView progressView = holder.getTaskDesc();
                if (progressView != null) {
                    progressView.setText(turnindex + "/" + successnum);
                }
            }
            if (holder != null) {
                LinearLayout rootLayout = holder.getTaskLayout();
                if (rootLayout != null) {
                    // A new listener is set on each bind, replacing the one from the row's
                    // previous item, and it reports the position given to this bind.
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v,position);
                            }
                        }
                    });
                }
            }

        }
    }

}
