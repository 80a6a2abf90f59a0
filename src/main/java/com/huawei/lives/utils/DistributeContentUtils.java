/*
 * Loads distributed feed content for a page position, either from a per-position preload cache or
 * from one of two server tasks, then post-processes it. fetchDistributeContent chains three steps:
 * loadDistributeContent; composeNearByStoreContent, which re-requests the NEARBYSTORE slot when
 * the first response holds fewer than five materials and merges the two batches; and
 * updateDistributeCache, which records the response, advances the feed offset and starts the next
 * preload. One Args instance carries the request through all steps and is changed on the way (imp
 * cpLists, refresh counters, feed offset), so later steps see what earlier ones wrote.
 */
package com.huawei.lives.utils;

import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Content;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.model.distribute.FeedImp;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.ImpEx;
import com.huawei.live.core.http.model.distribute.Item;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.cache.DistributeCache;
import com.huawei.lives.cache.PreLoadDistribute;
import com.huawei.lives.task.GetDistributeContentTask;
import com.huawei.lives.task.GetPubContentTask;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * distributecontent 工具类
 *
 */
public class DistributeContentUtils
{
    private static final String TAG = "DistributeContentUtils";

    /**
     * Position id of the nearby-store slot, matched against both request Imps and response
     * FillContents.
     */
    private static final String NEAR_BY_STORE = "NEARBYSTORE";

    /**
     * DistributeContentUtils.fetchDistributeContent
     *
     * @param args DistributeContentUtils.Args
     * @return result
     */
    public static Promise<DistributeContentRsp> fetchDistributeContent(Args args)
    {
        // The order matters: the cache update runs on the merged result of the nearby re-request,
        // so DistributeCache and the preload see the combined materials. The casts exist because
        // the two helpers use raw types.
        return loadDistributeContent(args)
                // 请求就近门店按需补全素材
                .thenCompose(result -> (Promise<DistributeContentRsp>) composeNearByStoreContent(args, result))
                .thenApply(result -> (Promise.Result<DistributeContentRsp>) updateDistributeCache(args, result));

    }

    /**
     * 获取distributeContent
     *
     * @param args 请求参数
     * @return DistributeContentRsp Promise
     */
    public static Promise<DistributeContentRsp> loadDistributeContent(Args args)
    {
        if (args == null)
        {
            Logger.debugObject(TAG, "args is null");
            return Promise.failed();
        }
        // The preload instance is keyed by place concatenated with index, for example "HOME" and 2
        // give "HOME2"; updateDistributeCache builds the same key, and a null place concatenates
        // as "null".
        PreLoadDistribute preLoadDistribute = PreLoadDistribute.getInstance(args.getPlace() + args.getIndex());

        // 更新清除缓存数据
        if (args.getRefreshCode() == 3
                || args.getRefreshCode() == 7)
        {
            // Refresh codes 3 and 7 go to the server even when a preloaded response exists.
            Logger.debugObject(TAG, "getDistributeContent: first update or pull down update");
            Optional.of(preLoadDistribute).ifPresent(PreLoadDistribute::clear);

            Logger.info(TAG, "getDistributeContent: get from server");
            // GetDistributeContentTask serves requests built from the imps list; any request that
            // has a single imp or a feedImp goes to GetPubContentTask.
            return ((args.getFeedImp() == null) && (args.getImp() == null))
                    ? GetDistributeContentTask.getInstance().startPrepare(args)
                    : GetPubContentTask.getInstance().prepare(args);
        }

        DistributeContentRsp cacheData = Optional.of(preLoadDistribute)
                .map(PreLoadDistribute::popResponse)
                .get();

        // A cached response is returned as an already succeeded promise, with no server call.
        if (cacheData != null)
        {
            Logger.info(TAG, "getDistributeContent: get from cache");
            return Promise.succeed(cacheData);
        }

        Logger.info(TAG, "getDistributeContent: get from server");
        return ((args.getFeedImp() == null) && (args.getImp() == null))
                ? GetDistributeContentTask.getInstance().startPrepare(args)
                : GetPubContentTask.getInstance().prepare(args);

    }

