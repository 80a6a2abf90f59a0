/*
 * Keeps the user's collection folders in a local store and exposes them to callers as lists and
 * LiveData. One lazily built instance holds the folder, collect and combine DAOs and one
 * single-thread executor. Insert, update, record delete and init are queued on that executor as
 * AsyncTasks, so they run one at a time in the order they were called. Other methods, such as
 * deleteFolder, batchUpdate, batchInsert and the delete-by-id helpers, call the DAO directly on
 * the caller's thread. Methods such as queryFolders, deleteFolder and deleteByCloudIds look up the
 * signed-in account's hashed uid themselves, while loadFolders, findFolder and queryFullInfos use
 * the uid the caller passes.
 */
package com.huawei.maps.businessbase.repository;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectDatabase;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDatabaseHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfoDatabaseHelper;
import com.huawei.maps.businessbase.database.collectinfo.combine.CollectCombineDao;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CollectFolderRepository {
    private static final String TAG = "CollectFolderRepository";



    /**
     * Holds the current user's sorted folders and is filled only by InitAsyncTask through
     * postValue, which may be called from a background thread. It has no value until init or
     * loadFolders has run.
     */
    private MutableLiveData<List<CollectFolderInfo>> folderList = new MutableLiveData<>();

    private CollectDao collectDao;

    private CollectCombineDao combineDao;

    /**
     * Built as a field initializer, so it is ready before the constructor body runs, and every
     * task this class starts is given this same DAO.
     */
    private CollectFolderDao folderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();

    /**
     * Single-thread executor for queued writes and init. It is left null if creation throws, and
     * then insertFolder, updateFolder, deleteRecord and init do nothing at all.
     */
    private ExecutorService executor;

    /**
     * Async delete collectFolder task
     */
    private static class DeleteRecordAsyncTask extends AsyncTask<CollectFolderInfo, Void, Void> {
        private CollectFolderDao folderDao;
        /**
         * True removes the row; false keeps it and marks it deleted with the current time.
         * deleteRecord always passes false.
         */
        private boolean isDirectlyDelete;

        DeleteRecordAsyncTask(CollectFolderDao dao, boolean isDirectlyDelete) {
            folderDao = dao;
            this.isDirectlyDelete = isDirectlyDelete;
        }

        @Override
        protected Void doInBackground(CollectFolderInfo... params) {
            // Only the first folder is used, and its own userId, not the signed-in account,
            // selects the row.
            if (params != null && params.length > 0) {
                long timeStamp = System.currentTimeMillis();
                if (isDirectlyDelete) {
                    folderDao.deleteFolderById(params[0].getFolderId(), params[0].getUserId());
                } else {
                    folderDao.markFolderDeleted(params[0].getFolderId(), params[0].getUserId(), timeStamp);
                }
            }
            return null;
        }
    }

    /**
     * Async update collectFolder task
     */
    private static class UpdateAsyncTask extends AsyncTask<CollectFolderInfo, Void, Void> {
        private CollectFolderDao folderDao;

        UpdateAsyncTask(CollectFolderDao dao) {
            folderDao = dao;
        }

        @Override
        protected Void doInBackground(CollectFolderInfo... params) {
            // Writes only params[0]; updateFolder passes exactly one folder.
            folderDao.updateFolders(params[0]);
            return null;
        }
    }

    /**
     * Async insert folder task
     */
    private static class InsertAsyncTask extends AsyncTask<CollectFolderInfo, Void, Void> {
        private CollectFolderDao folderDao;

        InsertAsyncTask(CollectFolderDao dao) {
            folderDao = dao;
        }

        @Override
        protected Void doInBackground(CollectFolderInfo... params) {
            // A folder with a null or empty folderId is dropped without any write.
            if (TextUtils.isEmpty(params[0].getFolderId())) {
                return null;
            }
            folderDao.insertFolder(params[0]);
            return null;
        }
    }

    /**
     * Async real delete Record task
     */
    private static class RealDeleteAsyncTask extends AsyncTask<List<CollectFolderInfo>, Void, Void> {
        private CollectFolderDao folderDao;

        @Override
        protected Void doInBackground(final List<CollectFolderInfo>... params) {
            List<CollectFolderInfo> deleteCloudFolders = params[0];
            String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            for (CollectFolderInfo folderInfo : deleteCloudFolders) {
                folderDao.deleteFolderById(folderInfo.getFolderId(), userId);
            }
            LogM.logWarning(TAG, "RealDeleteAsyncTask end ,delete size : " + deleteCloudFolders.size());
            return null;
        }
    }

    /**
     * to load CollectFolder from CollectFolder database
     */
    private static class InitAsyncTask extends AsyncTask<String, Void, Void> {
        private WeakReference<CollectFolderRepository> folderRepository;

        InitAsyncTask(CollectFolderRepository currentFolderRepository) {
            folderRepository = new WeakReference<>(currentFolderRepository);
        }

        /**
         * params is not read here, because the uid always comes from the signed-in account, so the
         * uid passed by loadFolders does not change what is loaded.
         */
        @Override
        protected Void doInBackground(final String... params) {
            // The task holds the repository weakly; if it has been collected, nothing is loaded or
            // posted.
            CollectFolderRepository currentFolderRepository = folderRepository.get();
            if (currentFolderRepository != null) {
                // Load the current user's folders and publish them
                List<CollectFolderInfo> folders =
                        currentFolderRepository.folderDao.getSortedFolders(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
                currentFolderRepository.folderList.postValue(folders);
            }
            return null;
        }
    }

    /**
     * Async delete folder task
     */
    private static class DeleteByCloudIdAsyncTask extends AsyncTask<List<CollectFolderInfo>, Void, Void> {
        private CollectFolderDao folderDao;

        @Override
        protected Void doInBackground(final List<CollectFolderInfo>... params) {
            if (params == null) {
                LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask params is null , no need del");
                return null;
            }
            List<CollectFolderInfo> appCloudId = params[0];
            if (ValidateUtil.isEmptyCollection(appCloudId)) {
                LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask list is null , no need del");
                return null;
            }
            // GetAppCloudIds of different folders
            List<String> appCloudIds = new ArrayList<>();
            for (CollectFolderInfo folderInfo : appCloudId) {
                appCloudIds.add(folderInfo.getAppCloudId());
            }
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            folderDao.deleteFoldersByAppCloudIds(uid, appCloudIds);
            LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask end ,delete size : " + appCloudIds.size());
            return null;
        }
    }

    /**
     * Takes the collect and combine DAOs from the collect database. Executor creation is guarded,
     * so a RuntimeException leaves the repository usable with a null executor.
     */
    private CollectFolderRepository() {
        CollectDatabase database = CollectInfoDatabaseHelper.getInstance().getDatabase();
        combineDao = database.getCollectCombineDao();
        collectDao = database.getCollectDao();
        try {
            executor = Executors.newSingleThreadExecutor();
        } catch (RuntimeException e) {
            LogM.logError(TAG, "Executors.newSingleThreadExecutor() RuntimeException");
        }
    }

    /**
     * The instance is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once, even across threads.
     */
    private static class InnerHolder {
        private static CollectFolderRepository collectFolderRepository =
                new CollectFolderRepository();

        static CollectFolderRepository getInstance() {
            return collectFolderRepository;
        }
    }

    /**
     * getInstance CollectFolderRepository
     *
     * @return CollectFolderRepository instance
     */
    public static CollectFolderRepository getInstance() {
        return InnerHolder.getInstance();
    }

    /**
     * query all records with extra info
     *
     * @param uid uid
     * @return list of record info
     */
    public List<CollectFullInfo> queryFullInfos(String uid) {
        // Direct DAO read on the caller's thread, keyed by the uid passed in.
        return collectDao.getFullCollectsByTime(uid);
    }

    /**
     * query record folders
     *
     * @param uid uid
     * @return query result
     */
    public LiveData<List<CollectFolderInfo>> loadFolders(String uid) {
        // The init task runs on the shared AsyncTask pool rather than the write executor, so it
        // may run alongside queued writes. The returned LiveData comes straight from the DAO for
        // the given uid.
        new InitAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uid);
        return folderDao.observeFoldersWithCount(uid);
    }

    /**
     * query record folders
     *
     * @return query result
     */
    public List<CollectFolderInfo> queryFolders() {
        // Runs synchronously on the caller's thread with the signed-in account's hashed uid.
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return folderDao.getSortedFolders(uid);
    }

    /**
     * insert record folder
     *
     * @param folder folder info
     */
    public void insertFolder(CollectFolderInfo folder) {
        // A create time of 0 counts as unset, and both create and sort time then get the same
        // current time. The caller's object is changed before it is queued.
        if (folder.getFolderCreateTime() == 0) {
            long createTimeStamp = System.currentTimeMillis();
            folder.setFolderCreateTime(createTimeStamp);
            folder.setSortTime(createTimeStamp);
        }
        // Queued on the single-thread executor, so it runs after any writes already submitted.
        if (executor != null) {
            new InsertAsyncTask(folderDao).executeOnExecutor(executor, folder);
        }
    }

    /**
     * update record folder
     *
     * @param folder folder info
     */
    public void updateFolder(CollectFolderInfo folder) {
        if (executor != null) {
            new UpdateAsyncTask(folderDao).executeOnExecutor(executor, folder);
        }
    }

    /**
     * updateFolderSortTime, update folder sortTime and dirty
     *
     * @param folderId id
     */
    public void updateFolderSortTime(String folderId) {
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Runs on the caller's thread; the current time is handed to markFolderDirty along with
        // the uid and folder id.
        folderDao.markFolderDirty(uid, folderId, System.currentTimeMillis());
    }

    /**
     * Delete the user's record
     *
     * @param folder folder info
     */
    public void deleteRecord(CollectFolderInfo folder) {
        if (executor != null) {
            // false selects the soft delete, so the row stays and is marked deleted.
            new DeleteRecordAsyncTask(folderDao, false).executeOnExecutor(executor, folder);
        }
    }

    /**
     * mark a folder of the current user as deleted
     *
     * @param folderId folder id
     */
    public void deleteFolder(String folderId) {
        // Marks the folder deleted for the signed-in account on the caller's thread. deleteRecord
        // instead queues the same DAO call with the folder's own userId.
        long timeStamp = System.currentTimeMillis();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        folderDao.markFolderDeleted(folderId, uid, timeStamp);
    }

    /**
     * load the current user's folders into the folder list
     */
    public void init() {
        if (executor != null) {
            // Queued behind pending writes on the same executor, so it reads their results once
            // they have run.
            new InitAsyncTask(this).executeOnExecutor(executor);
        }
    }

    /**
     * findFolder
     *
     * @param uid      uid
     * @param folderId folder id
     * @return CollectFolder
     */
    public CollectFolderInfo findFolder(String uid, String folderId) {
        // Synchronous lookup by the given uid and folder id.
        return folderDao.getFolderById(uid, folderId);
    }

    /**
     * watchFolder
     *
     * @param folderId folderId
     * @return LiveData
     */
    public LiveData<CollectFolderInfo> watchFolder(String folderId) {
        // Reads through the combine DAO, not the folder DAO.
        return combineDao.getFolderInfoLive(folderId);
    }

    /**
     * batchUpdate
     *
     * @param folders folders
     */
    public void batchUpdate(final List<CollectFolderInfo> folders) {
        // Null or empty lists are skipped; otherwise the whole list goes to the DAO in one call on
        // the caller's thread.
        if (ValidateUtil.isEmptyCollection(folders)) {
            LogM.logDebug(TAG, "batchUpdate list is null , no need del");
            return;
        }
        folderDao.updateFolderList(folders);
    }

    /**
     * deleteByCloudIds
     *
     * @param folders folders
     */
    public void deleteByCloudIds(final List<CollectFolderInfo> folders) {
        // There is no empty check here, so an empty list still reaches the DAO with no ids. The
        // log reports the elapsed time in milliseconds.
        long startTime = System.currentTimeMillis();
        List<String> appCloudIds = new ArrayList<>();
        // Collects every folder's appCloudId, duplicates and nulls included, into one list for a
        // single DAO delete.
        for (CollectFolderInfo folder : folders) {
            appCloudIds.add(folder.getAppCloudId());
        }
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        folderDao.deleteFoldersByAppCloudIds(uid, appCloudIds);
        LogM.logDebug(TAG, "deleteByAppCloudIds end ,delete size : " + appCloudIds.size()
                + ",cost time : " + (System.currentTimeMillis() - startTime) + "ms");
    }

    /**
     * realDeleteFolders
     *
     * @param folders folders
     */
    public void realDeleteFolders(final List<CollectFolderInfo> folders) {
        realDelete(folders);
    }

    /**
     * realDelete
     *
     * @param folders folders
     */
    private void realDelete(final List<CollectFolderInfo> folders) {
        // Null or empty input only logs a warning. Otherwise each folder is removed by folderId
        // under a uid hashed once, with one DAO call per folder.
        if (ValidateUtil.isEmptyCollection(folders)) {
            LogM.logWarning(TAG, "realDelete list is empty , no need real delete");
            return;
        }
        String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        for (CollectFolderInfo folderInfo : folders) {
            folderDao.deleteFolderById(folderInfo.getFolderId(), userId);
        }
        LogM.logWarning(TAG, "realDeleteCollectFolderList end ,delete size : " + folders.size());
    }

    /**
     * batchInsert
     *
     * @param folders folders
     */
    public void batchInsert(final List<CollectFolderInfo> folders) {
        // Same empty check as batchUpdate; a non-empty list is inserted in one DAO call.
        if (ValidateUtil.isEmptyCollection(folders)) {
            LogM.logDebug(TAG, "batchInsert list is null , no need del");
            return;
        }
        folderDao.insertFolders(folders);
    }

}
