// Stand-in for com.tencent.mm.opensdk.utils.WechatSp, which LoginActivity calls but the published
// WeChat OpenSDK does not contain: a plain SharedPreferences store for the share settings it is given.
package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class WechatSp {
    private final SharedPreferences sp;

    private WechatSp(Context context) {
        sp = context.getSharedPreferences("wechat_sp", Context.MODE_PRIVATE);
    }

    public static WechatSp with(Context context) {
        return new WechatSp(context);
    }

    public WechatSp putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }
}
