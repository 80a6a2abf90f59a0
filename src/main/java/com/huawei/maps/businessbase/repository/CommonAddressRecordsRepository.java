/*
 * Keeps saved common addresses in a local database table, with every read and write going through
 * one DAO. The list and count reads run on the caller's thread, as do deleteRecords and
 * saveRecord. The other writes are wrapped in AsyncTask subclasses and queued on a single-thread
 * executor, so they run one at a time in the order they were submitted. Rows are scoped by a
 * hashed account uid, and an empty hash selects the signed-out local queries. Deletes pass the
 * current time to the DAO's mark-deleted calls and can renumber orderNo afterwards, while
 * realDeleteRecords removes rows through separate DAO calls.
 */
package com.huawei.maps.businessbase.repository;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 普通直接访问sqlite数据库的，封装到这里
 * 比如有些Livedata直接带出来的：不用做异步线程；
 * 或者不带livedata的，可以做异步多线程通讯；
 */
public class CommonAddressRecordsRepository {
    private static final String TAG = "CommonAddressRecordsRepository";

    /**
     * Created lazily by getInstance. The constructor is public, so other instances, each with its
     * own executor, can also be built.
     */
    public static CommonAddressRecordsRepository instance;
    public CommonAddressRecordsDao dao;
    /**
     * Single-thread executor shared by all async writes of this instance. It stays null if
     * creation threw, and each async method then returns without doing anything.
     */
    public ExecutorService executor;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CommonAddressRecordsRepository getInstance() {
        if (instance == null) {
            instance = new CommonAddressRecordsRepository();
        }
        return instance;
    }

    public CommonAddressRecordsRepository() {
        // The DAO is fetched once here and handed to every task created below.
        dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        // A RuntimeException from creating the executor is logged and swallowed, so construction
        // still succeeds with executor left null.
        try {
            executor = Executors.newSingleThreadExecutor();
        } catch (RuntimeException re) {
            LogM.logError(TAG, "Executors.newSingleThreadExecutor() RuntimeException");
        }
    }

    public void deleteRecords(List<CommonAddressRecords> records) {
        // Runs on the calling thread with one DAO call per record, keyed by the record's app-cloud
        // id under the current hashed uid. An empty list does nothing.
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        for (CommonAddressRecords record : records) {
            dao.deleteByCloudId(uid, record.getAppCloudId());
        }
    }

    /**
     * Matches the record by siteId or by latitude and longitude rather than by id. See
     * DeleteOneCollectRecordAsyncTask.
     */
    public void deleteCollectRecord(CommonAddressRecords address) {
        if (executor != null) {
            new DeleteOneCollectRecordAsyncTask(dao).executeOnExecutor(executor, address);
        }
    }

    /**
     * Same as deleteRecordWithOrder with needToReOrder true, so the remaining non-type-0 records
     * are renumbered after the delete.
     */
    public void deleteRecord(CommonAddressRecords address) {
        if (executor != null) {
            new DeleteOneRecordAsyncTask(dao, true).executeOnExecutor(executor, address);
        }
    }

    public void deleteRecordWithOrder(CommonAddressRecords address, boolean needToReOrder) {
        if (executor != null) {
            new DeleteOneRecordAsyncTask(dao, needToReOrder).executeOnExecutor(executor, address);
        }
    }

    /**
     * An empty hashed uid means no signed-in account, so the count comes from the local query
     * instead of the per-user one.
     */
    public int countRecords() {
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (TextUtils.isEmpty(uid)) {
            return dao.countLocalAddressType1();
        }
        return dao.countCompanyAddresses(uid);
    }

    public void insertRecord(CommonAddressRecords address) {
        // Passing null LiveData means nothing is posted after the insert.
        insertRecord(address, null);
    }

