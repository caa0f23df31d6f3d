/*
 * Lazily created holder of the app's single xUtils database handle, opened with a fixed file name,
 * schema version 1 and a set of listeners. Each open switches the SQLite connection to write-ahead
 * logging, and each newly created table is logged by name. Callers reach the handle through
 * getInstance().getDatabase(), as DatabaseManager does.
 */
package com.jallalia.elephant.database;

import android.util.Log;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class DatabaseConfig {

    private static DatabaseConfig instance;

    private DbManager database;

    /**
     * Created on the first call and reused afterwards, so the database is opened only once per
     * process.
     */
    public static DatabaseConfig getInstance() {
        if (instance == null) {
            instance = new DatabaseConfig();
        }
        return instance;
    }

    private DatabaseConfig() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("ssy_core.db")
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        db.getDatabase().enableWriteAheadLogging();
                    }

                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                })
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                        Log.i("JkdDBConfig", "onTableCreated：" + table.getName());
                    }
                });

        database = x.getDb(daoConfig);
    }

    public DbManager getDatabase() {
        return database;
    }
}
