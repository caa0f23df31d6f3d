package com.jallalia.elephant.database.entity;

import org.a.d.a.a_2;
import org.a.d.a.b_2;

/**
 * Table name must match the SQL strings in DatabaseManager, which address tab_ad_title_key
 * directly.
 */
@b_2(name = "tab_ad_title_key")
public class AdTitleKey {
    @a_2(name = "id", isId = true, ji = true)
    private int id;
    @a_2(name = "title_key")
    private String titleKey;

    public AdTitleKey() {
    }

    public String getTitleKey() {
        return titleKey;
    }

    @Override
    public String toString() {
        return "Tab_AdTitleKey{" +
                "id=" + id +
                ", title_key='" + titleKey + '\'' +
                '}';
    }
}
