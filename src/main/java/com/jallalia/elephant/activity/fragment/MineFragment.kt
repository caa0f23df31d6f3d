/*
 * Builds a user profile screen. It inflates the layout, wires the click handlers and posts a JSON
 * request carrying the user's open id; the reply fills the account figures, a featured menu item,
 * four share buttons, a banner and a bottom menu list. The first successful reply binds everything
 * and sets dataLoaded. Later replies come whenever onHiddenChanged reports the fragment visible
 * again, and they refresh only the three account figures. A share button either routes to its
 * item's link or, when that link is empty, posts a second request whose reply shareByType passes
 * to MobileJsBridge. Banner and bottom-menu clicks go through ActivityRouter, and a stored flag
 * decides whether a one-time guide overlay appears over the income area.
 */
package com.jallalia.elephant.activity.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import cn.bingoogolapple.bgabanner.BGABanner
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jallalia.elephant.R
import com.jallalia.elephant.activity.main.MainActivity
import com.jallalia.elephant.adapter.MineBottomMenuAdapter
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.base.BaseFragment
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.base.MyApplication
import com.jallalia.elephant.listener.ItemClickListener
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.request.MineSTRequest
import com.jallalia.elephant.net.response.MineInfoResponseEntity
import com.jallalia.elephant.net.response.MineSTResponse
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.ArticleConfigUtil
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.LogUtil2
import com.jallalia.elephant.util.MobileJsBridge
import com.jallalia.elephant.util.SpUtils

import kotlinx.android.synthetic.main.fragment_mine.view.*

import org.xutils.x
import org.xutils.common.Callback
import org.xutils.http.RequestParams

/**
 * 描述：我的Fragment
 */
class MineFragment : BaseFragment(), View.OnClickListener, ItemClickListener {

    /**
     * Tag passed to Log and mPrint for every message this fragment writes.
     */
    private val TAG = "MineFragment"

    /**
     * Assigned in onAttach, which runs before onViewCreated, so the LinearLayoutManager built
     * there can use it; reading it before attach throws because it is lateinit.
     */
    private lateinit var mContext : Context
    /**
     * Null when the host is not a MainActivity, because the cast is a safe cast; the guide's
     * onRemoved and the profile click both check it before using it.
     */
    private var mActivity : MainActivity? = null

    /**
     * Assigned only in bindAllData, so it stays null until the first successful reply; the profile
     * click does nothing while it is null.
     */
    private var userInfo : MineInfoResponseEntity.DatasBean.UserInfoBean? = null
    /**
     * Also assigned only in bindAllData; the featured-item click and all four share clicks read it
     * and return early while it is null.
     */
    private var menuInfo : MineInfoResponseEntity.DatasBean.MenuBean? = null

    //bottomMenu
    private var bottomMenus : MutableList<MineInfoResponseEntity.DatasBean.MenuBean.BottomBean>? = null

