package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the comment-list request. topid is a number here, -1 for the first-level list.
 */
public class CommentListRequest implements Serializable {

    /**
     * Every String field starts as "", so an unset field is still sent as an empty string rather
     * than left out of the JSON.
     */
    @SerializedName("openid")
    private String openid = "";
    @SerializedName("articleid")
    private String articleid = "";
    @SerializedName("page")
    private String page = "";
    @SerializedName("pagesize")
    private String pagesize = "";
    /**
     * This is the only int field here, so it is sent as a JSON number. It stays 0 unless set, so
     * the -1 from the class note must be set explicitly.
     */
    @SerializedName("topid")
    private int topid = 0;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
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

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }
}
