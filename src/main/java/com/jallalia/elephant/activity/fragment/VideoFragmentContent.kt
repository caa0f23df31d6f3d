/*
 * Shows one video type's list inside a pull-to-refresh SpringView, fetching pages from the app
 * request URL and opening a tapped item as an article detail or a web page. newInstance stores
 * typeId and typeName as arguments, onCreate reads them and registers for EventBus refresh events,
 * and onViewCreated wires the SpringView, RecyclerView and adapter around dataList. Pulling down
 * or a lazy load or refresh event runs onRefresh, which calls requestVideoList(true). Pulling up
 * or scrolling near the end calls requestVideoList(false). The page, startId and lastTime cursor
 * and the isLoading flag are shared across these paths and updated by the request callbacks.
 */
package com.jallalia.elephant.activity.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.liaoinstan.springview.widget.SpringView
import com.umeng.analytics.MobclickAgent
import com.jallalia.elephant.R
import com.jallalia.elephant.adapter.VideoListAdapter
import com.jallalia.elephant.activity.main.MainActivity
import com.jallalia.elephant.base.BaseFragment
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.base.MyApplication
import com.jallalia.elephant.bean.RefreshTypeBean
import com.jallalia.elephant.listener.ItemClickListener
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.ArticleConfigUtil
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.LogUtil2
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.request.ArtListRequestEntity
import com.jallalia.elephant.net.response.ArticleListResponseEntity

import org.xutils.x
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import kotlin.math.abs

class VideoFragmentContent : BaseFragment(), SpringView.OnFreshListener, ItemClickListener {

    private lateinit var mContext: Context
    /**
     * Null when the host is not a MainActivity; item clicks then open nothing.
     */
    private var mActivity: MainActivity? = null
    /**
     * Read once in onCreate and sent as openid with every list request.
     */
    private lateinit var mOpenId: String
    private var typeName: String? = null
    /**
     * Created in onViewCreated, and the same instance is handed to the adapter, so changes here
     * show after a notify call; null before the view exists.
     */
    private var dataList: MutableList<Any>? = null
    private lateinit var mAdapter: VideoListAdapter
    private val TAG = "VideoFragmentContent"
    private var typeId: String? = null
    /**
     * Starts at 1 and goes up by one after each "ok" response; onRefresh, the refresh event and
     * onDestroyView put it back to 1.
     */
    private var page = 1
    /**
     * Cursor taken from response.next; a null field becomes "0", and a response without next keeps
     * the old values.
     */
    private var startId = "0"
    private var lastTime = "0"
    /**
     * Set before each request and cleared in onSuccess, onError and onFinished; only the scroll
     * auto-load checks it.
     */
    private var isLoading = false

