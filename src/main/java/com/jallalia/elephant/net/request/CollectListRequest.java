package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the collected-articles list.
 */
public class CollectListRequest implements Serializable {

    @SerializedName("openid")
    private String openid;
    /**
     * Page and page size are Strings, so they go out as JSON strings such as "1" and "20". Callers
     * must convert them from numbers themselves.
     */
    @SerializedName("page")
    private String page;
    @SerializedName("pagesize")
    private String pagesize;

    public CollectListRequest(String openid, String page, String pagesize) {
        this.openid = openid;
        this.page = page;
        this.pagesize = pagesize;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
}
