/*
 * Checks HttpHeaderCacheManager against the Robolectric application's database. saveCache writes
 * asynchronously and reports through the DatabaseCallback set on the manager, while getExpires
 * reads back synchronously. setUp sets AppContext.appContext before it constructs the manager, and
 * the first test checks that cacheDao is present right after construction. Each outcome is
 * recorded as a string, and the tests poll until one arrives before asserting.
 */
package com.huawei.hvi.ability.component.http.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hvi.ability.component.db.DatabaseCallback;
import com.huawei.hvi.ability.component.db.DatabaseResult;
import com.huawei.hvi.ability.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The HTTP header cache through hvi's database helpers: the database config in assets/database,
 * DatabaseManager, DaoMaster/DaoSession and BaseDBManager's async writes.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpHeaderCacheManagerTest {
    /**
     * Holds "ok:<value>" or "error:<message>" entries, so one string comparison checks both the
     * path taken and its payload; it is cleared between saves so index 0 refers to the newest
     * save.
     */
    private final List<String> outcomes = new ArrayList<>();

    private HttpHeaderCacheManager manager;

    @Before
    public void setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        manager = new HttpHeaderCacheManager();
        // The callback field is replaced directly, so saves report into outcomes instead of
        // anywhere else.
        manager.callback = new DatabaseCallback() {
            @Override
            public void onError(String message) {
                outcomes.add("error:" + message);
            }

            @Override
            public void onResult(DatabaseResult result) {
                outcomes.add("ok:" + result.value);
            }
        };
    }

    /**
     * Polls for up to 10_000 ms until any outcome exists, draining the main looper every 10 ms so
     * callbacks posted there can run; on timeout it returns quietly and the following
     * outcomes.get(0) fails instead.
     */
    private void awaitOutcome() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void savedHeadersAreReadBackByKey() throws InterruptedException {
        assertNotNull("the DAO comes from the asset config", manager.cacheDao);

        manager.saveCache(new HttpHeaderCache("http://127.0.0.1/a", "Mon", "20991231235959"), "save-a");
        awaitOutcome();
        assertEquals("ok:1", outcomes.get(0)); // the row id of the first row
        assertEquals("20991231235959", manager.getExpires("http://127.0.0.1/a"));

        outcomes.clear();
        // A second save under the same url must replace the first Expires value, so lookups go by
        // url and do not return the older row.
        manager.saveCache(new HttpHeaderCache("http://127.0.0.1/a", "Tue", "20991231000000"), "save-a2");
        awaitOutcome();
        assertEquals("20991231000000", manager.getExpires("http://127.0.0.1/a"));

        // An unknown url and a null url both yield null rather than an exception.
        assertNull(manager.getExpires("http://127.0.0.1/missing"));
        assertNull(manager.getExpires(null));
    }

    @Test
    public void aNullEntityIsReportedThroughTheCallback() throws InterruptedException {
        // The tag given as the second argument comes back as the error message, here
        // "error:save-null".
        manager.saveCache(null, "save-null");
        awaitOutcome();
        assertEquals("error:save-null", outcomes.get(0));
    }
}
