/*
 * Stores saved routes for the signed-in account through CollectRouteDao and reports results
 * through CollectRouteDBCallback or LiveData. Writes started by insertRoute, deleteRoute,
 * updateRoute and the cloud-id and real delete methods run as AsyncTasks with execute, so they
 * share one serial queue and run in call order. Loads, name queries and saves are handed to
 * ThreadPoolManager instead. insertRoute first queues a soft delete of any matching route and then
 * the insert, which gives the new route a sort id one above the first row from getRoutesBySortId
 * and replaces NaN coordinates with zero.
 */
package com.huawei.maps.businessbase.repository;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteDao;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfoDatabaseHelper;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.List;

/**
 * Collect route repository
 */
public class CollectRouteRepository {
    private static final String TAG = "CollectRouteRepository";
    /**
     * One static callback shared by every caller. The latest loadAllRoutes, insertRoute or
     * saveRouteAsync call replaces it. InsertAsyncTask keeps the callback it was started with.
     */
    private static CollectRouteDBCallback callback = null;

    /**
     * Taken from the route database in the constructor and handed to each task.
     */
    private CollectRouteDao routeDao;

    /**
     * routeDB Callback
     */
    public interface CollectRouteDBCallback {
        /**
         * onLoaded
         * @param routes routes
         */
        default void onLoaded(List<CollectRouteInfo> routes) {
        }

        /**
         * onSaved
         * @param route route
         */
        default void onSaved(CollectRouteInfo route) {
        }

        /**
         * onInserted
         * @param route route
         */
        default void onInserted(CollectRouteInfo route) {
        }

        /**
         * onError
         * @param ret ret
         */
        default void onError(int ret) {
        }
    }

    private static class DeleteRecordAsyncTask extends AsyncTask<CollectRouteInfo, Void, Void> {
        private CollectRouteDao routeDao;

        DeleteRecordAsyncTask(CollectRouteDao dao) {
            routeDao = dao;
        }

        @Override
        protected Void doInBackground(CollectRouteInfo... params) {
            // Null or empty params, or a null first route, end the task without a write.
            if (params == null || params.length <= 0) {
                return null;
            }
            CollectRouteInfo routeInfo = params[0];
            if (routeInfo == null) {
                return null;
            }
            long timeStamp = System.currentTimeMillis();
            // The uid is the signed-in account's hashed id, not the route's own uid field.
            String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            // A non-null end site id chooses markDeletedByRouteKey, otherwise
            // markDeletedByRouteContent. Both receive the same name, time, uid, end site, selected
            // route and waypoints.
            if (routeInfo.getEndSiteId() != null) {
                routeDao.markDeletedByRouteKey(routeInfo.getRouteName(), timeStamp, userId,
                        routeInfo.getEndSiteId(), routeInfo.getSelectedRouteID(),
                        routeInfo.getWayPointList());
            } else {
                routeDao.markDeletedByRouteContent(routeInfo.getRouteName(), timeStamp,
                        userId, routeInfo.getEndSiteId(), routeInfo.getSelectedRouteID(),
                        routeInfo.getWayPointList());
            }
            return null;
        }
    }

    private static class InsertAsyncTask extends AsyncTask<CollectRouteInfo, Void, Void> {
        private CollectRouteDao routeDao;
        /**
         * Set by insertRoute right after construction. When it is null the insert still happens,
         * but no route id is copied back.
         */
        private CollectRouteDBCallback insertCallback;
        InsertAsyncTask(CollectRouteDao dao) {
            routeDao = dao;
        }

