/*
 * Keeps one buffer of prefetched feed responses for each position id. Callers fill it with
 * preLoadData and take responses out one at a time with popResponse. preLoadData first advances
 * the request arguments with prepareRefreshArgs, so each fetch asks for the next page.
 * fetchContent then picks a task for the request, and cacheResponse enqueues only usable responses
 * whose request value has not been seen before. For refresh codes 3 and 7, a second fetch for the
 * page after that is chained once the first fetch completes. preloadQueue and requestIds are
 * shared state; all methods that touch both of them lock on the instance.
 */
package com.huawei.lives.cache;

import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Context;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.lives.task.GetDistributeContentTask;
import com.huawei.lives.task.GetPubContentTask;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 预加载流量 Request
 *
 */
public class PreLoadDistribute {
    private static final String TAG = "PreLoadDistribute";

    /**
     * Buffers are created lazily, one per position id, and stay in this static map for the life of
     * the process.
     */
    public static final Map<String, PreLoadDistribute> instances = new HashMap<>();

    /**
     * 预请求数据队列
     */
    public final Queue<DistributeContentRsp> preloadQueue = new ConcurrentLinkedQueue<>();

    /**
     * Holds the request value of every response ever enqueued, so a repeated response is dropped.
     * Only clear() empties it; popResponse leaves the ids in place.
     */
    public final List<String> requestIds = new ArrayList<>();

    public static PreLoadDistribute getInstance(String positionId) {
        if (!instances.containsKey(positionId)) {
            instances.put(positionId, new PreLoadDistribute());
        }
        return instances.get(positionId);
    }

    /**
     * 预加载下一页数据，队列中已有超过2条数据时跳过。首次进入或者手动下拉刷新时继续预加载第三页
     *
     * @param nextRequest 新请求的参数
     */
    public synchronized void preLoadData(DistributeContentUtils.Args nextRequest) {
        // Only completed responses are counted here. Fetches still in flight are not, so the queue
        // can end up holding more than three entries. A size of 2 still starts a fetch; a size of
        // 3 returns.
        if (preloadQueue.size() > 2) {
            Logger.debug(TAG, "preLoadData:  preloadQueue size is less than 2");
            return;
        }

        // Mutates nextRequest in place: each valid imp's refresh number goes up by one and the
        // request tag is rebuilt. That is what makes the fetch target the next page.
        prepareRefreshArgs(nextRequest);
        int refreshCode = nextRequest.getRefreshCode();

        // 下拉刷新或首次加载
        if (refreshCode == 3 ||
                refreshCode == 7) {
            Logger.info(TAG, "preLoadData: pull down or first load");
            // The result passed to preLoadThirdPage is not inspected, so the extra page is
            // requested whatever the first fetch returned.
            fetchContent(nextRequest).thenAccept(result -> preLoadThirdPage(nextRequest, result));
        } else {
            fetchContent(nextRequest);
        }
    }

    private void preLoadThirdPage(DistributeContentUtils.Args nextRequest, Promise.Result result) {
        Logger.info(TAG, "preLoadData: try 3th page");
        // The extra page is only fetched on the distribute-content path. Requests carrying a feed
        // imp or an imp stop here.
        if (nextRequest.getFeedImp() != null || nextRequest.getImp() != null) {
            return;
        }

        // This is the second increment on the same arguments. A refresh number of 1 becomes 2 for
        // the first fetch and 3 for this one.
        prepareRefreshArgs(nextRequest);
        fetchContent(nextRequest);
    }

    /**
     * Requests with a feed imp or an imp go to GetPubContentTask; all others go to
     * GetDistributeContentTask. The returned promise completes after cacheResponse has run on the
     * result.
     */
    public final Promise<Void> fetchContent(DistributeContentUtils.Args nextRequest) {
        Promise nextFetch;
        if (nextRequest.getFeedImp() != null || nextRequest.getImp() != null) {
            nextFetch = GetPubContentTask.getInstance().prepare(nextRequest);
        } else {
            nextFetch = GetDistributeContentTask.getInstance().startPrepare(nextRequest);
        }

        return nextFetch.thenAccept((Consumer<Promise.Result>) this::cacheResponse);
    }

    /**
     * Discards, in order: no result, a code other than "200", missing data, no fill contents, and
     * a first fill content without materials. Only the first fill content is checked.
     */
    private void cacheResponse(Promise.Result result) {
        DistributeContentRsp rsp = (DistributeContentRsp) PromiseUtils.getResult2(result, null);
        if (rsp == null) {
            return;
        }

        if (!StringUtils.equalsSafe(rsp.getCode(), "200")) {
            return;
        }

        Data data = rsp.getData();
        if (data == null) {
            return;
        }

        List<FillContent> fillContents = data.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            return;
        }

        if (ArrayUtils.isNullOrEmpty(fillContents.get(0).getMaterials())) {
            return;
        }
        // The duplicate check and the enqueue happen under the same lock that popResponse and
        // clear take, so a concurrent clear cannot split them.
        synchronized (this) {
            if (requestIds.contains(rsp.getRequest())) {
                Logger.debug(TAG, "same getRequest");
                return;
            }

            requestIds.add(rsp.getRequest());
            preloadQueue.add(rsp);
            Logger.info(TAG, "preloadDataFromServer: size: " + preloadQueue.size());
        }
    }

    /**
     * 更新请求头中的刷新次数num，并移除无效的imp
     *
     * @param args 请求头参数
     */
    public final void prepareRefreshArgs(DistributeContentUtils.Args args) {
        // Edits args' imp list in place. An imp is removed when it is null, has no context, or
        // lacks a refresh number or refresh code. Each kept imp loses its impExs, gets its refresh
        // number raised by one, and overwrites the request tag. The tag is the refresh code,
        // position id and new number joined together, so with several valid imps the last one's
        // tag wins.
        Logger.debug(TAG, "argsSupportLoadMore start");
        if (args == null) {
            Logger.debug(TAG, "args is null");
            return;
        }

        List<Imp> imps = args.getImps();
        if (ArrayUtils.isNullOrEmpty(imps)) {
            Logger.debug(TAG, "imps is null");
            return;
        }

        ListIterator<Imp> iterator = imps.listIterator();
        while (iterator.hasNext()) {
            Imp imp = iterator.next();
            if (imp == null || imp.getContext() == null) {
                Logger.debug(TAG, "imp is null");
                iterator.remove();
                continue;
            }

            Context context = imp.getContext();
            if (context.getRefreshNum() != null && context.getRefreshCode() != null) {
                if (imp.getImpExs() != null) {
                    imp.setImpExs(null);
                }
                Integer refreshNum = context.getRefreshNum();
                context.setRefreshNum(refreshNum + 1);
                args.setRequestTag(context.getRefreshCode() + imp.getPositionId() + context.getRefreshNum());
            } else {
                Logger.debug(TAG, "context or refreshNum is null");
                iterator.remove();
            }
        }
    }

    /**
     * 弹出预加载成功的数据
     *
     * @return 预加载的数据
     */
    public synchronized DistributeContentRsp popResponse() {
        Logger.info(TAG, "pop: ");
        // Returns null when the queue is empty. The popped response's request id stays in
        // requestIds, so the same request is still rejected until clear().
        return preloadQueue.poll();
    }

    /**
     * 清空队列
     */
    public synchronized void clear() {
        Logger.info(TAG, "clear: ");
        preloadQueue.clear();
        requestIds.clear();
    }
}
