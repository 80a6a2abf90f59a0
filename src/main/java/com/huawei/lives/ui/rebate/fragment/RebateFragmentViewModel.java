/*
 * Loads paged rebate records for one of two scenes, arrival records or withdrawal records, and
 * exposes them to a list fragment. On the first resume it sets a page state from network and login
 * checks, then requests page 1 with 20 items. That response drives CommonState into error, empty
 * or content and publishes the parsed items through data. Later pages come from loadMore, which is
 * guarded by isRequesting and reports through the three RefreshEvent streams rather than
 * CommonState. Both response kinds become ArrivalRecordModel items told apart by type, so one
 * adapter can show either scene.
 */
package com.huawei.lives.ui.rebate.fragment;

import android.app.Activity;

import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ArrivalRecordRsp;
import com.huawei.live.core.http.message.WithdrawalRecordRsp;
import com.huawei.live.core.http.model.rebate.RebateProcessInfo;
import com.huawei.live.core.http.model.rebate.WithDrawInfo;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.ui.rebate.model.ArrivalRecordModel;
import com.huawei.lives.ui.refresh.RefreshEvent;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class RebateFragmentViewModel extends BaseViewModel {

    private static final String TAG = "RebateFragmentViewModel";

    /**
     * 每次获取分页数量
     */
    private final int pageSize = 20;

    /**
     * 列表数据源
     */
    private SafeMutableLiveData<List<ArrivalRecordModel>> data = new SafeMutableLiveData<>();

    /**
     * 刷新事件
     */
    private RefreshEvent refreshEvent = new RefreshEvent();

    /**
     * 当前场景
     */
    private String scene;

    /**
     * 是否正在请求数据
     */
    private AtomicBoolean isRequesting = new AtomicBoolean(false);

    /**
     * Fragment是否第一次加载
     */
    private AtomicBoolean isFirstVisible = new AtomicBoolean(true);

    /**
     * 页面状态
     */
    private final CommonState commonState = new CommonState();

    /**
     * 当前页码
     */
    private AtomicInteger currentPage = new AtomicInteger(1);

    /**
     * 点击重试按钮
     */
    private final LiveEvent onRetryClickEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            // Re-evaluates network and login state, then requests page 1 again; currentPage is
            // left unchanged.
            Logger.info(TAG, "onRetryClickEvent");
            initPageStatus();
            firstRequestData();
        }
    });

    /**
     * 什么也看不到 去看看
     */
    private final LiveEvent onGoLook = new LiveEvent(new Action0() {
        @Override
        public void call() {
            // Only logs; navigation is done by the link built in getNoContentText.
            Logger.info(TAG, "onGoLook");
        }
    });

    public RebateFragmentViewModel() {
        commonState.combineAll();

        // Registered once here; the callback runs on every resume, but only the first resume does
        // any work.
        onResume(new Action0() {
            @Override
            public void call() {

                if(isFirstVisible.get()) {
                    initPageStatus();
                    firstRequestData();
                    // Cleared after the request has started, so a resume while the first request
                    // is still pending does not send a second one.
                    isFirstVisible.compareAndSet(true, false);
                }
            }
        });
    }

    /**
     * 初次请求到账记录
     */
    private void firstRequestArrivalRecord(){
        Logger.info(TAG, "firstRequestArrivalRecord");

        // Always asks for page 1 with 20 items and does not read currentPage.
        ServiceInterface.getInstance().queryArrivalRecord2(20, 1)
        .thenAccept(new Consumer<Promise.Result<ArrivalRecordRsp>>() {
            @Override
            public void accept(Promise.Result<ArrivalRecordRsp> t) {
                //数据请求失败，显示重试
                if(null == t || t.getResultCode() != 0) {
                    Logger.info(TAG, "result is null");
                    commonState.showError();
                    return;
                }

                ArrivalRecordRsp rebateProcessRsp = t.getResult();
                //返回不成功，显示重试
                if(!StringUtils.equalsSafe(rebateProcessRsp.getCode(), "200")) {
                    Logger.info(TAG, "result code is :" + rebateProcessRsp.getCode());
                    commonState.showError();
                    return;
                }

                // An empty raw list shows the empty state. A non-empty list can still parse to
                // nothing when every entry fails isValidRebateProcessInfo, and the next check
                // catches that case.
                if(null == rebateProcessRsp.getItems() || 0 == rebateProcessRsp.getItems().size()) {
                    Logger.info(TAG, "content is empty");
                    commonState.showEmpty();
                    return;
                }

                List<ArrivalRecordModel> insertData = parseArrivalRecordRspData(rebateProcessRsp);

                if(ArrayUtils.isNullOrEmpty(insertData)) {
                    Logger.info(TAG, "content is empty");
                    commonState.showEmpty();
                    return;
                }

                data.setValue(insertData);
                commonState.showContent();
            }
        });
    }

    /**
     * 初次请求提现记录
     */
    private void firstRequestWithDrawRecord() {
        Logger.info(TAG, "firstRequestWithDrawRecord");

        // Same flow as firstRequestArrivalRecord, except the list comes from getWithDrawInfoList.
        ServiceInterface.getInstance().queryWithdrawalRecords(20, 1)
        .thenAccept(new Consumer<Promise.Result<WithdrawalRecordRsp>>() {
            @Override
            public void accept(Promise.Result<WithdrawalRecordRsp> t) {
                //数据请求失败，显示重试
                if(null == t || t.getResultCode() != 0) {
                    Logger.info(TAG, "result is null");
                    commonState.showError();
                    return;
                }

                WithdrawalRecordRsp withdrawalRecordRsp = t.getResult();
                //返回不成功，显示重试
                if(!StringUtils.equalsSafe(withdrawalRecordRsp.getCode(), "200")) {
                    Logger.info(TAG, "result code is :" + withdrawalRecordRsp.getCode());
                    commonState.showError();
                    return;
                }

                if(null == withdrawalRecordRsp.getWithDrawInfoList()
                    || 0 == withdrawalRecordRsp.getWithDrawInfoList().size()) {
                    Logger.info(TAG, "content is empty");
                    commonState.showEmpty();
                    return;
                }

                List<ArrivalRecordModel> insertData = parseWithDrawRecordRspData(withdrawalRecordRsp);

                if(ArrayUtils.isNullOrEmpty(insertData)) {
                    Logger.info(TAG, "content is empty");
                    commonState.showEmpty();
                    return;
                }

                data.setValue(insertData);
                commonState.showContent();
            }
        });
    }

    /**
     * convert the ArrivalRecord response into list items
     *
     * @param rebateProcessRsp rebateProcessRsp
     * @return list of ArrivalRecordModel
     */
    private List<ArrivalRecordModel> parseArrivalRecordRspData(ArrivalRecordRsp rebateProcessRsp){
        // Entries that fail isValidRebateProcessInfo are dropped, so the result can be shorter
        // than the response: 20 entries with 3 null statuses give 17 items.
        List<RebateProcessInfo> rebateProcessInfo = rebateProcessRsp.getItems();
        List<ArrivalRecordModel> insertData = new ArrayList<>();

        Logger.info(TAG, "rebateProcessInfo.size():" + rebateProcessInfo.size());

        for (int i =0; i < rebateProcessInfo.size(); i++) {
            RebateProcessInfo info = rebateProcessInfo.get(i);
            if(!isValidRebateProcessInfo(info)) {
                continue;
            }

            ArrivalRecordModel insertItem = new ArrivalRecordModel();
            // Type 0 marks an arrival-record row; the material's photo URL is stored in the
            // content field.
            insertItem.setType(0);
            insertItem.setRecordTitle(info.getMaterial().getTitle());
            insertItem.setContent(info.getMaterial().getPhotoUrl());
            insertItem.setRebateInfo(info.getRebateStatus());

            insertData.add(insertItem);
        }

        return insertData;
    }

    /**
     * convert the WithDrawRecord response into list items
     *
     * @param withdrawalRecordRsp withdrawalRecordRsp
     * @return list of ArrivalRecordModel
     */
    private List<ArrivalRecordModel> parseWithDrawRecordRspData(WithdrawalRecordRsp withdrawalRecordRsp){
        List<WithDrawInfo> rebateProcessInfo = withdrawalRecordRsp.getWithDrawInfoList();
        List<ArrivalRecordModel> insertData = new ArrayList<>();

        Logger.info(TAG, "rebateProcessInfo.size():" + rebateProcessInfo.size());

        // Nothing is filtered here, unlike the arrival parser: every entry, null ones included,
        // becomes a type 2 item that wraps the WithDrawInfo.
        for(int i =0; i < rebateProcessInfo.size(); i++) {
            WithDrawInfo info = rebateProcessInfo.get(i);

            ArrivalRecordModel insertItem = new ArrivalRecordModel();
            insertItem.setType(2);
            insertItem.setWithDrawInfo(info);

            insertData.add(insertItem);
        }

        return insertData;
    }

    /**
     * 请求第一页数据
     */
    public void firstRequestData() {
        Logger.info(TAG, "firstRequestData--scene: " + scene);
        if(StringUtils.equalsSafe(scene, "ARRIVAL_RECORD")) {
            firstRequestArrivalRecord();
            return;
        }

        if(StringUtils.equalsSafe(scene, "WITHDRAW_RECORD")) {
            firstRequestWithDrawRecord();
            return;
        }
    }

    /**
     * 设置ViewModel场景
     */
    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * get noContent String
     */
    public CharSequence getNoContentText() {
        return SpanUtils.applyTextPaintArgs(ResUtils.getString(R.string.no_arrival_record_first),
            new SpanUtils.TextPaintArg("go_to_see")
            .setColor(R.color.lives_textColorLinkInverse)
            .setAction(() -> {
                Logger.info(TAG, "click go_to_see event");
                // Tapping does nothing when no activity is on top. Otherwise the top activity is
                // cast to UiBaseActivity, so any other activity type makes the cast throw.
                Activity currentActivity = BaseActivity.getTopActivity();
                if(null == currentActivity) {
                    Logger.info(TAG, "currentActivity is null");
                    return;
                }

                UIServiceBus.getInstance().callService(14);
                LaunchTools.startMainActivityIfValid((UiBaseActivity)currentActivity);
            })
        );
    }

    /**
     * 初始化页面
     */
    public void initPageStatus() {
        Logger.info(TAG, "initPageStatus");

        // Only sets the visible state. Both callers call firstRequestData afterwards, and every
        // path of its callback sets the state again.
        if(!NetworkUtils.isConnectedToNetwork()){
            Logger.debugObject(TAG, "isNetWorkConnected is false");
            commonState.showNoNetwork();
            return;
        }

        // A missing login on either side shows the empty state, not an error.
        if(!HmsManager.isAppLogin() || !HmsManager.isHwLoggedIn()) {
            Logger.debugObject(TAG, "account is not login");
            commonState.showEmpty();
            return;
        }

        commonState.showLoading();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        Logger.info(TAG, "loadMore");

        // Ignores the call while a previous load-more is still pending; the response callbacks
        // clear the flag.
        if(isRequesting.get()) {
            Logger.debugObject(TAG, "isRequesting");
            return;
        }

        isRequesting.compareAndSet(false, true);

        Logger.info(TAG, "start loading");
        // Tells the fragment to put the footer into its loading view before the request is sent.
        refreshEvent.getFinishEvent().setValue(null);

        if(StringUtils.equalsSafe(scene, "ARRIVAL_RECORD")) {
            loadMoreArrivalRecord();
            return;
        }

        if(StringUtils.equalsSafe(scene, "WITHDRAW_RECORD")) {
            loadMoreWithDrawRecord();
            return;
        }
    }

    /**
     * isValidRebateProcessInfo
     *
     * @param info info
     * @return boolean
     */
    private boolean isValidRebateProcessInfo(RebateProcessInfo info){
        // Rejects null entries and entries that have no rebate status.
        return info != null && info.getRebateStatus() != null;
    }

    /**
     * 加载更多到账记录
     */
    private void loadMoreArrivalRecord() {
        // incrementAndGet advances the page before the request, whatever its outcome: after a
        // failed page 2, the next call asks for page 3.
        ServiceInterface.getInstance().queryArrivalRecord2(20, currentPage.incrementAndGet())
        .thenAccept(new Consumer<Promise.Result<ArrivalRecordRsp>>() {
            @Override
            public void accept(Promise.Result<ArrivalRecordRsp> t) {
                // 请求结束，清除正在请求的标记位
                isRequesting.compareAndSet(true, false);

                //数据请求失败，提示刷新失败
                if(null == t || t.getResultCode() != 0) {
                    Logger.info(TAG, "result is null");
                    ToastUtils.showShortToastSafe(ResUtils.getString(R.string.isw_refresh_failure));
                    // On failure a toast is shown and the refresh event fires, which ends the
                    // footer's loading view without marking the end of the list.
                    refreshEvent.getRefreshEvent().setValue(null);
                    return;
                }

                ArrivalRecordRsp rebateProcessRsp = t.getResult();
                //返回不成功，提示刷新失败
                if(!StringUtils.equalsSafe(rebateProcessRsp.getCode(), "200")) {
                    Logger.info(TAG, "result code is :" + rebateProcessRsp.getCode());
                    ToastUtils.showShortToastSafe(ResUtils.getString(R.string.isw_refresh_failure));
                    refreshEvent.getRefreshEvent().setValue(null);
                    return;
                }

                if(null == rebateProcessRsp.getItems() || 0 == rebateProcessRsp.getItems().size()) {
                    Logger.info(TAG, "content is empty");
                    // An empty page is treated as the end of the list: the retry event makes the
                    // fragment show the no-more-data footer and stop asking for pages.
                    refreshEvent.getRetryEvent().setValue(null);
                    return;
                }

                List<ArrivalRecordModel> insertData = parseArrivalRecordRspData(rebateProcessRsp);

                if(ArrayUtils.isNullOrEmpty(insertData)) {
                    Logger.info(TAG, "content is empty");
                    refreshEvent.getRetryEvent().setValue(null);
                    return;
                }

                // Publishes only this page's items, then the refresh event ends the footer's
                // loading view.
                data.setValue(insertData);
                refreshEvent.getRefreshEvent().setValue(null);
            }
        });
    }

    /**
     * 加载更多提现记录
     */
    private void loadMoreWithDrawRecord() {
        // Mirrors loadMoreArrivalRecord with the withdrawal query and parser, and shares
        // currentPage and isRequesting with it.
        ServiceInterface.getInstance().queryWithdrawalRecords(20, currentPage.incrementAndGet())
        .thenAccept(new Consumer<Promise.Result<WithdrawalRecordRsp>>() {
            @Override
            public void accept(Promise.Result<WithdrawalRecordRsp> t) {
                // 请求结束，清除正在请求的标记位
                isRequesting.compareAndSet(true, false);

                //数据请求失败，提示刷新失败
                if(null == t || t.getResultCode() != 0) {
                    Logger.info(TAG, "result is null");
                    ToastUtils.showShortToastSafe(ResUtils.getString(R.string.isw_refresh_failure));
                    refreshEvent.getRefreshEvent().setValue(null);
                    return;
                }

                WithdrawalRecordRsp withdrawalRecordRsp = t.getResult();
                //返回不成功，提示刷新失败
                if(!StringUtils.equalsSafe(withdrawalRecordRsp.getCode(), "200")) {
                    Logger.info(TAG, "result code is :" + withdrawalRecordRsp.getCode());
                    ToastUtils.showShortToastSafe(ResUtils.getString(R.string.isw_refresh_failure));
                    refreshEvent.getRefreshEvent().setValue(null);
                    return;
                }

                if(null == withdrawalRecordRsp.getWithDrawInfoList()
                    || 0 == withdrawalRecordRsp.getWithDrawInfoList().size()) {
                    Logger.info(TAG, "content is empty");
                    refreshEvent.getRetryEvent().setValue(null);
                    return;
                }

                List<ArrivalRecordModel> insertData = parseWithDrawRecordRspData(withdrawalRecordRsp);

                if(ArrayUtils.isNullOrEmpty(insertData)) {
                    Logger.info(TAG, "content is empty");
                    refreshEvent.getRetryEvent().setValue(null);
                    return;
                }

                data.setValue(insertData);
                refreshEvent.getRefreshEvent().setValue(null);
            }
        });
    }

    public CommonState getCommonState() {
        return commonState;
    }

    public SafeMutableLiveData<List<ArrivalRecordModel>> getData() {
        return data;
    }

    public AtomicBoolean getIsFirstVisible() {
        return isFirstVisible;
    }

    public LiveEvent getOnGoLook() {
        return onGoLook;
    }

    public LiveEvent getOnRetryClickEvent() {
        return onRetryClickEvent;
    }

    public RefreshEvent getRefreshEvent() {
        return refreshEvent;
    }

}
