// Stand-in for the accessors that Kotlin Android Extensions (kotlinx.android.synthetic, no Maven artifact)
// generated for res/layout/fragment_mine.xml on a View (the ".view" form): each property looks the view up
// below this view by id.
package kotlinx.android.synthetic.main.fragment_mine.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.bingoogolapple.bgabanner.BGABanner
import com.jallalia.elephant.R

/**
 * A missing id throws here, where Kotlin Android Extensions would return null and fail only when
 * used.
 */
val View.mine_user_top_bg: ImageView get() = findViewById(R.id.mine_user_top_bg)!!
val View.mine_user_info_layout: View get() = findViewById(R.id.mine_user_info_layout)!!
val View.mine_user_header: ImageView get() = findViewById(R.id.mine_user_header)!!
val View.mine_user_code: TextView get() = findViewById(R.id.mine_user_code)!!
val View.mine_user_money_layout: View get() = findViewById(R.id.mine_user_money_layout)!!
val View.mine_user_income: TextView get() = findViewById(R.id.mine_user_income)!!
val View.mine_user_account: TextView get() = findViewById(R.id.mine_user_account)!!
val View.mine_user_today_income: TextView get() = findViewById(R.id.mine_user_today_income)!!
val View.mine_loading_progress_bar: ProgressBar get() = findViewById(R.id.mine_loading_progress_bar)!!
val View.item_mine_menu_type3_parent: View get() = findViewById(R.id.item_mine_menu_type3_parent)!!
val View.item_mine_menu_type3_icon: ImageView get() = findViewById(R.id.item_mine_menu_type3_icon)!!
val View.item_mine_menu_type3_title_one: TextView get() = findViewById(R.id.item_mine_menu_type3_title_one)!!
val View.item_mine_menu_type3_title_sub: TextView get() = findViewById(R.id.item_mine_menu_type3_title_sub)!!
val View.item_mine_menu_type3_title_two: TextView get() = findViewById(R.id.item_mine_menu_type3_title_two)!!
val View.mine_center_menu_share_wx_layout: View get() = findViewById(R.id.mine_center_menu_share_wx_layout)!!
val View.mine_center_menu_share_pyq_layout: View get() = findViewById(R.id.mine_center_menu_share_pyq_layout)!!
val View.mine_center_menu_share_qq_layout: View get() = findViewById(R.id.mine_center_menu_share_qq_layout)!!
val View.mine_center_menu_share_qr_layout: View get() = findViewById(R.id.mine_center_menu_share_qr_layout)!!
val View.mine_center_menu_share_wx_image: ImageView get() = findViewById(R.id.mine_center_menu_share_wx_image)!!
val View.mine_center_menu_share_pyq_image: ImageView get() = findViewById(R.id.mine_center_menu_share_pyq_image)!!
val View.mine_center_menu_share_qq_image: ImageView get() = findViewById(R.id.mine_center_menu_share_qq_image)!!
val View.mine_center_menu_share_qr_image: ImageView get() = findViewById(R.id.mine_center_menu_share_qr_image)!!
val View.mine_center_menu_share_wx_text: TextView get() = findViewById(R.id.mine_center_menu_share_wx_text)!!
val View.mine_center_menu_share_pyq_text: TextView get() = findViewById(R.id.mine_center_menu_share_pyq_text)!!
val View.mine_center_menu_share_qq_text: TextView get() = findViewById(R.id.mine_center_menu_share_qq_text)!!
val View.mine_center_menu_share_qr_text: TextView get() = findViewById(R.id.mine_center_menu_share_qr_text)!!
val View.mine_center_menu_banner_layout: BGABanner get() = findViewById(R.id.mine_center_menu_banner_layout)!!
val View.mine_bottom_menu_listview: RecyclerView get() = findViewById(R.id.mine_bottom_menu_listview)!!
