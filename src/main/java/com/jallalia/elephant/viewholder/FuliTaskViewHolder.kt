/*
 * Holds the views of one task row in the user's fuli list. Each view is found once, when the
 * holder is created, so an adapter can bind data to these fields without looking up views again.
 */
package com.jallalia.elephant.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jallalia.elephant.R

class FuliTaskViewHolder(private val view: View): RecyclerView.ViewHolder(view) {

    var taskLayout: LinearLayout
    var taskTitle: TextView
    var taskDesc: TextView
    var taskDescLayout: LinearLayout
    var taskDescImage: ImageView
    var taskResult: TextView

    /**
     * The fields are non-null, so each cast throws if the id is missing from the row layout or
     * names a different view type.
     */
    init {
        taskLayout = this.view.findViewById(R.id.item_user_fuli_task_layout) as LinearLayout
        taskTitle = this.view.findViewById(R.id.item_user_fuli_task_title) as TextView
        taskDesc = this.view.findViewById(R.id.item_user_fuli_task_desc) as TextView
        taskDescLayout = this.view.findViewById(R.id.item_user_fuli_task_desc_layout) as LinearLayout
        taskDescImage = this.view.findViewById(R.id.item_user_fuli_task_desc_img) as ImageView
        taskResult = this.view.findViewById(R.id.item_user_fuli_task_result) as TextView
    }
}
