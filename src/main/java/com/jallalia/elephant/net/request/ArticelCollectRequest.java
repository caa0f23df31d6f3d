package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the collect toggle; the open id comes first here.
 */
public class ArticelCollectRequest implements Serializable {

    @SerializedName("openid")
    private String openid;
    @SerializedName("articleid")
    private String articleid;

    /**
     * Both arguments are Strings, so a swapped openid and articleid still compiles.
     * ArticleCommentNumRequest takes the same two values in the opposite order.
     */
    public ArticelCollectRequest(String openid, String articleid) {
        this.openid = openid;
        this.articleid = articleid;
    }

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
}
