/*
 * Shows the splash screen, collects runtime permissions, then routes to the login or main page
 * depending on whether a login user name is stored. onCreate can finish early when the activity is
 * launched on top of an existing task. Otherwise onStart checks five permissions on API 23 and
 * above and requests any denied ones under request code 1024. onRequestPermissionsResult calls
 * proceed whatever the outcome, so permissions never block navigation, and below API 23 proceed
 * runs straight away. proceed posts the routing decision to the main thread 500 ms later.
 */
package com.jallalia.elephant.activity.welcome

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.jallalia.elephant.R
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.base.MyApplication
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.SpUtils

class WelcomeActivity : BaseActivity() {

    private val TAG = "WelcomeActivity"
    private var pendingText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        initStatusBarColor(R.color.transcolor)

        try {
            // Check if activity is started in other tasks
            if (!isTaskRoot) {
                val intent = getIntent()
                val action = intent.action
                // A launcher MAIN intent arriving at an instance that is not the root of its task
                // means the app's task already exists beneath it; finishing here leaves that
                // existing stack in place instead of running the welcome flow again.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        } catch (e: Exception) {
            // A failure while reading the intent is only logged, and setup continues as if the
            // check had passed.
            e.printStackTrace()
        }

        setupViews()
    }

    override fun onStart() {
        super.onStart()

        // Runtime permission requests exist only from API 23 (M); on older devices navigation
        // proceeds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionNeedArr = mutableListOf<String>()

            // Check READ_PHONE_STATE
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                permissionNeedArr.add(Manifest.permission.READ_PHONE_STATE)
                mPrint(TAG, "判断权限--> 没有 READ_PHONE_STATE")
            }

            // Check WRITE_EXTERNAL_STORAGE
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissionNeedArr.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                mPrint(TAG, "判断权限--> 没有 WRITE_EXTERNAL_STORAGE")
            }

            // Check READ_EXTERNAL_STORAGE
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissionNeedArr.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                mPrint(TAG, "判断权限--> 没有 READ_EXTERNAL_STORAGE")
            }

            // Check ACCESS_FINE_LOCATION
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissionNeedArr.add(Manifest.permission.ACCESS_FINE_LOCATION)
                mPrint(TAG, "判断权限--> 没有 ACCESS_FINE_LOCATION")
            }

            // Check ACCESS_WIFI_STATE
            if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_DENIED) {
                permissionNeedArr.add(Manifest.permission.ACCESS_WIFI_STATE)
                mPrint(TAG, "判断权限--> 没有 ACCESS_WIFI_STATE")
            }

            // Example: if only location and phone state are denied, count is 2 and both go into
            // one request dialog.
            mPrint(TAG, "判断权限--> count = ${permissionNeedArr.size}")

            if (permissionNeedArr.isEmpty()) {
                // All permissions granted
                proceed()
            } else {
                // Request missing permissions
                val items = permissionNeedArr.toTypedArray()
                // 1024 is the code matched in onRequestPermissionsResult; a result with any other
                // code falls to the toast branch.
                requestPermissions(items, 1024)
            }
        } else {
            proceed()
        }
    }

    override fun onClickView(view: View?) {
    }

    /**
     * An empty results array counts as fully granted, because all over no elements is true.
     */
    private fun allPermissionsGranted(grantResults: IntArray): Boolean {
        return grantResults.all { it != PackageManager.PERMISSION_DENIED }
    }

    /**
     * Both branches call proceed; the else branch only adds a toast first, so a denial or a
     * foreign request code still navigates.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            proceed()
        } else {
            DeviceUtils2.showToast("我们可能需要部分权限,请到设置中开启")
            proceed()
        }
    }

    private fun proceed() {
        navigateAfterDelay()
    }

    private fun navigateAfterDelay() {
        // The Handler takes the looper of the calling thread, here the main thread; the posted
        // navigation is dropped if the activity finishes within the 500 ms.
        val handler = Handler()
        handler.postDelayed({
            if (isFinishing) return@postDelayed
            // Check if user is logged in
            val isLoggedIn = SpUtils.get(MyApplication.appContext, AppConfig.accessors.loginUserName, "") != ""

            if (!isLoggedIn) {
                // Go to login
                ActivityRouter.getInstance().getRouter().openLoginPage(this@WelcomeActivity)
            } else {
                // Already logged in, go to main activity
                ActivityRouter.getInstance().getRouter().openMainPage(this@WelcomeActivity)
            }
        }, 500)
    }

    private fun setupViews() {
    }
}
