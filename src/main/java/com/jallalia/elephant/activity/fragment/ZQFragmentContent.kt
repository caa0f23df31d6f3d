/*
 * Shows one article category as a pull-to-refresh list and pages more articles in from a server. A
 * pull-down, an EventBus "article" event or the first lazy load starts a refresh that puts the new
 * batch at the top; a pull-up or scrolling near the end starts a load that appends it. Every load
 * goes through loadArticles, which posts a JSON request built from the paging state (mPage,
 * mStartId, mLastTime) and updates that state from the response. mCanLoad is cleared while a
 * request runs and set again when it ends, so the scroll trigger cannot stack requests. Tapping an
 * item marks it read and opens either an article detail screen or a web page.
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
import com.jallalia.elephant.adapter.ArticleListAdapter
import com.jallalia.elephant.activity.main.MainActivity
import com.jallalia.elephant.base.BaseFragment
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.base.MyApplication
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.ArticleConfigUtil
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.LogUtil2
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.request.ArtListRequestEntity
import com.jallalia.elephant.net.response.ArticleListResponseEntity
import com.jallalia.elephant.widget.MyDividerItemDecoration
import com.jallalia.elephant.bean.RefreshTypeBean
import com.jallalia.elephant.listener.ItemClickListener

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.math.abs

import org.xutils.x
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ZQFragmentContent : BaseFragment(), SpringView.OnFreshListener, ItemClickListener {

    companion object Factory {
        /**
         * Builds the fragment with its category id and name in the arguments Bundle, where
         * onCreate reads them back; a fragment made without this factory gets empty strings for
         * both.
         */
        fun newInstance(typeId: String, typeName: String): ZQFragmentContent {
            val fragment = ZQFragmentContent()
            val args = Bundle()
            args.putString("typeId", typeId)
            args.putString("typeName", typeName)
            fragment.arguments = args
            return fragment
        }
    }

    private var mContext: Context? = null

    private val TAG = "ZQFragmentContent"


    /**
     * The rows shown by the list; created again in each onViewCreated, so a recreated view starts
     * empty and is filled by the next refresh.
     */
    private var mDatas: MutableList<Any>? = null
    private lateinit var mAdapter: ArticleListAdapter
    private lateinit var mOpenId: String
    private var mActivity: MainActivity? = null

    private var typeId: String? = null
    private var typeName: String? = null
    /**
     * One-based page number sent with each request: raised by one after every "ok" response and
     * put back to 1 by a refresh, an EventBus refresh and onDestroyView.
     */
    private var mPage = 1

    /**
     * Paging cursor taken from the "next" object of the last good response, "0" until one arrives.
     * Refreshes do not reset it, so a pull-down still sends the cursor of the previous response.
     */
    private var mStartId: String = "0"
    private var mLastTime: String = "0"
    /**
     * False while a request is in flight; only the scroll listener reads it before loading.
     */
    private var mCanLoad: Boolean = true

    override fun onAttach(mContext: Context?) {
        super.onAttach(mContext)
        this.mContext = mContext
        // Stays null when the host is not a MainActivity; onItemClick then opens nothing.
        mActivity = mContext as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOpenId = CommonUtils.getOpenId()
        Log.i(TAG, "oncreate 获取 mOpenId = $mOpenId")

        typeId = arguments?.getString("typeId", "")
        typeName = arguments?.getString("typeName", "")

        LogUtil2.debug(TAG, "id = $typeId , name = $typeName")

        //注册eventbus
        try {
            // The isRegistered check keeps a second registration from throwing if onCreate runs
            // again on the same instance; onDestroy undoes it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zq_content, container, false)
    }

    /**
     * Sets up the SpringView so it can be pulled at both ends and reports pulls to onRefresh and
     * onLoadmore, then wires the RecyclerView's layout, divider, near-end scroll trigger and
     * adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mDatas = ArrayList<Any>()

        requireView().findViewById<SpringView>(R.id.zq_content_springview).setHeader(com.liaoinstan.springview.container.DefaultHeader(mContext))
        requireView().findViewById<SpringView>(R.id.zq_content_springview).setFooter(com.liaoinstan.springview.container.DefaultFooter(mContext))
        requireView().findViewById<SpringView>(R.id.zq_content_springview).setGive(SpringView.Give.BOTH)
        requireView().findViewById<SpringView>(R.id.zq_content_springview).setType(SpringView.Type.FOLLOW)
        requireView().findViewById<SpringView>(R.id.zq_content_springview).setListener(this)

        requireView().findViewById<RecyclerView>(R.id.zq_content_listview).setLayoutManager(LinearLayoutManager(mContext))
        requireView().findViewById<RecyclerView>(R.id.zq_content_listview)
                .addItemDecoration(MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.zq_content_listview)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Scroll-driven loading is gated by mCanLoad alone. The pull-up path in
                        // onLoadmore() goes through ArticleConfigUtil.isNetworkAvailable() instead and does not check
                        // this flag.
                        if (mCanLoad) {
                            when (newState) {
                                RecyclerView.SCROLL_STATE_IDLE -> {
                                    // Only a LinearLayoutManager gives a position here; any other
                                    // manager yields null, which the check below treats as
                                    // position 0.
                                    val layoutManager = recyclerView?.layoutManager
                                    val lastVisibleItem = when (layoutManager) {
                                        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                                        else -> null
                                    }

                                    // Loads when the last visible position is within two of the
                                    // item count. Example: 10 items with position 8 last visible
                                    // gives |10 - 8| = 2, so a load starts. An empty list reports
                                    // -1, giving |0 - (-1)| = 1, which also starts one.
                                    if (abs((mDatas?.size ?: 0) - (lastVisibleItem
                                                    ?: 0)) <= 2) {
                                        // Cleared before the request is built so that further idle
                                        // scroll events in the meantime only log.
                                        mCanLoad = false
                                        Log.i(TAG, "自动加载更多...")

                                        //一刷或者加载数据多少统计
                                        val params = LinkedHashMap<String, String>()
                                        params["action"] = "up"
                                        params["art_type_id"] = "$typeId"
                                        MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.listUpHome, params)

                                        loadArticles(false)
                                    }
                                }
                            }
                        } else {
                            Log.i(TAG, "正在加载呢...")
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
        // Built with the same list that loadArticles later changes; every change is followed by a
        // notify call on this adapter.
        mAdapter = ArticleListAdapter(mContext, mDatas)
        mAdapter.setListener(this)
        requireView().findViewById<RecyclerView>(R.id.zq_content_listview).setAdapter(mAdapter)
    }

    /**
     * Sends one page request; refresh picks the "down" touch action and, on success, putting the
     * rows at the top instead of the end. Its callback is the only place that moves the paging
     * state forward and sets mCanLoad back to true.
     */
    private fun loadArticles(refresh: Boolean) {
        mCanLoad = false

        val requestEntity = ArtListRequestEntity()
        requestEntity.setPage("$mPage")
        requestEntity.setPagesize("10")
        requestEntity.setBefore_hour("0")
        requestEntity.setStart_id(mStartId)
        requestEntity.setArt_type(typeId)
        requestEntity.setOrderby("DESC")
        requestEntity.setVideo_type("-1")
        requestEntity.setOpenid(mOpenId)
        requestEntity.setBefore_hour(mLastTime)
        if (refresh)
            requestEntity.setTouch_action("down")
        else
            requestEntity.setTouch_action("up")
        requestEntity.setHot_top("0")

        // The entity is wrapped in BaseRequest, turned into JSON by Gson and sent as the "jdata"
        // form field next to the operation-type field and a fixed header.
        val body = BaseRequest(requestEntity)
        val jBody = Gson().toJson(body)
        LogUtil2.debug(TAG, "获取文章列表 url = ${AppUrl.APP_REQUEST_URL}?opttype=ART_LIST&jdata=$jBody")

        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.accessors.headerName, AppConfig.accessors.headerValue)
        params.addBodyParameter(AppConfig.accessors.optType, AppConfig.accessors.artList)
        params.addBodyParameter("jdata", jBody)

        x.http().post(params, object : Callback.CommonCallback<String> {
            // Stops the SpringView's header or footer animation. The view lookup is null-safe
            // because the answer can arrive after the view has been destroyed.
            override fun onFinished() {
                Log.i(TAG, "加载数据完成 -- ")
                view?.findViewById<SpringView>(R.id.zq_content_springview)?.onFinishFreshAndLoad()
                mCanLoad = true
            }


            // Only a response whose ret is "ok" moves the page and cursor; any other outcome on a
            // refresh shows the busy hint for one second and then folds it away.
            override fun onSuccess(result: String?) {
                LogUtil2.debug(TAG, "加载文章列表 result = $result")
                // Gson returns null for a null body, which falls into the last branch below.
                val response = Gson().fromJson(result, ArticleListResponseEntity::class.java)

                if (response != null) {
                    if (response.getRet() == "ok") {
                        mPage++
                        if (response.getNext() != null) {
                            // A missing last_time or start_id falls back to "0", the same value
                            // the cursor starts from.
                            mLastTime = response.getNext().getLast_time() ?: ("0")
                            mStartId = response.getNext().start_id ?: ("0")
                        } else {
                            Log.i(TAG, "next == null ")
                        }
                        // Rows are added only when the datas list is present; otherwise a refresh
                        // shows the busy hint instead.
                        if (response.getDatas() != null) {
                            addArticles(refresh, response)
                        } else {
                            //刷新提示
                            if (refresh) {
                                animateToast(false, "刷新太快了,休息一下吧")
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        animateToast(true, "")
                                    }
                                }, 1000)
                            }

                            Log.i(TAG, "解析失败")
                        }
                    } else {
                        //刷新提示
                        if (refresh) {
                            animateToast(false, "刷新太快了,休息一下吧")
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    animateToast(true, "")
                                }
                            }, 1000)
                        }

                        Log.i(TAG, "解析失败 ex = ${response.getReturn_msg()}")
                    }
                } else {
                    //刷新提示
                    if (refresh) {
                        animateToast(false, "刷新太快了,休息一下吧")
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                animateToast(true, "")
                            }
                        }, 1000)
                    }

                    Log.i(TAG, "解析失败")
                }
                mCanLoad = true
            }

            // Network or server failures keep the page and cursor as they were, so the next pull
            // asks for the same page again.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                Log.i(TAG, "加载文章列表失败 ex = ${ex?.message}")
                //刷新提示
                if (refresh) {
                    animateToast(false, "刷新太快了,休息一下吧")
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            animateToast(true, "")
                        }
                    }, 1000)
                }

                mCanLoad = true
            }

            override fun onCancelled(cancelledException: Callback.CancelledException?) {
            }
        })
    }


    /**
     * On refresh the new rows go in front of the old ones: 20 shown rows plus 5 new ones become
     * 25, with the new ones at positions 0 to 4, and the hint reports the count of 5 for one
     * second. A load-more appends them at the end.
     */
    private fun addArticles(fresh: Boolean, bean: ArticleListResponseEntity) {
        if (bean.getDatas() != null) {
            if (fresh) {

                //刷新提示
                animateToast(false, """系统引擎推荐了${bean.getDatas().size}条更新""")
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        animateToast(true, "")
                    }
                }, 1000)

                mDatas?.addAll(0, bean.getDatas())
                mAdapter.notifyDataSetChanged()
            } else {
                mDatas?.addAll(bean.getDatas())
                mAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Pull-up path: only runs when the network is reported available, logs an analytics event with
     * the category id, then asks for the next page.
     */
    override fun onLoadmore() {
        if (ArticleConfigUtil.isNetworkAvailable()) {
            //一刷或者加载数据多少统计
            val params = LinkedHashMap<String, String>()
            params["action"] = "up"
            params["art_type_id"] = "$typeId"
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.listUpHome, params)

            loadArticles(false)
        } else {
            DeviceUtils2.showNetworkError()
        }
    }

    /**
     * Pull-down path: starts again from page 1 and records a "down" analytics event before the
     * refresh request.
     */
    override fun onRefresh() {
        if (ArticleConfigUtil.isNetworkAvailable()) {
            mPage = 1
            //一刷或者加载数据多少统计
            val params = LinkedHashMap<String, String>()
            params["action"] = "down"
            params["art_type_id"] = "$typeId"
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.listDownHome, params)

            loadArticles(true)
        } else {
            DeviceUtils2.showNetworkError()
        }
    }


    /**
     * Works only for rows that are DatasBean items; any other object at that position is ignored.
     */
    override fun onItemClick(view: View?, position: Int) {
        Log.i(TAG, "点击了 - $position")
        val item = mDatas?.get(position) as? ArticleListResponseEntity.DatasBean
        if (item != null) {
            item.setReadOver(true)
            mAdapter.notifyItemChanged(position)

            val url = item.getArt_url() ?: ""
            val id = "" + item.getArt_id()
            // getArticlevideo() and getVideo_top_ad() count as 0 when missing or not numeric.
            val articleVideo = item.getArticlevideo()?.toIntOrNull() ?: 0
            val readDesc = item.getRead_desc() ?: ("每阅读")
            val readPrice = item.getRead_price() ?: ("0")
            val readUnit = item.getRead_unit() ?: ("")
            val videoTopAd = item.getVideo_top_ad()?.toIntOrNull() ?: 0
            val allow = item.getAllowcomment()
            // An empty URL is taken to mean the article was deleted and only shows a toast.
            if (url != "") {
                if (mActivity != null) {
                    // An allowcomment of 0 opens the in-app article screen with the reading
                    // fields; any other value opens the plain URL in a web page.
                    if (allow == 0)
                        ActivityRouter.getInstance().openArticleDetail(mActivity!!, "" + url, "" + id, articleVideo, ""
                                + readDesc, "" + readPrice, "" + readUnit, videoTopAd)
                    else
                        ActivityRouter.getInstance().openWebPage(mActivity!!, url)

                }
            } else {
                DeviceUtils2.showToast("文章已经被删除")
            }
        }
    }


    /**
     * Reacts to RefreshTypeBean events, posted from elsewhere, whose type is "article", but only
     * in the fragment the user sees and only when it already holds rows; an empty list is left to
     * the lazy load.
     */
    @Subscribe
    fun onFreashArticle(entity: RefreshTypeBean) {
        if (entity.getRefreashType() == "article") {
            if (userVisibleHint) {
                //自动刷新
                if ((mDatas?.size ?: 0) > 0) {
                    if (requireView().findViewById<RecyclerView>(R.id.zq_content_listview)!=null&&requireView()
                                    .findViewById<SpringView>(R.id.zq_content_springview)!=null) {
                        mPage = 1
                        requireView().findViewById<RecyclerView>(R.id.zq_content_listview).scrollToPosition(0)
                        // The refresh is started 100 ms after scrolling to the top, so the header
                        // animates from the top position. callFresh() triggers onRefresh
                        // through the listener.
                        requireView().findViewById<SpringView>(R.id.zq_content_springview).postDelayed({
                            view?.findViewById<SpringView>(R.id.zq_content_springview)?.callFresh()
                        }, 100)
                    }
                }
            }
        }
    }

    /**
     * Runs on the first lazy load of this category and triggers a refresh through the SpringView,
     * so the first page arrives by the same path as a pull-down.
     */
    override fun onLazyLoadData() {
        super.onLazyLoadData()
        setFirstLoadData(true)
        LogUtil2.debug(TAG, "onLazyLoadData -- $typeName - 是否可见 = $userVisibleHint")
        // Delayed 100 ms so the view exists before the refresh is started; nothing is started if
        // the view has been destroyed by then.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                view?.findViewById<SpringView>(R.id.zq_content_springview)?.callFresh()
            }
        }, 100)
    }

    /**
     * Puts the page back to 1 and clears the first-load flag, so the lazy load can run again and
     * refill the list that onViewCreated recreates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil2.debug(TAG, "onDestroyView $typeName")
        mPage = 1

        setFirstLoadData(false)
    }


    /**
     * Clears Glide's memory cache and removes the EventBus subscription that onCreate added;
     * exceptions from either are only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy $typeName")
        try {
            Glide.get(mContext).clearMemory()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }


    /**
     * 动态伸缩刷新提示
     */
    private fun animateToast(isDown: Boolean, value: String) {
        // The delayed close can come after the view is gone (a quick channel jump): then nothing is left to animate.
        if (view == null) {
            return
        }
        // isDown false opens the hint strip: it sets the text, plays the scale animation and grows
        // the height from 0 to 35 dp in 120 ms. isDown true closes it from 35 dp to 0 in 500 ms
        // and sets the text to the empty string passed in.
        var animator: ValueAnimator
        requireView().findViewById<TextView>(R.id.zq_content_engine_toast)?.setText(value)
        if (!isDown) {
            val shake = AnimationUtils.loadAnimation(mContext, R.anim.view_scale_anim)
            requireView().findViewById<TextView>(R.id.zq_content_engine_toast)?.startAnimation(shake)
            animator = ValueAnimator.ofInt(0, DeviceUtils2.dp2px(35f))
            animator.duration = 120
        } else {
            animator = ValueAnimator.ofInt(DeviceUtils2.dp2px(35f), 0)
            animator.duration = 500
        }
        // Each frame sets the strip's height to the animated value and requests a new layout. The
        // view is looked up again each time, so frames after the view is destroyed do nothing.
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                val currentHeight = ((animation?.animatedValue as?
                        Int) ?: (0))
                view?.findViewById<TextView>(R.id.zq_content_engine_toast)
                        ?.layoutParams?.height = currentHeight
                view?.findViewById<TextView>(R.id.zq_content_engine_toast)
                        ?.requestLayout()
            }
        })
        animator.start()
    }

}
