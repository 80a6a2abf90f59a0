/*
 * Declares Room queries over the OfflineMapsRecord table, whose rows are found either by requestId
 * or by a location key of countryId, regionId, cityId and, in some queries, political. Removal
 * usually takes two steps. Update queries set deleted to 1 and most reads then skip those rows
 * through deleted = 0. purgeDeletedRecords and deleteDeletedGlobal then remove only rows already
 * flagged, so a mark call must come before a purge for the same rows.
 */
package com.huawei.maps.businessbase.database.offline;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;

import java.util.List;

/**
 * Offline Maps Dao.
 *
 */
@Dao
public interface OfflineMapsDao {
    /**
     * Keeps rows with a nonzero requestId, not flagged deleted and with status 1, 2, 3 or 4; a row
     * with any other status is left out.
     */
    @Query("select * from OfflineMapsRecord where requestId != 0 and deleted = 0 and( status = 1 or status =2 or "
            + "status =3 or status = 4) ")
    List<OfflineMapsRecord> getActiveRecords();

    @Insert
    void insertRecord(OfflineMapsRecord offlineMapsRecord);

    /**
     * Rewrites both url columns on every row that matches the four-part key, including flagged
     * rows, because deleted is not filtered here.
     */
    @Query("update OfflineMapsRecord set url =:arg4, backupUrl=:arg5 where countryId=:arg0 and"
            + " regionId = :arg1 and cityId = :arg2 and political =:arg3 ")
    void updateUrls(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    @Query("select * from OfflineMapsRecord where requestId =:arg0 and deleted = 0")
    List<OfflineMapsRecord> getRecordsByRequestId(long arg0);

    /**
     * Not limited to deleted = 0, so flagged rows that share the requestId change too.
     */
    @Query("update OfflineMapsRecord set status = :arg1 where requestId =:arg0 ")
    void updateStatusByRequestId(long arg0, int arg1);

    /**
     * The parameters come in the opposite order to updateStatusByRequestId: progress first,
     * requestId second.
     */
    @Query("update OfflineMapsRecord set progress = :arg0 where requestId =:arg1 ")
    void updateProgressByRequestId(int arg0, long arg1);

    /**
     * Matches only three key columns, so rows for every political value under that city are
     * flagged.
     */
    @Query("update OfflineMapsRecord set deleted = 1 where countryId =:arg0 and regionId =:arg1 and cityId=:arg2")
    void markDeletedByCityKey(String arg0, String arg1, String arg2);

    @Query("select * from OfflineMapsRecord where deleted = 0")
    List<OfflineMapsRecord> getNotDeletedRecords();

    @Query("select * from OfflineMapsRecord where countryId = :arg0 and regionId =:arg1 and cityId = :arg2 and "
            + "political =:arg3 and deleted = 0")
    List<OfflineMapsRecord> getRecordsByLocation(String arg0, String arg1, String arg2, String arg3);

    /**
     * Removes only rows already flagged; unflagged rows with the same key stay.
     */
    @Query("delete from OfflineMapsRecord where countryId =:arg0 and regionId =:arg1 and cityId=:arg2 and "
            + "political =:arg3 and deleted = 1")
    void purgeDeletedRecords(String arg0, String arg1, String arg2, String arg3);

    @Query("update OfflineMapsRecord set deleted = 1 where countryId = :arg0 and regionId =:arg1 and cityId = :arg2 ")
    void markDeletedByCity(String arg0, String arg1, String arg2);

    /**
     * Deletes straight away, whatever the deleted flag holds.
     */
    @Query("delete from OfflineMapsRecord where requestId = :arg0 ")
    void deleteByRequestId(long arg0);

    @Query("delete from OfflineMapsRecord")
    void deleteAllRecords();

    /**
     * Rows whose countryId is the literal 'global' have their own read, mark and purge queries.
     */
    @Query("select * from OfflineMapsRecord where countryId = 'global' and deleted = 0")
    List<OfflineMapsRecord> getGlobalRecords();

    @Query("update OfflineMapsRecord set deleted = 1 where countryId = 'global' ")
    void markGlobalDeleted();

    @Query("delete from OfflineMapsRecord where countryId = 'global' and deleted = 1  ")
    void deleteDeletedGlobal();
}