        @Override
        protected Void doInBackground(CollectRouteInfo... route) {
            if (route == null || route.length == 0) {
                LogM.logError(TAG, "InsertAsyncTask failed .param is null or empty.");
                return null;
            } else {
                CollectRouteInfo newRecord = route[0];
                // Routes with no road link ids are logged and skipped without an insert.
                if (newRecord.getRoadLinkIdStringToList() == null
                        || newRecord.getRoadLinkIdStringToList().size() == 0) {
                    LogM.logError(TAG, "InsertAsyncTask newRecord link id list is null or empty.");
                    return null;
                }
                // Query database find max sort ID
                List<CollectRouteInfo> routeList = routeDao.getRoutesBySortId(newRecord.getUid());

                // The sort id is one above the first returned row's. For example, a first row with
                // sortId 4 gives 5, and no rows gives 0. Rows are read by the route's own uid.
                int sortId = 0;
                if (routeList != null && !routeList.isEmpty()) {
                    sortId = routeList.get(0).getSortId() + 1;
                }

                newRecord.setSortId(sortId);
                // normalizeRoute changes newRecord itself, so the returned object is the same one.
                CollectRouteInfo normalizedRecord = normalizeRoute(newRecord);
                long id = routeDao.insertRouteGetId(normalizedRecord);
                if (insertCallback != null) {
                    // Math.toIntExact throws ArithmeticException if the row id does not fit in an
                    // int. onInserted runs on the task's background thread.
                    newRecord.setRouteId(Math.toIntExact(id));
                    insertCallback.onInserted(newRecord);
                }
            }
            return null;
        }
    }

    private static class UpdateAsyncTask extends AsyncTask<CollectRouteInfo, Void, Void> {
        private CollectRouteDao routeDao;

        public UpdateAsyncTask(CollectRouteDao dao) {
            routeDao = dao;
        }

        @Override
        protected Void doInBackground(CollectRouteInfo... route) {
            // Flags the route dirty on the caller's own object before writing it.
            route[0].setDirty(1);
            routeDao.updateRoutes(route[0]);

            return null;
        }
    }

    private static CollectRouteInfo normalizeCoordinates(CollectRouteInfo route) {
        // NaN is tested with Double.isNaN because NaN never equals itself. For example, a NaN
        // start latitude becomes 0.0, while other values are left as they are.
        if (Double.isNaN(route.getStartLat())) {
            route.setStartLat(0.0D);
        }
        if (Double.isNaN(route.getStartLng())) {
            route.setStartLng(0.0D);
        }
        if (Double.isNaN(route.getEndLat())) {
            route.setEndLat(0.0D);
        }
        if (Double.isNaN(route.getEndLng())) {
            route.setEndLng(0.0D);
        }
        return route;
    }

    private static class InsertWithPhysicalDeleteRecordAsyncTask extends
            AsyncTask<CollectRouteInfo, Void, Void> {
        private CollectRouteDao routeDao;

        @Override
        protected Void doInBackground(CollectRouteInfo... route) {

            if (route == null || route.length == 0) {
                LogM.logError(TAG, "InsertWithPhysicalDeleteRecordAsyncTask failed "
                        + ".param is null or empty.");
                return null;
            } else {
                CollectRouteInfo newRecord = route[0];
                if (newRecord.getRoadLinkIdStringToList() != null
                        && newRecord.getRoadLinkIdStringToList().size() != 0) {
                    if (AccountFactory.getAccountApi().isLoggedIn()) {
                        if (newRecord.getUid() == null) {
                            newRecord.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
                        }
                    }
                    CollectRouteInfo normalizedRecord = normalizeRoute(newRecord);
                    routeDao.insertRoute(normalizedRecord);
                }
            }
            return null;
        }
    }

