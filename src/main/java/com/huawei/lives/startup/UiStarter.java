/*
 * Picks a handler for the launching Intent's data URI by its scheme, runs it once launch checks
 * pass, and sends page display and hide analytics events for the activity using it. startWithDelay
 * (or start) runs checkLaunchConditions, which checks the privacy agreement, the root check and
 * phone permission in turn. It then initialises the auth service and signs in, and calls
 * executeProcessor on the main thread. The single shared instance keeps mutable per-launch fields:
 * onResume and executeProcessor set channelId, reportPageDisplay fills the report fields from the
 * URI, and reportPageHidden reads them and then clears most of them. UriParamter reads query
 * parameters with empty-string defaults, and ConstantUtils holds the literal keys and schemes.
 */
package com.huawei.lives.startup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.lives.component.CheckPrivacyAgreement;
import com.huawei.lives.component.CheckRoot;
import com.huawei.lives.router.DeepLink;
import com.huawei.lives.router.exception.DeepLinkException;
import com.huawei.lives.startup.impl.CommonProcessor;
import com.huawei.lives.startup.impl.DefaultProcessor;
import com.huawei.lives.startup.impl.DeskSearchProcessor;
import com.huawei.lives.startup.impl.NotificationProcessor;
import com.huawei.lives.startup.impl.OuterProcess;
import com.huawei.lives.startup.impl.Processor;
import com.huawei.lives.startup.impl.PushNcProcessor;
import com.huawei.lives.startup.impl.SignProcessor;
import com.huawei.lives.ui.ExternalActivity;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.UriUtils;

import java.util.LinkedHashMap;

/**
 * UI启动类
 */

public final class UiStarter {
    /**
     * The one shared instance that getInstance returns; every field below is process-wide state
     * shared by all activities that call into it.
     */
    public static final UiStarter instance = new UiStarter();

    /**
     * Shared fallback, returned for unmatched schemes and run when a matched processor's execute
     * returns false.
     */
    public final DefaultProcessor defaultProcessor = new DefaultProcessor();

    /**
     * Set by executeProcessor and onResume: the URI authority for the hilives scheme, otherwise
     * the processor code from getProcessorCode ("0" to "4"); reportPageHidden reuses it.
     */
    public String channelId;

    /**
     * This field and the ones through parentMsgId are filled by reportPageDisplay and reset to the
     * empty string by reportPageHidden; itemId and partnerId are filled too but never reset, so
     * they carry over into the next hidden report.
     */
    public String pubId;

    public String wotaskId;

    public String deepLink;

    public String msgId;

    public String retPage;

    public String classify;

    public String batchMsgId;

    public String parentMsgId;

    public String itemId;

    public String partnerId;

    /**
     * Written only by executeProcessor, from getProcessorChannel: "push", the common processor's
     * source, or "desktop".
     */
    public String processorType;

    private static final String TAG = "UiStarter";

    /**
     * Set by checkDeepLink; when true it forces "startype" to "1" in both reports even if deepLink
     * is empty.
     */
    public boolean deepLinkFlag = false;

    /**
     * Splits on "_" and returns the segment at index 1, with the empty string as the default; for
     * example "p01_item9" gives "item9", and "abc" gives "".
     */
    public static String getSecondSegment(String value) {
        return ArrayUtils.getArrayOrDefault(StringUtils.split(value, ConstantUtils.STR_UNDERLINE), 1, ConstantUtils.STR_EMPTY);
    }

    /**
     * Returns the part before the first "_", or the whole value when there is none; for example
     * "p01_item9" gives "p01".
     */
    public static String getFirstSegment(String value) {
        return ArrayUtils.getArrayOrDefault(StringUtils.split(value, ConstantUtils.STR_UNDERLINE), 0, ConstantUtils.STR_EMPTY);
    }

    public String getChannelId() {
        return this.channelId;
    }

    /**
     * Works out the channel id by the same rule as onResume and executeProcessor but does not
     * store it; a null activity yields "".
     */
    public String resolveChannelId(Activity activity) {
        if (activity == null) {
            return ConstantUtils.STR_EMPTY;
        }
        Uri intentData = this.getIntentUri(activity);
        Processor processor = this.getProcessor(intentData);
        return processor instanceof SignProcessor ? (intentData != null ? intentData.getAuthority() : ConstantUtils.INTENT_KEY_PUSHID) : this.getProcessorCode(processor);
    }

