/*
 * Exposes search-history Records from a RecordsRepository singleton to the UI as LiveData, and
 * forwards save, delete, update, paging and reload calls to it. A delete clears isRefresh, so the
 * next refresh or refreshPageFromDel calls refreshRecords instead of reloading by page size, and
 * that call sets the flag back. The page size chosen here is kept so it can be applied again after
 * resetRecordViewModel swaps in a renewed repository. Saves are skipped while traceless mode is
 * on, and each save that goes through schedules a search-record cloud sync.
 */
package com.huawei.maps.businessbase.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.huawei.maps.app.common.utils.AsyncHandlerUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.repository.RecordsRepository;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;

import java.util.List;

public class RecordsViewModel extends AndroidViewModel {
    private static final String TAG = "RecordsViewModel";

    private RecordsRepository mRecordsRepository;

    /**
     * False after a delete until the next refresh or refreshPageFromDel uses it up; it starts
     * true, so the first refresh reloads by page size.
     */
    private boolean isRefresh = true;

    /**
     * -1 means no page size has been set yet; resetRecordViewModel applies the value again only
     * when it is above zero.
     */
    private int mPageSize = -1;

    public MapMutableLiveData<Integer> recordsLength = new MapMutableLiveData<>();

    public RecordsViewModel(Application application) {
        super(application);
        this.mRecordsRepository = RecordsRepository.getInstance();
    }

    public LiveData<List<Records>> getAllRecords() {
        return mRecordsRepository.getDbRecordsLiveData();
    }

    public LiveData<List<Records>> getRecords() {
        return mRecordsRepository.observeRecords();
    }

    public RecordsRepository getmRecordsRepository() {
        return mRecordsRepository;
    }

    public void deleteOneRecord(Records records) {
        isRefresh = false;
        mRecordsRepository.deleteRecord(records);
    }

    public void deleteByRecordId(Records records) {
        isRefresh = false;
        mRecordsRepository.deleteById(records);
    }

    public void loadMore() {
        mRecordsRepository.loadMoreRecords();
    }

    public void insertRecords(Records records) {
        insertRecords(records, false);
    }

    public void insertRecords(Records records, boolean needRefreshCount) {
        LogM.logWarning(TAG, "insertRecords needRefreshCount:" + needRefreshCount);
        // In traceless mode, search history records are not saved.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }
        records.setNeedRefreshCount(needRefreshCount);
        mRecordsRepository.saveRecord(records);
        // The sync is posted to run 200 ms later rather than inline, and it is reached only after
        // the record has been handed to the repository.
        AsyncHandlerUtil.getInstance().postDelayed(() -> CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.SEARCH_RECORD), 200L);
    }

    public void deleteAll() {
        mRecordsRepository.deleteAll();
    }

    public void refresh() {
        if(!isRefresh){
            isRefresh = true;
            mRecordsRepository.refreshRecords();
            return;
        }
        // With no delete pending, reloads using the stored page size, which is still -1 if
        // setPageSize was never called.
        mRecordsRepository.setPageSizeAndReload(mPageSize);
    }

    public void refreshPageFromDel() {
        if(!isRefresh){
            isRefresh = true;
            mRecordsRepository.refreshRecords();
        }
    }

    public void resetRecordViewModel() {
        this.mRecordsRepository = RecordsRepository.renewInstance();
        if (mPageSize > 0) {
            this.mRecordsRepository.setPageSize(mPageSize);
        }
    }

    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
        this.mRecordsRepository.setPageSize(mPageSize);
    }

    public void update(Records records){
        mRecordsRepository.updateRecord(records);
    }
}
