/*
 * Builds the home screen. Toolbar buttons take their image, link and state from values stored
 * through SpUtils, and the channel tabs are fetched from the server and turned into a ViewPager of
 * ZQFragmentContent pages with a MagicIndicator title strip. After the view is created,
 * loadArticleTitles posts the stored fragment URL as JSON. Its success callback passes the
 * response's display index and type list to setupChannels, which fills the shared titles and
 * fragments lists and links the pager to the indicator. The more-arrow opens a popup grid over the
 * same titles list, so that grid has entries only after a successful load. An EventBus
 * subscription, registered in onCreate and removed in onDestroy, changes the earning button image
 * when a MarkerBean event arrives.
 */
package com.jallalia.elephant.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.jallalia.elephant.R
import com.jallalia.elephant.activity.main.MainActivity
import com.jallalia.elephant.adapter.PopLoadMoreAdapter
import com.jallalia.elephant.adapter.TabPagerAdapter
import com.jallalia.elephant.base.BaseFragment
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.base.MyApplication
import com.jallalia.elephant.bean.MarkerBean
import com.jallalia.elephant.listener.ItemClickListener
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.request.ZQArticleTypeRequest
import com.jallalia.elephant.net.response.ZqArticleTitleTypeResponseEntity
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.ArticleConfigUtil
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.LogUtil2
import com.jallalia.elephant.util.SpUtils
import com.jallalia.elephant.widget.ScaleTransitionPagerTitleView

