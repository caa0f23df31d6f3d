/*
 * Lazily created data helper on top of the shared xUtils database from DatabaseConfig, storing the
 * ad blocking keyword and the search history. The keyword is inserted while its table is missing
 * and updated in place afterwards. Saving a search first deletes earlier rows with the same text.
 * Database errors are caught and printed, so callers get an empty list, null, false or -1 instead
 * of an exception.
 */
package com.jallalia.elephant.database.manager;

import android.util.Log;

import com.jallalia.elephant.database.DatabaseConfig;
import com.jallalia.elephant.database.entity.AdTitleKey;
import com.jallalia.elephant.database.entity.SearchHistory;
import com.jallalia.elephant.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public class DatabaseManager {

    private final String TAG = "JkdDBManager";

    private static DatabaseManager instance;

    /**
     * Static, but assigned only by the private constructor, so it is set only after getInstance
     * has run once.
     */
    private static DbManager database;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    private DatabaseManager() {
        database = DatabaseConfig.getInstance().getDatabase();
    }

    /**
     * Returns false both when the table is missing and when the check itself throws.
     */
    public Boolean isTableExist(Class clazz) {
        try {
            return database.getTable(clazz).tableIsExist();
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void saveTitleKey(String titleKey) {
        //表不存在时先保存一条记录，否则更新
        if (!isTableExist(AdTitleKey.class)) {
            try {
                AdTitleKey adTitleKey = new AdTitleKey();
                adTitleKey.setTitleKey(titleKey);
                database.save(adTitleKey);
                Log.i(TAG, "保存 屏蔽关键词 成功");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }else{
            try {
                // With no where clause, the update rewrites title_key on every row. Single quotes
                // are doubled to keep the value one SQL literal, e.g. it's becomes 'it''s'; a null
                // key is concatenated as the text null.
                String sql = "update tab_ad_title_key set title_key = '" + (titleKey == null ? null : titleKey.replace("'", "''")) + "'";
                SqlInfo sqlInfo = new SqlInfo(sql);
                database.execNonQuery(sqlInfo);
                Log.i(TAG, "更新 屏蔽关键词 成功");
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }


    public AdTitleKey getTitleKey() {
        try {
            return database.findFirst(AdTitleKey.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }



    public List<String> getSearchHistory() {
        List<String> result = new ArrayList<>();

        if (isTableExist(SearchHistory.class)) {
            try {
                // limit 0,10 skips no rows and keeps ten, so only the ten highest ids come back.
                String sql = "select * from tab_search_history order by id desc limit 0,10";
                SqlInfo sqlInfo = new SqlInfo(sql);
                List<DbModel> dbModelList = database.findDbModelAll(sqlInfo);
                if (dbModelList != null) {
                    for (DbModel dbModel : dbModelList) {
                        result.add(dbModel.getString("searchText"));
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public List<String> findSearchHistory(String searchText) {
        List<String> result = new ArrayList<>();
        try {
            // Exact match with quotes escaped as in saveTitleKey. The table is not checked first;
            // a failing query leaves the list empty.
            String sql = "select * from tab_search_history where " + "searchText" + " = '" + (searchText == null ? null : searchText.replace("'", "''")) + "' order by id desc limit 0,10";
            SqlInfo sqlInfo = new SqlInfo(sql);
            List<DbModel> dbModelList = database.findDbModelAll(sqlInfo);
            if (dbModelList != null) {
                LogUtil2.debug(TAG, "dbModelList = " + dbModelList.size());
                for (DbModel dbModel : dbModelList) {
                    result.add(dbModel.getString("searchText"));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return result;
    }

    public boolean saveSearchHistory(String searchText) {
        SearchHistory history = new SearchHistory();

        //先删除相同的记录，再保存新的记录
        List<String> searchHistoryList = findSearchHistory(searchText);
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            for (int i = 0; i < searchHistoryList.size(); i++) {
                LogUtil2.debug(TAG, "删除--" + searchHistoryList.get(i));
                // Each call deletes every row equal to the text, so the first pass already removes
                // all matches.
                deleteSearchHistory(searchHistoryList.get(i));
            }
        }

        LogUtil2.debug(TAG, "保存");

        history.setSearchText(searchText);
        history.setSearchTime(System.currentTimeMillis());
        try {
            database.save(history);

            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;

        }
    }

    /**
     * Returns the count deleted for a given text, 1 for a null text however many rows were
     * cleared, and -1 when the delete throws.
     */
    public int deleteSearchHistory(String searchText) {

        try {
            //为null时删除全部记录
            if (searchText == null) {
                database.delete(SearchHistory.class);
                return 1;
            }

            WhereBuilder whereItem = WhereBuilder.b("searchText", "=", searchText);
            return database.delete(SearchHistory.class, whereItem);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
