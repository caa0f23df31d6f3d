/*
 * Shows video articles in a RecyclerView. Each row has a title, duration, category, play count, an
 * optional coloured read-price line and a thumbnail loaded with Glide. The list holds plain
 * Objects: getItemViewType gives ArticleListResponseEntity.DatasBean entries the viewType field,
 * and onBindViewHolder binds only rows of that type, through bindHolder. Every row is inflated
 * from the same video item layout. Taps on a row's parent layout go to the optional
 * ItemClickListener with the row position.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalia.elephant.R;
import com.jallalia.elephant.viewholder.VideoListViewHolder;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.net.response.ArticleListResponseEntity;

import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "VideoListAdapter";

    private Context context;
    /**
     * Held by reference from the constructor; a null list gives zero rows.
     */
    private List<Object> list;

    private LayoutInflater inflater;

    private ItemClickListener listener;

    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public VideoListAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Never assigned in this class, so it keeps the int default of 0. RecyclerView.Adapter's
     * default getItemViewType also returns 0, so every row gets the same type.
     */
    private int viewType;

    @Override
    public int getItemViewType(int position) {
        Object obj = list == null ? null : list.get(position);
        if (obj instanceof ArticleListResponseEntity.DatasBean) {
            return viewType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout, so every view type gets a VideoListViewHolder.
        if (viewType == this.viewType) {
            return new VideoListViewHolder(inflater != null ? inflater.inflate(R.layout.item_video_list_layout, parent, false) : null);
        } else {
            return new VideoListViewHolder(inflater != null ? inflater.inflate(R.layout.item_video_list_layout, parent, false) : null);
        }

    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows whose type differs from viewType are not bound at all.
        if (getItemViewType(position) == viewType) {
            try {
                bindHolder(holder, position);
            } catch (Exception ex) {
                // a row that fails to bind is left as it is
            }
        }
    }

    private final void bindHolder(final RecyclerView.ViewHolder holder,
                                  final int position) {
        // A null list or a non-DatasBean entry gives a null bean. Each field below then falls
        // back: empty title, duration and read parts, the other-category label for type, and 0 for
        // the play count.
        final ArticleListResponseEntity.DatasBean bean = list != null ? ((list.get(position) instanceof ArticleListResponseEntity.DatasBean) ? (ArticleListResponseEntity.DatasBean) list.get(position) : null) : null;
        final String title = bean != null ? (bean.getArt_title() != null ? bean.getArt_title() : "") : "";
        final String duration = bean != null ? (bean.getDuration() != null ? bean.getDuration() : "") : "";
        final String type = bean != null ? (bean.getArt_typename() != null ? bean.getArt_typename() : "其他") : "其他";
        // A null visit count shows as 0 plays; otherwise the count's toString text is used.
        final String play = bean != null ? (bean.getVistts() != null ? bean.getVistts().toString() : "0") : "0";
        final int bold = bean != null ? (bean.getBold()) : 0;
        final String read_desc = bean != null ? (bean.getRead_desc() != null ? bean.getRead_desc() : "") : "";
        final String read_price = bean != null ? (bean.getRead_price() != null ? bean.getRead_price() : "") : "";
        final String read_unit = bean != null ? (bean.getRead_unit() != null ? bean.getRead_unit() : "") : "";

        if (holder instanceof VideoListViewHolder) {
            TextView titleView = ((VideoListViewHolder) holder).getTitle();
            if (titleView != null) {
                titleView.setText(title);
            }
            TextView durationView = ((VideoListViewHolder) holder).getDuration();
            if (durationView != null) {
                durationView.setText(duration);
            }
            TextView videoTypeName = ((VideoListViewHolder) holder).getVideoTypeName();
            if (videoTypeName != null) {
                videoTypeName.setText(type);
            }
            TextView playCount = ((VideoListViewHolder) holder).getPlayCount();
            if (playCount != null) {
                playCount.setText(play + "次播放");
            }

            // The read-price line needs all three parts. If any is empty, the view is cleared so a
            // recycled row does not keep a previous price.
            if (read_desc.equals("") || read_price.equals("") || read_unit.equals("")) {
                TextView readPrice = ((VideoListViewHolder) holder).getReadPrice();
                if (readPrice != null) {
                    readPrice.setText("");
                }
            } else {
                // Description and unit get one font colour and the price another, and when bold is
                // 1 the price is also wrapped in a b tag. For example, desc "read ", price "10"
                // and unit " coins" with bold 1 give three spans with 10 in bold.
                String s = bold == 1 ?
                        "<font color='#EC472D'>" + read_desc + "</font>" +
                                "<b><font color='#FF0000'>" + read_price + "</font></b>" +
                                "<font color='#EC472D'>" + read_unit + "</font>"
                        :
                        "<font color='#EC472D'>" + read_desc + "</font>" +
                                "<font color='#FF0000'>" + read_price + "</font>" +
                                "<font color='#EC472D'>" + read_unit + "</font>";
                TextView readPrice = ((VideoListViewHolder) holder).getReadPrice();
                if (readPrice != null) {
                    readPrice.setText(Html.fromHtml(s));
                }
            }

            // Only the first picture is loaded. When an item has no picture, the recycled thumbnail
            // is cleared.
            if ((bean != null ? bean.getArt_pic() : null) != null && bean.getArt_pic().length > 0) {
                Glide.with(context).asBitmap().load(bean.getArt_pic()[0] + "").into(((VideoListViewHolder) holder).getThumb());

            } else {
                Glide.with(context).clear(((VideoListViewHolder) holder).getThumb());
            }

            LinearLayout parentLayout = ((VideoListViewHolder) holder).getParentLayout();
            if (parentLayout != null) {
                // The click listener is replaced on every bind and reports the position passed to
                // this bind. The listener field is read at click time, so a later setListener
                // still applies.
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }

        }


    }
}
