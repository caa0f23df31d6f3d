/*
 * Login entry screen with two paths. The WeChat button writes the app id and package to WechatSp,
 * then sends a SendAuth request through the application-wide IWXAPI. The result comes back later
 * as a WxLoginHolder posted on EventBus. The handler saves openid, usercode and share id through
 * SpUtils and hands off to ActivityRouter. The phone button opens the phone login screen instead.
 * Events can only arrive between registration in onCreate and unregistration in onDestroy.
 */
package com.jallalia.elephant.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.WechatSp;
import com.jallalia.elephant.R;
import com.jallalia.elephant.base.BaseActivity;
import com.jallalia.elephant.base.MyApplication;
import com.jallalia.elephant.bean.WxLoginHolder;
import com.jallalia.elephant.util.ActivityRouter;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.DeviceUtils2;
import com.jallalia.elephant.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class LoginActivity extends BaseActivity {

    private String loginMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        initStatusBarColor(R.color.transcolor);

        LinearLayout linearLayout = findViewById(R.id.login_btn_wx);
        // Passing the activity as the listener requires BaseActivity to implement
        // View.OnClickListener; both buttons share it and are told apart in onClickView.
        linearLayout.setOnClickListener(this);

        TextView textView = findViewById(R.id.login_btn_mb);
        textView.setOnClickListener(this);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private final void startWechatLogin() {
        Context context = this;
        WechatSp.with(context).putString("fz_wechat_share_appid_key", "YOUR_WECHAT_APP_ID");
        WechatSp.with(context).putString("fz_wechat_share_pkg_key", "com.jallalia.elephant");

        SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope asks for profile access, and the state string is returned with the
        // auth response.
        req.scope = "snsapi_userinfo";
        req.state = "carjob_wx_login";

        // When no API instance exists, no request is sent and only a failure toast appears.
        if (MyApplication.Companion.getMWXApi() != null) {
            IWXAPI mWXApi = MyApplication.Companion.getMWXApi();
            if (mWXApi != null) {
                mWXApi.sendReq(req);
            }

            DeviceUtils2.showToast("正在启动微信...");
        } else {
            DeviceUtils2.showToast("微信注册失败...");
        }
    }

    private final void startPhoneLogin() {
        ActivityRouter.Companion.getInstance().openPhoneLogin(this);
    }


    @Override
    protected void onClickView(View v) {
        // A null view gives a null id, which matches neither branch, so nothing happens.
        Integer id = v != null?v.getId():null;
        if (id == null || id != R.id.login_btn_wx) {
            if (id != null && id == R.id.login_btn_mb) {
                startPhoneLogin();
                return;
            }

        } else {
            startWechatLogin();
            return;
        }

    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public final void onReceiveWXScopeSucData(WxLoginHolder data) {
        Log.i("LoginActivity", "收到了消息 -- " + data.getWxData().getOpenid());

        SpUtils.put(MyApplication.Companion.getAppContext(), AppConfig.accessors.getLoginUserName(), data.getWxData().getOpenid());
        // Appending to an empty string turns whatever getUsercode returns into its text form
        // before it is stored.
        SpUtils.put(MyApplication.Companion.getAppContext(), AppConfig.accessors.getUsercodeKey(), (new StringBuilder()).append("").append(data.getWxData().getUsercode()).toString());
        SpUtils.put(MyApplication.Companion.getAppContext(), AppConfig.accessors.getUmengShareId(), data.getWxData().getUmengShareId());

        ActivityRouter.Companion.getInstance().onLoginSuccess(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops a destroyed activity from receiving further login events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
