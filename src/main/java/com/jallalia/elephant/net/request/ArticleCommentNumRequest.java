package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the article counters request (comment count, collect state, share title).
 */
public class ArticleCommentNumRequest implements Serializable {

    @SerializedName("articleid")
    private String articleid;
    @SerializedName("openid")
    private String openid;

    /**
     * Takes articleid first, the reverse of ArticelCollectRequest. Both are Strings, so the
     * compiler does not catch a swapped pair at a call site.
     */
    public ArticleCommentNumRequest(String articleid, String openid) {
        this.articleid = articleid;
        this.openid = openid;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
