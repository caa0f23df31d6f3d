package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Task end report; sent as 3DES-encoded JSON to the task's closeurl. staytime is in ms.
 */
public class UserFuliTaskCloseRequest implements Serializable {

    @SerializedName("pid")
    private String pid;
    @SerializedName("openid")
    private String openid;
    @SerializedName("listtime")
    private String listtime;
    /**
     * Milliseconds held as a String, so a stay of 15 seconds goes out as "15000".
     */
    @SerializedName("staytime")
    private String staytime;

    /**
     * Takes listtime before staytime, the reverse of UserFuliTaskJFRequest. All four are Strings,
     * so a swap still compiles.
     */
    public UserFuliTaskCloseRequest(String pid, String openid, String listtime, String staytime) {
        this.pid = pid;
        this.openid = openid;
        this.listtime = listtime;
        this.staytime = staytime;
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

    public String getListtime() {
        return listtime;
    }

    public void setListtime(String listtime) {
        this.listtime = listtime;
    }

    public String getStaytime() {
        return staytime;
    }

    public void setStaytime(String staytime) {
        this.staytime = staytime;
    }
}
