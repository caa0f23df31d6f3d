/*
 * Fills the bottom menu rows of the personal page from a list of menu entries. Each row shows a
 * title, an optional coloured note built as HTML, a red dot shown only for the flag "1", and an
 * icon loaded with Glide. A click on the row goes to the listener from setListener with the bound
 * position.
 */
package com.jallalia.elephant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jallalia.elephant.R;
import com.jallalia.elephant.viewholder.MineMenuViewHolder;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.net.response.MineInfoResponseEntity;

import java.util.List;

/**
 * @描述 我的页面菜单adapter
 */

public class MineBottomMenuAdapter extends RecyclerView.Adapter<MineMenuViewHolder> {

    /**
     * Kept as the caller's list; getItemCount treats null as empty.
     */
    private List<MineInfoResponseEntity.DatasBean.MenuBean.BottomBean> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Null until setListener is called, and clicks are ignored while it is null.
     */
    private ItemClickListener listener = null;

    public MineBottomMenuAdapter(Context context, List<MineInfoResponseEntity.DatasBean.MenuBean.BottomBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MineMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = mInflater.inflate(R.layout.item_mine_bottom_menu_type4, viewGroup, false);
        return new MineMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MineMenuViewHolder mineMenuViewHolder, final int position) {
        // Each entry must have non-null title and content objects, because both are used without
        // checks.
        MineInfoResponseEntity.DatasBean.MenuBean.BottomBean bottomBean = list.get(position);

        //菜单文案内容
        String content = bottomBean.getTitle().getValue();

        //菜单内容说明文案
        String endContentColor = bottomBean.getContent().getColor(); //字体颜色值
        // A null value counts as empty.
        String endContentStr = bottomBean.getContent().getValue() == null ? "" : bottomBean.getContent().getValue(); //菜单内容说明文案
        // When the text is empty, menu2 is cleared, so a recycled row does not keep its old text.
        if (!"".equals(endContentStr)) {
            // The note's colour and text are placed in a font tag and rendered by Html.fromHtml,
            // so colour "#999999" and value "5" give <font color='#999999'>5</font>, shown as a 5
            // in that colour.
            String htmlString = "<font color='" + endContentColor + "'>" + endContentStr + "</font>";
            mineMenuViewHolder.menu2.setText(Html.fromHtml(htmlString));
        } else {
            mineMenuViewHolder.menu2.setText("");
        }

        // Only the exact string "1" shows the red dot; every other value, null included, sets it
        // to GONE, which also resets a recycled row.
        if ("1".equals(bottomBean.getRedDotSign())) {
            mineMenuViewHolder.redShape.setVisibility(View.VISIBLE);
        } else {
            mineMenuViewHolder.redShape.setVisibility(View.GONE);
        }

        //赋值
        mineMenuViewHolder.menu1.setText(content + "");
        // picUrl is turned into a String by concatenation before it is loaded into icon.
        Glide.with(context).asBitmap().load("" + bottomBean.getPicUrl()).into(mineMenuViewHolder.icon);

        // The handler is set again at every bind and uses the position from this bind.
        mineMenuViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
