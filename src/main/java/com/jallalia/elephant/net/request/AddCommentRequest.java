package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the add-comment request (level 1 and level 2). topid is "0" or "-1" for a
 * first-level comment and the parent comment id for a reply.
 */
public class AddCommentRequest implements Serializable {

    /**
     * Empty-string defaults keep every key in the JSON, since Gson skips null fields by default.
     * Setting a field to null drops its key.
     */
    @SerializedName("articleid")
    private String articleid = "";
    @SerializedName("content")
    private String content = "";
    @SerializedName("openid")
    private String openid = "";
    /**
     * Sent as a string, even where the caller holds a numeric cid.
     */
    @SerializedName("topid")
    private String topid = "";

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getTopid() {
        return topid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }
}
