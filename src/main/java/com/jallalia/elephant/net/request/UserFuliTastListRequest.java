package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Task list request; sent as 3DES-encoded JSON. isproxy and isvpn are "1" or "0".
 */
public class UserFuliTastListRequest implements Serializable {

    @SerializedName("openid")
    private String openid;
    /**
     * The flags are Strings, so they go out as "1" or "0". A boolean field would serialize as true
     * or false instead.
     */
    @SerializedName("isproxy")
    private String isproxy;
    @SerializedName("isvpn")
    private String isvpn;
    @SerializedName("useragent")
    private String useragent;
    @SerializedName("deviceid")
    private String deviceid;

    /**
     * All five parameters are Strings. isproxy and isvpn sit next to each other, so swapping them
     * compiles silently.
     */
    public UserFuliTastListRequest(String openid, String isproxy, String isvpn, String useragent, String deviceid) {
        this.openid = openid;
        this.isproxy = isproxy;
        this.isvpn = isvpn;
        this.useragent = useragent;
        this.deviceid = deviceid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getIsproxy() {
        return isproxy;
    }

    public void setIsproxy(String isproxy) {
        this.isproxy = isproxy;
    }

    public String getIsvpn() {
        return isvpn;
    }

    public void setIsvpn(String isvpn) {
        this.isvpn = isvpn;
    }

    public String getUseragent() {
        return useragent;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
