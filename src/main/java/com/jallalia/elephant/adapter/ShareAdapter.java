/*
 * Shows a fixed set of share targets as icon-and-label cells. The layout inflater is created
 * lazily through a kotlin Lazy the first time a holder is needed. Each cell stores its item's tag
 * on the clickable layout, and a plain click is sent to the listener's onItemLongClick with the
 * view and the bound position.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalia.elephant.R;
import com.jallalia.elephant.viewholder.ShareViewHolder;
import com.jallalia.elephant.bean.ShareItem;
import com.jallalia.elephant.listener.ItemLongClickListener;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShareAdapter extends RecyclerView.Adapter<ShareViewHolder> {
    private final Context context;
    private final List<ShareItem> list;
    /**
     * Resolved on the first getInflater call, which happens from onCreateViewHolder.
     */
    private final Lazy<LayoutInflater> inflaterLazy;
    private ItemLongClickListener listener;

    /**
     * The first call runs ShareInflaterProvider to build the inflater; later calls return the same
     * instance.
     */
    private final LayoutInflater getInflater() {
        return this.inflaterLazy.getValue();
    }

    public ShareAdapter(@NonNull Context context, @NonNull List<ShareItem> mutableList) {
        super();
        this.context = context;
        this.list = mutableList;
        // Nothing is inflated here; the provider only keeps the context until the value is first
        // needed.
        this.inflaterLazy = LazyKt.lazy(new ShareInflaterProvider(context));
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.getInflater().inflate(R.layout.item_share_dialog_layout, viewGroup, false);
        return new ShareViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list is declared non-null, so there is no empty fallback here.
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(final ShareViewHolder holder, final int position) {
        // The item's tag is stored on the layout, so the receiver can read it from the clicked
        // view's getTag.
        holder.getMShareLayout().setTag(this.list.get(position).getTag());
        holder.getMShareTopImage().setImageResource(this.list.get(position).getTopImageRes());
        holder.getMShareText().setText(this.list.get(position).getBottomText());
        holder.getMShareLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The field is copied into a local, so the null check and the call use the same
                // reference. A normal click is sent to onItemLongClick.
                ItemLongClickListener listener = ShareAdapter.this.listener;
                if (listener != null) {
                    listener.onItemLongClick(it, position);
                }

            }
        });
    }

    public final void setListener(ItemLongClickListener listener) {
        this.listener = listener;
    }
}
