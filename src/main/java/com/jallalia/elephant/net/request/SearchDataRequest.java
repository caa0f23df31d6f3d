package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the article search; searchText arrives URL-encoded twice.
 */
public class SearchDataRequest implements Serializable {

    @SerializedName("opaction")
    private String opaction = "";
    @SerializedName("openid")
    private String openid = "";
    @SerializedName("page")
    private String page = "";
    @SerializedName("pagesize")
    private String pagesize = "";
    /**
     * Stored exactly as given. The double URL encoding must be applied by the caller before this
     * setter is used.
     */
    @SerializedName("searchText")
    private String searchText = "";
    /**
     * Uses the same key as ArticleListResponseEntity.NextBean.start_id, so that cursor's value
     * fits this field as it is.
     */
    @SerializedName("start_id")
    private String start_id = "";

    public String getOpaction() {
        return opaction;
    }

    public void setOpaction(String opaction) {
        this.opaction = opaction;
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

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getStart_id() {
        return start_id;
    }

    public void setStart_id(String start_id) {
        this.start_id = start_id;
    }
}
