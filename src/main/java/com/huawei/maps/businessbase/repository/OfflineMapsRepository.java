/*
 * Keeps the offline map, voice and world-map download records in the encrypted map database, and
 * runs each database write or query off the calling thread. Public methods either wrap a private
 * helper in a Runnable for the shared offline executor or start one of the nested AsyncTask
 * subclasses. Those tasks use the DAO they were given and report results through
 * OfflineMapsRecordCallback or OfflineMapsVoiceCallBack, calling it from the background thread.
 * All callers share one instance and its five DAOs through the holder class. Clearing offline data
 * also deletes the downloaded directories and resets state held by the offline data managers.
 */
package com.huawei.maps.businessbase.repository;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.database.offline.OfflineMapsDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsRecordAllDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceRecordAllDao;
import com.huawei.maps.businessbase.database.offline.OfflineWorldMapRecordDao;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordCallback;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceCallBack;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecordAll;
import com.huawei.maps.businessbase.database.offline.bean.OfflineWorldMapRecord;
import com.huawei.maps.businessbase.database.offline.bean.UpdateStatusParam;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.offline.OfflineDataVoiceManager;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;
import com.huawei.maps.businessbase.offline.utils.OfflineDataConvertUtil;
import com.huawei.maps.businessbase.offline.utils.OfflineDataUtil;
import com.huawei.maps.businessbase.offline.utils.OfflineSingleExecutor;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Offline Map Table Database Operation Class
 */
public class OfflineMapsRepository {
    private static final String TAG = "OfflineMapsRepository";

    /**
     * Clears the table of all offline map records
     */
    public Runnable clearAllRunnable = new Runnable() {
        @Override
        public void run() {
            // recordAllDao is read when run() executes, not when this field is initialised. The
            // field initialiser runs before the constructor assigns the DAO, so this Runnable must
            // not run until construction has finished; clearAllRecords, its only caller here,
            // needs a built instance anyway.
            recordAllDao.deleteAll();
        }
    };

    /**
     * The DAO fields are assigned once in the constructor, all from the same database. They are
     * public and non-final, so a reassignment reaches later calls but not tasks already holding
     * the old DAO.
     */
    public OfflineMapsDao offlineMapsDao;

    /**
     * Per-download voice rows, matched by language code and gender in the voice tasks below.
     */
    public OfflineMapsVoiceDao offlineMapsVoiceDao;

    /**
     * Catalogue table filled by insertRecords and emptied by clearAllRecords; download rows live
     * in offlineMapsDao instead.
     */
    public OfflineMapsRecordAllDao recordAllDao;

    /**
     * World-map records, written and cleared through the executor by insertWorldRecordAsync and
     * deleteWorldRecordsAsync.
     */
    public OfflineWorldMapRecordDao worldMapRecordDao;

    /**
     * Voice catalogue used by queryVoiceRecordAll, insertVoiceRecordAll and deleteAllVoiceRecords;
     * deleteAllVoiceRecords empties this table and leaves the per-download voice rows alone.
     */
    public OfflineMapsVoiceRecordAllDao voiceRecordAllDao;

    /**
     * Put the task in the thread pool
     */
    public final ThreadPoolExecutor executor;

