package com.huawei.maps.businessbase.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.huawei.maps.app.common.utils.SecureRandomCreator;
import com.huawei.maps.businessbase.cloudspace.callback.ImportPlaceAllCallback;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectIconBean;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.report.util.PoiBIReportUtil;
import com.huawei.maps.businessbase.repository.CollectAddressRepository;

import java.util.List;

/**
 * Wraps CollectAddressRepository and mostly passes calls straight through. Deletes also change
 * refresh state, and inserts also report.
 */
public class CollectAddressViewModel extends AndroidViewModel {
    private CollectAddressRepository mCollectInfoRepository;

    /**
     * Starts true. A delete sets it false, so only the next refresh runs a background query, after
     * which it is true again.
     */
    private boolean isRefresh = true;

    private MapMutableLiveData<Boolean> loginSuccess = new MapMutableLiveData<>();

    public CollectAddressViewModel(@NonNull Application application) {
        super(application);
        mCollectInfoRepository = CollectAddressRepository.getInstance();
    }

    /**
     * The id is "collect", then the current millis, then a random int in [0, 100000). Example:
     * millis 1000 and random 42 give "collect100042". The random part is not zero-padded.
     */
    public static String getFavoriteLocalId(){
        return "collect" + System.currentTimeMillis()
                + SecureRandomCreator.getInstance().createSecureRandom().nextInt(100000);
    }

    /**
     * Delete the given list of records.
     *
     * @param collects list deleted
     */
    public void deleteListRecord(List<CollectInfo> collects) {
        isRefresh = false;
        mCollectInfoRepository.deleteRecordList(collects);
    }

    /**
     * Delete the given record.
     *
     * @param collect record to delete
     */
    public void deleteOneRecord(CollectInfo collect) {
        isRefresh = false;
        mCollectInfoRepository.deleteRecord(collect);
    }

    /**
     * Add a single favorites.
     *
     * @param collect single list item
     */
    public void insertCollect(CollectInfo collect, int unCommittedCount) {
        // An empty or null local id is replaced; an existing one is kept.
        if (TextUtils.isEmpty(collect.getLocalId())) {
            collect.setLocalId(getFavoriteLocalId());
        }
        mCollectInfoRepository.replaceCollect(collect);
        // The count passed in excludes this collect, so one is added. Example: 2 uncommitted gives
        // a report of 3.
        syncCollectFolderComplete(collect.getStatus(), unCommittedCount + 1);
    }

    /**
     * Reload the favorites; after a deletion the query runs in the background.
     *
     * @param orderBy query arguments
     */
    public void refresh(String[] orderBy) {
        if (!isRefresh) {
            isRefresh = true;
            mCollectInfoRepository.queryInBackground(orderBy);
        } else {
            mCollectInfoRepository.reloadFirstPage(orderBy);
        }
    }

    /**
     * Sets a static limit, so it applies beyond this view model instance.
     */
    public void setPageSize(int pageSize) {
        CollectAddressRepository.setStaticLoadLimit(pageSize);
    }

    /**
     * update favorites.
     *
     * @param collect single list item
     */
    public void updateCollect(CollectInfo collect) {
        // Uses the same id fill as insertCollect. The record then goes through the repository's
        // insertCollect, with no reporting.
        if (TextUtils.isEmpty(collect.getLocalId())) {
            collect.setLocalId(getFavoriteLocalId());
        }
        mCollectInfoRepository.insertCollect(collect);
    }

    /**
     * Load more favorites.
     *
     * @param orderBy query arguments
     */
    public void loadMore(String[] orderBy) {
        mCollectInfoRepository.loadMoreInBackground(orderBy);
    }

    /**
     * delete all favorites.
     */
    public void deleteAll() {
        mCollectInfoRepository.deleteAll();
    }

    /**
     * Update the information of this collection.
     *
     * @param collect current Collect
     */
    public void update(CollectInfo collect) {
        mCollectInfoRepository.updateCollect(collect);
    }

    /**
     * Report added favorites.
     *
     * @param collectStatus  collect status, 1 reports an add
     * @param unCommittedCount unCommitted Count
     */
    public void syncCollectFolderComplete(int collectStatus, int unCommittedCount) {
        // Reports only for status 1 with a positive count. Zero or negative counts report nothing.
        if (collectStatus == 1 && unCommittedCount > 0){
            PoiBIReportUtil.reportFavoriteAdd(unCommittedCount);
        }
    }

    /**
     * enquiry all saved favorites
     */
    public LiveData<List<CollectInfo>> getCollectInfo() {
        return mCollectInfoRepository.getCollectLiveData();
    }

    /**
     * enquiry all saved favorites from a special folder
     */
    public LiveData<List<CollectInfo>> getFolderCollectInfo(String[] selectedId) {
        return mCollectInfoRepository.initAndGetCollects(selectedId);
    }

    /**
     * query a favorite by its location
     *
     * @param collectInfo collectinfo parameters
     * @return matching favorite
     */
    public LiveData<CollectInfo> queryByLatLng(CollectInfo collectInfo) {
        return mCollectInfoRepository.getCollectByLocation(collectInfo);
    }

    /**
     * get info by id
     *
     * @param collectInfo collectinfo parameters
     */
    public LiveData<CollectInfo> queryById(CollectInfo collectInfo) {
        return mCollectInfoRepository.getCollectBySiteId(collectInfo);
    }

    /**
     * Query the Collects of a folder.
     */
    public List<CollectInfo> getAllCollectInfoByFolderId(String folderId) {
        return mCollectInfoRepository.getCollectsByFolder(folderId);
    }

    /**
     * get collect query icon by poiSite.
     */
    public LiveData<List<CollectIconBean>> qryDefaultListByPoiSite(CollectInfo collectInfo) {
        return mCollectInfoRepository.getCollectIcons(collectInfo);
    }

    /**
     * get collect number in folder.
     */
    public int getAllCount(String folderId) {
        return mCollectInfoRepository.getCountByFolder(folderId);
    }

    public void setCollectInfo(List<CollectInfo> collectInfoList) {
        mCollectInfoRepository.postCollectList(collectInfoList);
    }

    /**
     * Nothing in this class posts to this live data, so its values come only from outside writers.
     */
    public MapMutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    /**
     * insert collects.
     */
    public void insertCollectList(List<CollectInfo> collectInfoList, ImportPlaceAllCallback importPlaceAllCallback) {
        // The outcome reaches the caller through the callback rather than a return value.
        mCollectInfoRepository.batchInsert(collectInfoList, importPlaceAllCallback);
    }

    public LiveData<List<CollectFullInfo>> getAllCollectFullInfo() {
        return mCollectInfoRepository.getAllFullInfo();
    }

    public List<CollectFullInfo> getCollectFullInfoList() {
        return mCollectInfoRepository.getAllFullInfoList();
    }

    public LiveData<Integer> getAllCountLiveData(String folderId) {
        return mCollectInfoRepository.getCountLiveData(folderId);
    }

    /**
     * Query all the Collects in the folder.
     */
    public LiveData<List<CollectInfo>> getAllCollectInfo(String folderId) {
        return mCollectInfoRepository.getCollectsLiveByFolder(folderId);
    }
}
