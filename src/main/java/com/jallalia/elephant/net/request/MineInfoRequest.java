package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the user-info (INF_ME) and hot-word requests.
 */
public class MineInfoRequest implements Serializable {

    @SerializedName("openid")
    private String openid;

    /**
     * This is the only field. Under Gson defaults a null openid is dropped, so the body becomes
     * {}.
     */
    public MineInfoRequest(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
