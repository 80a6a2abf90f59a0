/*
 * Provides one shared entry point to two recommendation DAOs, one for search records and one for
 * hotel sort data. Search-record operations are queued on a single-thread executor, so they run
 * one at a time in submission order. Hotel sort loading goes to the shared ThreadPoolManager pool
 * instead. Results come back through DBCallback methods called on the worker thread, and callers
 * override only the methods they need because each has an empty default.
 */
package com.huawei.maps.businessbase.repository;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.database.recommendation.RecommondationDatabaseHelper;
import com.huawei.maps.businessbase.database.recommendation.bean.SearchRecord;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelSort;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelTrackRecordDao;
import com.huawei.maps.businessbase.database.recommendation.search.SearchRecordDao;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecommondationRepository {
    public final SearchRecordDao searchRecordDao;

    public final HotelTrackRecordDao hotelTrackDao;

    /**
     * A single worker means a count and an insert submitted later cannot overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private RecommondationRepository() {
        this.hotelTrackDao = RecommondationDatabaseHelper.getInstance().getDatabase().getHotelTrackRecordDao();
        this.searchRecordDao = RecommondationDatabaseHelper.getInstance().getDatabase().getSearchRecordDao();
    }

    public static RecommondationRepository getInstance() {
        return RepositoryHolder.getInstance();
    }

    public static class RepositoryHolder {
        public static final RecommondationRepository instance = new RecommondationRepository();

        public static RecommondationRepository getInstance() {
            return instance;
        }
    }

    /**
     * The callback fires only after the insert returns; if the insert throws, it is not called.
     */
    private void insertSearchRecord(SearchRecord record, RecommondationRepository.DBCallback callback) {
        searchRecordDao.insert(record);
        callback.insertSuccessfulNums();
    }

    private void updateSelectedIndex(SearchRecord record) {
        // Only the selected index and search time go to the DAO; the record's other fields are not
        // written here.
        searchRecordDao.updateSelectedIndex(record.getSelectedIndex(), record.getSearchTime());
    }

    private void queryOldestRecord(RecommondationRepository.DBCallback callback) {
        callback.getOldestRecord(searchRecordDao.getOldest());
    }

    private void queryRecordsCount(RecommondationRepository.DBCallback callback) {
        callback.getRecordsCount(searchRecordDao.countRecords());
    }

    /**
     * The delete call is an argument of the log message, so removing the log line would also
     * remove the deletion.
     */
    private void deleteSearchRecordsBefore(long beforeTime) {
        LogM.logWarning("RecommondationRepository",
            " deleteSearchRecordsBySearchTime deleteCount = " + searchRecordDao.deleteOlderThan(
                beforeTime));
    }

    private void querySortData(String id, RecommondationRepository.DBCallback callback) {
        callback.getSortData(hotelTrackDao.findHotelSortsBySubId(id));
    }

    /**
     * At 10000 or more rows the oldest record is fetched and the flag is true; below that, null
     * and false are passed. So 9999 rows gives (null, false) and 10000 gives (oldest, true).
     */
    private void queryCountAndOldestRecord(RecommondationRepository.DBCallback callback) {
        int recordCount = searchRecordDao.countRecords();
        LogM.logWarning("RecommondationRepository",
            "queryCountAndOldestRecord, queryRecordCount");
        SearchRecord oldestRecord = null;
        boolean limit = false;
        if (recordCount >= 10000) {
            limit = true;
            oldestRecord = searchRecordDao.getOldest();
        }
        callback.getOldestRecord(oldestRecord, limit);
    }

    /**
     * The pending-settings value is the key unless the user is logged in, when the hashed account
     * id replaces it; subId is a separate copy because the lambda cannot capture the reassigned
     * id.
     */
    public void loadSortData(RecommondationRepository.DBCallback callback) {
        String id = SettingUtil.getInstance().getPendingSettings();
        if (AccountFactory.getAccountApi().isLoggedIn()) {
            id = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        }
        String subId = id;
        ThreadPoolManager.getInstance().execute(() -> querySortData(subId, callback));
    }

    public void saveSearchRecord(RecommondationRepository.DBCallback callback,
            SearchRecord searchRecord) {
        // Neither argument is null-checked; a null callback throws only after the insert has run.
        executor.execute(() -> insertSearchRecord(searchRecord, callback));
    }

    public void fetchCountAndOldestRecord(RecommondationRepository.DBCallback callback) {
        // A null callback is dropped before queuing, so no query runs.
        if (callback == null) {
            return;
        }
        executor.execute(() -> queryCountAndOldestRecord(callback));
    }

    public void fetchOldestRecord(RecommondationRepository.DBCallback callback) {
        if (callback == null) {
            return;
        }
        executor.execute(() -> queryOldestRecord(callback));
    }

    public void fetchRecordsCount(RecommondationRepository.DBCallback callback) {
        // Unlike the two fetches above there is no null check; a null callback throws on the
        // executor thread after counting.
        executor.execute(() -> queryRecordsCount(callback));
    }

    public void recordSearch(SearchRecord record) {
        executor.execute(() -> updateSelectedIndex(record));
    }

    public void deleteExpiredSearchRecords() {
        // Search records older than 180 days are deleted
        long thresholdDate = System.currentTimeMillis() - 180L * 24 * 60 * 60 * 1000;
        // 180L forces long arithmetic, since the 15,552,000,000 ms window would overflow int. The
        // cutoff is fixed when this method is called, not when the task runs.
        executor.execute(() -> deleteSearchRecordsBefore(thresholdDate));
    }

    /**
     * fetchOldestRecord calls the one-argument getOldestRecord and fetchCountAndOldestRecord calls
     * the two-argument one, so an implementer must override the overload that matches the fetch it
     * uses.
     */
    public interface DBCallback {
        default void getSortData(List<HotelSort> data) {
        }

        default void getRecordsCount(int count) {
        }

        default void getOldestRecord(SearchRecord record) {
        }

        default void getOldestRecord(SearchRecord record, boolean needBackUp) {
        }

        default void insertSuccessfulNums() {
        }
    }
}
