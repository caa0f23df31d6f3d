package com.jallalia.elephant.activity.main

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.jallalia.elephant.R
import com.jallalia.elephant.activity.fragment.HomeFragment
import com.jallalia.elephant.activity.fragment.MineFragment
import com.jallalia.elephant.adapter.TabPagerAdapter
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.base.MyApplication
import com.jallalia.elephant.bean.EmptyBean
import com.jallalia.elephant.bean.RefreshTypeBean
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.response.BottomMenuResponseEntity
import com.jallalia.elephant.net.response.ZqArticleTitleTypeResponseEntity
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.LogUtil2
import com.jallalia.elephant.util.SpUtils
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * The main screen: bottom tabs home (0), video (1), 收徒 (3, opens the fxst page) and me (4).
 * Home and me are fragments switched by hide/show; video is a pager of the server's video
 * categories.
 */
class MainActivity : BaseActivity() {

    companion object {
        /** Extras of ActivityRouter.openMainTab. */
        const val EXTRA_TAB_INDEX = "tabIndex"
        const val EXTRA_SWITCH_TAB = "switchTab"

        /**
         * Indices of the bottom tabs. 2 is unused, and TAB_ST never becomes current because it
         * opens a page instead.
         */
        private const val TAB_HOME = 0
        private const val TAB_VIDEO = 1
        private const val TAB_ST = 3
        private const val TAB_ME = 4
    }

    private val TAG = "MainActivity"

    private var homeFragment: HomeFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * -1 until the first tab is chosen. The init request selects one in onFinished only while it
     * is still -1.
     */
    private var currentTab = -1
    /**
     * Set once the video pager is built. A failed load leaves it false, so the next switch to the
     * video tab tries again.
     */
    private var videoTypesLoaded = false

    private lateinit var tabViews: Map<Int, TextView>
    private lateinit var videoLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Keys are the tab indices. selectTab refuses any index not in this map, and the tab
        // colours follow it.
        tabViews = mapOf(
                TAB_HOME to findViewById<TextView>(R.id.main_tab_home),
                TAB_VIDEO to findViewById<TextView>(R.id.main_tab_video),
                TAB_ST to findViewById<TextView>(R.id.main_tab_st),
                TAB_ME to findViewById<TextView>(R.id.main_tab_me))
        for (tab in tabViews.values) {
            tab.setOnClickListener(this)
        }
        videoLayout = findViewById(R.id.main_video_layout)

