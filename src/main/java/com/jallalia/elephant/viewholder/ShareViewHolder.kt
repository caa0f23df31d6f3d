/*
 * Keeps references to the layout, top image and text of one bottom share item, found once when the
 * holder is built.
 */
package com.jallalia.elephant.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jallalia.elephant.R

class ShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var mShareLayout: LinearLayout
    lateinit var mShareTopImage: ImageView
    lateinit var mShareText: TextView

    /**
     * Each cast throws if the inflated item lacks that id.
     */
    init {
        mShareLayout = view.findViewById(R.id.item_bottom_share_layout) as LinearLayout
        mShareTopImage = view.findViewById(R.id.item_bottom_share_top_image) as ImageView
        mShareText = view.findViewById(R.id.item_bottom_share_bottom_text) as TextView
    }
}
