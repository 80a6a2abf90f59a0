/*
 * Caches the base content list through an SpCache that runs on CacheExecutor and is invalidated
 * when the language or the selected region changes. The list is fetched with the fixed argument
 * "0". updateCache stores only non-null responses with code "200". Before storing, it clears the
 * WidgetContentCache entries for the new tab types and stamps capabilityVersion 1, and afterwards
 * it raises the ready flag. isContentReady reports that flag only while the cached data is still
 * valid.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.model.LanResource;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容列表缓存
 */
public class BaseContentCache extends SpCache<BaseContentRsp> {
    private static final String TAG = "BaseContentCache";

    public static final BaseContentCache INSTANCE = new BaseContentCache();

    // data列表是否已经准备好标志，true-内容列表准备好了
    public volatile boolean ready = false;

    public BaseContentCache() {
        super(ContextUtils.getAppContext(), CacheExecutor.getInstance(), "base_content_cache", -1L, 0L,
            new CachePolicyImpl().withFlags(CachePolicyImpl.Rule.LANGUAGE).withFlags(CachePolicyImpl.Rule.CITYID));
    }

    /**
     * This method returns the single instance of this class.
     *
     * @return current instance
     */
    public static BaseContentCache getInstance() {
        return INSTANCE;
    }

    @Override
    public BaseContentRsp createStorable() {
        return new BaseContentRsp();
    }

    @Override
    public BaseContentRsp loadData() {
        return ServiceInterface.getInstance().queryBaseContent("0");
    }

    /**
     * 缓存数据是否有效
     *
     * @return 有效返回true，否则返回false
     */
    public boolean isCacheValid() {
        return isDataValid();
    }

    /**
     * 获取缓存数据，使用之前需要判断缓存是否存在
     *
     * @return 缓存数据
     */
    public BaseContentRsp getCachedData2() {
        return super.peek();
    }

    /**
     * 获取数据是否准备好
     *
     * @return BaseContentRsp内容是否准备好，true-内容已准备好
     */
    public boolean isContentReady() {
        // ready starts false, and this class sets it to true only after a successful updateCache.
        // Valid data with ready still false therefore reports not ready.
        if (isDataValid()) {
            return ready;
        } else {
            Logger.info(TAG, "data invalid, need update");
            return false;
        }
    }

    /**
     * 判断是否展开首页，通过首页配置
     *
     * @return 是否展示打开，true-展开
     */
    public boolean isDisplayModeEnabled() {
        return getIfValid() != null && getIfValid().getDisPlayMode() == 1;
    }

    @Override
    public void updateCache(BaseContentRsp data) {
        if (data == null) {
            Logger.error(TAG, "updateCache data is null.");
            return;
        }
        // Widget caches are cleared using the tab types of this incoming data, not the previous
        // data, so a tab missing from the new list keeps its widget entry.
        String code = data.getCode();
        if (!"200".equals(code)) {
            Logger.error(TAG, "updateCache fail, code:" + code);
            return;
        }

        // 更新卡片缓存
        WidgetContentCache.deleteCaches(getTabTypes(data));

        // 记录缓存时的数据版本
        data.setCapabilityVersion(1);

        super.updateCache(data);
        // Raised only after the data reaches the superclass, so a rejected null or non-"200"
        // response leaves ready unchanged.
        ready = true;
    }

    /**
     * Collects each tab's tabType in list order. The tab list is iterated without a null check, so
     * the response must carry one.
     */
    public final String[] getTabTypes(BaseContentRsp baseContent) {
        List<String> list = new ArrayList<>();
        for (TabInfo info : baseContent.getTabInfos()) {
            list.add(info.getTabType());
        }
        return ArrayUtils.toStringArray(list);
    }

    /**
     * 从指定资源列表中取出val指定的资源对应的值,没有找到时返回默认值
     *
     * @param res 资源列表
     * @param val 资源名称
     * @param defaultVal 指定的默认值，字符串
     * @return 资源值
     */
    public static String getResourceValue(List<LanResource> res, String val, String defaultVal) {
        // 默认值
        if (ArrayUtils.isNullOrEmpty(res)) {
            return defaultVal;
        }
        // The first non-null entry whose name equals val wins. No match, or a null or empty value,
        // falls back to defaultVal; for example, a match with value "" still returns defaultVal.
        // val must be non-null because val.equals is called on it.
        String value = null;

        for (LanResource resource : res) {
            if (resource != null && val.equals(resource.getName())) {
                value = resource.getValue();
                break;
            }
        }

        if (StringUtils.isEmpty(value)) {
            return defaultVal;
        } else {
            return value;
        }
    }

}
