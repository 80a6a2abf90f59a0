package com.huawei.maps.businessbase.database.recommendation.hotel;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Returns one row per siteId for a subId, with the fewest records first.
 */
@Dao
public interface HotelTrackRecordDao {

    /**
     * find hotel Sort by subId
     * @param subId subId
     * @return list
     */
    @Query("select siteId, count(*) as count from HotelTrackRecord "
        + "where subId = (:subId) group by siteId order by count")
    List<HotelSort> findHotelSortsBySubId(String subId);
}
