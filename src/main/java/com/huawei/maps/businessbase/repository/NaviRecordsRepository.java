/*
 * Keeps one process-wide store of navigation records on top of a DAO. It reads the signed-in
 * user's rows when the hashed account id is non-empty and the local rows when it is empty. Reads
 * run on a thread pool and publish through recordsData with postValue, and liveRecords is pointed
 * at the matching DAO live query. Writes go through small AsyncTask subclasses, and those started
 * with execute() share AsyncTask's serial executor, so they run one after another in call order.
 * Before a record is stored it is normalized, and older rows for the same route are either marked
 * deleted with a timestamp or removed outright.
 */
package com.huawei.maps.businessbase.repository;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.routeplan.NaviRecordsDao;
import com.huawei.maps.businessbase.database.routeplan.NaviRecordsDatabaseHelper;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.List;

public class NaviRecordsRepository {
    /**
     * Set in initialize and handed to each write task, which keeps its own reference.
     */
    public NaviRecordsDao dao;

    /**
     * Replaced on each initialize and loadRecords call, so an observer attached to an earlier
     * instance keeps watching that earlier query.
     */
    public LiveData<List<NaviRecords>> liveRecords;

    /**
     * Page size for loadRecordsByLimit. It starts at 5, and NaviRecordsLoadMoreTask adds 5 per
     * run, so after two runs it is 15. loadRecords does not read it.
     */
    public int limit = 5;

    /**
     * Filled with postValue, so background threads can publish to it; observers see only the
     * latest posted list.
     */
    public MutableLiveData<List<NaviRecords>> recordsData = new MutableLiveData<>();

    /**
     * Private, so the single instance comes from the holder class; building it opens the DAO and
     * schedules a first load.
     */
    private NaviRecordsRepository() {
        initialize();
    }

    /**
     * A non-empty hashed account id selects that user's live query, and an empty one selects the
     * local query. The asynchronous load that follows gives recordsData its first value.
     */
    public final void initialize() {
        dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        if (!TextUtils.isEmpty(userId)) {
            liveRecords = dao.getRecordsLiveDataByUid(userId);
        } else {
            liveRecords = dao.getLocalRecordsLiveData();
        }
        scheduleRecordsLoad();
    }

    public void addRecord(NaviRecords record) {
        // In traceless mode nothing is written, not even the soft-delete of older matching rows.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }
        // Both this task and the insert below use execute(), which runs on AsyncTask's serial
        // executor, so older matching rows are marked before the new row goes in and the new row
        // escapes that marking.
        deleteRecord(record);
        // A zero create time is treated as unset; a nonzero caller value is kept.
        if (record.getCreateTime() == 0) {
            record.setCreateTime(System.currentTimeMillis());
        }

        // Ensure the uid of the data is stored correctly
        if (AccountFactory.getAccountApi().isLoggedIn() && record.getUid() == null) {
            // Stores the same hashed form of the account id that the queries filter on, and only
            // when no uid is set.
            record.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        }
        new InsertAsyncTask(dao).execute(record);
    }

    public void updateRecord(NaviRecords record) {
        // Goes to the parallel thread pool rather than the serial executor, so it is not ordered
        // against inserts or deletes started with execute().
        new UpdateAsyncTask(dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, record);
    }

    public void deleteRecord(NaviRecords record) {
        // Runs insertRecordWithDao in the background, which soft-deletes stored rows matching this
        // record's route and then trims; the given record itself is not written.
        new DeleteRecordAsyncTask(dao).execute(record);
    }

    public void insertAndPurgeRecord(NaviRecords record) {
        // The hard delete and the insert run in one background task, so they happen in that order
        // with nothing from this class between them.
        new InsertWithPhysicalDeleteRecordAsyncTask(dao).execute(record);
    }

    public void deleteRecordById(NaviRecords record) {
        // Soft-deletes by the record's id alone, with no route matching and no trim.
        new DeleteRecordByIdAsyncTask(dao).execute(record);
    }

    public void deleteByCloudIds(List<NaviRecords> records) {
        // Each element of the list is deleted by the current hashed uid together with its cloud
        // id.
        new DeleteByCloudIdAsyncTask(dao).execute(records);
    }

    private void loadRecordsInBackground() {
        loadRecords();
    }

    public final void scheduleRecordsLoad() {
        // Keeps the DAO queries off the calling thread; the results arrive later through
        // recordsData.
        ThreadPoolManager.getInstance().execute(() -> loadRecordsInBackground());
    }

    /**
     * Loads navigation records.
     */
    public final void loadRecords() {
        String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Always asks for 5 rows whatever the limit field holds, so after load-more this posts the
        // first page again.
        if (!TextUtils.isEmpty(userId)) {
            List<NaviRecords> records = dao.getRecordsByUidLimit(5, userId);
            localizeSiteNames(records);
            recordsData.postValue(records);
            // The assignment happens on the worker thread and follows whichever account was active
            // when the load ran.
            liveRecords = dao.getRecordsLiveDataByUid(userId);
        } else {
            List<NaviRecords> records = dao.getLocalRecordsLimit(5);
            localizeSiteNames(records);
            recordsData.postValue(records);
            liveRecords = dao.getLocalRecordsLiveData();
        }
    }

