/*
 * Keeps the list of recent place records for the current account and routes all database work to
 * background threads. Each operation hashes the account uid. An empty hash selects the local
 * queries, and any other hash selects the uid-scoped ones. recordsLiveData holds the paged list:
 * pageSize rows, growing by 10 per loadMoreRecords. dbRecordsLiveData observes the stored rows
 * directly. saveRecord queues the marking of older matching rows before the insert on the same
 * single-thread executor, so the two run in that order. One shared instance lives in InnerHolder
 * and can be swapped with renewInstance.
 */
package com.huawei.maps.businessbase.repository;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.records.RecordsDao;
import com.huawei.maps.businessbase.database.records.RecordsDatabaseHelper;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.utils.SiteUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records repository
 */
public class RecordsRepository {
    /**
     * Holds the result of the latest paged query. It is filled with postValue from worker threads,
     * so observers get it on the main thread.
     */
    public MutableLiveData<List<Records>> recordsLiveData = new MutableLiveData<>();

    /**
     * Live query over the stored rows. InitAsyncTask and clearRecords replace the field itself, so
     * an observer attached earlier stays on the previous object.
     */
    public LiveData<List<Records>> dbRecordsLiveData;

    public RecordsDao dao;

    /**
     * Single worker thread, so queued tasks run one at a time in submission order. saveRecord
     * relies on this to mark old rows deleted before inserting the new one.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class InnerHolder {
        /**
         * Created the first time InnerHolder is touched, which is the first getInstance call. It
         * is not final, so renewInstance can replace it.
         */
        public static RecordsRepository recordsRepository = new RecordsRepository();
    }

    private static final int INIT_PAGE_SIZE = 10;

    /**
     * Row count requested by the paged queries. It starts at 10 and loadMoreRecords adds 10 each
     * time.
     */
    public int pageSize = INIT_PAGE_SIZE;

    public static RecordsRepository getInstance() {
        return InnerHolder.recordsRepository;
    }

    /**
     * The constructor of the fresh instance reads the hashed uid again, so its queries follow the
     * account now signed in. Later getInstance calls no longer reach the old instance.
     */
    public static RecordsRepository renewInstance() {
        InnerHolder.recordsRepository = null;
        InnerHolder.recordsRepository = new RecordsRepository();
        return InnerHolder.recordsRepository;
    }

    private RecordsRepository() {
        dao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        // An empty hash means no uid is available, and the local-record query is used.
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (TextUtils.isEmpty(uid)) {
            dbRecordsLiveData = dao.observeLocalRecords();
        } else {
            dbRecordsLiveData = dao.observeByUid(uid);
        }
        // The first page is loaded off the main thread. The constructor itself only sets up the
        // live query.
        new InitAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads pageSize rows for the current account into recordsLiveData, then points
     * dbRecordsLiveData at a new live query for the same account.
     */
    public static class InitAsyncTask extends AsyncTask<Void, Void, Void> {
        public WeakReference<RecordsRepository> repositoryRef;

        public InitAsyncTask(RecordsRepository repository) {
            // Held weakly so a pending task does not keep a replaced repository alive. If the
            // repository is gone, doInBackground returns at once.
            repositoryRef = new WeakReference<>(repository);
        }

        @Override
        public Void doInBackground(Void... voids) {
            RecordsRepository repository = repositoryRef.get();
            if (repository == null) {
                return null;
            }
            RecordsDao dao = repository.dao;
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            if (TextUtils.isEmpty(uid)) {
                List<Records> records = dao.findLocalRecordsLimit(repository.pageSize);
                // postValue is required here because this code runs on a worker thread, not the
                // main thread.
                repository.recordsLiveData.postValue(records);
                repository.dbRecordsLiveData = dao.observeLocalRecords();
            } else {
                List<Records> records = dao.findRecentByUid(repository.pageSize, uid);
                repository.recordsLiveData.postValue(records);
                repository.dbRecordsLiveData = dao.observeByUid(uid);
            }
            return null;
        }
    }

    public LiveData<List<Records>> getDbRecordsLiveData() {
        return dbRecordsLiveData;
    }

    public LiveData<List<Records>> observeRecords() {
        return recordsLiveData;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Runs on the shared single-thread executor, so the reload waits behind pending writes and
     * reads their results.
     */
    public void setPageSizeAndReload(int pageSize) {
        this.pageSize = pageSize;
        new InitAsyncTask(this).executeOnExecutor(executor);
    }

    /**
     * Goes back to the first 10 rows, dropping any growth from loadMoreRecords.
     */
    public void reloadFirstPage() {
        setPageSizeAndReload(INIT_PAGE_SIZE);
    }

    public void loadMoreRecords() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final int size;
                // The increment and the read share one lock, so two quick calls request different
                // sizes, for example 20 and then 30, instead of both asking for 20.
                synchronized (RecordsRepository.this) {
                    pageSize += INIT_PAGE_SIZE;
                    size = pageSize;
                }
                String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
                if (TextUtils.isEmpty(uid)) {
                    List<Records> records = dao.findLocalRecordsLimit(size);
                    recordsLiveData.postValue(records);
                } else {
                    List<Records> records = dao.findRecentByUid(size, uid);
                    recordsLiveData.postValue(records);
                }
            }
        });
    }

    /**
     * Queries again with the current pageSize and leaves it unchanged.
     */
    public void refreshRecords() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
                if (TextUtils.isEmpty(uid)) {
                    List<Records> records = dao.findLocalRecordsLimit(pageSize);
                    recordsLiveData.postValue(records);
                } else {
                    List<Records> records = dao.findRecentByUid(pageSize, uid);
                    recordsLiveData.postValue(records);
                }
            }
        });
    }


    /**
     * 保持记录,先删除重复记录和旧记录
     */
    public void saveRecord(Records records) {
        // Queued first on the single executor. The previous copies are marked deleted, and their
        // route-page count is carried over, before the insert below runs.
        deleteRecord(records);
        // A create time of 0 counts as unset and is replaced with the current time.
        if (records.getCreateTime() == 0) {
            records.setCreateTime(System.currentTimeMillis());
        }

        // Only a signed-in save gets the hashed uid, and a uid already set is kept.
        if (AccountFactory.getAccountApi().isLoggedIn() && records.getUid() == null) {
            records.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        }

        // 如果是标记位置，siteId置空
        if (TextUtils.equals("[Marked Location]", records.getSiteName())) {
            records.setSiteId(null);
        }

        new InsertAsyncTask(dao).executeOnExecutor(executor, records);
    }

    /**
     * 直接插入一条记录
     */
    public void insertRecord(Records records) {
        // Same defaults as saveRecord, but nothing is marked deleted first, so several rows for
        // the same place can exist side by side.
        if (records.getCreateTime() == 0) {
            records.setCreateTime(System.currentTimeMillis());
        }

        if (AccountFactory.getAccountApi().isLoggedIn() && records.getUid() == null) {
            records.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        }

        new InsertAsyncTask(dao).executeOnExecutor(executor, records);
    }

    public void deleteRecord(Records records) {
        // The true flag makes the task trim old rows after marking the matches.
        new DeleteRecordAsyncTask(dao, true).executeOnExecutor(executor, records);
    }

    /**
     * 不刷新的delete
     */
    public void softDeleteRecord(Records records) {
        // The false flag marks the matching rows deleted but skips the trimming step.
        new DeleteRecordAsyncTask(dao, false).executeOnExecutor(executor, records);
    }

    /**
     * Marks every row of the hashed uid as deleted at the current time, or every local row when
     * the uid hash is empty.
     */
    public void deleteAll() {
        new DeleteAsyncTask(dao).executeOnExecutor(executor);
    }

    /**
     * 根据id删除记录
     */
    public void deleteById(Records records) {
        new DeleteByIdAsyncTask(dao).executeOnExecutor(executor, records);
    }

    public void deleteByCloudIds(List<Records> records) {
        // The whole list is passed as the single task argument.
        new DeleteByCloudIdAsyncTask(dao).executeOnExecutor(executor, records);
    }

    public void insertAndPhysicalDelete(Records records) {
        // Unlike saveRecord, matching and inserting happen inside one task. The matches go through
        // the DAO delete calls rather than the mark-deleted ones.
        new InsertWithPhysicalDeleteRecordAsyncTask(dao).executeOnExecutor(executor, records);
    }

    public static class DeleteByIdAsyncTask extends AsyncTask<Records, Void, Void> {
        public RecordsDao dao;

        public DeleteByIdAsyncTask(RecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Records... recordsList) {
            // Only the first argument is used.
            if (recordsList == null || recordsList[0] == null) {
                LogM.logDebug("DeleteByIdAsyncTask", "DeleteByIdAsyncTask params is null , no need del");
                return null;
            }

            // 如果没有id，等同于常规删除
            if (recordsList[0].getId() == 0) {
                // Falls back to matching by site id, coordinates or name through deleteRecord.
                // That call queues a further task on the shared instance's executor.
                getInstance().deleteRecord(recordsList[0]);
                return null;
            }
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            long deleteTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(uid)) {
                // With an empty uid hash, the local row with this id is marked. Otherwise the row
                // with this id under the hashed uid is marked.
                dao.markLocalDeletedById(recordsList[0].getId(), deleteTime);
            } else {
                dao.markDeletedById(uid, recordsList[0].getId(), deleteTime);
            }
            return null;
        }
    }

    public static class DeleteByCloudIdAsyncTask extends AsyncTask<List<Records>, Void, Void> {
        public RecordsDao dao;

        public DeleteByCloudIdAsyncTask(RecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(List<Records>... lists) {
            if (lists == null) {
                LogM.logDebug("RecordsDeleteTask", "DeleteByCloudIdAsyncTask params is null , no need del");
                return null;
            }

            List<Records> records = lists[0];
            if (ValidateUtil.isEmptyCollection(records)) {
                LogM.logDebug("RecordsDeleteTask", "DeleteByCloudIdAsyncTask list is null , no need del");
                return null;
            }

            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            // Makes one DAO call per record, matching its app cloud id under the hashed uid.
            for (Records record : records) {
                dao.deleteByAppCloudId(uid, record.getAppCloudId());
            }

            LogM.logDebug("RecordsDeleteTask", "DeleteByCloudIdAsyncTask end ,delete size : " + records.size());
            return null;
        }
    }

    /**
     * InsertWithPhysicalDeleteRecordAsyncTask
     */
    public static class InsertWithPhysicalDeleteRecordAsyncTask extends AsyncTask<Records, Void, Void> {
        public RecordsDao dao;

        public InsertWithPhysicalDeleteRecordAsyncTask(RecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Records... recordsList) {
            if (recordsList == null || recordsList[0] == null) {
                LogM.logDebug("InsertWithPhysicalDeleteRecordAsyncTask", "InsertWithPhysicalDeleteRecordAsyncTask " + "params is null , no need del");
                return null;
            }
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            Records record = recordsList[0];
            // Detail-search records are matched by site id, or by coordinates if the site id is
            // null, and always by name as well. Other records are matched by name, except marked
            // locations with no site id, which are matched by coordinates.
            if (record.isDetailSearch()) {
                if (record.getSiteId() == null) {
                    dao.deleteByLatLngAndUid(record.getLat(), record.getLng(), uid, true);
                } else {
                    dao.deleteBySiteIdAndUid(recordsList[0].getSiteId(), uid);
                }
                dao.deleteBySiteNameAndUid(recordsList[0].getSiteName(), uid);
            } else {
                if (recordsList[0].getSiteId() == null && StringUtil.isMarkedLocation(recordsList[0].getSiteName())) {
                    dao.deleteByLatLngAndUid(recordsList[0].getLat(), recordsList[0].getLng(), uid, false);
                } else {
                    dao.deleteBySiteNameAndUid(recordsList[0].getSiteName(), uid);
                }
            }

            // Fills the same defaults as insertRecord, here on the worker thread.
            if (record.getCreateTime() == 0) {
                record.setCreateTime(System.currentTimeMillis());
            }

            if (AccountFactory.getAccountApi().isLoggedIn() && record.getUid() == null) {
                record.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
            }

            // Unlike InsertAsyncTask, the id and the coordinates are stored exactly as given.
            dao.insert(record);
            return null;
        }
    }

    /**
     * DeleteRecordAsyncTask
     */
    public static class DeleteRecordAsyncTask extends AsyncTask<Records, Void, Void> {
        public RecordsDao dao;

        /**
         * True for deleteRecord and false for softDeleteRecord. It decides whether old rows are
         * trimmed after marking.
         */
        public boolean refreshAfterDelete;

        public DeleteRecordAsyncTask(RecordsDao dao, boolean autoRefresh) {
            this.dao = dao;
            this.refreshAfterDelete = autoRefresh;
        }

        @Override
        public Void doInBackground(Records... recordsList) {
            if (recordsList == null || recordsList[0] == null) {
                LogM.logDebug("DeleteRecordAsyncTask", "DeleteRecordAsyncTask params is null , no need del");
                return null;
            }

            long updateTime = System.currentTimeMillis();

            // Detail searches are matched by coordinates or site id. Other records are matched by
            // coordinates for a marked location with no site id, and by name otherwise.
            if (recordsList[0].isDetailSearch()) {
                // A marked location with no site id is marked by coordinates. The task then
                // returns, so the trim below is skipped.
                if (recordsList[0].getSiteId() == null && StringUtil.isMarkedLocation(recordsList[0].getSiteName())) {
                    dao.markDeletedByLatLng(recordsList[0].getLat(), recordsList[0].getLng(), true, updateTime);
                    return null;
                }
                if (recordsList[0].getSiteId() == null) {
                    dao.markDeletedByLatLng(recordsList[0].getLat(), recordsList[0].getLng(), true, updateTime);
                } else {
                    // 更新一次搜索记录时，该地点的路线页曝光值自增1
                    if (recordsList[0].getNeedRefreshCount()) {
                        // The stored count is read before that row is marked deleted, and it is
                        // written onto the same object that saveRecord inserts next. A stored
                        // count of 3 becomes 4, and with no stored row the count is 1.
                        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
                        Records tempRecord;
                        if (TextUtils.isEmpty(uid)) {
                            tempRecord = dao.findLocalBySiteId(recordsList[0].getSiteId());
                        } else {
                            tempRecord = dao.findBySiteIdAndUid(recordsList[0].getSiteId(), uid);
                        }
                        if (tempRecord != null) {
                            recordsList[0].setRoutePageExposeCount(tempRecord.getRoutePageExposeCount() + 1);
                        } else {
                            recordsList[0].setRoutePageExposeCount(1);
                        }
                    }

                    dao.markDeletedBySiteId(recordsList[0].getSiteId(), updateTime);
                }
            } else {
                if (recordsList[0].getSiteId() == null && StringUtil.isMarkedLocation(recordsList[0].getSiteName())) {
                    // As in the detail branch, this return also skips the trim.
                    dao.markDeletedByLatLng(recordsList[0].getLat(), recordsList[0].getLng(), false, updateTime);
                    return null;
                } else {
                    dao.markDeletedBySiteName(recordsList[0].getSiteName(), updateTime);
                }
            }

            // Reached only by the non-marked-location paths, and only when the task was created
            // with true.
            if (refreshAfterDelete) {
                String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
                if (TextUtils.isEmpty(uid)) {
                    dao.trimLocalRecords();
                } else {
                    dao.deleteOldByUid(uid, 99);
                }
            }
            return null;
        }
    }

    /**
     * DeleteAsyncTask
     */
    public static class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {
        public RecordsDao dao;

        public DeleteAsyncTask(RecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            long deleteTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(uid)) {
                dao.markLocalDeleted(deleteTime);
            } else {
                dao.markDeletedByUid(uid, deleteTime);
            }
            return null;
        }
    }

    /**
     * InsertAsyncTask
     */
    public static class InsertAsyncTask extends AsyncTask<Records, Void, Void> {
        public RecordsDao dao;

        public InsertAsyncTask(RecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Records... recordsList) {
            if (recordsList == null || recordsList[0] == null) {
                LogM.logDebug("InsertAsyncTask", "InsertAsyncTask params is null , no need del");
                return null;
            }
            // Clears any id the record carried before the insert.
            recordsList[0].setId(0);

            // NaN coordinates are stored as 0; for example, NaN,NaN is saved as 0,0.
            if (Double.isNaN(recordsList[0].getLat())) {
                recordsList[0].setLat(0);
            }
            if (Double.isNaN(recordsList[0].getLng())) {
                recordsList[0].setLng(0);
            }

            dao.insert(recordsList[0]);
            return null;
        }
    }

    /**
     * UpdateAsyncTask
     */
    public static class UpdateAsyncTask extends AsyncTask<Records, Void, Void> {
        public RecordsDao dao;

        public UpdateAsyncTask(RecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Records... searchHistories) {
            dao.updateRecords(searchHistories[0]);
            return null;
        }
    }

    public void updateRecord(Records records) {
        UpdateAsyncTask updateAsyncTask = new UpdateAsyncTask(dao);
        // Runs on the shared AsyncTask pool, not the single executor, so it has no fixed order
        // relative to queued inserts and deletes.
        updateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, records);
    }

    public void clearRecords() {
        // setValue must be called on the main thread, so clearRecords must be called from the main
        // thread.
        recordsLiveData.setValue(new ArrayList<>());
        // Replaces the live query with an empty holder. Observers of the previous object are not
        // moved over.
        dbRecordsLiveData = new MutableLiveData<>();
    }
}
