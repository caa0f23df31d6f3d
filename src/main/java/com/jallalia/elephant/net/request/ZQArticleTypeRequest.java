package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the article category request (ART_TYPE).
 */
public class ZQArticleTypeRequest implements Serializable {

    /**
     * Stored and serialized as given. Nothing here checks or encodes it.
     */
    @SerializedName("url")
    private String url;

    public ZQArticleTypeRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
