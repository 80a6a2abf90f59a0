package com.huawei.maps.businessbase.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.repository.CollectFolderRepository;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;

import java.util.List;

/**
 * Passes calls through to CollectFolderRepository. It also has helpers that fill in folder local
 * ids and times.
 */
public class CollectFolderViewModel extends AndroidViewModel {

    public MapMutableLiveData<List<CollectFolderInfo>> tmpSelectCollectFolders = new MapMutableLiveData<>();

    public MapMutableLiveData<CollectFolderInfo> mDefaultCollectFolder = new MapMutableLiveData<>();

    private CollectFolderRepository mCollectFolderRepository;

    public CollectFolderViewModel(@NonNull Application application) {
        super(application);
        mCollectFolderRepository = CollectFolderRepository.getInstance();
    }

    /**
     * Assign a new local id and fill in missing times.
     *
     * @param collectFolderInfo folder to format
     * @return the same folder
     */
    public static CollectFolderInfo formatCollectInfo(CollectFolderInfo collectFolderInfo) {
        // Always overwrites any existing local id, unlike insertCollect, which only fills an empty
        // one.
        collectFolderInfo.setFolderLocalId(CollectFolderUtil.generateFolderLocalId());
        // Set the creation and sort time if missing
        if (collectFolderInfo.getFolderCreateTime() == 0L) {
            long time = System.currentTimeMillis();
            collectFolderInfo.setFolderCreateTime(time);
            collectFolderInfo.setSortTime(time);
        }
        // Mutates and returns the argument itself, so callers may ignore the return value.
        return collectFolderInfo;
    }

    /**
     * Add a single favorites folder.
     *
     * @param collectFolderInfo single list item
     */
    public void insertCollect(CollectFolderInfo collectFolderInfo) {
        // A null or empty id is filled; an existing one is kept.
        if (TextUtils.isEmpty(collectFolderInfo.getFolderLocalId())) {
            collectFolderInfo.setFolderLocalId(CollectFolderUtil.generateFolderLocalId());
        }
        mCollectFolderRepository.insertFolder(collectFolderInfo);
    }

    /**
     * Folder lookup.
     *
     * @param folderName query argument
     * @return folder list
     */
    public LiveData<List<CollectFolderInfo>> getAllCollectFolder(String folderName) {
        return mCollectFolderRepository.loadFolders(folderName);
    }

    /**
     * update favorites folder.
     *
     * @param collectFolderInfo single list item
     */
    public void updateCollectFolder(CollectFolderInfo collectFolderInfo) {
        mCollectFolderRepository.updateFolder(collectFolderInfo);
    }

    /**
     * delete favorites folder.
     *
     * @param collectFolderInfo single list item
     */
    public void deleteCollectFolder(CollectFolderInfo collectFolderInfo) {
        mCollectFolderRepository.deleteRecord(collectFolderInfo);
    }

    /**
     * Query the folder by its ids.
     *
     * @param folderLocalId folder Local Id
     * @return CollectFolderInfo
     */
    public CollectFolderInfo getCollectFolderInfo(String folderLocalId, String folderServiceId) {
        // Returns the folder directly rather than as LiveData, so the lookup completes before this
        // returns.
        return mCollectFolderRepository.findFolder(folderLocalId, folderServiceId);
    }

    /**
     * Mark a folder as deleted.
     *
     * @param folderLocalId folder Local Id
     */
    public void phoneyDeleteCollectFolder(String folderLocalId) {
        // Takes only a local id and goes through markDeleted. deleteCollectFolder instead passes
        // the whole folder to deleteRecord.
        mCollectFolderRepository.deleteFolder(folderLocalId);
    }

    /**
     * Reload the folders.
     */
    public void refresh() {
        mCollectFolderRepository.init();
    }

    /**
     * Update folder sort time.
     *
     * @param folderId folder Id
     */
    public void updateFolderSortTime(String folderId) {
        mCollectFolderRepository.updateFolderSortTime(folderId);
    }

    /**
     * Query and listen for default folder data that contains quantity.
     *
     * @param defCollectFolderId default folder Id
     * @return  default folder with its item count
     */
    public LiveData<CollectFolderInfo> getDefaultCollectFolderWithFileCount(String defCollectFolderId) {
        return mCollectFolderRepository.watchFolder(defCollectFolderId);
    }


}
