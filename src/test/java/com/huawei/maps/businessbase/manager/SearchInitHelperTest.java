package com.huawei.maps.businessbase.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.offline.utils.OfflineDataUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.search.SearchEngine;
import com.lorbezo.util.ContextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The offline search start that the search requesters and the offline data manager rest on: the
 * engine starts from the search data files under the offline storage path, the callers' work runs
 * once it is up, and while the files are missing nothing runs and the next call tries again.
 */
@RunWith(RobolectricTestRunner.class)
// the stand-in of the native engine: loadLibrary and native methods become no-ops
@Config(instrumentedPackages = "com.lorbezo.maps")
public class SearchInitHelperTest {
    private static final String[] REQUIRED =
        {"categories.txt", "categories_cuisines.txt", "category.json", "classificator.txt", "types.txt"};

    private File data;

    private final AtomicInteger completed = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CommonUtil.init(app);
        ContextUtils.init(app);
        File base = Files.createTempDirectory("offline").toFile();
        data = new File(base, "offlinemaps/search");
        assertTrue(data.mkdirs());
        // the maps context is the first application of this sandbox (CommonUtil keeps the first)
        MapSharedPreUtil.putString("offline_storage_file_path", base.getAbsolutePath(), CommonUtil.getContext());
        // process-wide singletons: an earlier test in this sandbox may have started the engine
        SearchInitHelper.getInstance().setInitialized(false);
        SearchEngine.INSTANCE.app = null;
    }

    @After
    public void tearDown() {
        // leave the sandbox's engine down for the next test that starts it
        SearchInitHelper.getInstance().setInitialized(false);
        SearchEngine.INSTANCE.app = null;
    }

    @Test
    public void startsTheEngineOnceTheFilesAreThereAndThenAnswersAtOnce() throws Exception {
        assertEquals(data.getAbsolutePath(), OfflineDataUtil.getSearchPath());
        // no data yet: the engine stays down, the caller's work does not run
        SearchInitHelper.initOfflineSearch(completed::incrementAndGet);
        assertEquals(0, completed.get());
        assertFalse(SearchInitHelper.getInstance().isInitialized());
        assertNull(SearchEngine.INSTANCE.app);

        for (String name : REQUIRED) {
            write(new File(data, name), "");
        }
        write(new File(data, "category.json"), "cafe,+49 30 1234,http://127.0.0.1/cafe.png,cafe@example.org\n");
        // the next call tries again and now starts the engine, then runs the work
        SearchInitHelper.initOfflineSearch(completed::incrementAndGet);
        assertEquals(1, completed.get());
        assertTrue(SearchInitHelper.getInstance().isInitialized());
        MwmApplication engine = SearchEngine.INSTANCE.app;
        assertTrue(engine.isInitialized());
        assertEquals("+49 30 1234", engine.getCategories().get("cafe")[0]);

        // once up, later callers run at once on the same engine; a call without work is ignored
        SearchInitHelper.initOfflineSearch(completed::incrementAndGet);
        SearchInitHelper.initOfflineSearch(null);
        assertEquals(2, completed.get());
        assertSame(engine, SearchEngine.INSTANCE.app);
    }

    @Test
    public void everyRequiredFileMustBeAPlainFile() throws Exception {
        for (String name : REQUIRED) {
            if ("types.txt".equals(name)) {
                // a folder of the right name is not the file
                assertTrue(new File(data, name).mkdir());
            } else {
                write(new File(data, name), "");
            }
        }
        SearchInitHelper.initOfflineSearch(completed::incrementAndGet);
        assertEquals(0, completed.get());
        assertFalse(SearchInitHelper.getInstance().isInitialized());

        // the engine's own check names each file: one missing of the five fails it
        MwmApplication check = new MwmApplication();
        assertFalse(check.checkRequiredFiles(data.getAbsolutePath()));
        assertTrue(new File(data, "types.txt").delete());
        write(new File(data, "types.txt"), "");
        assertTrue(check.checkRequiredFiles(data.getAbsolutePath()));
        assertTrue(new File(data, "classificator.txt").delete());
        assertFalse(check.checkRequiredFiles(data.getAbsolutePath()));
        assertFalse(check.checkRequiredFiles(new File(data, "none").getAbsolutePath()));
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
