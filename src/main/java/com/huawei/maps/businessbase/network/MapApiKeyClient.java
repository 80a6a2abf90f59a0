/*
 * Holds the map, route, site, Ml, hag, query and log-server keys in static fields and lets callers
 * wait for the first four. A caller registers a named listener through an add method: if the key
 * is already known the listener is called at once, otherwise it is stored in a map for that kind
 * of key. A later set call stores the new key and, under the class lock, runs each stored listener
 * of that kind, dropping every one that returns true. The map, route and site getters fall back to
 * a stored copy read through AesGcmDataUtil when their field is empty. The class also starts and
 * cancels background checker tasks for the access token and for the key.
 */
package com.huawei.maps.businessbase.network;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.encrypt.AesGcmDataUtil;
import com.huawei.maps.businessbase.listener.OnAccessTokenObtainedListener;
import com.huawei.maps.businessbase.listener.OnApiKeyObtainedListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * used for manager apikey.
 */
public class MapApiKeyClient {
    private static final String TAG = "MapApiKeyClient";

    /**
     * Volatile, so a key written by setMapApiKey on one thread is seen by getMapConnectApiKey on
     * another. Empty means the key is not yet known, which makes getMapApiKey try the stored copy.
     */
    private static volatile String mapApiKey = "";

    /**
     * Listeners waiting for the map key, keyed by the caller's name. The map is created on the
     * first wait and only touched while holding the class lock. A name already present keeps its
     * first listener.
     */
    private static Map<String, MapApiKeyListener> mMapApiKeyListeners;

    /**
     * Same scheme as the map listeners, but it is also filled when a listener turns down an
     * already known key by returning false.
     */
    private static Map<String, MlApiKeyListener> sMlApiKeyListeners;

    private static Map<String, RouteApiKeyListener> mRouteApiKeyListeners;

    private static Map<String, SiteApiKeyListener> mSiteApiKeyListeners;

    /**
     * Only the latest access-token task is kept. A second start overwrites this reference without
     * cancelling the earlier task, so only the newest task can be cancelled through this class.
     */
    private static volatile AccessTokenCheckerTask checkerTask = null;

    /**
     * Empty until setRouteApiKey runs or getRouteApiKey loads the stored copy; siteApiKey below
     * works the same way.
     */
    private static String routeApiKey = "";

    private static String siteApiKey = "";

    /**
     * Empty until setMlApiKey runs, so addMlApiKeyListener queues listeners for the first key.
     */
    private static String mlApiKey = "";

    /**
     * These three keys have no listeners; only the log-server key notifies anyone, through
     * mSecretKeyListener.
     */
    private static String logServerSecretKey = "";
    private static String hagApiKey = "";
    private static String queryApiKey = "";

    /**
     * Only one secret key listener is kept. Setting another replaces it, and a newly set listener
     * is not told about a key stored earlier.
     */
    private static SecretKeyListener mSecretKeyListener;

    /**
     * Starts a task that periodically checks the access token and then executes the request.
     *
     * @param listener Listener notified when the access token is obtained.
     */
    public static void checkAccessTokenPeriodicallyAndExecuteRequest(OnAccessTokenObtainedListener listener) {
        checkerTask = new AccessTokenCheckerTask(listener);
        checkerTask.execute();
    }

    /**
     * Cancel check tasks.
     */
    public static void checkAccessTokenPeriodicallyAndCancelRequest() {
        // A no-op when no task is held, so calling it twice, or before any start, does nothing.
        if (checkerTask != null) {
            checkerTask.cancel(true);
            // Clearing the field lets the next start begin from an empty slot.
            checkerTask = null;
        }
    }

    /**
     * Returns the task so the caller can cancel it. The class keeps no reference to it, unlike the
     * access-token task.
     */
    public static MapApiKeyCheckerTask checkApiKeyPeriodicallyAndExecuteRequest(OnApiKeyObtainedListener listener) {
        MapApiKeyCheckerTask task = new MapApiKeyCheckerTask(listener);
        task.execute();
        return task;
    }

    /**
     * Same as the one-argument form, but passes threadPri to the task and does not return it, so
     * this task cannot be cancelled from outside.
     */
    public static void checkApiKeyPeriodicallyAndExecuteRequest(OnApiKeyObtainedListener listener, int threadPri) {
        MapApiKeyCheckerTask task = new MapApiKeyCheckerTask(listener, threadPri);
        task.execute();
    }

    /**
     * Returns the raw field without the stored-copy fallback of getMapApiKey, so it gives an empty
     * string until a key is set or loaded.
     */
    public static String getMapConnectApiKey() {
        return mapApiKey;
    }

