package com.huawei.petal.ride.search.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.manager.SearchInitHelper;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.siteservice.bean.TextSearchResponse;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.search.ui.result.response.ResultSearchResponse;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.lorbezo.maps.search.SearchEngine;
import com.lorbezo.maps.search.SearchResult;
import com.lorbezo.util.ContextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The offline text search as the search page runs it without a network: the requester loads the
 * search data files from the offline storage path and asks the offline engine, whose end of search
 * comes back to it. The native engine is a stand-in here (its calls are no-ops), so the test ends the
 * search the way the engine does, through SearchEngine's result callbacks.
 */
@RunWith(RobolectricTestRunner.class)
// the stand-in of the native engine: loadLibrary and native methods become no-ops
@Config(instrumentedPackages = "com.lorbezo.maps")
public class OfflineTextSearchRequesterTest {
    @Test
    public void searchesOnceTheDataIsThereAndPostsNoResultWhenTheEngineFindsNothing() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CommonUtil.init(app);
        ContextUtils.init(app);
        File base = Files.createTempDirectory("offline").toFile();
        File data = new File(base, "offlinemaps/search");
        assertTrue(data.mkdirs());
        // through the maps context: CommonUtil keeps the first application of this sandbox
        MapSharedPreUtil.putString("offline_storage_file_path", base.getAbsolutePath(), CommonUtil.getContext());
        // no network and the basic offline package downloaded: the search goes offline
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OfflineDataManager.getInstance().setDownloadBasicStatus("2");

        // the engine is a process-wide singleton: an earlier test in this sandbox may have started it
        SearchEngine.INSTANCE.app = null;
        SearchInitHelper.getInstance().setInitialized(false);
        OfflineTextSearchRequester requester = new OfflineTextSearchRequester();
        ActivityViewModel page = new ActivityViewModel();
        page.searchLinkCoordinate.setValue(new Coordinate(52.52, 13.40));
        // no search data yet: the engine does not start, nothing is asked and nothing posted
        requester.setParamsAndSearch(page, null, "luna", null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SearchEngine.INSTANCE.app);
        assertNull(requester.getResults().getValue());

        for (String name : new String[] {"categories.txt", "categories_cuisines.txt", "classificator.txt", "types.txt"}) {
            write(new File(data, name), "");
        }
        write(new File(data, "category.json"), "cafe,+49 30 1234,http://127.0.0.1/cafe.png,cafe@example.org\n");
        write(new File(data, "countries.txt"), "DE-BE;[{\"name\":\"Berlin\",\"code\":\"en\"}]\n");
        page.searchLinkCoordinate.setValue(new Coordinate(52.52, 13.40));
        requester.setParamsAndSearch(page, null, " luna ", null, false);
        assertTrue("the data files initialise the offline engine", SearchEngine.INSTANCE.app.isInitialized());
        assertEquals("luna", SearchEngine.INSTANCE.getQuery());

        // what the engine reads of the data files: the category lines and the regions
        assertArrayEquals(new String[] {"+49 30 1234", "http://127.0.0.1/cafe.png", "cafe@example.org"},
            SearchEngine.INSTANCE.app.getCategories().get("cafe"));
        assertTrue(SearchEngine.INSTANCE.app.getCountries().containsKey("DE-BE"));

        // the engine ends without results: the requester posts "no result" with nothing found
        SearchEngine.INSTANCE.onResultsUpdate(new SearchResult[0], 1L);
        SearchEngine.INSTANCE.onResultsEnd(1L);
        shadowOf(Looper.getMainLooper()).idle();
        TextSearchResponse none = requester.getResults().getValue();
        assertEquals("010004", none.getReturnCode());
        assertEquals("luna", ((ResultSearchResponse) none).getQueryContent());
        assertTrue(none.getSites().isEmpty());
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
