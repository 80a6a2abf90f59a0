/*
 * Reads and writes consent records and process-pass records through one DAO and exposes each list
 * as its own LiveData. The load methods query the DAO and post the result into the matching
 * LiveData, so callers observe the getter's LiveData and then call load. Saves and the
 * upload-state update go straight to the DAO on the caller's thread, and postValue lets the loads
 * also run off the main thread. One instance is created when the nested holder class is first
 * accessed.
 */
package com.huawei.maps.businessbase.repository;

import com.huawei.maps.businessbase.database.consent.ConsentRecordDao;
import com.huawei.maps.businessbase.database.consent.ConsentRecords;
import com.huawei.maps.businessbase.database.consent.ConsentRecordsDatabaseHelper;
import com.huawei.maps.businessbase.database.consent.ProcessPassRecord;
import com.huawei.maps.businessbase.livedata.UnStickyLiveData;

import java.util.List;

public class ConsentRepository {

    /**
     * Shared by all observers of the single instance. Each load replaces the whole list.
     */
    public final UnStickyLiveData<List<ConsentRecords>> consentRecordsLiveData = new UnStickyLiveData<>();
    public final UnStickyLiveData<List<ProcessPassRecord>> passRecordsLiveData = new UnStickyLiveData<>();

    /**
     * The DAO is obtained once, when the single instance is built.
     */
    public final ConsentRecordDao recordDao =
            ConsentRecordsDatabaseHelper.getInstance().getDatabase().getConsentRecordDao();

    private ConsentRepository() {

    }

    public static ConsentRepository getInstance() {
        return ConsentRepositoryHolder.getInstance();
    }

    public void loadConsentRecords(String uid, int feature) {
        consentRecordsLiveData.postValue(recordDao.queryConsentRecords(uid, feature));
    }

    public void loadPassRecords(String uid) {
        passRecordsLiveData.postValue(recordDao.queryPassRecords(uid));
    }

    public void saveConsentRecord(ConsentRecords newRecord) {
        recordDao.insertConsentRecord(newRecord);
    }

    public void savePassRecord(ProcessPassRecord newRecord) {
        recordDao.insertPassRecord(newRecord);
    }

    public UnStickyLiveData<List<ProcessPassRecord>> getPassRecordsLiveData() {
        return passRecordsLiveData;
    }

    public UnStickyLiveData<List<ConsentRecords>> getConsentRecordsLiveData() {
        return consentRecordsLiveData;
    }

    /**
     * Changes the upload type for the given feature only. Neither LiveData is refreshed, so
     * observers see the change only after the next load.
     */
    public void updateConsentState(int feature, int value) {
        recordDao.updateUploadType(feature, value);
    }

    public static class ConsentRepositoryHolder {
        public static final ConsentRepository INSTANCE = new ConsentRepository();

        public static ConsentRepository getInstance() {
            return INSTANCE;
        }
    }
}
