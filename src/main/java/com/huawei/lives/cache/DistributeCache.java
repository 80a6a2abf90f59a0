/*
 * Caches card content per place on top of SpCache, keeping one instance per place string in a
 * static map and storing each under a name built from that place. loadData and updateFromRsp both
 * go through parseRsp, which keeps only responses with code "200". updateCache either replaces the
 * stored data or, when loading more, merges the new fill contents into the old ones by positionId.
 * args must be set before updateCache or loadData runs, since both read it; getCache refreshes it
 * on each lookup.
 */
package com.huawei.lives.cache;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.lives.utils.DistributeContentUtils.Args;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 卡片内容缓存
 */
public class DistributeCache extends SpCache<DistributeCacheData> {
    private static final String TAG = "DistributeCache";
    /**
     * Shared across threads; instances are created lazily by getCache and getCacheByKey.
     */
    public static final Map<String, DistributeCache> caches = new ConcurrentHashMap<>();
    /**
     * Holds the materials count of the last new fill content that matched an existing position in
     * mergeCache, so after a merge touching several positions only the last one is kept.
     */
    public volatile AtomicInteger materialCount = new AtomicInteger(0);
    public Args args;

    public DistributeCache(Args args) {
        super(
                ContextUtils.getAppContext(),
                GlobalExecutor.getInstance(),
                "DistributeCache_" + args.getPlace(),
                -1,
                0);
        this.args = args;
    }

    /**
     * 创建缓存对象
     *
     * @param args 请求参数
     * @return 缓存对象
     */
    public static DistributeCache getCache(@NonNull Args args) {
        // computeIfAbsent makes at most one cache per place; the found or new instance then takes
        // the caller's args so its next load or update uses this refresh code and index.
        DistributeCache cache = caches.computeIfAbsent(args.getPlace(), place -> new DistributeCache(args));
        if (cache != null) {
            cache.setArgs(args);
        }
        return cache;
    }

    /**
     * 创建缓存对象
     *
     * @param key 缓存的key
     * @return 缓存对象
     */
    public static DistributeCache getCacheByKey(@NonNull String key) {
        // Unlike getCache, an existing cache keeps its current args; only a new one gets args
        // built from the place alone.
        return caches.computeIfAbsent(key, place -> new DistributeCache(Args.builderWithHbId().place(place).build()));
    }

    /**
     * Returns null for a null response or any code other than "200"; otherwise the response's
     * Data, which may itself be null.
     */
    public final Data parseRsp(DistributeContentRsp rsp) {
        if (rsp == null) {
            Logger.info(TAG, "parseRsp rsp is null.");
            return null;
        }
        if (!StringUtils.equalsSafe(rsp.getCode(), "200")) {
            Logger.info(TAG, "getCode is not success.");
            return null;
        }
        return rsp.getData();
    }

