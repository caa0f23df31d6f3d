/*
 * Runs the article search screen: it shows hot words and stored search history, sends paged search
 * requests, and lists the results. A key from the keyboard's search action, the search button, a
 * hot word or a history row is stored in searchText, the result list is cleared, and
 * startSearch(true) starts at page 1. Scrolling near the bottom or the footer's load-more calls
 * startSearch(false) with the same searchText, which continues from the saved page and startId.
 * searchSeq and searching drop replies to an older key and stop a second load-more from starting.
 * The show*Layout methods switch between the search panel, the result list and the empty view.
 */
package com.jallalia.elephant.activity.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.Gson
import com.liaoinstan.springview.widget.SpringView
import com.jallalia.elephant.R
import com.jallalia.elephant.adapter.ArticleListAdapter
import com.jallalia.elephant.adapter.SearchHistoryAdapter
import com.jallalia.elephant.adapter.SearchHotAdapter
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.listener.ItemClickListener
import com.jallalia.elephant.database.manager.DatabaseManager
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.request.MineInfoRequest
import com.jallalia.elephant.net.request.SearchDataRequest
import com.jallalia.elephant.net.response.ArticleListResponseEntity
import com.jallalia.elephant.net.response.SearchHotResponseEntity
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.ArticleConfigUtil
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.LogUtil2
import com.jallalia.elephant.widget.ClearEditText
import com.jallalia.elephant.widget.MyDividerItemDecoration
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

// 搜索页面
class SearchActivity : BaseActivity(), SpringView.OnFreshListener, ItemClickListener, ClearEditText.OnRightDrawavleClickListener {

    private val TAG = SearchActivity::class.java.simpleName
    /**
     * Set as the clear-history label whenever no history is stored; clearHistoryText is set when
     * at least one key is loaded.
     */
    private val emptyHistoryText = "暂无搜索记录"
    private val clearHistoryText = "清空搜索记录"

    /**
     * Backing list of hotSearchAdapter and indexed by hot-word clicks in onItemClick; only
     * addHotWords adds to it.
     */
    private var hotSearchListData: MutableList<SearchHotResponseEntity.DatasBean.HotwordBean>? = null
    private lateinit var hotSearchAdapter: SearchHotAdapter
    /**
     * Backing list of historyAdapter; the delete paths change it and the store together, so a
     * row's position still names the same stored key.
     */
    private var historyListData: MutableList<String>? = null
    private lateinit var historyAdapter: SearchHistoryAdapter
    /**
     * Result rows for artAdapter, also read by the scroll listener's bottom check; each new search
     * clears it before the first page arrives.
     */
    private lateinit var artListData: MutableList<Any>
    private lateinit var artAdapter: ArticleListAdapter
    /**
     * Page number sent with the next request: reset to 1 by a new search or by clearing the input,
     * and raised by one after each reply whose ret is ok.
     */
    private var page: Int = 1
    private val pageSize = "10"
    /**
     * Cursor sent as start_id, reset together with page and replaced by next.start_id from an ok
     * reply, so each load-more asks the server to continue where the last reply ended.
     */
    private var startId = "0"
    /**
     * The number of the newest search. A reply to an older one is dropped, so it is not added to
     * the new key's results.
     */
    private var searchSeq = 0
    /** A request of the newest search is pending, so a second load-more waits for it. */
    private var searching = false

