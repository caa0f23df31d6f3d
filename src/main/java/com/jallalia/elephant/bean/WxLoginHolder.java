/*
 * Keeps the data part of a WeChat login response for later reads. The constructor throws if the
 * argument is null, and the final field cannot be replaced afterwards.
 */
package com.jallalia.elephant.bean;

import kotlin.jvm.internal.Intrinsics;

import com.jallalia.elephant.net.response.LoginWXResponseEntity;

/**
 * 保存微信登录返回的数据
 */
public final class WxLoginHolder {

    private final LoginWXResponseEntity.DatasBean wxData;

    public WxLoginHolder(LoginWXResponseEntity.DatasBean wxResponseEntityData) {
        Intrinsics.checkParameterIsNotNull(wxResponseEntityData, "wxResponseEntityData");
        this.wxData = wxResponseEntityData;
    }

    public final LoginWXResponseEntity.DatasBean getWxData() {
        return wxData;
    }

}