    private static class RealDeleteAsyncTask extends
            AsyncTask<List<CollectRouteInfo>, Void, Void> {
        private CollectRouteDao routeDao;

        RealDeleteAsyncTask(CollectRouteDao dao) {
            routeDao = dao;
        }

        @Override
        protected Void doInBackground(final List<CollectRouteInfo>... params) {
            // Null params, or a null or empty list, end the task with only a debug log.
            if (params == null) {
                LogM.logDebug(TAG, "RealDeleteAsyncTask params is null , no need del");
                return null;
            }
            List<CollectRouteInfo> collectRouteInfos = params[0];
            if (ValidateUtil.isEmptyCollection(collectRouteInfos)) {
                LogM.logDebug(TAG, "RealDeleteAsyncTask list is null , no need del");
                return null;
            }
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            for (CollectRouteInfo routeInfo : collectRouteInfos) {
                // Routes with a non-empty end site id are removed by end site and selected route;
                // others, including an empty end site string, are removed by road link ids.
                // DeleteRecordAsyncTask instead branches on null only.
                if (!TextUtils.isEmpty(routeInfo.getEndSiteId())) {
                    routeDao.deleteCloudDeletedByEndSite(uid,
                            routeInfo.getEndSiteId(), routeInfo.getSelectedRouteID());
                } else {
                    routeDao.deleteCloudDeletedByLinks(uid,
                            routeInfo.getRoadLinkIdStringList(), routeInfo.getSelectedRouteID());
                }
            }
            LogM.logDebug(TAG, "RealDeleteAsyncTask end ,delete size : "
                    + collectRouteInfos.size());
            return null;
        }
    }

    private static class DeleteByCloudIdAsyncTask extends
            AsyncTask<List<CollectRouteInfo>, Void, Void> {
        private CollectRouteDao routeDao;

        DeleteByCloudIdAsyncTask(CollectRouteDao dao) {
            routeDao = dao;
        }

        @Override
        protected Void doInBackground(final List<CollectRouteInfo>... params) {
            if (params == null) {
                LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask params is null , no need del");
                return null;
            }
            List<CollectRouteInfo> collectRouteInfos = params[0];
            if (ValidateUtil.isEmptyCollection(collectRouteInfos)) {
                LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask list is null , no need del");
                return null;
            }
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            // One DAO delete per route, by its appCloudId under the signed-in uid.
            for (CollectRouteInfo routeInfo : collectRouteInfos) {
                routeDao.deleteByCloudId(uid, routeInfo.getAppCloudId());
            }
            LogM.logDebug(TAG, "DeleteByCloudIdAsyncTask end ,delete size : "
                    + collectRouteInfos.size());
            return null;
        }
    }

    private CollectRouteRepository() {
        // Only routeDao is set here; callback is static and shared by all callers.
        routeDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
    }

    /**
     * Built once, on the first getInstance call, under JVM class-initialization locking.
     */
    private static class InnerHolder {
        private static CollectRouteRepository collectRouteRepository =
                new CollectRouteRepository();

        static CollectRouteRepository getInstance() {
            return collectRouteRepository;
        }
    }

    /**
     * getInstance
     * @return CollectRouteRepository
     */
    public static CollectRouteRepository getInstance() {
        return InnerHolder.getInstance();
    }

    /**
     * loadAllRouteAsync, async load all route;
     * @param callback callback
     */
    public void loadAllRoutes(CollectRouteDBCallback callback) {
        setCallback(callback);
        // The load is handed to ThreadPoolManager, and onLoaded is called from whichever thread
        // runs it, not from this call.
        ThreadPoolManager.getInstance().execute(() -> loadRoutes(callback));
    }

    /**
     * watchRoutes
     */
    public LiveData<List<CollectRouteInfo>> watchRoutes() {
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The uid is fixed when this is called, so the LiveData follows that account's rows and a
        // different account needs a new call.
        return routeDao.observeActiveRoutes(uid);
    }

    /**
     * watchRouteList
     */
    public LiveData<List<CollectRouteInfo>> watchRouteList() {
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Same uid rule as watchRoutes, using a different DAO query.
        return routeDao.observeRoutesByCreateTime(uid);
    }

    /**
     * loadRoutes
     *
     * @param callback callback
     */
    private void loadRoutes(CollectRouteDBCallback callback) {
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        List<CollectRouteInfo> routes =
                routeDao.getRoutesBySortId(uid);
        // With a null callback the query still runs and its result is dropped.
        if (callback != null) {
            callback.onLoaded(routes);
        }
    }

