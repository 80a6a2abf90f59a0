/*
 * Persists the ad settings in SharedPreferences and two serialized files, and returns each stored
 * or server-sent value with a fallback default when it is absent, unparseable or out of range. The
 * single instance, created through a(Context) under instanceLock, migrates the old context-bound
 * preferences once and starts ThreadUtil2 runnables that load the landing-page app white list, the
 * web black list and the base-URL cache. a(String, AppConfigRsp) writes a server config response
 * with one editor commit and replaces configMap, the parsed JSON map that many getters read. Most
 * access goes through prefsLock; the URL cache, both lists and the oaid and uuid request times
 * have their own monitors.
 */
package com.huawei.openalliance.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.huawei.openalliance.ad.beans.metadata.App;
import com.huawei.openalliance.ad.beans.metadata.LandpageAppWhiteList;
import com.huawei.openalliance.ad.beans.metadata.LandpageWebBlackList;
import com.huawei.openalliance.ad.beans.metadata.Location;
import com.huawei.openalliance.ad.beans.metadata.OaidRecord;
import com.huawei.openalliance.ad.beans.server.AppConfigRsp;
import com.huawei.openalliance.ad.constant.AdLoadMode;
import com.huawei.openalliance.ad.constant.DefBrowserPkgList;
import com.huawei.openalliance.ad.constant.DefSchemeInfo;
import com.huawei.openalliance.ad.constant.DefaultUrlConstant;
import com.huawei.openalliance.ad.utils.AdListUtils;
import com.huawei.openalliance.ad.utils.AdStringUtils;
import com.huawei.openalliance.ad.utils.AppInfoUtil;
import com.huawei.openalliance.ad.utils.CollectionUtil;
import com.huawei.openalliance.ad.utils.CryptoUtil;
import com.huawei.openalliance.ad.utils.DeviceUtil2;
import com.huawei.openalliance.ad.utils.GlobalSwitchUtil;
import com.huawei.openalliance.ad.utils.JsonUtil;
import com.huawei.openalliance.ad.utils.ScreenUtil;
import com.huawei.openalliance.ad.utils.SerializeUtil;
import com.huawei.openalliance.ad.utils.ThreadUtil2;
import com.huawei.openalliance.ad.utils.UrlMasker;
import com.huawei.openalliance.ad.utils.VideoCodecCache;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConfigStore as a process-wide singleton: the constructor is private, so instances
 * come only from a(Context), which returns the same object to every caller once it exists.
 */
public class SpConfigStore implements ConfigStore {

    private static final String TAG = "SpHandler";

    /**
     * Static so that it guards the static instance field for all callers; the empty array serves
     * only as a monitor object.
     */
    private static final byte[] instanceLock = {};

    /**
     * Monitor for most reads and writes of prefs and for the fields configMap, serverStore and
     * ppsStore. Getters that read configMap hold it so they see the map only before or after
     * putConfigMap replaces it, since that replacement also runs under this lock.
     */
    private final byte[] prefsLock = {};

    /**
     * Guards only the last_req_oaid_time read and write, so those calls never wait on a thread
     * that holds prefsLock.
     */
    private final byte[] oaidLock = {};

    /**
     * Guards only the last_req_uuid_time read and write, independent of prefsLock in the same way
     * as oaidLock.
     */
    private final byte[] uuidLock = {};

    /**
     * In-memory mirror of urlCachePrefs, guarded by baseUrlLock. Holds resolved service URLs under
     * service type plus AdStringUtils.a(context) plus country code, and base URLs under the key
     * that UrlConfig gives plus country code.
     */
    private final Map<String, String> baseUrlCache;

    private final byte[] baseUrlLock = {};

    /**
     * The HiAdSharedPreferences file opened through the context returned by DeviceUtil2.i; it
     * receives the migrated old values and every setting written here.
     */
    private final SharedPreferences prefs;

    /**
     * Separate preferences file holding only URL strings; loadUrlCacheFromPrefs copies it into
     * baseUrlCache and the URL writers update both.
     */
    private final SharedPreferences urlCachePrefs;

    /**
     * File that holds the serialized LandpageAppWhiteList, read in the constructor and rewritten
     * after each white-list change that is persisted.
     */
    private final String configPath;

    private Context appContext;

    /**
     * String map parsed from the stored config_map JSON; putConfigMap replaces it and sets it to
     * null when a response carries no map JSON, in which case the configMap getters fall back to
     * their defaults.
     */
    private Map<String, String> configMap;

    /**
     * Memoized copies of server_store and pps_store. Null means not yet read; once I() or J()
     * loads them, an empty string is cached as well, so later reads skip prefs.
     */
    private String serverStore;
    private String ppsStore;

    /**
     * Holds a report strategy value rather than a slot id: a(String) writes it for the given slot,
     * and putConfigMap replaces it with the map's reportStrategy entry.
     */
    private String defaultSlotKey = "0";

    /**
     * The same file name opened through the caller's context instead of appContext; it stays null
     * when opening throws, and restoreOldConfig, F() and b(boolean) skip it then.
     */
    private SharedPreferences oldPrefs;

    /**
     * Starts as an empty list in the constructor and is swapped for the deserialized list once
     * loading succeeds, so readers holding whiteListLock find a non-null list.
     */
    private LandpageAppWhiteList appWhiteList;

    private final byte[] whiteListLock = {};

    private LandpageWebBlackList webBlackList;

    private final byte[] blackListLock = {};

    /**
     * File that holds the serialized LandpageWebBlackList, handled the same way as configPath.
     */
    private final String blackConfigPath;

    private static ConfigStore instance;

    /**
     * Snapshot of ConsentManager.a(context).e() taken once in the constructor; bp() and bE() read
     * it, and it is not refreshed for the life of the singleton.
     */
    private boolean personalizedAdsAllowed = true;

    private SpConfigStore(Context context) {

        baseUrlCache = new HashMap<>();
        appContext = DeviceUtil2.i(context.getApplicationContext());
        // Read before anything else so the value is fixed even if the consent state changes while
        // the rest of setup runs.
        personalizedAdsAllowed = ConsentManager.a(context).e();
        prefs = appContext.getSharedPreferences("HiAdSharedPreferences", Context.MODE_PRIVATE);
        try {
            // Opened with the caller's context, which may differ from appContext, so
            // restoreOldConfig can copy values that an earlier context-bound file holds into
            // prefs.
            oldPrefs = context.getSharedPreferences("HiAdSharedPreferences", Context.MODE_PRIVATE);
        } catch (Throwable throwable) {
            oldPrefs = null;
            AdLogger.c(TAG, "create sp error.");
        }
        // Migration runs before config_map is read, so a map that exists only in the old file is
        // already in prefs when configMap is built.
        restoreOldConfig();
        urlCachePrefs = appContext.getSharedPreferences("HiAd_url_cache_sp", Context.MODE_PRIVATE);
        configPath = String.valueOf(appContext.getFilesDir()) + File.separator + "hiad"
                + File.separator + "sp.config";
        blackConfigPath = appContext.getFilesDir() + File.separator + "hiad" + File.separator
                + "black.config";
        // Parses whatever config_map JSON prefs holds; on first start the stored value is an empty
        // string.
        configMap = JsonUtil.b(getConfigMapJson(), Map.class);
        // Both lists get empty instances before the loaders are queued, so accessors that run
        // before loading finishes, or after it fails, still have an object to call.
        synchronized (whiteListLock) {
            this.appWhiteList = new LandpageAppWhiteList();
        }
        synchronized (blackListLock) {
            this.webBlackList = new LandpageWebBlackList();
        }
        ThreadUtil2.a(new Runnable() {
            @Override
            public void run() {
                // The empty default is replaced only when the file yields a LandpageAppWhiteList;
                // a missing file or another type keeps the empty list.
                Serializable obj = SerializeUtil.a(configPath);
                if (obj != null && obj instanceof LandpageAppWhiteList) {
                    synchronized (whiteListLock) {
                        // The swap holds whiteListLock so it is ordered against every other reader
                        // and writer of appWhiteList, which all take the same monitor.
                        appWhiteList = (LandpageAppWhiteList) obj;
                    }
                }
            }
        });
        ThreadUtil2.a(new Runnable() {
            @Override
            public void run() {
                Serializable obj = SerializeUtil.a(blackConfigPath);
                if (obj != null && obj instanceof LandpageWebBlackList) {
                    synchronized (blackListLock) {
                        // Same pattern as the white list: only a LandpageWebBlackList from
                        // blackConfigPath replaces the empty default.
                        webBlackList = (LandpageWebBlackList) obj;
                    }
                }
            }
        });
        // Until this runnable has filled baseUrlCache, a(Context, String) finds no entry and
        // rebuilds URLs from UrlConfig and the default constants.
        ThreadUtil2.f(new Runnable() {
            @Override
            public void run() {
                loadUrlCacheFromPrefs();
                if (baseUrlCache.isEmpty()) {
                    AdLogger.c(TAG, "load nothing from SP");
                }
            }
        });
    }

    /**
     * Public entry point; the context is used only by the call that creates the instance, and
     * later calls ignore it and return the existing store.
     */
    public static ConfigStore a(Context context) {
        return createInstance(context);
    }

