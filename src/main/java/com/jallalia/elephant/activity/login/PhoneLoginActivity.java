/*
 * Phone-number login screen. A button click reads the username and password fields and checks that
 * the username has 11 characters and the password is not empty. The password is encrypted with
 * TripleDesCipher, wrapped in LoginMBRequest and BaseRequest, turned into JSON by Gson, and posted
 * with xUtils as the jdata body field next to a header and an operation type. If the reply has ret
 * "ok" and a datas object, openid, usercode and share id are stored through SpUtils, as in the
 * WeChat flow, and ActivityRouter takes over. Any other reply, or a network error, only shows a
 * toast. The back key is also routed through ActivityRouter.
 */
package com.jallalia.elephant.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.jallalia.elephant.R;
import com.jallalia.elephant.base.BaseActivity;
import com.jallalia.elephant.base.BaseRequest;
import com.jallalia.elephant.base.MyApplication;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.net.request.LoginMBRequest;
import com.jallalia.elephant.net.response.LoginWXResponseEntity;
import com.jallalia.elephant.util.ActivityRouter;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.DeviceUtils2;
import com.jallalia.elephant.util.LogUtil2;
import com.jallalia.elephant.util.SpUtils;
import com.jallalia.elephant.util.TripleDesCipher;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public final class PhoneLoginActivity extends BaseActivity {

    private final String TAG = "PhoneLoginActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        initStatusBarColor(R.color.transcolor);
        initViews();
    }

    public final void initViews() {
        AppCompatButton appCompatButton = findViewById(R.id.login_phone_login_btn);
        appCompatButton.setOnClickListener(this);
    }

    private final void attemptPhoneLogin() {
        LogUtil2.debug(this.TAG, "??login");
        String username = null;
        String password = null;
        // If a field is missing or its text is null, the matching string stays null, and
        // validation below rejects it.
        TextInputEditText usernameEt = (TextInputEditText) findViewById(R.id.login_phone_username_et);
        if (usernameEt != null) {
            Editable usrStr = usernameEt.getText();
            if (usrStr != null) {
                username = usrStr.toString();
            }
        }

        TextInputEditText pwd = (TextInputEditText) findViewById(R.id.login_phone_password_et);
        if (pwd != null) {
            Editable pwdStr = pwd.getText();
            if (pwdStr != null) {
                password = pwdStr.toString();
            }
        }

        boolean isPasswordEmpty = false;
        // Only the length is tested. An 11-character value passes whatever its characters are,
        // while a 10-character one such as 1381234567 falls through to the toast at the end.
        if (username != null && username.length() == 11) {
            CharSequence passwordChars = password;
            if (passwordChars == null || passwordChars.length() == 0) {
                isPasswordEmpty = true;
            }

            if (!isPasswordEmpty) {
                // Only the encrypted password goes into the request object; the plain text is not
                // sent.
                String encodedPassword = TripleDesCipher.create(TripleDesCipher.secondaryKey).encode(password);
                LoginMBRequest loginRequest = new LoginMBRequest(username, encodedPassword);
                BaseRequest request = new BaseRequest(loginRequest);
                String jsonString = new Gson().toJson(request);
                RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
                params.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue());
                // The operation-type field uses the login value, which tells the shared request
                // URL which action to run.
                params.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getLoginMb());
                params.addBodyParameter("jdata", jsonString);
                // The post runs asynchronously. The method returns right after queuing it, so the
                // outcome is only known inside these callbacks.
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil2.debug(TAG, "手机号登陆 = result:" + result);
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, which leads to the generic failure
                        // toast below.
                        LoginWXResponseEntity wxResponse = gson.fromJson(result, LoginWXResponseEntity.class);
                        if (wxResponse != null) {
                            // Both conditions must hold. A reply with ret "ok" but no datas is
                            // treated as a failure, and its return_msg is shown.
                            if ("ok".equals(wxResponse.getRet()) && wxResponse.getDatas() != null) {
                                LoginWXResponseEntity.DatasBean data = wxResponse.getDatas();
                                String openid = data != null?data.getOpenid():null;
                                LoginWXResponseEntity.DatasBean data1 = wxResponse.getDatas();
                                String umengShareId = data1 != null?data1.getUmengShareId():null;
                                SpUtils.put(MyApplication.Companion.getAppContext(), AppConfig.accessors.getLoginUserName(), openid);
                                Context appContext = MyApplication.Companion.getAppContext();
                                String key = AppConfig.accessors.getUsercodeKey();
                                LoginWXResponseEntity.DatasBean data2 = wxResponse.getDatas();
                                // As in the WeChat flow, usercode is stored as text by appending
                                // it to an empty string.
                                SpUtils.put(appContext, key, (new StringBuilder()).append("").append(data2.getUsercode()).toString());
                                SpUtils.put(MyApplication.Companion.getAppContext(), AppConfig.accessors.getUmengShareId(), umengShareId);
                                // Inside the anonymous callback, plain this would be the callback,
                                // so the activity is named explicitly.
                                ActivityRouter.Companion.getInstance().onLoginSuccess(PhoneLoginActivity.this);
                            } else {
                                DeviceUtils2.showToast((new StringBuilder()).append("登陆失败: ex = ").append(wxResponse.getReturn_msg()).toString());
                            }
                        } else {
                            DeviceUtils2.showToast("登陆失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A null throwable is logged as a null message; the user always sees the
                        // same generic toast.
                        String message = ex != null?ex.getMessage():null;
                        LogUtil2.debug(TAG, (new StringBuilder()).append("手机号登陆失败 ex:").append(message).toString());
                        DeviceUtils2.showToast("登陆失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
                // Returning here keeps the invalid-input toast from showing for a request that has
                // been sent.
                return;
            }
        }

        // This is reached when the username is null or not 11 characters long, or the password is
        // null or empty.
        DeviceUtils2.showToast("手机号或密码输入不正确");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not finish by default;
        // ActivityRouter decides where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityRouter.Companion.getInstance().onPhoneLoginBack(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onClickView(View v) {
        // A null view, or a click from any other view, does nothing.
        Integer viewId = v != null?v.getId():null;
        if (viewId != null && viewId == R.id.login_phone_login_btn) {
            this.attemptPhoneLogin();
        }

    }


}
