package com.jallalia.elephant.event;

import java.io.Serializable;

/**
 * Posted to show the article share guide; type names the guide.
 */
public class ShareGuideEvent implements Serializable {

    /**
     * The only payload; nothing else tells the guides apart.
     */
    private String type;

    public ShareGuideEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