import kotlinx.android.synthetic.main.fragment_home.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.xutils.x
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment() {

    /**
     * Set by a safe cast in onAttach, so it stays null when the host is not a MainActivity; every
     * click handler then does nothing.
     */
    private var mActivity: MainActivity? = null
    private var mContext: Context? = null
    private val TAG = "HomeFragment"


    /**
     * Kept index-aligned with fragments: setupChannels adds one entry to each list per channel,
     * and the indicator adapter and popup grid both read this list.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Page to open after the channels load, taken from the response's displayindex.
     */
    private var selectedIndex = 0


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check prevents a second registration, which EventBus would reject, if onCreate runs
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  用户任务按钮

        val userTaskImage: String = SpUtils.getString(MyApplication.appContext, AppConfig.accessors.userTaskPicUrl, "")
        val userTaskLink: String = SpUtils.getString(MyApplication.appContext, AppConfig.accessors.userTaskLinkUrl, "")
        // The task button is set up only when both the image URL and the link are non-empty; an
        // unset preference falls back to the empty default and skips the whole block.
        if (userTaskImage != "" && userTaskLink != "") {
            home_user_task_image.visibility = View.VISIBLE
            Glide.with(MyApplication.appContext).load(userTaskImage).into(home_user_task_image)
            home_user_task_image.setOnClickListener {
                mActivity?.let { activity ->
                    ActivityRouter.getInstance().openUrl(activity, userTaskLink)
                }
            }
        }

        //  赚钱按钮
        val lmzqLink: String = SpUtils.getString(MyApplication.appContext, AppConfig.accessors.qdUserSignUrl, "")
        val lmzqState: Int = SpUtils.getInt(MyApplication.appContext, AppConfig.accessors.qdUserSign, 0)
        // INVISIBLE hides the button but keeps its space, so the toolbar layout does not shift.
        if (CommonUtils.isAutoLoginEnabled()) {
            main_toolbar_lmzq.visibility = View.INVISIBLE
        } else {
            main_toolbar_lmzq.visibility = View.VISIBLE
        }
        // Only state 1 selects the task icon; any other value, including the default 0 when
        // nothing is stored, selects the sign-in icon.
        if (lmzqState == 1) {
            main_toolbar_lmzq.setImageResource(R.drawable.ico_fxzq_top_rw)
        } else {
            main_toolbar_lmzq.setImageResource(R.drawable.ico_fxzq_top_qd)
        }
        //  赚钱
        main_toolbar_lmzq.setOnClickListener {
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.homeHuodong)
            mActivity?.let { activity ->
                ActivityRouter.getInstance().openUrl(activity, lmzqLink)
            }
        }

        //  搜索
        main_toolbar_search.setOnClickListener {
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.homeSosuo)
            mActivity?.let { activity ->
                ActivityRouter.getInstance().openSearch(activity)
            }
        }

        //  更多箭头
        zq_channel_more.setOnClickListener {
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.homeMoreType)
            // With no context, the click still logs the analytics event but neither animates nor
            // opens the popup.
            if (null != mContext) {
                // Flips the arrow from 0 to -180 degrees around the X axis; the popup's dismiss
                // listener animates it back to 0.
                val arrowAnimator = ObjectAnimator.ofFloat(zq_channel_more, "rotationX", 0f, -180f)
                arrowAnimator.duration = 200
                val set = AnimatorSet()
                set.play(arrowAnimator)
                set.start()
                showCategoryPopup()
            }
        }

        //  设置viewPager缓存界面的数目
        zq_viewpager.offscreenPageLimit = 1
        zq_viewpager.addOnPageChangeListener(PageChangeListener())

        //  设置文章标签
        if (ArticleConfigUtil.isNetworkAvailable()) {
            loadArticleTitles()
        }
    }

    private fun loadArticleTitles() {
        // The stored URL is wrapped in the request object and then in BaseRequest, and Gson turns
        // the whole thing into the JSON sent as the jdata body parameter.
        val url = SpUtils.getString(MyApplication.appContext, AppConfig.accessors.fragmentUrl, "")
        val data = ZQArticleTypeRequest(url)
        val baseRequest = BaseRequest(data)
        val jData = Gson().toJson(baseRequest)

        LogUtil2.debug(TAG, "获取文章标题 url = ${AppUrl.APP_REQUEST_URL}?opttype=ART_TYPE&jdata=$jData")

        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.accessors.headerName, AppConfig.accessors.headerValue)
        params.addBodyParameter(AppConfig.accessors.optType, AppConfig.accessors.artType)
        params.addBodyParameter("jdata", jData)

        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                LogUtil2.debug(TAG, "获取文章标题 result = $result")
                val responseEntity = Gson().fromJson(result, ZqArticleTitleTypeResponseEntity::class.java)
                // Gson returns null for an empty body, and a response without datas is also
                // ignored, leaving the tabs unset.
                if (null != responseEntity) {
                    if (null != responseEntity.datas) {
                        setupChannels(responseEntity.displayindex, responseEntity.datas)
                    }
                }
            }

            // A failed request is only logged; the pager and indicator keep whatever they had.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil2.debug(TAG, "获取文章标题失败 ex = ${ex?.message}")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}
            override fun onFinished() {}
        })
    }


    /**
     * The display index comes first and the type list second, in the order the success callback
     * passes them.
     */
    private fun setupChannels(index: Int, list: List<ZqArticleTitleTypeResponseEntity.DatasBean>?) {
        // The view is gone when the answer comes after the user left; a new view loads again.
        if (view == null) return
        // Stored before the list check, so an empty list still updates the index although nothing
        // is shown.
        selectedIndex = index
        if (list != null && list.isNotEmpty()) {
            // A recreated view loads the titles again, so the lists start empty each time.
            titles.clear()
            fragments.clear()
            for (item in list) {
                titles.add(item.art_typename + "")
                fragments.add(ZQFragmentContent.Factory.newInstance("${item.art_typeid}", "${item.art_typename}"))
            }
            // The adapter uses the child fragment manager, so the channel pages belong to this
            // fragment.
            val tabAdapter = TabPagerAdapter(childFragmentManager, list, 0, fragments)
            zq_viewpager.adapter = tabAdapter
            // A new navigator replaces the indicator's previous one on each load.
            zq_magic_indicator.navigator = CommonNavigator(mContext).apply {
                adapter = object : CommonNavigatorAdapter() {

                    // Reads titles when asked rather than copying it, so the count always matches
                    // the list filled above.
                    override fun getCount() = titles.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val simplePagerTitleView = ScaleTransitionPagerTitleView(mContext)
                        simplePagerTitleView.normalColor = Color.parseColor("#575757")
                        simplePagerTitleView.selectedColor = Color.parseColor("#D95955")
                        simplePagerTitleView.text = titles[index]
                        simplePagerTitleView.setPadding(25, 0, 25, 0)
                        simplePagerTitleView.textSize = 18f
                        simplePagerTitleView.setOnClickListener {
                            // Tapping a title moves the pager, and the binding below carries the
                            // change back to the indicator.
                            zq_viewpager.currentItem = index
                        }
                        return simplePagerTitleView
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        return LinePagerIndicator(context).apply {
                            setColors(Color.parseColor("#D95955"))
                            lineHeight = 5f
                            mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        }
                    }
                }
            }
            // Forwards the pager's scroll and selection events to the indicator so the line
            // follows swipes.
            ViewPagerHelper.bind(zq_magic_indicator, zq_viewpager)
            // ViewPager clamps the item into range, so a display index of 3 with two channels
            // opens page 1.
            zq_viewpager.setCurrentItem(selectedIndex, true)
            zq_magic_indicator.onPageSelected(selectedIndex)
        }

    }


    internal class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}
    }

    private fun showCategoryPopup() {
        // Inflated with no parent because the PopupWindow, not a view group, hosts the content.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_zq_pop_load_more_type, null)
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.rv_pop_listview)
        val layoutManager = GridLayoutManager(mContext, 4)
        mRecyclerView.layoutManager = layoutManager
        val popup = PopupWindow(mContext)
        popup.contentView = view
        // A focusable popup takes key input, so Back closes it and fires the dismiss listener.
        popup.isFocusable = true
        popup.setBackgroundDrawable(mContext?.resources?.getDrawable(R.color.colorWhite))
        popup.width = ViewGroup.LayoutParams.MATCH_PARENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isTouchable = true
        // Dropped directly below the indicator with no offset, spanning the full width.
        popup.showAsDropDown(zq_magic_indicator, 0, 0)
        popup.setOnDismissListener {
            val arrowAnimator = ObjectAnimator.ofFloat(zq_channel_more, "rotationX", 180f, 0f)
            arrowAnimator.duration = 200
            val set = AnimatorSet()
            set.play(arrowAnimator)
            set.start()
        }
        // The popup is shown even when the list is empty; the grid then stays blank and only the
        // toast explains it.
        if (titles.size > 0) {
            val mAdapter = PopLoadMoreAdapter(mContext, titles)
            mAdapter.setItemListener(object : ItemClickListener {
                override fun onItemClick(itemView: View, position: Int) {
                    // Dismissing first also starts the arrow's return animation before the page
                    // changes.
                    popup.dismiss()
                    // The indicator is updated by hand with offset 0 because the pager jump below
                    // is not animated.
                    zq_magic_indicator.onPageSelected(position)
                    zq_magic_indicator.onPageScrolled(position, 0f, 0)
                    zq_viewpager.setCurrentItem(position, false)
                }
            })
            mRecyclerView.adapter = mAdapter
        } else {
            DeviceUtils2.showToast("获取文章分类失败")
        }
    }

    /**
     * Receives any MarkerBean posted on the default bus while this fragment is registered.
     */
    @Subscribe
    fun userSignFromJs(entity: MarkerBean) {
        LogUtil2.debug(TAG, "用户签到成功 -- 收到了消息")
        // Changes only the shown image to the task icon; the stored sign state read in
        // onViewCreated stays as it was.
        main_toolbar_lmzq.setImageResource(R.drawable.ico_fxzq_top_rw)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate, so the fragment receives events across view
        // recreation until it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
