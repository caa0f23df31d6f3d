package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the comment-like request; commentlevel is "1" or "2".
 */
public class DianZanCommentRequest implements Serializable {

    /**
     * Every field starts as "", so a field left unset still appears in the JSON as an empty
     * string.
     */
    @SerializedName("articleid")
    private String articleid = "";
    @SerializedName("openid")
    private String openid = "";
    @SerializedName("commentid")
    private String commentid = "";
    /**
     * Kept as a String, so the level goes out as "1" or "2", not as a number. Nothing here rejects
     * other values.
     */
    @SerializedName("commentlevel")
    private String commentlevel = "";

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

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommentlevel() {
        return commentlevel;
    }

    public void setCommentlevel(String commentlevel) {
        this.commentlevel = commentlevel;
    }
}
