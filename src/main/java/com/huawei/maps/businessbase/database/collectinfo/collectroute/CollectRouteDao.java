/*
 * Room data access for saved routes, with most queries scoped to one uid. Rows carry two flag
 * pairs: deleted with appCloudDeleted marks a soft delete, and dirty with appCloudDitry marks
 * local edits. Most readers skip rows with appCloudDeleted = 1, while the pending-sync queries
 * return the flagged rows. The id and dirty updates clear flags after a sync. The
 * deleteCloudDeleted queries remove rows for good, but only rows that a mark query has already
 * flagged.
 */
package com.huawei.maps.businessbase.database.collectinfo.collectroute;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * ClassName CollectRoute Dao.
 */
@Dao
public interface CollectRouteDao {
    @Insert
    void insertRoute(CollectRouteInfo routeInfo);

    @Insert
    void insertRoutes(List<CollectRouteInfo> routeList);

    /**
     * Returns the row id that SQLite assigns, so the caller gets the generated routeId without a
     * second query.
     */
    @Insert
    long insertRouteGetId(CollectRouteInfo routeInfo);

    /**
     * Rows are matched on the primary key routeId; an object whose routeId matches no row changes
     * nothing.
     */
    @Update
    void updateRoutes(CollectRouteInfo... routeInfoList);

    /**
     * Soft delete: the row stays but drops out of every appCloudDeleted = 0 read. Matching uses
     * SQL equality, so a null argument, such as a missing endSiteId, matches no row.
     */
    @Query("update CollectRouteInfo set deleted = 1  ,appCloudDeleted = 1, createTime =:createTime "
            + "where uid = :uid and wayPointList = :wayPointList and routeName = :routeName "
            + "and endSiteId =:endSiteId and selectedRouteID =:selectedRouteId")
    void markDeletedByRouteKey(String routeName, long createTime, String uid, String endSiteId,
        int selectedRouteId, String wayPointList);

    /**
     * Same marking as markDeletedByRouteKey, but the road link id text must match exactly instead
     * of endSiteId.
     */
    @Query("update CollectRouteInfo set deleted = 1  ,appCloudDeleted = 1, createTime =:createTime "
            + "where uid = :uid and routeName = :routeName and wayPointList = :wayPointList "
            + "and roadLinkIdStringList =:linkIdStringList and selectedRouteID =:selectedRouteId")
    void markDeletedByRouteContent(String routeName, long createTime, String uid, String linkIdStringList,
        int selectedRouteId, String wayPointList);

    /**
     * Matches on routeId alone, with no uid filter. It raises both dirty flags so the row appears
     * in both pending-sync queries, and returns the number of rows changed, which is 0 when
     * routeId is absent.
     */
    @Query("update CollectRouteInfo set dirty = 1, appCloudDitry = 1, createTime= :createTime, "
            + "startDestName=:startDestName, sortId=:sortId, startSiteId=:startSiteId, endDestName=:endDestName, "
            + "endSiteId=:endSiteId, startLat=:startLat, startLng=:startLng, endLat=:endLat, endLng=:endLng, "
            + " wayPointList=:wayPointList, selectedRouteID=:selectedRouteID, stopInfo=:stopInfo, "
            + "dirty = 1 , appCloudDitry = 1 , sortTime =:sortTime , routeName=:routeName, "
            + "roadLinkIdStringList=:roadLinkIdStringList, trackPointStringList=:trackPointStringList, "
            + "date=:date where routeId = :routeId")
    int updateRouteFields(int routeId, int sortId, long sortTime, String routeName, String startDestName,
        String startSiteId, String endDestName, String endSiteId, String stopInfo, String wayPointList,
        int selectedRouteID, double startLat, double startLng, double endLat, double endLng,
        String roadLinkIdStringList, String trackPointStringList, String date, long createTime);

    @Query("select appCloudId from CollectRouteInfo where uid = :uid and appCloudId is not null")
    List<String> getCloudIds(String uid);

