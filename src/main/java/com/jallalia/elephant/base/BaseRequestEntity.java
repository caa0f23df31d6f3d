/*
 * Alternative request envelope whose app id, token, os, version code and channel are filled by
 * field initializers on each construction. All fields except os and channel can be replaced
 * afterwards through setters.
 */
package com.jallalia.elephant.base;

import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.DeviceUtils2;

import java.io.Serializable;

public class BaseRequestEntity<T> implements Serializable {

    private T pars;
    /**
     * Unlike in BaseRequest, version has no default and stays null unless setVersion is called.
     */
    private String version;
    private String app_id = AppConfig.accessors.getAppId();
    private String app_token = AppConfig.accessors.getAppToken();
    private String os = "android";
    private int vercode = DeviceUtils2.getVersionCode();
    private String channel = DeviceUtils2.getAppChannel(MyApplication.Companion.getAppContext());


    public int getVercode() {
        return vercode;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_token() {
        return app_token;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public T getPars() {
        return pars;
    }

    public void setPars(T pars) {
        this.pars = pars;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
