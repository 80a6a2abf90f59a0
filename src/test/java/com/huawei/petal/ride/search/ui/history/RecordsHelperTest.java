/*
 * Tests RecordsHelper.filterRecords against a real records repository. setUp wires the helper to
 * an inflated records layout and then gives it a fresh view model. Each test sets the route scene
 * or the POI shielding singleton before filtering. The scene and shielding values are process-wide
 * singletons, so tearDown empties the stored history and resets them to defaults for the next
 * test.
 */
package com.huawei.petal.ride.search.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.records.RecordsDatabaseHelper;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.repository.RecordsRepository;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.businessbase.viewmodel.RecordsViewModel;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.RecordsLayoutBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Which history records the list shows: road-report searches offer streets only; with POI
 * shielding on, shielded places are left out and deleted from the history; otherwise the records
 * come as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsHelperTest {
    /**
     * A repository renewed in setUp; the shielding test inserts through it and reads back through
     * its executor and DAO.
     */
    private RecordsRepository repository;

    private RecordsHelper helper;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        // The database helper is cleared before a new repository instance is taken, so no
        // repository from an earlier test is used.
        RecordsDatabaseHelper.getInstance().clear();
        repository = RecordsRepository.renewInstance();
        RecordsLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(app,
            androidx.appcompat.R.style.Theme_AppCompat_Light)), R.layout.records_layout, null, false);
        // no page here: the view model comes after build, so nothing observes it
        helper = new RecordsHelper.Builder().setBinding(binding).build();
        helper.setViewModel(new RecordsViewModel(app));
    }

    @After
    public void tearDown() throws Exception {
        // the history is stored beyond this test: leave it empty
        repository.deleteAll();
        // deleteAll is queued on the repository's executor. Waiting up to ten seconds for an empty
        // task queued after it blocks until the delete is done, provided tasks run in submission
        // order.
        repository.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        // The scene and the shielding fields go back to an empty scene and null values, which
        // every other test sees.
        RouteDataManager.getInstance().setCurrentScene("");
        POIShieldedListUtil.getInstance().shieldedType = null;
        POIShieldedListUtil.getInstance().siteIds = null;
    }

    @Test
    public void roadReportSearchesKeepOnlyStreetRecords() {
        Records street = record("street", "STREET");
        Records cafe = record("cafe", "RESTAURANT");
        Records plain = record("plain");
        // In the speed-limit scene only the record whose POI types include STREET survives. The
        // cafe (RESTAURANT) and the record with no Poi at all are dropped.
        RouteDataManager.getInstance().setCurrentScene("SEARCH_SPEED_LIMIT");

        assertEquals(Arrays.asList(street), helper.filterRecords(Arrays.asList(cafe, street, plain)));

        // The second road-report scene filters the same way, whatever the input order.
        RouteDataManager.getInstance().setCurrentScene("SEARCH_ROAD_DOES_NOT_EXISTS");
        assertEquals(Arrays.asList(street), helper.filterRecords(Arrays.asList(street, cafe)));
    }

    @Test
    public void shieldedPlacesAreLeftOutAndDeletedFromTheHistory() throws Exception {
        Records kept = record("kept");
        Records shielded = record("shielded");
        repository.insertRecord(kept);
        repository.insertRecord(shielded);
        // With type "1" each record's siteId is checked against siteIds, and a match is both
        // hidden and deleted.
        POIShieldedListUtil.getInstance().shieldedType = "1";
        POIShieldedListUtil.getInstance().siteIds = new HashSet<>(Arrays.asList("shielded"));

        // The null entry is dropped along with the shielded record, so of three inputs only kept
        // remains.
        List<Records> shown = helper.filterRecords(Arrays.asList(shielded, null, kept));

        assertEquals(Arrays.asList(kept), shown);
        List<String> left = new ArrayList<>();
        // The DAO is read on the repository's executor, so the read queues behind the delete the
        // helper issued. Up to ten stored records are listed.
        repository.executor.submit(() -> {
            for (Records r : repository.dao.findLocalRecordsLimit(10)) {
                left.add(r.getSiteId());
            }
        }).get(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("kept"), left);
    }

    @Test
    public void withoutShieldingRecordsComeAsTheyAre() {
        // Type "0" leaves shielding off even though siteIds names a record. The very same list
        // instance therefore comes back, nulls included.
        POIShieldedListUtil.getInstance().shieldedType = "0";
        POIShieldedListUtil.getInstance().siteIds = new HashSet<>(Arrays.asList("shielded"));
        List<Records> records = Arrays.asList(record("shielded"), null, record("kept"));

        assertSame(records, helper.filterRecords(records));
        // Null and empty input both give an empty list, not null.
        assertTrue(helper.filterRecords(null).isEmpty());
        assertTrue(helper.filterRecords(new ArrayList<>()).isEmpty());
    }

    /**
     * Builds a detail-search record at a fixed coordinate whose site id doubles as its name. A Poi
     * is attached only when POI types are given, so record("plain") has none.
     */
    private static Records record(String siteId, String... poiTypes) {
        Records records = new Records();
        records.setSiteId(siteId);
        records.setSiteName(siteId);
        records.setLat(31.2);
        records.setLng(121.5);
        records.setDetailSearch(true);
        if (poiTypes.length > 0) {
            Poi poi = new Poi();
            poi.setHwPoiTypes(poiTypes);
            records.setPoi(poi);
        }
        return records;
    }
}
