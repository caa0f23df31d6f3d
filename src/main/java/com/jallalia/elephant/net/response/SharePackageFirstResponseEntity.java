/*
 * Gson model holding one string from the umengShareId key; it has no initializer, so it is null
 * when the key is absent.
 */
package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SharePackageFirstResponseEntity implements Serializable {

    @SerializedName("umengShareId")
    private String umengShareId;

    public String getUmengShareId() {
        return umengShareId;
    }

    public void setUmengShareId(String umengShareId) {
        this.umengShareId = umengShareId;
    }
}