    /**
     * With no valid old data or no old fill contents, the new data simply replaces the cache. If
     * the new data has no fill contents, or its first one has no materials, nothing is stored at
     * all; later fill contents are not checked for this.
     */
    public final void mergeCache(@NonNull DistributeCacheData cacheData) {
        DistributeCacheData old = getIfValid();
        //上次缓存为空
        if (old == null || old.getData() == null) {
            Logger.debug(TAG, "old cache is empty");
            super.updateCache(cacheData);
            return;
        }

        List<FillContent> oldFillContents = old.getData().getFillContents();
        if (ArrayUtils.isNullOrEmpty(oldFillContents)) {
            Logger.debug(TAG, "oldFillContents is null");
            super.updateCache(cacheData);
            return;
        }

        // getData() is non-null here when called from updateCache, which returns early on null
        // data.
        List<FillContent> rspFillContents = cacheData.getData().getFillContents();
        if (ArrayUtils.isNullOrEmpty(rspFillContents) || ArrayUtils
                .isNullOrEmpty(rspFillContents.get(0).getMaterials())) {
            Logger.debug(TAG, "rspFillContents is null");
            return;
        }
        //遍历rsp的所有fillContents
        for (FillContent rspFillContent : rspFillContents) {
            if (rspFillContent == null) {
                continue;
            }

            String positionId = rspFillContent.getPositionId();
            if (StringUtils.isEmpty(positionId)) {
                Logger.debug(TAG, "positionId is null");
                continue;
            }

            //find oldData fillcontent that have same positionId
            FillContent find = findFillContent(oldFillContents, positionId);
            //没找到同positionid的 则添加
            if (find == null) {
                // Mutates the list inside the object returned by getIfValid, which is what
                // updateCache(old) at the end persists.
                oldFillContents.add(rspFillContent);
                continue;
            }

            List<Material> materials = Optional.ofNullable(rspFillContent.getMaterials())
                    .orElse(new ArrayList<>());
            // Debug-only logging; index also counts null entries so it matches each material's
            // position in the list.
            if (Logger.isDebugSupported()) {
                int index = 0;
                for (Material material : materials) {
                    if (material == null) {
                        index++;
                        continue;
                    }
                    String title = material.getTitle();
                    String subTitle = material.getSubTitle();
                    String pubId = material.getPubId();
                    Logger.debug(TAG, "newMaterial index:" + index + " title:" + title
                            + " subTitle:" + subTitle + " pubName:" + material.getPubName() + " pubId:" + pubId);
                    index++;
                }
            }
            List showWindows = Optional.ofNullable(rspFillContent.getShowWindows())
                    .orElse(new ArrayList<>());
            Logger.info(TAG, "added: materials size = " + ArrayUtils.sizeOrZero(materials)
                    + "showWindow size = " + ArrayUtils.sizeOrZero(showWindows));
            // Only reached for positions already present in the old data; appended positions do
            // not change this count.
            materialCount.set(ArrayUtils.sizeOrZero(materials));

            Optional.ofNullable(find)
                    .ifPresent(
                            oldFillContent -> addMaterials(materials, showWindows, oldFillContent));
        }
        // Calls the base implementation directly so the merged data is stored without passing
        // through the filter and merge logic of the override again.
        super.updateCache(old);
    }

    @Override
    public void updateCache(DistributeCacheData cacheData) {
        if (cacheData == null || cacheData.getData() == null) {
            return;
        }
        // 过滤掉不能直接使用的卡片 数据
        PublicServiceUtil.removeInvalidMaterialsFromData(cacheData.getData());

        // 首次加载和下拉刷新
        if ((args.getRefreshCode() == 3
                        || args.getRefreshCode() == 7)
                && args.getIndex() == 0) {
            Logger.debug(TAG, "updateCache: first update or pull up update");
            super.updateCache(cacheData);
        } else {
            Logger.debug(TAG, "updateCache: load more");
            // 上拉加载更多 需要跟旧数据做合并
            mergeCache(cacheData);
        }
    }

    /**
     * 根据响应刷新缓存
     *
     * @param rsp 卡片响应
     */
    public void updateFromRsp(DistributeContentRsp rsp) {
        // A failed request, a non-"200" code or a missing Data leaves the cache untouched.
        Data data = parseRsp(rsp);
        // 数据转换失败
        if (data == null) {
            Logger.info(TAG, "updateFromRsp data is null.");
            return;
        }

        updateCache(new DistributeCacheData(data));
    }

    @Override
    public DistributeCacheData createStorable() {
        return new DistributeCacheData();
    }

    @Override
    public DistributeCacheData loadData() {
        // Takes the result of the load promise, with null as the default, then parses it like
        // updateFromRsp; returning null signals that no data was loaded.
        DistributeContentRsp rsp = PromiseUtils
                .getResult2(DistributeContentUtils.loadDistributeContent(args).getResult(), null);

        Data data = parseRsp(rsp);
        if (data == null) {
            Logger.debug(TAG, "data is null");
            return null;
        }

        return new DistributeCacheData(data);
    }

    public void setArgs(Args args) {
        this.args = args;
    }

    /**
     * Linear scan that returns the first fill content whose positionId equals the given one, or
     * null if none match.
     */
    public final FillContent findFillContent(@NonNull List<FillContent> fillContents,
                                        @NonNull String positionId) {
        for (FillContent fc : fillContents) {
            if (StringUtils.equalsSafe(fc.getPositionId(), positionId)) {
                return fc;
            }
        }
        return null;
    }

    /**
     * Delegates to FillContent.addData; mergeCache passes empty lists in place of absent materials
     * or showWindows.
     */
    public static void addMaterials(List<Material> materials,
                                     List showWindows,
                                     FillContent fillContent) {
        fillContent.addData(materials, showWindows);
    }

    public AtomicInteger getMaterialCount() {
        return materialCount;
    }
}
