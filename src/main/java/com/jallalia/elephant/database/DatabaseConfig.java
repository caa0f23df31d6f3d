package com.jallalia.elephant.database;

import android.util.Log;

import org.a.b_2;
import org.a.d.d.e;
import org.a.d_2;

public class DatabaseConfig {

    private static DatabaseConfig instance;

    private b_2 database;

    /**
     * Lazy singleton without synchronization; the database is opened once, in the constructor.
     */
    public static DatabaseConfig getInstance() {
        if (instance == null) {
            instance = new DatabaseConfig();
        }
        return instance;
    }

    private DatabaseConfig() {
        b_2.a_2 daoConfig = new b_2.a_2()
                .am("ssy_core.db")
                .C(1)
                .a(new b_2.b_3() {
                    @Override
                    public void a(b_2 db) {
                        // Write-ahead logging is switched on when the database is opened, so reads
                        // can run alongside a write.
                        db.getDatabase().enableWriteAheadLogging();
                    }

                })
                .a(new b_2.c() {
                    @Override
                    public void a(b_2 db, int oldVersion, int newVersion) {

                    }
                })
                .a(new b_2.d() {
                    @Override
                    public void a(b_2 db, e<?> table) {
                        Log.i("JkdDBConfig", "onTableCreated：" + table.getName());
                    }
                });

        database = d_2.c(daoConfig);
    }

    public b_2 getDatabase() {
        return database;
    }
}