    /**
     * Created on the first bindAllData call and bound to the list view; later calls only notify
     * it.
     */
    private var menuAdapter : MineBottomMenuAdapter? = null
    /**是否已经加载过全部数据*/
    private var dataLoaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // as? yields null instead of throwing when the host activity is some other type.
        mActivity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * container -> 父布局
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    /**当onCreateView后回调*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new empty list every time the view is created; bindAllData later appends the bottom
        // menu entries to it.
        bottomMenus = ArrayList()
        //加载背景图
        Glide.with(this).asBitmap().load(R.drawable.ico_mine_user_bg).into(view.mine_user_top_bg)
        //点击事件
        view.mine_user_info_layout.setOnClickListener(this)
        // The ?. calls skip any of these views that the lookup returns as null.
        view.item_mine_menu_type3_parent?.setOnClickListener(this)
        view.mine_center_menu_share_wx_layout?.setOnClickListener(this)
        view.mine_center_menu_share_pyq_layout?.setOnClickListener(this)
        view.mine_center_menu_share_qq_layout?.setOnClickListener(this)
        view.mine_center_menu_share_qr_layout?.setOnClickListener(this)
        // Turns off nested scrolling so the list does not scroll on its own inside its parent.
        view.mine_bottom_menu_listview?.isNestedScrollingEnabled = false
        //设置Layout管理器
        view.mine_bottom_menu_listview?.layoutManager = LinearLayoutManager(mContext)
        //请求接口，加载数据
        if (ArticleConfigUtil.isNetworkAvailable()) {
            // First request for this view; dataLoaded is still false, so a successful reply goes
            // to bindAllData.
            requestMineInfo()
        } else {
            // Without a network no request is made here; the next onHiddenChanged(false) tries
            // again.
            DeviceUtils2.showNetworkError()
        }
        mPrint(this@MineFragment, TAG, "MineFragment::onViewCreated")
        //自动打开提示框
        val showGuide = SpUtils.getInt(MyApplication.appContext, AppConfig.accessors.spGuideMoneyFxst, -1)
        // The guide opens only when the stored value is exactly 0; a missing key reads as -1 and
        // any other value also skips it.
        if (showGuide == 0) {
            // Called after the view exists, which showMoneyGuide needs because it reads view!!.
            showMoneyGuide()
        }
    }

    /**显示收益的提示框*/
    private fun showMoneyGuide() {
        mPrint(this@MineFragment, TAG, "引导层::showMoneyGuide")
        // Both the enter and exit animations are 600 ms fades, and fillAfter keeps the final alpha
        // after each one ends.
        val enterAnimation = AlphaAnimation(0f, 1f)
        enterAnimation.duration = 600
        enterAnimation.fillAfter = true

        val exitAnimation = AlphaAnimation(1f, 0f)
        exitAnimation.duration = 600
        exitAnimation.fillAfter = true

        // The guide's own layout is placed below the highlighted view with an offset of 0.
        val highlightOptions = HighlightOptions.Builder().setRelativeGuide(RelativeGuide(R.layout.layout_guide_mine_fragment, Gravity.BOTTOM, 0)).build()

        // view!! throws if this runs without a view, so the guide must only be started while the
        // view is alive, as it is from onViewCreated.
        val guidePage = GuidePage.newInstance().addHighLightWithOptions(view!!.mine_user_money_layout, highlightOptions)
                  .setBackgroundColor(Color.parseColor("#50000000")).setEnterAnimation(enterAnimation)
                  .setExitAnimation(exitAnimation).setEverywhereCancelable(true)
        // The label identifies this guide to NewbieGuide, and setShowCounts(1) limits how often
        // the library shows the guide under that label.
        NewbieGuide.with(this@MineFragment).setLabel("mine_fragment_money_guide").setOnGuideChangedListener(object: OnGuideChangedListener {
            override fun onShowed(controller: Controller) {
                Log.i(TAG, "onShowed: 显示啦 引导层")
            }

            override fun onRemoved(controller: Controller) {
                Log.i(TAG, "onRemoved: 隐藏啦 引导层")
                // After the overlay is dismissed, the router opens the "fxst" page; nothing opens
                // when the host is not a MainActivity.
                if (mActivity != null) {
                    ActivityRouter.getInstance().openPage(mActivity!!, "fxst")
                }
            }
        }).addGuidePage(guidePage).setShowCounts(1).show()
    }

