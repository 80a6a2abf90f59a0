/*
 * Public entry point for A/B testing, reached through a lazily created singleton. initAbConfig
 * builds the shared AbConfigCache, finds or creates the "hianalytics_ab_test" analytics instance,
 * picks the business instance from options.tag, and publishes an AbConfigImpl as AbConfigManager's
 * service. The remaining methods forward to AbConfigManager.getService() after any argument
 * checks, so calls made before a successful init reach NoOpAbConfig and either do nothing or
 * return the default.
 */
package com.huawei.hianalytics.abconfig;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.core.log.HiLog;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * HAABtest Manager
 */
public class HiAnalyticsAbConfig {

    public static final String TAG = "HAABConfig";

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * object to other threads.
     */
    public static volatile HiAnalyticsAbConfig hiAnalyticsAbConfig = null;

    /**
     * Static and never reset, so once a first initAbConfig call has completed, later calls only
     * log a warning.
     */
    public static boolean hasInit = false;

    public HiAnalyticsAbConfig() {
    }

    public static HiAnalyticsAbConfig getInstance() {
        if (hiAnalyticsAbConfig == null) {
            synchronized (HiAnalyticsAbConfig.class) {
                if (hiAnalyticsAbConfig == null) {
                    hiAnalyticsAbConfig = new HiAnalyticsAbConfig();
                }
            }
        }
        return hiAnalyticsAbConfig;
    }

    /**
     * 每12小时拉取AB测试实验参数
     */
    public void fetch() {
        // 43200 seconds is 12 hours. startCollector counts in seconds and does not reschedule a
        // timer that is already running.
        AbConfigManager.getService().startCollector(43200L);
    }

    public void initAbConfig(Context context, HiAnalyticsConfig instanceConf, HAAbConfigOptions options) {
        HiLog.i(TAG, "AB test instance init start...");
        if (hasInit) {
            HiLog.sw(TAG, "initAbConfig: AB test instance has already been initialized.");
        } else {
            if (context == null) {
                HiLog.e("HAABConfigImpl", "create(): instance context is null,create failed! TAG: hianalytics_ab_test");
            } else {
                HiLog.i("HAABConfigImpl", "HAAbConfig v" + AbConfigManager.getSdkVersion());

                // AbConfigCache.instance must exist before AbConfigImpl reads it in
                // getValueAsString, clearCache and getAbConfigInfo; it is created only if absent,
                // under the class lock.
                synchronized (AbConfigCache.class) {
                    if (AbConfigCache.instance == null) {
                        AbConfigCache.instance = new AbConfigCache(context);
                    }
                }
                // An instance already registered under "hianalytics_ab_test" is reused, and
                // instanceConf is applied only when a new instance has to be created.
                HiAnalyticsInstance hiAnalyticsTestInstance = HiAnalyticsManager.getInstanceByTag("hianalytics_ab_test");
                if (hiAnalyticsTestInstance == null) {
                    hiAnalyticsTestInstance = new HiAnalyticsInstance.Builder(context)
                            .setOperConf(instanceConf).create("hianalytics_ab_test");
                }
                if (hiAnalyticsTestInstance == null) {
                    HiLog.e("HAABConfigImpl", "init instance is null, init failed! TAG: hianalytics_ab_test");
                } else {
                    HiAnalyticsInstance instance = hiAnalyticsTestInstance;
                    String instanceTag = options.tag;
                    // An empty tag, or a tag with no registered instance, leaves business events
                    // going to the A/B test instance; the unknown-tag case also logs an error.
                    if (!TextUtils.isEmpty(instanceTag)) {
                        HiAnalyticsInstance instanceByTag = HiAnalyticsManager.getInstanceByTag(instanceTag);
                        if (instanceByTag == null) {
                            HiLog.e("HAABConfigImpl", "getInstanceByTag is null! TAG:" + instanceTag);
                        } else {
                            instance = instanceByTag;
                        }
                    }
                    AbConfigImpl abConfig = new AbConfigImpl(context, instance, hiAnalyticsTestInstance, options);
                    // The swap happens under AbConfigManager.lock, the same lock getService reads
                    // under, so callers see either the no-op service or the fully constructed
                    // AbConfigImpl.
                    synchronized (AbConfigManager.lock) {
                        AbConfigManager.service = abConfig;
                    }
                    HiLog.i("HAABConfigImpl", "AB test instance init end...");
                }
            }
        }
        // hasInit is set on every path, including a null context or a failed instance creation, so
        // a failed init is not retried and the service stays NoOpAbConfig.
        hasInit = true;
    }