    /**
     * async query a route info as key.
     *
     * @param queryName route name
     * @param callback  callback func
     */
    public void queryRoutesAsync(String queryName, CollectRouteDBCallback callback) {
        ThreadPoolManager.getInstance().execute(() -> queryRoutesByName(queryName, callback));
    }

    /**
     * query route by name
     *
     * @param queryName route name
     * @param callback  callback func
     */
    private void queryRoutesByName(String queryName,
                                   CollectRouteDBCallback callback) {
        int ret = routeDao.countRoutes(queryName);
        callback.onError(ret);
    }

    /**
     * mark the existing record as deleted and insert the route
     *
     * @param newRoute newRoute
     * @param callback callback
     */
    public void insertRoute(CollectRouteInfo newRoute, CollectRouteDBCallback callback) {
        LogM.logError(TAG, " insert");
        // With traceless mode on, nothing is deleted or inserted and the callback is never called.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }
        // deleteRoute and the insert below both use execute, so the soft delete of a matching
        // earlier route runs first on the shared serial queue and cannot mark the new row.
        deleteRoute(newRoute);
        // Only create time is filled here; sort time is left as it is, unlike in insertRoutes.
        if (newRoute.getCreateTime() == 0L) {
            newRoute.setCreateTime(System.currentTimeMillis());
        }
        // A uid is filled in only for a signed-in account, and only when the route has none.
        if (AccountFactory.getAccountApi().isLoggedIn()) {
            if (newRoute.getUid() == null) {
                newRoute.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
            }
        }
        setCallback(callback);
        InsertAsyncTask insertTask = new InsertAsyncTask(routeDao);
        insertTask.insertCallback = callback;
        insertTask.execute(newRoute);
    }

    /**
     * insert routes, skipping those without road link ids
     *
     * @param newRoute newRoute
     */
    public void insertRoutes(List<CollectRouteInfo> newRoute) {
        // Filtering happens in place on the caller's list: after element i is removed, the index
        // steps back so the element that shifted down into slot i is checked next. For example,
        // with [a, b without links, c], b is removed at i=1, i returns to 1 and c is checked. The
        // remaining routes are inserted in one DAO call on the caller's thread, without NaN
        // normalization.
        for (int i = 0; i < newRoute.size(); i++) {
            CollectRouteInfo newRecord = newRoute.get(i);
            if (newRecord.getCreateTime() == 0L) {
                long collectTime = System.currentTimeMillis();
                newRecord.setCreateTime(collectTime);
                newRecord.setSortTime(collectTime);
            }
            if (AccountFactory.getAccountApi().isLoggedIn()) {
                if (newRecord.getUid() == null) {
                    newRecord.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
                }
            }
            if (newRecord.getRoadLinkIdStringToList() == null
                    || newRecord.getRoadLinkIdStringToList().size() == 0) {
                LogM.logError(TAG, "InsertAsyncTask newRecord link id list is null or empty.");
                newRoute.remove(newRecord);
                i--;
            }
        }
        routeDao.insertRoutes(newRoute);
    }

    /**
     * mark the route as deleted
     *
     * @param delRoute delRoute
     */
    public void deleteRoute(CollectRouteInfo delRoute) {
        LogM.logError(TAG, " deleteOne");
        // Queued on the shared serial AsyncTask queue; the route is matched by its name, end site,
        // selected route and waypoints, not by its id.
        new DeleteRecordAsyncTask(routeDao).execute(delRoute);
    }

    /**
     * updateRoute
     *
     * @param route route
     */
    public void updateRoute(CollectRouteInfo route) {
        // Queued on the same serial queue as inserts and deletes, so it runs after them.
        new UpdateAsyncTask(routeDao).execute(route);
    }