    /**
     * Runs once, on the first getInstance call, so CommonUtil.getContext() must already return a
     * usable context by then. Each DAO comes from MapDatabaseEncrypted.getDatabase called with
     * that context.
     */
    private OfflineMapsRepository() {
        // The executor comes from OfflineSingleExecutor's shared instance, so Runnables queued
        // here wait behind any other work submitted to that executor.
        executor = OfflineSingleExecutor.getInstance().getExecutor();
        offlineMapsDao = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext())
                .getOfflineMapsDao();
        offlineMapsVoiceDao = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext())
                .getOfflineMapsVoiceDao();
        recordAllDao = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext())
                .getOfflineMapsRecordAllDao();
        worldMapRecordDao = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext())
                .getOfflineWorldMapRecordDao();
        voiceRecordAllDao = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext())
                .getOfflineMapsVoiceRecordAllDao();
    }

    /**
     * Holder of the singleton instance
     */
    public static class OfflineMapsRepositoryHolder {
        /**
         * Created when the holder class is first initialised, on the first getInstance or get
         * call. JVM class initialisation makes that creation happen once even when several threads
         * make the first call together.
         */
        public static OfflineMapsRepository instance = new OfflineMapsRepository();

        public static OfflineMapsRepository get() {
            return instance;
        }
    }

    /**
     * Returns the singleton instance
     *
     * @return Instantiated object
     */
    public static OfflineMapsRepository getInstance() {
        return OfflineMapsRepositoryHolder.get();
    }

    /**
     * Write the download record
     *
     * @param offlineMapsRecord Download the entity class
     */
    public void insertRecord(OfflineMapsRecord offlineMapsRecord) {
        // The record is captured and read later on the executor thread, so any changes the caller
        // makes before the task runs are what gets written. reinsertRecord also sets its id to 0.
        Runnable insertRecordRunnable = new Runnable() {
            @Override
            public void run() {
                reinsertRecord(offlineMapsRecord);
            }
        };
        executor.execute(insertRecordRunnable);
    }

    /**
     * Converts each info to a catalogue record on the calling thread, then writes the whole list
     * with one insertAll on the executor. A null list throws here before anything is queued, while
     * an empty list still queues an insert of nothing.
     */
    public void insertRecords(final List<OfflineMapsInfo> infoList) {
        List recordList = new ArrayList<>();
        for (OfflineMapsInfo info : infoList) {
            recordList.add(OfflineDataConvertUtil.toOfflineMapsRecordAll(info));
        }
        Runnable insertRecordAll = new Runnable() {
            @Override
            public void run() {
                insertRecordAll(recordList);
            }

        };
        executor.execute(insertRecordAll);
    }

    /**
     * Write the download record
     *
     * @param offlineMapsRecord Download the entity class
     */
    private void reinsertRecord(OfflineMapsRecord offlineMapsRecord) {
        // Marks any existing rows for the same country, region and city as deleted before
        // inserting, so a re-download leaves the old row marked instead of live beside the new
        // one. The political value is not part of this match.
        offlineMapsDao.markDeletedByCity(offlineMapsRecord.getCountryId(),
                offlineMapsRecord.getRegionId(), offlineMapsRecord.getCityId());
        // Zeroes the id before the insert, as InsertAsyncTask also does; this writes into the
        // caller's object.
        offlineMapsRecord.setId(0);
        offlineMapsDao.insertRecord(offlineMapsRecord);
    }

    public void clearAllRecords() {
        // Empties only the catalogue table; download, voice and world rows are untouched.
        executor.execute(clearAllRunnable);
    }

    /**
     * delete a download record
     */
    public void deleteCountry(OfflineMapsInfo offlineMapsInfo) {
        // removeCountryRecord only marks rows as deleted, while this passes country, region, city
        // and political to purgeDeletedRecords. AsyncTask.execute runs it on the serial AsyncTask
        // executor, not on this repository's executor, so nothing orders it against the queued
        // Runnables.
        new DeleteCountryRecordTask(offlineMapsDao).execute(offlineMapsInfo);
    }

    /**
     * Update the status of the record with the given request id.
     *
     * @param codeId Download request codeId
     * @param status Download request status
     */
    public void updateRecordStatus(final long codeId, final int status) {
        // The status goes through applyRecordStatus, which first reads the rows for the request
        // id. A status sent for an unknown request id therefore writes nothing and only logs an
        // error.
        Runnable updateRecordStatusRunnable = new Runnable() {
            @Override
            public void run() {
                applyRecordStatus(codeId, status);
            }
        };
        executor.execute(updateRecordStatusRunnable);
    }

    /**
     * Update the progress of a transfer
     *
     * @param progressInfo Download detailed entry
     */
    public void updateProgress(final OfflineMapsInfo progressInfo, final int status) {
        // The int named status here reaches updateProgressByRequestId as its progress argument,
        // matched by the info's request id. The value is logged on the calling thread before the
        // write is queued.
        LogM.logWarning(TAG, "updateProgress: " + status);
        Runnable updateProgress = new Runnable() {
            @Override
            public void run() {
                updateRecordProgress(status, progressInfo);
            }
        };
        executor.execute(updateProgress);
    }

    /**
     * query all download count records
     *
     * @param callback Callback Interface Returns the download Information List
     */
    public void queryAllRecords(OfflineMapsRecordCallback callback) {
        // Runs on AsyncTask.THREAD_POOL_EXECUTOR, a different executor from the one insertRecord
        // uses. A query issued right after insertRecord is therefore not ordered after that
        // insert.
        new QueryAllOfflineRecords(offlineMapsDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, callback);
    }

    /**
     * delete the download record of the region
     */
    public void removeCountryRecord(OfflineMapsRecord offlineMapsRecord) {
        Runnable removeCountryRecordRunnable = new Runnable() {
            @Override
            public void run() {
                // Only marks the rows for this country, region and city as deleted, with no
                // replacement row; deleteCountry is the call that later passes the ids to
                // purgeDeletedRecords.
                removeCountryRecords(offlineMapsRecord);
            }
        };
        executor.execute(removeCountryRecordRunnable);
    }

    /**
     * clear the download records
     */
    public void clearOfflineDataAsync(@Nullable final OfflineMapsRecordCallback callback) {
        // The callback may be null. The whole clear, including the file deletion, runs on the
        // executor thread, and the callback is called there after every other step.
        Runnable clearRecordRunnable = new Runnable() {
            @Override
            public void run() {
                clearOfflineData(callback);
            }
        };
        executor.execute(clearRecordRunnable);
    }

    /**
     * Clears the download records and the offline files of every storage root when the storage of
     * the given path type is given up; nobody is called back.
     */
    public void clearOfflineDataAsync(final String abandonedStoragePathType) {
        // The path type only reaches the log; the work is the same as passing a null callback. The
        // cast selects the callback overload, so this method does not call itself.
        LogM.logWarning(TAG, "clearOfflineDataAsync, abandoned storage: " + abandonedStoragePathType);
        clearOfflineDataAsync((OfflineMapsRecordCallback) null);
    }

    /**
     * synchronized covers only creating and submitting the task. The delete-then-insert runs later
     * on a pool thread, outside this lock.
     */
    public synchronized void insertVoiceRecord(OfflineMapsVoiceRecord voiceRecord) {
        new OfflineVoiceInsertTask(offlineMapsVoiceDao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, voiceRecord);
    }

    public void updateVoiceVersion(OfflineMapsVoiceRecord voiceRecord) {
        // Uses AsyncTask.execute, the serial executor, while insertVoiceRecord and
        // updateVoiceRecord use the thread pool, so this version write is not ordered against
        // them.
        new OfflineVoiceUpdateVersionTask(offlineMapsVoiceDao).execute(voiceRecord);
    }

    public void updateVoiceRecord(OfflineMapsVoiceRecord voiceRecord) {
        // When no row matches the language code and gender, OfflineVoiceUpdateTask deletes and
        // inserts the record instead of leaving nothing written.
        new OfflineVoiceUpdateTask(offlineMapsVoiceDao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, voiceRecord);
    }

    public void queryVoiceRecords(OfflineMapsVoiceCallBack callback) {
        // The callback is called on a pool thread with the list from getAllVoices exactly as
        // returned; an empty result is not replaced.
        new OfflineVoiceQueryTask(offlineMapsVoiceDao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, callback);
    }

    public void deleteVoiceRecord(OfflineMapsVoiceRecord record) {
        // Deletes by the record's language code and gender; a null record is skipped in the task.
        new OfflineVoiceDeleteTask(offlineMapsVoiceDao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, record);
    }

    public void queryVoiceRecordAll(OfflineMapsVoiceCallBack callBack) {
        // Passes the whole voice catalogue unchanged to queryAllOfflineMapsVoiceAllData on a pool
        // thread.
        new QueryOfflineVoiceRecordTask(voiceRecordAllDao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, callBack);
    }

    public void insertVoiceRecordAll(OfflineMapsVoiceRecordAll voiceRecordAll) {
        // Runs on the serial AsyncTask executor; a null record is skipped.
        new InsertRecordVoiceAllTask(voiceRecordAllDao).execute(voiceRecordAll);
    }

    public void deleteWorldRecordsAsync() {
        Runnable deleteWorldRecordsRunnable = new Runnable() {
            @Override
            public void run() {
                deleteWorldRecords();
            }
        };
        executor.execute(deleteWorldRecordsRunnable);
    }

    public void insertWorldRecordAsync(OfflineWorldMapRecord record) {
        Runnable insertWorldBasicRunnable = new Runnable() {
            @Override
            public void run() {
                insertWorldRecord(record);
            }
        };
        executor.execute(insertWorldBasicRunnable);

    }

    public void deleteAllVoiceRecords() {
        // Clears the voice catalogue through voiceRecordAllDao; per-download voice rows in
        // offlineMapsVoiceDao stay.
        new DeleteOfflineVoiceRecordTask(voiceRecordAllDao).execute();
    }

    public void queryWorldBasicLoaded(OfflineMapsRecordCallback callback) {
        // The callback receives the first global record, or null when there is none; a null
        // callback is only logged.
        new QueryWorldBasicLoaded(offlineMapsDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, callback);
    }

    private void applyRecordStatus(long codeId, int status) {
        // Reads every row stored under the request id so the current status can be compared before
        // writing.
        List<OfflineMapsRecord> records = offlineMapsDao.getRecordsByRequestId(codeId);
        // Zero rows or more than one row skip the write and log an error. Only a single match
        // continues.
        if (hasExactlyOneRecord(records)) {

            // Example: stored 2 and requested 2 returns without a write; stored 2 and requested 3,
            // or stored 1 and requested 2, both reach updateStatusByRequestId.
            if(isRecordInProgressStatus(records.get(0), status)) {
                LogM.logDebug(TAG, "update record status by requestId success. "
                        + "record is on progress , need update status is progress, not need update.");
                return;
            }

            offlineMapsDao.updateStatusByRequestId(codeId, status);
            LogM.logDebug(TAG, "update record status by requestId success. requestId :"
                    + codeId + ", status : " + status);
        } else {
            LogM.logError(TAG, "update record status by requestId success. "
                    + "current requestId record not exist . requestId： " + codeId);
        }
    }

    /**
     * Null or empty gives false without logging. Two or more rows give false and log an error.
     * Exactly one row gives true.
     */
    public static boolean hasExactlyOneRecord(List<OfflineMapsRecord> records) {
        if (ValidateUtil.isEmptyCollection(records)) {
            return false;
        }
        if (records.size() > 1) {
            LogM.logError(TAG, "query records by requestId size more than 1, maybe error.");
            return false;
        }
        return true;
    }

    /**
     * Same result as hasExactlyOneRecord; UpdateStatusAsyncTask calls it through this name.
     */
    public static boolean isExactlyOneRecord(List<OfflineMapsRecord> records) {
        return hasExactlyOneRecord(records);
    }

    public static boolean isRecordInProgressStatus(OfflineMapsRecord record, int status) {
        // True only when the stored status and the requested status both equal 2. Any other pair,
        // for example stored 2 and requested 4, gives false and lets the update go through.
        return record.getStatus() == 2 && status == 2 ;
    }

    public static boolean isRecordInProgress(OfflineMapsRecord item, int status) {
        // Same result as isRecordInProgressStatus; used by UpdateStatusAsyncTask.
        return isRecordInProgressStatus(item, status);
    }

    private void updateRecordProgress(int progress, OfflineMapsInfo progressInfo) {
        // The progress argument holds the value the public updateProgress received as status.
        offlineMapsDao.updateProgressByRequestId(progress, progressInfo.getRequestId());
    }

    private void removeCountryRecords(OfflineMapsRecord offlineMapsRecord) {
        offlineMapsDao.markDeletedByCity(offlineMapsRecord.getCountryId(),
                offlineMapsRecord.getRegionId(), offlineMapsRecord.getCityId());
    }

    /**
     * The steps run in order: database rows first, then the offlinemaps directory under the
     * storage path and under the card path, then in-memory manager state, then the callback.
     */
    private void clearOfflineData(OfflineMapsRecordCallback offlineMapsRecordCallback) {
        // remove all map and voice records
        offlineMapsDao.deleteAllRecords();
        offlineMapsVoiceDao.deleteAllVoices();

        String storagePath = OfflineDataUtil.getOfflineStoragePath();
        String sdCardPath = OfflineDataUtil.getStorageCardPath();
        // Each root is checked on its own. A null path or a missing directory skips only that
        // root.
        if (storagePath != null) {
            // The subdirectory is joined with a slash; for example, a storage path of /a/b gives
            // /a/b/offlinemaps.
            File file = new File(storagePath+"/offlinemaps");
            if (file.exists()) {
                OfflineDataUtil.deleteDirectory(file);
            }
        }
        if (sdCardPath != null) {
            File file = new File(sdCardPath+"/offlinemaps");
            if (file.exists()) {
                OfflineDataUtil.deleteDirectory(file);
            }
        }
        // Sets the basic download status to the string "0", then clears the list getLoadedVoices
        // returns and saves a null in-use voice, so the managers no longer point at the removed
        // voices.
        OfflineDataManager.getInstance().setDownloadBasicStatus("0");
        OfflineDataVoiceManager.getInstance().getLoadedVoices().clear();
        OfflineDataVoiceManager.getInstance().saveInUseVoice(null);
        if (offlineMapsRecordCallback != null) {
            offlineMapsRecordCallback.onInitOfflineUI();
        }
    }

    private void insertRecordAll(List offlineMapsRecords) {
        // The millisecond timestamps before and after insertAll show in the log how long the bulk
        // insert took.
        LogM.logWarning(TAG, "insertRecordAll: " + System.currentTimeMillis());
        recordAllDao.insertAll(offlineMapsRecords);
        LogM.logWarning(TAG, "insertRecordAll:end " + System.currentTimeMillis());
    }

    private void insertWorldRecord(OfflineWorldMapRecord record) {
        worldMapRecordDao.insertRecord(record);
    }

    private void deleteWorldRecords() {
        worldMapRecordDao.deleteAll();
    }

    /**
     * Reads the whole voice catalogue and gives it unchanged, possibly empty, to the first
     * callback. The callback runs on the background thread, and a null callback throws there.
     */
    public static final class QueryOfflineVoiceRecordTask extends AsyncTask<OfflineMapsVoiceCallBack, Void, Void> {

        public OfflineMapsVoiceRecordAllDao voiceRecordAllDao;

        public QueryOfflineVoiceRecordTask(OfflineMapsVoiceRecordAllDao voiceRecordAllDao) {
            this.voiceRecordAllDao = voiceRecordAllDao;
        }

        @Override
        public Void doInBackground(OfflineMapsVoiceCallBack... offlineMapsVoiceCallBacks) {
            List<OfflineMapsVoiceRecordAll> voices = voiceRecordAllDao.queryAll();
            OfflineMapsVoiceCallBack callBack = offlineMapsVoiceCallBacks[0];
            callBack.queryAllOfflineMapsVoiceAllData(voices);
            return null;
        }
    }

    /**
     * Has no constructor, so worldMapDao must be assigned before execute. A null or empty result
     * is replaced with a new empty list, so onQueryOfflineWorldRecords never receives null.
     */
    public static final class QueryOfflineWorldRecordTask extends AsyncTask<OfflineMapsRecordCallback, Void, Void> {

        public OfflineWorldMapRecordDao worldMapDao;

        @Override
        public Void doInBackground(OfflineMapsRecordCallback... callbacks) {
            List<OfflineWorldMapRecord> worlds = worldMapDao.queryAll();
            OfflineMapsRecordCallback callback = callbacks[0];
            if (ValidateUtil.isEmptyCollection(worlds)) {
                LogM.logWarning(TAG, "query all offline mapsOfflineWorlds success ,size: " + 0);
                callback.onQueryOfflineWorldRecords(new ArrayList<>());
            } else {
                LogM.logWarning(TAG, "query all offline mapsOfflineWorlds success ,size: " + worlds.size());
                callback.onQueryOfflineWorldRecords(worlds);
            }
            return null;
        }
    }

    /**
     * Has no constructor; worldMapDao must be set before execute or deleteAll is called on null.
     */
    public static class DeleteOfflineWordRecordTask extends AsyncTask<Void, Void, Void> {
        public OfflineWorldMapRecordDao worldMapDao;

        @Override
        public Void doInBackground(Void... voids) {
            worldMapDao.deleteAll();
            LogM.logDebug(TAG, "DeleteWordRecordTask success.");
            return null;
        }
    }

    /**
     * Needs worldMapDao set before execute. Only the first argument is used, and a null one is
     * skipped.
     */
    public static class InsertOfflineWorldTask extends AsyncTask<OfflineWorldMapRecord, Void, Void> {
        public OfflineWorldMapRecordDao worldMapDao;

        @Override
        public Void doInBackground(OfflineWorldMapRecord... recordAll) {
            OfflineWorldMapRecord mapRecord = recordAll[0];
            if (mapRecord != null) {
                worldMapDao.insertRecord(mapRecord);
            }
            return null;
        }
    }

    /**
     * Empties the voice catalogue; deleteAllVoiceRecords starts it on the serial AsyncTask
     * executor.
     */
    public static class DeleteOfflineVoiceRecordTask extends AsyncTask<Void, Void, Void> {

        public OfflineMapsVoiceRecordAllDao voiceRecordAllDao;

        public DeleteOfflineVoiceRecordTask(OfflineMapsVoiceRecordAllDao voiceRecordAllDao) {
            this.voiceRecordAllDao = voiceRecordAllDao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            voiceRecordAllDao.deleteAll();
            LogM.logDebug(TAG, "DeleteGlobalRecordTask success.");
            return null;
        }
    }

    /**
     * Only the first argument is inserted; any further arguments are ignored and a null first
     * argument is skipped.
     */
    public static class InsertRecordVoiceAllTask extends AsyncTask<OfflineMapsVoiceRecordAll, Void, Void> {

        public OfflineMapsVoiceRecordAllDao voiceRecordAllDao;

        public InsertRecordVoiceAllTask(OfflineMapsVoiceRecordAllDao voiceRecordAllDao) {
            this.voiceRecordAllDao = voiceRecordAllDao;
        }

        @Override
        public Void doInBackground(OfflineMapsVoiceRecordAll... offlineMapsVoiceRecordAlls) {
            OfflineMapsVoiceRecordAll mapsVoiceRecordAll = offlineMapsVoiceRecordAlls[0];
            if (mapsVoiceRecordAll != null) {
                voiceRecordAllDao.insertRecord(mapsVoiceRecordAll);
            }
            return null;
        }
    }

    /**
     * Gives the first callback the list from getAllVoices as returned, on the background thread;
     * the onPostExecute override adds nothing to the base behaviour.
     */
    public static final class OfflineVoiceQueryTask extends AsyncTask<OfflineMapsVoiceCallBack, Void, Void> {
        public OfflineMapsVoiceDao voiceDao;

        public OfflineVoiceQueryTask(OfflineMapsVoiceDao voiceDao) {
            this.voiceDao = voiceDao;
        }

        @Override
        public Void doInBackground(OfflineMapsVoiceCallBack... offlineMapsVoiceCallBacks) {
            List<OfflineMapsVoiceRecord> offlineMapsVoiceRecords = voiceDao.getAllVoices();
            OfflineMapsVoiceCallBack offlineMapsVoiceCallBack = offlineMapsVoiceCallBacks[0];
            offlineMapsVoiceCallBack.queryAllOfflineMapsVoiceData(offlineMapsVoiceRecords);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * The language code and gender of the first record select what is deleted; the rest of the
     * record is ignored.
     */
    public static final class OfflineVoiceDeleteTask extends AsyncTask<OfflineMapsVoiceRecord, Void, Void> {

        public OfflineMapsVoiceDao voiceDao;

        public OfflineVoiceDeleteTask(OfflineMapsVoiceDao voiceDao) {
            this.voiceDao = voiceDao;
        }

        @Override
        public Void doInBackground(OfflineMapsVoiceRecord... records) {
            OfflineMapsVoiceRecord voiceRecord = records[0];
            if (voiceRecord != null) {
                voiceDao.deleteVoiceByLanguageGender(voiceRecord.getLanguageCode(), voiceRecord.getOfflineVoiceGender());
            }
            return null;
        }
    }

    public static final class OfflineVoiceUpdateTask extends AsyncTask<OfflineMapsVoiceRecord, Void, Void> {

        public OfflineMapsVoiceDao voiceDao;

        public OfflineVoiceUpdateTask(OfflineMapsVoiceDao voiceDao) {
            this.voiceDao = voiceDao;
        }

        @Override
        public Void doInBackground(OfflineMapsVoiceRecord... offlineMapsVoiceRecords) {
            OfflineMapsVoiceRecord voiceRecord = offlineMapsVoiceRecords[0];
            if (voiceRecord != null) {
                // Writes status, progress, update state and request id, matched by language code
                // and gender. Version and package size are not written here, unlike
                // OfflineVoiceUpdateVersionTask. row is the update count the DAO returns.
                int row = voiceDao.updateVoiceRequest(voiceRecord.getStatus(),
                        voiceRecord.getVoiceProgress(),
                        voiceRecord.getVoiceUpdateState(),
                        voiceRecord.getRequestId(),
                        voiceRecord.getLanguageCode(),
                        voiceRecord.getOfflineVoiceGender());
                // nothing updated: replace the record instead
                if (row <= 0) {
                    voiceDao.deleteVoiceByLanguageGender(voiceRecord.getLanguageCode(), voiceRecord.getOfflineVoiceGender());
                    // The record is inserted with the id it already carries, unlike
                    // OfflineVoiceInsertTask, which zeroes the id first.
                    voiceDao.insertVoice(voiceRecord);
                }
            }

            return null;
        }
    }


    public static final class OfflineVoiceUpdateVersionTask extends AsyncTask<OfflineMapsVoiceRecord, Void, Void> {

        public OfflineMapsVoiceDao voiceDao;

        public OfflineVoiceUpdateVersionTask(OfflineMapsVoiceDao voiceDao) {
            this.voiceDao = voiceDao;
        }

        @Override
        public Void doInBackground(OfflineMapsVoiceRecord... offlineMapsVoiceRecords) {
            OfflineMapsVoiceRecord voiceRecord = offlineMapsVoiceRecords[0];
            if (voiceRecord != null) {
                // Writes status, progress, version, update state and package size, matched by
                // language code and gender. There is no fallback insert when nothing matches.
                voiceDao.updateVoiceStatus(voiceRecord.getStatus(),
                        voiceRecord.getVoiceProgress(),
                        voiceRecord.getOfflineVoiceVersion(),
                        voiceRecord.getVoiceUpdateState(),
                        voiceRecord.getPackageSize(),
                        voiceRecord.getLanguageCode(),
                        voiceRecord.getOfflineVoiceGender());
            }
            return null;
        }
    }

    public static final class OfflineVoiceInsertTask extends AsyncTask<OfflineMapsVoiceRecord, Void, Void> {

        public OfflineMapsVoiceDao voiceDao;

        public OfflineVoiceInsertTask(OfflineMapsVoiceDao voiceDao) {
            this.voiceDao = voiceDao;
        }

        @Override
        public Void doInBackground(OfflineMapsVoiceRecord... offlineMapsVoiceRecords) {
            OfflineMapsVoiceRecord voiceRecord = offlineMapsVoiceRecords[0];
            if (voiceRecord != null) {
                String languageCode = voiceRecord.getLanguageCode();
                String offlineVoiceGender = voiceRecord.getOfflineVoiceGender();
                // Deleting by language code and gender before inserting means a repeated insert
                // for the same pair replaces the earlier row rather than adding a second. Setting
                // the id to 0 changes the caller's record.
                voiceDao.deleteVoiceByLanguageGender(languageCode, offlineVoiceGender);
                voiceRecord.setId(0);
                voiceDao.insertVoice(voiceRecord);
            }

            return null;
        }
    }

    public static class QueryAllOfflineRecords extends AsyncTask<OfflineMapsRecordCallback, Void, Void> {

        public OfflineMapsDao offlineMapsDao;


        public QueryAllOfflineRecords(OfflineMapsDao offlineMapsDao) {
            this.offlineMapsDao = offlineMapsDao;
        }

        @Override
        public Void doInBackground(OfflineMapsRecordCallback... notifyPreparseCallbacks) {
            LogM.logDebug(TAG, "QueryAllOfflineRecords start ...");
            // The callback is read before the query runs; a null callback only throws when
            // onQueryAllRecords is called.
            OfflineMapsRecordCallback callback = notifyPreparseCallbacks[0];
            List<OfflineMapsRecord> offlineMapsRecords = offlineMapsDao.getNotDeletedRecords();
            // A null or empty result becomes a new empty list, so onQueryAllRecords never receives
            // null.
            if (ValidateUtil.isEmptyCollection(offlineMapsRecords)) {
                LogM.logWarning(TAG, "query all offline records success ,size: " + 0);
                callback.onQueryAllRecords(new ArrayList<>());
            } else {
                LogM.logWarning(TAG, "query all offline records success ,size: " + offlineMapsRecords.size());
                callback.onQueryAllRecords(offlineMapsRecords);
            }
            return null;
        }
    }

    public static class QueryWorldBasicLoaded extends AsyncTask<OfflineMapsRecordCallback, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        public QueryWorldBasicLoaded(OfflineMapsDao offlineMapsDao) {
            this.offlineMapsDao = offlineMapsDao;
        }

        @Override
        public Void doInBackground(OfflineMapsRecordCallback... callbacks) {
            OfflineMapsRecordCallback callback = callbacks[0];
            // A null callback is logged and the task returns before touching the database.
            if (ObjectUtil.isNull(callback)) {
                LogM.logError(TAG, "QueryWorldBasicLoaded failed "
                        + " callback is null .");
                return null;
            }
            List<OfflineMapsRecord> offlineMapsRecords = offlineMapsDao.getGlobalRecords();
            if (ValidateUtil.isEmptyCollection(offlineMapsRecords)) {
                LogM.logWarning(TAG, "global "
                        + " download record is  empty . have not download ");
                callback.onQueryGlobalBaseRecord(null);
                return null;
            }
            // Only the first global record is reported; any others are ignored.
            OfflineMapsRecord record = offlineMapsRecords.get(0);
            callback.onQueryGlobalBaseRecord(record);
            LogM.logWarning(TAG, "QueryWorldBasicLoaded success .");
            return null;
        }
    }

    /**
     * Needs offlineMapsDao set before execute. The list from getActiveRecords goes to the callback
     * as is, even when null or empty, and the log counts null as 0.
     */
    public static class QueryDownloadStatusTask extends AsyncTask<OfflineMapsRecordCallback, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(OfflineMapsRecordCallback... callbacks) {
            OfflineMapsRecordCallback callback = callbacks[0];
            List<OfflineMapsRecord> offlineMapsRecords = offlineMapsDao.getActiveRecords();
            callback.onQueryRecords(offlineMapsRecords);
            LogM.logDebug(TAG, "QueryDownloadStatusTask success. size: " +
                    (!ValidateUtil.isEmptyCollection(offlineMapsRecords) ? offlineMapsRecords.size() : 0));
            return null;
        }
    }


    /**
     * Needs offlineMapsDao set before execute. Rows are matched on country, region, city and
     * political, and both the url and the backup url are overwritten.
     */
    public static class UpdateRecordUrlAsyncTask extends AsyncTask<OfflineMapsInfo, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(OfflineMapsInfo... offlineMapsInfos) {
            OfflineMapsInfo offlineMapsInfo = offlineMapsInfos[0];
            offlineMapsDao.updateUrls(
                    offlineMapsInfo.getCountryId(),
                    offlineMapsInfo.getRegionId(),
                    offlineMapsInfo.getCityId(),
                    offlineMapsInfo.getPolitical(),
                    offlineMapsInfo.getUrl(),
                    offlineMapsInfo.getBackupUrl()
            );
            LogM.logWarning(TAG,
                    "update url success . ids: " + offlineMapsInfo.getCountryId()
                            + "-" + offlineMapsInfo.getRegionId()
                            + "-" + offlineMapsInfo.getCityId());
            return null;
        }
    }

    /**
     * Same steps as reinsertRecord, but on an AsyncTask thread with the DAO taken from the field,
     * which must be assigned before execute.
     */
    public static class InsertAsyncTask extends AsyncTask<OfflineMapsRecord, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(OfflineMapsRecord... offlineMapsRecords) {
            OfflineMapsRecord offlineMapsRecord = offlineMapsRecords[0];
            offlineMapsDao.markDeletedByCity(
                    offlineMapsRecord.getCountryId(),
                    offlineMapsRecord.getRegionId(),
                    offlineMapsRecord.getCityId()
            );
            // reset the id so the record is inserted as a new row
            offlineMapsRecord.setId(0);
            offlineMapsDao.insertRecord(offlineMapsRecord);
            LogM.logDebug(TAG, "insert record success.");
            return null;
        }
    }

    /**
     * Sends the callback "0", "1" or "2", chosen by which status check first matches the single
     * row found, or the empty string otherwise.
     */
    public static class QueryLocalBasicLoaded extends AsyncTask<OfflineMapsRecordCallback, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(OfflineMapsRecordCallback... callbacks) {
            OfflineMapsInfo downloadItem = new OfflineMapsInfo();
            List<OfflineMapsRecord> offlineMapsRecords = offlineMapsDao
                    .getRecordsByLocation(
                            downloadItem.getCountryId(),
                            downloadItem.getRegionId(),
                            downloadItem.getCityId(),
                            downloadItem.getPolitical()
                    );
            String localResult = "";
            // Exactly one row is required; null, empty or several rows leave localResult as the
            // empty string.
            if (offlineMapsRecords != null && offlineMapsRecords.size() == 1) {
                OfflineMapsRecord offlineMapsRecord = offlineMapsRecords.get(0);
                OfflineMapsInfo offlineMapsInfo = OfflineDataConvertUtil.toOfflineMapsInfoFromRecord(offlineMapsRecord);
                // The checks run in order not-started, downloading, downloaded, and the first one
                // that accepts the info decides the code. A status none of them accepts leaves the
                // empty string.
                if (OfflineDataUtil.isNotStartedStatus(offlineMapsInfo)) {
                    LogM.logDebug(TAG, "local package has not yet started downloading");
                    localResult = "0";
                } else if (OfflineDataUtil.isDownloadingStatus(offlineMapsInfo)) {
                    LogM.logDebug(TAG, "local package is downloading");
                    localResult = "1";
                } else if (OfflineDataUtil.isDownloadedStatus(offlineMapsInfo)) {
                    LogM.logDebug(TAG, "local package has downloaded");
                    localResult = "2";
                }
            }

            OfflineMapsRecordCallback callback = callbacks[0];
            // Unlike most tasks here, a null callback is tolerated, though the lookup has already
            // run.
            if (callback != null) {
                callback.transmitLocalResult(localResult);
            }
            return null;
        }
    }

    /**
     * Same checks and write as applyRecordStatus, with the request id and status taken from the
     * UpdateStatusParam; offlineMapsDao must be set before execute.
     */
    public static class UpdateStatusAsyncTask extends AsyncTask<UpdateStatusParam, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(UpdateStatusParam... offlineMapsInfos) {
            UpdateStatusParam updateStatusParam = offlineMapsInfos[0];
            List<OfflineMapsRecord> records = offlineMapsDao.getRecordsByRequestId(updateStatusParam.getRequestId());
            if (isExactlyOneRecord(records)) {

                if(isRecordInProgress(records.get(0), updateStatusParam.getStatus())) {
                    LogM.logDebug(TAG, "update record status by requestId success. "
                            + "record is on progress , need update status is progress, not need update.");
                    return null;
                }

                offlineMapsDao.updateStatusByRequestId(updateStatusParam.getRequestId(), updateStatusParam.getStatus());
                LogM.logDebug(TAG, "update record status by requestId success. requestId :"
                        + updateStatusParam.getRequestId() + ", status : " + updateStatusParam.getStatus());
            } else {
                LogM.logError(TAG, "update record status by requestId success. "
                        + "current requestId record not exist . requestId： " + updateStatusParam.getRequestId());
            }
            return null;
        }
    }

    public static class DeleteByRequestIdTask extends AsyncTask<Long, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(Long... requestIds) {
            // Unboxing a null element throws here.
            long requestId = requestIds[0];
            // Only positive ids reach the DAO; for example, 0 or -1 are logged as failures and
            // nothing is deleted.
            if (requestId > 0) {
                offlineMapsDao.deleteByRequestId(requestId);
                LogM.logDebug(TAG, "delete record by requestId success."
                        + "requestId： " + requestId);
            } else {
                LogM.logError(TAG, "delete record by requestId failed."
                        + "requestId： " + requestId);
            }
            return null;
        }
    }

    /**
     * Needs offlineMapsDao set before execute; the varargs are never read.
     */
    public static class UpdateGlobalRecordDeletedStatusTask extends AsyncTask<Void, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(Void... regions) {
            offlineMapsDao.markGlobalDeleted();
            LogM.logDebug(TAG, "UpdateGlobalRecordDeletedStatusTask success.");
            return null;
        }
    }

    /**
     * Marks rows by country, region and city, the same match removeCountryRecords uses; political
     * is not passed.
     */
    public static class UpdateCountryRecordDeletedStatusTask extends AsyncTask<OfflineMapsInfo, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(OfflineMapsInfo... offlineMapsInfos) {
            OfflineMapsInfo offlineMapsInfo = offlineMapsInfos[0];
            offlineMapsDao.markDeletedByCity(
                    offlineMapsInfo.getCountryId(),
                    offlineMapsInfo.getRegionId(),
                    offlineMapsInfo.getCityId());
            LogM.logDebug(TAG, "UpdateCountryRecordDeletedStatusTask success.");
            return null;
        }
    }


    /**
     * Unlike the field-only tasks, this one takes its DAO through the constructor, which is how
     * deleteCountry builds it. The match includes political.
     */
    public static class DeleteCountryRecordTask extends AsyncTask<OfflineMapsInfo, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        public DeleteCountryRecordTask(OfflineMapsDao offlineMapsDao) {
            this.offlineMapsDao = offlineMapsDao;
        }

        @Override
        public Void doInBackground(OfflineMapsInfo... offlineMapsInfos) {
            OfflineMapsInfo offlineMapsInfo = offlineMapsInfos[0];
            offlineMapsDao.purgeDeletedRecords(
                    offlineMapsInfo.getCountryId(),
                    offlineMapsInfo.getRegionId(),
                    offlineMapsInfo.getCityId(),
                    offlineMapsInfo.getPolitical()
            );
            LogM.logDebug(TAG, "DeleteCountryRecordTask success.");
            return null;
        }
    }

    /**
     * Same deleteAll on the catalogue table as clearAllRunnable, but recordAllDao must be assigned
     * before execute.
     */
    public static class DeleteOfflineAllRecordTask extends AsyncTask<Void, Void, Void> {

        public OfflineMapsRecordAllDao recordAllDao;

        @Override
        public Void doInBackground(Void... voids) {
            recordAllDao.deleteAll();
            LogM.logDebug(TAG, "DeleteGlobalRecordTask success.");
            return null;
        }
    }

    /**
     * Needs offlineMapsDao set before execute; it calls deleteDeletedGlobal and only logs.
     */
    public static class DeleteGlobalRecordTask extends AsyncTask<Void, Void, Void> {

        public OfflineMapsDao offlineMapsDao;

        @Override
        public Void doInBackground(Void... voids) {
            offlineMapsDao.deleteDeletedGlobal();
            LogM.logDebug(TAG, "DeleteGlobalRecordTask success.");
            return null;
        }
    }

    public static class QueryOfflineAllRecords extends AsyncTask<OfflineMapsRecordCallback, Void, Void> {


        public OfflineMapsRecordAllDao recordAllDao;

        @Override
        public Void doInBackground(OfflineMapsRecordCallback... callbacks) {
            OfflineMapsRecordCallback callback = callbacks[0];
            List allList = recordAllDao.getAll();
            // Copying into a CopyOnWriteArrayList gives the callback a list whose iterators work
            // on a snapshot, so changing the list during iteration does not throw.
            CopyOnWriteArrayList list = new CopyOnWriteArrayList<>(allList);
            // An empty result is replaced with a new ArrayList, so the callback does not receive
            // the empty copy.
            if (ValidateUtil.isEmptyCollection(list)) {
                LogM.logWarning(TAG, "query all offline records success ,size: " + 0);
                callback.onQueryOfflineAllRecords(new ArrayList<>());
            } else {
                LogM.logWarning(TAG, "query all offline records success ,size: " + list.size());
                callback.onQueryOfflineAllRecords(list);
            }
            return null;
        }
    }

    /**
     * Builds a voice with request id 0, zero package and original sizes and status 6, converts it
     * to a record, and queues it through insertVoiceRecord. Any existing row with the same
     * language code and gender is therefore deleted before this one is inserted.
     */
    public void addDefaultVoiceRecord(String code, String voiceName) {
        OfflineMapsVoiceInfo voice = new OfflineMapsVoiceInfo();
        voice.setLanguageCode(code);
        voice.setOfflineVoiceGender(voiceName);
        voice.setRequestId(0L);
        voice.setPackageSize(0.0);
        voice.setOriginalSize(0.0);
        voice.setStatus(6);
        OfflineMapsVoiceRecord record = OfflineDataConvertUtil.toVoiceRecord(voice);
        getInstance().insertVoiceRecord(record);
    }
}
