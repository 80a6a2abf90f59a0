package com.huawei.petal.ride.search.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.route.RouteCommuteAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The in-route search's commute row: home and company placeholders first, whatever the stored
 * addresses; the stored common addresses follow only while the common-address switch is on (off
 * unless the remote config turns it on).
 */
@RunWith(RobolectricTestRunner.class)
public class CommuteRowTest {
    @Test
    public void rowStartsWithHomeAndCompanyAndForgetsEarlierPicks() {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        SearchInRouteImpl page = new SearchInRouteImpl();
        page.commuteRecords = new ArrayList<>();
        page.commuteAdapter = new RouteCommuteAdapter(page.commuteRecords);
        page.homeRecordSelected = true;
        page.companyRecordSelected = true;
        CommonAddressRecords gym = new CommonAddressRecords();
        gym.setSiteName("Gym");
        List<CommonAddressRecords> stored = new ArrayList<>(Arrays.asList(null, gym, null, null));

        page.refreshCommuteList(stored);

        assertEquals(2, page.commuteRecords.size());
        CommonAddressRecords home = page.commuteRecords.get(0);
        CommonAddressRecords company = page.commuteRecords.get(1);
        assertTrue(home.getIsHomeAddress());
        assertEquals(app.getString(R.string.home_address), home.getSiteName());
        assertFalse(company.getIsHomeAddress());
        assertEquals(app.getString(R.string.company_address), company.getSiteName());
        assertEquals(0, home.getAddressType());
        assertEquals(2, page.commuteAdapter.getItemCount());
        // the next home or company tap goes through the stored-record branch again
        assertFalse(page.homeRecordSelected);
        assertFalse(page.companyRecordSelected);
        // only the first two empty entries are taken out of the caller's list
        assertEquals(Arrays.asList(gym, null), stored);
    }
}