    public final void loadRecordsByLimit() {
        String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Same account split as loadRecords, but sized by limit and leaving liveRecords alone;
        // with limit 10 and no user it requests 10 local rows.
        if (TextUtils.isEmpty(userId)) {
            List<NaviRecords> records = dao.getLocalRecordsLimit(limit);
            localizeSiteNames(records);
            recordsData.postValue(records);
        } else {
            List<NaviRecords> records = dao.getRecordsByUidLimit(limit, userId);
            localizeSiteNames(records);
            recordsData.postValue(records);
        }
    }

    /**
     * Mutates the records in place. A from or to site type of 1 has its name replaced by the
     * localized mylocation string, so the stored name is not shown. An empty list does nothing,
     * and a null list would throw in the loop.
     */
    public static void localizeSiteNames(@NonNull List<NaviRecords> records) {
        for (NaviRecords record : records) {
            if (record.getFromSiteType() == 1) {
                record.setFromSiteName(
                    CommonUtil.getContext().getResources().getString(R.string.mylocation));
            }
            if (record.getToSiteType() == 1) {
                record.setToSiteName(
                    CommonUtil.getContext().getResources().getString(R.string.mylocation));
            }
        }
    }

    /**
     * Writes no new row. It soft-deletes stored rows that match the record's route, stamping them
     * with the current time and the record's waypoints. It then trims the current user's rows, or
     * the local rows when the hashed id is empty.
     */
    public static void insertRecordWithDao(@NonNull NaviRecords record,
            @NonNull NaviRecordsDao naviRecordsDao) {
        long deleteTime = System.currentTimeMillis();
        // Null or empty waypoints become an empty JSON array before reaching the DAO, the same
        // rule normalizeRecord applies.
        if (TextUtils.isEmpty(record.getWaypoints())) {
            record.setWaypoints("[]");
        }
        final String mylocation = " ";
        // When the from-site name equals the one-space constant, the constant is passed as the
        // name and the from coordinates are not used; otherwise the real from name is passed.
        if (mylocation.equals(record.getFromSiteName())) {
            // A non-empty site id matches by names and site id; without one, matching falls back
            // to coordinates.
            if (!TextUtils.isEmpty(record.getSiteId())) {
                naviRecordsDao.markDeletedBySiteNameAndSiteId(mylocation, record.getToSiteName(),
                    record.getSiteId(), deleteTime, record.getWaypoints());
            } else {
                naviRecordsDao.markDeletedBySiteNameAndToCoords(mylocation, record.getToLat(),
                    record.getToLng(), deleteTime, record.getWaypoints());
            }
        } else {
            if (!TextUtils.isEmpty(record.getSiteId())) {
                naviRecordsDao.markDeletedBySiteNameAndSiteId(record.getFromSiteName(),
                    record.getToSiteName(), record.getSiteId(), deleteTime, record.getWaypoints());
            } else {
                naviRecordsDao.markDeletedByCoordinates(record.getFromLat(), record.getFromLng(),
                    record.getToLat(), record.getToLng(), deleteTime, record.getWaypoints());
            }
        }

        // Trim old records of the current user, or the local ones when there is no user
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (TextUtils.isEmpty(uid)) {
            naviRecordsDao.trimLocalRecords();
        } else {
            naviRecordsDao.trimRecordsByUid(uid);
        }
    }

    /**
     * Mutates and returns the same instance, so the argument and the result are interchangeable
     * for callers.
     */
    public static NaviRecords normalizeRecord(NaviRecords naviRecords) {
        // Replace NaN coordinates with 0.0 and empty waypoints with an empty JSON array
        if (Double.isNaN(naviRecords.getFromLat())) {
            naviRecords.setFromLat(0.0);
        }
        if (Double.isNaN(naviRecords.getFromLng())) {
            naviRecords.setFromLng(0.0);
        }
        if (Double.isNaN(naviRecords.getToLat())) {
            naviRecords.setToLat(0.0);
        }
        if (Double.isNaN(naviRecords.getToLng())) {
            naviRecords.setToLng(0.0);
        }

        if (TextUtils.isEmpty(naviRecords.getWaypoints())) {
            naviRecords.setWaypoints("[]");
        }

        return naviRecords;
    }

    public static NaviRecordsRepository getInstance() {
        return NaviRecordsRepositoryHolder.getInstance();
    }

    /**
     * The holder's static field is set when the holder class is initialized, which in the shown
     * code first happens through getInstance. JVM class initialization makes that construction
     * happen once, even under concurrent first calls.
     */
    public static class NaviRecordsRepositoryHolder {
        public static NaviRecordsRepository instance = new NaviRecordsRepository();

        public static NaviRecordsRepository getInstance() {
            return instance;
        }
    }

    /**
     * Normalizes and inserts only the first argument; further arguments are ignored, and a call
     * with no arguments would throw on the index.
     */
    public static class InsertAsyncTask extends AsyncTask<NaviRecords, Void, Void> {
        public NaviRecordsDao dao;