    /**
     * 构建用户兴趣标签列表
     *
     * @param followNum 用户所选兴趣的个数
     * @return 兴趣个数参数列表
     */
    public static List<ImpEx> buildFollowImpExs(int followNum)
    {
        // -1 means there is no follow count; null is returned, so callers must handle null rather
        // than an empty list.
        if (followNum == -1)
        {
            Logger.info(TAG, "followNum invalid");
            return null;
        }

        String[] keys = new String[]{"scenes", "userfollows"};
        String[] values = new String[]{"PUB_RECOMMEND", Integer.toString(followNum)};
        // Builds two pairs, scenes=PUB_RECOMMEND and userfollows=the count, for example 3 gives
        // "3". Arrays.asList returns a fixed-size list.
        return Arrays.asList(new ImpEx(keys[0], values[0]), new ImpEx(keys[1], values[1]));
    }

    /**
     * cpList数组取增量
     *
     * @param cpList 用于计算增量，原始cplist
     * @return 增量cpList
     */
    public static List<DataSource> getIncrementCpList(List<DataSource> cpList)
    {
        if (ArrayUtils.isNullOrEmpty(cpList))
        {
            Logger.info(TAG, "getIncrementCpList dataSources is empty.");
            // An empty or null input returns null, not an empty list.
            return null;
        }

        int cpSize = ArrayUtils.sizeOrZero(cpList);
        Logger.info(TAG, "getIncrementCpList cplist size " + cpSize);

        for (DataSource dataSource : cpList)
        {
            if (dataSource == null)
            {
                continue;
            }

            int start = dataSource.getStart();
            int pageNum = dataSource.getPageNum();
            int next = dataSource.getNext();
            String abilityId = dataSource.getAbilityId();
            Logger.debugObject(TAG, "getIncrementCpList before start:" + start + " pageNum:" + pageNum + " next:"
                    + next + " abilityId:" + abilityId);
            // 取标识next为增量
            dataSource.setStart(next);
            // start and pageNum are both set to next, so the follow-up request resumes where the
            // previous page ended: start 0, pageNum 10, next 10 becomes start 10, pageNum 10. The
            // entries are changed in place and the same list is returned. Because next is not
            // changed, calling this again on the same list gives the same values.
            dataSource.setPageNum(next);
            Logger.debugObject(TAG, "getIncrementCpList after start:" + dataSource.getStart() + " pageNum:"
                    + dataSource.getPageNum() + " next:" + dataSource.getNext() + " abilityId:" + abilityId);
        }
        return cpList;
    }

    /**
     * Asks the server for more nearby-store materials. It saves the previous NEARBYSTORE materials
     * and cpList, rewrites the request's nearby imps to fetch the next increment, and merges the
     * two batches. Missing args, response data, fill contents or cpList return the previous
     * response unchanged as a success.
     */
    public static Promise<DistributeContentRsp> reRequestNearByContent(Args args, DistributeContentRsp preRsp)
    {
        if (args == null || preRsp == null || preRsp.getData() == null)
        {
            Logger.debugObject(TAG, "pre data is null.");
            return Promise.succeed(preRsp);
        }
        List<FillContent> preFillContents = preRsp.getData().getFillContents();
        if (ArrayUtils.isNullOrEmpty(preFillContents))
        {
            Logger.debugObject(TAG, "pre fillContents is empty");
            return Promise.succeed(preRsp);
        }

        // A raw list that collects materials across matching entries: if several NEARBYSTORE
        // entries exist, their materials are concatenated and the last cpList wins.
        List preMaterials = new ArrayList<>();
        List<DataSource> preCpList = null;
        // 保存上次素材和上次最后一专位置
        for (FillContent preFillContent : preFillContents)
        {
            if (preFillContent == null)
            {
                continue;
            }
            String position = preFillContent.getPositionId();
            if (StringUtils.equalsSafe(position, NEAR_BY_STORE))
            {
                preMaterials.addAll(preFillContent.getMaterials());
                Logger.info(TAG, "first req Materials size " + ArrayUtils.sizeOrZero(preMaterials));
                preCpList = preFillContent.getCpList();
                Logger.info(TAG, "getReRequestContent rspCpList size " + ArrayUtils.sizeOrZero(preCpList));
            }
        }

        if (ArrayUtils.isNullOrEmpty(preCpList))
        {
            return Promise.succeed(preRsp);
        }

        // Changes args in place; the same args later reach updateDistributeCache with the updated
        // cpList and refresh count.
        applyCpListToImps(args, preCpList);

        // The top-up uses GetDistributeContentTask whether or not imp or feedImp is set, unlike
        // loadDistributeContent.
        Promise<DistributeContentRsp> addRequest = GetDistributeContentTask.getInstance().startPrepare(args);

        return addRequest.thenCompose(result -> mergeNearByMaterials(preRsp, preMaterials, result));
    }

