/*
 * Runs in-app purchases and withholding (secret-free) agreements for the travel feature through
 * the IAP and pay SDKs. A payment starts at startIapPay. It checks the request, asks the server
 * for an appId for the order and stores it in the shared static sAppID, then builds a purchase
 * intent and launches its page with request code 6666. onActivityPayForResult sends each page
 * result on by its request code. A successful purchase has its signature checked with the public
 * key that matches the active appId, and is then reported to the server or, for prepaid orders,
 * matched up later by querying owned purchases. The withholding flow connects a pay client, gets a
 * signature from the server and launches its page with code 9999; every outcome reaches the caller
 * only through the callback fields set by the setters, and one shared instance is exposed by
 * getInstance.
 */
package com.huawei.petal.ride.travel.iappay;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.IapAppIDRequest;
import com.huawei.maps.travel.init.request.PaymentNotifyRequest;
import com.huawei.maps.travel.init.request.WithholdRequestSignRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.WithholdRequestSignResponse;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.travel.config.TravelConfigCallback;
import com.huawei.petal.ride.travel.config.TravelConfigManager;
import com.huawei.petal.ride.travel.config.bean.TravelConfigBean;
import com.huawei.petal.ride.travel.iappay.bean.IapPayRequest;
import com.huawei.petal.ride.travel.iappay.callback.IapPayCallBack;
import com.huawei.petal.ride.travel.iappay.callback.SecretFreePayCallBack;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 出行IAP支付管理
 */
public class TravelIapPayManager implements ITravelIapPayManager {
    private static final String TAG = "TravelIapPayManager";

    // 服务端下发的IAP appId，为空时使用配置中的appId
    public static String sAppID = "";

    /**
     * Receives payment outcomes: onSuccess, onCancel, onFinish for any failure after the page
     * returns, and onPullPayFail when the page could not be launched. While it is null, each of
     * these outcomes is only logged.
     */
    public IapPayCallBack iapPayCallBack;

    /**
     * Receives the withholding result map on success, or onSecretFreePayFailure from
     * handleAddWithholdingFailed; while it is null, those outcomes are only logged.
     */
    public SecretFreePayCallBack secretFreePayCallBack;

    /**
     * Held weakly so the shared instance does not keep an activity alive. Every resolution page
     * and IAP client is started from the activity it holds, and hasNoActivity checks it at the
     * start of the main flows.
     */
    public WeakReference<Activity> activityRef;

    /**
     * 支付请求对象
     */
    public IapPayRequest payRequest;

    /**
     * Replaced by each connectHuaweiPay call and read later by addWithholdingPlanIap, so the
     * connection must succeed before the plan request is sent.
     */
    public HuaweiApiClient huaweiApiClient;

    /**
     * 支付任务创建成功
     *
     * @param result 返回值
     */
    private void onPayTaskCreated(PurchaseIntentResult result) {
        // Registered as the success listener of the purchase-intent task in createPurchaseIntent.
        LogM.logWarning(TAG, "create payTask success...");
        handleCreatePayTaskResult(result);
    }

    /**
     * 支付任务创建失败
     *
     * @param e 异常
     */
    private void onPayTaskCreateFailed(Exception e) {
        // Registered as the failure listener of the same task; the exception decides between a
        // re-query, a login or agreement page, and a pull failure.
        LogM.logWarning(TAG, "create payTask failed...");
        handlePayTaskFailed(e);
    }

    /**
     * Prefers the appId from the server in sAppID and falls back to the configured main
     * applicationId. sAppID is static and is only overwritten with non-empty values, so an id from
     * an earlier order stays in use when a later lookup returns empty or fails.
     */
    public static String getAppId() {
        if (!TextUtils.isEmpty(sAppID)) {
            return sAppID;
        }
        return TravelConfigManager.getInstance().getConfig().getApplicationId();
    }

    /**
     * Picks the key that belongs to whichever configured appId equals getAppId(): the main appId
     * maps to pubKey and the recovery appId to recoveryPubKey. For example, if sAppID equals the
     * recovery appId, the recovery key is returned. When the config is empty or neither id
     * matches, an empty string is returned and passed on to signature checks.
     */
    public static String getPubKey() {
        if (TravelConfigManager.getInstance().isConfigEmpty()) {
            LogM.logError(TAG, "config empty");
            return "";
        }
        TravelConfigBean config = TravelConfigManager.getInstance().getConfig();
        // The main appId is compared first, so if both configured ids are equal the main key is
        // used.
        if (getAppId().equals(config.getApplicationId())) {
            return config.getPubKey();
        }
        if (getAppId().equals(config.getRecoveryAppId())) {
            return config.getRecoveryPubKey();
        }
        LogM.logError(TAG, "invalid appID");
        return "";
    }

    /**
     * 通知取消支付
     */
    public final void notifyPayCancel() {
        if (iapPayCallBack != null) {
            iapPayCallBack.onCancel();
            LogM.logWarning(TAG, "iapPayCallBack not null , callback  payCancel...");
        }
    }