    /**
     * onHiddenChanged -> 在FragmentTransaction.hide()或者show()的时候调用
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Each time the fragment becomes visible again it asks the server again. Once dataLoaded
        // is true, the reply only updates the account figures through showAccountInfo.
        super.onHiddenChanged(hidden)
        Log.i(TAG, "?onHiddenChanged? = $hidden")
        if (!hidden) {
            Log.i(TAG, "请求用户数据")
            if (ArticleConfigUtil.isNetworkAvailable()) {
                requestMineInfo()
            } else {
                DeviceUtils2.showNetworkError()
            }
        } else {
            Log.i(TAG, "不需要请求")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**获取用户数据*/
    private fun requestMineInfo() {
        // The progress bar is shown before the request and hidden in onSuccess, onError and
        // onFinished.
        if (view!!.mine_loading_progress_bar != null) { view!!.mine_loading_progress_bar.visibility = View.VISIBLE }
        // The open id is wrapped first in MineInfoRequest and then in BaseRequest, and the Gson
        // serialization of that wrapper is sent as the "jdata" body parameter.
        var userId : String = CommonUtils.getOpenId()
        val request = com.jallalia.elephant.net.request.MineInfoRequest(userId)
        val params = BaseRequest(request)
        var json : String = Gson().toJson(params)
        // The logged URL is built only for reading; the real request is a POST with body
        // parameters, not a query string.
        LogUtil2.debug(TAG, "获取用户数据 url = " + AppUrl.APP_REQUEST_URL + "?opttype=INF_ME&jdata=" + json)
        //开始请求
        val mParams = RequestParams(AppUrl.APP_REQUEST_URL)
        // The header pair and the opttype name and value all come from AppConfig.accessors, so
        // they can only be changed there.
        mParams.setHeader(AppConfig.accessors.headerName, AppConfig.accessors.headerValue)
        mParams.addBodyParameter(AppConfig.accessors.optType, AppConfig.accessors.infMe)
        mParams.addBodyParameter("jdata", json)
        x.http().post(mParams, object: Callback.CommonCallback<String> {

            override fun onSuccess(result: String?) {
                Log.i(TAG, "请求用户数据 result = $result")
                // The view is gone when the user left before the answer; it asks again when shown.
                if (view == null) return
                // Gson.fromJson returns null for a null or empty result, which leads to the "null"
                // toast below.
                val messageData = Gson().fromJson(result, MineInfoResponseEntity::class.java)
                if (messageData != null) {
                    if (messageData.ret == "ok") {
                        //绑定数据
                        if (!dataLoaded) {
                            dataLoaded = true
                            bindAllData(messageData.datas)
                        } else {
                            //加载部分数据
                            showAccountInfo(messageData.datas?.getUserInfo())
                        }
                    } else {
                        // A reply whose ret is anything but "ok" shows its return_msg and binds
                        // nothing.
                        DeviceUtils2.showToast("获取用户数据失败: " + messageData.return_msg)
                    }
                } else {
                    DeviceUtils2.showToast("获取用户数据失败: null")
                }
                // Hidden here as well as in onFinished; both set the same GONE state, so running
                // twice does no harm.
                if (view!!.mine_loading_progress_bar != null) { view!!.mine_loading_progress_bar.visibility = View.GONE }
            }

            // A failed request is only logged, with no toast, and the screen keeps whatever it
            // showed before.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                Log.i(TAG, "请求用户数据失败 ex = " + ex?.message)
                if (view?.mine_loading_progress_bar != null) { view!!.mine_loading_progress_bar.visibility = View.GONE }
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            // onFinished follows success, error or cancellation, so the bar is hidden whichever
            // way the request ends.
            override fun onFinished() {
                Log.i(TAG, "请求用户数据完成")
                if (view?.mine_loading_progress_bar != null) { view!!.mine_loading_progress_bar.visibility = View.GONE }
            }
        })
    }

    /**显示部分数据*/
    private fun showAccountInfo(userInfo: MineInfoResponseEntity.DatasBean.UserInfoBean?) {
        // Updates only income, available balance and today's income; the !! on userInfo throws a
        // NullPointerException if the reply carried no user info.
        mPrint(this@MineFragment, TAG, "加载部分数据")
        //收益
        if (view!!.mine_user_income != null) { view!!.mine_user_income.text = userInfo!!.getAccount().getIncome().toString() }
        //可用
        if (view!!.mine_user_account != null) { view!!.mine_user_account.text = userInfo!!.getAccount().getAccount().toString() }
        //今日收益
        if (view!!.mine_user_today_income != null) { view!!.mine_user_today_income.text = userInfo!!.getAccount().todayAccount.toString() }
    }

