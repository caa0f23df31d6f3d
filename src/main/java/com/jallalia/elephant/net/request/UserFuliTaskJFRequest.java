package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Task billing report; sent as 3DES-encoded JSON to the task's jifeiurl. staytime is in ms.
 */
public class UserFuliTaskJFRequest implements Serializable {

    @SerializedName("pid")
    private String pid;
    @SerializedName("openid")
    private String openid;
    /**
     * Milliseconds held as a String, so a stay of 2.5 seconds is "2500". The timestamp is also a
     * String, so a long must be converted first.
     */
    @SerializedName("staytime")
    private String staytime;
    @SerializedName("listtime")
    private String listtime;
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Takes staytime before listtime, unlike UserFuliTaskCloseRequest. All five arguments are
     * Strings, so the compiler cannot catch a mixed-up order.
     */
    public UserFuliTaskJFRequest(String pid, String openid, String staytime, String listtime, String timestamp) {
        this.pid = pid;
        this.openid = openid;
        this.staytime = staytime;
        this.listtime = listtime;
        this.timestamp = timestamp;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getStaytime() {
        return staytime;
    }

    public void setStaytime(String staytime) {
        this.staytime = staytime;
    }

    public String getListtime() {
        return listtime;
    }

    public void setListtime(String listtime) {
        this.listtime = listtime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
