/*
 * xUtils table mapping for tab_ad_title_key, which stores the ad blocking keyword that
 * DatabaseManager writes and reads.
 */
package com.jallalia.elephant.database.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "tab_ad_title_key")
public class AdTitleKey {
    /**
     * The database assigns the id on insert, so new objects leave it at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "title_key")
    private String titleKey;

    public AdTitleKey() {
    }

    public String getTitleKey() {
        return titleKey;
    }

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    @Override
    public String toString() {
        return "Tab_AdTitleKey{" +
                "id=" + id +
                ", title_key='" + titleKey + '\'' +
                '}';
    }
}
