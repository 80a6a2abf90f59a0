/*
 * Reorders hotel sites by the counts in hotelSorts, matched by site id, and uses the incoming
 * order as the tie-breaker.
 */
package com.huawei.maps.businessbase.recommondation.adapter;

import com.huawei.maps.businessbase.database.recommendation.hotel.HotelSort;
import com.huawei.maps.businessbase.model.Site;

import java.util.ArrayList;
import java.util.List;

public class HumanHotelSortAdapter extends BaseSortAdapter<Site> {

    @Override
    public List<Site> doSort(List<Site> sites, List<HotelSort> hotelSorts) {
        // Only the list is copied; both weight setters change the caller's Site objects as well.
        List<Site> hotels = new ArrayList<>(sites);
        // init origin order
        for (int i = 0; i < hotels.size(); i++) {
            hotels.get(i).setServerOrderWeight(i);
        }


        List<String> siteIds = new ArrayList<>();
        hotels.forEach(site -> addSiteId(siteIds, site));

        // update each site's weight in local
        for (HotelSort hotelSort : hotelSorts) {
            // siteIds runs parallel to hotels, so the index found is the site's position. indexOf
            // takes the first match, and ids not in the list are skipped.
            int index = siteIds.indexOf(hotelSort.getSiteId());
            if (index >= 0) {
                hotels.get(index).setLocalOrderWeight(hotelSort.getCount());
            }
        }

        // sort per local and service's weight
        hotels.sort((site, next) -> compareSites(site, next));

        return hotels;
    }

    public static void addSiteId(List<String> site, Site hotel) {
        site.add(hotel.getSiteId());
    }

    /**
     * Example: local weights 5 and 3 give a negative result, so the 5 sorts first. Equal local
     * weights fall back to server weights, so position 0 comes before position 2.
     */
    public static int compareSites(Site lOrder, Site rOrder) {
        if (lOrder.getLocalOrderWeight() == rOrder.getLocalOrderWeight()) {
            return lOrder.getServerOrderWeight() - rOrder.getServerOrderWeight();
        }

        return rOrder.getLocalOrderWeight() - lOrder.getLocalOrderWeight();
    }
}
