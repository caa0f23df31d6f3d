package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the ad statistics upload (AD_TOTAL).
 */
public class AdUploadRequest implements Serializable {

    /**
     * Defaults of 0 and "" keep every key in the JSON, since Gson skips null fields by default.
     * Setting openid to null drops its key.
     */
    @SerializedName("ad_action")
    private int ad_action = 0;
    @SerializedName("ad_type")
    private int ad_type = 0;
    @SerializedName("ad_pos")
    private int ad_pos = 0;
    @SerializedName("image_model")
    private int image_model = 0;
    @SerializedName("openid")
    private String openid = "";

    public int getAd_action() {
        return ad_action;
    }

    public void setAd_action(int ad_action) {
        this.ad_action = ad_action;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getAd_pos() {
        return ad_pos;
    }

    public void setAd_pos(int ad_pos) {
        this.ad_pos = ad_pos;
    }

    public int getImage_model() {
        return image_model;
    }

    public void setImage_model(int image_model) {
        this.image_model = image_model;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