    /**
     * Fills in missing fields on the caller's thread before queuing the insert, so the record
     * already carries createTime, uid and local id when the task runs.
     */
    public void insertRecord(CommonAddressRecords address, MutableLiveData<CommonAddressRecords> data) {
        // A createTime of 0 is treated as unset.
        if (address.getCreateTime() == 0) {
            address.setCreateTime(System.currentTimeMillis());
        }

        // Signed-in records without a uid take the hashed account uid. Signed-out records keep a
        // null uid, which makes the insert task use the local list query.
        if (AccountFactory.getAccountApi().isLoggedIn() && address.getUid() == null) {
            address.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        }

        // For type 0 the previous record is deleted first, without reordering. That delete task is
        // queued on the same single-thread executor ahead of the insert task, so it finishes
        // before the insert starts. Type 0 records get no new local id here.
        if (address.getAddressType() == 0) {
            // 插入home时，先删除之前的home地址（不重新排序）
            deleteRecordWithOrder(address, false);
        } else if (address.getAppCloudLocalId() == null) {
            // Other types get a fresh local id only when none is set, so an existing id is kept
            // and the insert task can remove the old row with that id.
            address.setAppCloudLocalId(AppCloudUtil.newCommonAddressName());
        }
        if (executor != null) {
            // The LiveData is only posted to. The task holds it weakly.
            new InsertAsyncTask(dao, data).executeOnExecutor(executor, address);
        }
    }

    /**
     * 在当前线程直接保存到数据库
     */
    public void saveRecord(CommonAddressRecords address) {
        // Unlike insertRecord, every step here runs on the calling thread, and every type gets a
        // local id when it has none.
        if (address.getCreateTime() == 0) {
            address.setCreateTime(System.currentTimeMillis());
        }

        if (AccountFactory.getAccountApi().isLoggedIn() && address.getUid() == null) {
            address.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        }

        if (address.getAppCloudLocalId() == null) {
            address.setAppCloudLocalId(AppCloudUtil.newCommonAddressName());
        }
        // This uid can still be null when signed out. It is passed to the delete query as is.
        String uid = address.getUid();

        // Only type 1 gets an snTime and orderNo and uses the uid to choose the signed-in or local
        // list. The list is read only for its size.
        if (1 == address.getAddressType()) {
            List<CommonAddressRecords> recordsList = null;
            if (TextUtils.isEmpty(uid)) {
                recordsList = dao.listLocalCompanyAddressesByTime();
            } else {
                recordsList = dao.listCommonAddresses(uid);
            }

            // A new record goes after the existing ones. For example, 3 listed records give
            // orderNo 3. A record that already has snTime keeps its orderNo.
            if (address.getSnTime() == 0) {
                address.setSnTime(System.currentTimeMillis());
                address.setOrderNo(recordsList == null ? 0 : recordsList.size());
            }

            // 先删除相同appCloudLocalId的旧记录
            if (!TextUtils.isEmpty(address.getAppCloudLocalId())) {
                LogM.logWarning(TAG, "delete records : " + address.getAppCloudLocalId());
                // Removing any row with the same local id before inserting means saving one record
                // twice leaves one row rather than two.
                dao.deleteByCloudLocalId(uid, address.getAppCloudLocalId());
            }

            // orderNo is logged after it may have been assigned above, so a re-saved record shows
            // its kept value.
            LogM.logWarning(TAG, "insert data n,orderNo :" + address.getOrderNo());
            dao.insert(address);
        } else {
            LogM.logWarning(TAG, "insert data hw");
            // Other types skip ordering but still delete by local id before inserting. The local
            // id was filled in above when it was missing.
            dao.deleteByCloudLocalId(uid, address.getAppCloudLocalId());
            dao.insert(address);
        }
    }

    /**
     * The task processes only the first list in the varargs array.
     */
    public void realDeleteRecords(List<CommonAddressRecords>... records) {
        if (executor != null) {
            if (records != null) {
                new RealDeleteRecordAsyncTask(dao).executeOnExecutor(executor, records);
            }
        }
    }