    /**
     * The null check and construction both run under instanceLock, so two threads calling at once
     * cannot build two stores.
     */
    private static ConfigStore createInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new SpConfigStore(context);
            }
            return instance;
        }
    }

    // Copies the values of the old context-bound preferences into the application preferences once.
    private void restoreOldConfig() {
        // The has_restore_config flag lives in prefs, so once it is set the copy is skipped on
        // every later start.
        if (hasRestoredConfig()) {
            return;
        }
        try {
            if (oldPrefs == null) {
                if (AdLogger.a()) {
                    AdLogger.a(TAG, "there is no old config file");
                }
                // Returning here leaves the flag unset, so each later construction checks the old
                // file again.
                return;
            }
            Map<String, ?> allOldConfig = oldPrefs.getAll();
            if (allOldConfig == null || allOldConfig.isEmpty()) {
                if (AdLogger.a()) {
                    AdLogger.a(TAG, "there is no old config file");
                }
                return;
            }
            Set<? extends Map.Entry<String, ?>> entrySet = allOldConfig.entrySet();
            if (entrySet != null && !entrySet.isEmpty()) {
                // All old entries go into one editor and one commit, so prefs never holds half the
                // copied values.
                SharedPreferences.Editor oldPrefsEditor = prefs.edit();
                for (Map.Entry entry : entrySet) {
                    restoreEntry(entry, oldPrefsEditor);
                }
                oldPrefsEditor.commit();
            }
            // Reached only when copying did not throw; an exception skips the flag and the copy is
            // retried on the next start.
            setRestoredFlag(true);
        } catch (Throwable throwable) {
            AdLogger.c(TAG, "restore config error:" + throwable.getClass().getSimpleName());
        }
    }

    /**
     * Copies one entry with the put method matching its runtime type; values of any other type are
     * skipped, and a Set is copied into a new HashSet before it is stored.
     */
    private void restoreEntry(Map.Entry<String, ?> entry, SharedPreferences.Editor oldPrefsEditor) {
        if (entry == null || oldPrefsEditor == null) {
            return;
        }
        Object value = entry.getValue();
        String key = entry.getKey();
        if (value instanceof Integer) {
            oldPrefsEditor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            oldPrefsEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            oldPrefsEditor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            oldPrefsEditor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            oldPrefsEditor.putString(key, (String) value);
        } else if (value instanceof Set) {
            // The unchecked cast assumes the set holds strings, the only set type
            // SharedPreferences stores.
            oldPrefsEditor.putStringSet(key, new HashSet<String>((Set<String>) value));
        }
    }

    private boolean hasRestoredConfig() {
        synchronized (prefsLock) {
            return prefs.getBoolean("has_restore_config", false);
        }
    }

    /**
     * Commits at once so the flag is on disk before construction continues.
     */
    private void setRestoredFlag(boolean hasRestored) {
        synchronized (prefsLock) {
            prefs.edit().putBoolean("has_restore_config", hasRestored).commit();
        }
    }

    /**
     * Copies every stored URL into baseUrlCache under baseUrlLock; the cast holds because this
     * class writes urlCachePrefs only through putString.
     */
    private void loadUrlCacheFromPrefs() {
        synchronized (baseUrlLock) {
            Map<String, ?> urlCache = urlCachePrefs.getAll();
            for (Map.Entry<String, ?> entry : urlCache.entrySet()) {
                String key = entry.getKey();
                String value = (String) entry.getValue();
                baseUrlCache.put(key, value);
            }
        }
    }

    // Persists a single url cache entry on a background thread.
    private void putStringAsync(final String key, final String value) {
        ThreadUtil2.f(new Runnable() {
            @Override
            public void run() {
                urlCachePrefs.edit().putString(key, value).commit();
            }
        });
    }

    /**
     * Fallback mode for n() when splash_show_mode is not stored; k(int) changes it, and the
     * default 2 maps to AdLoadMode.REAL.
     */
    private int getDefaultSplashMode() {
        synchronized (prefsLock) {
            return prefs.getInt("default_splash_mode", 2);
        }
    }

    private String getConfigMapJson() {
        synchronized (prefsLock) {
            return prefs.getString("config_map", "");
        }
    }

    private String getGlobalSwitchRaw() {
        synchronized (prefsLock) {
            return prefs.getString("global_switch", "");
        }
    }

    @Override
    public int m() {
        synchronized (prefsLock) {
            return prefs.getInt("splash_show_time", 3000);
        }
    }

    /**
     * Maps the stored mode to a load mode: 2 gives REAL, 3 gives REAL_NEW and any other value
     * gives CACHE. With nothing stored and the default mode 2, the result is REAL.
     */
    @Override
    public AdLoadMode n() {
        synchronized (prefsLock) {
            // getDefaultSplashMode takes prefsLock again inside this block; Java monitors are
            // reentrant, so the nested acquire does not block.
            int loadMode = prefs.getInt("splash_show_mode", getDefaultSplashMode());
            AdLoadMode resultLoadMode = AdLoadMode.CACHE;
            if (2 == loadMode) {
                resultLoadMode = AdLoadMode.REAL;
            } else if (3 == loadMode) {
                resultLoadMode = AdLoadMode.REAL_NEW;
            }
            return resultLoadMode;
        }
    }

    @Override
    public int o() {
        synchronized (prefsLock) {
            return prefs.getInt("splash_skip_area", 0);
        }
    }

    @Override
    public long p() {
        synchronized (prefsLock) {
            return prefs.getLong("last_clean_disk_time", 0);
        }
    }

    @Override
    public long q() {
        synchronized (prefsLock) {
            return prefs.getLong("online_stream_clean_disk_time", 0);
        }
    }

    @Override
    public String A() {
        synchronized (prefsLock) {
            return prefs.getString("reduce_disturb_rule", null);
        }
    }

    public int B() {
        synchronized (prefsLock) {
            return prefs.getInt("gif_time_upper_limit", 8000);
        }
    }

    public int C() {
        synchronized (prefsLock) {
            return prefs.getInt("gif_time_lower_limit_frame", 100);
        }
    }

    @Override
    public int D() {
        synchronized (prefsLock) {
            return prefs.getInt("gif_size_upper_limit", 104857600);
        }
    }

    @Override
    public int E() {
        synchronized (prefsLock) {
            return prefs.getInt("img_size_upper_limit", 52428800);
        }
    }

    public int r() {
        synchronized (prefsLock) {
            return prefs.getInt("cache_slogan_show_time_def", 0);
        }
    }

    public int t() {
        synchronized (prefsLock) {
            return prefs.getInt("smart_screen_slogan_time", 2000);
        }
    }

    /**
     * Picks the fallback slogan time before reading slogan_show_time: r() when n() is CACHE,
     * otherwise 2000, and t() instead when DeviceUtil2.j(appContext) is true. Example: mode CACHE
     * with nothing stored for r() gives a fallback of 0, used only if slogan_show_time is absent.
     */
    @Override
    public int u() {
        synchronized (prefsLock) {
            int showTimePrefault =
                    AdLoadMode.CACHE == n() ? r() : 2000;
            if (DeviceUtil2.j(appContext)) {
                showTimePrefault = t();
            }
            return prefs.getInt("slogan_show_time", showTimePrefault);
        }
    }

    @Override
    public long v() {
        synchronized (prefsLock) {
            return prefs.getLong("splash_show_time_interval", 0);
        }
    }

    @Override
    public long w() {
        synchronized (prefsLock) {
            return prefs.getLong("slogan_real_min_show_time", 300);
        }
    }

    @Override
    public long H() {
        synchronized (prefsLock) {
            return prefs.getLong("no_show_ad_time", 0);
        }
    }

    @Override
    public int x() {
        synchronized (prefsLock) {
            return prefs.getInt("splash_app_day_impfc", 0);
        }
    }

    @Override
    public int y() {
        synchronized (prefsLock) {
            return prefs.getInt("today_show_times", 0);
        }
    }

    @Override
    public String z() {
        synchronized (prefsLock) {
            return prefs.getString("today_date", "");
        }
    }

    @Override
    public int M() {
        synchronized (prefsLock) {
            return prefs.getInt("config_refresh_interval", 360);
        }
    }

    @Override
    public long N() {
        synchronized (prefsLock) {
            return prefs.getLong("config_refresh_last_time", 0);
        }
    }

    /**
     * The stored value is in minutes and is converted to milliseconds: the default 2880 gives 2880
     * × 60000 = 172,800,000. The product is int arithmetic, which fits only stored values up to
     * 35791.
     */
    @Override
    public int O() {
        synchronized (prefsLock) {
            return prefs.getInt("validity_splash_event", 2880) * 60000;
        }
    }

    @Override
    public int P() {
        synchronized (prefsLock) {
            return prefs.getInt("validity_click_skip", 30);
        }
    }

    /**
     * Same minute-to-millisecond conversion and int range as O(), for the validity_native_event
     * key.
     */
    @Override
    public int Q() {
        synchronized (prefsLock) {
            return prefs.getInt("validity_native_event", 2880) * 60000;
        }
    }

    @Override
    public int R() {
        synchronized (prefsLock) {
            return prefs.getInt("disk_cache_size", 800);
        }
    }

    /**
     * Non-positive sizes are ignored, so the stored size stays positive; the config response
     * runnable calls this before resizing the caches.
     */
    public void f(int diskCacheSize) {
        if (diskCacheSize <= 0) {
            return;
        }
        synchronized (prefsLock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putInt("disk_cache_size", diskCacheSize);
            prefsEditor.commit();
        }
    }

    @Override
    public boolean S() {
        return true;
    }

    /**
     * Reads entry 1 of the global_switch string through GlobalSwitchUtil.a and returns true only
     * when it is 1, so a missing or unreadable entry gives false. The other global-switch getters
     * read entries 2 to 9 the same way with their own fallbacks.
     */
    @Override
    public boolean T() {
        // getGlobalSwitchRaw takes prefsLock itself, so the global-switch getters hold it only
        // while reading the raw string.
        Integer value = GlobalSwitchUtil.a(getGlobalSwitchRaw(), 1);
        return value != null && value.intValue() == 1;
    }

    /**
     * Only the value 1 enables it; the key is written from appConfigRsp.C() when a config response
     * is stored.
     */
    @Override
    public boolean U() {
        synchronized (prefsLock) {
            Integer locCollected = Integer.valueOf(prefs.getInt("location_collected_switch", 0));
            return locCollected.intValue() == 1;
        }
    }

    @Override
    public float ap() {
        synchronized (prefsLock) {
            return prefs.getFloat("limit_of_container_aspect_ratio", 0.05F);
        }
    }

    @Override
    public boolean K() {
        synchronized (prefsLock) {
            return prefs.getInt("show_landing_page_menu", 0) == 1;
        }
    }

    @Override
    public boolean L() {
        synchronized (prefsLock) {
            return prefs.getInt("landpage_app_prompt", 0) == 1;
        }
    }

    @Override
    public boolean W() {
        Integer emailEnable = GlobalSwitchUtil.a(getGlobalSwitchRaw(), 2);
        return emailEnable != null && emailEnable.intValue() == 1;
    }

    /**
     * Unlike W(), a missing entry 3 yields true; only a present value other than 1 gives false.
     */
    @Override
    public boolean X() {
        Integer emailEnable = GlobalSwitchUtil.a(getGlobalSwitchRaw(), 3);
        if (emailEnable == null) {
            return true;
        }
        return emailEnable.intValue() == 1;
    }

    /**
     * Returns entry 5 as is, with 1 when it is absent.
     */
    @Override
    public int Y() {
        Integer keepAppInstalled =
                GlobalSwitchUtil.a(getGlobalSwitchRaw(), 5);
        if (keepAppInstalled != null) {
            return keepAppInstalled.intValue();
        }
        return 1;
    }

    /**
     * Returns entry 4 as is, with 5 when it is absent.
     */
    @Override
    public int ab() {
        Integer reportDownloadProgress =
                GlobalSwitchUtil.a(getGlobalSwitchRaw(), 4);
        if (reportDownloadProgress != null) {
            return reportDownloadProgress;
        }
        return 5;
    }

    @Override
    public int Z() {
        Integer switchInLandpage =
                GlobalSwitchUtil.a(getGlobalSwitchRaw(), 6);
        return switchInLandpage != null ? switchInLandpage.intValue() : 0;
    }

    @Override
    public int aa() {
        Integer clickConfirmSwitch =
                GlobalSwitchUtil.a(getGlobalSwitchRaw(), 7);
        return clickConfirmSwitch != null ? clickConfirmSwitch.intValue() : 0;
    }

    @Override
    public int an() {
        Integer value = GlobalSwitchUtil.a(getGlobalSwitchRaw(), 8);
        return value != null ? value.intValue() : 1;
    }

    /**
     * A non-positive lastTime counts as never done and returns true. Otherwise the elapsed
     * milliseconds are compared with aF() minutes × 60000; with the default 10080 minutes, true
     * comes once 604,800,000 ms have passed since lastTime.
     */
    @Override
    public boolean h(long lastTime) {
        if (lastTime <= 0) {
            return true;
        }
        long curTime = System.currentTimeMillis();
        return aF() * 60000L <= (curTime - lastTime) ? true : false;
    }

    /**
     * Reads reqQaidInterval from configMap; 0 and positive values are returned as is, while a
     * missing, unparseable or negative value gives 30. bk() reads the same key and returns the
     * same result.
     */
    @Override
    public int bl() {
        synchronized (prefsLock) {
            Integer qaidSplashInterval = null;
            synchronized (prefsLock) {
                if (configMap != null) {
                    String intStr = configMap.get("reqQaidInterval");
                    qaidSplashInterval = AdStringUtils.g(intStr);
                }
                if (qaidSplashInterval != null && qaidSplashInterval.intValue() >= 0) {
                    return qaidSplashInterval.intValue();
                } else {
                    return 30;
                }
            }
        }
    }

    /**
     * Interval in minutes, read from oaidRptTimeIntval; only positive values are used, so 0,
     * negative or unparseable entries give 10080. h(long) multiplies this by 60000.
     */
    public long aF() {
        long interval;
        synchronized (prefsLock) {
            Long oaidRptIntervalLong = null;
            synchronized (prefsLock) {
                if (!CollectionUtil.a(configMap)) {
                    String intStr = configMap.get("oaidRptTimeIntval");
                    oaidRptIntervalLong = AdStringUtils.h(intStr);
                }
            }
            interval = oaidRptIntervalLong != null && oaidRptIntervalLong.longValue() > 0
                    ? oaidRptIntervalLong.longValue() : 10080L;
        }
        return interval;
    }

    @Override
    public long bm() {
        synchronized (prefsLock) {
            return prefs.getLong("last_report_insapp_time", 0);
        }
    }

    @Override
    public void j(long time) {
        synchronized (prefsLock) {
            prefs.edit().putLong("last_report_insapp_time", time).commit();
        }
    }

    /**
     * Splits the comma-separated app_list, skips empty segments and App objects whose a() is
     * empty, and gathers the rest in a HashSet before copying it to a list. Example: "p1,,p2"
     * yields at most two apps. Returns null rather than an empty list when nothing remains.
     */
    @Override
    public List<App> aI() {
        synchronized (prefsLock) {
            List<App> list = null;
            String appListStr = prefs.getString("app_list", "");
            if (!TextUtils.isEmpty(appListStr)) {
                Set<App> appList = new HashSet<App>();
                String[] appArray = appListStr.split(",");
                int length = appArray.length;
                App app;
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        if (TextUtils.isEmpty(appArray[i])) {
                            continue;
                        }
                        app = new App(appContext, appArray[i]);
                        if (!TextUtils.isEmpty(app.a())) {
                            appList.add(app);
                        }
                    }
                }
                if (appList.size() > 0) {
                    list = new ArrayList<App>();
                    list.addAll(appList);
                }
            }
            return list;
        }
    }

    @Override
    public String aJ() {
        synchronized (prefsLock) {
            return prefs.getString("test_country_code", "");
        }
    }

    @Override
    public boolean aK() {
        synchronized (prefsLock) {
            return prefs.getInt("support_gzip", 0) == 1;
        }
    }

    @Override
    public boolean aL() {
        synchronized (prefsLock) {
            return prefs.getInt("support_sdk_server_gzip", 0) == 1;
        }
    }

    /**
     * Only positive values of testDeviceConfigRefreshInterval count; anything else gives 10.
     */
    @Override
    public int aM() {
        synchronized (prefsLock) {
            Integer testDeviceRefreshInterval = null;
            synchronized (prefsLock) {
                if (configMap != null) {
                    String intStr = configMap.get("testDeviceConfigRefreshInterval");
                    testDeviceRefreshInterval = AdStringUtils.g(intStr);
                }
                if (testDeviceRefreshInterval != null && testDeviceRefreshInterval.intValue() > 0) {
                    return testDeviceRefreshInterval;
                } else {
                    return 10;
                }
            }
        }
    }

    /**
     * Bottom margin from proBotMargin, accepted only between 40 and the orientation's maximum.
     * Landscape defaults to 98 with a maximum of 119, portrait to 64 with a maximum of 85.
     * Example: 110 in landscape returns 110, in portrait it returns 64; 30 returns the default in
     * both.
     */
    @Override
    public int b(Context context) {
        synchronized (prefsLock) {
            boolean isLand = ScreenUtil.o(context);
            int margin = isLand ? 98 : 64;
            int maxMargin = isLand ? 119 : 85;
            Integer draMarginValue = null;
            if (configMap != null) {
                String draMarginValueStr = configMap.get("proBotMargin");
                draMarginValue = AdStringUtils.g(draMarginValueStr);
            }
            if (draMarginValue != null && draMarginValue >= 40 && draMarginValue <= maxMargin) {
                margin = draMarginValue;
            }
            return margin;
        }
    }

    /**
     * Returns null unless ConsentManager.a(appContext).e() is true and
     * ConsentManager.b(appContext) is false; then "1" or "0" from the app_ad_limit_key flag that
     * d(boolean) writes.
     */
    @Override
    public String aG() {
        synchronized (prefsLock) {
            String appAdLimit = null;
            ConsentManager consentManager = ConsentManager.a(appContext);
            boolean allowNonPersonalized = consentManager.e();
            boolean isTclUser = ConsentManager.b(appContext);
            if (allowNonPersonalized && !isTclUser) {
                boolean isAppAdLimit = prefs.getBoolean("app_ad_limit_key", false);
                appAdLimit = (isAppAdLimit ? "1" : "0");
            }
            return appAdLimit;
        }
    }

    @Override
    public long aH() {
        synchronized (prefsLock) {
            return prefs.getLong("last_query_ua_time", 0);
        }
    }

    @Override
    public void i(long time) {
        synchronized (prefsLock) {
            prefs.edit().putLong("last_query_ua_time", time).commit();
        }
    }

    /**
     * A clctDyncData value of "1" or "0" decides directly; any other value, or no map, falls back
     * to ConsentManager.a(appContext).e(), read at call time rather than from the constructor
     * snapshot.
     */
    @Override
    public boolean aN() {
        synchronized (prefsLock) {
            if (!CollectionUtil.a(configMap)) {
                String clctDyn = configMap.get("clctDyncData");
                if (TextUtils.equals(clctDyn, "1")) {
                    return true;
                } else if (TextUtils.equals(clctDyn, "0")) {
                    return false;
                }
            }
            return ConsentManager.a(appContext).e();
        }
    }

    /**
     * Same rule as aN() for the clctStatData key.
     */
    @Override
    public boolean aO() {
        synchronized (prefsLock) {
            if (!CollectionUtil.a(configMap)) {
                String clctStat = configMap.get("clctStatData");
                if (TextUtils.equals(clctStat, "1")) {
                    return true;
                } else if (TextUtils.equals(clctStat, "0")) {
                    return false;
                }
            }
            return ConsentManager.a(appContext).e();
        }
    }

    @Override
    public void c(int value) {
        synchronized (prefsLock) {
            prefs.edit().putInt("smart_screen_slogan_time", value).commit();
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void b(int value) {
        synchronized (prefsLock) {
            prefs.edit().putInt("cache_slogan_show_time_def", value).commit();
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void a(int value) {
        synchronized (prefsLock) {
            prefs.edit().putInt("splash_skip_area", value).commit();
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void a(long value) {
        synchronized (prefsLock) {
            prefs.edit().putLong("last_clean_disk_time", value).commit();
        }
    }

    @Override
    public void b(long value) {
        synchronized (prefsLock) {
            prefs.edit().putLong("online_stream_clean_disk_time", value).commit();
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void c(long value) {
        synchronized (prefsLock) {
            prefs.edit().putLong("no_show_ad_time", value).commit();
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void d(int value) {
        synchronized (prefsLock) {
            prefs.edit().putInt("today_show_times", value).commit();
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void d(String date) {
        synchronized (prefsLock) {
            prefs.edit().putString("today_date", date).commit();
        }
    }

    @Override
    public void d(boolean appAdLimit) {
        synchronized (prefsLock) {
            prefs.edit().putBoolean("app_ad_limit_key", appAdLimit).commit();
        }
    }

    @Override
    public int aq() {
        synchronized (prefsLock) {
            return prefs.getInt("exsplash_delete_mode", 2);
        }
    }

    /**
     * cacheRefreshIntvl is taken in seconds and returned in milliseconds: "30" gives 30000.
     * Non-positive or unparseable values keep 600000. The cast to int holds the product only up to
     * 2147483 seconds.
     */
    @Override
    public int aP() {
        synchronized (prefsLock) {
            long interval = 600000L;
            if (!CollectionUtil.a(configMap) && configMap.get("cacheRefreshIntvl") != null) {
                Long refreshInterval = AdStringUtils.h(configMap.get("cacheRefreshIntvl"));
                if (refreshInterval != null && refreshInterval > 0) {
                    interval = refreshInterval * 1000;
                }
            }
            return (int) interval;
        }
    }

    /**
     * Only "1" enables it; "0", other values or no map give false.
     */
    @Override
    public boolean ax() {
        synchronized (prefsLock) {
            if (!CollectionUtil.a(configMap)) {
                String dctDyn = configMap.get("devCntListClctSwitch");
                if (TextUtils.equals(dctDyn, "1")) {
                    return true;
                } else if (TextUtils.equals(dctDyn, "0")) {
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * "1" and "0" decide directly, "2" returns ConsentManager.b(appContext) and "3" its negation;
     * any other value or no map returns ConsentManager.a(appContext).e().
     */
    @Override
    public boolean aB() {
        synchronized (prefsLock) {
            if (!CollectionUtil.a(configMap)) {
                String switchNew = configMap.get("clctSdkAppListSwitchNew");
                if (TextUtils.equals(switchNew, "1")) {
                    return true;
                } else if (TextUtils.equals(switchNew, "0")) {
                    return false;
                } else if (TextUtils.equals(switchNew, "2")) {
                    return ConsentManager.b(appContext);
                } else if (TextUtils.equals(switchNew, "3")) {
                    return !ConsentManager.b(appContext);
                }
            }
            return ConsentManager.a(appContext).e();
        }
    }

    /**
     * Positive values of devCntListClctIntval are returned; anything else gives 60.
     */
    @Override
    public int az() {
        synchronized (prefsLock) {
            Integer devCntListClctIntval = null;
            if (!CollectionUtil.a(configMap)) {
                String intStr = configMap.get("devCntListClctIntval");
                devCntListClctIntval = AdStringUtils.g(intStr);
            }
            if (devCntListClctIntval != null && devCntListClctIntval.intValue() > 0) {
                return devCntListClctIntval.intValue();
            } else {
                return 60;
            }
        }
    }

    /**
     * Positive values of clctSdkApplistIntval are returned; anything else gives 1440.
     */
    @Override
    public int aC() {
        synchronized (prefsLock) {
            Integer appListClctIntval = null;
            synchronized (prefsLock) {
                if (!CollectionUtil.a(configMap)) {
                    String intStr = configMap.get("clctSdkApplistIntval");
                    appListClctIntval = AdStringUtils.g(intStr);
                }
                if (appListClctIntval != null && appListClctIntval.intValue() > 0) {
                    return appListClctIntval.intValue();
                } else {
                    return 1440;
                }
            }
        }
    }

    /**
     * Positive values of clctSdkAllApplistIntval are returned; anything else gives 30.
     */
    @Override
    public int aD() {
        synchronized (prefsLock) {
            Integer allApplistIntval = null;
            synchronized (prefsLock) {
                if (!CollectionUtil.a(configMap)) {
                    String intStr = configMap.get("clctSdkAllApplistIntval");
                    allApplistIntval = AdStringUtils.g(intStr);
                }
                if (allApplistIntval != null && allApplistIntval.intValue() > 0) {
                    return allApplistIntval.intValue();
                } else {
                    return 30;
                }
            }
        }
    }

    /**
     * Positive values of clctSdkApplistDelay are returned; anything else gives 5.
     */
    @Override
    public int aE() {
        synchronized (prefsLock) {
            Integer applistDelay = null;
            synchronized (prefsLock) {
                if (!CollectionUtil.a(configMap)) {
                    String intStr = configMap.get("clctSdkApplistDelay");
                    applistDelay = AdStringUtils.g(intStr);
                }
                if (applistDelay != null && applistDelay.intValue() > 0) {
                    return applistDelay.intValue();
                } else {
                    return 5;
                }
            }
        }
    }

    /**
     * A missing or unparseable devCntListMaxSize gives 20; parsed values are clamped, so 80 gives
     * 50 and -3 gives 0.
     */
    @Override
    public int aA() {
        synchronized (prefsLock) {
            Integer devCntListMaxSize = null;
            if (!CollectionUtil.a(configMap)) {
                String intStr = configMap.get("devCntListMaxSize");
                devCntListMaxSize = AdStringUtils.g(intStr);
            }
            if (devCntListMaxSize == null) {
                return 20;
            }
            // Clamped to the range 0..50
            return Math.max(0, Math.min(devCntListMaxSize.intValue(), 50));
        }
    }

    /**
     * Only "1" enables it; any other value or no map gives false.
     */
    @Override
    public boolean ay() {
        synchronized (prefsLock) {
            if (!CollectionUtil.a(configMap)) {
                String address = configMap.get("clctAddressSwitch");
                if (TextUtils.equals(address, "1")) {
                    return true;
                } else if (TextUtils.equals(address, "0")) {
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * Uses apply(), which updates the in-memory values at once and writes to disk later, unlike
     * the commit() most setters here use.
     */
    @Override
    public void e(long time) {
        synchronized (prefsLock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putLong("last_sync_confirm_time", time);
            prefsEditor.apply();
        }
    }

    @Override
    public long ak() {
        synchronized (prefsLock) {
            return prefs.getLong("last_sync_confirm_time", 0);
        }
    }

    /**
     * Defaults to 1, so it is true until a config response stores another value.
     */
    @Override
    public boolean al() {
        synchronized (prefsLock) {
            return 1 == prefs.
                    getInt("need_notify_kit_when_request", 1);
        }
    }

    @Override
    public void k(long value) {
        synchronized (prefsLock) {
            prefs.edit().putLong("last_preload_native_time", value).commit();
        }
    }

    @Override
    public void l(long value) {
        synchronized (prefsLock) {
            prefs.edit().putLong("last_preload_interstitial_time", value).commit();
        }
    }

    @Override
    public void m(long value) {
        synchronized (prefsLock) {
            prefs.edit().putLong("last_preload_placement_time", value).commit();
        }
    }

    @Override
    public long bs() {
        synchronized (prefsLock) {
            return prefs.getLong("last_preload_native_time", 0);
        }
    }

    @Override
    public long bt() {
        synchronized (prefsLock) {
            return prefs.getLong("last_preload_interstitial_time", 0);
        }
    }

    @Override
    public long bu() {
        synchronized (prefsLock) {
            return prefs.getLong("last_preload_placement_time", 0);
        }
    }

    /**
     * Math.max keeps the result at least 1, so a stored 0 or -5 returns 1; 90 is used when nothing
     * is stored.
     */
    @Override
    public int bn() {
        synchronized (prefsLock) {
            return Math.max(prefs.getInt("reward_gain_time_percent", 90), 1);
        }
    }

    @Override
    public int bo() {
        synchronized (prefsLock) {
            // A negative stored value is replaced by 3; 0 is kept.
            int splashCloseKeptTm = prefs.getInt("ite_ad_close_tm", 3);
            splashCloseKeptTm = splashCloseKeptTm >= 0 ? splashCloseKeptTm : 3;
            return splashCloseKeptTm;
        }
    }

    /**
     * The fallback comes from the constructor snapshot: 1 when personalizedAdsAllowed was true, 0
     * otherwise; a stored ite_ad_fs value wins over both.
     */
    @Override
    public int bp() {
        synchronized (prefsLock) {
            int interstitialForceSwitch =
                    (personalizedAdsAllowed ? 1 : 0);
            return prefs.getInt("ite_ad_fs", interstitialForceSwitch);
        }
    }

    @Override
    public int bq() {
        synchronized (prefsLock) {
            return prefs.getInt("ite_ad_exp", 0);
        }
    }

    @Override
    public int br() {
        synchronized (prefsLock) {
            return prefs.getInt("ite_ad_ca", 0);
        }
    }

    /**
     * Held under oaidLock instead of prefsLock, so the oaid request time can be read and written
     * while another thread holds prefsLock.
     */
    @Override
    public long bv() {
        synchronized (oaidLock) {
            return prefs.getLong("last_req_oaid_time", 0);
        }
    }

    @Override
    public void n(long value) {
        synchronized (oaidLock) {
            prefs.edit().putLong("last_req_oaid_time", value).commit();
        }
    }

    /**
     * Same arrangement as bv() with uuidLock for the uuid request time.
     */
    @Override
    public long bw() {
        synchronized (uuidLock) {
            return prefs.getLong("last_req_uuid_time", 0);
        }
    }

    @Override
    public void o(long value) {
        synchronized (uuidLock) {
            prefs.edit().putLong("last_req_uuid_time", value).commit();
        }
    }

    /**
     * Returns any parsed useNetworkKit value, negative ones included, and 0 when it is missing or
     * unparseable.
     */
    @Override
    public int bx() {
        synchronized (prefsLock) {
            Integer useNwKitValue = null;
            if (!CollectionUtil.a(configMap)) {
                String useNwKitValueStr = configMap.get("useNetworkKit");
                useNwKitValue = AdStringUtils.g(useNwKitValueStr);
            }
            if (useNwKitValue != null) {
                return useNwKitValue;
            } else {
                return 0;
            }
        }
    }

    /**
     * Resolves a service URL. The full key is serviceType + AdStringUtils.a(context) + country
     * code; a non-empty cached value is returned. Otherwise the base URL stored under UrlConfig's
     * base key plus country code is joined with UrlConfig's path, e.g. base "B" and path "P" give
     * "BP". If either is empty and ConsentManager.a(context).n() is false, DefaultUrlConstant
     * supplies the URL; if n() is true, the result stays as read from the cache.
     */
    @Override
    public String a(Context context, String serviceType) {
        // An empty service type returns "" without touching the cache.
        if (TextUtils.isEmpty(serviceType)) {
            return "";
        }
        String countryCode = ConsentManager.a(context).p();
        String key = serviceType + AdStringUtils.a(context) + countryCode;
        AdLogger.a(TAG, "countryCode: %s", countryCode);
        synchronized (baseUrlLock) {
            String serverUrl = baseUrlCache.get(key);
            if (TextUtils.isEmpty(serverUrl)) {
                UrlConfig urlConfig = UrlConfig.a(context);
                String baseKey = urlConfig.a(serviceType);
                AdLogger.b(TAG, "baseUrlKey:" + baseKey);

                String baseUrl = baseUrlCache.get(baseKey + countryCode);
                String urlPath = urlConfig.b(serviceType);
                if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(urlPath)) {
                    serverUrl = baseUrl + urlPath;
                } else {
                    boolean consentSwitch = ConsentManager.a(context).n();
                    if (!consentSwitch) {
                        AdLogger.c(TAG, "there is no url in SP, use default");
                        serverUrl = DefaultUrlConstant.getUrl(context, serviceType);
                    }
                }
                // The result is stored even when it is empty or null; because lookups test with
                // isEmpty, such an entry is rebuilt on the next call. putString with null removes
                // the key from urlCachePrefs.
                baseUrlCache.put(key, serverUrl);
                putStringAsync(key, serverUrl);
            }

            AdLogger.a(TAG, "serverUrl= %s", UrlMasker.a(serverUrl));
            return serverUrl;
        }
    }

    /**
     * Writes all entries in one editor with one commit and mirrors them into baseUrlCache; keys
     * are used as given, so callers supply base key plus country code to match the lookup in
     * a(Context, String). Null or empty maps are ignored.
     */
    @Override
    public void a(Map<String, String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        synchronized (baseUrlLock) {
            SharedPreferences.Editor editor = urlCachePrefs.edit();
            for (Map.Entry<String, String> entry : urls.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
                baseUrlCache.put(entry.getKey(), entry.getValue());
                if (AdLogger.a()) {
                    AdLogger.a(TAG, "save base url to SP: %s", UrlMasker.a(entry.getValue()));
                }
            }
            boolean saveResult = editor.commit();
            AdLogger.b(TAG, "save result: " + saveResult);
        }
    }

    /**
     * Only "0" turns it off; missing or other values give true.
     */
    @Override
    public boolean bz() {
        synchronized (prefsLock) {
            if (!CollectionUtil.a(configMap)) {
                String dialogDismiss = configMap.get("dialogDismissOnBack");
                if (TextUtils.equals(dialogDismiss, "1")) {
                    return true;
                } else if (TextUtils.equals(dialogDismiss, "0")) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * True only when dlConfirmClickable parses to 1.
     */
    @Override
    public boolean by() {
        synchronized (prefsLock) {
            Integer isDlConfirmClickable = null;
            if (!CollectionUtil.a(configMap)) {
                String value = configMap.get("dlConfirmClickable");
                isDlConfirmClickable = AdStringUtils.g(value);
            }
            if (isDlConfirmClickable != null && isDlConfirmClickable.intValue() == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean bA() {
        synchronized (prefsLock) {
            Integer showEndMasking = null;
            if (!CollectionUtil.a(configMap)) {
                String intShowEndMasking = configMap.get("showEndMasking");
                showEndMasking = AdStringUtils.g(intShowEndMasking);
            }
            return (showEndMasking != null && 1 == showEndMasking.intValue()) ? true : false;
        }
    }

    @Override
    public boolean bH() {
        synchronized (prefsLock) {
            return prefs.getBoolean("auto_open_forbidden", false);
        }
    }

    @Override
    public void e(boolean forbidden) {
        synchronized (prefsLock) {
            prefs.edit().putBoolean("auto_open_forbidden", forbidden).commit();
        }
    }

    /**
     * Type 4 returns D(), type 2 returns E(), and any other type returns 52428800, the same number
     * E() uses when nothing is stored.
     */
    @Override
    public long e(int adType) {
        if (4 == adType) {
            return D();
        } else if (2 == adType) {
            return E();
        } else {
            return 52428800L;
        }
    }

    /**
     * True unless a parsed preloadDetail exists and differs from 1: missing, unparseable or 1 give
     * true, "0" gives false.
     */
    @Override
    public boolean bB() {
        synchronized (prefsLock) {
            Integer isPreloadDetail = null;
            if (!CollectionUtil.a(configMap)) {
                String intValue = configMap.get("preloadDetail");
                isPreloadDetail = AdStringUtils.g(intValue);
            }
            return (isPreloadDetail != null && 1 != isPreloadDetail.intValue()) ? false : true;
        }
    }

    /**
     * Returns the parsed preRequest value with no range check, or 0.
     */
    @Override
    public int bC() {
        synchronized (prefsLock) {
            Integer preRequest = null;
            if (!CollectionUtil.a(configMap)) {
                String intValue = configMap.get("preRequest");
                preRequest = AdStringUtils.g(intValue);
            }
            return preRequest == null ? 0 : preRequest;
        }
    }

    /**
     * Never returns null; a missing or empty emulatorFile entry gives "".
     */
    @Override
    public String bD() {
        synchronized (prefsLock) {
            String emulatorFileListPath = null;
            if (!CollectionUtil.a(configMap)) {
                emulatorFileListPath = configMap.get("emulatorFile");
            }
            if (!TextUtils.isEmpty(emulatorFileListPath)) {
                return emulatorFileListPath;
            } else {
                return "";
            }
        }
    }

    @Override
    public boolean G() {
        synchronized (prefsLock) {
            return prefs.getBoolean("enable_share_pd", true);
        }
    }

    @Override
    public void c(boolean enableShareSwitch) {
        synchronized (prefsLock) {
            prefs.edit().putBoolean("enable_share_pd", enableShareSwitch).commit();
        }
    }

    /**
     * True if either file holds true, so a value left only in the old context-bound file still
     * counts.
     */
    @Override
    public boolean F() {
        synchronized (prefsLock) {
            boolean value = false;
            if (oldPrefs != null) {
                value = oldPrefs.getBoolean("enable_user_info", false);
            }
            return value || prefs.getBoolean("enable_user_info", false);
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void b(boolean enableUserInfoSwitch) {
        // Writes both files, so the OR in F() reflects the latest value whenever the old file
        // could be opened.
        synchronized (prefsLock) {
            prefs.edit().putBoolean("enable_user_info", enableUserInfoSwitch).commit();
            if (oldPrefs != null) {
                oldPrefs.edit().putBoolean("enable_user_info", enableUserInfoSwitch).commit();
            }
        }
    }

    /**
     * The first call loads and caches the stored value, "" included; later calls return the cached
     * string without reading prefs.
     */
    @Override
    public String I() {
        synchronized (prefsLock) {
            if (serverStore != null) {
                return serverStore;
            }
            serverStore = prefs.getString("server_store", "");
            return serverStore;
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void e(String storeVal) {
        // Empty values are ignored, so neither the cache nor the stored value is cleared through
        // this setter.
        if (TextUtils.isEmpty(storeVal)) {
            return;
        }
        synchronized (prefsLock) {
            serverStore = storeVal;
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putString("server_store", storeVal);
            prefEditor.commit();
        }
    }

    /**
     * Same memoization as I() for the pps_store key.
     */
    @Override
    public String J() {
        synchronized (prefsLock) {
            if (ppsStore != null) {
                return ppsStore;
            }
            ppsStore = prefs.getString("pps_store", "");
            return ppsStore;
        }
    }

    /**
     * Empty values are ignored, as in e(String).
     */
    @Override
    public void f(String storeVal) {
        if (TextUtils.isEmpty(storeVal)) {
            return;
        }
        synchronized (prefsLock) {
            ppsStore = storeVal;
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putString("pps_store", storeVal);
            prefEditor.commit();
        }
    }

    /**
     * Returns 0 whenever the constructor snapshot was false, regardless of what the config
     * response stored.
     */
    @Override
    public int bE() {
        synchronized (prefsLock) {
            if (!personalizedAdsAllowed) {
                return 0;
            }
            return prefs.getInt("oaid_report_on_npa", 0);
        }
    }

    /**
     * Negative values are ignored; the boxed value is never null, so putIntegerIfNonNull always
     * writes it.
     */
    @Override
    public void j(int value) {
        synchronized (prefsLock) {
            if (value >= 0) {
                SharedPreferences.Editor prefEditor = prefs.edit();
                putIntegerIfNonNull(prefEditor, "landpage_app_prompt", Integer.valueOf(value));
                prefEditor.commit();
            }
        }
    }

    @Override
    public String bF() {
        synchronized (prefsLock) {
            return prefs.getString("sha256", "");
        }
    }

    /**
     * The stored value is in seconds and is returned in milliseconds: 5 gives 5000.
     */
    @Override
    public int bG() {
        synchronized (prefsLock) {
            return prefs.getInt("allow_ad_skip_time", 0) * 1000;
        }
    }

    @Override
    public int bI() {
        synchronized (prefsLock) {
            return prefs.getInt("splashInteractCloseEffectiveTime", 30);
        }
    }

    @Override
    public String bJ() {
        synchronized (prefsLock) {
            return prefs.getString("splashFeedbackBtnText", "");
        }
    }

    @Override
    public int ar() {
        Integer needCacheValue =
                GlobalSwitchUtil.a(getGlobalSwitchRaw(), 9);
        return needCacheValue != null ? needCacheValue.intValue()
                : 0;
    }

    @Override
    public Long as() {
        synchronized (prefsLock) {
            return prefs.getLong("diskcache_valid_time", 5760L);
        }
    }

    @Override
    public void a(boolean usePost) {
        synchronized (prefsLock) {
            prefs.edit().putBoolean("use_post_at_front", usePost).commit();
        }
    }

    @Override
    public boolean s() {
        synchronized (prefsLock) {
            return prefs.getBoolean("use_post_at_front", false);
        }
    }

    @Override
    public void d(long time) {
        synchronized (prefsLock) {
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putLong("config_refresh_last_time", time);
            prefEditor.commit();
        }
    }

    /**
     * Records the current defaultSlotKey strategy for the slot; it is "0" until a config map
     * supplies reportStrategy.
     */
    @Override
    public void a(String slotId) {
        saveReportStrategy(defaultSlotKey, slotId);
    }

    // Stores the strategy under the given slot id in the "reportStrategy" json.
    private void saveReportStrategy(String strategy, String slotId) {
        synchronized (prefsLock) {
            try {
                String reportStrategy = prefs.getString("reportStrategy", "");
                JSONObject strategyJson = null;
                // An empty stored value starts a new object; malformed JSON throws, is logged, and
                // nothing is written.
                if (AdStringUtils.a(reportStrategy)) {
                    strategyJson = new JSONObject();
                } else {
                    strategyJson = new JSONObject(reportStrategy);
                }
                // JSONObject.put with a null value removes the slot's entry, which happens when
                // the config map had no reportStrategy.
                strategyJson.put(slotId, strategy);
                prefs.edit().putString("reportStrategy", strategyJson.toString()).commit();
            } catch (Throwable e) {
                AdLogger.d(TAG, "set report strategy based on slot error");
            }
        }
    }

    /**
     * Maps an empty result, meaning no strategy, to "0".
     */
    @Override
    public String b(String slotId) {
        String strategy = c(slotId);
        return AdStringUtils.a(strategy) ? "0" : strategy;
    }

    /**
     * Returns "" for an empty slot id, an empty store or malformed JSON. JSONObject.get throws for
     * a slot that is not present, and the catch turns that into "".
     */
    @Override
    public String c(String slotId) {
        if (AdStringUtils.a(slotId)) {
            return "";
        }
        synchronized (prefsLock) {
            try {
                String reportStrategy = prefs.getString("reportStrategy", "");
                if (AdStringUtils.a(reportStrategy)) {
                    return "";
                }
                JSONObject strategyJson = new JSONObject(reportStrategy);
                Object value = strategyJson.get(slotId);
                if (value == null) {
                    return "";
                } else {
                    return value.toString();
                }
            } catch (Throwable e) {
                AdLogger.d(TAG, "get report strategy based on slot error");
                return "";
            }
        }
    }

    /**
     * Stores the record's JSON directly under the caller's key in prefs, which it shares with
     * every other setting, so keys must not collide with them. Empty keys, null records and empty
     * JSON are ignored.
     */
    @Override
    public void a(String key, OaidRecord oaidRecord) {
        if (AdLogger.a()) {
            AdLogger.a(TAG, "saveOaidRecord, key: %s", key);
        }
        if (TextUtils.isEmpty(key) || oaidRecord == null) {
            return;
        }
        String recordJson = JsonUtil.b(oaidRecord);
        if (TextUtils.isEmpty(recordJson)) {
            AdLogger.c(TAG, "oaid record is null");
            return;
        }
        synchronized (prefsLock) {
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putString(key, recordJson);
            prefEditor.commit();
        }
    }

    /**
     * Returns null for an empty key or when nothing is stored; otherwise parses the JSON back with
     * JsonUtil.b.
     */
    @Override
    public OaidRecord o(String key) {
        if (AdLogger.a()) {
            AdLogger.a(TAG, "getOaidRecord, key: %s", key);
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (prefsLock) {
            String recordJson = prefs.getString(key, "");
            if (TextUtils.isEmpty(recordJson)) {
                AdLogger.c(TAG, "oaid record do not exist for: " + key);
                return null;
            }
            return JsonUtil.b(recordJson, OaidRecord.class);
        }
    }

    /**
     * Applies one config response: every field goes into one editor committed at the end under
     * prefsLock, then the lists are updated and serialized, and cache sizes are adjusted in
     * ThreadUtil2 runnables. configMap changes during the editor phase, before the commit.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    public void a(String slotId, AppConfigRsp appConfigRsp) {
        synchronized (prefsLock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putLong("location_expire_time", appConfigRsp.B());
            prefsEditor.putLong("location_refresh_interval_time", appConfigRsp.E());
            prefsEditor.putInt("location_collected_switch", appConfigRsp.C());
            prefsEditor.putInt("splash_show_time", appConfigRsp.h());
            putIntegerIfNonNull(prefsEditor, "splash_show_mode", appConfigRsp.i());
            prefsEditor.putInt("splash_skip_area", appConfigRsp.j());
            // When DeviceUtil2.j(appContext) is true, a null value leaves the old slogan time;
            // otherwise a null value writes 2000.
            if (DeviceUtil2.j(appContext)) {
                putIntegerIfNonNull(prefsEditor, "slogan_show_time", appConfigRsp.g());
            } else {
                putIntegerWithDefault(prefsEditor, "slogan_show_time",
                        appConfigRsp.g(), 2000);
            }
            prefsEditor.putLong("splash_show_time_interval", appConfigRsp.e());
            prefsEditor.putLong("slogan_real_min_show_time", appConfigRsp.f());
            prefsEditor.putInt("splash_app_day_impfc", appConfigRsp.d());
            // A(), B(), C(), D() and E() read the committed values, not the edits pending in this
            // editor, and are passed to appConfigRsp as its fallbacks.
            prefsEditor.putString("reduce_disturb_rule", appConfigRsp.a(A()));
            prefsEditor.putInt("gif_time_upper_limit", appConfigRsp.a(B()));
            prefsEditor.putInt("gif_time_lower_limit_frame", appConfigRsp.b(C()));
            prefsEditor.putInt("gif_size_upper_limit", appConfigRsp.c(D()));
            prefsEditor.putInt("img_size_upper_limit", appConfigRsp.d(E()));
            prefsEditor.putFloat("limit_of_container_aspect_ratio", (float) appConfigRsp.H());
            putIntegerIfNonNull(prefsEditor, "show_landing_page_menu", appConfigRsp.m());
            putIntegerIfNonNull(prefsEditor, "landpage_app_prompt", appConfigRsp.o());
            putIntegerIfNonNull(prefsEditor, "config_refresh_interval", appConfigRsp.p());
            // Commits the per-slot refresh time through its own editor before the main commit;
            // prefsLock is reentrant, so the nested call does not block.
            a(slotId, System.currentTimeMillis());
            prefsEditor.putLong("config_refresh_last_time", System.currentTimeMillis());
            putIntegerIfNonNull(prefsEditor, "validity_splash_event", appConfigRsp.q());
            putIntegerIfNonNull(prefsEditor, "validity_click_skip", appConfigRsp.r());
            putIntegerIfNonNull(prefsEditor, "validity_lock_event", appConfigRsp.s());
            putIntegerIfNonNull(prefsEditor, "validity_native_event", appConfigRsp.t());
            putIntegerIfNonNull(prefsEditor, "exsplash_delete_mode", appConfigRsp.J());
            putIntegerIfNonNull(prefsEditor, "splash_cache_num", appConfigRsp.K());
            prefsEditor.putString("global_switch", appConfigRsp.u());
            prefsEditor.putString("support_hms_sdk_vercode", appConfigRsp.w());
            prefsEditor.putLong("preload_splash_req_time_interval", appConfigRsp.x());
            putLongIfNonNull(prefsEditor, "min_banner_interval", appConfigRsp.b());
            putLongIfNonNull(prefsEditor, "max_banner_interval", appConfigRsp.c());
            putApiWhiteList(prefsEditor, appConfigRsp.D());
            putIntegerIfNonNull(prefsEditor, "need_notify_kit_when_request", appConfigRsp.z());
            putLongIfNonNull(prefsEditor, "diskcache_valid_time", appConfigRsp.I());
            prefsEditor.putString("app_list", appConfigRsp.N());
            prefsEditor.putString("test_country_code", appConfigRsp.P());
            // Updates configMap in memory at once and saves the report strategy with a separate
            // commit, even though config_map itself lands only with the main commit.
            putConfigMap(prefsEditor, appConfigRsp.M(), slotId);
            putIntegerIfNonNull(prefsEditor, "support_gzip", appConfigRsp.Q());
            putIntegerIfNonNull(prefsEditor, "support_sdk_server_gzip", appConfigRsp.aa());
            putIntegerIfNonNull(prefsEditor, "default_banner_interval", appConfigRsp.O());
            putIntegerIfNonNull(prefsEditor, "reward_gain_time_percent", appConfigRsp.R());
            putIntegerIfNonNull(prefsEditor, "ite_ad_close_tm", appConfigRsp.S());
            putIntegerIfNonNull(prefsEditor, "ite_ad_fs", appConfigRsp.T());
            putIntegerIfNonNull(prefsEditor, "ite_ad_exp", appConfigRsp.U());
            putIntegerIfNonNull(prefsEditor, "ite_ad_ca", appConfigRsp.V());
            putIntegerIfNonNull(prefsEditor, "reward_close_btn_percent", appConfigRsp.W());
            putTrustAppList(prefsEditor, appConfigRsp.a());
            putIntegerIfNonNull(prefsEditor, "oaid_report_on_npa", appConfigRsp.X());
            putStringIfNonNull(prefsEditor, "sha256", appConfigRsp.Y());
            putIntegerIfNonNull(prefsEditor, "allow_ad_skip_time", appConfigRsp.Z());
            putIntegerIfNonNull(prefsEditor, "splashInteractCloseEffectiveTime",
                    appConfigRsp.F());
            putStringIfNonNull(prefsEditor, "splashFeedbackBtnText", appConfigRsp.G());
            putIntegerIfNonNull(prefsEditor, "EncodeMode", appConfigRsp.ab());
            putIntegerIfNonNull(prefsEditor, "videoCacheSize", appConfigRsp.ac());
            // Commits the model list through its own editor; an empty list leaves the previous
            // value.
            b(appConfigRsp.ad());
            List<String> browserList = appConfigRsp.v();
            // An empty browser list leaves the stored set, so ac() keeps returning the previous or
            // default list.
            if (!AdListUtils.isEmpty(browserList)) {
                Set browserSet = new HashSet<String>(browserList);
                prefsEditor.putStringSet("def_broswer_pkg_list", browserSet);
            }
            List<String> schemeList = appConfigRsp.A();
            if (!AdListUtils.isEmpty(schemeList)) {
                Set schemeSet = new HashSet<String>(schemeList);
                prefsEditor.putStringSet("scheme_info", schemeSet);
            } else {
                // Unlike the browser list, an empty scheme list writes null, which removes the
                // key, so am() falls back to DefSchemeInfo.
                prefsEditor.putStringSet("scheme_info", null);
            }
            prefsEditor.commit();
        }

        // Runs after prefsLock is released, once all settings are committed.
        ContentSyncManager.a(appContext).c();

        // Both lists are updated in memory under their own locks, then each is written to its file
        // by a runnable that takes the same lock while serializing.
        synchronized (whiteListLock) {
            appWhiteList.a(appConfigRsp.n());
        }
        synchronized (blackListLock) {
            webBlackList.a(appConfigRsp.y());
        }
        ThreadUtil2.a(new Runnable() {
            @Override
            public void run() {
                synchronized (whiteListLock) {
                    SerializeUtil.a(appWhiteList, configPath);
                }
            }
        });
        ThreadUtil2.a(new Runnable() {
            @Override
            public void run() {
                synchronized (blackListLock) {
                    SerializeUtil.a(webBlackList, blackConfigPath);
                }
            }
        });

        // Stores the size through f(int) and converts megabytes to bytes: 800 gives 838,860,800.
        // The "normal" and "ar" cache configs are changed only when their current c() is positive
        // and differs from the new size.
        final Integer diskCacheSize = appConfigRsp.L();
        if (diskCacheSize != null) {
            ThreadUtil2.f(new Runnable() {
                @Override
                public void run() {
                    f(diskCacheSize.intValue());
                    // Configured in MB
                    long diskSize = diskCacheSize.intValue() * 1024L * 1024L;
                    CacheConfig normalCacheConfig = CacheManager.a(appContext, "normal");
                    long normalDiskSize = normalCacheConfig.c();
                    if (normalDiskSize > 0 && normalDiskSize != diskSize) {
                        normalCacheConfig.a(diskSize);
                    }
                    CacheConfig arCacheConfig = CacheManager.a(appContext, "ar");
                    long arDiskSize = arCacheConfig.c();
                    if (arDiskSize > 0 && arDiskSize != diskSize) {
                        arCacheConfig.a(diskSize);
                    }
                }
            });
        }

        // Same conditional update for the splash cache count: each config's b() must be positive
        // and differ from the response value before a(int) is called.
        final Integer splashCacheNum = appConfigRsp.K();
        if (splashCacheNum != null) {
            ThreadUtil2.f(new Runnable() {
                @Override
                public void run() {
                    CacheConfig normalCacheConfig = CacheManager.a(appContext, "normal");
                    int normalShowTime = normalCacheConfig.b();
                    if (normalShowTime > 0 && normalShowTime != splashCacheNum
                            .intValue()) {
                        normalCacheConfig.a(splashCacheNum.intValue());
                    }
                    CacheConfig arCacheConfig = CacheManager.a(appContext, "ar");
                    int arShowTime = arCacheConfig.b();
                    if (arShowTime > 0 && arShowTime != splashCacheNum.intValue()) {
                        arCacheConfig.a(splashCacheNum.intValue());
                    }
                }
            });
        }
    }

    /**
     * Empty or null lists are ignored; the set built by AdListUtils.a is what bU() checks against
     * the country code.
     */
    public void b(List<String> singleInstanceLSModelList) {
        synchronized (prefsLock) {
            if (!AdListUtils.isEmpty(singleInstanceLSModelList)) {
                Set<String> singleInstanceLSModelSet = AdListUtils
                        .a(singleInstanceLSModelList, true);
                prefs.edit()
                        .putStringSet("singleInstanceLSModelList", singleInstanceLSModelSet)
                        .commit();
            }
        }
    }

    /**
     * A null value leaves whatever prefs already holds for the key, so a response without the
     * field keeps the old setting.
     */
    private void putIntegerIfNonNull(SharedPreferences.Editor prefEditor, String key, Integer value) {
        if (value != null) {
            prefEditor.putInt(key, value);
        }
    }

    /**
     * Unlike putIntegerIfNonNull, a null value overwrites the key with defVal.
     */
    private void putIntegerWithDefault(SharedPreferences.Editor prefEditor, String key, Integer value, int defVal) {
        if (value != null) {
            prefEditor.putInt(key, value);
        } else {
            prefEditor.putInt(key, defVal);
        }
    }

    private void putLongIfNonNull(SharedPreferences.Editor prefEditor, String key, Long value) {
        if (value != null) {
            prefEditor.putLong(key, value);
        }
    }

    private void putStringIfNonNull(SharedPreferences.Editor prefEditor, String key, String value) {
        if (value != null) {
            prefEditor.putString(key, value);
        }
    }

    /**
     * Non-empty JSON is normalized through JSONObject, stored, parsed into configMap, and its
     * allowedVideoCodec and reportStrategy entries applied. Invalid JSON only logs, leaving
     * config_map, configMap and the strategy untouched. An empty value removes config_map and
     * nulls configMap, so the configMap getters return their defaults.
     */
    private void putConfigMap(SharedPreferences.Editor prefEditor, String jsonVal, String slotId) {
        if (!TextUtils.isEmpty(jsonVal)) {
            try {
                JSONObject json = new JSONObject(jsonVal);
                putStringIfNonNull(prefEditor, "config_map", json.toString());
                configMap = JsonUtil.b(json.toString(), Map.class);
                putAllowedVideoCodec(configMap.get("allowedVideoCodec"));
                defaultSlotKey = configMap.get("reportStrategy");
                saveReportStrategy(defaultSlotKey, slotId);
            } catch (JSONException e) {
                AdLogger.d(TAG, "putConfigMap JSONException");
            }
        } else {
            prefEditor.remove("config_map");
            configMap = null;
        }
    }

    /**
     * Wraps the object under an apiWhiteList field: {"k":1} is stored as {"apiWhiteList":{"k":1}}.
     * Empty or invalid input leaves the stored value as it was.
     */
    private void putApiWhiteList(SharedPreferences.Editor editor, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject api = new JSONObject(value);
                JSONObject json = new JSONObject();
                json.put("apiWhiteList", api);
                putStringIfNonNull(editor, "api_white_list", json.toString());
            } catch (JSONException e) {
                AdLogger.d(TAG, "putApiWhiteList JSONException");
            }
        }
    }

    /**
     * Same wrapping under trustAppList for trust_app_list; empty or invalid input leaves the
     * stored value as it was.
     */
    private void putTrustAppList(SharedPreferences.Editor editor, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject api = new JSONObject(value);
                JSONObject json = new JSONObject();
                json.put("trustAppList", api);
                putStringIfNonNull(editor, "trust_app_list", json.toString());
            } catch (JSONException e) {
                AdLogger.d(TAG, "putTrustAppList JSONException");
            }
        }
    }

    // Keeps only the allowed codecs ("|"-separated) that the device supports.
    private void putAllowedVideoCodec(Object allowedCodec) {
        if (allowedCodec == null) {
            AdLogger.a(TAG, "allowed video codec is null");
            return;
        }
        String allowed = allowedCodec.toString();
        final String supportedVideoCodec = getSupportVideoCodec();
        if (AdStringUtils.a(supportedVideoCodec)) {
            AdLogger.a(TAG, "support video codec is null");
            return;
        }
        final List<String> newCodecList = new ArrayList<String>();
        String[] codecArray = null;
        // An empty allowed string skips the loop, so an empty list is passed on.
        if (!TextUtils.isEmpty(allowed)) {
            codecArray = allowed.split("\\|");
            if (codecArray.length != 0) {
                for (String codec : codecArray) {
                    // contains tests for a substring of the comma-joined MIME list, so "avc"
                    // matches "video/avc".
                    if (supportedVideoCodec.contains(codec)) {
                        AdLogger.a(TAG, "support video codec: %s", codec);
                        newCodecList.add(codec);
                    }
                }
            }
        }

        VideoCodecCache.a(appContext).a(newCodecList);
    }

    /**
     * Queries MediaCodecList only while the stored supportVideoCodec is empty; after the first
     * query the stored string is reused.
     */
    private String getSupportVideoCodec() {
        String value = null;
        synchronized (prefsLock) {
            value = prefs.getString("supportVideoCodec", "");
        }
        if (!AdStringUtils.a(value)) {
            return value;
        }
        return queryAndSaveSupportVideoCodec();
    }

    /**
     * Collects the MIME types of every decoder into a set, so duplicates across codecs appear
     * once, and joins them with ","; the order follows the HashSet and is not fixed.
     */
    private String queryAndSaveSupportVideoCodec() {
        AdLogger.a(TAG, "put support video codec");
        int codecCount = MediaCodecList.getCodecCount();
        Set<String> codecSet = new HashSet<String>();
        for (int i = 0; i < codecCount; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            // Only decoders count; encoder types are skipped.
            if (info.isEncoder()) {
                continue;
            }
            codecSet.addAll(Arrays.asList(info.getSupportedTypes()));
        }
        String result = AdStringUtils.a(new ArrayList(codecSet), ",");
        synchronized (prefsLock) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("supportVideoCodec", result);
            editor.commit();
        }
        return result;
    }

    /**
     * Reads the IAB TCF consent string from the app's default SharedPreferences, where consent
     * platforms store it under IABTCF_TCString; "" when absent.
     */
    @Override
    public String a() {
        synchronized (prefsLock) {
            Context context = appContext.getApplicationContext();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPreferences.getString("IABTCF_TCString", "");
        }
    }

    /**
     * Reads IABTCF_AddtlConsent from the same default preferences; "" when absent.
     */
    @Override
    public String b() {
        synchronized (prefsLock) {
            Context context = appContext.getApplicationContext();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPreferences.getString("IABTCF_AddtlConsent", "");
        }
    }

    /**
     * Reads IABTCF_HCString from the same default preferences; "" when absent.
     */
    @Override
    public String c() {
        synchronized (prefsLock) {
            Context context = appContext.getApplicationContext();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPreferences.getString("IABTCF_HCString", "");
        }
    }

    /**
     * Falls back to "1,4,14" when the map has no value or AdStringUtils.a reports it as empty.
     */
    @Override
    public String k() {
        synchronized (prefsLock) {
            String webViewPreloadClickList = null;
            if (!CollectionUtil.a(configMap)) {
                webViewPreloadClickList = AdStringUtils.b(configMap.get("webViewPreloadClickActionList"));
            }
            if (AdStringUtils.a(webViewPreloadClickList)) {
                webViewPreloadClickList = "1,4,14";
            }
            return webViewPreloadClickList;
        }
    }

    /**
     * Positive values of webViewPreloadMaxNum are returned; anything else gives 20.
     */
    @Override
    public int h() {
        synchronized (prefsLock) {
            Integer webViewPreloadMaxNum = null;
            if (!CollectionUtil.a(configMap)) {
                String intStr = configMap.get("webViewPreloadMaxNum");
                webViewPreloadMaxNum = AdStringUtils.g(intStr);
            }
            if (webViewPreloadMaxNum != null && webViewPreloadMaxNum.intValue() > 0) {
                return webViewPreloadMaxNum.intValue();
            } else {
                return 20;
            }
        }
    }

    /**
     * Positive values of webViewPreloadNetwork are returned; anything else gives 0.
     */
    @Override
    public int j() {
        synchronized (prefsLock) {
            Integer webViewPreloadNetwork = null;
            if (!CollectionUtil.a(configMap)) {
                String webViewPreloadNetworkStr = configMap.get("webViewPreloadNetwork");
                webViewPreloadNetwork = AdStringUtils.g(webViewPreloadNetworkStr);
            }
            if (webViewPreloadNetwork != null && webViewPreloadNetwork.intValue() > 0) {
                return webViewPreloadNetwork.intValue();
            } else {
                return 0;
            }
        }
    }

    /**
     * rewardMaxData is parsed by AdStringUtils.a with 150 as fallback; with no map the default 150
     * gives 157,286,400.
     */
    @Override
    public long d() {
        synchronized (prefsLock) {
            long totalMaxRptData = 150L;
            if (!CollectionUtil.a(configMap)) {
                String configedMaxData = configMap.get("rewardMaxData");
                Long totalMaxData = AdStringUtils.a(configedMaxData, 150L);
                totalMaxRptData = totalMaxData;
            }
            // Configured in MB
            return totalMaxRptData * 1048576L;
        }
    }

    /**
     * Only the exact string "0" gives false. When the map exists but lacks the key, the value read
     * is null, which does not equal "0", so the result is true.
     */
    @Override
    public boolean aQ() {
        synchronized (prefsLock) {
            String rptRepeatedEvt = "1";
            if (!CollectionUtil.a(configMap)) {
                rptRepeatedEvt = configMap.get("rptRepeatedEvt");
            }
            return !TextUtils.equals(rptRepeatedEvt, "0");
        }
    }

    /**
     * Positive values of maxUploadEvtCntHiSuggestion are returned; anything else gives 80.
     */
    @Override
    public int i() {
        synchronized (prefsLock) {
            Integer maxUploadEvtCountHiSuggestion = null;
            if (!CollectionUtil.a(configMap)) {
                String intStr = configMap.get("maxUploadEvtCntHiSuggestion");
                maxUploadEvtCountHiSuggestion = AdStringUtils.g(intStr);
            }
            if (maxUploadEvtCountHiSuggestion != null && maxUploadEvtCountHiSuggestion.intValue() > 0) {
                return maxUploadEvtCountHiSuggestion.intValue();
            } else {
                return 80;
            }
        }
    }

    /**
     * Serializes the location to JSON and transforms it with CryptoUtil.a using the value from
     * AppInfoUtil.b; bh() reverses this with CryptoUtil.b and the same value.
     */
    @Override
    public void a(Location location) {
        synchronized (prefsLock) {
            String locationStr = JsonUtil.b(location);
            String secrectKey = AppInfoUtil.b(appContext);
            String encodeLocationStr = CryptoUtil.a(locationStr, secrectKey);
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putString("lkl", encodeLocationStr).commit();
        }
    }

    /**
     * Returns null when lkl is empty; otherwise the stored string goes through CryptoUtil.b and
     * JsonUtil.b.
     */
    @Override
    public Location bh() {
        synchronized (prefsLock) {
            String encodeStr = prefs.getString("lkl", "");
            if (TextUtils.isEmpty(encodeStr)) {
                return null;
            }
            String secrectKey = AppInfoUtil.b(appContext);
            String locationStr = CryptoUtil.b(encodeStr, secrectKey);
            return JsonUtil.b(locationStr, Location.class);
        }
    }

    @Override
    public void p(String adLocationId) {
        synchronized (prefsLock) {
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putString("placement_cfg_req_adid", adLocationId).commit();
        }
    }

    @Override
    public String bg() {
        synchronized (prefsLock) {
            return prefs.getString("placement_cfg_req_adid", "");
        }
    }

    @Override
    public int e() {
        synchronized (prefsLock) {
            return prefs.getInt("EncodeMode", 0);
        }
    }

    @Override
    public int f() {
        synchronized (prefsLock) {
            return prefs.getInt("videoCacheSize", 300);
        }
    }

    /**
     * Default 10 when no config response has stored splash_cache_num.
     */
    @Override
    public int g() {
        synchronized (prefsLock) {
            return prefs.getInt("splash_cache_num", 10);
        }
    }

    /**
     * Returns the DefBrowserPkgList default until a response stores a non-empty list; Android
     * documents that the set returned by getStringSet must not be modified.
     */
    @Override
    public Set<String> ac() {
        synchronized (prefsLock) {
            return prefs.getStringSet("def_broswer_pkg_list", DefBrowserPkgList.CONTENT);
        }
    }

    /**
     * Falls back to DefSchemeInfo whenever scheme_info is absent, including after a(Set) or a
     * response stored an empty list.
     */
    @Override
    public Set<String> am() {
        synchronized (prefsLock) {
            return prefs.getStringSet("scheme_info", DefSchemeInfo.SCHEME_INFO);
        }
    }

    /**
     * Empty values are ignored, so this setter cannot clear the global switches.
     */
    @Override
    public void n(String globalSwitch) {
        synchronized (prefsLock) {
            if (!TextUtils.isEmpty(globalSwitch)) {
                prefs.edit().putString("global_switch", globalSwitch).commit();
            }
        }
    }

    @Override
    public String bc() {
        synchronized (prefsLock) {
            return prefs.getString("trust_app_list", "");
        }
    }

    @Override
    public String V() {
        synchronized (prefsLock) {
            return prefs.getString("api_white_list", "");
        }
    }

    /**
     * 0 and positive values are returned; missing, unparseable or negative give 0.
     */
    @Override
    public int aS() {
        synchronized (prefsLock) {
            Integer preloadPlacementArInterval = null;
            if (configMap != null) {
                String intStr = configMap.get("preloadPlacementArInterval");
                preloadPlacementArInterval = AdStringUtils.g(intStr);
            }
            if (preloadPlacementArInterval != null && preloadPlacementArInterval >= 0) {
                return preloadPlacementArInterval;
            } else {
                return 0;
            }
        }
    }

    /**
     * 0 is a valid result here; only missing, unparseable or negative values give 10.
     */
    @Override
    public int aR() {
        synchronized (prefsLock) {
            Integer preloadArInterval = null;
            if (configMap != null) {
                String intStr = configMap.get("preloadArInterval");
                preloadArInterval = AdStringUtils.g(intStr);
            }
            if (preloadArInterval != null && preloadArInterval >= 0) {
                return preloadArInterval;
            } else {
                return 10;
            }
        }
    }

    /**
     * Accepts 0 to 4; any other value gives 0.
     */
    @Override
    public int aT() {
        synchronized (prefsLock) {
            Integer isSmart = null;
            if (configMap != null) {
                String intStr = configMap.get("splashInteractCfg");
                isSmart = AdStringUtils.g(intStr);
            }
            if (isSmart != null && isSmart >= 0 && isSmart <= 4) {
                return isSmart;
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns null when there is no map, else whatever AdStringUtils.b makes of the clickDesc
     * entry.
     */
    @Override
    public String aU() {
        synchronized (prefsLock) {
            String clickDesc = null;
            if (configMap != null) {
                clickDesc = AdStringUtils.b(configMap.get("clickDesc"));
            }
            return clickDesc;
        }
    }

    /**
     * Accepts 0 to 24; missing or out-of-range values give 3.
     */
    @Override
    public int aV() {
        synchronized (prefsLock) {
            Integer rateValue = null;
            if (configMap != null) {
                String rateStr = configMap.get("clickExtraArea");
                rateValue = AdStringUtils.g(rateStr);
            }
            if (rateValue == null || rateValue < 0 || rateValue > 24) {
                rateValue = 3;
            }
            return rateValue;
        }
    }

    @Override
    public String aW() {
        synchronized (prefsLock) {
            String swipeDesc = null;
            if (configMap != null) {
                swipeDesc = AdStringUtils.b(configMap.get("swipeDesc"));
            }
            return swipeDesc;
        }
    }

    /**
     * Positive values of swipeDp are returned; anything else gives 100.
     */
    @Override
    public int aX() {
        synchronized (prefsLock) {
            Integer rateValue = null;
            if (configMap != null) {
                String rateStr = configMap.get("swipeDp");
                rateValue = AdStringUtils.g(rateStr);
            }
            if (rateValue != null && rateValue > 0) {
                return rateValue;
            } else {
                return 100;
            }
        }
    }

    @Override
    public String aY() {
        synchronized (prefsLock) {
            String twistDesc = null;
            if (configMap != null) {
                twistDesc = AdStringUtils.b(configMap.get("twistDesc"));
            }
            return twistDesc;
        }
    }

    /**
     * Positive values of twistDegree are returned; anything else gives 15.
     */
    @Override
    public int aZ() {
        synchronized (prefsLock) {
            Integer rateValue = null;
            if (configMap != null) {
                String rateStr = configMap.get("twistDegree");
                rateValue = AdStringUtils.g(rateStr);
            }
            if (rateValue != null && rateValue > 0) {
                return rateValue;
            } else {
                return 15;
            }
        }
    }

    /**
     * Positive values of twistAcc are returned; anything else gives 5.
     */
    @Override
    public int ba() {
        synchronized (prefsLock) {
            Integer rateValue = null;
            if (configMap != null) {
                String rateStr = configMap.get("twistAcc");
                rateValue = AdStringUtils.g(rateStr);
            }
            if (rateValue != null && rateValue > 0) {
                return rateValue;
            } else {
                return 5;
            }
        }
    }

    /**
     * Returns a parsed insAppsFilterSwitch of 0 or more, and 0 otherwise.
     */
    @Override
    public int bj() {
        int interval = 0;
        synchronized (prefsLock) {
            if (!CollectionUtil.a(configMap)) {
                String clctInsApp = configMap.get("insAppsFilterSwitch");
                if (clctInsApp != null) {
                    Integer switchValue = AdStringUtils.g(clctInsApp);
                    if (switchValue != null && switchValue >= 0) {
                        interval = switchValue;
                    }
                }
            }
            return interval;
        }
    }

    @Override
    public int bk() {
        synchronized (prefsLock) {
            Integer qaidSplashInterval = null;
            synchronized (prefsLock) {
                if (configMap != null) {
                    String intStr = configMap.get("reqQaidInterval");
                    qaidSplashInterval = AdStringUtils.g(intStr);
                }
                if (qaidSplashInterval != null && qaidSplashInterval.intValue() >= 0) {
                    return qaidSplashInterval.intValue();
                } else {
                    return 30;
                }
            }
        }
    }

    /**
     * Returns a parsed scheRefreshIntvl of 0 or more; missing, unparseable or negative values give
     * 24.
     */
    @Override
    public int bi() {
        synchronized (prefsLock) {
            int interval = 24;
            if (!CollectionUtil.a(configMap) && configMap.get("scheRefreshIntvl") != null) {
                Integer refreshInterval = AdStringUtils.g(configMap.get("scheRefreshIntvl"));
                if (refreshInterval != null && refreshInterval >= 0) {
                    return refreshInterval;
                } else {
                    return interval;
                }
            }
            return interval;
        }
    }

    @Override
    public void g(int value) {
        synchronized (prefsLock) {
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putInt("ad_preload_interval", value);
            prefEditor.commit();
        }
    }

    @Override
    public int ad() {
        synchronized (prefsLock) {
            return prefs.getInt("ad_preload_interval", 0);
        }
    }

    /**
     * Default 600000 until a config response stores preload_splash_req_time_interval.
     */
    @Override
    public long ag() {
        synchronized (prefsLock) {
            return prefs.getLong("preload_splash_req_time_interval", 600000L);
        }
    }

    @Override
    public void k(String rd) {
        synchronized (prefsLock) {
            prefs.edit().putString("r_d", rd).commit();
        }
    }

    @Override
    public String ae() {
        synchronized (prefsLock) {
            return prefs.getString("r_d", null);
        }
    }

    @Override
    public long ah() {
        synchronized (prefsLock) {
            return prefs.getLong("min_banner_interval", 30L);
        }
    }

    /**
     * default_banner_interval is written with putInt, so it must be read with getInt and widened;
     * getLong on an int value would throw ClassCastException.
     */
    @Override
    public long ai() {
        synchronized (prefsLock) {
            return prefs.getInt("default_banner_interval", 60);
        }
    }

    @Override
    public long aj() {
        synchronized (prefsLock) {
            return prefs.getLong("max_banner_interval", 120L);
        }
    }

    @Override
    public void l(String countryCode) {
        synchronized (prefsLock) {
            if (!TextUtils.isEmpty(countryCode)) {
                SharedPreferences.Editor prefEditor = prefs.edit();
                prefEditor.putString("country_code", countryCode).commit();
            }
        }
    }

    @Override
    public String ao() {
        synchronized (prefsLock) {
            return prefs.getString("country_code", null);
        }
    }

    @Override
    public void m(String linkedContentId) {
        synchronized (prefsLock) {
            if (!TextUtils.isEmpty(linkedContentId)) {
                SharedPreferences.Editor prefEditor = prefs.edit();
                prefEditor.putString("linked_content_id", linkedContentId).commit();
            }
        }
    }

    @Override
    public void k(int mode) {
        synchronized (prefsLock) {
            prefs.edit().putInt("default_splash_mode", mode).commit();
        }
    }

    @Override
    public void f(boolean value) {
        synchronized (prefsLock) {
            prefs.edit().putBoolean("remindAgain", value).commit();
        }
    }

    @Override
    public boolean bL() {
        synchronized (prefsLock) {
            return prefs.getBoolean("remindAgain", true);
        }
    }

    /**
     * True once more than the stored number of days has passed since ad_no_wifi_remind_time;
     * Math.abs also counts a remind time in the future. Example: 7 days is 604,800,000 ms, and
     * with nothing stored the time is 0, so any current clock gives true.
     */
    @Override
    public boolean af() {
        synchronized (prefsLock) {
            long current = System.currentTimeMillis();
            long disableTime = prefs.getLong("ad_no_wifi_remind_time", 0);
            int disableDays = prefs.getInt("ad_no_wifi_block_time", 7);
            return Math.abs(current - disableTime) > disableDays * 86400000L;
        }
    }

    /**
     * Non-positive values are ignored, so the stored start time is only ever replaced by a
     * positive one.
     */
    @Override
    public void f(long value) {
        synchronized (prefsLock) {
            if (value > 0) {
                prefs.edit().putLong("exsplash_slogan_start_time", value).commit();
            }
        }
    }

    @Override
    public Long at() {
        synchronized (prefsLock) {
            return prefs.getLong("exsplash_slogan_start_time", 0L);
        }
    }

    /**
     * Non-positive values are ignored, so the stored show time stays at 0 or a positive value.
     */
    @Override
    public void h(int value) {
        synchronized (prefsLock) {
            if (value > 0) {
                prefs.edit().putInt("exsplash_slogan_show_time", value).commit();
            }
        }
    }

    @Override
    public int au() {
        synchronized (prefsLock) {
            return prefs.getInt("exsplash_slogan_show_time", 0);
        }
    }

    /**
     * Non-positive values are ignored, so av() returns either the default 100 or a positive stored
     * value.
     */
    @Override
    public void i(int value) {
        synchronized (prefsLock) {
            if (value > 0) {
                prefs.edit().putInt("exsplash_redundancy_time", value).commit();
            }
        }
    }

    @Override
    public int av() {
        synchronized (prefsLock) {
            return prefs.getInt("exsplash_redundancy_time", 100);
        }
    }

    @Override
    public void g(long value) {
        synchronized (prefsLock) {
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putLong("device_connect_list_last_time", value);
            prefEditor.commit();
        }
    }

    @Override
    public long aw() {
        synchronized (prefsLock) {
            return prefs.getLong("device_connect_list_last_time", 0L);
        }
    }

    /**
     * Never less than 300000: a stored 60000 returns 300000, and 1800000 is used when nothing is
     * stored.
     */
    @Override
    public long l() {
        synchronized (prefsLock) {
            return Math.max(prefs.getLong("location_refresh_interval_time", 1800000L), 300000L);
        }
    }

    /**
     * Looks up the slot in the config_refresh_last_time_slotid JSON; empty ids, an empty store, a
     * missing slot, which makes get throw, or a non-numeric value all return 0.
     */
    @Override
    public long j(String slotId) {
        if (AdStringUtils.a(slotId)) {
            return 0L;
        }
        synchronized (prefsLock) {
            try {
                String configRefresh = prefs.getString("config_refresh_last_time_slotid", "");
                if (AdStringUtils.a(configRefresh)) {
                    return 0L;
                }
                JSONObject strategyJson = new JSONObject(configRefresh);
                Object value = strategyJson.get(slotId);
                if (value == null) {
                    return 0L;
                } else {
                    return Long.parseLong(value.toString());
                }
            } catch (Throwable e) {
                AdLogger.d(TAG, "get cfg refresh time based on slot error");
                return 0L;
            }
        }
    }

    /**
     * The read, change and write of the per-slot JSON all happen under prefsLock, so concurrent
     * updates for different slots do not drop each other's entries.
     */
    @Override
    public void a(String slotId, long time) {
        synchronized (prefsLock) {
            try {
                JSONObject strategyJson = null;
                String configRefresh = prefs.getString("config_refresh_last_time_slotid", "");
                if (AdStringUtils.a(configRefresh)) {
                    strategyJson = new JSONObject();
                } else {
                    strategyJson = new JSONObject(configRefresh);
                }
                strategyJson.put(slotId, time);
                prefs.edit().putString("config_refresh_last_time_slotid", strategyJson.toString()).commit();
            } catch (Throwable e) {
                AdLogger.d(TAG, "set cfg refresh time based on slot error");
            }
        }
    }

    /**
     * Delegates to appWhiteList.c under whiteListLock and returns its Boolean unchanged.
     */
    @Override
    public Boolean i(String packageName) {
        synchronized (whiteListLock) {
            return appWhiteList.c(packageName);
        }
    }

    /**
     * Returns true when no list object exists, otherwise appWhiteList.b's answer.
     */
    @Override
    public boolean g(String packageName) {
        synchronized (whiteListLock) {
            if (appWhiteList != null) {
                return appWhiteList.b(packageName);
            }
            return true;
        }
    }

    /**
     * Updates the in-memory list only; unlike a(String, boolean) it does not write the list back
     * to configPath.
     */
    @Override
    public void a(List<String> appWhiteList, Map<String, Boolean> appStatusList) {
        synchronized (whiteListLock) {
            if (appWhiteList != null) {
                this.appWhiteList.a(AdListUtils.a(appWhiteList, ","));
            }
            if (appStatusList != null) {
                this.appWhiteList.a(appStatusList);
            }
        }

    }

    /**
     * Updates the list and queues a runnable that serializes it to configPath under whiteListLock.
     */
    @Override
    public void a(String packageName, boolean status) {
        synchronized (whiteListLock) {
            this.appWhiteList.a(packageName, status);
            ThreadUtil2.a(new Runnable() {
                @Override
                public void run() {
                    synchronized (whiteListLock) {
                        SerializeUtil.a(appWhiteList, configPath);
                    }
                }
            });
        }
    }

    /**
     * Changes the in-memory black list only; a null list is ignored and nothing is written to
     * blackConfigPath.
     */
    @Override
    public void a(List<String> landpageUrlBlackList) {
        synchronized (blackListLock) {
            if (landpageUrlBlackList != null) {
                webBlackList.a(AdListUtils.a(landpageUrlBlackList, ","));
            }
        }
    }

    @Override
    public boolean h(String landingPageUrl) {
        boolean isInLandingPageBlackList = false;
        synchronized (blackListLock) {
            if (webBlackList != null) {
                isInLandingPageBlackList = webBlackList.b(landingPageUrl);
            }
        }
        return isInLandingPageBlackList;
    }

    /**
     * The mapping is inverted relative to most switches: "0" gives true, "1" gives false, and
     * anything else gives true.
     */
    @Override
    public boolean bb() {
        synchronized (prefsLock) {
            if (configMap != null) {
                String value = configMap.get("rptEndCardClick");
                if (TextUtils.equals(value, "0")) {
                    return true;
                }
                if (TextUtils.equals(value, "1")) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void q(String fashion) {
        synchronized (prefsLock) {
            prefs.edit().putString("shield_other_splash_fashion", fashion).commit();
        }
    }

    @Override
    public String bK() {
        synchronized (prefsLock) {
            return prefs.getString("shield_other_splash_fashion", "");
        }
    }

    /**
     * Only "1" gives true; missing or other values give false.
     */
    @Override
    public boolean bR() {
        synchronized (prefsLock) {
            if (configMap != null && configMap.get("rptAdReqGrpId") != null) {
                if (TextUtils.equals("0", configMap.get("rptAdReqGrpId"))) {
                    return false;
                } else if (TextUtils.equals("1", configMap.get("rptAdReqGrpId"))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Same rule as bR() for the rtpOtherIdWithGrpId key.
     */
    @Override
    public boolean bS() {
        synchronized (prefsLock) {
            if (configMap != null && configMap.get("rtpOtherIdWithGrpId") != null) {
                if (TextUtils.equals("0", configMap.get("rtpOtherIdWithGrpId"))) {
                    return false;
                } else if (TextUtils.equals("1", configMap.get("rtpOtherIdWithGrpId"))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Accepts 12 to 18; anything else gives 16.
     */
    @Override
    public int be() {
        synchronized (prefsLock) {
            Integer value = null;
            if (configMap != null) {
                String rptPreDialogBtnTextSize = configMap.get("proTextSize");
                value = AdStringUtils.g(rptPreDialogBtnTextSize);
            }
            if (value != null && value >= 12 && value <= 18) {
                return value;
            } else {
                return 16;
            }
        }
    }

    /**
     * Accepts 40 to 70; anything else gives 56.
     */
    @Override
    public int bd() {
        synchronized (prefsLock) {
            Integer value = null;
            if (configMap != null) {
                String rptPreDialogBtnHeight = configMap.get("proHeight");
                value = AdStringUtils.g(rptPreDialogBtnHeight);
            }
            if (value != null && value >= 40 && value <= 70) {
                return value;
            } else {
                return 56;
            }
        }
    }

    /**
     * Positive values of proRadius are returned; anything else gives 36.
     */
    @Override
    public int bf() {
        synchronized (prefsLock) {
            Integer value = null;
            if (configMap != null) {
                String radiusStr = configMap.get("proRadius");
                value = AdStringUtils.g(radiusStr);
            }
            if (value != null && value > 0) {
                return value;
            } else {
                return 36;
            }
        }
    }

    /**
     * Returns a fresh empty set when nothing is stored.
     */
    @Override
    public Set<String> bT() {
        synchronized (prefsLock) {
            return prefs.getStringSet("notification_app_list", new HashSet<String>());
        }
    }

    /**
     * An empty or null set writes null, which removes the key, so bT() falls back to its empty
     * default.
     */
    @Override
    public void b(Set<String> pkgList) {
        synchronized (prefsLock) {
            SharedPreferences.Editor prefEditor = prefs.edit();
            if (!AdListUtils.isEmpty(pkgList)) {
                prefEditor.putStringSet("notification_app_list", pkgList);
            } else {
                prefEditor.putStringSet("notification_app_list", null);
            }
            prefEditor.commit();
        }
    }

    /**
     * Writes the same scheme_info key as the config response, so whichever runs last wins; an
     * empty set removes the key and am() then returns DefSchemeInfo.
     */
    @Override
    public void a(Set<String> pkgList) {
        synchronized (prefsLock) {
            SharedPreferences.Editor prefEditor = prefs.edit();
            if (!AdListUtils.isEmpty(pkgList)) {
                prefEditor.putStringSet("scheme_info", pkgList);
            } else {
                prefEditor.putStringSet("scheme_info", null);
            }
            prefEditor.commit();
        }
    }

    /**
     * deleteInvalidContentsDelay is in seconds, parsed with 20 as fallback, and returned in
     * milliseconds: the default gives 20000.
     */
    @Override
    public long bV() {
        synchronized (prefsLock) {
            long delayTime = 20L;
            if (!CollectionUtil.a(configMap)) {
                long delayValue = AdStringUtils.a(
                        configMap.get("deleteInvalidContentsDelay"), 20L);
                delayTime = delayValue;
            }
            return delayTime * 1000L;
        }
    }

    /**
     * False unless DeviceUtil2.j(appContext) is true. Then, if both the stored model set and the
     * country code are non-empty, AdStringUtils.a checks the set against the code uppercased with
     * Locale.ENGLISH, which avoids locale-specific case rules; otherwise true.
     */
    @Override
    public boolean bU() {
        synchronized (prefsLock) {
            if (!DeviceUtil2.j(appContext)) {
                return false;
            }
            if (AdLogger.a()) {
                AdLogger.a(TAG, "isSingleMediaPlayerInstance, is tv");
            }
            Set<String> singleInstanceLSModelList = prefs.getStringSet(
                    "singleInstanceLSModelList", new HashSet<String>());
            String countryCode = ConsentManager.a(appContext).c();
            if (!AdListUtils.isEmpty(singleInstanceLSModelList) && !TextUtils.isEmpty(countryCode)) {
                return AdStringUtils.a(singleInstanceLSModelList, countryCode.toUpperCase(Locale.ENGLISH));
            } else {
                return true;
            }
        }
    }

    @Override
    public long bW() {
        synchronized (prefsLock) {
            return prefs.getLong("last_qry_GrpId_Time", 0);
        }
    }

    /**
     * Uses apply(), so the time is visible in memory at once but reaches disk later.
     */
    @Override
    public void q(long time) {
        synchronized (prefsLock) {
            prefs.edit().putLong("last_qry_GrpId_Time", time).apply();
        }
    }

    @Override
    public long bN() {
        synchronized (prefsLock) {
            return prefs.getLong("clct_ctx_time", 0);
        }
    }

    @Override
    public void p(long time) {
        synchronized (prefsLock) {
            prefs.edit().putLong("clct_ctx_time", time).commit();
        }
    }

    /**
     * True only when clctCtx parses to 1.
     */
    @Override
    public boolean bM() {
        synchronized (prefsLock) {
            Integer value = null;
            if (configMap != null) {
                value = AdStringUtils.g(configMap.get("clctCtx"));
            }
            if (!(value != null && value == 1)) {
                return false;
            }
            return true;
        }
    }

    /**
     * 0 and positive values of clctCtxIntvl are returned; anything else gives 60.
     */
    @Override
    public int bO() {
        synchronized (prefsLock) {
            Integer interval = null;
            synchronized (prefsLock) {
                if (configMap != null) {
                    interval = AdStringUtils.g(configMap.get("clctCtxIntvl"));
                }
                return interval != null && interval.intValue() >= 0 ? interval.intValue() : 60;
            }
        }
    }

    /**
     * Positive values of clctCtxSize are returned; anything else gives 200.
     */
    @Override
    public int bP() {
        synchronized (prefsLock) {
            Integer maxNum = null;
            synchronized (prefsLock) {
                if (configMap != null) {
                    maxNum = AdStringUtils.g(configMap.get("clctCtxSize"));
                }
                return maxNum != null && maxNum.intValue() > 0 ? maxNum.intValue() : 200;
            }
        }
    }

    /**
     * Parses the clctCtxMap entry with JsonUtil.b on each call; returns null when there is no map.
     */
    @Override
    public Map<String, String> bQ() {
        synchronized (prefsLock) {
            Map<String, String> map = null;
            synchronized (prefsLock) {
                if (configMap != null) {
                    map = JsonUtil.b(configMap.get("clctCtxMap"), Map.class);
                }
                return map;
            }
        }
    }
}
