package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jallalia.elephant.database.DatabaseConfig;
import com.jallalia.elephant.database.manager.DatabaseManager;
import net.vidageek.mirror.dsl.Mirror;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the local database through DatabaseManager and xUtils (its search history through SearchTest). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.app();
        closeDb();
    }

    @After
    public void tearDown() throws Exception {
        closeDb();
    }

    /** The managers and xUtils' DbManager are cached statically; each test gets its own data dir. */
    static void closeDb() throws Exception {
        Object config = new Mirror().on(DatabaseConfig.class).get().field("instance");
        try {
            if (config != null) ((DatabaseConfig) config).getDatabase().close();
        } finally {
            new Mirror().on(DatabaseConfig.class).set().field("instance").withValue(null);
            new Mirror().on(DatabaseManager.class).set().field("instance").withValue(null);
        }
    }

    @Test
    public void titleKeySavedThenUpdated() {
        DatabaseManager db = DatabaseManager.getInstance();
        assertNull(db.getTitleKey());
        db.saveTitleKey("红包");
        assertEquals("红包", db.getTitleKey().getTitleKey());
        db.saveTitleKey("it's");
        assertEquals("it's", db.getTitleKey().getTitleKey());
    }
}