    /**
     * Read once in initViews and sent in both the hot-word and the search requests.
     */
    private var openId = ""
    /**
     * Key that load-more reuses; every way of starting a search sets it, and
     * onDeleteInputTextClick clears it.
     */
    private var searchText = ""
    private var searchEditText: ClearEditText? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initViews()
    }

    /**
     * History is reloaded on each resume, so keys saved by startSearch while the screen was in use
     * appear when it comes back.
     */
    override fun onResume() {
        super.onResume()
        loadSearchHistory()
    }

    /**
     * Copies the stored keys into the history list; on an empty store only the label changes and
     * the list is left as it is.
     */
    private fun loadSearchHistory() {
        val list = DatabaseManager.getInstance().searchHistory
        if (list.size > 0) {
            historyListData?.clear()
            historyListData?.addAll(list)
            historyAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_search_clear_history_data).text = clearHistoryText
        } else {
            findViewById<TextView>(R.id.tv_search_clear_history_data).text = emptyHistoryText
        }
    }

    /**
     * Adapters are created before fetchHotWords runs, because addHotWords needs hotSearchAdapter.
     */
    private fun initViews() {
        searchEditText = findViewById<ClearEditText>(R.id.et_search_ak)
        openId = CommonUtils.getOpenId()
        findViewById<ImageView>(R.id.image_tool_bar_menu1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_clear_history_data).setOnClickListener(this)

        // Taps on the input's right-hand icon go to onDeleteInputTextClick.
        searchEditText!!.setOnRightDrawavleClickListener(this)
        findViewById<RecyclerView>(R.id.rv_search_hot).layoutManager = GridLayoutManager(this@SearchActivity, 2)
        hotSearchListData = ArrayList()
        // The cast holds because the field was assigned an ArrayList on the line before.
        hotSearchAdapter = SearchHotAdapter(this@SearchActivity, hotSearchListData as ArrayList<SearchHotResponseEntity.DatasBean.HotwordBean>)
        // The hot-word and history adapters both report to this activity's onItemClick, which
        // tells them apart by the clicked view's id.
        hotSearchAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.rv_search_hot).adapter = hotSearchAdapter
        findViewById<RecyclerView>(R.id.rv_search_history).layoutManager = LinearLayoutManager(this@SearchActivity)
        historyListData = ArrayList()
        historyAdapter = SearchHistoryAdapter(this@SearchActivity, historyListData as ArrayList<String>)
        historyAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.rv_search_history).adapter = historyAdapter

        findViewById<RecyclerView>(R.id.rv_search_result_listview).layoutManager = LinearLayoutManager(this@SearchActivity)
        findViewById<RecyclerView>(R.id.rv_search_result_listview).addItemDecoration(MyDividerItemDecoration(this@SearchActivity, LinearLayoutManager.VERTICAL))
        artListData = ArrayList()
        artAdapter = ArticleListAdapter(this@SearchActivity, artListData)
        // Result rows use their own listener, so their clicks never reach onItemClick.
        artAdapter.setListener(object : ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Positions past the end, such as after the list was cleared, are ignored, and
                // rows that are not DatasBean are skipped because the list holds Any.
                if (artListData.size > position) {
                    if (artListData[position] is ArticleListResponseEntity.DatasBean) {
                        val listBean: ArticleListResponseEntity.DatasBean = artListData[position] as ArticleListResponseEntity.DatasBean
                        (artListData[position] as ArticleListResponseEntity.DatasBean).isReadOver = true
                        artAdapter.notifyItemChanged(position)

                        // Missing fields get defaults; isVideo and videoTopAd are parsed from
                        // strings, so "1" gives 1 and a non-numeric or null value gives 0.
                        val url = listBean.art_url ?: ""
                        val id = listBean.art_id
                        val isVideo = listBean.articlevideo?.toIntOrNull() ?: 0
                        val readDesc = listBean.read_desc ?: "每阅读"
                        val readPrice = listBean.read_price ?: "0"
                        val readUnit = listBean.read_unit ?: ""
                        val videoTopAd = listBean.video_top_ad?.toIntOrNull() ?: 0
                        val allowComment = listBean.allowcomment

                        // An empty url shows a deleted-article toast instead of opening anything.
                        if (url != "") {
                            // allowcomment 0 opens the article detail with the read price fields;
                            // any other value opens the url as a plain web page.
                            if (allowComment == 0) {//show content
                                ActivityRouter.getInstance()
                                        .openArticleDetail(this@SearchActivity, "" + url, "" + id, isVideo, "" + readDesc, "" + readPrice, "" + readUnit, videoTopAd)
                            } else {
                                ActivityRouter.getInstance().openWebPage(this@SearchActivity, url)
                            }
                        } else {
                            DeviceUtils2.showToast("文章已经被删除")
                        }
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_search_result_listview).adapter = artAdapter
        findViewById<RecyclerView>(R.id.rv_search_result_listview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The bottom check runs only when scrolling stops, not on every scrolled frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Stays 0 unless the layout manager is linear, which the one set in initViews
                    // always is.
                    var lastVisibleItemPosition: Int? = 0
                    val layoutManager = if (recyclerView?.layoutManager != null) recyclerView!!.layoutManager else null
                    if (layoutManager is LinearLayoutManager) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    }
                    //判断是否滑动到最底部
                    if (Math.abs(artListData.size - (lastVisibleItemPosition ?: 0)) <= 2) {
                        Log.i(TAG, "自动加载更多...")
                        if (ArticleConfigUtil.isNetworkAvailable()) {
                            // false keeps page and startId, and lets startSearch drop this call
                            // while a request is still pending.
                            startSearch(false, searchText)
                        } else {
                            // Offline: the results are dropped and the empty view is shown.
                            DeviceUtils2.showNetworkError()
                            showEmptyLayout()
                            artListData.clear()
                            artAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })


        findViewById<SpringView>(R.id.sv_search_result_refreash).let {
            // Only the bottom edge springs, so the footer drives onLoadmore and onRefresh is never
            // needed.
            it.setGive(SpringView.Give.BOTTOM)
            it.setType(SpringView.Type.FOLLOW)
            it.setFooter(com.liaoinstan.springview.container.DefaultFooter(this@SearchActivity))
            it.setListener(this)
        }
        searchEditText!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; returning false leaves the event
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = searchEditText!!.text.toString()
                    if (searchText != "") {
                        // Clearing first makes the first page replace the old results, and the
                        // empty list makes startSearch show the result layout at once.
                        artListData.clear()
                        artAdapter.notifyDataSetChanged()

                        if (ArticleConfigUtil.isNetworkAvailable()) {
                            startSearch(true, searchText)
                        } else {
                            DeviceUtils2.showNetworkError()
                            showEmptyLayout()
                            artListData.clear()
                            artAdapter.notifyDataSetChanged()
                        }
                    } else {
                        DeviceUtils2.showToast("搜索内容不能为空")
                    }

                }
                return false
            }
        })

        //获取热搜
        if (ArticleConfigUtil.isNetworkAvailable()) {
            // Hot words are asked for only when online during creation; nothing retries them
            // later.
            fetchHotWords()
        }
    }

    // 获取热词
    private fun fetchHotWords() {
        // The body carries an opttype naming the hot-word operation and a jdata JSON of
        // BaseRequest around MineInfoRequest(openId).
        val requestData = BaseRequest(MineInfoRequest(openId))
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.accessors.headerName, AppConfig.accessors.headerValue)
        params.addBodyParameter(AppConfig.accessors.optType, AppConfig.accessors.hotWord)
        params.addBodyParameter("jdata", Gson().toJson(requestData))
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil2.debug(TAG, "获取搜索热词 result = " + result)
                val responseEntity: SearchHotResponseEntity? = Gson().fromJson(result, SearchHotResponseEntity::class.java)
                // Only a reply whose ret is ok is used; any other reply is dropped without a
                // message.
                if (responseEntity != null && responseEntity!!.getRet() == "ok") {
                    if (responseEntity.datas != null && responseEntity.datas!!.hotword != null) {
                        addHotWords(responseEntity.datas!!)
                    } else {
                        LogUtil2.debug(TAG, "null ---  ")
                    }
                }
            }

            override fun onCancelled(cancelInfo: Callback.CancelledException?) {
            }

            override fun onFinished() {
            }

            // A failure is only logged, leaving the hot-word grid empty.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {

                LogUtil2.debug(TAG, "获取搜索热词失败 ex = " + ex?.message)

            }
        })
    }

    /**
     * Appends rather than replaces; fetchHotWords is called only from initViews, so one fetch
     * fills the grid per onCreate.
     */
    private fun addHotWords(entity: SearchHotResponseEntity.DatasBean) {
        if (entity != null && entity.hotword != null) {
            hotSearchListData!!.addAll(entity.hotword)
            hotSearchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Each of the three show methods sets the same four views: the search panel, the result
     * container, the list inside it and the empty view.
     */
    private fun showResultLayout() {
        findViewById<NestedScrollView>(R.id.nsv_search_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_search_result_layout).visibility = View.VISIBLE
        findViewById<SpringView>(R.id.sv_search_result_refreash).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_search_empty_data_layout).visibility = View.GONE
    }

    /**
     * Keeps the result container but swaps the list for the empty view.
     */
    private fun showEmptyLayout() {
        findViewById<NestedScrollView>(R.id.nsv_search_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_search_result_layout).visibility = View.VISIBLE
        findViewById<SpringView>(R.id.sv_search_result_refreash).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_search_empty_data_layout).visibility = View.VISIBLE
    }

    /**
     * Back to the hot-word and history panel, hiding the list and the empty view.
     */
    private fun showSearchLayout() {
        findViewById<NestedScrollView>(R.id.nsv_search_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_search_result_layout).visibility = View.GONE
        findViewById<SpringView>(R.id.sv_search_result_refreash).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_search_empty_data_layout).visibility = View.GONE
    }

    /**
     * 开始查询内容
     */
    private fun startSearch(isFirstLoad: Boolean, searchKey: String) {
        // The scroll listener and the footer can both ask for the same next page.
        if (!isFirstLoad && searching) return

        // Runs on load-more too, so the keyboard is closed before any request.
        hideKeyboard(this@SearchActivity)
        if (isFirstLoad) {
            // A new search asks for its own first page, not the next page of the previous key.
            page = 1
            startId = "0"
            searchSeq++
            findViewById<ProgressBar>(R.id.search_loading_progress_bar).visibility = View.VISIBLE
        }

        // Saves the key on every request, load-more pages included; the history list on screen
        // changes only on resume or after clearing the input.
        DatabaseManager.getInstance().saveSearchHistory(searchKey)
        // Only a first page arrives with an empty list, so load-more leaves the current layout as
        // it is.
        if (artListData.size == 0) {
            showResultLayout()
        }

        // The key is URL-encoded twice before it goes into the JSON body.
        val text = CommonUtils.urlEncode(CommonUtils.urlEncode(searchKey))
        val requestData = SearchDataRequest()
        // Every paging field is sent as a string, page and pagesize included.
        requestData.opaction = "down"
        requestData.openid = openId
        requestData.page = page.toString()
        requestData.pagesize = pageSize
        requestData.searchText = text
        requestData.start_id = startId

        val reqData = BaseRequest(requestData)
        val jdata = Gson().toJson(reqData)
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.accessors.headerName, AppConfig.accessors.headerValue)
        // Posts to the same URL as the hot-word request; the opttype value selects the search
        // operation.
        params.addBodyParameter(AppConfig.accessors.optType, AppConfig.accessors.artSearchText)
        params.addBodyParameter("jdata", jdata)
        LogUtil2.debug(TAG, "搜索 url = " + AppUrl.APP_REQUEST_URL + "?opttype=ART_SEARCHTEXT&jdata=" + jdata)
        // Set before the post so a second load-more arriving meanwhile returns at the top of this
        // method.
        searching = true
        // Captured for the callbacks: if key A has seq 1 and key B is searched before A replies,
        // searchSeq is 2, so A's reply sees 1 ≠ 2 and changes nothing.
        val seq = searchSeq
        x.http().post(params, object : Callback.CommonCallback<String> {

            override fun onCancelled(cancelInfo: Callback.CancelledException?) {
            }

            override fun onFinished() {
                // A stale request must not clear the flag, since a newer search has set it for its
                // own pending request.
                if (seq == searchSeq) searching = false
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                // A stale error shows nothing; the newer search owns the spinner and the footer.
                if (seq != searchSeq) return
                LogUtil2.debug(TAG, "搜索结果失败 ex = ${ex?.message}")
                DeviceUtils2.showToast("搜索结果失败 ex = ${ex?.message}")
                // Ends the footer's loading state so a later pull can fire again.
                findViewById<SpringView>(R.id.sv_search_result_refreash).onFinishFreshAndLoad()
                if (isFirstLoad) {
                    findViewById<ProgressBar>(R.id.search_loading_progress_bar).visibility = View.GONE
                }
            }

            override fun onSuccess(result: String?) {
                if (seq != searchSeq) return
                LogUtil2.debug(TAG, "搜索结果 result = $result")
                val responseData = Gson().fromJson(result, ArticleListResponseEntity::class.java)
                responseData?.let {
                    if (responseData.getRet() == "ok") {
                        // Advanced only on ok, so after an error or a failed reply the next
                        // load-more asks for the same page again.
                        page += 1
                        // Without a next object startId is kept; a next without start_id resets it
                        // to "0".
                        if (responseData.getNext() != null) {
                            startId = responseData.getNext()?.start_id ?: "0"
                        }
                        updateResults(isFirstLoad, responseData.getDatas())
                    } else {
                        // A non-ok reply shows the server's return_msg and leaves the list
                        // unchanged.
                        DeviceUtils2.showToast("搜索失败 ex = ${responseData.getReturn_msg()}")
                    }
                }
                // Runs for ok, non-ok and unparsed replies alike, so the footer and spinner never
                // stay on.
                findViewById<SpringView>(R.id.sv_search_result_refreash).onFinishFreshAndLoad()
                if (isFirstLoad) {
                    findViewById<ProgressBar>(R.id.search_loading_progress_bar).visibility = View.GONE
                }
            }
        })
    }

    // 更新列表内容
    private fun updateResults(isFirstLoad: Boolean, list: List<ArticleListResponseEntity.DatasBean>?) {
        // The list is cleared before each first page, so an empty or null reply shows the empty
        // view, and any rows fill the list.
        if (isFirstLoad) {
            if (list != null && !(list.size == 0 && artListData.size == 0)) {
                showResultLayout()
                artListData.addAll(list)
                artAdapter.notifyDataSetChanged()
            } else {
                showEmptyLayout()
            }
        } else {
            // On later pages an empty or null reply adds nothing and keeps the rows already shown.
            if (list != null && list.size > 0) {
                artListData.addAll(list)
                artAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        when (view?.id) {
            R.id.item_search_hot_text -> {
                //hotSearchKey
                searchText = hotSearchListData!![position].hot_word ?: ""
                artListData.clear()
                artAdapter.notifyDataSetChanged()
                if (ArticleConfigUtil.isNetworkAvailable()) {
                    startSearch(true, searchText)
                } else {
                    DeviceUtils2.showNetworkError()
                    showEmptyLayout()
                    artListData.clear()
                    artAdapter.notifyDataSetChanged()
                }
                // Puts the chosen key in the input box so it reads like a typed search.
                searchEditText!!.setText(searchText)
            }
            R.id.item_ll_search_history_layout -> {
                //历史搜索
                searchText = historyListData!![position]
                artListData.clear()
                artAdapter.notifyDataSetChanged()
                if (ArticleConfigUtil.isNetworkAvailable()) {
                    startSearch(true, searchText)
                } else {
                    DeviceUtils2.showNetworkError()
                    showEmptyLayout()
                    artListData.clear()
                    artAdapter.notifyDataSetChanged()
                }

                searchEditText!!.setText(searchText)
            }
            R.id.item_search_history_delete_image -> {
                // The key is deleted from the store by value before the row at that position is
                // removed, so store and list stay the same.
                DatabaseManager.getInstance().deleteSearchHistory(historyListData!![position])
                historyListData!!.removeAt(position)
                historyAdapter.notifyDataSetChanged()
                if (historyListData!!.size == 0) {
                    findViewById<TextView>(R.id.tv_search_clear_history_data).text = emptyHistoryText
                }
            }
            else -> {
            }
        }
    }

    /**
     * Left empty because the top edge of the SpringView does not spring.
     */
    override fun onRefresh() {
    }

    /**
     * Footer load-more; offline it does nothing, unlike the scroll listener, which shows the empty
     * view.
     */
    override fun onLoadmore() {
        if (ArticleConfigUtil.isNetworkAvailable()) {
            startSearch(false, searchText)
        }
    }

    override fun onDeleteInputTextClick() {
        //关闭list页面
        LogUtil2.info(TAG, "可以关闭搜索列表页面了")
        // Clearing the input goes back to the search panel and resets paging so the next search
        // starts fresh.
        showSearchLayout()
        searchText = ""
        artListData.clear()
        artAdapter.notifyDataSetChanged()
        page = 1
        startId = "0"
        findViewById<TextView>(R.id.tv_search_btn).text = "搜索"
        // Reloads history so keys saved by the searches just made show up.
        loadSearchHistory()
    }

    override fun onClickView(v: View?) {
        // Handles by view id the back icon, the clear-history label and the search button
        // registered in initViews.
        when (v?.id) {
            R.id.image_tool_bar_menu1 -> {
                hideKeyboard(this@SearchActivity)
                this.finish()
            }
            R.id.tv_search_clear_history_data -> {
                // null is passed for the whole history, where a single row's delete passes its
                // key.
                DatabaseManager.getInstance().deleteSearchHistory(null)
                historyListData!!.clear()
                historyAdapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.tv_search_clear_history_data).text = emptyHistoryText
            }
            R.id.tv_search_btn -> {
                searchText = searchEditText!!.text.toString()
                if (searchText != "") {
                    // The search runs only while the button label equals the text that
                    // onDeleteInputTextClick sets.
                    if (findViewById<TextView>(R.id.tv_search_btn).text.toString() == "搜索") {
                        findViewById<TextView>(R.id.tv_search_btn).text = "搜索"
                        artListData.clear()

                        if (ArticleConfigUtil.isNetworkAvailable()) {
                            startSearch(true, searchText)
                        } else {
                            DeviceUtils2.showNetworkError()
                            showEmptyLayout()
                            artListData.clear()
                            artAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    DeviceUtils2.showToast("搜索内容不能为空")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Hides the keyboard using the focused view's window token; with no focused view it does
     * nothing, and any exception is printed, not rethrown.
     */
    private fun hideKeyboard(activity: Activity) {
        try {
            val view = activity.currentFocus
            view?.let {
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                (inputManager as InputMethodManager).hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