    companion object Factory {
        /**
         * The bundle keys must match the ones onCreate reads.
         */
        fun newInstance(typeId: String, typeName: String): VideoFragmentContent {
            val f = VideoFragmentContent()
            val bundle = Bundle()
            bundle.putString("typeId", typeId)
            bundle.putString("typeName", typeName)
            f.arguments = bundle
            return f
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // A safe cast, so a different host leaves mActivity null instead of throwing.
        mActivity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOpenId = CommonUtils.getOpenId()
        Log.i(TAG, "oncreate 获取 mOpenId = $mOpenId")
        // Missing keys give ""; missing arguments give null.
        typeId = arguments?.getString("typeId", "")
        typeName = arguments?.getString("typeName", "")
        LogUtil2.debug(TAG, "id = $typeId , name = $typeName")
        try {
            // The check keeps a second onCreate from registering twice; any failure is printed and
            // ignored.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtil2.debug(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_video_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil2.debug(TAG, "onViewCreated")
        // A fresh list each time the view is built, so items from an earlier view are dropped
        // along with the old adapter.
        dataList = ArrayList<Any>()
        requireView().findViewById<SpringView>(R.id.video_content_springview).setHeader(com.liaoinstan.springview.container.DefaultHeader(mContext))
        requireView().findViewById<SpringView>(R.id.video_content_springview).setFooter(com.liaoinstan.springview.container.DefaultFooter(mContext))
        // Header and footer are both enabled; setListener(this) routes pull-down to onRefresh and
        // pull-up to onLoadmore.
        requireView().findViewById<SpringView>(R.id.video_content_springview).setGive(SpringView.Give.BOTH)
        requireView().findViewById<SpringView>(R.id.video_content_springview).setType(SpringView.Type.FOLLOW)
        requireView().findViewById<SpringView>(R.id.video_content_springview).setListener(this)
        requireView().findViewById<RecyclerView>(R.id.video_content_listview).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.video_content_listview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops within two positions of the end, the next page loads. With
                // 20 items, a last visible position of 18 gives |20-18| = 2 and loads, while 17
                // gives 3 and does not. An empty list reports position -1, which gives 1 and also
                // loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //最后一个可见位置
                    if (!isLoading) {
                        val lastVisiblePosition = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                        if (abs((dataList?.size ?: 0) - (lastVisiblePosition ?: 0)) <= 2) {
                            Log.i(TAG, "自动加载更多...")
                            // Set here as well as in requestVideoList, so another idle event
                            // arriving first cannot start a second request.
                            isLoading = true
                            val map = LinkedHashMap<String, String>()
                            map["action"] = "up"
                            map["art_type_id"] = "$typeId"
                            // Sends the same "up" analytics event as onLoadmore.
                            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.listUpVideo, map)
                            requestVideoList(false)
                        }
                    } else {
                        Log.i(TAG, "正在加载呢...")
                        return
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        mAdapter = VideoListAdapter(mContext, dataList)
        mAdapter.setListener(this)
        requireView().findViewById<RecyclerView>(R.id.video_content_listview).adapter = mAdapter
    }

    override fun onLazyLoadData() {
        super.onLazyLoadData()
        // After a 100 ms delay the SpringView is asked to refresh; view? skips this if the view
        // has gone in the meantime.
        setFirstLoadData(true)
        Handler().postDelayed({
            view?.findViewById<SpringView>(R.id.video_content_springview)?.callFresh()
        }, 100)
    }

    /**
     * 请求数据
     */
    fun requestVideoList(isFresh: Boolean) {
        // Builds the request from the shared cursor: page, 10 per page, start_id and the last
        // time. isFresh picks "down" or "up" as touch_action.
        isLoading = true
        val entity = ArtListRequestEntity()
        entity.page = "$page"
        entity.pagesize = "10"
        // Overwritten below by lastTime, so the value sent is always lastTime.
        entity.before_hour = "0"
        entity.start_id = startId
        entity.art_type = "-1"
        entity.orderby = "DESC"
        entity.video_type = typeId
        entity.openid = mOpenId
        entity.before_hour = lastTime
        entity.touch_action = if (isFresh) "down" else "up"
        entity.hot_top = "0"
        val request = BaseRequest(entity)
        // The BaseRequest wrapper is sent as JSON in the "jdata" body field, next to the opttype
        // field taken from AppConfig.
        val jdata = Gson().toJson(request)
        LogUtil2.debug(TAG, "获取视频列表 url = ${AppUrl.APP_REQUEST_URL}?opttype=VIDEO_LIST&jdata=$jdata")
        val requestParams = RequestParams(AppUrl.APP_REQUEST_URL)
        requestParams.setHeader(AppConfig.accessors.headerName, AppConfig.accessors.headerValue)
        requestParams.addBodyParameter(AppConfig.accessors.optType, AppConfig.accessors.videoList)
        requestParams.addBodyParameter("jdata", jdata)
        x.http().post(requestParams, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil2.debug(TAG, "获取视频列表 result = $result")
                // Gson returns null for a null body, and that case is handled by the else branch
                // below.
                val response = Gson().fromJson(result, ArticleListResponseEntity::class.java)
                if (response != null) {
                    if (response.ret == "ok") {
                        // The page advances on any "ok" reply, even one without datas.
                        page++
                        if (response.next != null) {
                            lastTime = response.next!!.last_time ?: "0"
                            startId = response.next!!.start_id ?: "0"
                        } else {
                            Log.i(TAG, "next == null ")
                        }
                        if (response.datas != null) {
                            addDatas(isFresh, response)
                        } else {
                            // Only a refresh shows the failure toast, which closes after 1000 ms;
                            // a failed load-more is only logged.
                            if (isFresh) {
                                animateToast(false, "刷新太快了,休息一下吧")
                                Handler().postDelayed({
                                    animateToast(true, "")
                                }, 1000)
                            }
                            Log.i(TAG, "解析失败")
                        }
                    } else {
                        if (isFresh) {
                            animateToast(false, "刷新太快了,休息一下吧")
                            Handler().postDelayed({
                                animateToast(true, "")
                            }, 1000)
                        }
                        Log.i(TAG, "解析失败 ex = ${response.return_msg}")
                    }
                } else {
                    if (isFresh) {
                        animateToast(false, "刷新太快了,休息一下吧")
                        Handler().postDelayed({
                            animateToast(true, "")
                        }, 1000)
                    }
                    Log.i(TAG, "解析失败")
                }
                // Cleared here and again in onFinished.
                isLoading = false
            }

            override fun onFinished() {
                // Ends both the header and the footer animation, whichever started the request.
                view?.findViewById<SpringView>(R.id.video_content_springview)?.onFinishFreshAndLoad()
                isLoading = false
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil2.debug(TAG, "获取视频列表 失败 ex = ${ex?.message}")
                // Network errors on a refresh show the same toast; on load-more they are only
                // logged.
                if (isFresh) {
                    animateToast(false, "刷新太快了,休息一下吧")
                    Handler().postDelayed({
                        animateToast(true, "")
                    }, 1000)
                }
                isLoading = false
            }

            // No handling here; the SpinView is still stopped and isLoading cleared in onFinished.
            override fun onCancelled(cex: Callback.CancelledException?) {

            }
        })
    }

