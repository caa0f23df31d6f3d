package com.jallalia.elephant.bean;

import java.io.Serializable;

/**
 * One share target in the share dialog: icon, label and the target name as tag.
 */
public class ShareItem implements Serializable {

    /**
     * Drawable resource id shown above the label. bottomText is the visible label, and tag names
     * the target.
     */
    private int topImageRes;
    private String bottomText;
    private String tag;

    public ShareItem(int topImageRes, String bottomText, String tag) {
        this.topImageRes = topImageRes;
        this.bottomText = bottomText;
        this.tag = tag;
    }

    public int getTopImageRes() {
        return topImageRes;
    }

    public void setTopImageRes(int topImageRes) {
        this.topImageRes = topImageRes;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
