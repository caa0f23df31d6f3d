package com.jallalia.elephant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.jallalia.elephant.base.BaseRequest;
import com.jallalia.elephant.base.MyApplication;
import com.jallalia.elephant.bean.WxLoginHolder;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.net.request.LoginWXRequest;
import com.jallalia.elephant.net.response.LoginWXResponseEntity;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.DeviceUtils2;
import com.jallalia.elephant.util.LogUtil2;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * WeChat's callback screen: takes the SendAuth answer, exchanges its code for the user on the
 * server (LOGIN_WX) and hands the result to LoginActivity as a WxLoginHolder.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent being handled when the screen is
        // reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPI mWXApi = MyApplication.Companion.getMWXApi();
        // Without the app's WeChat API nothing can be dispatched, so the screen closes at once.
        if (mWXApi == null) {
            finish();
            return;
        }
        // Dispatches to onReq or onResp below.
        mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth answer starts the login. Any other response type or error
        // code shows the failure toast and closes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            loginWithCode(((SendAuth.Resp) resp).code);
        } else {
            DeviceUtils2.showToast("微信授权失败");
            // On the success path the screen stays open until the login request's onFinished.
            finish();
        }
    }

    /**
     * [用微信授权码登录]
     */
    private void loginWithCode(String code) {
        BaseRequest<LoginWXRequest> request = new BaseRequest<>(new LoginWXRequest(code));
        // The request body has the optType field set to the WeChat login value, plus "jdata"
        // holding the wrapped request as JSON.
        String mJsonData = new Gson().toJson(request);

        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue());
        params.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getLoginWx());
        params.addBodyParameter("jdata", mJsonData);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil2.debug(TAG, "微信登陆 result = " + result);
                LoginWXResponseEntity mJson = new Gson().fromJson(result, LoginWXResponseEntity.class);
                // Success needs ret "ok" and non-null datas. The result is posted to EventBus, not
                // returned, so it reaches only a registered subscriber.
                if (mJson != null && "ok".equals(mJson.getRet()) && mJson.getDatas() != null) {
                    EventBus.getDefault().post(new WxLoginHolder(mJson.getDatas()));
                } else {
                    DeviceUtils2.showToast("登陆失败: ex = " + (mJson != null ? mJson.getReturn_msg() : null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a generic toast is shown; the error message goes to the log.
                LogUtil2.debug(TAG, "微信登陆失败 ex = " + (ex != null ? ex.getMessage() : null));
                DeviceUtils2.showToast("登陆失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the screen closes in every
                // case.
                finish();
            }
        });
    }
}
