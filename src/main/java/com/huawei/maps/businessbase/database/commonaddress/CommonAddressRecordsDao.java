package com.huawei.maps.businessbase.database.commonaddress;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;

import java.util.List;

/**
 * Common address records dao for DB
 */
@Dao
public interface CommonAddressRecordsDao {

    /**
     * Insert common address into DB
     *
     * @param record CommonAddressRecords object
     */
    @Insert
    void insert(CommonAddressRecords record);

    /**
     * Update common address into DB
     *
     * @param records Array of CommonAddressRecords object
     */
    @Update
    void updateRecords(CommonAddressRecords... records);

    /**
     * get list of common address from DB
     *
     * @param uid User Id
     * @return List of CommonAddressRecords object
     */
    @Query("select * from common_address_table where uid = :uid and addressType = 1 and appCloudDeleted = 0 order by createTime desc")
    List<CommonAddressRecords> listCommonAddresses(String uid);

    /**
     * Count number of company addresses for a user.
     *
     * @param uid user id
     * @return count of company address
     */
    @Query("select count(*) from common_address_table where appCloudDeleted = 0 and addressType = 1 and uid = :uid")
    int countCompanyAddresses(String uid);

    /**
     * Get list of addresses of a user, newest first
     *
     * @param uid User Id
     * @return List of CommonAddressRecords object
     */
    @Query("select * from common_address_table where uid = :uid and appCloudDeleted = 0 order by createTime desc")
    List<CommonAddressRecords> listUserAddressesDesc(String uid);

    /**
     * Get home address live
     *
     * @param homeAddress homeAddress of boolean type
     * @return CommonAddressRecords object
     */
    @Query("select * from common_address_table where isHomeAddress=:homeAddress and uid is null and appCloudDeleted = 0 and addressType = 0 limit 1")
    LiveData<CommonAddressRecords> getHomeAddressLive(Boolean homeAddress);

    /**
     * Get home address from local DB by Use ID
     *
     * @param homeAddress homeAddress of boolean type
     * @param uid         User Id
     * @return CommonAddressRecords object
     */
    @Query("select * from common_address_table where isHomeAddress=:homeAddress and uid = :uid and addressType = 0 limit 1")
    CommonAddressRecords getHomeAddressOfUser(Boolean homeAddress, String uid);

    /**
     * Get home address from local DB
     *
     * @param homeAddress Home address of Boolean type
     * @return CommonAddressRecords object
     */
    @Query("select * from common_address_table where isHomeAddress=:homeAddress and uid is null and appCloudDeleted = 0 and addressType = 0 limit 1")
    CommonAddressRecords getLocalHomeAddress(Boolean homeAddress);

    // ---------- Local DB helpers (user == null) ----------
    @Query("select count(*) from common_address_table where appCloudDeleted = 0 and addressType = 1 and uid is null")
    int countLocalAddressType1();

    /**
     * Get list of local company addresses, newest first
     *
     * @return List of CommonAddressRecords object
     */
    @Query("select * from common_address_table where uid is null and addressType = 1 and appCloudDeleted = 0 order by createTime desc")
    List<CommonAddressRecords> listLocalCompanyAddresses();

    /**
     * Same rows and order as the transactional variant below. Rows with a null uid are the local
     * records, and soft-deleted rows are excluded.
     */
    @Query("select * from common_address_table where uid is null and appCloudDeleted = 0 order by createTime desc")
    List<CommonAddressRecords> listAllLocalAddresses();

    /**
     * Get all local addresses, newest first, within a transaction
     *
     * @return List of CommonAddressRecords object
     */
    @Query("select * from common_address_table where uid is null and appCloudDeleted = 0 order by createTime desc")
    @Transaction
    List<CommonAddressRecords> listAllLocalAddressesInTransaction();

    /**
     * Same SQL as listLocalCompanyAddresses, newest createTime first. The first element is the
     * most recently written active local addressType 1 row.
     */
    @Query("select * from common_address_table where uid is null and addressType = 1 and appCloudDeleted = 0 order by createTime desc")
    List<CommonAddressRecords> listLocalCompanyAddressesByTime();

    /**
     * Oldest first, the reverse of the other lists. The first element is the earliest active local
     * addressType 0 row.
     */
    @Query("select * from common_address_table where uid is null and appCloudDeleted = 0 and addressType = 0 order by createTime asc")
    List<CommonAddressRecords> listLocalHomeAddressesAsc();

    /**
     * This is a soft delete: the row stays until purged but drops out of every appCloudDeleted = 0
     * read. Requiring a null uid keeps a signed-in user's row with the same id untouched.
     * createTime is overwritten with the given time.
     */
    @Query("update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =:createTime where id =:id and uid is null and addressType =:addressType")
    void markDeletedLocalById(int id, long createTime, int addressType);

    /**
     * Marks every matching local row, not just one, because no id narrows the match.
     */
    @Query("update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =:createTime where isHomeAddress =:isHomeAddress and uid is null and addressType =:addressType")
    void markLocalHomeDeleted(Boolean isHomeAddress, long createTime, int addressType);

