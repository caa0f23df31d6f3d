/*
 * Flat Gson model with nine String fields and no status envelope or datas wrapper, so Gson has to
 * be given the object that holds these keys directly. Each field defaults to "", and each getter
 * and setter reads or writes its one field without conversion.
 */
package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so the whole object can go through Java object serialization.
 */
public final class ShareInfoResponseEntity implements Serializable {

    /**
     * invalidshare, validshare and validpath are separate strings, and nothing here picks between
     * them; that choice is left to callers.
     */
    @SerializedName("invalidshare")
    private String invalidshare = "";
    @SerializedName("shareappid")
    private String shareappid = "";
    @SerializedName("articlemodel")
    private String articlemodel = "";
    @SerializedName("wxappid")
    private String wxappid = "";
    @SerializedName("sharecode")
    private String sharecode = "";
    @SerializedName("validshare")
    private String validshare = "";
    @SerializedName("qqapkpath")
    private String qqapkpath = "";
    @SerializedName("validpath")
    private String validpath = "";
    @SerializedName("wxappsecret")
    private String wxappsecret = "";

    public String getInvalidshare() {
        return invalidshare;
    }

    public void setInvalidshare(String invalidshare) {
        this.invalidshare = invalidshare;
    }

    public String getShareappid() {
        return shareappid;
    }

    public void setShareappid(String shareappid) {
        this.shareappid = shareappid;
    }

    public String getArticlemodel() {
        return articlemodel;
    }

    public void setArticlemodel(String articlemodel) {
        this.articlemodel = articlemodel;
    }

    public String getWxappid() {
        return wxappid;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public String getSharecode() {
        return sharecode;
    }

    public void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public String getValidshare() {
        return validshare;
    }

    public void setValidshare(String validshare) {
        this.validshare = validshare;
    }

    public String getQqapkpath() {
        return qqapkpath;
    }

    public void setQqapkpath(String qqapkpath) {
        this.qqapkpath = qqapkpath;
    }

    public String getValidpath() {
        return validpath;
    }

    public void setValidpath(String validpath) {
        this.validpath = validpath;
    }

    public String getWxappsecret() {
        return wxappsecret;
    }

    public void setWxappsecret(String wxappsecret) {
        this.wxappsecret = wxappsecret;
    }
}
