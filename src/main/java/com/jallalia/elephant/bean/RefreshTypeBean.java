/*
 * Wraps one String that can be set only through the constructor or the setter. There is no
 * no-argument constructor, so every instance starts from a value the caller gives, which may be
 * null.
 */
package com.jallalia.elephant.bean;

import java.io.Serializable;

/**
 * 刷新信息
 */
public class RefreshTypeBean implements Serializable {
    private String refreashType;

    public RefreshTypeBean(String refreashType) {
        this.refreashType = refreashType;
    }

    public String getRefreashType() {
        return refreashType;
    }

    public void setRefreashType(String refreashType) {
        this.refreashType = refreashType;
    }
}
