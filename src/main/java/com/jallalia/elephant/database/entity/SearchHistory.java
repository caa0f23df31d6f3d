package com.jallalia.elephant.database.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Table and column names must match the SQL strings in DatabaseManager, which address
 * tab_search_history and searchText directly.
 */
@Table(name = "tab_search_history")
public class SearchHistory {
    /**
     * autoGen lets the database assign id, so a new row is saved with id left at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "searchText")
    private String searchText;
    @Column(name = "searchTime")
    private long searchTime;

    /**
     * The no-argument constructor lets xUtils build rows when reading them back.
     */
    public SearchHistory() {
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