        public InsertAsyncTask(NaviRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(NaviRecords... record) {
            NaviRecords normalized = normalizeRecord(record[0]);
            dao.insertRecord(normalized);
            return null;
        }
    }

    public static class UpdateAsyncTask extends AsyncTask<NaviRecords, Void, Void> {
        public NaviRecordsDao dao;

        public UpdateAsyncTask(NaviRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(NaviRecords... records) {
            // Only the first record is passed to the DAO.
            dao.updateRecords(records[0]);
            return null;
        }
    }

    /**
     * No constructor sets dao, so a caller must assign the field before execute, or doInBackground
     * dereferences null.
     */
    public static class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {
        public NaviRecordsDao dao;

        @Override
        public Void doInBackground(Void... voids) {
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

            // Mark all records of the current user, or the local ones, as deleted
            long deleteTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(uid)) {
                dao.markLocalDeleted(deleteTime);
            } else {
                dao.markDeletedByUid(uid, deleteTime);
            }
            return null;
        }
    }

    public static class DeleteRecordAsyncTask extends AsyncTask<NaviRecords, Void, Void> {
        public NaviRecordsDao dao;

        public DeleteRecordAsyncTask(NaviRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(NaviRecords... records) {
            // Guards against a null or empty argument, unlike the insert and update tasks.
            if (records != null && records.length > 0) {
                insertRecordWithDao(records[0], dao);
            }
            return null;
        }
    }

    public static class DeleteRecordByIdAsyncTask extends AsyncTask<NaviRecords, Void, Void> {
        public NaviRecordsDao dao;

        public DeleteRecordByIdAsyncTask(NaviRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(NaviRecords... records) {
            if (records != null && records.length > 0) {
                NaviRecords record = records[0];
                long deleteTime = System.currentTimeMillis();

                // Only the id is read; the record's other fields play no part.
                dao.markDeletedById(record.getId(), deleteTime);
            }

            return null;
        }
    }

    public static class DeleteByCloudIdAsyncTask extends AsyncTask<List<NaviRecords>, Void, Void> {
        public NaviRecordsDao dao;

        public DeleteByCloudIdAsyncTask(NaviRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(List<NaviRecords>... records) {
            if (records == null) {
                LogM.logDebug("RecordsDeleteTask",
                    "DeleteByCloudIdAsyncTask params is null , no need del");
                return null;
            }
            // Only the first list of the varargs is processed.
            List<NaviRecords> delData = records[0];
            if (ValidateUtil.isEmptyCollection(delData)) {
                LogM.logDebug("RecordsDeleteTask",
                    "DeleteByCloudIdAsyncTask list is null , no need del");
                return null;
            }
            // The hash is computed once per task, so every row in the batch is deleted under the
            // same uid; an empty hash is passed as is, with no local fallback.
            String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            for (HiCloudBaseRecord record : delData) {
                dao.deleteByUidAndAppCloudId(userId, record.getAppCloudId());
            }
            LogM.logDebug("RecordsDeleteTask",
                "DeleteByCloudIdAsyncTask end ,delete size : " + delData.size());
            return null;
        }
    }

    public static class InsertWithPhysicalDeleteRecordAsyncTask
            extends AsyncTask<NaviRecords, Void, Void> {
        public NaviRecordsDao dao;

        public InsertWithPhysicalDeleteRecordAsyncTask(NaviRecordsDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(NaviRecords... record) {
            if (record == null || record.length == 0) {
                LogM.logError("NaviRecordsRepository",
                    "InsertWithPhysicalDeleteRecordAsyncTask failed .param is null or empty.");
                return null;
            }
            // Uses the same matching rules as insertRecordWithDao but removes rows outright,
            // passes no waypoints and skips the trim.
            NaviRecords current = record[0];
            if (" ".equals(current.getFromSiteName())) {
                if (!TextUtils.isEmpty(record[0].getSiteId())) {
                    dao.deleteBySiteNameAndSiteId(" ", current.getToSiteName(),
                        current.getSiteId());
                } else {
                    dao.deleteBySiteNameAndToCoords(" ", current.getToLat(), current.getToLng());
                }
            } else {
                if (!TextUtils.isEmpty(record[0].getSiteId())) {
                    dao.deleteBySiteNameAndSiteId(record[0].getFromSiteName(),
                        current.getToSiteName(), current.getSiteId());
                } else {
                    dao.deleteByCoordinates(record[0].getFromLat(), current.getFromLng(),
                        current.getToLat(), current.getToLng());
                }
            }

            // Create time and uid are filled here the same way addRecord fills them, because this
            // path does not go through addRecord.
            if (current.getCreateTime() == 0) {
                current.setCreateTime(System.currentTimeMillis());
            }

            if (AccountFactory.getAccountApi().isLoggedIn() && current.getUid() == null) {
                current.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
            }

            NaviRecords normalized = normalizeRecord(current);
            dao.insertRecord(normalized);
            return null;
        }
    }

}
