package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the share-content request; sharetype is weixin, weixintmline, qq or qrcode.
 */
public class MineSTRequest implements Serializable {

    @SerializedName("openid")
    private String openid;
    /**
     * A free String. Nothing here limits it to the four values in the class note, so a misspelled
     * type is sent unchanged.
     */
    @SerializedName("sharetype")
    private String sharetype;

    public MineSTRequest(String openid, String sharetype) {
        this.openid = openid;
        this.sharetype = sharetype;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSharetype() {
        return sharetype;
    }

    public void setSharetype(String sharetype) {
        this.sharetype = sharetype;
    }
}
