/*
 * Base of a chain of sorters. sort applies this adapter's doSort, then passes that result and the
 * same hotelSorts to the next adapter, recursing until an adapter has no successor, and returns
 * the last result.
 */
package com.huawei.maps.businessbase.recommondation.adapter;

import com.huawei.maps.businessbase.database.recommendation.hotel.HotelSort;

import java.util.List;

/**
 * used recommondation api sort data
 */
public abstract class BaseSortAdapter<T>{
    public BaseSortAdapter<T> next;

    public List<T> sort(List<T> objects, List<HotelSort> hotelSorts) {
        List<T> list = doSort(objects, hotelSorts);
        if(next != null){
            return next.sort(list, hotelSorts);
        }
        return list;
    }

    /**
     * set next sort adapter
     * @param sortAdapter adapter
     */
    public void setNext(BaseSortAdapter<T> sortAdapter){
        this.next = sortAdapter;
    }

    public  abstract List<T> doSort(List<T> objects, List<HotelSort> hotelSorts);
}
