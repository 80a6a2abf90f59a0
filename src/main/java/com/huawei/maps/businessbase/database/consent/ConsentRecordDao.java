/*
 * Declares the Room access contract for consent records and the per-user process pass record:
 * inserting each kind, looking them up by user id, and changing the upload type of one consent
 * row.
 */
package com.huawei.maps.businessbase.database.consent;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ConsentRecordDao {


    @Insert
    void insertConsentRecord(ConsentRecords consentRecords);

    /**
     * Returns at most the five newest records for the given uid and consent type, newest
     * clientSignTime first.
     */
    @Query("select * from ConsentRecords where uid = (:arg0) and consentType = (:arg1) order by clientSignTime desc limit 5")
    List<ConsentRecords> queryConsentRecords(String uid, int consentType);


    /**
     * With REPLACE, inserting a pass record whose key is already stored overwrites the old row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPassRecord(ProcessPassRecord processPassRecord);

    @Query("select * from ProcessPassRecord where uid = (:arg0) limit 1")
    List<ProcessPassRecord> queryPassRecords(String uid);


    @Query("update ConsentRecords set uploadType = (:arg0) where id = (:arg1) ")
    void updateUploadType(int id, int uploadType);
}
