// Stand-in for the accessors that Kotlin Android Extensions (kotlinx.android.synthetic, no Maven artifact)
// generated for res/layout/fragment_home.xml on a support Fragment: each property looks its view up in the
// fragment's view by id.
package kotlinx.android.synthetic.main.fragment_home

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import com.jallalia.elephant.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Throws where Kotlin Android Extensions returns null: no fragment view, or no id.
 */
val Fragment.home_user_task_image: ImageView get() = view!!.findViewById(R.id.home_user_task_image)!!
val Fragment.main_toolbar_lmzq: ImageView get() = view!!.findViewById(R.id.main_toolbar_lmzq)!!
val Fragment.main_toolbar_search: View get() = view!!.findViewById(R.id.main_toolbar_search)!!
val Fragment.zq_channel_more: View get() = view!!.findViewById(R.id.zq_channel_more)!!
val Fragment.zq_viewpager: ViewPager get() = view!!.findViewById(R.id.zq_viewpager)!!
val Fragment.zq_magic_indicator: MagicIndicator get() = view!!.findViewById(R.id.zq_magic_indicator)!!