    /**
     * Stores and returns whether the launching Intent carries a data URI with a non-empty string
     * form; a null activity clears the flag.
     */
    public boolean checkDeepLink(Activity activity) {
        if (activity == null) {
            deepLinkFlag = false;
            return false;
        }
        Uri intentData = this.getIntentUri(activity);
        deepLinkFlag = (intentData != null && !StringUtils.isEmpty(intentData.toString()));
        return deepLinkFlag;
    }

    public boolean getDeepLinkFlag() {
        return deepLinkFlag;
    }

    public final void startMainActivity(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above
        // it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * Derives the report fields from the launch URI and stores them on the instance, then sends
     * two events: the lifecycle resume report and a "pDisplay" event. reportPageHidden later reads
     * the stored values, so this must run first.
     */
    public final void reportPageDisplay(Activity activity, String channelId, Uri intentData, Processor processor, String uiTransId) {
        String paramUrl = this.getUrlParam(intentData);
        // Kept as a separate step because resolveDeepLink may drop the url parameter and rebuild
        // the link from the processor and channel.
        this.deepLink = this.resolveDeepLink(channelId, intentData, processor, paramUrl);
        this.wotaskId = UriParamter.normalizeEmpty(UriUtils.getQueryParam(intentData, "wotaskId"));
        // resolveMsgId also writes this.msgId as a side effect for channel "3" and for channels
        // "30", "5" and "6". Because the pubId call on the next line runs after this assignment,
        // its side effect on msgId is the value that stays.
        this.msgId = this.resolveMsgId("msgId", activity, channelId, intentData, UriParamter.getMsgId(intentData));
        this.pubId = this.resolveMsgId("pubId", activity, channelId, intentData, UriParamter.getPubId(intentData));

        this.retPage = UriParamter.getRetPage(intentData);
        this.classify = UriParamter.getClassify(intentData);
        this.batchMsgId = UriParamter.getBatchMsgId(intentData);
        this.parentMsgId = UriParamter.getParentMsgId(intentData);
        // getItemId never returns null, so the Optional is always present; an itemId of
        // "p01_item9" yields itemId "item9" and partnerId "p01", and one with no "_" yields an
        // empty itemId.
        this.itemId = Optional.ofNullable(UriParamter.getItemId(intentData)).map(UiStarter::getSecondSegment).get();
        this.partnerId = Optional.ofNullable(UriParamter.getItemId(intentData)).map(UiStarter::getFirstSegment).get();
        LinkedHashMap<String, String> immutableMap;
        // The activity is matched by simple class name, so any class named ExternalActivity gets
        // the six extra fields. Other activities pass nulls: buildReportMap then leaves out
        // retpage, classify, batchMsgId and parentMsgId, but still puts null itemId and partnerId
        // entries.
        if (activity.getClass().getSimpleName().equals(ExternalActivity.class.getSimpleName())) {
            immutableMap = this.buildReportMap(channelId, this.pubId, this.wotaskId, uiTransId, this.deepLink, this.msgId, this.retPage, this.classify, this.batchMsgId, this.parentMsgId, this.itemId, this.partnerId);
        } else {
            immutableMap = this.buildReportMap(channelId, this.pubId, this.wotaskId, uiTransId, this.deepLink, this.msgId, null, null, null, null, null, null);
        }
        HiAnalyticsReport.getInstance().reportResumeStartLifeCycle(activity, immutableMap);
        LinkedHashMap<String, String> lifeCycleMap = new LinkedHashMap();
        lifeCycleMap.put("pubId", this.pubId);
        boolean isMktOn = LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable();
        boolean isNormalMode = LivesSpManager.getInstance().isBusinessNotifyEnable();
        // Both flags are reported as "0"/"1" in opposite senses: mktMsgStatus is "0" when
        // personalised advert notifications are on, while ServiceType is "1" when business
        // notifications are on.
        lifeCycleMap.put("mktMsgStatus", isMktOn ? ConstantUtils.INTENT_KEY_PUSHID : "1");
        lifeCycleMap.put("ServiceType", isNormalMode ? "1" : ConstantUtils.INTENT_KEY_PUSHID);
        lifeCycleMap.put("wotaskId", this.wotaskId);
        lifeCycleMap.put("url", paramUrl);
        lifeCycleMap.put("deeplink", this.deepLink);
        lifeCycleMap.put("msgId", this.msgId);
        lifeCycleMap.put("type", this.getType(intentData));
        lifeCycleMap.put("v", UriParamter.getVersion(intentData));
        lifeCycleMap.put("minver", UriParamter.getMinVer(intentData));
        lifeCycleMap.put("activityid", UriParamter.getActivityId(intentData));
        lifeCycleMap.put("channel", channelId);
        boolean isEmptyDeepLink = StringUtils.isEmpty(this.deepLink);
        // startype is "1" when a deep link was resolved or checkDeepLink found intent data, and
        // "0" otherwise.
        lifeCycleMap.put("startype", !isEmptyDeepLink || deepLinkFlag ? "1" : ConstantUtils.INTENT_KEY_PUSHID);
        if (activity.getClass().getSimpleName().equals(ExternalActivity.class.getSimpleName())) {
            lifeCycleMap.put("retpage", this.retPage);
            lifeCycleMap.put("classify", this.classify);
            lifeCycleMap.put("batchMsgId", this.batchMsgId);
            lifeCycleMap.put("parentMsgId", this.parentMsgId);
            lifeCycleMap.put("itemId", this.itemId);
            lifeCycleMap.put("partnerId", this.partnerId);
        }
        // Epoch milliseconds at report time, paired with page_Leave_Time in reportPageHidden.
        lifeCycleMap.put("page_Entry_Time", String.valueOf(System.currentTimeMillis()));
        ReportEventUtil.reportEventData("pDisplay", activity.getClass().getSimpleName(), ConstantUtils.STR_EMPTY, lifeCycleMap);
    }

    /**
     * Three chained stages, each turning any error or rejection into a failed promise, so the
     * returned promise succeeds only when all three pass.
     */
    public final Promise<Void> checkLaunchConditions(BaseActivity activity) {
        // Privacy stage: an error code or null status fails, and DISAGREE logs the user out before
        // failing. BASIC continues silently, and any other status is sent as event 8 before the
        // root check starts.
        return CheckPrivacyAgreement.getInstance().startCheck(activity).thenPromise(new Function<Promise.Result<CheckPrivacyAgreement.Status>, Promise<Boolean>>() {
            @Override
            public Promise<Boolean> apply(Promise.Result<CheckPrivacyAgreement.Status> arg) {
                if (arg.getCode() != 0) {
                    Logger.info(TAG, "check privacy(), error result:" + arg);
                    return Promise.failed();
                }
                CheckPrivacyAgreement.Status status = arg.getResult();
                Logger.info(TAG, "check privacy:" + status);
                if (status == null) {
                    return Promise.failed();
                }
                if (status == CheckPrivacyAgreement.Status.DISAGREE) {
                    Logger.info(TAG, "disagree privacy logout ui");
                    LogoutUtils.logout();
                    return Promise.failed();
                }
                if (status == CheckPrivacyAgreement.Status.BASIC) {
                    Logger.info(TAG, "Basic model.");
                } else {
                    Dispatcher.getInstance().dispatchEvent(8, status);
                }
                return CheckRoot.getInstance().start(activity);
            }
        }).thenPromise(new Function<Promise.Result<Boolean>, Promise<PermissionManager.Status>>() {
            @Override
            public Promise<PermissionManager.Status> apply(Promise.Result<Boolean> arg) {
                // A non-zero code from the root check is passed on unchanged in a new promise, so
                // the permission stage sees it and fails.
                int errorCode = arg.getCode();
                if (errorCode != 0) {
                    Promise<PermissionManager.Status> promise = new Promise<>();
                    promise.complete(errorCode, null);
                    return promise;
                }
                Boolean hasRoot = arg.getResult();
                Logger.info(TAG, "check root:" + hasRoot);
                if (hasRoot == null) {
                    return Promise.failed();
                }
                // The phone-permission setting is checked before the root result, so when
                // permission is not needed a false root result still passes and the
                // root-check-failed flag is not set.
                if (!LivesSpManager.getInstance().isNeedPhonePermission()) {
                    Logger.info(TAG, "not check phone Permission:");
                    Promise<PermissionManager.Status> promise = new Promise<>();
                    promise.complete(0, PermissionManager.Status.GRANTED);
                    return promise;
                }
                // Only a true result from CheckRoot passes; false records the failure in shared
                // preferences and fails the chain.
                if (hasRoot) {
                    Promise<PermissionManager.Status> promise = new Promise<>();
                    promise.complete(0, PermissionManager.Status.GRANTED);
                    return promise;
                }
                LivesSpManager.getInstance().setRootCheckFailed(true);
                return Promise.failed();
            }
        }).thenPromise(new Function<Promise.Result<PermissionManager.Status>, Promise<Void>>() {
            @Override
            public Promise<Void> apply(Promise.Result<PermissionManager.Status> arg) {
                // The final stage succeeds with a null value only for GRANTED; every other status,
                // an error code or a null result fails.
                if (arg == null || arg.getCode() != 0) {
                    Logger.info(TAG, "check Phone, error result:" + arg);
                    return Promise.failed();
                }
                PermissionManager.Status status = arg.getResult();
                Logger.info(TAG, "check Phone Permission:" + status);
                return status == PermissionManager.Status.GRANTED ? Promise.of(null) : Promise.failed();
            }
        });
    }

    public void start(BaseActivity activity) {
        // Same as startWithDelay with no delay, so the processor runs straight from the
        // main-thread callback.
        this.startWithDelay(activity, 0L);
    }

    public void startWithDelay(final BaseActivity activity, final long delayMillis) {
        // The result of checkLaunchConditions is only logged: initialisation, sign-in and the
        // processor run whatever code it returns.
        this.checkLaunchConditions(activity).thenPromise(new Function<Promise.Result<Void>, Promise<Boolean>>() {
            @Override
            public Promise<Boolean> apply(Promise.Result<Void> arg) {
                if (arg.getCode() != 0) {
                    Logger.info(TAG, "execute error code:" + arg.getCode());
                }

                HwApplication.initTid(true);
                Dispatcher.getInstance().dispatchEvent(7, null);
                HmsManager.getInstance().initAuthService(activity);
                // When no account is logged in, it logs out of the auth service and resolves
                // false; the processor below still runs, because only a null result is skipped.
                if (!HmsManager.isHwLoggedIn()) {
                    Logger.info(TAG, "isHwLogin false");
                    HmsManager.getInstance().logout();
                    return Promise.of(false);
                }
                Logger.info(TAG, "execute signIn start.");
                // Launches routed to NotificationProcessor skip the sign-in call; this looks up
                // the processor from the Intent a second time.
                if (!isNotificationProcessor(activity)) {
                    HmsManager.getInstance().signInWithOptions(activity, true, true, true, true);
                    Logger.debugObject(TAG, "sign come: hwLogin " + 16);
                }
                return Promise.of(true);
            }
        }).thenAccept(new ConsumerEx<Boolean>() {
            @Override
            public void acceptMainThread(Promise.Result<Boolean> arg) {
                if (arg == null) {
                    Logger.error(TAG, "result is null.");
                } else {
                    // A zero or negative delay runs the processor at once in this main-thread
                    // callback; a positive one posts it to the main looper after that many
                    // milliseconds.
                    if (delayMillis <= 0L) {
                        executeProcessor(activity);
                    } else {
                        Logger.debugObject(TAG, "handler postDelay...");
                        new Handler(Looper.getMainLooper()).postDelayed(() -> runProcessorOnMain(activity), delayMillis);
                    }
                }
            }

            private void runProcessorOnMain(BaseActivity activity) {
                executeProcessor(activity);
            }
        });
    }

    /**
     * Gives the value stored in processorType: PushNcProcessor maps to "push", CommonProcessor to
     * its own source, and every other processor, including the default, to "desktop".
     */
    public final String getProcessorChannel(Processor processor) {
        if (processor instanceof PushNcProcessor) {
            return ConstantUtils.INTENT_KEY_PUSH;
        } else if (processor instanceof CommonProcessor) {
            return ((CommonProcessor) processor).getSource();
        } else {
            return ConstantUtils.DESK;
        }
    }

    /**
     * Maps the processor to the channel code used in reports: "1" common, "2" push, "3"
     * notification, "4" outer service or desk search, and "0" for the sign and default processors.
     */
    public final String getProcessorCode(Processor processor) {
        if (processor instanceof CommonProcessor) {
            return "1";
        } else if (processor instanceof PushNcProcessor) {
            return "2";
        } else if (processor instanceof NotificationProcessor) {
            return "3";
        } else if (processor instanceof com.huawei.lives.startup.impl.OuterProcess || processor instanceof DeskSearchProcessor) {
            return "4";
        } else {
            return "0";
        }
    }

    /**
     * Channels "2" and "8" keep the url query parameter as the deep link. Any other channel,
     * including an empty one, discards it and uses buildDeepLink, which returns a non-empty link
     * only for channels "4", "5" and "6". For example, channel "1" with url "abc" gives "", while
     * channel "2" with url "abc" gives "abc".
     */
    public final String resolveDeepLink(String channelId, Uri intentData, Processor processor, String paramUrl) {
        if (StringUtils.isEmpty(paramUrl)) {
            paramUrl = "";
        }
        if (StringUtils.isEmpty(channelId) || !channelId.equals("2") && !channelId.equals("8")) {
            paramUrl = this.buildDeepLink(processor, intentData, channelId);
        }
        return !StringUtils.isEmpty(paramUrl) ? paramUrl : "";
    }

    /**
     * Returns the value stored under the requested key. For channels "30", "5" and "6" this is the
     * url argument, and this.msgId is also set from the URI. Otherwise it is the Intent extra
     * named by key, read only for channel "3", where this.msgId is also set from the "msgId"
     * extra; any other channel gives "".
     */
    public String resolveMsgId(String key, Activity activity, String channelId, Uri intentData, String url) {
        String knkMsgId = "";
        if (!StringUtils.isEmpty(channelId) && "3".equals(channelId)) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                knkMsgId = IntentUtils.safeGetStringExtra(intent, key);
                this.msgId = IntentUtils.safeGetStringExtra(intent, ConstantUtils.INTENT_KEY_MSGID);
            }
        }
        boolean isPush = ConstantUtils.CHANNEL_HIBOAR.equals(channelId) || ConstantUtils.CHANNEL_SMS.equals(channelId) || ConstantUtils.CHANNEL_MMS.equals(channelId);
        if (!StringUtils.isEmpty(channelId) && isPush) {
            this.msgId = UriParamter.getMsgId(intentData);
        } else {
            url = knkMsgId;
        }
        return !StringUtils.isEmpty(url) ? url : "";
    }

    public final String getUrlParam(Uri intentData) {
        // Reads the "url" query parameter, normalises it and maps empty results to "" both before
        // and after normalising, so an absent parameter gives "".
        String url = UriParamter.normalizeEmpty(UriUtils.normalizeUrl(UriParamter.normalizeEmpty(UriUtils.getQueryParam(intentData, ConstantUtils.INTENT_KEY_URL))));
        return StringUtils.isEmpty(url) ? "" : url;
    }

    /**
     * Builds a deep link only for channels "4", "5" and "6", and then only for these processors:
     * desk search gets the formatted full URI, outer service gets the URI parsed into a DeepLink
     * and serialised to JSON, and sign gets the raw URI string. Any other case gives "".
     */
    public final String buildDeepLink(Processor processor, Uri intentData, String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return "";
        } else if (!"4".equals(channelId) && !"5".equals(channelId) && !"6".equals(channelId)) {
            return "";
        } else if (processor instanceof DeskSearchProcessor) {
            return UrlFormat.formatUrl(UriUtils.normalizeUrl(intentData.toString()));
        } else if (processor instanceof OuterProcess) {
            try {
                return JSONUtils.toJsonString(new DeepLink(intentData));
            } catch (DeepLinkException deepLinkException) {
                Logger.debugObject(TAG, "outerProcess error: " + deepLinkException.getMessage());
            }
            return "";
        } else if (processor instanceof SignProcessor && intentData != null) {
            return intentData.toString();
        } else {
            return "";
        }
    }

    /**
     * Query-parameter readers for the launch URI: each getter returns the named parameter, or the
     * empty string when it is absent, except getDeepLinkType, which defaults to "push".
     */
    public static class UriParamter {
        public static String getFormattedUrl(Uri uri) {
            // Unlike getUrlParam, the raw "url" value is normalised and formatted with no
            // empty-string mapping in between.
            return UrlFormat.formatUrl(UriUtils.normalizeUrl(UriUtils.getQueryParam(uri, "url")));
        }

        public static String getParam(Uri uri, String key) {
            // An empty key gives null rather than "", unlike the other getters.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            String value = UriUtils.getQueryParam(uri, key);
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getActivityCode(Uri uri) {
            String value = UriUtils.getQueryParam(uri, ConstantUtils.INTENT_KEY_ACTIVITY_CODE);
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getActivityId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "activityid");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getAdSwitch(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "adswitch");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getBatchMsgId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "batchMsgId");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getClassify(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "classify");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getCpId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "cpId");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getDeepLinkType(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "deeplinkType");
            return value == null ? "push" : value;
        }

        public static String getHilivesPubId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "hilives_pubId");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getItemId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "itemId");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getMinVer(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "minver");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getMsgId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "msgId");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        /**
         * Maps any value that StringUtils treats as empty to the empty-string constant and returns
         * every other value unchanged.
         */
        public static String normalizeEmpty(String value) {
            return StringUtils.isEmpty(value) ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getParentMsgId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "parentMsgId");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getParentTabId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "parentTabID");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getPubId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "pubId");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getRetPage(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "retpage");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getRetType(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "rettype");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getKeyWords(Uri uri) {
            String value = UriUtils.getQueryParam(uri, ConstantUtils.INTENT_KEY_KEY_WORDS);
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getServiceType(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "serviceType");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getStartMain(Uri uri) {
            String value = UriUtils.getQueryParam(uri, ConstantUtils.INTENT_KEY_STARTMAIN);
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getTabId(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "tabID");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getTitle(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "title");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }

        public static String getVersion(Uri uri) {
            String value = UriUtils.getQueryParam(uri, "v");
            return value == null ? ConstantUtils.STR_EMPTY : value;
        }
    }

    /**
     * Matches the URI scheme exactly against the known schemes. Each match returns a new
     * processor, while unknown schemes return the shared defaultProcessor. This runs several times
     * per launch (isNotificationProcessor, executeProcessor, onResume), each time with a fresh
     * instance, so no processor state is carried between those calls.
     */
    public final Processor getProcessor(Uri uri) {
        String scheme = UriUtils.getUriScheme(uri);
        Logger.info(TAG, "scheme:" + scheme);
        if (com.huawei.lives.startup.UiStarter.ConstantUtils.SCHEME_HILIVES.equals(scheme)) {
            Logger.info(TAG, "sign prize processor");
            return new SignProcessor();
        } else if (ConstantUtils.SCHEME_HWLIFESERVICE.equals(scheme)) {
            Logger.info(TAG, "push nc message processor");
            return new PushNcProcessor();
        } else if (com.huawei.lives.startup.UiStarter.ConstantUtils.SCHEME_HWLIVES.equals(scheme)) {
            Logger.info(TAG, "hiBoard or sms message processor");
            return new CommonProcessor();
        } else if (com.huawei.lives.startup.UiStarter.ConstantUtils.SCHEME_HWLIFESERVICE_INS.equals(scheme)) {
            Logger.info(TAG, "getProcessor: service notification processor");
            return new NotificationProcessor();
        } else if ("hwlife-outerservice".equals(scheme)) {
            Logger.info(TAG, "getProcessor: outer service processor");
            return new com.huawei.lives.startup.impl.OuterProcess();
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            Logger.info(TAG, "DeskSearchProcessor");
            return new DeskSearchProcessor();
        } else {
            Logger.info(TAG, "launcher default processor");
            return defaultProcessor;
        }
    }

    /**
     * Builds the lifecycle report map. "sid" is a new UUID on every call, so the display and hide
     * reports of one page carry different values. itemId and partnerId are always put, even when
     * null, while the four optional fields are added only when non-null, and "uid" only when a
     * user id is set.
     */
    public final LinkedHashMap<String, String> buildReportMap(String channelId, String pubId, String wotaskId,
                                                         String uiTransId, String deepLink, String msgId,
                                                         String retPage, String classify, String batchMsgId,
                                                         String parentMsgId, String itemId, String partnerId) {
        LinkedHashMap immutableMap = new LinkedHashMap();
        immutableMap.put("sid", UuidUtils.generate());
        immutableMap.put("uiTransId", uiTransId);
        immutableMap.put("channel", channelId);
        immutableMap.put("pubId", pubId);
        immutableMap.put("wotaskId", wotaskId);
        immutableMap.put("deeplink", deepLink);
        immutableMap.put("msgId", msgId);
        immutableMap.put("itemId", itemId);
        immutableMap.put("partnerId", partnerId);
        if (retPage != null) {
            immutableMap.put("retpage", retPage);
        }

        if (classify != null) {
            immutableMap.put("classify", classify);
        }

        if (batchMsgId != null) {
            immutableMap.put("batchMsgId", batchMsgId);
        }

        if (parentMsgId != null) {
            immutableMap.put("parentMsgId", parentMsgId);
        }

        if (!StringUtils.isEmpty(UserInfoManager.getUserId())) {
            immutableMap.put("uid", UserInfoManager.getUserId());
        }
        return immutableMap;
    }

    /**
     * Returns the URI's last path segment when it is one of "0" to "11", "17" or "18", and "0"
     * otherwise; for example a path ending in "/7" gives "7", one ending in "/12" gives "0", and a
     * null URI gives "0".
     */
    public final String getType(Uri uri) {
        if (uri == null) {
            return ConstantUtils.INTENT_KEY_PUSHID;
        }
        String type = uri.getLastPathSegment();
        Logger.info(TAG, "getType type: " + type);
        if (StringUtils.isEmpty(type)) {
            return ConstantUtils.INTENT_KEY_PUSHID;
        }
        boolean isTypeLink = ConstantUtils.INTENT_KEY_PUSHID.equals(type) ||
                "1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type) ||
                "5".equals(type) || "6".equals(type) || "7".equals(type) || "8".equals(type)
                || "9".equals(type) || "10".equals(type) || "11".equals(type) || "17".equals(type) ||
                "18".equals(type);
        return isTypeLink ? type : ConstantUtils.INTENT_KEY_PUSHID;
    }

    /**
     * Gives null when the activity has no Intent or the Intent has no data; the activity itself
     * must not be null.
     */
    public final Uri getIntentUri(Activity activity) {
        Intent mIntent = activity.getIntent();
        return mIntent == null ? null : mIntent.getData();
    }


    /**
     * Runs the processor chosen from the launch URI. If it requires login or privacy consent,
     * checked in that order, it shows a toast and opens MainActivity instead, leaving channelId
     * and processorType as they were.
     */
    public final void executeProcessor(BaseActivity activity) {
        Uri intentData = getIntentUri(activity);
        Processor processor = this.getProcessor(intentData);
        if (processor.requiresLogin()) {
            Logger.info(TAG, "execute , isChildUser start MainActivity");
            ToastUtils.showShortToastResSafe(R.string.child_account_toast);
            this.startMainActivity(activity);
        } else if (processor.requiresPrivacyConsent()) {
            Logger.info(TAG, "execute , isOverseaUser start MainActivity");
            ToastUtils.showShortToastResSafe(R.string.toast_oversea_content_new);
            this.startMainActivity(activity);
        } else {
            // A processor whose execute returns false falls back to defaultProcessor; when the
            // chosen processor is already the default, it is run a second time.
            if (!processor.execute(activity, intentData)) {
                Logger.info(TAG, "Custom processor run fail, default processor execute");
                defaultProcessor.execute(activity, intentData);
            }
            processorType = getProcessorChannel(processor);
            if (processor instanceof SignProcessor) {
                // Same channel rule as onResume and resolveChannelId, so the stored channelId
                // matches what the display report uses.
                this.channelId = intentData != null ? intentData.getAuthority() : ConstantUtils.INTENT_KEY_PUSHID;
            } else {
                this.channelId = this.getProcessorCode(processor);
            }
        }
    }

    public final boolean isNotificationProcessor(BaseActivity activity) {
        // Resolves the processor from the current Intent rather than a cached one, so it reflects
        // the Intent at the time of the call.
        return getProcessor(getIntentUri(activity)) instanceof NotificationProcessor;
    }

    /**
     * Reports the page as hidden using the values stored by the last reportPageDisplay, then
     * clears the per-page fields. channelId, itemId and partnerId are kept; called before any
     * display report, it sends null fields.
     */
    public void reportPageHidden(Activity activity, String uiTransId) {
        // The four ExternalActivity-only fields are passed as null here, so they are never in the
        // pause map, though itemId and partnerId are.
        LinkedHashMap<String, String> immutableMap = this.buildReportMap(this.channelId, this.pubId,
                this.wotaskId, uiTransId, this.deepLink, this.msgId, null, null, null, null,
                itemId, partnerId);
        HiAnalyticsReport.getInstance().reportPauseStartLifeCycle(activity, immutableMap);
        LinkedHashMap<String, String> pauseMap = new LinkedHashMap();
        pauseMap.put("pubId", this.pubId);
        pauseMap.put("wotaskId", this.wotaskId);
        pauseMap.put("deeplink", this.deepLink);
        pauseMap.put("msgId", this.msgId);
        // The same startype rule as in reportPageDisplay, with the condition inverted: "0" only
        // when there is no deep link and the deep-link flag is clear.
        pauseMap.put("startype", StringUtils.isEmpty(this.deepLink) && !deepLinkFlag ? ConstantUtils.INTENT_KEY_PUSHID : "1");
        pauseMap.put("page_Leave_Time", String.valueOf(System.currentTimeMillis()));
        ReportEventUtil.reportEventData("pHidden", activity.getClass().getSimpleName(), null, pauseMap);
        this.pubId = ConstantUtils.STR_EMPTY;
        this.wotaskId = ConstantUtils.STR_EMPTY;
        this.deepLink = ConstantUtils.STR_EMPTY;
        this.msgId = ConstantUtils.STR_EMPTY;
        this.retPage = ConstantUtils.STR_EMPTY;
        this.classify = ConstantUtils.STR_EMPTY;
        this.batchMsgId = ConstantUtils.STR_EMPTY;
        this.parentMsgId = ConstantUtils.STR_EMPTY;
    }

    /**
     * Recomputes channelId from the current Intent before reporting, so the display report has a
     * channel even when executeProcessor has not run for this Intent.
     */
    public void onResume(Activity activity, String uiTransId) {
        Uri intentData = this.getIntentUri(activity);
        if (intentData != null) {
            Logger.debugObject(TAG, "onResume uri " + intentData.toString());
        }
        Processor processor = this.getProcessor(intentData);
        if (processor instanceof SignProcessor) {
            this.channelId = intentData != null ? intentData.getAuthority() : ConstantUtils.INTENT_KEY_PUSHID;
        } else {
            this.channelId = getProcessorCode(processor);
        }
        Logger.info(TAG, "onResume channelId " + this.channelId);
        this.reportPageDisplay(activity, this.channelId, intentData, processor, uiTransId);
    }

    /**
     * Literal keys, schemes and channel codes used across the class; INTENT_KEY_PUSHID ("0") also
     * serves as the general "0" default and flag value.
     */
    private static class ConstantUtils {
        private static final String STR_EMPTY = "";
        private static final String STR_UNDERLINE = "_";
        private static final String DESK = "desktop";
        private static final String SCHEME_HILIVES = "hilives";
        private static final String SCHEME_HWLIVES = "hwlives";
        private static final String SCHEME_HWLIFESERVICE = "hwlifeservice";
        private static final String SCHEME_HWLIFESERVICE_INS = "hwlife-service";
        private static final String CHANNEL_HIBOAR = "30";
        private static final String CHANNEL_SMS = "5";
        private static final String CHANNEL_MMS = "6";
        private static final String INTENT_KEY_PUSH = "push";
        private static final String INTENT_KEY_MSGID = "msgId";
        private static final String INTENT_KEY_PUSHID = "0";
        private static final String INTENT_KEY_ACTIVITY_CODE = "activityCode";
        private static final String INTENT_KEY_KEY_WORDS = "keyWords";
        private static final String INTENT_KEY_STARTMAIN = "startmain";
        private static final String INTENT_KEY_URL = "url";
    }

    /**
     * Gives the eagerly created shared instance, so every caller works on the same mutable fields.
     */
    public static UiStarter getInstance() {
        return instance;
    }
}
