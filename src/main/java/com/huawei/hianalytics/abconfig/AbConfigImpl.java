/*
 * Implements the A/B test service: it reads experiment parameters from the shared AbConfigCache,
 * tracks which experiments the app has joined, and tags outgoing analytics events with that
 * membership. getValueAsString looks a key up in the cached response and records experiment-type
 * parameters in cacheJoinMap; saveCloudAbConfigInfo adds to or updates that same map. The event
 * methods can merge JSON built from cacheJoinMap into the content before sending it through
 * instance, while join events and reportNow go through defaultInstance. All methods except
 * clearCache, reportNow, getAbConfigInfo and getAnalyticsInstance return early when
 * options.enableAb is false.
 */
package com.huawei.hianalytics.abconfig;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.core.log.HiLog;
import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AbConfigImpl implements AbConfigService {
    /**
     * Receives the business events sent by the onEvent and onStreamEvent methods.
     * HiAnalyticsAbConfig sets it to the instance named by options.tag, or to the same object as
     * defaultInstance when that tag is empty or not found.
     */
    public HiAnalyticsInstance instance;
    public Context context;

    /**
     * 操作实例
     */
    public HiAnalyticsInstance defaultInstance;


    /**
     * 配置参数
     */
    public HAAbConfigOptions options;
    /**
     * 已加入abtest的缓存map对象
     */
    public LinkedHashMap<String, AbConfigParam> cacheJoinMap = new LinkedHashMap<>();

    /**
     * 上一次加入abtest map对象
     */
    public LinkedHashMap<String, AbConfigParam> lastJoinMap = new LinkedHashMap<>();

    public AbConfigImpl(Context context, HiAnalyticsInstance instance, HiAnalyticsInstance defaultInstance, HAAbConfigOptions options) {
        this.context = context;
        this.defaultInstance = defaultInstance;
        this.options = options;
        this.instance = instance;
    }

    /**
     *循环拉取实验参数时间（s）
     *
     */
    @Override
    public void startCollector(long collectTime) {
        // The timer is a process-wide singleton created lazily with double-checked locking, so
        // every AbConfigImpl shares one AbConfigTimer built from the first caller's context and
        // options.
        if (!options.enableAb) {
            HiLog.i("HAABConfigImpl","abtest is disable");
            return;
        }
        HiLog.i("HAABConfigImpl","abtest is enable");
        if (AbConfigTimer.instance == null) {
            synchronized (AbConfigTimer.class) {
                if (AbConfigTimer.instance == null) {
                    AbConfigTimer.instance = new AbConfigTimer(context, options);
                }
            }
        }
        AbConfigTimer timer = AbConfigTimer.instance;
        // period is overwritten on every call, but an already scheduled task keeps the rate it
        // started with, because scheduling below only happens while future is null.
        timer.period = collectTime;
        // 定时任务未启动时才启动
        if (timer.future == null) {
            // A period of zero or less is refused, since scheduleAtFixedRate would throw
            // IllegalArgumentException; future stays null, so a later call with a positive period
            // can still start the task.
            if (collectTime <= 0L) {
                HiLog.w("AbConfigTimer", "refusing to start with period 0 s");
            } else {
                HiLog.d("AbConfigTimer", "starting collector with period " + timer.period + "s");
                try {
                    // The first run is immediate (delay 0) and then repeats every period seconds.
                    // For example, fetch() passes 43200, which gives one run now and then one
                    // every 12 hours. If scheduling throws, future stays null and a later call
                    // tries again.
                    timer.future = timer.executor.scheduleAtFixedRate(timer, 0L, timer.period, TimeUnit.SECONDS);
                } catch (Throwable e) {
                    HiLog.w("AbConfigTimer", "reporter timer started failed");
                }
            }
        }
    }

    /**
     * 删除缓存的所有的AbConfig信息
     */
    @Override
    public void clearCache() {
        AbConfigCache cache = AbConfigCache.instance;
        // Only this app's cache key is removed, and commit writes
        // synchronously. lastJoinMap is left as is.
        cache.context.getSharedPreferences("com.huawei.abtestconfig", Context.MODE_PRIVATE).edit()
                .remove(AbConfigCache.getCacheKey(cache.context)).commit();
        // Emptying cacheJoinMap means that later events sent with isMergeCacheAb true carry no
        // experiment data until getValueAsString or saveCloudAbConfigInfo adds entries again.
        cacheJoinMap.clear();
        HiLog.d("HAABConfigImpl", "clearAll success");
    }

    /**
     * 立即上报
     */
    @Override
    public void reportNow() {
        if (defaultInstance == null) {
            return;
        }
        // Flushes defaultInstance, the A/B test instance that receives $JoinABTest events, not the
        // business instance held in instance.
        defaultInstance.onReport(0);
    }

    /**
     * 获取缓存的AbConfigInfo
     * @return  测试实验配置信息
     */
    @Override
    public List<AbInfoModel> getAbConfigInfo() {
        // Any exception, including a NullPointerException when AbConfigCache was never created,
        // yields an empty list instead of propagating.
        try {
            return AbConfigCache.instance.getAbInfoList();
        } catch (Exception e) {
            HiLog.w("HAABConfigImpl", "get abConfigInfo failed");
            return new ArrayList<>();
        }
    }

    /**
     *
     * 事件上报
     *
     * @param logType       操作类型，用于标记用户行为
     * @param eventName     上报事件id
     * @param value         事件具体内容（ Map<String, String>类型）
     * @param isMergeCacheAb 是否合并实验缓存
     */
    @Override
    public void onEventWithAbInfo(int logType, String eventName, Map<String, String> value, boolean isMergeCacheAb) {
        if (!options.enableAb) {
            HiLog.i("HAABConfigImpl","abtest is disable");
            return;
        }
        // The merge runs only when the caller asks for it and at least one experiment has been
        // joined; otherwise the map is converted and sent unchanged. The JSON is built even when
        // instance is null, but it is then dropped.
        if (isMergeCacheAb && !cacheJoinMap.isEmpty()) {
            JSONObject contentJson = AbConfigHelper.mapToJson(value);
            JSONObject mergeCacheJson = AbConfigHelper.buildAbJson(cacheJoinMap);
            AbConfigHelper.mergeJson(mergeCacheJson, contentJson);

            if (instance != null) {
                instance.onEvent(logType, eventName, contentJson);
            }
        } else {
            JSONObject contentJson = AbConfigHelper.mapToJson(value);
            if (instance != null) {
                instance.onEvent(logType, eventName, contentJson);
            }
        }
    }

    /**
     * 流事件上报
     *
     * @param logType       操作类型，用于标记用户行为
     * @param eventName     上报事件id
     * @param value         数据内容（ 参数对应Map<String, String>类型）
     * @param isMergeCacheAb 是否合并实验缓存
     */
    @Override
    public void onStreamEventWithAbInfo(int logType, String eventName, Map<String, String> value, boolean isMergeCacheAb) {
        if (!options.enableAb) {
            HiLog.i("HAABConfigImpl","abtest is disable");
            return;
        }
        if (instance == null) {
            return;
        }
        // Same merge rule as onEventWithAbInfo, except that the null check on instance comes
        // first, so no JSON is built when there is nowhere to send it.
        if (isMergeCacheAb && !cacheJoinMap.isEmpty()) {
            JSONObject contentJson = AbConfigHelper.mapToJson(value);
            JSONObject mergeCacheJson = AbConfigHelper.buildAbJson(cacheJoinMap);
            AbConfigHelper.mergeJson(mergeCacheJson, contentJson);

            instance.onStreamEvent(logType, eventName, contentJson);
        } else {
            JSONObject contentJson = AbConfigHelper.mapToJson(value);
            instance.onStreamEvent(logType, eventName, contentJson);
        }
    }

    /**
     *获取实验配置中key对应的参数值，优先从实验配置中获取，缺省则从默认超参中取，都不满足的话返回defaultValue
     *
     * @param paramkey     key
     * @param defaultParam 默认值
     * @return value
     */
    @Override
    public String getValueAsString(String paramkey, String defaultParam) {
        if (!options.enableAb) {
            HiLog.i("HAABConfigImpl","abtest is disable");
            return defaultParam;
        }
        String paramValue = null;
        AbConfigParam param = null;
        //匹配实验参数
        AbConfigCache cache = AbConfigCache.instance;
        // The cached response is read and searched while holding the cache's monitor; only the
        // matched param leaves the block, and everything after it runs unlocked.
        synchronized (cache) {
            if (paramkey != null) {
                AbConfigResponse response = cache.getCachedResponse();
                if (response != null && response.result != null) {
                    List<AbConfigParam> expConfigs = response.result.expConfigs;
                    if (expConfigs != null) {
                        // expConfigs are searched before featureConfigs, and the first entry whose
                        // key equals paramkey wins, so an experiment value hides a feature default
                        // that has the same key.
                        for (AbConfigParam item : expConfigs) {
                            if (paramkey.equals(item.key)) {
                                param = item;
                                break;
                            }
                        }
                    }
                    // 实验配置中未匹配到时从默认超参中查找
                    if (param == null) {
                        List<AbConfigParam> defaultConfigs = response.result.featureConfigs;
                        if (defaultConfigs != null) {
                            for (AbConfigParam item : defaultConfigs) {
                                if (paramkey.equals(item.key)) {
                                    param = item;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    HiLog.d("SharedPrefUtil",
                            "cacheAbConfigResponse is null or cacheAbConfigResponse.getResult() is null");
                }
            }
        }
        // defaultParam is returned only when no entry matched; a matched entry's value is returned
        // as it is, even when that value is null.
        if (param == null) {
            return defaultParam;
        }
        // Only experiment-type params are joined. cacheJoinMap keeps one param per layerId, so
        // reading a second key from the same layer replaces the earlier entry. lastJoinMap is
        // reset so that the event reports only this join, and the event is sent on every read:
        // three reads of one key send three $JoinABTest events.
        if (TextUtils.equals(AbConfigType.EXP_CONFIG.value, param.type)) {
            cacheJoinMap.put(param.layerId, param);
            // 每次获取最新实验参数加入ab
            lastJoinMap.clear();
            lastJoinMap.put(param.layerId, param);
            JSONObject abJson = AbConfigHelper.buildAbJson(lastJoinMap);
            if (defaultInstance != null) {
                defaultInstance.onEvent(0, "$JoinABTest", abJson);
            }
        }
        HiLog.d("HAABConfigImpl", "getValueAsString mCacheJoinLabMap size:" + cacheJoinMap.size());
        paramValue = param.value;
        return paramValue;
    }


    /**
     *  上报事件（ JSONObject 类型）
     *
     * @param logType       操作类型，用于标记用户行为
     * @param eventName     上报事件id
     * @param value         数据内容（ 参数对应JSONObject类型）
     * @param isMergeCacheAb 是否合并实验缓存
     */
    @Override
    public void onEventWithAbInfoJsonObj(int logType, String eventName, JSONObject value, boolean isMergeCacheAb) {

        if (!options.enableAb) {
            HiLog.i("HAABConfigImpl","abtest is disable");
            return;
        }

        // No copy is made: the caller's JSONObject is passed to mergeJson together with the
        // experiment JSON, and that same object is then sent.
        if (isMergeCacheAb && !cacheJoinMap.isEmpty()) {
            JSONObject mergeCacheJson = AbConfigHelper.buildAbJson(cacheJoinMap);
            AbConfigHelper.mergeJson(mergeCacheJson, value);
        }

        if (instance != null) {
            instance.onEvent(logType, eventName, value);
        }
    }


    /**
     *  上报流事件（ JSONObject 类型）
     *
     * @param logType       操作类型，用于标记用户行为
     * @param eventName     上报事件id
     * @param value         数据内容（ 参数对应JSONObject类型）
     * @param isMergeCacheAb 是否合并实验缓存
     */
    @Override
    public void onStreamEventWithAbInfoJsonObj(int logType, String eventName, JSONObject value, boolean isMergeCacheAb) {

        if (!options.enableAb) {
            HiLog.i("HAABConfigImpl","abtest is disable");
            return;
        }
        if (instance == null) {
            return;
        }

        if (isMergeCacheAb && !cacheJoinMap.isEmpty()) {
            JSONObject mergeCacheJson = AbConfigHelper.buildAbJson(cacheJoinMap);
            AbConfigHelper.mergeJson(mergeCacheJson, value);
        }

        instance.onStreamEvent(logType, eventName, value);
    }


    /**
     * 保存ab测试实验参数
     *
     * @param abInfoModelList    实验参数
     */
    @Override
    public void saveCloudAbConfigInfo(List<AbInfoModel> abInfoModelList) {
        if (!options.enableAb) {
            HiLog.i("HAABConfigImpl","abtest is disable");
            return;
        }
        // A null or empty list is ignored, and null items inside a non-empty list are skipped one
        // by one.
        if (abInfoModelList == null || abInfoModelList.isEmpty()) {
            HiLog.w("HAABConfigImpl", "abInfoList is null");
            return;
        }

        for (AbInfoModel model : abInfoModelList) {
            if (model == null) {
                continue;
            }
            String layerId = model.getLayerId();
            String strategyId = model.getStrategyId();
            int bucketId = model.getBucketId();

            boolean isUpdated = false;
            // 更新缓存
            for (Map.Entry<String, AbConfigParam> entry : cacheJoinMap.entrySet()) {
                AbConfigParam param = entry.getValue();
                if (param.layerId != null && param.layerId.equals(layerId)) {
                    isUpdated = true;
                    param.bucketId = bucketId;
                    param.strategyId = strategyId;
                    HiLog.d("HAABConfigImpl",  "update mCacheJoinLabMap success");
                    break;
                }
            }

            // 新增缓存项
            if (!isUpdated) {
                AbConfigParam param = new AbConfigParam();
                param.strategyId = strategyId;
                param.bucketId = bucketId;
                // With no layerId, the entry is keyed by strategyId, or by "default_key" when
                // strategyId is null, and its layerId stays null, so the scan above can never
                // match it later. Two such models with strategyId "s1" both land on key "s1", and
                // the second replaces the first. A null strategyId stays null in the param,
                // because it was assigned before the substitution.
                if (TextUtils.isEmpty(layerId)) {
                    if (strategyId == null)
                        strategyId ="default_key";
                    cacheJoinMap.put(strategyId, param);
                } else {
                    param.layerId = layerId;
                    cacheJoinMap.put(layerId, param);
                }
                HiLog.d("HAABConfigImpl", "add to mCacheJoinLabMap success");
            }
        }

        HiLog.d("HAABConfigImpl", "mCacheJoinLabMap size:" + cacheJoinMap.size());
    }

    /**
     * Returns the business instance, which is the A/B test instance itself when no usable tag was
     * configured.
     */
    @Override
    public HiAnalyticsInstance getAnalyticsInstance() {
        return instance;
    }

}
