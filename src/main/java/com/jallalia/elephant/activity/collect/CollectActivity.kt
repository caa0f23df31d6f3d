/*
 * Shows the user's collected articles in a RecyclerView, loaded page by page through xUtils POST
 * requests. initViews must run first: it sets the open id, builds the shared list, gives that list
 * to the adapter and wires the SpringView footer and click listeners. loadCollectList sends the
 * current page and appends each successful page's articles to the shared list. The page counter
 * only moves forward on an "ok" reply. Item clicks mark the row read and open either an article
 * detail screen or a plain web page.
 */
package com.jallalia.elephant.activity.collect

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.widget.SpringView
import com.jallalia.elephant.R
import com.jallalia.elephant.adapter.ArticleListAdapter
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.listener.ItemClickListener
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.ArticleConfigUtil
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.request.CollectListRequest
import com.jallalia.elephant.net.response.ArticleListResponseEntity
import com.jallalia.elephant.widget.MyDividerItemDecoration

import org.xutils.common.Callback
import org.xutils.x
import org.xutils.http.RequestParams

/**
 * Lists the user's collected articles, pageSize per request. The first page loads on create, and
 * each onLoadmore() call asks for the page after the last "ok" reply, but only while the network is up.
 */
class CollectActivity: BaseActivity(), SpringView.OnFreshListener, ItemClickListener {

    /**
     * 我的openId
     */
    private lateinit var mOpenId: String