    /**
     * arg1 is stored as appCloudLocalId and arg2 as appCloudId. The appCloudDitry = 1 guard makes
     * a repeat call a no-op once the flag is cleared.
     */
    @Query("update CollectRouteInfo set appCloudDitry = 0, appCloudLocalId =:arg1, appCloudId =:arg2 "
            + "where appCloudDitry = 1 and uid = :uid and routeId =:routeId")
    void markCloudIdAssigned(String uid, int routeId, String arg1, String arg2);

    /**
     * Clears only dirty and leaves appCloudDitry alone, so the row leaves getPendingSync but stays
     * in getPendingCloudSync.
     */
    @Query("update CollectRouteInfo set dirty = 0 ,createTime =:createTime where dirty = 1 and uid = :uid "
            + "and routeId =:routeId")
    void clearDirtyById(String uid, long createTime, int routeId);

    /**
     * arg0 is the uid and arg1 the cloud id; the row is removed whatever its flags.
     */
    @Query("delete from CollectRouteInfo where uid =:arg0 and appCloudId =:arg1")
    void deleteByCloudId(String arg0, String arg1);

    /**
     * Removes only rows that are already marked, so unmarked rows with the same end site survive.
     */
    @Query("delete from CollectRouteInfo where appCloudDeleted = 1 and uid = :uid and endSiteId =:endSiteId "
            + "and selectedRouteID =:selectedRouteId")
    void deleteCloudDeletedByEndSite(String uid, String endSiteId, int selectedRouteId);

    @Query("delete from CollectRouteInfo where appCloudDeleted = 1 and uid = :uid and "
            + "roadLinkIdStringList =:linkIdStringList and selectedRouteID =:selectedRouteId")
    void deleteCloudDeletedByLinks(String uid, String linkIdStringList, int selectedRouteId);

    @Query("delete from CollectRouteInfo where appCloudDeleted = 1 and uid = :uid and routeId = :routeId")
    void deleteCloudDeletedByRouteId(String uid, int routeId);

    @Query("select count(*) from CollectRouteInfo where uid = :uid and appCloudDeleted = 0")
    int countRoutes(String uid);

    @Query("select * from CollectRouteInfo where uid = :uid and appCloudDeleted = 0 order by createTime desc")
    List<CollectRouteInfo> getRoutesByCreateTime(String uid);
    /**
     * Ties on sortId go to the larger sortTime first; getActiveRoutes orders by sortId alone.
     */
    @Query("select * from CollectRouteInfo where uid = :uid and appCloudDeleted = 0 order by sortId desc,sortTime desc")
    List<CollectRouteInfo> getRoutesBySortId(String uid);

    @Query("select * from CollectRouteInfo where uid = :uid and appCloudDeleted = 0 order by createTime desc")
    LiveData<List<CollectRouteInfo>> observeRoutesByCreateTime(String uid);

    @Query("select * from CollectRouteInfo where appCloudDeleted = 0 and uid = :uid order by sortId desc")
    List<CollectRouteInfo> getActiveRoutes(String uid);

    /**
     * Unlike the other list readers, this one includes rows marked deleted.
     */
    @Query("select * from CollectRouteInfo where uid = :uid "
            +  "order by sortId desc,sortTime desc")
    List<CollectRouteInfo> getAllRoutes(String uid);

    @Query("select * from CollectRouteInfo where appCloudDeleted = 0 and uid = :uid "
            +  "order by sortId desc,sortTime desc")
    LiveData<List<CollectRouteInfo>> observeActiveRoutes(String uid);

    /**
     * dirty and appCloudDitry are cleared separately, so the results of these two queries can
     * differ after clearDirtyById.
     */
    @Query("select * from CollectRouteInfo where uid = :uid and (appCloudDeleted = 1 or dirty = 1)")
    List<CollectRouteInfo> getPendingSync(String uid);

    @Query("select * from CollectRouteInfo where uid = :uid and (appCloudDeleted = 1 or appCloudDitry = 1)")
    List<CollectRouteInfo> getPendingCloudSync(String uid);

}
