package com.huawei.maps.businessbase.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.database.consent.ConsentRecords;
import com.huawei.maps.businessbase.database.consent.ProcessPassRecord;
import com.huawei.maps.businessbase.livedata.UnStickyLiveData;
import com.huawei.maps.businessbase.repository.ConsentRepository;

import java.util.List;

/**
 *Consent ViewModel
 **/
public class ConsentViewModel extends AndroidViewModel {
    /**
     * The repository is a singleton, so the LiveData returned by the query methods is shared by
     * every instance of this view model.
     */
    private final ConsentRepository mConsentRepository;

    /**
     * Constructor for create repository instance
     *
     * @param application
     */
    public ConsentViewModel(@NonNull Application application) {
        super(application);
        mConsentRepository = ConsentRepository.getInstance();
    }

    /**
     * To update one record's consent upload status
     *
     * @param records
     * @param uploadStatus
     */
    public void updateConsentUploadStatus(ConsentRecords records, int uploadStatus) {
        // Every method here runs its repository call on the thread pool and returns nothing.
        // Loaded results arrive only through queryRecordsCallback and queryProcessCallback.
        ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
        threadPoolManager.execute(() -> {
            // The id is read when the task runs, so records must still be non-null on the worker
            // thread.
            mConsentRepository.updateConsentState(records.getId(), uploadStatus);
        });
    }

    /**
     * To query consent record based on UID and consent type
     *
     * @param uid
     * @param consentType
     */
    public void getConsentRecord(String uid, int consentType) {
        ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
        threadPoolManager.execute(() -> {
            mConsentRepository.loadConsentRecords(uid, consentType);
        });
    }

    /**
     * To query processor approval/reject record
     *
     * @param uid
     */
    public void getProcessPassRecord(String uid) {
        ThreadPoolManager.getInstance().execute(() -> {
            mConsentRepository.loadPassRecords(uid);
        });
    }

    /**
     * insert one consent record
     *
     * @param records
     */
    public void insertConsentRecord(ConsentRecords records) {
        ThreadPoolManager.getInstance().execute(() -> {
            mConsentRepository.saveConsentRecord(records);
        });
    }

    /**
     * Inserts the given process pass info.
     */
    public void insertProcessPassRecord(ProcessPassRecord record) {
        ThreadPoolManager.getInstance().execute(() -> {
            mConsentRepository.savePassRecord(record);
        });
    }

    public UnStickyLiveData<List<ProcessPassRecord>> queryProcessCallback() {
        return mConsentRepository.getPassRecordsLiveData();
    }

    public UnStickyLiveData<List<ConsentRecords>> queryRecordsCallback() {
        return mConsentRepository.getConsentRecordsLiveData();
    }
}
