package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the article and video list requests (ART_LIST, VIDEO_LIST).
 */
public class ArtListRequestEntity implements Serializable {

    /**
     * Every value is sent as a string, numbers included, such as page "1" and pagesize "10".
     * Unused filters keep their "" default, so all ten keys still appear in jdata. Gson skips null
     * fields by default, so setting one to null removes its key from the request rather than
     * sending it empty.
     */
    @SerializedName("page")
    private String page = "";
    @SerializedName("pagesize")
    private String pagesize = "";
    @SerializedName("before_hour")
    private String before_hour = "";
    @SerializedName("start_id")
    private String start_id = "";
    @SerializedName("art_type")
    private String art_type = "";
    @SerializedName("orderby")
    private String orderby = "";
    @SerializedName("video_type")
    private String video_type = "";
    @SerializedName("openid")
    private String openid = "";
    @SerializedName("touch_action")
    private String touch_action = "";
    @SerializedName("hot_top")
    private String hot_top = "";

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

    public String getBefore_hour() {
        return before_hour;
    }

    public void setBefore_hour(String before_hour) {
        this.before_hour = before_hour;
    }

    public String getStart_id() {
        return start_id;
    }

    public void setStart_id(String start_id) {
        this.start_id = start_id;
    }

    public String getArt_type() {
        return art_type;
    }

    public void setArt_type(String art_type) {
        this.art_type = art_type;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getTouch_action() {
        return touch_action;
    }

    public void setTouch_action(String touch_action) {
        this.touch_action = touch_action;
    }

    public String getHot_top() {
        return hot_top;
    }

    public void setHot_top(String hot_top) {
        this.hot_top = hot_top;
    }
}
