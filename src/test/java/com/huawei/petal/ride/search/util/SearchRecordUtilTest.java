/*
 * Checks that fillSearchRecord fills a SearchRecord from a query and a result list. The user's
 * location comes from LocationSourceHandler and the subId from SettingUtil, both set in setUp.
 * Results are trimmed to the first page and written as JSON whose entries carry siteId, distance
 * and, where a POI has them, hwPoiTypes. A null result list leaves searchResult null but still
 * fills the other fields, and a null record is tolerated.
 */
package com.huawei.petal.ride.search.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.maps.businessbase.database.recommendation.bean.SearchRecord;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.search.request.TextSearchRequester;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A text search kept as a search record: who searched (the device id when nobody is signed in),
 * where, what, when, and the first page of results as a JSON list of id, distance and POI types.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordUtilTest {
    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        // The ride delegate is initialised before anything reads the location or the settings.
        new PetalRideDelegate().initialize(app);
        Location location = new Location("gps");
        location.setLatitude(31.25);
        location.setLongitude(121.5);
        // With this location, the record's userLocation is expected as "31.25,121.5", latitude
        // then longitude joined by a comma.
        LocationSourceHandler.setMyLocation(location);
        // The record's subId is expected to equal this value, since no account is signed in.
        SettingUtil.getInstance().setPendingSettings("device-uuid-1");
    }

    @Test
    public void recordHoldsTheSearchAndOnlyTheFirstPageOfResults() {
        // NEED_INSERT_NEW_PLACE serves as the page size here, so the test follows whatever value
        // that constant holds.
        int page = TextSearchRequester.NEED_INSERT_NEW_PLACE;
        List<Site> sites = new ArrayList<>();
        // Three sites past the page size are built, so the record must drop exactly those three;
        // the distance of site i is 100 × i.
        for (int i = 0; i < page + 3; i++) {
            Site site = new Site();
            site.setSiteId("site-" + i);
            site.setDistance(100.0 * i);
            // Only site 0 gets POI types, so the first JSON entry has hwPoiTypes and the last kept
            // entry must have none.
            if (i == 0) {
                Poi poi = new Poi();
                poi.setHwPoiTypes(new String[] {"CAFE"});
                site.setPoi(poi);
            }
            sites.add(site);
        }
        SearchRecord record = new SearchRecord();
        // Taken before the call, this gives a lower bound that searchTime must reach.
        long before = System.currentTimeMillis();

        SearchRecordUtil.fillSearchRecord(record, "coffee", sites);

        assertEquals("device-uuid-1", record.getSubId());
        assertEquals("31.25,121.5", record.getUserLocation());
        // The session id has to match the one MapBIReport currently holds.
        assertEquals(MapBIReport.getInstance().getSessionId(), record.getSessionId());
        assertEquals("coffee", record.getInputContent());
        assertTrue(record.getSearchTime() >= before);
        JsonArray results = JsonParser.parseString(record.getSearchResult()).getAsJsonArray();
        assertEquals(page, results.size());
        JsonObject first = results.get(0).getAsJsonObject();
        assertEquals("site-0", first.get("siteId").getAsString());
        assertEquals("CAFE", first.getAsJsonArray("hwPoiTypes").get(0).getAsString());
        JsonObject last = results.get(page - 1).getAsJsonObject();
        assertEquals("site-" + (page - 1), last.get("siteId").getAsString());
        // The last kept site has index page − 1, so its distance is 100 × (page − 1); a page size
        // of 10 would give 900.0.
        assertEquals(100.0 * (page - 1), last.get("distance").getAsDouble(), 1e-9);
        assertTrue(!last.has("hwPoiTypes"));
    }

    @Test
    public void withoutResultsTheRestIsStillFilled() {
        SearchRecord record = new SearchRecord();

        // A null result list must not stop the query text and subId from being filled.
        SearchRecordUtil.fillSearchRecord(record, "nothing found", null);
        // A null record with an empty list must return without throwing; nothing else is checked
        // for this call.
        SearchRecordUtil.fillSearchRecord(null, "ignored", new ArrayList<>());

        assertEquals("nothing found", record.getInputContent());
        assertEquals("device-uuid-1", record.getSubId());
        // No results means no JSON is written, not even an empty array.
        assertNull(record.getSearchResult());
    }
}
