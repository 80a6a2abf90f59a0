/*
 * Keeps the user's saved places in a local database and exposes them per folder or per account. It
 * pages through a folder's newest entries into one shared LiveData, and it writes inserts,
 * updates, status-marking deletes and physical deletes. Reads return DAO LiveData or plain lists.
 * Most writes are AsyncTask subclasses holding the DAOs, and many run on one single-thread
 * executor so they apply in submission order. The signed-in account's uid is hashed with
 * DigestUtil and used as the owner key, and also to build the default folder name: that hash
 * followed by "defaultList".
 */
package com.huawei.maps.businessbase.repository;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.callback.ImportPlaceAllCallback;
import com.huawei.maps.businessbase.database.collectinfo.CollectDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDatabaseHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectIconBean;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfoDatabaseHelper;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 处理收藏的主要方法
 */
public class CollectAddressRepository {
    private static final String TAG = "CollectAddressRepositor";

    /**
     * Step size for paging: loadLimit starts here and each loadMore adds this much again.
     */
    private static final int DEFAULT_LOAD_LIMIT = 10;

    /**
     * Row limit for InitAsyncTask, shared across the process; 0 means unset, and the task replaces
     * it with DEFAULT_LOAD_LIMIT the first time it runs.
     */
    public static int staticLoadLimit = 0;

    public CollectDao collectDao;
    public CollectFolderDao folderDao;
    /**
     * Shared output for paged folder lists; InitAsyncTask, loadMore, queryInBackground and
     * postCollectList all post here, so observers see whichever post was delivered last.
     */
    public MutableLiveData<List<CollectInfo>> collectLiveData = new MutableLiveData<>();
    /**
     * Window size used by loadMore and queryInBackground; reloadFirstPage resets it to 10 and each
     * loadMore grows it to 20, 30 and so on.
     */
    public int loadLimit = DEFAULT_LOAD_LIMIT;
    /**
     * One worker thread, so tasks passed to executeOnExecutor run one at a time in submission
     * order; it stays null if creation threw, and every method that checks it then skips its task
     * without notice.
     */
    public ExecutorService executor;

    public static void setStaticLoadLimit(int staticLoadLimit) {
        CollectAddressRepository.staticLoadLimit = staticLoadLimit;
    }

    /**
     * Only InnerHolder calls this; the DAOs are fetched from the database helper singletons here,
     * so both databases must be reachable when the holder class first initializes.
     */
    private CollectAddressRepository() {
        try {
            // A failure here is only logged so the DAO setup below still runs.
            executor = Executors.newSingleThreadExecutor();
        } catch (RuntimeException e) {
            LogM.logError(TAG, "Executors.newSingleThreadExecutor() RuntimeException");
        }

        collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        folderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
    }

    /**
     * 单例
     */
    public static CollectAddressRepository getInstance() {
        // Holder idiom: the JVM initializes InnerHolder once, under its class-init lock, on the
        // first call here.
        return InnerHolder.get();
    }

    /**
     * 内部静态类，单例的持有类
     */
    public static class InnerHolder {
        public static CollectAddressRepository instance = new CollectAddressRepository();

        public static CollectAddressRepository get() {
            return instance;
        }
    }

    /**
     * postValue hands the list to the main thread; if several posts arrive before delivery,
     * LiveData delivers only the latest.
     */
    public void postCollectList(List<CollectInfo> list) {
        collectLiveData.postValue(list);
    }

    /**
     * 启动初始加载，并返回收藏夹中收藏的LiveData
     * */
    public LiveData<List<CollectInfo>> initAndGetCollects(String[] params) {
        // With no executor, no first page is loaded into collectLiveData, but the DAO LiveData
        // below is still returned.
        if (executor != null) {
            final InitAsyncTask task = new InitAsyncTask(this);
            task.executeOnExecutor(executor, params);
        }

        // params needs at least two entries, passed in this order to the DAO; the returned
        // LiveData comes straight from the DAO, while the paged list arrives separately through
        // collectLiveData.
        return collectDao.observeFolderCollects(params[0], params[1]);
    }