    private val TAG = "CollectActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_list)
        // The layout must be set before initViews, because every findViewById call there depends
        // on it.
        initViews()
    }

    private fun initViews() {
        // Every request reads this value, so it must be set before the first loadCollectList call.
        mOpenId = CommonUtils.getOpenId()

        // Created before the adapter, which is built from it; appendArticles adds to it later.
        mArtListData = ArrayList()

        findViewById<TextView>(R.id.tool_bar_title).text = "我的收藏"
        findViewById<LinearLayout>(R.id.tool_bar_back_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tool_bar_back_layout).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.collect_listview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.collect_listview).addItemDecoration(MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        // 初始化适配器和内容数据
        mArtAdapter = ArticleListAdapter(this, mArtListData)
        // Row clicks reach onItemClick below.
        mArtAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.collect_listview).adapter = mArtAdapter

        val springView = findViewById<SpringView>(R.id.collect_springview)
        // Only the bottom edge responds to the drag, and the footer is set, so pulling up calls
        // onLoadmore.
        springView.setGive(SpringView.Give.BOTTOM)
        springView.setType(SpringView.Type.FOLLOW)
        springView.setFooter(DefaultFooter(this))
        springView.setListener(this)

        // Without a network no request is sent and page stays at 1.
        if(ArticleConfigUtil.isNetworkAvailable()) {
            loadCollectList()
        } else {
            DeviceUtils2.showNetworkError()
        }
    }

    override fun onClickView(view: View?) {
        when(view?.id) {
            // 点击返回按钮
            R.id.tool_bar_back_layout -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * 获取收藏文章列表
     */
    private fun loadCollectList() {
        val openId = mOpenId
        // The request takes the page as a string, matching pageSize, which is already the string
        // "10".
        val strPage = page.toString()
        val size = pageSize

        val requestEntity = CollectListRequest(openId, strPage, size)
        val base = BaseRequest(requestEntity)
        // The wrapped request is sent as JSON in the "jdata" body field.
        val json = Gson().toJson(base)

        val requestParams = RequestParams(AppUrl.APP_REQUEST_URL)
        requestParams.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue())
        requestParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getStoreList())
        requestParams.addBodyParameter("jdata", json)

        x.http().post(requestParams, object : Callback.CommonCallback<String> {
            override fun onFinished() {
                // Runs after a success or an error, so the footer's loading state always ends and
                // another pull can start.
                findViewById<SpringView>(R.id.collect_springview).onFinishFreshAndLoad()
            }

            override fun onSuccess(responseContent: String?) {
                Log.i(TAG, "收藏列表返回 : $responseContent")

                // Gson returns null for a null body, which the next check skips.
                val mJson = Gson().fromJson(responseContent, ArticleListResponseEntity::class.java)

                if(mJson != null) {
                    // page is advanced only here. For example, page 1 answered "ok" becomes 2, so
                    // the next pull asks for page 2. An error or failure keeps the same page, so
                    // the next pull retries it.
                    if(mJson.getRet() == "ok") {
                        // 接口访问成功
                        page++

                        if(mArtListData.size == 0) {
                            // 如果第一页返回内容是空的，显示无数据
                            if(mJson.getDatas() == null || mJson.getDatas()?.size == 0) {
                                findViewById<LinearLayout>(R.id.collect_no_data_layout).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.collect_data_list_layout).visibility = View.GONE
                                // Returns before appendArticles. page has already advanced, so the
                                // next pull asks for page 2.
                                return
                            }
                        }

                        // An empty page after the first one still reaches here and simply adds
                        // nothing.
                        findViewById<LinearLayout>(R.id.collect_no_data_layout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.collect_data_list_layout).visibility = View.VISIBLE

                        appendArticles(mJson.getDatas())
                    } else {
                        // 返回错误码
                        // 无数据
                        findViewById<LinearLayout>(R.id.collect_no_data_layout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.collect_data_list_layout).visibility = View.GONE

                        // The list is hidden even if earlier pages were already shown.
                        DeviceUtils2.showToast("获取收藏失败 ex = "+mJson.getReturn_msg())
                    }
                }
            }

            // As with an error code, the list is hidden and page is unchanged, so the next pull
            // retries that page.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                // 无数据
                findViewById<LinearLayout>(R.id.collect_no_data_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.collect_data_list_layout).visibility = View.GONE
            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }
        })
    }

    /**
     * 当前分页
     */
    private var page: Int = 1
    /**
     * 每页条数
     */
    private val pageSize = "10"

    /**
     * 文章数据
     */
    private lateinit var mArtListData: MutableList<Any>
    /**
     * 适配器
     */
    private lateinit var mArtAdapter: ArticleListAdapter

    /**
     * A null list is ignored. Otherwise the whole list is redrawn rather than only the new range.
     */
    private fun appendArticles(data: List<ArticleListResponseEntity.DatasBean>?) {
        data?.let {
            mArtListData.addAll(data)
            mArtAdapter.notifyDataSetChanged()
        }
    }

    override fun onRefresh() {

    }

    /**
     * Uses the same network guard as initViews, so an offline pull shows the error and keeps page
     * unchanged.
     */
    override fun onLoadmore() {
        if(ArticleConfigUtil.isNetworkAvailable()) {
            loadCollectList()
        } else {
            DeviceUtils2.showNetworkError()
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // The bounds check and the type check ignore stale positions and entries that are not
        // articles.
        if(position < mArtListData.size) {
            if(mArtListData[position] is ArticleListResponseEntity.DatasBean) {
                // 跳转新闻详情页
                val mBean = mArtListData[position] as ArticleListResponseEntity.DatasBean

                // 设置已读
                (mArtListData[position] as ArticleListResponseEntity.DatasBean).setReadOver(true)
                // 更新
                mArtAdapter.notifyItemChanged(position)

                val art_url = mBean.getArt_url()?:""
                // String concatenation turns a null id into the text "null".
                val art_id = "" + mBean.getArt_id()
                // A missing or non-numeric articlevideo, or video_top_ad below, counts as 0.
                val isVideo = mBean.getArticlevideo()?.toIntOrNull() ?: 0
                // These defaults fill in the reward text passed to the article detail screen.
                val read_desc = mBean.getRead_desc()?:"每阅读"
                val read_price = mBean.getRead_price()?:"0"
                val read_unit = mBean.getRead_unit()?:""
                val video_top_ad = mBean.getVideo_top_ad()
                val video_top_ad_int = video_top_ad?.toIntOrNull() ?: 0
                // Only a value of 0 opens the article detail screen with the reward and video
                // arguments. Any other value opens art_url as a plain web page.
                val is_allow_comment = mBean.getAllowcomment()

                // An empty URL, including a missing one defaulted above, is shown to the user as a
                // deleted article.
                if (art_url != "") {
                    if (is_allow_comment == 0)
                    // 跳转无评论的文章详情
                        ActivityRouter.Companion.getInstance().openArticleDetail(this, "$art_url", "$art_id", isVideo, "$read_desc", "$read_price", "$read_unit", video_top_ad_int)
                    else
                    // 跳转有评论的文章详情
                        ActivityRouter.Companion.getInstance().openWebPage(this, art_url)
                } else {
                    DeviceUtils2.showToast("文章已经被删除")
                }
            }
        }
    }
}