    /**
     * Update home address guid
     *
     * @param guid        Unique Id
     * @param homeAddress homeAddress of boolean type
     * @param uid         User Id
     */
    @Query("update common_address_table set guid =:guid where isHomeAddress=:homeAddress and addressType =0 and uid = :uid")
    void updateHomeGuid(String guid, Boolean homeAddress, String uid);

    /**
     * uid = :uid never matches a null uid in SQL, so local rows are not updated here even when
     * localId matches.
     */
    @Query("update common_address_table set guid = :guid where uid = :uid and localId = :localId")
    void updateGuidByLocalId(String guid, String uid, String localId);

    /**
     * Update after cloud sync
     *
     * @param uid          user id
     * @param createTime   create time
     * @param id           id
     * @param appCloudLocalId app cloud local id
     * @param appCloudId   app cloud id
     */
    @Query("update common_address_table set appCloudDitry = 0, createTime = :createTime, appCloudLocalId =:appCloudLocalId, appCloudId = :appCloudId where appCloudDitry = 1 and uid = :uid and id = :id")
    void updateAfterCloudSync(String uid, long createTime, int id, String appCloudLocalId, String appCloudId);

    /**
     * mark deleted by id
     *
     * @param id   id
     * @param time create time
     */
    @Query("update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =:time where id =:id ")
    void markDeletedById(int id, long time);

    /**
     * mark deleted by id and user
     *
     * @param id         id
     * @param uid        user id
     * @param createTime create time
     * @param addressType address type
     */
    @Query("update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =:createTime where id =:id and uid = :uid and addressType =:addressType ")
    void markDeletedByIdAndUser(int id, String uid, long createTime, int addressType);

    /**
     * mark deleted by location
     *
     * @param uid       user id
     * @param lat       latitude
     * @param lng       longitude
     * @param addressType address type
     * @param isHomeAddress is home address
     * @param createTime create time
     */
    @Query("update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =:createTime where uid = :uid and lat = :lat and lng = :lng and addressType = :addressType and isHomeAddress =:isHomeAddress and appCloudDeleted = 0")
    void markDeletedByLocation(String uid, double lat, double lng, int addressType, Boolean isHomeAddress, long createTime);

    /**
     * mark home deleted by user
     *
     * @param isHomeAddress home or not
     * @param uid           user id
     * @param createTime    create time
     * @param addressType   address type
     */
    @Query("update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =:createTime where isHomeAddress =:isHomeAddress and uid = :uid and addressType =:addressType ")
    void markHomeDeletedByUser(Boolean isHomeAddress, String uid, long createTime, int addressType);

    /**
     * mark dirty by id
     *
     * @param id    id
     * @param uid   user id
     * @param order order no
     * @param time  creat time
     */
    @Query("update common_address_table set appCloudDitry = 1, dirty = 1,orderNo = :order, createTime =:time where id =:id and uid =:uid")
    void markDirtyById(int id, String uid, int order, long time);

    /**
     * mark dirty by cloud local id
     *
     * @param id      app cloud local id
     * @param uid     user id
     * @param order   order no
     * @param time    creat time
     */
    @Query("update common_address_table set appCloudDitry = 1, dirty = 1,orderNo = :order, createTime =:time where appCloudLocalId =:id and uid =:uid")
    void markDirtyByCloudLocalId(String id, String uid, int order, long time);

    /**
     * get by local id
     *
     * @param localId local id
     * @param uid user id
     * @return	common address record object
     */
    @Query("select * from common_address_table where localId =:localId and uid = :uid")
    CommonAddressRecords getByLocalId(String localId, String uid);

    /**
     * get active record by local id
     *
     * @param localId local id
     * @param uid user id
     * @return	active common address record object
     */
    @Query("select * from common_address_table where localId =:localId and uid = :uid and appCloudDeleted = 0")
    CommonAddressRecords getActiveByLocalId(String localId, String uid);

    /**
     * Get list of home addresses from db
     *
     * @param uid uer id
     * @return list of home addresses
     */
    @Query("select * from common_address_table where uid = :uid and appCloudDeleted = 0 and addressType = 0 order by createTime asc")
    List<CommonAddressRecords> listHomeAddressesAsc(String uid);

    /**
     * Get home address of user
     *
     * @param isHomeAddress home or not
     * @param uid uer id
     * @return CommonAddressRecords object
     */
    @Query("select * from common_address_table where isHomeAddress=:isHomeAddress and uid = :uid and appCloudDeleted = 0 and addressType = 0 limit 1")
    CommonAddressRecords findHomeAddressOfUser(Boolean isHomeAddress, String uid);

    /**
     * Get home address live by user
     *
     * @param isHomeAddress home or not
     * @param uid uer id
     * @return CommonAddressRecords object
     */
    @Query("select * from common_address_table where isHomeAddress=:isHomeAddress and uid = :uid and appCloudDeleted = 0 and addressType = 0 limit 1")
    LiveData<CommonAddressRecords> getHomeAddressLiveByUser(Boolean isHomeAddress, String uid);

