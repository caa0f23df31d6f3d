/*
 * Common request envelope that is serialized to JSON. It wraps the call-specific payload in pars
 * and, at construction, stamps the app id and token from AppConfig, the version name and code, the
 * channel, a fixed os and media code, and the user's open id. Final fields can only be read; the
 * rest can be overridden after construction.
 */
package com.jallalia.elephant.base;

import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.CommonUtils;
import com.jallalia.elephant.util.DeviceUtils2;

import java.io.Serializable;

public final class BaseRequest<T> implements Serializable {
    private final String app_id;
    private final String app_token;
    private T pars;
    private String version;
    private String os;
    private Integer vercode;
    private String channel;
    private final String mediaCode;
    private final int ver;
    private final String userID;

    public final String getApp_id() {
        return this.app_id;
    }

    public final String getApp_token() {
        return this.app_token;
    }

    public final T getPars() {
        return this.pars;
    }

    public final void setPars(T pars) {
        this.pars = pars;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getOs() {
        return os;
    }

    public final void setOs(String os) {
        this.os = os;
    }

    public final Integer getVercode() {
        return vercode;
    }

    public final void setVercode(Integer vercode) {
        this.vercode = vercode;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final String getMediaCode() {
        return mediaCode;
    }

    public final int getVer() {
        return ver;
    }

    public final String getUserID() {
        return userID;
    }

    /**
     * The channel is read through the application context from MyApplication, so that context must
     * already exist. ver and vercode both receive the version code, one as a primitive and one
     * boxed.
     */
    public BaseRequest(T pars) {
        this.app_id = AppConfig.accessors.getAppId();
        this.app_token = AppConfig.accessors.getAppToken();
        this.pars = pars;
        this.version = DeviceUtils2.getVersionName();
        this.os = "android";
        this.vercode = DeviceUtils2.getVersionCode();
        this.channel = DeviceUtils2.getAppChannel(MyApplication.Companion.getAppContext());
        this.mediaCode = "qwz";
        this.ver = DeviceUtils2.getVersionCode();
        this.userID = CommonUtils.getOpenId();
    }
}
