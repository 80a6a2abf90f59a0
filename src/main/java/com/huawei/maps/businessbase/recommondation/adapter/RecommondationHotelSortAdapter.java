package com.huawei.maps.businessbase.recommondation.adapter;

import com.huawei.maps.businessbase.database.recommendation.hotel.HotelSort;
import com.huawei.maps.businessbase.model.Site;

import java.util.List;

/**
 * recommondation sort adapter
 */
public class RecommondationHotelSortAdapter extends BaseSortAdapter<Site> {
    /**
     * Pass-through step that returns the very same list, so the final order comes from later
     * adapters.
     */
    @Override
    public List<Site> doSort(List<Site> sites, List<HotelSort> hotelSorts) {
        // do not change sort by recommendation
        return sites;
    }
}
