/*
 * Loads the content feed for a followed-services tab. It builds recommendation and feed impression
 * requests from a map of position ids, fetches them through DistributeContentUtils, and parses the
 * reply with parseStaggeredRsp. Requests are coordinated with FollowedPub: its result code decides
 * which impressions are requested, and its list size becomes the follow count sent with the
 * recommendation impression. The follow count is kept in followNum between calls, and the
 * inherited num counter gates pull-up refreshes. While the fragment view exists, dispatcher events
 * 28 and 29 are forwarded to observers, and a change of the hbm agreement refreshes the followed
 * list and retries loading.
 */
package com.huawei.lives.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.model.distribute.FeedImp;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.http.model.distribute.ShowWindowLayout;
import com.huawei.live.core.http.model.distribute.ShowWindowModel;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.publicservice.SupportCreativeTypeParams;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.AttentionSubTabFragment;
import com.huawei.lives.ui.logic.PubActiveManager;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class AttentionSubTabViewModel extends AbsSubTabViewModel {

    private static final String TAG = "AttentionSubTabViewMode";

    private final SingleLiveEvent<Void> servicePubListChangedEvent = new SingleLiveEvent<>();

    /**
     * Holds the follow count sent with the recommendation impression on a refreshNum 1 load. It
     * stays -1 until a later load gets code 200 from FollowedPub and stores the list size here.
     */
    private int followNum = -1;

    public AttentionSubTabViewModel(String from, String positionId, String contentPositionId,
                                    String feedPositionId,String recPositionId) {
        super(from, positionId, contentPositionId, feedPositionId,recPositionId);
        registerMachineRefresh();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // place is passed into every request built below.
        place = "ATTENTION";
    }

    /**
     * Takes one of two paths depending on refreshNum. With 1, the feed and recommendation
     * impressions are fetched alongside a FollowedPub task, using the saved followNum, and the
     * reply is parsed once both finish. Otherwise num is reset, the FollowedPub task runs first,
     * and its code chooses the request. The result is the parsed code, "90006" when the code is
     * not one of 200, 90005 or 90007, or "-1" when waiting for the fetch fails.
     */
    @Override
    public Promise<String> loadStaggeredDataFromServer(int refreshNum, final int curPageNum,
        final int refreshFrequency, List<DataSource> dataSources, @NonNull Map<String, Integer> posIds,
                                                          Map<Integer, Integer> positionMap) {
        Logger.debugObject(TAG, "loadStaggeredDataFromServer positionId = " + posIds.toString()
            + " from: " + from + " refreshNum: " + refreshFrequency
            + " refreshCode: " + refreshNum);
        // The request id is plain concatenation; for example, refreshNum 1, positionId "p7" and
        // frequency 20 give "1p720".
        final String requestId = refreshNum + positionId + refreshFrequency;
        // When the stored hbm state is not agreed, event 20 is dispatched before loading, and
        // loading does not wait for it.
        if (!LivesSpManager.getInstance().isLastHbmState()) {
            Logger.debugObject(TAG, "hbm policy is not agreed and try to query");
            Dispatcher.getInstance().dispatchEvent(20, null);
        }
        if (refreshNum == 1) {
            final DistributeContentUtils.Args args = DistributeContentUtils.Args.
                    buildFromImps(getRecImp(posIds, refreshNum, 0,
                                    followNum), getFeedImp(posIds, refreshFrequency),
                            refreshNum, requestId, place);
            // The combiner ignores the FollowedPub result and parses only the fetch result.
            return DistributeContentUtils.fetchDistributeContent(args)
                    .combine(FollowedPub.getInstance().executeTask(new FollowedPub.TaskId(false))
                    , (input, input1) -> {
                        return parseStaggeredRsp(input);
                    });
        }
        // refreshNum不为1时将num置0
        num.set(0);
        // Reached for any refreshNum other than 1.
        return FollowedPub.getInstance().executeTask(new FollowedPub.TaskId(true))
                .thenCompose(result -> {
                    final String resultCode = PromiseUtils.getResult2(result, "-1");
                    Logger.info(TAG, "updateFromHbm, code = " + resultCode);
                    FutureTask future;
                    // Codes 90005 and 90007 request only the recommendation impression, using the
                    // current followNum, with no feed impression.
                    if (StringUtils.equalsSafe(resultCode, "90005")
                            || StringUtils.equalsSafe(resultCode, "90007")) {
                        Logger.info(TAG, "hbm kit unavailable or disagreement");
                        final DistributeContentUtils.Args args = DistributeContentUtils.Args
                                .buildFromImps(getRecImp(posIds, refreshNum,
                                                0, followNum),
                                        null,
                                refreshNum, requestId, place);
                        future = DistributeContentUtils.fetchDistributeContent(args);
                    } else if (!StringUtils.equalsSafe(resultCode, "200")
                            && !StringUtils.equalsSafe(resultCode, "90007")) {
                        // Any code other than 200, 90005 or 90007 stops here without a fetch and
                        // yields "90006".
                        Logger.info(TAG, "update followed public service, code = " + resultCode);
                        return Promise.of("90006");
                    } else {
                        // Only code 200 reaches this branch, so the count comes from the followed
                        // list and is saved in followNum for later refreshNum 1 loads. The feed
                        // impression here is built with a from value of 0.
                        int followNums = StringUtils.equalsSafe(resultCode,
                                "90007") ? 0 :
                                FollowedPub.getInstance().getFollowedPubList().size();
                        followNum = followNums;
                        final DistributeContentUtils.Args args = DistributeContentUtils.Args
                                .buildFromImps(getRecImp(posIds, refreshNum,
                                                0, followNums),
                                        getFeedImp(posIds, 0),
                                refreshNum, requestId, place);
                        future = DistributeContentUtils.fetchDistributeContent(args);
                    }
                    String code;
                    try {
                        // Blocks the FollowedPub callback until the fetch finishes, then parses
                        // the reply. When the parsed code is 200, it also updates the start time
                        // from the feed.
                        Promise.Result fetchResult = (Promise.Result) future.get();
                        code = PromiseUtils.getResult2(parseStaggeredRsp(fetchResult), "-1");
                        updatePubTime(code, fetchResult);
                    } catch (ExecutionException | InterruptedException e) {
                        Logger.error(TAG, "loadStaggeredDataFromServer exception happen: "
                                + e.getClass().getSimpleName() + ", " + e.getMessage());
                        // Restores the interrupt flag so code further up the call stack can still
                        // see the interruption.
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                        }
                        code = "-1";
                    }
                    return Promise.of(code);
                });
    }

    /**
     * Walks from the response to its data, then to the feed fill content and its materials. A
     * non-200 code, or any null or empty step along the way, leaves the start time unchanged. Only
     * the first material's polished time is passed to PubActiveManager.
     */
    private void updatePubTime(String code, Promise.Result<DistributeContentRsp> result) {
        Logger.info(TAG, "updatePubTime code: " + code);
        if (!StringUtils.equalsSafe(code, "200")) {
            return;
        }
        DistributeContentRsp response = result.getResult();
        if (response == null) {
            return;
        }
        Data data = response.getData();
        if (data == null) {
            return;
        }
        FillContent feedContent = data.getFeedFillContent();
        Logger.debugObject(TAG, "feedContent: " + feedContent);
        if (feedContent == null) {
            return;
        }
        List<Material> materials = feedContent.getMaterials();
        if (ArrayUtils.isNullOrEmpty(materials)) {
            return;
        }
        String polishedTime = materials.get(0).getPolishedTime();
        Logger.debugObject(TAG, "updatePubTime, polishedTime: " + polishedTime);
        PubActiveManager.updateStartTime(polishedTime);
    }

    /**
     * Picks the first entry whose value is 60 and whose key is non-empty as the feed position. It
     * returns null when no entry matches, so the request then carries no feed impression. It asks
     * for at most 10 items, with from set to refreshFrequency.
     */
    private FeedImp getFeedImp(Map<String, Integer> posIds, int refreshFrequency) {
        String position = null;
        for (Map.Entry<String, Integer> entry : posIds.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            if (value != null && !StringUtils.isEmpty(key) && value == 60) {
                position = key;
                break;
            }
        }
        if (StringUtils.isEmpty(position)) {
            return null;
        }
        return FeedImp.builder()
                .from(refreshFrequency)
                .positionId(position)
                .limit(10)
                .fliterInvalidFlag(ActiveConfigCache.getInstance().isFilterInvalidPubActivity())
                .activityCreativeTypes(SupportCreativeTypeParams.reducedTypes)
                .build();
    }

    /**
     * Does the same lookup for the value 70. It builds a recommendation impression for the
     * discovery page, with one show-window layout built from 0 and 3 and extra follow data built
     * from followNum. It returns null if no key matches.
     */
    private Imp getRecImp(Map<String, Integer> posIds, final int refreshNum,
                          final int curPageNum, final int followNum) {
        String position = null;
        Imp imp = null;
        for (Map.Entry<String, Integer> entry : posIds.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            if (value != null && !StringUtils.isEmpty(key) && value == 70) {
                position = key;
                Page page = Page.builder()
                        .type(ConstantConfig.PageType.DISCOVERY)
                        .activity(MainActivity.class.getSimpleName())
                        .fragment(AttentionSubTabFragment.class.getSimpleName())
                        .build();
                ShowWindowModel showWindowModel = new ShowWindowModel();
                showWindowModel.setLayouts(Collections
                        .singletonList(ShowWindowLayout.layoutBuilder(0,
                                3)));
                Logger.info(TAG, "followNum:"+followNum + " DistributeContentUtils.getImpExs(followNum): "
                        + DistributeContentUtils.buildFollowImpExs(followNum));
                imp = Imp
                    .buildImp(position, refreshNum, curPageNum,
                            DistributeContentUtils.buildFollowImpExs(followNum),
                            showWindowModel, page);
                if (imp != null) {
                    // Limits the recommendation to the reduced creative type list, matching the
                    // feed impression.
                    imp.setSupportCreativeTypes(SupportCreativeTypeParams.reducedCreativeTypeList);
                }
                break;
            }
        }
        if (StringUtils.isEmpty(position)) {
            imp = null;
        }
        return imp;
    }

    /**
     * After the parent handles the change, the followed-list task runs with a flag that is the
     * opposite of the agreement state. retryData runs once the task completes, whatever code it
     * returns.
     */
    @Override
    public void onHbmAgreementChanged() {
        super.onHbmAgreementChanged();
        boolean isAgree = LivesSpManager.getInstance().isLastHbmState();
        Logger.debugObject(TAG, "onHbmAgreementChanged, isAgree = " + isAgree);
        FollowedPub.getInstance().executeTask(new FollowedPub.TaskId(!isAgree))
                .thenAccept(result -> {
                    Logger.info(TAG, "updateFromHbm, code = " + PromiseUtils.getResult2(result, "-1"));
                    retryData();
                });
    }

    /**
     * 上拉拉取数据
     *
     * @param requestId        请求id
     * @param refreshFrequency 刷新次数
     * @return 请求结果数据
     */
    @Override
    public Promise<String> refreshStaggeredDataByPullUp(String requestId, int refreshFrequency) {
        Logger.info(TAG, "num: " + num.get());
        // When the shared num counter is positive, it is cleared and "90004" is returned without
        // any request, so the next pull-up goes through.
        if (num.get() > 0) {
            num.set(0);
            return Promise.of("90004");
        }
        // Without a network connection, a toast is shown and "90000" is returned.
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return Promise.of("90000");
        }
        // Rebuilds the position map from the stored ids: the feed id maps to 60 and the
        // recommendation id to 70, the values that getFeedImp and getRecImp look for. An empty id
        // is left out, so its impression becomes null.
        String feedOsPositionId = LivesSpManager.getInstance().getFeedPositionId();
        String recPositionId = LivesSpManager.getInstance().getRecPositionId();
        Map<String, Integer> posMap = new HashMap<>(2);
        if (StringUtils.isNotEmpty(feedOsPositionId)) {
            posMap.put(feedOsPositionId, 60);
        }
        if (StringUtils.isNotEmpty(recPositionId)) {
            posMap.put(recPositionId, 70);
        }
        // For example, if getRefreshNumber yields 2, then 20 is passed on.
        final int getRefreshNumber = getRefreshNumber(refreshFrequency).get()
                * 10;
        Logger.debugObject(TAG, "getRefreshNumber: " + getRefreshNumber);
        // Uses the refreshNum 1 path. The arguments shift: refreshFrequency lands in curPageNum,
        // and the scaled count lands in refreshFrequency, where it becomes the feed impression's
        // from value.
        return loadStaggeredDataFromServer(1, refreshFrequency, getRefreshNumber, null,
                posMap, new HashMap<>());
    }

    /**
     * The handler is registered for dispatcher events 28 and 29 when the fragment view is created
     * and removed when it is destroyed, so events reach observers only while the view exists. Each
     * event fires servicePubListChangedEvent with no payload.
     */
    private void registerMachineRefresh() {
        Dispatcher.Handler handler = (event, data) -> {
            Logger.info(TAG, "registerMachineRefresh, event: " + event);
            servicePubListChangedEvent.call();
        };
        onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(handler, 28, 29));
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 28, 29));
    }

    public SingleLiveEvent<Void> getServicePubListChangedEvent() {
        return servicePubListChangedEvent;
    }
}
