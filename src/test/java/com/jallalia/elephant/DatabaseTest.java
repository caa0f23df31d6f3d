package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jallalia.elephant.database.DatabaseConfig;
import com.jallalia.elephant.database.manager.DatabaseManager;
import java.util.Arrays;
import java.util.List;
import net.vidageek.mirror.dsl.Mirror;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the local database (search history, title key) through DatabaseManager and xUtils. */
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
    public void searchHistorySavedListedDeleted() {
        DatabaseManager db = DatabaseManager.getInstance();
        assertEquals(0, db.getSearchHistory().size());
        for (String key : Arrays.asList("a", "it's", "b", "a", "it's")) {
            db.saveSearchHistory(key);
        }
        // duplicates removed, newest first (a quote in the text too)
        assertEquals(Arrays.asList("it's", "a", "b"), db.getSearchHistory());

        assertEquals(1, db.deleteSearchHistory("a"));
        assertEquals(0, db.deleteSearchHistory("nothing"));
        assertEquals(Arrays.asList("it's", "b"), db.getSearchHistory());

        for (int i = 0; i < 12; i++) {
            db.saveSearchHistory("k" + i);
        }
        List<String> list = db.getSearchHistory();
        assertEquals(10, list.size());
        assertEquals("k11", list.get(0));
        assertEquals("k2", list.get(9));

        db.deleteSearchHistory(null);
        assertEquals(0, db.getSearchHistory().size());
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