    /**
     * Writes the record exactly as given. No field is filled in first.
     */
    public void updateRecord(CommonAddressRecords address) {
        if (executor != null) {
            new UpdateAsyncTask(dao).executeOnExecutor(executor, address);
        }
    }

    /**
     * The task picks the numeric id or the local id as the key and sends uid, orderNo and
     * createTime.
     */
    public void updateOrderNo(CommonAddressRecords address) {
        if (executor != null) {
            new UpdateOrderNoAsyncTask(dao).executeOnExecutor(executor, address);
        }
    }

    /**
     * Synchronous read that returns the DAO's list as is. No account lookup happens here, so the
     * caller supplies the uid.
     */
    public List<CommonAddressRecords> getRecordsByUid(String uid) {
        return dao.listCommonAddresses(uid);
    }

    public List<CommonAddressRecords> getAllRecords() {
        // Same local list query that saveRecord and the tasks use to size and renumber type 1
        // records.
        return dao.listLocalCompanyAddressesByTime();
    }

    public List<CommonAddressRecords> getRecordsByAccount(String accountId) {
        return dao.listActiveByUser(accountId);
    }

    public List<CommonAddressRecords> getRecordsByKey(String uid) {
        return dao.listUserAddressesDesc(uid);
    }

    public List<CommonAddressRecords> getPendingRecords() {
        return dao.listAllLocalAddresses();
    }

    public List<CommonAddressRecords> getOrderedRecords() {
        return dao.listAllLocalAddressesInTransaction();
    }

    public List<CommonAddressRecords> getRecordsByLocalId(String uid) {
        return dao.listHomeAddressesAsc(uid);
    }

    public List<CommonAddressRecords> getRecordsAll() {
        return dao.listLocalHomeAddressesAsc();
    }

    /**
     * Returns the DAO's LiveData directly, with no task or executor involved.
     */
    public LiveData<CommonAddressRecords> observeRecords(boolean isLogin) {
        return dao.getHomeAddressLive(isLogin);
    }

    public LiveData<CommonAddressRecords> observeRecordsByUid(boolean isLogin, String uid) {
        return dao.getHomeAddressLiveByUser(isLogin, uid);
    }

    /**
     * Matches by siteId when poiType equals "click" and by latitude and longitude otherwise,
     * passing the hashed uid and the current time. For type 0 it passes 0 and the record's
     * isHomeAddress flag. For any other type it passes 1 and false, so every non-zero type is sent
     * as 1.
     */
    public static class DeleteOneCollectRecordAsyncTask extends AsyncTask<CommonAddressRecords, Void, Void> {
        public CommonAddressRecordsDao dao;

        public DeleteOneCollectRecordAsyncTask(CommonAddressRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(CommonAddressRecords... records) {
            // A null or empty argument array makes the task a no-op. Only the first record is
            // used.
            if (records == null || records.length <= 0) {
                return null;
            }
            CommonAddressRecords addressRecords = records[0];
            long currentTime = System.currentTimeMillis();
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            if ("click".equals(addressRecords.getPoiType())) {
                if (addressRecords.getAddressType() == 0) {
                    dao.markDeletedBySiteId(uid, addressRecords.getSiteId(), 0, addressRecords.getIsHomeAddress(), currentTime);
                } else {
                    dao.markDeletedBySiteId(uid, addressRecords.getSiteId(), 1, false, currentTime);
                }
            } else {
                if (addressRecords.getAddressType() == 0) {
                    dao.markDeletedByLocation(
                            uid, addressRecords.getLat(), addressRecords.getLng(), 0, addressRecords.getIsHomeAddress(), currentTime);
                } else {
                    dao.markDeletedByLocation(
                            uid, addressRecords.getLat(), addressRecords.getLng(), 1, false, currentTime);
                }
            }
            return null;
        }
    }

    public static class DeleteOneByIdRecordAsyncTask extends AsyncTask<CommonAddressRecords, Void, Void> {
        public CommonAddressRecordsDao dao;

