package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Task click report; sent as 3DES-encoded JSON to the task's taskurl.
 */
public class UserFuliTaskListClickUpRequest implements Serializable {

    @SerializedName("pid")
    private String pid;
    @SerializedName("listtime")
    private String listtime;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("openid")
    private String openid;
    /**
     * The useragent and deviceid keys match those in UserFuliTastListRequest.
     */
    @SerializedName("useragent")
    private String useragent;
    @SerializedName("deviceid")
    private String deviceid;

    /**
     * Six String parameters. openid comes fourth here but second in the other task requests, and a
     * swap still compiles, so check call sites after any change.
     */
    public UserFuliTaskListClickUpRequest(String pid, String listtime, String timestamp, String openid, String useragent, String deviceid) {
        this.pid = pid;
        this.listtime = listtime;
        this.timestamp = timestamp;
        this.openid = openid;
        this.useragent = useragent;
        this.deviceid = deviceid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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
