/*
 * Runs app start-up work off the main thread. startInit makes sure an AGConnect instance exists
 * and restores the privacy-read flag. It then builds a Flowable that emits one value, -1, and
 * passes it through a chain of map steps on an io scheduler: GRS setup, API key query, analytics,
 * start-up report, agreement queries, token refresh, HMS update check and the privacy dialog. The
 * first value or error that reaches the subscriber disposes the subscription held in the shared
 * disposable field.
 */
package com.huawei.petal.ride.init;

import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.report.MapHiAnalytics;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.petal.ride.agreement.AgreementRequestHelper;
import com.huawei.petal.ride.agreement.PetalRidePrivacyHelper;
import com.huawei.petal.ride.apikey.ApiKeyHandler;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.travel.util.RideActivityUtils;
import com.huawei.petal.ride.utils.HmsUpdateUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PetalRideInit {
    /**
     * Set by startInit and cleared by disposeSubscription; a new startInit call replaces it.
     */
    public Disposable disposable;

    /**
     * 启动初始化
     *
     * @param appID appId
     */
    public void startInit(String appID) {
        if (AGConnectInstance.getInstance() == null) {
            AGConnectInstance.initialize(CommonUtil.getContext());
        }
        // a statement read at an earlier start stays read: links, analytics and the tile cache read it
        if (PetalRidePrivacyHelper.isPrivacyRead()) {
            ServicePermission.setsPrivacyRead(true);
        }
        // The emitter sends one item and never completes, so the chain ends only through
        // disposeSubscription after that item or an error. Steps run in order, and an exception in
        // any step skips the rest and goes to onInitError. The blockingFirst calls make a step
        // wait, and their first value replaces the one passed along.
        disposable = Flowable.create((FlowableEmitter<Integer> e) -> e.onNext(-1), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(result -> {
                    // 初始化 GRS 信息
                    MapHttpClient.initGrs();
                    // The outcome of initGrs is ignored, so later steps run even when GRS
                    // addresses are missing.
                    return result;
                })
                .map(result -> {
                    // 查询 ApiKey
                    return ApiKeyHandler.getInstance().queryApiKeys(result).blockingFirst();
                })
                .map(result -> {
                    // 初始化埋点
                    if (!AppInitConfigUtil.isNightModeActive()) {
                        // Analytics is initialised only when night mode is not active.
                        MapHiAnalytics.getInstance().init();
                    }
                    return result;
                })
                .map(result -> {
                    // 上报启动信息
                    if (!TextUtils.isEmpty(appID)) {
                        CommonBIReportUtil.reportHiliveStartup(appID);
                    }
                    return result;
                })
                .map(result -> {
                    // 请求合作方用户协议
                    AgreementRequestHelper.queryHistoryAgreement();
                    return result;
                })
                .map(result -> {
                    // 刷新 token
                    AccountFactory.getAccountApi().refreshAccessToken();
                    return result;
                })
                .map(result -> {
                    // 查询签署记录
                    AgreementRequestHelper.querySignRecordByService();
                    return result;
                })
                .map(result -> {
                    // 检查 HMS 升级
                    HmsUpdateUtil.checkHmsUpdate(RideActivityUtils.getCurrentActivity());
                    return result;
                })
                .map(result -> {
                    // 隐私协议同意
                    if (PetalRidePrivacyHelper.isPrivacyRead() && HmsUpdateUtil.isHmsAvailableCached(CommonUtil.getContext())) {
                        // The dialog check runs only when privacy was already read and HMS is
                        // cached as available. Its first emission becomes the final result;
                        // otherwise the incoming value passes through.
                        return PetalRidePrivacyHelper.checkAndShowPrivacyDialog().blockingFirst();
                    }
                    return result;
                })
                .observeOn(Schedulers.io())
                .subscribe(
                        result -> this.onInitComplete(result),
                        throwable -> this.onInitError(throwable));
    }

    /**
     * The result value is not used; the call only ends the subscription, since the source sends no
     * further items.
     */
    private void onInitComplete(Integer result) {
        disposeSubscription();
    }

    private void onInitError(Throwable throwable) {
        disposeSubscription();
    }

    public void disposeSubscription() {
        // Nulling the field makes repeated calls no-ops.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public static PetalRideInit getInstance() {
        return InnerHolder.getInstance();
    }

    public static class InnerHolder {
        /**
         * Created when InnerHolder is first initialised; the field is public and not final.
         */
        public static PetalRideInit instance = new PetalRideInit();

        public static PetalRideInit getInstance() {
            return InnerHolder.instance;
        }
    }
}