        @Override
        public Void doInBackground(CommonAddressRecords... records) {
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            dao.markDeletedById(records[0].getId(), System.currentTimeMillis());
            // 删除的时候应该顺便做删除该条记录的同时做下排序
            List<CommonAddressRecords> recordsList = dao.listCommonAddresses(uid);
            for (int i = 0; i < recordsList.size(); i++) {
                final CommonAddressRecords address = recordsList.get(i);
                if (address != null) {
                    address.setOrderNo(recordsList.size() - 1 - i);
                    // 顺序调整后，标记一下dirty值
                    address.setDirty(1);
                    dao.updateRecords(address);
                }
            }
            return null;
        }
    }

    /**
     * Marks one record deleted under the current account, or in the local rows when the hashed uid
     * is empty, then optionally renumbers orderNo of the records the list query returns.
     */
    public static class DeleteOneRecordAsyncTask extends AsyncTask<CommonAddressRecords, Void, Void> {
        public CommonAddressRecordsDao dao;
        public boolean needToReOrder = false;

        public DeleteOneRecordAsyncTask(CommonAddressRecordsDao dao, boolean needToReOrder) {
            this.dao = dao;
            this.needToReOrder = needToReOrder;
        }

        @Override
        public Void doInBackground(CommonAddressRecords... records) {
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            List<CommonAddressRecords> recordsList = null;
            long nowTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(uid)) {
                // Type 0 rows are matched by the isHomeAddress flag and type. Other types are
                // matched by id and type.
                if (records[0].getAddressType() == 0) {
                    dao.markLocalHomeDeleted(records[0].getIsHomeAddress(), nowTime, records[0].getAddressType());
                } else {
                    dao.markDeletedLocalById(records[0].getId(), nowTime, records[0].getAddressType());
                }
                // The list is reloaded after the delete call, so renumbering works on what the DAO
                // returns at that point.
                recordsList = dao.listLocalCompanyAddressesByTime();
            } else {
                if (records[0].getAddressType() == 0) {
                    dao.markHomeDeletedByUser(records[0].getIsHomeAddress(), uid, nowTime, records[0].getAddressType());
                } else {
                    dao.markDeletedByIdAndUser(records[0].getId(), uid, nowTime, records[0].getAddressType());
                }
                recordsList = dao.listCommonAddresses(uid);
            }
            // 删除的时候应该顺便做删除该条记录的同时做下排序
            if (needToReOrder && records[0].getAddressType() != 0) {
                for (int i = 0; i < recordsList.size(); i++) {
                    final CommonAddressRecords address = recordsList.get(i);
                    if (address != null) {
                        address.setOrderNo(recordsList.size() - 1 - i);
                        // 顺序调整后，标记一下dirty值
                        address.setDirty(1);
                        dao.updateRecords(address);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Removes rows for the records in the first list. Each record is keyed by local id when that
     * is set and by numeric id otherwise, and null entries are skipped.
     */
    public static class RealDeleteRecordAsyncTask extends AsyncTask<List<CommonAddressRecords>, Void, Void> {
        public CommonAddressRecordsDao dao;

        public RealDeleteRecordAsyncTask(CommonAddressRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(List<CommonAddressRecords>... lists) {
            // A null or empty varargs array ends the task early with a debug log.
            if (ValidateUtil.isEmptyArray(lists)) {
                LogM.logDebug(TAG, "RealDeleteAsyncTask commonAddressRecords is null , no need del");
                return null;
            }
            List<CommonAddressRecords> records = lists[0];
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            for (final CommonAddressRecords address : records) {
                if (address != null) {
                    if (!TextUtils.isEmpty(address.getAppCloudLocalId())) {
                        dao.deleteCloudDeletedByLocalId(uid, address.getAppCloudLocalId());
                    } else {
                        dao.deleteCloudDeletedById(uid, address.getId());
                    }
                }
            }
            return null;
        }
    }

    /**
     * Writes the first record back through the DAO. records[0] is read without a length check, so
     * a record must be passed.
     */
    public static class UpdateAsyncTask extends AsyncTask<CommonAddressRecords, Void, Void> {
        public CommonAddressRecordsDao dao;

        public UpdateAsyncTask(CommonAddressRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(CommonAddressRecords... records) {
            dao.updateRecords(records[0]);
            return null;
        }
    }

    /**
     * Writes orderNo and createTime for every passed record, together with the record's own uid.
     * The key is the numeric id when the local id is empty and the local id otherwise.
     */
    public static class UpdateOrderNoAsyncTask extends AsyncTask<CommonAddressRecords, Void, Void> {

        public CommonAddressRecordsDao dao;

        public UpdateOrderNoAsyncTask(CommonAddressRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(CommonAddressRecords... addressRecords) {
            for (CommonAddressRecords addressRecord : addressRecords) {
                if (TextUtils.isEmpty(addressRecord.getAppCloudLocalId())) {
                    dao.markDirtyById(addressRecord.getId(), addressRecord.getUid(), addressRecord.getOrderNo(),
                            addressRecord.getCreateTime());
                } else {
                    dao.markDirtyByCloudLocalId(addressRecord.getAppCloudLocalId(), addressRecord.getUid(),
                            addressRecord.getOrderNo(),
                            addressRecord.getCreateTime());
                }
            }
            return null;
        }
    }


    public static class InsertAsyncTask extends AsyncTask<CommonAddressRecords, Void, Void> {
        /**
         * Held weakly so a queued insert does not keep the caller's LiveData reachable. If it has
         * been collected, the insert still runs and nothing is posted.
         */
        public WeakReference<MutableLiveData<CommonAddressRecords>> liveDataRef;
        public CommonAddressRecordsDao dao;

        public InsertAsyncTask(CommonAddressRecordsDao dao, MutableLiveData<CommonAddressRecords> liveData) {
            this.dao = dao;
            this.liveDataRef = new WeakReference<>(liveData);
        }

        @Override
        public Void doInBackground(CommonAddressRecords... commonAddresses) {
            final CommonAddressRecords addressItem = commonAddresses[0];
            MutableLiveData<CommonAddressRecords> liveData = null;
            if (liveDataRef != null && liveDataRef.get() != null) {
                liveData = liveDataRef.get();
            }
            // Type 1 follows the same steps as saveRecord: orderNo comes from the current list
            // size, snTime is set only once, and any row with the same local id is removed before
            // the insert.
            if (1 == addressItem.getAddressType()) {
                String uid = addressItem.getUid();
                List<CommonAddressRecords> recordsList = null;
                if (TextUtils.isEmpty(uid)) {
                    recordsList = dao.listLocalCompanyAddressesByTime();
                } else {
                    recordsList = dao.listCommonAddresses(uid);
                }

                if (addressItem.getSnTime() == 0) {
                    addressItem.setOrderNo(recordsList == null ? 0 : recordsList.size());
                    addressItem.setSnTime(System.currentTimeMillis());
                }

                // 先删除相同appCloudLocalId的旧记录
                if (!TextUtils.isEmpty(addressItem.getAppCloudLocalId())) {
                    LogM.logWarning(TAG, "delete records : " + addressItem.getAppCloudLocalId());
                    dao.deleteByCloudLocalId(uid, addressItem.getAppCloudLocalId());
                }
                LogM.logWarning(TAG, "insert data n");
                dao.insert(addressItem);
                if (liveData != null) {
                    LogM.logWarning(TAG, "insert data n postValue");
                    // postValue is used because this runs on the executor thread. Observers
                    // receive the record with any orderNo and snTime assigned above.
                    liveData.postValue(addressItem);
                }
            } else {
                LogM.logWarning(TAG, "insert data hw");
                // No delete happens here. For type 0, insertRecord queued the delete of the
                // earlier record just before this task.
                dao.insert(addressItem);
                if (liveData != null) {
                    LogM.logWarning(TAG, "insert data hw postValue");
                    liveData.postValue(addressItem);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

        }
    }
}