    /**绑定所有数据*/
    private fun bindAllData(datas: MineInfoResponseEntity.DatasBean?) {
        // Runs once per fragment instance because of the dataLoaded guard. Besides filling the
        // views, it sets userInfo and menuInfo, which every click handler in onClick depends on.
        mPrint(this@MineFragment, TAG, "加载全部数据")
        //解析数据
        userInfo = datas!!.getUserInfo()
        //加载头像 + 用户码 + 收益 + 可用 + 今日收益
        Glide.with(MyApplication.appContext).asBitmap().load(userInfo!!.headurl).into(view!!.mine_user_header)
        if (view!!.mine_user_code != null) { view!!.mine_user_code.text = userInfo!!.usercode.toString() }
        if (view!!.mine_user_income != null) { view!!.mine_user_income.text = userInfo!!.getAccount().getIncome().toString() }
        if (view!!.mine_user_account != null) { view!!.mine_user_account.text = userInfo!!.getAccount().getAccount().toString() }
        if (view!!.mine_user_today_income != null) { view!!.mine_user_today_income.text = userInfo!!.getAccount().todayAccount.toString() }

        //解析MENU数据
        menuInfo = datas.getMenu()
        //解析第一个Item
        val typeThree = menuInfo!!.getInvt()!!
        //加载图片
        Glide.with(MyApplication.appContext).load(typeThree.getPicUrl()).into(view!!.item_mine_menu_type3_icon)
        //加载文字
        if (view!!.item_mine_menu_type3_title_one != null) { view!!.item_mine_menu_type3_title_one.setTextColor(Color.parseColor(typeThree.getTitle().getColor().toString())) }
        if (view!!.item_mine_menu_type3_title_one != null) { view!!.item_mine_menu_type3_title_one.text = typeThree.getTitle().getValue().toString() }
        if (view!!.item_mine_menu_type3_title_sub != null) { view!!.item_mine_menu_type3_title_sub.setTextColor(Color.parseColor(typeThree.getTitleTip().getColor().toString())) }
        if (view!!.item_mine_menu_type3_title_sub != null) { view!!.item_mine_menu_type3_title_sub.text = typeThree.getTitleTip().getValue().toString() }
        if (view!!.item_mine_menu_type3_title_two != null) { view!!.item_mine_menu_type3_title_two.text = typeThree.getContent().getValue().toString() }
        //解析分享Item
        val shareList = menuInfo!!.getShare()
        // The share list is read by position: 0 WeChat, 1 Moments, 2 QQ, 3 QR code, matching the
        // indices onClick uses. With fewer than four entries the icons and texts stay as the
        // layout defines them.
        if (shareList.size >= 4) {
            //微信图标
            loadImageInto(shareList[0].getPicUrl().toString(), view!!.mine_center_menu_share_wx_image, resources.getDrawable(R.drawable.ico_mine_center_share_wx))
            //朋友圈图标
            loadImageInto(shareList[1].getPicUrl().toString(), view!!.mine_center_menu_share_pyq_image, resources.getDrawable(R.drawable.ico_mine_center_share_pyq))
            //QQ图标
            loadImageInto(shareList[2].getPicUrl().toString(), view!!.mine_center_menu_share_qq_image, resources.getDrawable(R.drawable.ico_mine_center_share_qq))
            //QR图标
            loadImageInto(shareList[3].getPicUrl().toString(), view!!.mine_center_menu_share_qr_image, resources.getDrawable(R.drawable.ico_mine_center_share_qrcode))
            //文字
            if (view!!.mine_center_menu_share_wx_text != null) { view!!.mine_center_menu_share_wx_text.text = shareList[0].getTitle().toString() }
            if (view!!.mine_center_menu_share_pyq_text != null) { view!!.mine_center_menu_share_pyq_text.text = shareList[1].getTitle().toString() }
            if (view!!.mine_center_menu_share_qq_text != null) { view!!.mine_center_menu_share_qq_text.text = shareList[2].getTitle().toString() }
            if (view!!.mine_center_menu_share_qr_text != null) { view!!.mine_center_menu_share_qr_text.text = shareList[3].getTitle().toString() }
        }
        //解析Banner
        val bannerList = menuInfo!!.getBanner()!!
        //Banner的图片Url
        val bannerUrls = ArrayList<String>()
        //Banner的点击链接地址
        val linkUrls = ArrayList<String>()
        //Banner标题
        val bannerNames = ArrayList<String>()
        //Banner的类型
        val opttypes = ArrayList<String>()
        //当Banner大于1张时，才轮循
        if (bannerList.size > 1) {
            if (view!!.mine_center_menu_banner_layout != null) { view!!.mine_center_menu_banner_layout.setAutoPlayAble(true) }
        } else {
            if (view!!.mine_center_menu_banner_layout != null) { view!!.mine_center_menu_banner_layout.setAutoPlayAble(false) }
        }
        //设置切换特效
        if (view!!.mine_center_menu_banner_layout != null) { view!!.mine_center_menu_banner_layout.setTransitionEffect(TransitionEffect.Default) }
        //集中bannerList的信息，Banner + 点击链接 + 标题 + 类型
        for (bean in bannerList) {
            bannerUrls.add(bean.getPicUrl().toString())
            linkUrls.add(bean.getLinkUrl().toString())
            // An empty tip for each banner, so no caption text is shown.
            bannerNames.add("")
            opttypes.add(bean.getOpttype().toString())
        }
        //加载图片Banner
        if (view!!.mine_center_menu_banner_layout != null) { view!!.mine_center_menu_banner_layout.setAdapter(BGABanner.Adapter<View, Any> { _, itemView, model, _ ->
            loadImageInto(model as String, itemView as ImageView, resources.getDrawable(R.drawable.ico_image_load_default))
        })
        }
        // 设置Banner数据
        if (view!!.mine_center_menu_banner_layout != null) { view!!.mine_center_menu_banner_layout.setData(bannerUrls, bannerNames) }
        // 设置item条目的点击事件
        view!!.mine_center_menu_banner_layout.setDelegate(
            BannerClickListener(
                linkUrls,
                opttypes,
                this
            )
        )

        //解析底部Menu
        val bottomMenu = menuInfo!!.getBottom()
        // The entries are appended to the list the adapter shares, so notifyDataSetChanged below
        // shows them.
        if (bottomMenus != null) {
            bottomMenus!!.addAll(bottomMenu)
        }
        if (menuAdapter == null) {
            // The adapter keeps a reference to bottomMenus, and this fragment as its listener
            // receives row clicks in onItemClick.
            menuAdapter = MineBottomMenuAdapter(context, bottomMenus)
            menuAdapter?.setListener(this)
            if (view!!.mine_bottom_menu_listview != null) { view!!.mine_bottom_menu_listview.adapter = menuAdapter }
        }
        menuAdapter?.notifyDataSetChanged()
    }