    /**
     * 订单状态处理失败
     */
    public final void notifyPayOrderStateFailed() {
        // onFinish is the single failure signal after the IAP page returns: a bad signature,
        // unparsable purchase data, a missing result, or return codes that trigger an
        // owned-purchase query.
        if (iapPayCallBack != null) {
            iapPayCallBack.onFinish();
            LogM.logWarning(TAG, "iapPayCallBack not null , callback  payOrderStateFailed...");
        }
    }

    /**
     * IAP支付回调时，返回码是0 说明支付成功
     * 1：校验签名，校验通过说明支付成功，不通过支付失败
     * 2：如果是普通支付，调用服务端支付结果通知接口
     * 3：如果是预下单支付，延迟查询一次历史订单（用于补偿）
     * 4：支付回调通知页面支付成功
     *
     * @param iapPayResultInfo 服务端返回支付信息
     */
    public final void handlePaySuccess(PurchaseResultInfo iapPayResultInfo) {
        // The raw purchase JSON and its signature are the values that get verified and then handed
        // to the success callback unchanged.
        String inAppPurchaseData = iapPayResultInfo.getInAppPurchaseData();
        String inAppPurchaseDataSignature = iapPayResultInfo.getInAppDataSignature();
        // The key comes from getPubKey and so depends on the current appId; sAppID must still name
        // the app the purchase was made under for the check to use the matching key.
        boolean checkResult = IapPaySignatureUtil.verifySign(inAppPurchaseData,
                inAppPurchaseDataSignature, getPubKey(), iapPayResultInfo.getSignatureAlgorithm());
        // A failed check stops here: there is no server notification and no onSuccess.
        if (!checkResult) {
            LogM.logError(TAG, "handlePaySuccess but check sign failed...");
            notifyPayOrderStateFailed();
            return;
        }
        // Three cases. With a null payRequest, nothing is sent to the server and control goes
        // straight to onSuccess. A prepaid request schedules an owned-purchase query. Any other
        // request is parsed and reported to the server right away.
        if (payRequest == null || payRequest.isPrePay()) {
            // 预下单支付成功后，延迟3秒去查订单通知服务端支付结果
            if (payRequest != null && payRequest.isPrePay()) {
                // A Handler built with no arguments uses the calling thread's Looper, so this path
                // must run on a thread that has one.
                Handler handler = new Handler();
                // After 3000 ms the Runnable calls obtainOwnedPurchases, which queries both
                // configured appIds and reports each parsable owned purchase to the server.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        LogM.logWarning(TAG, "pay success start to obtainOrder");
                        obtainOwnedPurchases();
                    }
                }, 3000);
            }
        } else {
            InAppPurchaseData data;
            try {
                // The purchase string is parsed as JSON; a parse failure is treated as an
                // order-state failure and also skips onSuccess.
                data = new InAppPurchaseData(inAppPurchaseData);
            } catch (JSONException error) {
                LogM.logError(TAG, "handlePaySuccess ,but to InAppPurchaseData error");
                notifyPayOrderStateFailed();
                return;
            }
            // The masked appId passed here is used only in log lines inside paymentNotify.
            paymentNotify(data, TravelUtil.maskTail(data.getApplicationId(), 3));
        }
        // Reached for both prepaid and normal payments after a valid signature; payRequest may be
        // null here.
        if (iapPayCallBack != null) {
            iapPayCallBack.onSuccess(inAppPurchaseData, inAppPurchaseDataSignature, payRequest);
        }
    }

    /**
     * 支付请求失败
     *
     * @param e 异常对象
     */
    public final void handlePayTaskFailed(Exception e) {
        // Anything other than an IapApiException is reported as a pull failure with the local code
        // -2, which is only logged.
        if (e instanceof IapApiException) {
            IapApiException iapApiException = (IapApiException) e;
            // failure status code
            int iapReturnCode = iapApiException.getStatusCode();
            LogM.logWarning(TAG, "create payTask failed, mReturnCode : "
                    + iapReturnCode + ", statusMessage : " + iapApiException.getStatusMessage());
            // -1, 1 and 60051 start an owned-purchase query and also report a pull failure. 60050
            // and 60055 launch a resolution page and report nothing to the callback. Every other
            // code is a plain pull failure.
            switch (iapReturnCode) {
                case -1:
                case 1:
                case 60051: // 需要查询一次历史订单进行补单
                    LogM.logWarning(TAG, "handlePayTaskFailed , need startRedeliveryProcessOrder ");
                    obtainOwnedPurchases();
                    handlePayTaskPullFail(iapReturnCode);
                    break;
                case 60050:
                case 60055:
                    // When this page returns with request code 8888 and response code 0,
                    // onActivityPayForResult restarts the payment with the stored payRequest.
                    handlePayTaskFailedNotLogin(iapApiException);
                    break;
                default:
                    handlePayTaskPullFail(iapReturnCode);
                    break;
            }
        } else {
            LogM.logError(TAG, "create payTask failed, not IapApiException.");
            // 做异常处理
            handlePayTaskPullFail(-2);
        }
    }

    /**
     * 用户未登录或者未签署协议，拉起处理页面
     *
     * @param iapApiException 异常信息
     */
    public final void handlePayTaskFailedNotLogin(IapApiException iapApiException) {
        LogM.logError(TAG, "handlePayTaskFailedNotLogin ...");
        // If the status has no resolution, the activity is gone, or the launch throws, the method
        // only logs, so the pay callback receives no outcome for this attempt.
        Status status = iapApiException.getStatus();
        if (status != null && status.hasResolution()) {
            try {
                if (ObjectUtil.isNotNull(activityRef)
                        && ObjectUtil.isNotNull(activityRef.get())) {
                    // 8888 is the request code that isAgreementNotSigned looks for.
                    status.startResolutionForResult(activityRef.get(), 8888);
                }
            } catch (IntentSender.SendIntentException exp) {
                LogM.logError(TAG, "failureListener IntentSender sendIntentException");
            }
        }
    }

    /**
     * 未成功拉起Iap页面
     *
     * @param iapReturnCode 服务端返回结果码
     */
    public final void handlePayTaskPullFail(int iapReturnCode) {
        // The return code is used only for the log line; the callback is told only that the pull
        // failed.
        if (ObjectUtil.isNotNull(iapPayCallBack)) {
            iapPayCallBack.onPullPayFail();
            return;
        }
        LogM.logError(TAG, "handlePayTaskPullFail callback is null , returnCode : "
                + iapReturnCode + ", can not do nothing...");
    }

    /**
     * 处理构造PurchaseIntentWithPriceReq请求者结果
     */
    public final void handleCreatePayTaskResult(PurchaseIntentResult result) {
        // Each local failure in this method reports the same code, -2.
        if (ObjectUtil.isNull(result)) {
            LogM.logError(TAG, "payTask success return ,but result is null.");
            handlePayTaskPullFail(-2);
            return;
        }

        // get status for open iap client
        if (!isPayTaskSuccess(result.getReturnCode())) {
            LogM.logError(TAG, "payTask success return, errMsg : " + result.getErrMsg());
            handlePayTaskPullFail(-2);
            return;
        }
        String paymentData = result.getPaymentData();
        String paymentSignature = result.getPaymentSignature();
        // The intent's payment data is checked against the same public key before the IAP page is
        // shown, so a config or appId mismatch stops the payment at this point.
        boolean checkResult = IapPaySignatureUtil.verifySign(paymentData, paymentSignature,
                getPubKey(), result.getSignatureAlgorithm());
        if (!checkResult) {
            LogM.logError(TAG, "payTask success return, doCheck false");
            handlePayTaskPullFail(-2);
            return;
        }
        Status status = result.getStatus();
        // Without a resolution the method ends with no callback.
        if (status.hasResolution()) {
            try {
                if (ObjectUtil.isNotNull(activityRef)
                        && ObjectUtil.isNotNull(activityRef.get())) {
                    // 6666 is the request code that isIapResult matches when the page returns.
                    status.startResolutionForResult(activityRef.get(), 6666);
                    LogM.logWarning(TAG, "payTask create success,jump to IAP page");
                }
            } catch (IntentSender.SendIntentException exp) {
                LogM.logError(TAG, "successListener IntentSender sendIntentException");
                handlePayTaskPullFail(-2);
            }
        }
    }

    /**
     * 免密支付请求相关
     *
     * @param payResultInfo 请求相关参数信息
     */
    public final void handleSecretFreePaySuccess(PayResultInfo payResultInfo) {
        // Copies the pay result fields into a map under fixed string keys; the values are stored
        // as PayResultInfo returns them.
        Map<String, Object> secretFreeResultMap = new HashMap<>();
        secretFreeResultMap.put("returnCode", payResultInfo.getReturnCode());
        secretFreeResultMap.put("returnCode", payResultInfo.getReturnCode());
        secretFreeResultMap.put("userName", payResultInfo.getUserName());
        secretFreeResultMap.put("orderId", payResultInfo.getOrderID());
        secretFreeResultMap.put("amount", payResultInfo.getAmount());
        secretFreeResultMap.put("errMsg", payResultInfo.getErrMsg());
        secretFreeResultMap.put("time", payResultInfo.getTime());
        secretFreeResultMap.put("requestId", payResultInfo.getRequestId());
        secretFreeResultMap.put("withholdID", payResultInfo.getWithholdID());
        if (secretFreePayCallBack != null) {
            secretFreePayCallBack.onSecretFreePaySuccess(secretFreeResultMap);
        } else {
            LogM.logWarning(TAG, "handleSecretFreePaySuccess callback is null, do nothing...");
        }
    }

    /**
     * 判断无Activity引用
     *
     * @return 是否无引用
     */
    public final boolean hasNoActivity() {
        // Two separate cases: setActivity was never called, or the activity has been garbage
        // collected since.
        if (ObjectUtil.isNull(activityRef)) {
            LogM.logError(TAG, "has no mActivity");
            return true;
        }
        if (ObjectUtil.isNull(activityRef.get())) {
            LogM.logError(TAG, "activity is null");
            return true;
        }
        return false;
    }

    /**
     * 处理页面返回结果
     *
     * @param returnCode 返回值
     * @param data       返回值描述
     */
    public void onActivityPayForResult(int returnCode, SafeIntent data) {
        // Routes by request code. 6666 goes to handleIapBackSuccess. 8888 with response code 0
        // restarts the payment. 9999 with a parsable pay result goes to the withholding handlers.
        // Any other case, including 8888 with a non-zero response, is only logged.
        if (hasNoActivity()) {
            LogM.logError(TAG, "onActivityPayForResult failed , mActivity is null");
            return;
        }
        LogM.logWarning(TAG, "onActivityPayForResult returnCode : " + returnCode);
        if (isIapResult(returnCode)) {
            handleIapBackSuccess(data);
            return;
        }
        // 补签约之后直接重新拉起一次IAP
        if (isAgreementNotSigned(returnCode, data)) {
            LogM.logWarning(TAG, "agreement not signed, click agree pull pay again");
            // The retry re-enters startIapPay, so validation and the appId lookup run again.
            if (!ObjectUtil.isNull(payRequest)) {
                startIapPay(payRequest);
            }
            return;
        }
        // Parsing happens for every code not handled above; isSecretFreePayResult then requires
        // both request code 9999 and a non-null result.
        PayResultInfo payResultInfoFromIntent =
                HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
        if (isSecretFreePayResult(returnCode, payResultInfoFromIntent)) {
            int iapReturnCode = payResultInfoFromIntent.getReturnCode();
            // Return codes 0, 30033 and 30034 all count as success here.
            if (isSecretFreePaySuccess(iapReturnCode)) {
                LogM.logWarning(TAG, "onActivityPayForResult, handleSecretFreePaySuccess...");
                handleSecretFreePaySuccess(payResultInfoFromIntent);
            } else {
                LogM.logError(TAG, "onActivityPayForResult, handleAddWithHoldingFailed...requestCode : "
                        + returnCode + " , returnCode : " + iapReturnCode + " , errMsg： " +
                        payResultInfoFromIntent.getErrMsg());
                handleAddWithholdingFailed();
            }
            return;
        }
        LogM.logError(TAG, "onActivityPayForResult otherCode : " + returnCode);
    }

    /**
     * 检测支付请求
     *
     * @param iapPayRequest 支付请求对象
     * @return 请求合法性
     */
    public final boolean checkPayRequest(IapPayRequest iapPayRequest) {
        // Only the activity, the request itself, and non-blank amount and orderId are checked;
        // other request fields are left to buildPurchaseRequest.
        if (hasNoActivity()) {
            LogM.logError(TAG, "iap pay pull fail, has no mActivity");
            return false;
        }
        if (ObjectUtil.isNull(iapPayRequest)) {
            LogM.logError(TAG, "iap pay pull fail, iapPayRequest is null");
            return false;
        }
        if (ValidateUtil.isBlank(iapPayRequest.getAmount())
                || ValidateUtil.isBlank(iapPayRequest.getOrderId())) {
            LogM.logError(TAG, "iap pay pull fail, amount or orderId is empty");
            return false;
        }
        return true;
    }

    /**
     * 支付结果通知服务端
     *
     * @param data 支付相关信息
     */
    public final void paymentNotify(@Nullable InAppPurchaseData data, String logAppID) {
        // Every outcome of this method, including both early returns and the server response, is
        // only logged; no callback is notified.
        if (ObjectUtil.isNull(data)) {
            LogM.logError(TAG, "paymentNotify failed, InAppPurchaseData is null " + logAppID);
            return;
        }
        String accessToken = AccountFactory.getAccountApi().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            LogM.logError(TAG, "paymentNotify failed, getAccessToken is null." + logAppID);
            return;
        }
        PaymentNotifyRequest request = new PaymentNotifyRequest();
        request.setProductId(data.getProductId());
        request.setPurchaseToken(data.getPurchaseToken());
        // The server order id is taken from the purchase's developer payload, not from payRequest.
        request.setOrderId(data.getDeveloperPayload());
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        request.setAppId(data.getApplicationId());
        // Success is recognised only by return code "000000"; any other code is just logged.
        TravelManager.getInstance().paymentNotify(request, new DefaultObserver<TravelBaseResp>() {

            @Override
            public void onSuccess(TravelBaseResp response) {
                // A response with null data counts as a failure in the logs, whatever its return
                // code.
                if (ObjectUtil.isNull(response) || ObjectUtil.isNull(response.getData())) {
                    LogM.logError(TAG, "paymentNotify failed,response is null" + logAppID);
                    return;
                }
                LogM.logWarning(TAG, "paymentNotify code :" + response.getReturnCode()
                        + ", ReturnDesc :" + response.getReturnDesc() + " logAppID " + logAppID);
                if ("000000".equals(response.getReturnCode())) {
                    LogM.logWarning(TAG, "paymentNotify success ... code : "
                            + response.getReturnCode() + " logAppID " + logAppID);
                }
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData response, String msg) {
                LogM.logWarning(TAG, "paymentNotify failed, onFail : "
                        + code + "message : " + msg + " logAppID " + logAppID);
            }
        });
    }

    /**
     * 拉起Iap支付
     *
     * @param iapPayRequest 支付请求对象
     */
    public void startIapPay(@NonNull IapPayRequest iapPayRequest) {
        LogM.logWarning(TAG, "startIapPay...");
        // A rejected request is reported with -2 and leaves the stored payRequest as it was.
        if (!checkPayRequest(iapPayRequest)) {
            handlePayTaskPullFail(-2);
            return;
        }
        // Stored before the asynchronous steps so that the agreement retry and the config reload
        // can restart with it.
        this.payRequest = iapPayRequest;
        // The appId is looked up by order id; both outcomes go on to createPurchaseIntent, so a
        // failed lookup only means the previous sAppID or the configured appId is used.
        IapAppIDRequest appIDRequest = new IapAppIDRequest(iapPayRequest.getOrderId());
        appIDRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().getIapAppId(appIDRequest, new DefaultObserver<TravelBaseResp<String>>() {
            @Override
            public void onSuccess(TravelBaseResp<String> response) {
                if (response != null && !TextUtils.isEmpty(response.getData())) {
                    sAppID = response.getData();
                    LogM.logWarning(TAG, "getIapAppID onSuccess " + TravelUtil.maskTail(sAppID, 3));
                } else {
                    LogM.logWarning(TAG, "getIapAppID onSuccess but empty");
                }
                createPurchaseIntent(iapPayRequest);
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData response, String msg) {
                LogM.logError(TAG, "getIapAppID failed, code= " + code);
                createPurchaseIntent(iapPayRequest);
            }
        });
    }

    public final void createPurchaseIntent(IapPayRequest iapPayRequest) {
        // If the config is incomplete, fetchConfigThenPay reloads it and restarts from startIapPay
        // with the stored payRequest, so the appId lookup runs again.
        if (TravelConfigManager.getInstance().isConfigIncomplete()) {
            fetchConfigThenPay();
            return;
        }
        // A null request from the builder is reported as a pull failure with -2.
        PurchaseIntentWithPriceReq request = TravelPayUtil.buildPurchaseRequest(iapPayRequest, getAppId());
        if (ObjectUtil.isNull(request)) {
            handlePayTaskPullFail(-2);
            return;
        }
        LogM.logWarning(TAG, "getAppID() createPurchaseIntentWithPrice = " + TravelUtil.maskTail(getAppId(), 3));
        // The client is created for getAppId(), the same id getPubKey uses to choose the key that
        // checks this task's result.
        Task<PurchaseIntentResult> task =
                Iap.getIapClient(activityRef.get(), getAppId()).createPurchaseIntentWithPrice(request);
        task.addOnSuccessListener(this::onPayTaskCreated).addOnFailureListener(this::onPayTaskCreateFailed);
    }

    public final void startObtainOwnedPurchases(String appID, OwnedPurchasesReq request) {
        // Masked once and captured by both listeners so that every log line for this query carries
        // the same id.
        final String logAppID = TravelUtil.maskTail(appID, 3);
        LogM.logWarning(TAG, "startObtain... " + logAppID);
        // Each call creates its own IAP client bound to the given appId.
        Task<OwnedPurchasesResult> task =
                Iap.getIapClient(activityRef.get(), appID).obtainOwnedPurchases(request);
        task.addOnSuccessListener(res -> onObtainSuccess(logAppID, res))
                .addOnFailureListener(e -> onObtainFailed(logAppID, e));
    }

    /**
     * 历史订单查询
     * 分别用主appId和恢复appId查询已拥有的购买记录，并通知服务端补单
     */
    public void obtainOwnedPurchases() {
        LogM.logWarning(TAG, "obtainOwnedPurchases Replenishment order");
        // Without an activity the query is dropped and only logged.
        if (hasNoActivity()) {
            LogM.logError(TAG, "iap pay pull fail, has no mActivity");
            return;
        }
        if (TravelConfigManager.getInstance().isConfigIncomplete()) {
            LogM.logWarning(TAG, "publicKey or appId is empty, get from cloud");
            fetchConfigThenObtainPurchases();
            return;
        }

        // One request object is shared by both queries below.
        OwnedPurchasesReq iapObtainOwnedPurchasesReq = new OwnedPurchasesReq();
        iapObtainOwnedPurchasesReq.setPriceType(0);
        // Queries run for the main appId and the recovery appId; each result is handled on its
        // own, so a purchase owned under either id is reported to the server.
        startObtainOwnedPurchases(TravelConfigManager.getInstance().getConfig().getApplicationId(),
                iapObtainOwnedPurchasesReq);
        startObtainOwnedPurchases(TravelConfigManager.getInstance().getConfig().getRecoveryAppId(),
                iapObtainOwnedPurchasesReq);

    }

    /**
     * 添加免密功能
     * 1：检查先决条件（缺少配置时从云端获取）
     * 2：connect-huawei-pay-sdk
     * 3：获取签名后调用addWithholdingPlan
     */
    public void addWithholdingPlan() {
        LogM.logWarning(TAG, "start addWithholdingPlan ...");
        // When the config is incomplete, the check starts a reload and still returns false, so a
        // failure is reported at once; if the reload succeeds, addWithholdingPlan runs again and
        // may later report success.
        if (!checkWithholdingPrerequisites()) {
            handleAddWithholdingFailed();
            return;
        }
        LogM.logWarning(TAG, "start connectHuaWeiPay ...");
        // The rest of the flow is asynchronous: connect, then request the signature, then add the
        // plan.
        connectHuaweiPay();
    }

    /**
     * 签名成功后，调用addWithholdingPlan
     *
     * @param requestSign 参数信息
     */
    public final void addWithholdingPlanIap(WithholdRequestSignRequest requestSign) {
        // 转换为华为支付所需的WithholdRequest
        WithholdRequest withholdRequest = TravelPayUtil.convertToWithholdRequest(requestSign);
        // The signed request is converted to the SDK form, and the result arrives in the callback
        // below.
        HuaweiPay.HuaweiPayApi.addWithholdingPlan(huaweiApiClient, withholdRequest)
            .setResultCallback(new ResultCallback<PayResult>() {
                @Override
                public void onResult(PayResult payResult) {
                    if (ObjectUtil.isNull(payResult) || ObjectUtil.isNull(payResult.getStatus())) {
                        LogM.logError(TAG, "addWithholdingPlan push Iap failed, payResult is null.");
                        handleAddWithholdingFailed();
                        return;
                    }
                    Status status = payResult.getStatus();
                    int statusCode = status.getStatusCode();
                    // Status code 0 means there is a page to show; it is launched with 9999, which
                    // onActivityPayForResult matches through isSecretFreePayResult.
                    if (statusCode == 0) {
                        LogM.logWarning(TAG, "addWithholdingPlan push Iap success...");
                        try {
                            status.startResolutionForResult(activityRef.get(), 9999);
                        } catch (IntentSender.SendIntentException exp) {
                            LogM.logError(TAG, "intentSender. sendIntentException");
                            handleAddWithholdingFailed();
                        }
                    } else {
                        LogM.logError(TAG, "push iap failed. statusCode : " + status.getStatus());
                        handleAddWithholdingFailed();
                    }
                }
            });
    }

    /**
     * 检测免密支付的先决条件
     *
     * @return 是否可以继续添加免密
     */
    public final boolean checkWithholdingPrerequisites() {
        // Returning false here makes addWithholdingPlan report a failure.
        if (hasNoActivity()) {
            LogM.logError(TAG, "addWithholdingPlan failed, activity is null");
            return false;
        }
        if (TravelConfigManager.getInstance().isConfigIncomplete()) {
            LogM.logWarning(TAG, "buildWithholdRequestSignRequest iapConfig is empty, get from cloud");
            // On success, addWithholdingPlan is retried only if the reloaded config is now
            // complete; on error, the failure is only logged.
            TravelConfigManager.getInstance().loadConfig(new TravelConfigCallback() {
                @Override
                public void onSuccess(TravelConfigBean result) {
                    LogM.logWarning(TAG, "query iapConfig success...");
                    if (!TravelConfigManager.getInstance().isConfigIncomplete()) {
                        addWithholdingPlan();
                    }
                }

                @Override
                public void onError(String message) {
                    LogM.logError(TAG, "query iapConfig fail.msg : " + message);
                }
            });
            // Returned while the config load is still running.
            return false;
        }
        return true;
    }

    /**
     * 连接华为支付服务
     */
    public final void connectHuaweiPay() {
        // connect-huawei-pay-sdk
        huaweiApiClient = new HuaweiApiClient
            .Builder(activityRef.get()).addApi(HuaweiPay.PAY_API)
            .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                // Signature fetching waits for the connection because addWithholdingPlanIap needs
                // the connected client.
                public void onConnected() {
                    LogM.logWarning(TAG,
                        "first connect huaweiApiClient success,  start query sign info.");
                    // 第二次请求，免密自动续费支付请求鉴权信息
                    requestWithholdSign();
                }

                // A suspended connection ends the flow with a failure.
                public void onConnectionSuspended(int errorCode) {
                    LogM.logError(TAG, "addWithholdingPlan failed ,connect suspended");
                    handleAddWithholdingFailed();
                }
            })
            .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                // Any failure to connect ends the flow with a failure.
                public void onConnectionFailed(ConnectionResult result) {
                    LogM.logError(TAG, "addWithholdingPlan failed ,connect Failed");
                    handleAddWithholdingFailed();
                }
            })
            .build();
        // The callbacks are registered by the builder before connect, so the outcome of this call
        // always goes through them.
        huaweiApiClient.connect(activityRef.get());
    }

    /**
     * Builds the signing request locally; a null request fails the flow before any network call.
     */
    public final void requestWithholdSign() {
        //二次签名请求
        final WithholdRequestSignRequest requestSign =
                TravelPayUtil.buildWithholdRequest();
        if (ObjectUtil.isNull(requestSign)) {
            LogM.logWarning(TAG, "addWithholdingPlan failed , WithholdRequestSignRequest build failed...");
            handleAddWithholdingFailed();
            return;
        }
        // The server signs the request; on success, the sign is copied onto this same object
        // before it is converted.
        TravelManager.getInstance()
            .withholdRequestSign(requestSign,
                new DefaultObserver<TravelBaseResp<WithholdRequestSignResponse>>() {
                    @Override
                    public void onSuccess(TravelBaseResp<WithholdRequestSignResponse> result) {
                        LogM.logWarning(TAG, "second getWithHoldSign success , start iap.");
                        handleWithholdSignResponse(requestSign, result);
                    }

                    @Override
                    public void onFailure(int code, @NonNull ResponseData response, String msg) {
                        LogM.logWarning(TAG, "code : " + code + "response.code : "
                                + response.getReturnCode() + " msg: " + response.getReturnDesc());
                        handleAddWithholdingFailed();
                    }
                });
    }

    /**
     * The shared failure path for each step of the withholding flow.
     */
    public final void handleAddWithholdingFailed() {
        if (ObjectUtil.isNotNull(secretFreePayCallBack)) {
            secretFreePayCallBack.onSecretFreePayFailure();
        } else {
            LogM.logError(TAG, "handlePayTaskPullFail callback is null, do nothing...");
        }
    }

    public final void handleWithholdSignResponse(WithholdRequestSignRequest requestSign,
        TravelBaseResp<WithholdRequestSignResponse> result) {
        // A missing result, missing data or missing sign each fail the flow.
        if (ObjectUtil.isNull(result) || ObjectUtil.isNull(result.getData())
            || ObjectUtil.isNull(result.getData().getSign())) {
            LogM.logError(TAG, "addWithholdingPlan failed, withholdRequestSign response is null");
            handleAddWithholdingFailed();
            return;
        }

        // The sign is written into the request built in requestWithholdSign, which is then
        // converted for the pay SDK.
        requestSign.setSign(result.getData().getSign());
        LogM.logWarning(TAG, "addWithholdingPlan success, start addWithholdingPlanIap...");
        addWithholdingPlanIap(requestSign);
    }

    /**
     * IAP支付回调
     * 1：Iap支付成功，需要校验验签
     * 2：Iap支付失败，做支付失败提示
     * 3：Iap 返回值是1，或者返回 60051 已经购买过，ISV需要再次查询历史接口
     *
     * @param data 服务端返回支付结果
     */
    public final void handleIapBackSuccess(SafeIntent data) {
        // Each early return below reports onFinish.
        if (ObjectUtil.isNull(data)) {
            LogM.logError(TAG, "handleIapBackSuccess , but return data is null");
            notifyPayOrderStateFailed();
            return;
        }
        TravelConfigBean config = TravelConfigManager.getInstance().getConfig();
        // The configured main appId must be present even though the parsing below uses getAppId(),
        // which may be the server-issued sAppID.
        if (ObjectUtil.isNull(config) || ValidateUtil.isBlank(config.getApplicationId())) {
            LogM.logError(TAG, "handleIapBackSuccess , but appId is null");
            notifyPayOrderStateFailed();
            return;
        }
        LogM.logWarning(TAG, "getAppID() parsePurchaseResultInfoFromIntent = " + TravelUtil.maskTail(getAppId(), 3));
        PurchaseResultInfo payResultInfo =
                Iap.getIapClient(activityRef.get(), getAppId()).parsePurchaseResultInfoFromIntent(data);
        if (ObjectUtil.isNull(payResultInfo)) {
            LogM.logError(TAG, "handleIapBackSuccess, parsing return data is null,");
            notifyPayOrderStateFailed();
            return;
        }
        LogM.logWarning(TAG, "iapBackSuccess, returnCode :" + payResultInfo.getReturnCode());
        int iapReturnCode = payResultInfo.getReturnCode();
        // -1, 1 and 60051 start an owned-purchase query and then report onFinish. 0 goes on to
        // signature checks. 60000 is treated as a user cancel. Other codes are only logged, with
        // no callback.
        switch (iapReturnCode) {
            case -1:
            case 1:
            case 60051:
                LogM.logWarning(TAG, "handleIapBackSuccess ,need obtain purchases...");
                obtainOwnedPurchases();
                notifyPayOrderStateFailed();
                break;
            case 0:
                LogM.logWarning(TAG, "handleIapBackSuccess ,need callback success...");
                handlePaySuccess(payResultInfo);
                break;
            case 60000:
                LogM.logWarning(TAG, "handleIapBackSuccess ,user cancel pay...");
                notifyPayCancel();
                break;
            default:
                LogM.logError(TAG, "other returnCode : " + payResultInfo.getReturnCode());
                break;
        }
    }

    /**
     * Reloads the config and, on success, restarts the full payment from startIapPay; a load error
     * is reported as a pull failure with -2.
     */
    public final void fetchConfigThenPay() {
        LogM.logWarning(TAG, "publicKey or appId is empty, get from cloud");
        TravelConfigManager.getInstance().loadConfig(new TravelConfigCallback() {
            @Override
            public void onSuccess(TravelConfigBean result) {
                LogM.logWarning(TAG, "pay getPubKey success, retry pay");
                startIapPay(payRequest);
            }

            @Override
            public void onError(String message) {
                LogM.logError(TAG, "pay getPubKey fail.msg : " + message);
                handlePayTaskPullFail(-2);
            }
        });
    }
    /**
     * On success, obtainOwnedPurchases runs again and re-checks the config; on error, the failure
     * is only logged.
     */
    public final void fetchConfigThenObtainPurchases() {
        TravelConfigManager.getInstance().loadConfig(new TravelConfigCallback() {
            @Override
            public void onSuccess(TravelConfigBean result) {
                LogM.logWarning(TAG, "obtainOwnedPurchases getPubKey success, start obtainOwnedPurchases");
                obtainOwnedPurchases();
            }
            @Override
            public void onError(String message) {
                LogM.logError(TAG, "obtainOwnedPurchases getPubKey fail.msg : " + message);
            }
        });
    }
    /**
     * Needs a non-empty purchase data list and a non-empty signature list. Only the data list is
     * walked: each entry is parsed and sent to paymentNotify, and unparsable entries are skipped.
     */
    public final void handleObtainOnSuccess(OwnedPurchasesResult result, String logAppID) {
        LogM.logWarning(TAG, "obtainOwnedPurchases onSuccess... " + logAppID);
        if (result == null || ValidateUtil.isEmptyCollection(result.getInAppPurchaseDataList())
                || ValidateUtil.isEmptyCollection(result.getInAppSignature())) {
            LogM.logError(TAG, "obtainOwnedPurchases onSuccess,but result is invalid..." + logAppID);
            return;
        }

        List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
        for (String inAppPurchaseData : inAppPurchaseDataList) {
            InAppPurchaseData data;
            try {
                data = new InAppPurchaseData(inAppPurchaseData);
            } catch (JSONException error) {
                LogM.logError(TAG, "obtainOwnedPurchases onSuccess ,but to InAppPurchaseData failed." + logAppID);
                continue;
            }
            paymentNotify(data, logAppID);
        }
    }
    /**
     * Only logs the status code or the exception type; no callback is notified.
     */
    public final void handleObtainOnFailed(Exception e, String logAppID) {
        LogM.logError(TAG, "obtainOwnedPurchases onFailed..." + logAppID);
        if (e instanceof IapApiException) {
            IapApiException apiException = (IapApiException) e;
            int returnCode = apiException.getStatusCode();
            LogM.logError(TAG, "handleObtainOnFailed, statusCode : " + returnCode + "logAppID" + logAppID);
        } else {
            LogM.logError(TAG, "handleObtainOnFailed other exc" + logAppID);
        }
    }

    /**
     * Adapts the listener's argument order to handleObtainOnSuccess.
     */
    private void onObtainSuccess(String logAppID, OwnedPurchasesResult result) {
        handleObtainOnSuccess(result, logAppID);
    }

    private void onObtainFailed(String logAppID, Exception e) {
        handleObtainOnFailed(e, logAppID);
    }

    /**
     * 单例静态内部类
     */
    public static final class TravelIapPayManagerSingletonHolder {
        /**
         * Created once, by class initialization, the first time the holder is accessed.
         */
        public static final TravelIapPayManager instance = new TravelIapPayManager();

        public static TravelIapPayManager getInstance() {
            return instance;
        }
    }

    public static TravelIapPayManager getInstance() {
        return TravelIapPayManagerSingletonHolder.getInstance();
    }

    /**
     * 6666 is the request code used when launching the purchase page in handleCreatePayTaskResult.
     */
    public final boolean isIapResult(int returnCode) {
        return 6666 == returnCode;
    }

    /**
     * Only return code 0 lets handleCreatePayTaskResult go on to the signature check.
     */
    public final boolean isPayTaskSuccess(int responseCode) {
        return responseCode == 0;
    }

    /**
     * 9999 is the request code used when launching the withholding page in addWithholdingPlanIap.
     */
    public final boolean isSecretFreePayResult(int returnCode, PayResultInfo payResultInfo) {
        return 9999 == returnCode && ObjectUtil.isNotNull(payResultInfo);
    }

    public final boolean isSecretFreePaySuccess(int iapReturnCode) {
        return iapReturnCode == 0 || 30033 == iapReturnCode || 30034 == iapReturnCode;
    }

    /**
     * 判断是否为补签协议成功的返回
     *
     * @param returnCode 返回码
     * @param data       返回数据
     * @return 是否有补签
     */
    public final boolean isAgreementNotSigned(int returnCode, SafeIntent data) {
        // The response code is read from the returned intent; only 0 after a request-8888 page
        // triggers the payment retry.
        return 8888 == returnCode
                && IapClientHelper.parseRespCodeFromIntent(data) == 0;
    }

    @Override
    public void clearPayCallBack() {
        // After clearing, payment outcomes are only logged.
        iapPayCallBack = null;
    }

    @Override
    public void clearSecretFreePayCallBack() {
        // After clearing, withholding outcomes are only logged.
        secretFreePayCallBack = null;
    }

    @Override
    public void setActivity(Activity activity) {
        // Each call wraps the new activity in a fresh weak reference and drops the previous one.
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void setPayCallBack(IapPayCallBack payCallBack) {
        this.iapPayCallBack = payCallBack;
    }

    /**
     * 设置免密支付回调
     *
     * @param callBack 设置免密支付回调对象
     */
    public void setSecretFreePayCallBack(SecretFreePayCallBack callBack) {
        this.secretFreePayCallBack = callBack;
    }
}