    public List<CollectInfo> getCollectsByFolder(String folderName) {
        // Rows are stored under the hashed uid, so the raw account uid would not match them.
        String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        List<CollectInfo> results = collectDao.getFolderCollects(hashUid, folderName);
        // A null DAO result becomes an empty list so callers can iterate without a null check.
        if (ObjectUtil.isNull(results)) {
            results = new ArrayList<>();
        }
        return results;
    }

    public LiveData<List<CollectInfo>> getCollectsLiveByFolder(String folderName) {
        // Filters by folder name only, without the hashed uid used in getCollectsByFolder.
        return collectDao.observeActiveCollects(folderName);
    }

    public int getCountByFolder(String folderName) {
        return collectDao.countActiveCollects(folderName);
    }

    public LiveData<Integer> getCountLiveData(String fid) {
        return collectDao.observeCollectCount(fid);
    }

    public LiveData<List<CollectFullInfo>> getAllFullInfo() {
        String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Emits every collect of the current account joined with its folder data, re-emitting when
        // the DAO reports changes.
        return collectDao.observeCollectsWithFolder(hashUid);
    }

    public List<CollectFullInfo> getAllFullInfoList() {
        String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        List<CollectFullInfo> values = collectDao.getFullCollects(hashUid);
        if (ObjectUtil.isNull(values)) {
            values = new ArrayList<>();
        }
        return values;
    }

    /**
     * Loads the first page of a folder into the repository's shared LiveData on the executor
     * passed to executeOnExecutor.
     */
    public static class InitAsyncTask extends AsyncTask<String, Void, Void> {
        /**
         * Weak so a queued task does not keep the repository alive; if it has been cleared by run
         * time the task does nothing.
         */
        public WeakReference<CollectAddressRepository> repositoryRef;

        public InitAsyncTask(CollectAddressRepository repository) {
            repositoryRef = new WeakReference<>(repository);
        }

        @Override
        public Void doInBackground(String... params) {
            final CollectAddressRepository repository = repositoryRef.get();
            if (repository != null) {
                final CollectDao dao = repository.collectDao;

                // Lazy default, so callers that never call setStaticLoadLimit get 10 rows.
                if (staticLoadLimit == 0) {
                    staticLoadLimit = DEFAULT_LOAD_LIMIT;
                }

                // The page size comes from staticLoadLimit, not loadLimit: after
                // setStaticLoadLimit(25) this loads up to 25 rows even though reloadFirstPage has
                // just reset loadLimit to 10.
                List<CollectInfo> collects =
                    dao.getRecentFolderCollects(staticLoadLimit, params[0], params[1]);
                repository.collectLiveData.postValue(collects);
            }
            return null;
        }
    }

    public void loadMoreInBackground(String[] params) {
        // Runs on the shared ThreadPoolManager pool, not on executor, so it is not ordered against
        // tasks queued there.
        ThreadPoolManager.getInstance().execute(() -> loadMore(params));
    }

    private void loadMore(String[] params) {
        // The window grows instead of moving: the second call asks for the newest 20 rows, the
        // third for 30, each time re-fetching from the top.
        loadLimit += DEFAULT_LOAD_LIMIT;
        List<CollectInfo> collects = collectDao.getRecentFolderCollects(loadLimit, params[0], params[1]);
        collectLiveData.postValue(collects);
    }

    /**
     * 重新加载第一页，即清空旧数据，再重新加载
     * */
    public void reloadFirstPage(String[] params) {
        // Resets the window so the next loadMore asks for 20 rows again, then queues the
        // first-page load behind any pending executor tasks.
        loadLimit = DEFAULT_LOAD_LIMIT;
        if (executor != null) {
            final InitAsyncTask task = new InitAsyncTask(this);
            task.executeOnExecutor(executor, params);
        }
    }