    /**
     * A refresh puts the new items at the front and keeps the old ones, while load-more appends.
     * For example, [a,b] refreshed with [c,d] becomes [c,d,a,b], and loading more with [e] then
     * gives [c,d,a,b,e]. A refresh also shows the item count in the toast for 1000 ms.
     */
    private fun addDatas(isFresh: Boolean, data: ArticleListResponseEntity?) {
        if (data?.datas != null) {
            if (isFresh) {
                data.datas?.let {
                    animateToast(false, "系统引擎推荐了${it.size}条更新")
                }
                Handler().postDelayed({
                    animateToast(true, "")
                }, 1000)
                dataList?.addAll(0, data.datas!!)
                mAdapter.notifyDataSetChanged()
            } else {
                dataList?.addAll(data.datas!!)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 顶部Toast动画
     * @param close true -> 收起
     */
    private fun animateToast(close: Boolean, content: String) {
        // The toast view height is animated between 0 and 35dp. Opening takes 120 ms and closing
        // takes 500 ms. The text is set first, so a close call with "" empties it before
        // shrinking.
        // The delayed close can come after the view is gone: then nothing is left to animate.
        if (view == null) {
            return
        }
        val valueAnimator: ValueAnimator?
        requireView().findViewById<TextView>(R.id.video_content_engine_toast)?.text = content
        if (!close) {
            // The scale animation plays only when opening.
            val anim = AnimationUtils.loadAnimation(mContext, R.anim.view_scale_anim)
            requireView().findViewById<TextView>(R.id.video_content_engine_toast)?.startAnimation(anim)
            valueAnimator = ValueAnimator.ofInt(0, DeviceUtils2.dp2px(35f))
            valueAnimator?.duration = 120
        } else {
            valueAnimator = ValueAnimator.ofInt(DeviceUtils2.dp2px(35f), 0)
            valueAnimator?.duration = 500
        }
        // Each frame writes the animated height into the layout params and asks for a new layout;
        // view? covers an animation that outlives the view.
        valueAnimator?.addUpdateListener { animation ->
            val currentHeight = animation?.animatedValue as? Int ?: 0
            // 设置动画要修改的参数
            view?.findViewById<TextView>(R.id.video_content_engine_toast)?.layoutParams?.height = currentHeight // 将高度赋值给控件
            view?.findViewById<TextView>(R.id.video_content_engine_toast)?.requestLayout()
        }
        // 开始动画
        valueAnimator?.start()
    }

    /**
     * Only DatasBean rows react. The row is marked read and redrawn first, and then an empty
     * art_url shows a toast instead of navigating.
     */
    override fun onItemClick(view: View, position: Int) {
        if (dataList?.get(position) is ArticleListResponseEntity.DatasBean) {
            val mBean = dataList?.get(position) as? ArticleListResponseEntity.DatasBean
            if (mBean != null) {
                mBean.setReadOver(true)
                mAdapter.notifyItemChanged(position)
                val artUrl = mBean.art_url ?: ""
                val id = "" + mBean.art_id
                // articlevideo and video_top_ad are parsed as integers; missing or non-numeric text
                // counts as 0.
                val video = mBean.articlevideo?.toIntOrNull() ?: 0
                // Defaults used when the bean fields are null.
                val readDesc = mBean.read_desc ?: "每阅读"
                val readPrice = mBean.read_price ?: "0"
                val readUnit = mBean.read_unit ?: ""
                val videoTopAd = mBean.video_top_ad?.toIntOrNull() ?: 0
                val allowComment = mBean.allowcomment
                if (artUrl != "") {
                    mActivity?.let {
                        // allowcomment 0 opens the article detail with the video and reward
                        // fields; any other value opens art_url as a plain web page.
                        if (allowComment == 0) {
                            ActivityRouter.getInstance().openArticleDetail(it, "" + artUrl, "" + id, video, "" + readDesc, "" + readPrice, "" + readUnit, videoTopAd)
                        } else {
                            ActivityRouter.getInstance().openWebPage(it, artUrl)
                        }
                    }

                } else {
                    DeviceUtils2.showToast("文章已经被删除")
                }
            }
        }
    }

    /**
     * Does not check isLoading. With no network it shows an error and sends no request.
     */
    override fun onLoadmore() {
        if (ArticleConfigUtil.isNetworkAvailable()) {
            val map = LinkedHashMap<String, String>()
            map["action"] = "up"
            map["art_type_id"] = "$typeId"
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.listUpVideo, map)
            requestVideoList(false)
        } else {
            DeviceUtils2.showNetworkError()
        }
    }

    override fun onRefresh() {
        LogUtil2.debug(TAG, "视频刷新...")
        if (ArticleConfigUtil.isNetworkAvailable()) {
            // Resetting to 1 first makes a refresh ask for page 1; a successful reply then moves
            // it to 2.
            page = 1
            val map = LinkedHashMap<String, String>()
            map["action"] = "down"
            map["art_type_id"] = typeId.toString()
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.listDownVideo, map)
            requestVideoList(true)
        } else {
            DeviceUtils2.showNetworkError()
        }
    }

    /**
     * 接收到下拉刷新事件
     */
    @Subscribe
    fun onFreashArticle(entity: RefreshTypeBean) {
        // Reacts only to "video" refresh events and only while this page is the visible one, so
        // other tabs ignore the event. It also needs a non-empty list and both views.
        if (entity.refreashType == "video" && userVisibleHint) {
            if ((dataList?.size ?: 0) > 0 && requireView().findViewById<SpringView>(R.id.video_content_springview) != null && requireView().findViewById<RecyclerView>(R.id.video_content_listview) != null) {
                // After the list scrolls to the top, callFresh is delayed by 100 ms and runs
                // through onRefresh like a manual pull-down.
                page = 1
                requireView().findViewById<RecyclerView>(R.id.video_content_listview)?.scrollToPosition(0)
                requireView().findViewById<SpringView>(R.id.video_content_springview)?.postDelayed({
                    view?.findViewById<SpringView>(R.id.video_content_springview)?.callFresh()
                }, 100)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil2.debug(TAG, "onDestroyView $typeName")
        // A view built again later starts paging from 1.
        page = 1
        setFirstLoadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy $typeName")
        // Clears Glide's memory cache and undoes the EventBus registration made in onCreate;
        // failures are printed and ignored.
        try {
            Glide.get(mContext).clearMemory()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