    /**
     * mine_user_info_layout -> 用户信息
     * item_mine_menu_type3_parent -> 菜单项
     */
    override fun onClick(v: View?) {
        // Dispatches on view id; ids with no branch fall into the empty else.
        when(v?.id) {
            R.id.mine_user_info_layout -> { //进入个人信息
                if (mActivity != null && userInfo != null) {
                    // A null userLinkUrl becomes an empty string before it reaches the router.
                    ActivityRouter.getInstance().openUrl(mActivity!!, userInfo?.userLinkUrl ?: "")
                }
            }
            R.id.item_mine_menu_type3_parent -> {
                // Ignored until the profile data has loaded.
                val linkUrl: String = menuInfo?.getInvt()?.getLinkUrl() ?: return
                // activity!! throws if the fragment is detached when the click arrives.
                ActivityRouter.getInstance().openUrl(activity!!, linkUrl)
            }
            R.id.mine_center_menu_share_wx_layout -> { //分享到微信
                // Each share branch reads its fixed index from the share list. An empty link posts
                // requestShareData with the item's shareType; a non-empty one is opened by the
                // router.
                var shareItems : MutableList<MineInfoResponseEntity.DatasBean.MenuBean.ShareBean>? = null
                if (menuInfo != null) { shareItems = menuInfo!!.getShare() }
                // A click before menuInfo has been loaded is ignored, because shareItems is still
                // null.
                if (shareItems == null) { return }
                // The size check keeps index 0 in range; an empty list makes the click do nothing.
                if (shareItems.size > 0) {
                    val shareUrl : String = shareItems[0].getLinkUrl().toString()
                    val shareType : String = shareItems[0].getShareType()
                    // Example: linkUrl "" with shareType "weixin" posts a share request, while any
                    // non-empty linkUrl is opened directly.
                    if ("" == shareUrl) { //请求接口返回分享数据
                        requestShareData(shareType)
                    } else { //路由跳转
                        ActivityRouter.getInstance().openUrl(activity!!, shareUrl)
                    }
                }
            }
            R.id.mine_center_menu_share_pyq_layout -> { //分享到朋友圈
                var shareItems : MutableList<MineInfoResponseEntity.DatasBean.MenuBean.ShareBean>? = null
                if (menuInfo != null) { shareItems = menuInfo!!.getShare() }
                if (shareItems == null) { return }
                // Index 1 needs at least two entries; with fewer, the click is ignored.
                if (shareItems.size > 1) {
                    val shareUrl : String = shareItems[1].getLinkUrl().toString()
                    val shareType : String = shareItems[1].getShareType()
                    if ("" == shareUrl) { //请求接口返回分享数据
                        requestShareData(shareType)
                    } else {
                        ActivityRouter.getInstance().openUrl(activity!!, shareUrl)
                    }
                }
            }
            R.id.mine_center_menu_share_qq_layout -> { //分享到QQ
                var shareItems : MutableList<MineInfoResponseEntity.DatasBean.MenuBean.ShareBean>? = null
                if (menuInfo != null) { shareItems = menuInfo!!.getShare() }
                if (shareItems == null) { return }
                // Index 2 needs at least three entries.
                if (shareItems.size > 2) {
                    val shareUrl : String = shareItems[2].getLinkUrl().toString()
                    val shareType : String = shareItems[2].getShareType()
                    if ("" == shareUrl) { //请求接口返回分享数据
                        requestShareData(shareType)
                    } else {
                        ActivityRouter.getInstance().openUrl(activity!!, shareUrl)
                    }
                }
            }
            R.id.mine_center_menu_share_qr_layout -> { //二维码
                var shareItems : MutableList<MineInfoResponseEntity.DatasBean.MenuBean.ShareBean>? = null
                if (menuInfo != null) { shareItems = menuInfo!!.getShare() }
                if (shareItems == null) { return }
                // Index 3 needs at least four entries.
                if (shareItems.size > 3) {
                    val shareUrl : String = shareItems[3].getLinkUrl().toString()
                    val shareType : String = shareItems[3].getShareType()
                    if ("" == shareUrl) { //请求接口返回分享数据
                        requestShareData(shareType)
                    } else {
                        ActivityRouter.getInstance().openUrl(activity!!, shareUrl)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 分享请求数据接口
     *
     * @param shareType 分享类型:weixin微信, weixintmline朋友圈, qq, qrcode二维码
     */
    private fun requestShareData(shareType: String) {
        // Builds the body the same way as requestMineInfo, with the open id and share type wrapped
        // in BaseRequest and sent as "jdata".
        val openId = CommonUtils.getOpenId()
        val request = MineSTRequest(openId, shareType)
        val params = BaseRequest(request)
        val json: String = Gson().toJson(params)
        val url = AppUrl.APP_REQUEST_URL
        val mParams = RequestParams(url)
        // The opttype value comes from AppConfig.accessors, as in requestMineInfo.
        mParams.addBodyParameter(AppConfig.accessors.optType, AppConfig.accessors.infShareSt)
        mParams.addBodyParameter("jdata", json)
        x.http().post(mParams, object: Callback.CommonCallback<String> {

            override fun onSuccess(result: String?) {
                mPrint(this@MineFragment, TAG, "获取分享成功::result = $result")
                // A null parse result falls through every branch, so nothing is shown.
                val response: MineSTResponse? = Gson().fromJson(result, MineSTResponse::class.java)
                if (response != null) {
                    if (response.ret == "ok") { //请求成功
                        if (response.datas != null) {
                            val shareData: MineSTResponse.DatasBean = response.datas
                            val shareUrl: String = shareData.url.toString()
                            // An empty URL produces one toast for weixin, qq and weixintmline and
                            // a different one for any other type, including qrcode.
                            if ("" == shareUrl) { //如果为空，显示提示
                                if ("weixin" != shareType && "qq" != shareType && "weixintmline" != shareType) {
                                    DeviceUtils2.showToast("正在生成收徒二维码，请稍后重新分享")
                                } else {
                                    DeviceUtils2.showToast("获取分享参数失败，请重新分享")
                                }
                            } else { //不为空，分享
                                // Only a reply with a non-empty URL goes on to shareByType,
                                // together with the shareType this request was made for.
                                shareByType(shareType, response.datas)
                            }
                        }
                        if ("weixin" == shareType || "weixintmline" == shareType || "qq" == shareType) {
                        }
                    } else { //请求失败
                        DeviceUtils2.showToast("获取分享数据失败::" + response.return_msg)
                    }
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onFinished() {
            }
        })
    }

    /**根据类型来分享*/
    private fun shareByType(shareType: String, shareData: MineSTResponse.DatasBean?) {
        // A new MobileJsBridge is built for each share. The cast requires the host to be a
        // BaseActivity and throws ClassCastException otherwise, and a type not listed here is
        // ignored.
        when(shareType) {
            "weixin" -> {
                // The reply's url is passed twice, in the fourth and fifth arguments, and toString
                // turns a null field into the text "null".
                MobileJsBridge(context, activity as BaseActivity, true).
                    share(shareData?.title.toString(), shareData?.text.toString(),
                        shareData?.pic.toString(), shareData?.url.toString(),
                        shareData?.url.toString(), "weixin")
            }
            "qq" -> {
                MobileJsBridge(context, activity as BaseActivity, true).
                    share(shareData?.title.toString(), shareData?.text.toString(),
                        shareData?.pic.toString(), shareData?.url.toString(),
                        shareData?.url.toString(), "qq")
            }
            "weixintmline" -> {
                MobileJsBridge(context, activity as BaseActivity, true)
                    .share(
                        shareData?.title.toString(), shareData?.text.toString(),
                        shareData?.pic.toString(), shareData?.url.toString(),
                        shareData?.url.toString(), "weixintmline"
                    )
            }
            "qrcode" -> {
                // The QR-code branch passes only the URL, to shareImageWX.
                MobileJsBridge(context, activity as BaseActivity, true).
                    shareImageWX(shareData?.url.toString())
            }
        }
    }

    /**
     * The row is looked up in bottomMenus by position, and a position past its end does nothing. A
     * "store" row opens the app store, a "qq" row goes on to the confirmation dialog, and any
     * other row opens its link.
     */
    override fun onItemClick(view: View?, position: Int) {
        var linkUrl = ""
        var isQq = false //是否是QQ
        try {
            if (bottomMenus!!.size > position) {
                val bean = bottomMenus!![position]
                val opentype : String? = bean.getOpentype()
                // String concatenation turns a null link into the text "null" rather than failing.
                linkUrl = "" + bean.getLinkUrl()
                when (opentype) {
                    "qq" -> {
                        isQq = true
                    }
                    "store" -> { //应用市场
                        ActivityRouter.getInstance().openAppStore(activity!!)
                        return
                    }
                }
                if (!isQq) {
                    ActivityRouter.getInstance().openUrl(activity!!, linkUrl)
                }
            }
            // Only a "qq" row reaches the dialog; every other path has already returned.
            if (!isQq) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception thrown by the lookup or the routing is printed and ends the click.
            return
        }
        //如果是QQ,弹出确认对话框
        try {
            // The dialog cannot be cancelled, so the user must press a button; the positive
            // listener receives the row's link.
            val dialog = AlertDialog.Builder(context)
                .setTitle("提示").setMessage("是否打开QQ?").setNegativeButton("取消", DialogDismissListener)
                .setPositiveButton("确定", OpenQqDialogPositiveListener(linkUrl, this, position))
                .setCancelable(false).create()
            dialog.show()
        } catch (e: Exception) {
        }

    }

    /**
     * 1.初始化参数
     * 2.开始加载对应url请求数据
     * 3.更新view
     */
    private fun loadImageInto(url: String, view: ImageView, loadingDrawable: Drawable) {
        // The drawable is set only as the error image, so nothing is shown while the image is
        // still loading.
        val options = RequestOptions().error(loadingDrawable)
        Glide.with(MyApplication.appContext).load(url).apply(options).into(view)
    }

    /**banner的点击事件*/
    private class BannerClickListener internal constructor(private val linkUrls: ArrayList<String>, private val opttypes: ArrayList<String>, private val fragment: MineFragment) : BGABanner.Delegate<View, Any> {

        /**
         * A click is handled only when the position lies inside both parallel lists. The types
         * "home", "video", "st" and "me" switch to main tabs "0", "1", "3" and "4"; any other type
         * opens the banner's link if it is not empty.
         */
        override fun onBannerItemClick(banner: BGABanner?, bannerItem: View?, model: Any?, position: Int) {
            if (linkUrls.size > position && opttypes.size > position) {
                //点击的URL
                val urlPath: String = linkUrls[position].plus("")
                //Banner的页面跳转类型
                val opttype: String = opttypes[position].plus("")
                when (opttype) {
                    "home" -> {
                        ActivityRouter.getInstance().openMainTab(fragment.activity!!, "0", true)
                        return
                    }
                    "video" -> {
                        ActivityRouter.getInstance().openMainTab(fragment.activity!!, "1", true)
                        return
                    }
                    "me" -> {
                        ActivityRouter.getInstance().openMainTab(fragment.activity!!, "4", true)
                        return
                    }
                    "st" -> {
                        ActivityRouter.getInstance().openMainTab(fragment.activity!!, "3", true)
                        return
                    }
                }
                if ("" != urlPath) {
                    ActivityRouter.getInstance().openUrl(fragment.activity!!, urlPath)
                }
            }
        }
    }

    /**对话框-取消监听*/
    private object DialogDismissListener : DialogInterface.OnClickListener {

        /**
         * Shared by every QQ dialog; it only closes the dialog.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**对话框-确定监听-打开QQ*/
    private class OpenQqDialogPositiveListener internal constructor(private val linkUrl: String, private val fragment: MineFragment, private val position: Int) : DialogInterface.OnClickListener {

        /**
         * Closes the dialog, then hands the stored link to DeviceUtils2.openQqQrCode along with
         * the fragment's current activity.
         */
        override fun onClick(dia: DialogInterface?, which: Int) {
            dia?.dismiss()
            DeviceUtils2.openQqQrCode(fragment.activity, linkUrl)
        }
    }
}