    public static String getHagApiKey() {
        return hagApiKey;
    }

    public static void setHagApiKey(String hagApiKey) {
        MapApiKeyClient.hagApiKey = hagApiKey;
    }

    public static String getQueryApiKey() {
        return queryApiKey;
    }

    public static void setQueryApiKey(String queryApiKey) {
        MapApiKeyClient.queryApiKey = queryApiKey;
    }

    public static String getLogServerSecretKey() {
        return logServerSecretKey;
    }

    public static void setLogServerSecretKey(String logServerSecretKey) {
        MapApiKeyClient.logServerSecretKey = logServerSecretKey;

        // The listener is told about every set call, including an empty key, and runs on the
        // caller's thread.
        if (mSecretKeyListener != null) {
            mSecretKeyListener.onSecretKey(logServerSecretKey);
        }
    }

    /**
     * used for add MapApiKeyListener.
     *
     * if mapApiKey is not empty, then call onMapApiKey.
     * if mapApiKey is empty, then waiting for the new map apikey's reset.
     *
     * @param key string
     * @param mapApiKeyListener MapApiKeyListener
     */
    public static void addMapApiKeyListener(String key, MapApiKeyListener mapApiKeyListener) {
        LogM.logDebug(TAG, " addMapApiKeyListener : " + key);
        // Both a listener and a non-empty name are required; otherwise the call is logged and
        // ignored.
        if (mapApiKeyListener == null || TextUtils.isEmpty(key)) {
            LogM.logError(TAG, "mapApiKeyListener is null or listener name is null.");
            return;
        }
        // The key check and the queueing happen under the same lock that triggleMapApiKeyCallback
        // holds. A listener therefore cannot be queued just after the callbacks ran and then miss
        // the key.
        synchronized (MapApiKeyClient.class) {

            // getMapApiKey may load the stored copy here, so a key saved earlier is delivered at
            // once.
            if (TextUtils.isEmpty(getMapApiKey())) {
                if (mMapApiKeyListeners == null) {
                    mMapApiKeyListeners = new HashMap<>();
                }
                if (mMapApiKeyListeners.containsKey(key)) {
                    LogM.logDebug(TAG, "listener is added all ready.");
                } else {
                    mMapApiKeyListeners.put(key, mapApiKeyListener);
                }
            } else {
                // The return value is ignored: with a key present, the listener is called once and
                // never queued, even if it returns false. Site listeners behave the same way,
                // while Ml and route listeners are queued on false.
                mapApiKeyListener.onMapApiKey(getMapApiKey());
            }
        }
    }

    /**
     * used for add MlApiKeyListener.
     *
     * if mlApiKey is not empty, then call onMlApiKey.
     * if mlApiKey is empty, or onMlApiKey returns false,
     * then waiting for the new ml apikey's reset.
     *
     * @param key string
     * @param mlApiKeyListener MlApiKeyListener
     */
    public static void addMlApiKeyListener(String key, MlApiKeyListener mlApiKeyListener) {
        LogM.logDebug(TAG, " addMlApiKeyListener : " + key);
        if (mlApiKeyListener == null || TextUtils.isEmpty(key)) {
            LogM.logError(TAG, "mlApiKeyListener is null or listener name is null.");
            return;
        }
        synchronized (MapApiKeyClient.class) {
            // Short-circuit: with an empty key the listener is not called and falls through to be
            // queued. With a key, it is queued only if it returns false.
            if (!TextUtils.isEmpty(getMlApiKey()) && mlApiKeyListener.onMlApiKey(getMlApiKey())) {
                return;
            }
            if (sMlApiKeyListeners == null) {
                sMlApiKeyListeners = new HashMap<>();
            }
            // A duplicate name keeps the earlier listener and drops the new one, which may already
            // have been called once above.
            if (sMlApiKeyListeners.containsKey(key)) {
                LogM.logDebug(TAG, "listener is added all ready.");
            } else {
                sMlApiKeyListeners.put(key, mlApiKeyListener);
            }
        }
    }