        // The home page reads what the APP_INIT answer stores, so the first tab is shown once
        // that answer has been handled.
        loadInitData()
    }

    /** ActivityRouter.openMainTab reaches the running screen here. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored so that later reads of intent see the new extras.
        setIntent(intent)
        if (intent != null && intent.getBooleanExtra(EXTRA_SWITCH_TAB, false)) {
            // The index arrives as a string; a value that is not a number is ignored.
            intent.getStringExtra(EXTRA_TAB_INDEX)?.toIntOrNull()?.let { selectTab(it) }
        }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.main_tab_home -> {
                MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.tabHome)
                selectTab(TAB_HOME)
            }
            R.id.main_tab_video -> {
                MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.tabVideo)
                selectTab(TAB_VIDEO)
            }
            R.id.main_tab_st -> {
                MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.tabShoutu)
                selectTab(TAB_ST)
            }
            R.id.main_tab_me -> {
                MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.tabMy)
                selectTab(TAB_ME)
            }
        }
    }

    private fun selectTab(index: Int) {
        // Tested before the current-tab check, so this tab never changes the selection.
        if (index == TAB_ST) {
            ActivityRouter.getInstance().openPage(this, "fxst")
            return
        }
        if (index == currentTab) {
            // Tapping the current list tab again refreshes its visible page.
            when (index) {
                TAB_HOME -> EventBus.getDefault().post(RefreshTypeBean("article"))
                TAB_VIDEO -> EventBus.getDefault().post(RefreshTypeBean("video"))
            }
            return
        }
        // Unknown indices, such as 2 or a bad extra, change nothing.
        if (!tabViews.containsKey(index)) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        // Both fragments are hidden before the chosen one is shown, so at most one is visible. The
        // video tab has no fragment here; it only shows its layout.
        homeFragment?.let { transaction.hide(it) }
        mineFragment?.let { transaction.hide(it) }
        when (index) {
            TAB_HOME -> homeFragment = showFragment(transaction, homeFragment) { HomeFragment() }
            TAB_ME -> mineFragment = showFragment(transaction, mineFragment) { MineFragment() }
        }
        // Selection can follow a network answer that arrives after state was saved, so state loss
        // is allowed.
        transaction.commitAllowingStateLoss()

        videoLayout.visibility = if (index == TAB_VIDEO) View.VISIBLE else View.GONE
        if (index == TAB_VIDEO && !videoTypesLoaded) {
            loadVideoTypes()
        }

        currentTab = index
        for ((tabIndex, tab) in tabViews) {
            tab.setTextColor(ContextCompat.getColor(this,
                    if (tabIndex == index) R.color.shell_tab_selected else R.color.shell_tab_normal))
        }
    }

    /**
     * Creates and adds the fragment on first use and shows the existing one afterwards. The caller
     * must store the returned instance.
     */
    private fun <T : Fragment> showFragment(transaction: android.support.v4.app.FragmentTransaction, fragment: T?, create: () -> T): T {
        return if (fragment == null) {
            create().also { transaction.add(R.id.main_fragment_container, it) }
        } else {
            transaction.show(fragment)
            fragment
        }
    }

    private fun newRequest(optType: String): RequestParams {
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.accessors.headerName, AppConfig.accessors.headerValue)
        params.addBodyParameter(AppConfig.accessors.optType, optType)
        // These requests carry no pars, so an empty bean is wrapped.
        params.addBodyParameter("jdata", Gson().toJson(BaseRequest(EmptyBean())))
        return params
    }

    /** 应用初始化数据：保存引导、签到和任务入口 */
    private fun loadInitData() {
        x.http().post(newRequest(AppConfig.accessors.appInit), object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil2.debug(TAG, "初始化数据 result = $result")
                val entity = Gson().fromJson(result, BottomMenuResponseEntity::class.java)
                val datas = entity?.datas
                // A missing or failed answer stores nothing; onFinished still shows the first tab.
                if (entity == null || entity.ret != "ok" || datas == null) {
                    return
                }
                val context = MyApplication.appContext
                datas.guide?.let {
                    SpUtils.put(context, AppConfig.accessors.spGuideMoneyFxst, it.fxst)
                    SpUtils.put(context, AppConfig.accessors.spGuideMoneyFxwz, it.fxwz)
                    SpUtils.put(context, AppConfig.accessors.spGuideMoneyXrhb, it.xrhb)
                }
                SpUtils.put(context, AppConfig.accessors.qdUserSign, datas.sign)
                datas.floatX?.let {
                    SpUtils.put(context, AppConfig.accessors.qdUserSignUrl, it.linkUrl)
                }
                datas.rbFloat?.let {
                    SpUtils.put(context, AppConfig.accessors.userTaskPicUrl, it.picUrl)
                    SpUtils.put(context, AppConfig.accessors.userTaskLinkUrl, it.linkUrl)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil2.debug(TAG, "初始化数据失败 ex = ${ex?.message}")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}
            override fun onFinished() {
                // Runs after success, error or cancel, so the first tab appears even when init
                // fails. It defaults to home.
                if (currentTab == -1 && !isFinishing) {
                    selectTab(intent?.getStringExtra(EXTRA_TAB_INDEX)?.toIntOrNull() ?: TAB_HOME)
                }
            }
        })
    }

    /** 视频分类 */
    private fun loadVideoTypes() {
        x.http().post(newRequest(AppConfig.accessors.artTypeTop), object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil2.debug(TAG, "视频分类 result = $result")
                val datas = Gson().fromJson(result, ZqArticleTitleTypeResponseEntity::class.java)?.datas
                // Keeps a second answer from building the pager twice.
                if (datas != null && !videoTypesLoaded) {
                    videoTypesLoaded = true
                    val pager = findViewById<ViewPager>(R.id.main_video_viewpager)
                    pager.adapter = TabPagerAdapter(supportFragmentManager, datas, 1)
                    findViewById<TabLayout>(R.id.main_video_tab).setupWithViewPager(pager)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil2.debug(TAG, "视频分类失败 ex = ${ex?.message}")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}
            override fun onFinished() {}
        })
    }
}