    /**
     * mark deleted by site id
     *
     * @param uid           user id
     * @param siteId        site id
     * @param addressType   address type
     * @param isHomeAddress home or not
     * @param createTime    create time
     */
    @Query("update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =:createTime where uid = :uid and siteId =:siteId and addressType = :addressType and isHomeAddress =:isHomeAddress and appCloudDeleted = 0")
    void markDeletedBySiteId(String uid, String siteId, int addressType, Boolean isHomeAddress, long createTime);

    /**
     * list cloud ids
     *
     * @param uid user id
     * @return list of cloud ids
     */
    @Query("select appCloudId from common_address_table where uid = :uid and appCloudId is not null ")
    List<String> listCloudIds(String uid);

    /**
     * delete by cloud id
     *
     * @param uid     user id
     * @param cloudId app cloud id
     */
    @Query("delete from common_address_table where uid =:uid and appCloudId =:cloudId ")
    void deleteByCloudId(String uid, String cloudId);

    /**
     * delete by cloud local id
     *
     * @param uid             user id
     * @param appCloudLocalId app cloud local id
     */
    @Query("delete from common_address_table where uid =:uid and appCloudLocalId =:appCloudLocalId ")
    void deleteByCloudLocalId(String uid, String appCloudLocalId);

    /**
     * Selects by the dirty flag, while listPendingCloudChanges below selects by appCloudDitry. The
     * two flags are cleared by different methods.
     */
    @Query("select * from common_address_table where uid = :uid and (appCloudDeleted = 1 or dirty = 1)")
    List<CommonAddressRecords> listPendingSync(String uid);

    /**
     * appCloudDitry is cleared only by updateAfterCloudSync. Soft-deleted rows are included
     * whatever their flags.
     */
    @Query("select * from common_address_table where uid = :uid and (appCloudDeleted = 1 or appCloudDitry = 1)")
    List<CommonAddressRecords> listPendingCloudChanges(String uid);

    /**
     * Same SQL as listCommonAddresses. A null uid returns an empty list because = never matches
     * NULL.
     */
    @Query("select * from common_address_table where uid = :uid and addressType = 1 and appCloudDeleted = 0 order by createTime desc")
    List<CommonAddressRecords> listCompanyAddresses(String uid);

    /**
     * Leaves appCloudDitry untouched, so rows still appear in listPendingCloudChanges until they
     * are synced.
     */
    @Query("update common_address_table set dirty = 0 where dirty = 1 and uid = :uid")
    void clearDirtyFlags(String uid);

    /**
     * Not restricted by uid, so it clears guid on every row, local and per-user alike. Here "not
     * null" is SQLite's postfix form of IS NOT NULL.
     */
    @Query("update common_address_table set guid = null where guid not null")
    void clearGuids();

    /**
     * Same SQL as listUserAddressesDesc and listUserAddresses.
     */
    @Query("select * from common_address_table where uid = :uid and appCloudDeleted = 0 order by createTime desc")
    List<CommonAddressRecords> listActiveByUser(String uid);
    /**
     * Identical to listActiveByUser.
     */
    @Query("select * from common_address_table where uid = :uid and appCloudDeleted = 0 order by createTime desc")
    List<CommonAddressRecords> listUserAddresses(String uid);
    /**
     * Includes soft-deleted rows, unlike the other per-user lists. There is no order clause, so
     * row order is unspecified.
     */
    @Query("select * from common_address_table where uid = :uid")
    List<CommonAddressRecords> listAllByUser(String uid);
    /**
     * Hard-deletes the row only if it is already soft-deleted; an active row with this id is kept.
     * Same SQL as deleteCloudDeletedById.
     */
    @Query("delete from common_address_table where appCloudDeleted = 1 and uid = :uid and id = :id")
    void deleteCloudDeletedByIdAndUser(String uid, int id);
    /**
     * Same SQL as deleteCloudDeletedByIdAndUser.
     */
    @Query("delete from common_address_table where appCloudDeleted = 1 and uid = :uid and id = :id")
    void deleteCloudDeletedById(String uid, int id);
    /**
     * Purges every soft-deleted row of the user in one statement. Rows with a null uid are never
     * matched.
     */
    @Query("delete from common_address_table where appCloudDeleted = 1 and uid = :uid")
    void deleteCloudDeletedByUser(String uid);
    /**
     * The localId argument is compared with appCloudLocalId, not with the localId column.
     */
    @Query("delete from common_address_table where appCloudDeleted = 1 and uid = :uid and appCloudLocalId = :localId")
    void deleteCloudDeletedByLocalId(String uid, String localId);
    /**
     * Has no uid filter, so it removes matching rows of every user and local rows too, whether
     * soft-deleted or not.
     */
    @Query("delete from common_address_table where localId = :localId")
    void deleteByLocalId(String localId);
    /**
     * Removes every row that has a guid, whatever its user or delete state. clearGuids keeps the
     * rows and only nulls the column.
     */
    @Query("delete from common_address_table where guid not null ")
    void deleteWithGuid();
}