    /**
     * used for add RouteApiKeyListener.
     *
     * if routeApiKey is not empty, then call onRouteApiKey.
     * if routeApiKey is empty, or onRouteApiKey returns false,
     * then waiting for the new route apikey's reset.
     *
     * @param key string
     * @param routeApiKeyListener RouteApiKeyListener
     */
    public static void addRouteApiKeyListener(String key, RouteApiKeyListener routeApiKeyListener) {
        LogM.logDebug(TAG, " addRouteApiKeyListener : " + key);
        if (routeApiKeyListener == null || TextUtils.isEmpty(key)) {
            LogM.logError(TAG, "routeApiKeyListener is null or listener name is null.");
            return;
        }
        synchronized (MapApiKeyClient.class) {
            // Same rule as for Ml listeners. For example, if routeApiKey is known and the listener
            // returns false, the listener is stored under its name and called again on the next
            // setRouteApiKey.
            if (!TextUtils.isEmpty(getRouteApiKey()) && routeApiKeyListener.onRouteApiKey(getRouteApiKey())) {
                return;
            }
            if (mRouteApiKeyListeners == null) {
                mRouteApiKeyListeners = new HashMap<>();
            }
            if (mRouteApiKeyListeners.containsKey(key)) {
                LogM.logDebug(TAG, "listener is added all ready.");
            } else {
                mRouteApiKeyListeners.put(key, routeApiKeyListener);
            }
        }
    }

    /**
     * used for add SiteApiKeyListener.
     *
     * if siteApiKey is not empty, then call onSiteApiKey.
     * if siteApiKey is empty, then waiting for the new site apikey's reset.
     *
     * @param key string
     * @param siteApiKeyListener SiteApiKeyListener
     */
    public static void addSiteApiKeyListener(String key, SiteApiKeyListener siteApiKeyListener) {
        LogM.logDebug(TAG, " addSiteApiKeyListener : " + key);
        if (siteApiKeyListener == null || TextUtils.isEmpty(key)) {
            LogM.logError(TAG, "siteApiKeyListener is null or listener name is null.");
            return;
        }
        synchronized (MapApiKeyClient.class) {
            if (TextUtils.isEmpty(getSiteApiKey())) {
                if (mSiteApiKeyListeners == null) {
                    mSiteApiKeyListeners = new HashMap<>();
                }
                if (mSiteApiKeyListeners.containsKey(key)) {
                    LogM.logDebug(TAG, "listener is added all ready.");
                } else {
                    mSiteApiKeyListeners.put(key, siteApiKeyListener);
                }
            } else {
                siteApiKeyListener.onSiteApiKey(getSiteApiKey());
            }
        }
    }

    /**
     * When the field is empty, reads the stored copy under sp_map_key and caches it in the field.
     * An empty or null result comes back as an empty string, so this getter never returns null.
     */
    public static String getMapApiKey() {
        if (TextUtils.isEmpty(mapApiKey)) {
            LogM.logError(TAG, "map apiKey is empty");
            mapApiKey = AesGcmDataUtil.getDecryptData("sp_map_key");
        }
        return TextUtils.isEmpty(mapApiKey) ? "" : mapApiKey;
    }

    /**
     * Same lazy load as getMapApiKey, under sp_route_api_key, but the loaded value is returned as
     * it is, with no mapping to an empty string.
     */
    public static String getRouteApiKey() {
        if (TextUtils.isEmpty(routeApiKey)) {
            LogM.logError(TAG, "route apiKey is empty");
            routeApiKey = AesGcmDataUtil.getDecryptData("sp_route_api_key");
        }
        return routeApiKey;
    }

    /**
     * No stored-copy fallback: the Ml key exists only after setMlApiKey.
     */
    public static String getMlApiKey() {
        return mlApiKey;
    }

    public static String getSiteApiKey() {
        if (TextUtils.isEmpty(siteApiKey)) {
            LogM.logError(TAG, "site apiKey is empty");
            siteApiKey = AesGcmDataUtil.getDecryptData("sp_site_api_key");
        }
        return siteApiKey;
    }

    /**
     * No emptiness check: even an empty key replaces the old one and is passed to each waiting
     * listener.
     */
    public static void setMapApiKey(String apiKey) {
        mapApiKey = apiKey;
        triggleMapApiKeyCallback(mapApiKey);
    }

    public static void setRouteApiKey(String apiKey) {
        routeApiKey = apiKey;
        triggleRouteApiKeyCallback(routeApiKey);
    }

    public static void setMlApiKey(String apiKey) {
        mlApiKey = apiKey;
        triggleMlApiKeyCallback(mlApiKey);
    }

    public static void setSiteApiKey(String apiKey) {
        siteApiKey = apiKey;
        triggleSiteApiKeyCallback(siteApiKey);
    }