    /**
     * 判断请求是否包含就近推荐的广告位
     *
     * @param imps imps
     * @return true 包含就近推荐
     */
    public static boolean hasNearByStoreImp(List<Imp> imps)
    {
        // A null or empty list gives false, and the loop stops at the first NEARBYSTORE imp; null
        // entries are skipped.
        boolean hasNearByStore = false;
        if (ArrayUtils.isNullOrEmpty(imps))
        {
            return hasNearByStore;
        }
        for (Imp item : imps)
        {
            if (item == null)
            {
                continue;
            }
            if (NEAR_BY_STORE.equals(item.getPositionId()))
            {
                hasNearByStore = true;
                break;
            }
        }
        Logger.debugObject(TAG, "isNearByStoreImp hasNearByStore " + hasNearByStore);
        return hasNearByStore;
    }

    /**
     * True only for refresh codes 3 or 7 with a "200" response whose NEARBYSTORE fill content
     * holds 1 to 4 materials; for example 3 materials gives true, while 0 or 5 gives false, so an
     * empty slot triggers no re-request.
     */
    public static boolean isNearByStoreLessMinNum(Args args, DistributeContentRsp preRsp)
    {
        // 判断是否为主推荐流，就近商户不足5个，需要补足5个
        if (args == null || (args.getRefreshCode() != 3
                && args.getRefreshCode() != 7))
        {
            Logger.info(TAG, "isNearByStoreLessMinMum args is not match nearStore.");
            return false;
        }
        if (preRsp == null)
        {
            Logger.info(TAG, "isNearByStoreLessMinMum rsp is null.");
            return false;
        }
        if (!"200".equals(preRsp.getCode()))
        {
            return false;
        }
        Data data = preRsp.getData();
        if (data == null)
        {
            Logger.debugObject(TAG, "pre data is null.");
            return false;
        }
        List<FillContent> fillContents = data.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents))
        {
            Logger.debugObject(TAG, "pre fillContents is empty");
            return false;
        }
        boolean isLessMinNum = false;
        for (FillContent item : fillContents)
        {
            if (item == null)
            {
                continue;
            }
            String position = item.getPositionId();
            if (StringUtils.equalsSafe(position, NEAR_BY_STORE))
            {
                int rspSize = ArrayUtils.sizeOrZero(item.getMaterials());
                Logger.debugObject(TAG, "rspSize is " + rspSize);

                if (rspSize > 0 && rspSize < 5)
                {
                    isLessMinNum = true;
                    Logger.warn(TAG, "materials less than nearStoreMinNum, request again.");
                }
            }
        }

        return isLessMinNum;
    }

    /**
     * 就近门店素材不足时重新请求，否则原样返回结果
     *
     * @param args 请求参数
     * @param result 首次请求结果
     * @return 结果
     */
    public static Promise composeNearByStoreContent(Args args, Promise.Result result)
    {
        // A null args or result yields a failed promise, which ends the chain in
        // fetchDistributeContent.
        if (args == null)
        {
            Logger.debugObject(TAG, "thenCompose args is null");
            return Promise.failed();
        }

        if (result == null)
        {
            return Promise.failed();
        }

        Promise retPromise = new Promise<>();

        if (!hasNearByStoreImp(args.getImps()))
        {
            // When there is no nearby-store slot, the original code and response are passed
            // through in a new promise.
            retPromise.complete(result.getCode(), (DistributeContentRsp) result.getResult());
            return retPromise;
        }

        DistributeContentRsp preRsp = (DistributeContentRsp) PromiseUtils.getResult2(result, null);
        if (!isNearByStoreLessMinNum(args, preRsp))
        {
            retPromise.complete(result.getCode(), (DistributeContentRsp) result.getResult());
            return retPromise;
        }

        // Only a main-flow refresh that returned too few nearby materials reaches the second
        // request.
        return reRequestNearByContent(args, preRsp);
    }

    /**
     * Every path returns result unchanged; the method exists for its side effects on the caches
     * and on args.
     */
    public static Promise.Result updateDistributeCache(final Args args, Promise.Result result)
    {
        if (args == null)
        {
            Logger.warn(TAG, "getDistributeAndUpdateCache: args is null");
            return result;
        }

        Logger.debugObject(TAG, "getDistributeAndUpdateCache: index: " + args.getIndex());
        DistributeContentRsp rsp = (DistributeContentRsp) PromiseUtils.getResult2(result, null);

        // 检测信息流打点
        DistributeTestLog.printDistributeContent(rsp);

        // 保存返回内容状态
        DistributeCache cache = DistributeCache.getCache(args);
        // Records the response state in the DistributeCache entry for these args.
        cache.updateFromRsp(rsp);
        if (args.getFeedImp() != null)
        {
            // Each response advances the feed offset by 10, so a from of 0 becomes 10 for the next
            // request.
            Integer to = args.getFeedImp().getFrom();
            args.getFeedImp().setFrom(to.intValue() + 10);
        }
        List<Imp> imps = args.getImps();
        Logger.info(TAG, "getDistributeAndUpdateCache imps size " + ArrayUtils.sizeOrZero(imps));

        if (!ArrayUtils.isNullOrEmpty(imps))
        {
            for (Imp imp : imps)
            {
                if (imp == null)
                {
                    continue;
                }
                Logger.debugObject(TAG, "getDistributeAndUpdateCache imp Position " + imp.getPositionId());
                // A request that holds a NEARBYSTORE imp returns here, before the preload of the
                // next page for this place and index is started.
                if (NEAR_BY_STORE.equals(imp.getPositionId()))
                {
                    return result;
                }
            }
        }

        // 添预加载
        PreLoadDistribute.getInstance(args.getPlace() + args.getIndex()).preLoadData(args);

        return result;
    }

    /**
     * 拼接所有就近门店推荐素材
     *
     * @param preRsp 上一次返回的就近门店推荐所有素材
     * @return 最终结果
     */
    public static Promise mergeNearByMaterials(
            DistributeContentRsp preRsp, List preMaterials, Promise.Result refreshRspRes)
    {
        // Any failed, non-200, empty or nearby-empty second response falls back to the previous
        // response as a success. Otherwise the NEARBYSTORE fill content of the new response gets
        // the earlier materials followed by the new ones, for example 3 + 4 = 7, and the new
        // response is returned. preMaterials itself is mutated and becomes the fill content's
        // list.
        DistributeContentRsp refreshRsp = (DistributeContentRsp) PromiseUtils.getResult2(refreshRspRes, null);

        if (refreshRsp == null)
        {
            return Promise.succeed(preRsp);
        }

        if (!"200".equals(refreshRsp.getCode()))
        {
            return Promise.succeed(preRsp);
        }

        Data data = refreshRsp.getData();

        if (data == null || ArrayUtils.isNullOrEmpty(data.getFillContents()))
        {
            return Promise.succeed(preRsp);
        }

        for (FillContent fillContent : data.getFillContents())
        {
            if (fillContent == null)
            {
                continue;
            }
            String positionId = fillContent.getPositionId();
            if (StringUtils.equalsSafe(positionId, NEAR_BY_STORE))
            {
                List newMaterials = fillContent.getMaterials();
                Logger.info(TAG, "next req Materials size " + ArrayUtils.sizeOrZero(newMaterials));
                if (ArrayUtils.isNullOrEmpty(newMaterials))
                {
                    return Promise.succeed(preRsp);
                }
                preMaterials.addAll(newMaterials);
                fillContent.setMaterials(preMaterials);
                Logger.info(TAG, "the last totalMaterials size " + ArrayUtils.sizeOrZero(preMaterials));
            }
        }

        return Promise.succeed(refreshRsp);
    }

    /**
     * For each NEARBYSTORE imp, sets the incremented cpList and increments the refresh count in
     * its context, if it has one. Every matching imp receives the same list object; other imps are
     * left as they are.
     */
    public static void applyCpListToImps(Args args, List<DataSource> cpList)
    {
        List<Imp> imps = args.getImps();

        for (Imp imp : imps)
        {
            if (imp == null || !NEAR_BY_STORE.equals(imp.getPositionId()))
            {
                continue;
            }
            List<DataSource> incrementCpList = getIncrementCpList(cpList);
            imp.setCpList(incrementCpList);

            if (imp.getContext() != null)
            {
                int refreshNum = imp.getContext().getRefreshNum();
                imp.getContext().setRefreshNum(refreshNum + 1);
            }
        }

        Args.setImps(args, imps);
    }

    /**
     * 上下文参数
     *
     */
    public static class Args
    {
        /**
         * With feedImp, decides which server task serves the request; requests built from the imps
         * list leave both null.
         */
        public Imp imp;

        public FeedImp feedImp;

        public List<Imp> imps;

        /**
         * 3 and 7 are the codes treated as refreshes: they bypass the cache and allow the
         * nearby-store top-up.
         */
        public int refreshCode;

        public String requestTag;

        public String hbId;

        /**
         * 业务位
         */
        @Place
        public String place;

        /**
         * Combined with place to key the preload cache; it takes part in neither equals nor
         * hashCode.
         */
        public int index;

        public int dataSource;

        /**
         * 列表页构造方法
         *
         * @param imps imps
         * @param refreshCode refreshCode
         * @param requestTag requestTag
         * @param place place
         */
        public static Args buildListArgs(List<Imp> imps, int refreshCode, String requestTag, @Place String place)
        {
            if (ArrayUtils.isNullOrEmpty(imps))
            {
                Logger.error(TAG, "imps is null");
                return null;
            }

            // The list is copied but its Imp objects are not, so setCpList in applyCpListToImps
            // still changes the caller's Imp instances.
            return Args.builderWithHbId()
                    .refreshCode(refreshCode)
                    .place(place)
                    .imps(new ArrayList<>(imps))
                    .requestTag(requestTag)
                    .build();
        }

        /**
         * 主标签专用构造方法
         *
         *
         * @param imps imps IMP集合
         * @param refreshCode refreshCode 刷新类型
         * @param requestTag 请求标签
         * @param place place 业务位
         * @param index index
         * @return Args
         */
        public static Args buildMainTabArgs(List<Imp> imps, int refreshCode, String requestTag,
                @Place String place, int index)
        {
            if (ArrayUtils.isNullOrEmpty(imps))
            {
                Logger.error(TAG, "buildMainTabArgs, imps is null");
                return null;
            }
            // Same as buildListArgs but also sets index, which selects a separate preload entry
            // for each tab.
            return Args.builderWithHbId()
                    .refreshCode(refreshCode)
                    .place(place)
                    .imps(new ArrayList<>(imps))
                    .requestTag(requestTag)
                    .index(index)
                    .build();
        }

        /**
         * 更多页构造方法
         */
        public static Args buildMoreServiceArgs(Imp imp)
        {
            // refreshCode stays 0, so this request neither clears the preload nor triggers the
            // nearby top-up; a null imp becomes a null element, which the imp loops skip.
            return Args.builderWithHbId()
                    .imps(new ArrayList<>(Collections.singletonList(imp)))
                    .place("MORE_SERVICE")
                    .build();
        }

        public static Args buildFromImps(Imp imp, FeedImp feedImp, int refreshCode,
                String requestTag, @Place String place)
        {
            // At least one of imp or feedImp is required; imps stays null, so no nearby handling
            // applies and loadDistributeContent routes the request to GetPubContentTask.
            if ((imp == null) && (feedImp == null))
            {
                Logger.error(TAG, "imp or feedImp is null");
                return null;
            }

            return Args.builderWithHbId()
                    .refreshCode(refreshCode)
                    .imp(imp)
                    .feedImp(feedImp)
                    .place(place)
                    .requestTag(requestTag)
                    .build();
        }

        /**
         * 详情页构造方法
         */
        public static Args buildProductDetailArgs(Imp imp)
        {
            return Args.builderWithHbId()
                    .imps(new ArrayList<>(Collections.singletonList(imp)))
                    .place("PRODUCT_DETAIL")
                    .build();
        }

        public static ArgsBuilder builderWithHbId()
        {
            // hbId is read, decrypted, from LivesSpManager each time a builder is created.
            return Args.newBuilder()
                    .hbId(LivesSpManager.getInstance().getDecryptedHbId());
        }

        public static ArgsBuilder newBuilder()
        {
            return new ArgsBuilder();
        }

        public static Args buildSerServiceArgs(String hbId, List<Item> contents, Page page)
        {
            // If Imp.buildSerService returns null, the result is null instead of an Args.
            return Optional.ofNullable(Imp.buildSerService(hbId, contents, page))
                    .map(Args::buildMoreServiceArgs)
                    .get();
        }

        /**
         * 构造广告位方法返回
         *
         * @param imp 广告位参数
         * @return 广告位
         */
        public static Args buildSingleImpArgs(Imp imp)
        {
            return Args.builderWithHbId()
                    .imps(new ArrayList<>(Collections.singletonList(imp)))
                    .build();
        }

        public static Args buildDetailArgs(String hbId, List<Content> contents, Page page)
        {
            return Optional.ofNullable(Imp.buildDetail(hbId, contents, page))
                    .map(Args::buildProductDetailArgs)
                    .get();
        }

        public static Args buildDetailMainPhotoArgs(String hbId, List<Integer> cards, List<Item> items, Page page)
        {
            return Optional.ofNullable(Imp.buildDetailMainPhotoUrl(hbId, cards, items, page))
                    .map(Args::buildSingleImpArgs)
                    .get();
        }

        public static List<Imp> setImps(Args args, List<Imp> imps)
        {
            args.imps = imps;
            return imps;
        }

        @Override
        public int hashCode()
        {
            // hashCode leaves out imp and feedImp, which equals compares; equal objects still hash
            // alike, but Args that differ only in those fields collide.
            return Objects.hash(imps, refreshCode, requestTag, hbId, place);
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            }
            if (o == null || getClass() != o.getClass())
            {
                return false;
            }
            Args args = (Args) o;
            // index and dataSource are not compared, so Args that differ only in them are equal.
            return Objects.equals(imps, args.imps) && Objects.equals(imp, args.imp) && Objects.equals(feedImp,
                    args.feedImp) && refreshCode == args.refreshCode && Objects.equals(requestTag, args.requestTag)
                    && Objects.equals(hbId, args.hbId) && Objects.equals(place, args.place);
        }



        public Args(Imp imp, FeedImp feedImp, List<Imp> imps, int refreshCode, String requestTag, String hbId,
                @Place String place, int index, int dataSource)
        {
            this.imp = imp;
            this.feedImp = feedImp;
            this.imps = imps;
            this.refreshCode = refreshCode;
            this.requestTag = requestTag;
            this.hbId = hbId;
            this.place = place;
            this.index = index;
            this.dataSource = dataSource;
        }

        public FeedImp getFeedImp()
        {
            return feedImp;
        }

        public String getHbId()
        {
            return hbId;
        }

        public Imp getImp()
        {
            return imp;
        }

        public List<Imp> getImps()
        {
            return imps;
        }

        public int getIndex()
        {
            return index;
        }

        /**
         * 获取业务位
         *
         * @return 业务位
         */
        public String getPlace()
        {
            return place;
        }

        public int getRefreshCode()
        {
            return refreshCode;
        }

        public String getRequestTag()
        {
            return requestTag;
        }

        @Override
        public String toString()
        {
            return "Args{" + "imps=" + imps + "imp=" + imp + "feedImp=" + feedImp + ", refreshCode=" + refreshCode
                    + ", requestTag='" + requestTag + '\'' + ", hbId='" + hbId + '\'' + ", place='" + place + '\'' + '}';
        }

        public void setRequestTag(String requestTag)
        {
            this.requestTag = requestTag;
        }

        /**
         * There is no setter for dataSource, so Args built through this builder carry 0 there.
         */
        public static class ArgsBuilder
        {
            public Imp imp;

            public FeedImp feedImp;

            public List<Imp> imps;

            public int refreshCode;

            public String requestTag;

            public String hbId;

            public @Place String place;

            public int index;

            public int dataSource;

            public ArgsBuilder imp(Imp imp)
            {
                this.imp = imp;
                return this;
            }

            public ArgsBuilder feedImp(FeedImp feedImp)
            {
                this.feedImp = feedImp;
                return this;
            }

            public ArgsBuilder imps(List<Imp> imps)
            {
                this.imps = imps;
                return this;
            }

            public ArgsBuilder refreshCode(int refreshCode)
            {
                this.refreshCode = refreshCode;
                return this;
            }

            public ArgsBuilder requestTag(String requestTag)
            {
                this.requestTag = requestTag;
                return this;
            }

            public ArgsBuilder hbId(String hbId)
            {
                this.hbId = hbId;
                return this;
            }

            public ArgsBuilder place(@Place String place)
            {
                this.place = place;
                return this;
            }

            public ArgsBuilder index(int index)
            {
                this.index = index;
                return this;
            }

            public Args build()
            {
                // The fields are passed as they are; the imps list is shared with the builder, not
                // copied.
                return new Args(this.imp, this.feedImp, this.imps, this.refreshCode, this.requestTag, this.hbId,
                        this.place, this.index, this.dataSource);
            }

            @Override
            public String toString()
            {
                return "DistributeContentUtils.Args.ArgsBuilder(imp=" + this.imp + ", feedImp=" + this.feedImp
                        + ", imps=" + this.imps + ", refreshCode=" + this.refreshCode + ", requestTag="
                        + this.requestTag + ", hbId=" + this.hbId + ", place=" + this.place + ", index=" + this.index
                        + ", dataSource=" + this.dataSource + ")";
            }
        }
    }

    /**
     * 业务位标记
     */
    public @interface Place
    {
    }
}