    /**
     * saveRouteAsync
     *
     * @param route    route
     * @param callback callback
     */
    public void saveRouteAsync(CollectRouteInfo route, CollectRouteDBCallback callback) {
        setCallback(callback);
        ThreadPoolManager.getInstance().execute(() -> saveRoute(route, callback));
    }

    /**
     * saveRoute
     *
     * @param route    route
     * @param callback callback
     */
    private void saveRoute(CollectRouteInfo route, CollectRouteDBCallback callback) {
        // Query database find max sort ID
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Same sort-id rule as InsertAsyncTask, but keyed by the signed-in uid. For example, a
        // first row with sortId 2 gives the saved route 3.
        List<CollectRouteInfo> routeList = routeDao.getRoutesBySortId(uid);

        int sortId = 0;
        if (routeList != null && routeList.size() != 0) {
            sortId = routeList.get(0).getSortId() + 1;
        }

        route.setSortId(sortId);
        // Sort time and create time come from two separate clock reads, so they can differ by a
        // few milliseconds.
        route.setSortTime(System.currentTimeMillis());

        route.setCreateTime(System.currentTimeMillis());
        // Updates the row with this routeId field by field; the dirty flag and uid are not among
        // the fields passed.
        routeDao.updateRouteFields(route.getRouteId(), route.getSortId(), route.getSortTime(),
                route.getRouteName(), route.getStartDestName(), route.getStartSiteId(),
                route.getEndDestName(), route.getEndSiteId(), route.getStopInfo(),
                route.getWayPointList(), route.getSelectedRouteID(),
                route.getStartLat(), route.getStartLng(), route.getEndLat(), route.getEndLng(),
                route.getRoadLinkIdStringList(), route.getTrackPointStringList(),
                route.getDate(), route.getCreateTime());
        // onSaved receives the same object, now carrying the new sort id and times.
        if (callback != null) {
            callback.onSaved(route);
        }
    }

    /**
     * deleteRoutesByCloudIds
     *
     * @param collectRoutes list of collect route
     */
    public void deleteRoutesByCloudIds(final List<CollectRouteInfo> collectRoutes) {
        // Queued on the shared serial AsyncTask queue; the deletes themselves run in
        // DeleteByCloudIdAsyncTask.
        new DeleteByCloudIdAsyncTask(routeDao).execute(collectRoutes);
    }

    /**
     * realDeleteRoutes
     *
     * @param collectRoutes collectRoutes
     */
    public void realDeleteRoutes(final List<CollectRouteInfo> collectRoutes) {
        // Queued on the same serial queue, where RealDeleteAsyncTask picks the end-site or
        // road-link delete for each route.
        new RealDeleteAsyncTask(routeDao).execute(collectRoutes);
    }

    private static void setCallback(CollectRouteDBCallback callback) {
        CollectRouteRepository.callback = callback;
    }

    private static CollectRouteInfo normalizeRoute(CollectRouteInfo routeInfo) {
        return normalizeCoordinates(routeInfo);
    }

    /**
     * upsertRoute
     *
     * @param newRoute newRoute
     */
    public void upsertRoute(CollectRouteInfo newRoute) {
        // Runs on the caller's thread and only marks matching routes deleted with the current
        // time; no new row is written here. The branch on end site id is the same as in
        // DeleteRecordAsyncTask.
        long createTime = System.currentTimeMillis();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (newRoute.getEndSiteId() != null) {
            routeDao.markDeletedByRouteKey(newRoute.getRouteName(), createTime, uid,
                    newRoute.getEndSiteId(), newRoute.getSelectedRouteID(),
                    newRoute.getWayPointList());
        } else {
            routeDao.markDeletedByRouteContent(newRoute.getRouteName(), createTime,
                    uid, newRoute.getEndSiteId(), newRoute.getSelectedRouteID(),
                    newRoute.getWayPointList());
        }
    }
}
