/*
 * Caches the views of one menu row: root layout, icon, two text labels, right arrow and a status
 * label named redShape. They are looked up once when the holder is built.
 */
package com.jallalia.elephant.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

public class MineMenuViewHolder extends RecyclerView.ViewHolder{
    public LinearLayout parentLayout;
    public ImageView icon;  //菜单图标
    public TextView menu1;
    public TextView menu2;
    public ImageView rightArrow; //右侧箭头
    public TextView redShape;   //菜单状态

    /**
     * The fields are public and non-final, so callers read them directly and could replace them.
     * The view must be non-null, since the lookups are unguarded and a null view throws
     * NullPointerException.
     */
    public MineMenuViewHolder(View view) {
        super(view);
        parentLayout = (LinearLayout) view.findViewById(R.id.item_mine_menu_parent);
        icon = (ImageView) view.findViewById(R.id.item_mine_menu_icon);
        menu1 = (TextView) view.findViewById(R.id.item_mine_menu_menu1);
        menu2 = (TextView) view.findViewById(R.id.item_mine_menu_menu2);
        rightArrow = (ImageView) view.findViewById(R.id.item_mine_menu_right_arrow);
        redShape = (TextView) view.findViewById(R.id.item_mine_menu_red_shape);
    }
}
