/*
 * Holds the data for one share, bound to JSON by Gson: a target, an article/video string, and the
 * title, image, text, url and wxurl strings.
 */
package com.jallalia.elephant.bean;

import java.io.Serializable;

/**
 * 分享
 */

public class ShareContent implements Serializable {

    /**
     * The JSON key sharewechat, not the field name, fills shareTarget, so the getter and setter
     * names do not match the key.
     */
    @com.google.gson.annotations.SerializedName("sharewechat")
    private String shareTarget;

    @com.google.gson.annotations.SerializedName("articlevideo")
    private String articlevideo;

    /**
     * When Gson builds the object through the default constructor, these five fields start as
     * empty strings, so a missing key leaves "" rather than null. shareTarget and articlevideo
     * have no default and stay null.
     */
    @com.google.gson.annotations.SerializedName("title")
    private String title = "";

    @com.google.gson.annotations.SerializedName("image")
    private String image = "";

    @com.google.gson.annotations.SerializedName("text")
    private String text = "";

    @com.google.gson.annotations.SerializedName("url")
    private String url = "";

    @com.google.gson.annotations.SerializedName("wxurl")
    private String wxurl = "";


    public String getShareTarget() {
        return shareTarget;
    }

    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    /**
     * The accessor names spell ArticleVideo, while both the field and its JSON key are
     * articlevideo.
     */
    public String getArticleVideo() {
        return articlevideo;
    }

    public void setArticleVideo(String articlevideo) {
        this.articlevideo = articlevideo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWxurl() {
        return wxurl;
    }

    public void setWxurl(String wxurl) {
        this.wxurl = wxurl;
    }
}
