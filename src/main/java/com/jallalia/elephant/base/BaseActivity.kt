/*
 * Base for the app's activities: it sets up an immersive status bar, forwards view clicks to a
 * subclass hook, logs lifecycle callbacks and reports resume and pause to Umeng analytics. A
 * resume flag, set in onResume and cleared in onPause and onCreate, gates two popups: a reward
 * dialog fragment and a short animated text overlay added to the content frame. When the activity
 * is not in front or is finishing, either popup is skipped and only logged. The status bar helper
 * exists only after one of the initStatusBarColor overloads runs, and onDestroy releases it.
 */
package com.jallalia.elephant.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.jallalia.elephant.R
import com.jallalia.elephant.widget.ReadRewardDialog

/**
 * Base Activity class that provides common functionality
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Stays null if a subclass never sets a status bar colour, in which case onDestroy has nothing
     * to release.
     */
    private var mImmersionBar: ImmersionBar? = null
    private var isActivityResume = false
    private val TAG = "BaseActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActivityResume = false
    }

    /**
     * Same as the two-argument overload with alpha fixed at 0.3; calling either overload replaces
     * the field with a fresh ImmersionBar bound to this activity.
     */
    protected fun initStatusBarColor(color: Int) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarColor(color, 0.3f);
        mImmersionBar?.statusBarDarkFont(false);
        mImmersionBar?.init()
    }

    protected fun initStatusBarColor(color: Int, alpha: Float) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarColor(color, alpha);
        mImmersionBar?.statusBarDarkFont(false)
        mImmersionBar?.init()
    }

    /**
     * Subclasses that register this activity as a click listener receive those clicks through
     * onClickView.
     */
    override fun onClick(v: View?) {
        onClickView(v)
    }

    protected abstract fun onClickView(v: View?)

    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart --- >")
    }

    override fun onRestart() {
        super.onRestart()
        Log.i(TAG, "onRestart --- >")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume --- >")
        // Set here and cleared in onPause, so it is true only while the activity is in front.
        isActivityResume = true

        // 友盟统计
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause --- >")
        isActivityResume = false

        // 友盟统计
        MobclickAgent.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop --- >")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy --- >")
        mImmersionBar?.destroy()
    }

    /**
     * 显示阅读奖励弹窗
     */
    open fun showRewardDialog(rewardText: String, showType: Int) {
        try {
            // Adding the fragment only while in front keeps the transaction out of paused or
            // closing states; commitAllowingStateLoss still lets it commit if state was already
            // saved, at the cost that the dialog may not be restored.
            if (isActivityResume && !isFinishing) {
                Log.i(TAG, "当前activity 已经到>Resume<了")
                val readRewardDialog = ReadRewardDialog()
                val bundle = Bundle()
                bundle.putString("rewardTxt", rewardText)
                // The dialog receives its text and display type through these argument keys.
                bundle.putInt("showType", showType)
                readRewardDialog.arguments = bundle

                val transaction = supportFragmentManager.beginTransaction()
                // Added with a tag and no container view.
                transaction.add(readRewardDialog, "rewardDialog")
                transaction.commitAllowingStateLoss()
            } else {
                Log.i(TAG, "当前activity 还没有到>Resume<了")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared as an extension on Activity so subclasses can call it like a member; it only
     * forwards to Log.i.
     */
    protected fun Activity.mPrint(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    /**
     * 显示计费提示
     */
    protected fun addJifeiView(msg: String) {
        try {
            // Posting to the main looper lets callers use this from any thread; the resume flag is
            // read when the runnable runs, not when it is posted.
            Handler(mainLooper).post {
                if (!isFinishing && isActivityResume) {
                    val layoutInflater = LayoutInflater.from(this)
                    val jifeiView = layoutInflater.inflate(R.layout.layout_jifei_toast, null)

                    if (jifeiView != null) {
                        jifeiView.tag = "rewardView"

                        val jifeiTextView = jifeiView.findViewById<TextView>(R.id.layout_jifei_text)
                        jifeiTextView.text = msg

                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.gravity = Gravity.CENTER

                        val contentView = window.decorView.findViewById<FrameLayout>(android.R.id.content)

                        if (contentView != null) {
                            // The "rewardView" tag marks a showing overlay, so a second call
                            // within its 1100 ms lifetime inflates a view but adds nothing.
                            val existingView = contentView.findViewWithTag<View>("rewardView")
                            if (existingView == null) {
                                contentView.addView(jifeiView, layoutParams)
                                showJifeiDialogWithAnim(jifeiView)

                                // Removal after 1100 ms comes well after the 300 ms pop-in
                                // animation finishes.
                                contentView.postDelayed({
                                    contentView.removeView(jifeiView)
                                }, 1100)
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "页面已经被销毁，不再可见范围::$isActivityResume")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showJifeiDialogWithAnim(view: View?) {
        view?.let {
            try {
                val animatorSet = AnimatorSet()
                animatorSet.duration = 300
                animatorSet.interpolator = AccelerateInterpolator()

                // Each axis goes from half size past 1.1 back to 1.0 within the shared 300 ms,
                // giving an overshoot pop.
                val scaleXAnimator = ObjectAnimator.ofFloat(it, "scaleX", 0.5f, 1.1f, 1.0f)
                val scaleYAnimator = ObjectAnimator.ofFloat(it, "scaleY", 0.5f, 1.1f, 1.0f)

                animatorSet.play(scaleXAnimator).with(scaleYAnimator)
                animatorSet.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