    /**
     * 事件上报混合实验缓存参数
     *
     * @param logType        操作类型
     * @param eventName      事件id
     * @param keyValue       值
     * @param isMergeCacheAb 是否合并实验缓存
     */
    public void onEventWithAbInfo(int logType, String eventName, Map<String, String> keyValue, boolean isMergeCacheAb) {
        // A null event name, or a null or empty map, drops the event here, before the service or
        // its enableAb check is reached.
        if (eventName == null || keyValue == null || keyValue.size() == 0) {
            return;
        }
        AbConfigManager.getService().onEventWithAbInfo(logType, eventName, keyValue, isMergeCacheAb);
    }

    /**
     * 流事件上报混合实验缓存参数
     *
     * @param logType        操作类型
     * @param eventName      事件id
     * @param keyValue       值
     * @param isMergeCacheAb 是否合并实验缓存
     */
    public void onStreamEventWithAbInfo(int logType, String eventName, Map<String, String> keyValue, boolean isMergeCacheAb) {
        if (eventName == null || keyValue == null || keyValue.size() == 0) {
            return;
        }
        AbConfigManager.getService().onStreamEventWithAbInfo(logType, eventName, keyValue, isMergeCacheAb);
    }


    /**
     * 根据用户自定义间隔拉取AB测试实验参数
     */
    public void fetch(long time) {
        // time is in seconds; AbConfigImpl refuses a value of zero or less and logs a warning.
        AbConfigManager.getService().startCollector(time);
    }

    /**
     * 删除缓存的所有的AbConfig信息
     */
    public void clearAll() {
        AbConfigManager.getService().clearCache();
    }

    /**
     * 立即上报（无返回）
     */
    public void onReport() {
        AbConfigManager.getService().reportNow();
    }


    /**
     * 获取缓存的AbConfigInfo
     *
     * @return 测试实验配置信息
     */
    public List<AbInfoModel> getAbConfigInfo() {
        return AbConfigManager.getService().getAbConfigInfo();
    }


    /**
     * 获取实验配置中key对应的参数值，优先从实验配置中获取，缺省则从默认超参中取，都不满足的话返回defaultValue
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return value
     */
    public String getValueAsString(String key, String defaultValue) {
        // A null key returns defaultValue without reaching the service, so no $JoinABTest event
        // can be sent for it.
        if (key == null) {
            return defaultValue;
        }
        return AbConfigManager.getService().getValueAsString(key, defaultValue);
    }


    /**
     * 上报事件（ JSONObject 类型）
     *
     * @param logType       操作类型
     * @param eventName     事件id
     * @param value         事件内容
     * @param isMergeCacheAb 是否合并实验缓存
     */
    public void onEventWithAbInfoJsonObj(int logType, String eventName, JSONObject value, boolean isMergeCacheAb) {
        // Unlike the map variants, an empty JSONObject is still forwarded; only a null name or a
        // null value is dropped.
        if (eventName == null || value == null) {
            return;
        }
        AbConfigManager.getService().onEventWithAbInfoJsonObj(logType, eventName, value, isMergeCacheAb);
    }


    /**
     *  上报流事件（ JSONObject 类型）
     *
     * @param logType       操作类型
     * @param eventName     事件id
     * @param value         事件内容
     * @param isMergeCacheAb 是否合并实验缓存
     */
    public void onStreamEventWithAbInfoJsonObj(int logType, String eventName, JSONObject value, boolean isMergeCacheAb) {
        if (eventName == null || value == null) {
            return;
        }
        AbConfigManager.getService().onStreamEventWithAbInfoJsonObj(logType, eventName, value, isMergeCacheAb);
    }


    /**
     * 保存ab测试实验参数
     */
    public void saveCloudAbConfigInfo(List<AbInfoModel> abInfoModelList) {
        // No check is made here, because AbConfigImpl itself ignores a null or empty list.
        AbConfigManager.getService().saveCloudAbConfigInfo(abInfoModelList);
    }

}
