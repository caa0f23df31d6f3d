package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * pars of the interactive-ad reward request; urls holds every visited URL.
 */
public class HuDongAdRewardRequest implements Serializable {

    @SerializedName("openid")
    private String openid;
    @SerializedName("hdid")
    private String hdid;
    /**
     * Null unless passed in. Under Gson's default settings a null field is left out of the JSON,
     * not sent as an empty array.
     */
    @SerializedName("urls")
    private List<String> urls;
    @SerializedName("seqno")
    private String seqno;

    public HuDongAdRewardRequest(String openid, String hdid, List<String> urls, String seqno) {
        this.openid = openid;
        this.hdid = hdid;
        // Stores the caller's list itself, not a copy. URLs added to that list later are still
        // serialized with this request.
        this.urls = urls;
        this.seqno = seqno;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getHdid() {
        return hdid;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }
}