    public void queryInBackground(String[] params) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Re-queries the current window without growing it; note that this DAO method
                // takes the limit last, unlike getRecentFolderCollects.
                List<CollectInfo> collects =
                    collectDao.getFolderCollectsLimited(params[0], params[1], loadLimit);
                collectLiveData.postValue(collects);
            }
        });
    }

    public LiveData<CollectInfo> getCollectBySiteId(CollectInfo item) {
        // Matches on siteId together with the item's own uid, not the hashed account uid.
        return collectDao.observeCollectBySite(item.getSiteId(), item.getUid());
    }

    public LiveData<CollectInfo> getCollectByLocation(CollectInfo item) {
        return collectDao.observeCollectByLocation(item.getPoiLat(), item.getPoiLng(), item.getUid());
    }

    public LiveData<List<CollectIconBean>> getCollectIcons(CollectInfo item) {
        // Collects of type "click" are matched by siteId, all others by their latitude and
        // longitude.
        if ("click".equals(item.getPoiType())) {
            return collectDao.observeIconBeansBySite(item.getUid(), item.getSiteId());
        } else {
            return collectDao.observeIconBeansByLocation(item.getUid(), item.getPoiLat(), item.getPoiLng());
        }
    }

    public LiveData<List<CollectInfo>> getCollectLiveData() {
        return collectLiveData;
    }

    public void deleteAll() {
        // Plain execute() uses AsyncTask's default serial executor, not this repository's
        // executor.
        new DeleteAsyncTask(collectDao).execute();
    }

    public static class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {
        public CollectDao collectDao;

        public DeleteAsyncTask(CollectDao collectDao) {
            this.collectDao = collectDao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            collectDao.deleteAll();
            LogM.logDebug(TAG, "deleteAll collect success .");
            return null;
        }
    }

    /**
     * 将收藏插入数据库
     */
    public void insertCollect(CollectInfo collect) {
        // This delete goes to AsyncTask's default executor while the insert below goes to
        // executor, so the two are queued on different threads.
        deleteRecordByPoiId(collect);

        // A createTime of 0 marks a new collect; the sortTime set here is kept, while createTime
        // is overwritten again inside InsertAsyncTask.
        if (collect.getCreateTime() == 0) {
            long current = System.currentTimeMillis();
            collect.setSortTime(current);
            collect.setCreateTime(current);
        }

        if (executor != null) {
            final InsertAsyncTask task = new InsertAsyncTask(collectDao, folderDao);
            task.executeOnExecutor(executor, collect);
        }
    }

    /**
     * 删除原收藏记录后重新插入
     */
    public void replaceCollect(CollectInfo collect) {
        // Queued on the same single-thread executor as the insert below, so the old record is
        // marked deleted before the new one is written.
        deleteRecord(collect);

        if (collect.getCreateTime() == 0) {
            long current = System.currentTimeMillis();
            collect.setSortTime(current);
            collect.setCreateTime(current);
            // Unlike insertCollect, a new collect here also gets collectTime set to the same
            // timestamp.
            collect.setCollectTime(current);
        }

        if (executor != null) {
            final InsertAsyncTask task = new InsertAsyncTask(collectDao, folderDao);
            task.executeOnExecutor(executor, collect);
        }
    }

    /**
     * Writes one collect, falling back to the account's default folder when its own folder is
     * missing, and dropping it when neither folder exists.
     */
    public static class InsertAsyncTask extends AsyncTask<CollectInfo, Void, Void> {

        public CollectDao collectDao;
        public CollectFolderDao folderDao;

        public InsertAsyncTask(CollectDao collectDao, CollectFolderDao folderDao) {
            this.collectDao = collectDao;
            this.folderDao = folderDao;
        }

        @Override
        public Void doInBackground(CollectInfo... collectInfos) {
            final long currentTimeMillis = System.currentTimeMillis();
            // Cleared on every insert, as in both batch paths, so the caller's poiId is not reused
            // by the stored row.
            collectInfos[0].setPoiId(0);
            collectInfos[0].setModifyTime(currentTimeMillis);
            collectInfos[0].setCreateTime(currentTimeMillis);

            // NaN coordinates are stored as 0.0 instead; both axes are checked independently.
            if (Double.isNaN(collectInfos[0].getPoiLng())) {
                LogM.logInfo(TAG, "Insert collect poi lng is NaN");
                collectInfos[0].setPoiLng(0d);
            }

            if (Double.isNaN(collectInfos[0].getPoiLat())) {
                LogM.logInfo(TAG, "Insert collect poi lat is NaN");
                collectInfos[0].setPoiLat(0d);
            }

            // Existence is checked with the collect's own uid, before that uid may be replaced
            // below.
            boolean isFolderExist = folderDao.countFolder(collectInfos[0].getUid(),
                    collectInfos[0].getParentFolderName()) > 0;

            if (!isFolderExist) {
                final String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
                LogM.logInfo("CollectAddressRepository", "ParentFolder is not exist, insert into default folder.");
                String defaultFolderName = hashUid + "defaultList";
                boolean hasDefaultFolder = folderDao.countFolder(collectInfos[0].getUid(), defaultFolderName) > 0;
                // If the default folder is missing too, the collect is dropped with only the info
                // log above.
                if (!hasDefaultFolder) {
                    return null;
                }
                collectInfos[0].setParentFolderName(defaultFolderName);

                // The collect now lives in the current account's default folder, so its uid is
                // rewritten to the current hash to match that folder's owner.
                if (!hashUid.equals(collectInfos[0].getUid())) {
                    collectInfos[0].setUid(hashUid);
                }
            }
            collectDao.insertCollect(collectInfos[0]);
            LogM.logDebug(TAG, "insert collect success .");
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
        }
    }


    /**
     * The update is queued behind any pending insert or delete on executor, so it applies after
     * them.
     */
    public void updateCollect(final CollectInfo collect) {
        if (executor != null) {
            final UpdateAsyncTask task = new UpdateAsyncTask(collectDao);
            task.executeOnExecutor(executor, collect);
        }
    }

    /**
     * Removes the collect by marking it with a timestamp rather than deleting the row (see
     * DeleteRecordAsyncTask).
     */
    public void deleteRecord(CollectInfo collect) {
        if (executor != null) {
            final DeleteRecordAsyncTask task = new DeleteRecordAsyncTask(collectDao);
            task.executeOnExecutor(executor, collect);
        }
    }

    /**
     * Runs on AsyncTask's default serial executor; insertCollect calls this before inserting.
     */
    public void deleteRecordByPoiId(CollectInfo collect) {
        new DeleteRecordByPoiIdAsyncTask(collectDao).execute(collect);
    }

    /**
     * 将收藏列表插入数据库，用于批量插入数据库操作。
     *
     * @param collectInfoList 新的收藏列表
     */
    public void batchInsert(List<CollectInfo> collectInfoList, ImportPlaceAllCallback callback) {
        // Null or empty input returns without calling the callback, whereas BatchInsertAsyncTask
        // reports onFailure for an empty list.
        if (collectInfoList == null || collectInfoList.size() == 0) {
            return;
        }
        // THREAD_POOL_EXECUTOR may run this alongside tasks on executor, so it is not ordered
        // against them.
        new BatchInsertAsyncTask(collectDao, folderDao, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, collectInfoList);
    }

    /**
     * 将收藏列表插入数据库，插入前先删除本地旧列表中与新列表重复的收藏。
     *
     * @param collectInfoList 新的收藏列表
     * @param oldCollectList 本地的旧收藏列表
     */
    public void batchInsertReplacingOld(List<CollectInfo> collectInfoList, List<CollectInfo> oldCollectList) {
        // Runs synchronously on the caller's thread, unlike batchInsert, so callers should stay
        // off the main thread.
        if (ValidateUtil.isEmptyCollection(collectInfoList)) {
            LogM.logWarning(TAG, "batchInsertWithDelOld end ,batch insert list is empty.");
            return;
        }

        final long startTime = System.currentTimeMillis();

        // Old rows equal to incoming ones are removed first, then the new list is inserted.
        deleteRepeatRecords(collectInfoList, oldCollectList);

        final long afterDel = System.currentTimeMillis();
        LogM.logWarning(TAG, "batch del size :" + collectInfoList.size()
                + " , cost time : " + (afterDel - startTime) + " ms ");

        // May remove items from collectInfoList, so the size logged next counts only the rows
        // actually inserted.
        insertBatchInternal(collectInfoList);

        final long endTime = System.currentTimeMillis();
        LogM.logWarning(TAG, "total batch insert size : " + collectInfoList.size()
                + ", cost time :" + (endTime - afterDel) + " ms");
    }

    /**
     * Synchronous batch insert into the current account's folders, using one folder lookup for the
     * whole list.
     */
    public final void insertBatchInternal(List<CollectInfo> collectInfoList) {
        final long currentTimeMillis = System.currentTimeMillis();
        final String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Each item's parentFolderName is checked against this list, so folder ids and folder
        // names are compared as the same strings here.
        final List<String> sortedFolderIds = folderDao.getSortedFolderIds(hashUid);

        if (ValidateUtil.isEmptyCollection(sortedFolderIds)) {
            LogM.logError(TAG, "current database folder is 0 ,can not add collect.");
            return;
        }

        // Gives new items strictly increasing sort times even within one millisecond.
        long sortTime = 0L;
        List<CollectInfo> noFolderCollectList = new ArrayList<>();
        for (CollectInfo collectInfo : collectInfoList) {
            collectInfo.setPoiId(0);
            collectInfo.setModifyTime(currentTimeMillis);
            if (collectInfo.getCreateTime() == 0) {
                long nowTime = System.currentTimeMillis();
                // Example: three new items at time 1000 get 1000, 1001 and 1002; if the clock
                // later reads 1005, the next item gets 1005.
                sortTime = nowTime > sortTime ? nowTime : sortTime + 1;
                collectInfo.setSortTime(sortTime);
                collectInfo.setCreateTime(sortTime);
                collectInfo.setCollectTime(sortTime);
            }
            if (!sortedFolderIds.contains(collectInfo.getParentFolderName())) {
                LogM.logError(TAG, "ParentFolder is not exist, change it into default folder.");

                String defaultFolderName = hashUid + "defaultList";
                if (!sortedFolderIds.contains(defaultFolderName)) {
                    LogM.logError(TAG, "ParentFolder is not exist, and default Folder is not exist,can not add.");
                    // Rejected items are gathered and removed after the loop, because removing
                    // from the list inside a for-each would throw ConcurrentModificationException.
                    noFolderCollectList.add(collectInfo);
                    continue;
                }

                collectInfo.setParentFolderName(defaultFolderName);
            }
            // Only items that reach this line get folderTag 2; rejected ones leave through
            // continue before it.
            collectInfo.folderTag = 2;
        }

        if (!ValidateUtil.isEmptyCollection(noFolderCollectList)) {
            LogM.logWarning(TAG, "batchInsert  need remove size: " + noFolderCollectList.size());
            // Changes the caller's list in place; removeAll matches by CollectInfo.equals.
            collectInfoList.removeAll(noFolderCollectList);
        }

        // All remaining rows go in one DAO call.
        collectDao.insertCollects(collectInfoList);
    }

    /**
     * 按云侧id批量删除数据库中的收藏。
     *
     * @param collectInfo 需要删除的收藏点
     */
    public void deleteByCloudId(List<CollectInfo> collectInfo) {
        // Runs synchronously; a null list throws NullPointerException in the loop, and an empty
        // list still makes the DAO call with no ids.
        long startTime = System.currentTimeMillis();

        List<String> appCloudIds = new ArrayList<>();
        for (CollectInfo info : collectInfo) {
            appCloudIds.add(info.getAppCloudId());
        }

        final String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        collectDao.deleteByAppCloudIds(hashUid, appCloudIds);
        LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask end ,delete size : " + collectInfo.size()
                + ", costTime : " + (System.currentTimeMillis() - startTime) + "ms");
    }

    /**
     * Inserts a list into one folder on a background thread and reports the outcome through the
     * optional callback.
     */
    public static class BatchInsertAsyncTask extends AsyncTask<List<CollectInfo>, Void, Void> {
        public CollectDao collectDao;
        public CollectFolderDao folderDao;
        public ImportPlaceAllCallback callback;

        public BatchInsertAsyncTask(CollectDao collectDao, CollectFolderDao folderDao, ImportPlaceAllCallback callback) {
            this.collectDao = collectDao;
            this.folderDao = folderDao;
            this.callback = callback;
        }

        @Override
        @SafeVarargs
        public final Void doInBackground(List<CollectInfo>... collectInfos) {
            final List<CollectInfo> insertlist = collectInfos[0];

            if (ValidateUtil.isEmptyCollection(insertlist)) {
                LogM.logError(TAG, "BatchInsert failed, insert infos is empty..");
                if (ObjectUtil.isNotNull(callback)) {
                    callback.onFailure();
                }
                return null;
            }

            // Only the first item's uid and folder are checked; the rest of the list is inserted
            // without a folder check of its own.
            int folderNum = folderDao.countFolder(insertlist.get(0).getUid(), insertlist.get(0).getParentFolderName());

            boolean isDatabaseFolderExist = folderNum > 0;
            if (!isDatabaseFolderExist) {
                if (ObjectUtil.isNotNull(callback)) {
                    callback.onFailure();
                }
                LogM.logError(TAG, "BatchInsert failed, isFolderExist is false, can not insert.");
                return null;
            }

            final long current = System.currentTimeMillis();

            long sortTime = 0L;
            for (CollectInfo collectInfo : insertlist) {
                collectInfo.setPoiId(0);
                // Unlike insertBatchInternal, each item reads the clock separately here, so modify
                // times within one batch may differ.
                collectInfo.setModifyTime(System.currentTimeMillis());
                if (collectInfo.getCreateTime() == 0) {
                    long nowTime = System.currentTimeMillis();
                    // Same increasing sort times as insertBatchInternal: three new items at time
                    // 1000 get 1000, 1001 and 1002.
                    sortTime = nowTime > sortTime ? nowTime : sortTime + 1;
                    collectInfo.setSortTime(sortTime);
                    collectInfo.setCreateTime(sortTime);
                    collectInfo.setCollectTime(sortTime);
                }
                collectInfo.folderTag = 2;
                // Markers are added for each item before the database insert runs.
                CollectManager.getInstance().addMarker(collectInfo);
            }

            // Taken before the insert, so the logged cost covers the preparation loop only.
            final long beforeInsert = System.currentTimeMillis();
            collectDao.insertCollects(insertlist);
            LogM.logWarning(TAG, "BatchInsert success , insert size : "
                    + insertlist.size() + " , cost : " + (beforeInsert - current) + " ms");
            if (ObjectUtil.isNotNull(callback)) {
                // Called from doInBackground, so onSuccess and onFailure run on the worker thread,
                // not the main thread.
                callback.onSuccess();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
        }
    }

    /**
     * Rewrites an existing collect, stamping both its modify and create times with the current
     * time.
     */
    public static class UpdateAsyncTask extends AsyncTask<CollectInfo, Void, Void> {
        public CollectDao collectDao;

        public UpdateAsyncTask(CollectDao collectDao) {
            this.collectDao = collectDao;
        }

        @Override
        public Void doInBackground(CollectInfo... collectInfos) {
            final long currentTimeMillis = System.currentTimeMillis();
            collectInfos[0].setModifyTime(currentTimeMillis);
            // createTime is replaced on every update, so it records the last update rather than
            // the first insert.
            collectInfos[0].setCreateTime(currentTimeMillis);
            collectDao.updateCollects(collectInfos[0]);
            return null;
        }
    }

    /**
     * Removes one collect by marking matching rows with the current time through the DAO, not by
     * deleting them.
     */
    public static class DeleteRecordAsyncTask extends AsyncTask<CollectInfo, Void, Void> {
        public CollectDao collectDao;

        public DeleteRecordAsyncTask(CollectDao collectDao) {
            this.collectDao = collectDao;
        }

        @Override
        public Void doInBackground(CollectInfo... collectInfos) {
            if (collectInfos != null && collectInfos.length > 0) {
                final long currentTime = System.currentTimeMillis();
                // A "longClick" item, or any item without a siteId, is matched by coordinates; all
                // others are matched by siteId.
                if ("longClick".equals(collectInfos[0].getPoiType())
                        || ValidateUtil.isBlank(collectInfos[0].getSiteId())) {
                    collectDao.markDeletedByLocation(
                            collectInfos[0].getUid(),
                            collectInfos[0].getPoiLat(),
                            collectInfos[0].getPoiLng(),
                            collectInfos[0].getParentFolderName(),
                            currentTime
                    );
                } else {
                    collectDao.markDeletedBySite(
                        collectInfos[0].getSiteId(), collectInfos[0].getUid(),
                        collectInfos[0].getParentFolderName(), currentTime
                    );
                }
            }
            return null;
        }
    }

    /**
     * Marks rows matching the collect's uid and poiId with the current time.
     */
    public static class DeleteRecordByPoiIdAsyncTask extends AsyncTask<CollectInfo, Void, Void> {
        public CollectDao collectDao;

        public DeleteRecordByPoiIdAsyncTask(CollectDao collectDao) {
            this.collectDao = collectDao;
        }

        @Override
        public Void doInBackground(CollectInfo... collectInfos) {
            if (collectInfos != null && collectInfos.length > 0) {
                final long currentTime = System.currentTimeMillis();
                collectDao.markDeletedByPoi(
                    collectInfos[0].getUid(), collectInfos[0].getPoiId(), currentTime
                );
            }
            return null;
        }
    }

    public void deleteRecordList(final List<CollectInfo> list) {
        // THREAD_POOL_EXECUTOR may run this alongside tasks on executor.
        new DeleteRecordListAsyncTask(collectDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list);
    }

    public static class DeleteRecordListAsyncTask extends AsyncTask<List<CollectInfo>, Void, Void> {
        public CollectDao collectDao;

        public DeleteRecordListAsyncTask(CollectDao collectDao) {
            this.collectDao = collectDao;
        }

        @Override
        public Void doInBackground(List<CollectInfo>... lists) {
            if (lists != null && lists.length > 0) {
                final long startTime = System.currentTimeMillis();
                final List<CollectInfo> deleteList = lists[0];
                if (ObjectUtil.isNull(deleteList) || deleteList.isEmpty()) {
                    LogM.logWarning(TAG, "list is empty, can not deleteRecordList");
                } else {
                    // Keyed only by the first item's uid and parent folder name; the other items'
                    // values are not used, and the log counts the whole list.
                    collectDao.markFolderDeleted(deleteList.get(0).getUid(), deleteList.get(0).getParentFolderName());

                    LogM.logWarning(TAG, "DeleteRecordListAsyncTask end, delete list size : "
                        + lists[0].size() + ", cost time : " + (System.currentTimeMillis() - startTime) + "ms");
                }
            }
            return null;
        }
    }

    /**
     * 批量删除数据库中的收藏。
     */
    public void deleteCollects(final List<CollectInfo> localDeleteCollections,
                               final List<CollectInfo> siteDeleteCollections) {
        // Runs both passes synchronously on the caller's thread, the local list first.
        deleteByAppDelete(localDeleteCollections);
        deleteByStatus(siteDeleteCollections);
    }

    /**
     * Physically removes rows through the DAO, picking the siteId or the coordinates per item by
     * the same rule as DeleteRecordAsyncTask.
     */
    public final void deleteByAppDelete(List<CollectInfo> deleteNoti) {
        if (ValidateUtil.isEmptyCollection(deleteNoti)) {
            LogM.logWarning(TAG, "realDeleteByAppDelete list is null , no need del");
            return;
        }

        String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        for (CollectInfo info : deleteNoti) {
            // 是否有siteId
            if ("longClick".equals(info.getPoiType()) || ValidateUtil.isBlank(info.getSiteId())) {
                collectDao.deleteDeletedByLocation(hashUid, info.getPoiLat(), info.getPoiLng(),
                        info.getParentFolderName());
            } else {
                collectDao.deleteDeletedBySite(hashUid, info.getSiteId(), info.getParentFolderName());
            }
        }
        LogM.logWarning(TAG, "RealDeleteAsyncTask end ,delete size : " + deleteNoti.size());
    }

    public final void deleteByStatus(List<CollectInfo> deleteNoti) {
        if (ValidateUtil.isEmptyCollection(deleteNoti)) {
            LogM.logWarning(TAG, "realDeleteByStatus list is null , no need del");
            return;
        }

        String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        for (CollectInfo info : deleteNoti) {
            // 是否有siteId
            if ("longClick".equals(info.getPoiType()) || ValidateUtil.isBlank(info.getSiteId())) {
                // Also passes each item's status, so only rows whose status matches are removed.
                collectDao.deleteByLocationAndStatus(hashUid, info.getPoiLat(), info.getPoiLng(),
                        info.getParentFolderName(), info.getStatus());
            } else {
                collectDao.deleteBySiteAndStatus(hashUid, info.getSiteId(), info.getParentFolderName(),
                        info.getStatus());
            }
        }
        LogM.logWarning(TAG, "realDeleteByStatus end ,delete size : " + deleteNoti.size());
    }

    /**
     * 删除旧列表中与新列表重复的收藏。
     *
     * @param newList 新的收藏列表
     * @param oldList 旧的收藏列表
     */
    public final void deleteRepeatRecords(List<CollectInfo> newList, List<CollectInfo> oldList) {
        // Gathers the old instances so the DAO receives the stored objects rather than the
        // incoming copies.
        List<CollectInfo> realDeleteList = new ArrayList<>();

        for (CollectInfo newCollect : newList) {
            // contains and indexOf use CollectInfo.equals and scan the whole old list, so the cost
            // is the product of both list sizes; only the first equal old item is taken.
            if (oldList.contains(newCollect)) {
                CollectInfo oldOne = oldList.get(oldList.indexOf(newCollect));
                realDeleteList.add(oldOne);
            }
        }
        // Called even when nothing matched, in which case the DAO gets an empty list.
        collectDao.deleteCollects(realDeleteList);
        LogM.logWarning(TAG, "deleteRepeatRecord end ,delete size : " + realDeleteList.size());
    }

    /**
     * 按siteId或经纬度物理删除收藏。
     */
    public static class RealDeleteAsyncTask extends AsyncTask<List<CollectInfo>, Void, Void> {
        /**
         * There is no constructor, so whoever creates this task must assign collectDao before
         * executing it.
         */
        public CollectDao collectDao;

        @Override
        public Void doInBackground(List<CollectInfo>... collectInfos) {
            // Only a null array returns early; an empty array would fail at index 0.
            if (collectInfos == null) {
                LogM.logDebug(TAG, "RealDeleteAsyncTask params is null , no need del");
                return null;
            }

            List<CollectInfo> deleteNoti = collectInfos[0];
            String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            // Same siteId-or-coordinates rule as deleteByAppDelete, run on a background thread.
            for (CollectInfo info : deleteNoti) {
                // 是否有siteId
                if ("longClick".equals(info.getPoiType()) || ValidateUtil.isBlank(info.getSiteId())) {
                    collectDao.deleteDeletedByLocation(hashUid, info.getPoiLat(), info.getPoiLng(),
                            info.getParentFolderName());
                } else {
                    collectDao.deleteDeletedBySite(hashUid, info.getSiteId(), info.getParentFolderName());
                }
            }
            LogM.logWarning(TAG, "RealDeleteAsyncTask end ,delete size : " + deleteNoti.size());
            return null;
        }
    }

    public static class DeleteByCloudIdAsyncTask extends AsyncTask<List<CollectInfo>, Void, Void> {
        /**
         * Also set by the creator before execute, as there is no constructor.
         */
        public CollectDao collectDao;

        @Override
        public Void doInBackground(List<CollectInfo>... collectInfos) {
            if (collectInfos == null) {
                LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask params is null , no need del");
                return null;
            }

            final List<CollectInfo> deleteCollects = collectInfos[0];
            // An empty or null list ends the task before any DAO call.
            if (ValidateUtil.isEmptyCollection(deleteCollects)) {
                LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask list is null , no need del");
                return null;
            }
            List<String> appCloudIds = new ArrayList<>();

            for (CollectInfo info : deleteCollects) {
                appCloudIds.add(info.getAppCloudId());
            }

            final String hashUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            final long startTime = System.currentTimeMillis();
            collectDao.deleteByAppCloudIds(hashUid, appCloudIds);
            LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask end ,delete size : "
                    + collectInfos[0].size() + ", costTime : " + (System.currentTimeMillis() - startTime) + "ms");
            return null;
        }
    }

    /**
     * Swaps one stored collect for another: the first argument names the row to delete, the second
     * is inserted.
     */
    public static class ReplacePhysicalAsyncTask extends AsyncTask<CollectInfo, Void, Void> {
        public CollectDao collectDao;

        @Override
        public Void doInBackground(CollectInfo... collectInfos) {
            // Needs at least two arguments; with fewer, nothing happens.
            if (collectInfos == null || collectInfos.length <= 1) {
                return null;
            }

            // The delete comes first so the inserted row is the one left afterwards.
            collectDao.deleteByPoi(collectInfos[0].getUid(), collectInfos[0].getPoiId());
            collectDao.insertCollect(collectInfos[1]);
            return null;
        }
    }
}
