/*
 * Binds RouteCommuteAdapter rows through real view holders and data-binding layouts, after
 * initialising the ride module. The test reads each tab's text to check the fallback from site
 * name to address to coordinates. It also clicks a tab to check that the listener receives that
 * row's record and position, and that a null list gives zero rows.
 */
package com.huawei.petal.ride.search.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.commonui.databind.DataBoundViewHolder;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.databinding.LayoutAddresssettingTabItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The commute tabs of the in-route search: each common address shows its name, else its address, else
 * its coordinates, and a tapped tab hands its record and position to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteCommuteAdapterTest {
    /**
     * Builds a home common address with address type 0 and the given name, address and
     * coordinates; a null or empty name or address drives the text fallback.
     */
    private static CommonAddressRecords record(String name, String address, double lat, double lng) {
        CommonAddressRecords record = new CommonAddressRecords();
        record.setSiteName(name);
        record.setSiteAddress(address);
        record.setLat(lat);
        record.setLng(lng);
        record.setAddressType(0);
        record.setIsHomeAddress(true);
        return record;
    }

    /**
     * Each call creates a fresh holder under a throwaway FrameLayout with view type 0, binds the
     * given position and returns its generated binding.
     */
    private static LayoutAddresssettingTabItemBinding bind(RouteCommuteAdapter adapter, int position) {
        Context context = ApplicationProvider.getApplicationContext();
        DataBoundViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return (LayoutAddresssettingTabItemBinding) holder.binding;
    }

    @Test
    public void aTabShowsNameElseAddressElseCoordinatesAndHandsOnItsRecord() {
        // as AppApplication does for the ride module
        new PetalRideDelegate().initialize(ApplicationProvider.getApplicationContext());
        // Three cases: a name; an empty name with an address; neither, which leaves only lat 31.2
        // and lng 121.5.
        List<CommonAddressRecords> records = Arrays.asList(record("Home", "1 Main St", 1, 2),
            record("", "2 Side St", 3, 4), record(null, null, 31.2, 121.5));
        RouteCommuteAdapter adapter = new RouteCommuteAdapter(records);
        List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((item, position) -> {
            clicked.add(item);
            clicked.add(position);
        });

        assertEquals(3, adapter.getItemCount());
        assertEquals("Home", bind(adapter, 0).itemText.getText().toString());
        assertEquals("2 Side St", bind(adapter, 1).itemText.getText().toString());
        LayoutAddresssettingTabItemBinding third = bind(adapter, 2);
        // Coordinates are shown as lat and lng joined by a comma with no space.
        assertEquals("31.2,121.5", third.itemText.getText().toString());

        // The click on the bound root reaches the listener with this row's record and its position
        // 2.
        third.getRoot().performClick();
        assertSame(records.get(2), clicked.get(0));
        assertEquals(2, clicked.get(1));
        // A null list is accepted and yields no rows instead of failing.
        assertEquals("no list, no tab", 0, new RouteCommuteAdapter(null).getItemCount());
    }
}
