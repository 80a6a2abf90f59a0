/*
 * Sorts hotel Site lists through a chain of sort adapters held by a singleton. initAdapters must
 * run first: it puts the recommendation adapter at the head and the human adapter after it, so
 * sortHotels sends the list through both in that order. Until then sortHotels logs an error and
 * returns the input list unchanged.
 */
package com.huawei.maps.businessbase.recommondation;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelSort;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.recommondation.adapter.BaseSortAdapter;
import com.huawei.maps.businessbase.recommondation.adapter.HumanHotelSortAdapter;
import com.huawei.maps.businessbase.recommondation.adapter.RecommondationHotelSortAdapter;

import java.util.List;

public class DataSortManager {
    public static final String TAG = DataSortManager.class.getCanonicalName();
    /**
     * Head of the adapter chain; it stays null until initAdapters runs.
     */
    public BaseSortAdapter<Site> adapter;

    /**
     * Builds a new chain on every call and replaces the previous one. It returns this, so it can
     * follow getInstance() in one expression.
     */
    public DataSortManager initAdapters() {
        BaseSortAdapter<Site> humanHotelSortAdapter = new HumanHotelSortAdapter();
        adapter = new RecommondationHotelSortAdapter();
        adapter.setNext(humanHotelSortAdapter);
        return this;
    }

    public List<Site> sortHotels(@NonNull List<Site> hotels, @NonNull List<HotelSort> hotelSorts) {
        if (adapter == null) {
            LogM.logError(TAG, "not set hotel adapter, return origin data.");
            return hotels;
        }
        return adapter.sort(hotels,hotelSorts);
    }

    public static class ManagerHolder {
        public static final DataSortManager INSTANCE = new DataSortManager();

        public static DataSortManager getInstance() {
            return INSTANCE;
        }
    }

    public static DataSortManager getInstance() {
        return DataSortManager.ManagerHolder.getInstance();
    }
    private DataSortManager() {

    }

}