    /**
     * Runs each waiting listener with the new key while holding the class lock. Listeners
     * therefore run on the setter's thread and hold back registrations and other callbacks until
     * they return. With listeners A returning true and B returning false, only B remains after one
     * call and gets the next key too.
     */
    private static void triggleMapApiKeyCallback(String apiKey) {
        synchronized (MapApiKeyClient.class) {
            LogM.logWarning(TAG, "triggleMapApiKeyCallback");
            if (mMapApiKeyListeners == null || mMapApiKeyListeners.keySet().size() <= 0) {
                LogM.logWarning(TAG, "setMapApiKey --  mMapApiKeyListener  is null ");
                return;
            }
            LogM.logWarning(TAG, "mMapApiKeyListeners : " + mMapApiKeyListeners.keySet().size());
            Iterator<Map.Entry<String, MapApiKeyListener>> iterator = mMapApiKeyListeners.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, MapApiKeyListener> entry = iterator.next();
                LogM.logWarning(TAG, " iterator hasNext : " + entry.getKey());

                MapApiKeyListener eventListener = entry.getValue();

                if (eventListener.onMapApiKey(apiKey)) {
                    // Removing through the iterator, not the map, avoids a
                    // ConcurrentModificationException in the loop.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same deliver-and-remove loop as the map callback, over the Ml listeners.
     */
    private static void triggleMlApiKeyCallback(String apiKey) {
        synchronized (MapApiKeyClient.class) {
            LogM.logWarning(TAG, "triggleMlApiKeyCallback");

            if (sMlApiKeyListeners == null || sMlApiKeyListeners.keySet().size() <= 0) {
                LogM.logWarning(TAG, "setMlApiKey --  mMlApiKeyListeners  is null ");
                return;
            }
            LogM.logWarning(TAG, "mMlApiKeyListeners : " + sMlApiKeyListeners.keySet().size());
            Iterator<Map.Entry<String, MlApiKeyListener>> iterator = sMlApiKeyListeners.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, MlApiKeyListener> entry = iterator.next();
                LogM.logWarning(TAG, " iterator hasNext : " + entry.getKey());

                MlApiKeyListener eventListener = entry.getValue();

                if (eventListener.onMlApiKey(apiKey)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same deliver-and-remove loop, over the route listeners.
     */
    private static void triggleRouteApiKeyCallback(String apiKey) {
        synchronized (MapApiKeyClient.class) {
            LogM.logWarning(TAG, "triggleRouteApiKeyCallback");
            if (mRouteApiKeyListeners == null || mRouteApiKeyListeners.keySet().size() <= 0) {
                LogM.logWarning(TAG, "setRouteApiKey --  mRouteApiKeyListeners  is null ");
                return;
            }
            LogM.logWarning(TAG, "mRouteApiKeyListeners : " + mRouteApiKeyListeners.keySet().size());
            Iterator<Map.Entry<String, RouteApiKeyListener>> iterator = mRouteApiKeyListeners.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, RouteApiKeyListener> entry = iterator.next();
                LogM.logWarning(TAG, " iterator hasNext : " + entry.getKey());

                RouteApiKeyListener eventListener = entry.getValue();

                if (eventListener.onRouteApiKey(apiKey)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same deliver-and-remove loop, over the site listeners.
     */
    private static void triggleSiteApiKeyCallback(String apiKey) {
        synchronized (MapApiKeyClient.class) {
            LogM.logWarning(TAG, "triggleSiteApiKeyCallback");
            if (mSiteApiKeyListeners == null || mSiteApiKeyListeners.keySet().size() <= 0) {
                LogM.logWarning(TAG, "setSiteApi --  mSiteApiKeyListeners  is null ");
                return;
            }
            LogM.logWarning(TAG, "mSiteApiKeyListeners : " + mSiteApiKeyListeners.keySet().size());
            Iterator<Map.Entry<String, SiteApiKeyListener>> iterator = mSiteApiKeyListeners.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, SiteApiKeyListener> entry = iterator.next();
                LogM.logWarning(TAG, " iterator hasNext : " + entry.getKey());

                SiteApiKeyListener eventListener = entry.getValue();

                if (eventListener.onSiteApiKey(apiKey)) {
                    iterator.remove();
                }
            }
        }
    }

    public static void setSecretKeyListener(SecretKeyListener secretKeyListener) {
        mSecretKeyListener = secretKeyListener;
    }

    public interface SecretKeyListener {
        void onSecretKey(String secretKey);
    }

    /**
     * In this and the key callbacks below, returning true marks the listener as done so it is
     * removed; returning false keeps it waiting for the next key.
     */
    public interface MapApiKeyListener {
        boolean onMapApiKey(String apiKey);
    }

    public interface MlApiKeyListener {
        boolean onMlApiKey(String apiKey);
    }

    public interface RouteApiKeyListener {
        boolean onRouteApiKey(String apiKey);
    }

    public interface SiteApiKeyListener {
        boolean onSiteApiKey(String apiKey);
    }
}
