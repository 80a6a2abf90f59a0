/*
 * Exposes native data and actions to web pages through a WebView JavaScript bridge. Nearly every
 * bridge method first checks WhiteListSafeLevelUtil.getLevel on the string from the constructor's
 * supplier, and returns a fixed sentinel instead of doing work when the level is below that
 * method's threshold (1, 2 or 10). Read methods pull from config caches, user info and preference
 * managers. Action methods launch pages from the current top activity or change notification
 * switches. Asynchronous results such as web tokens and lifecycle reports go back through the
 * JsCallBackInterface built around the supplied callback. Right app-bar button data is handed to a
 * listener that native code registers separately.
 */
package com.huawei.lives.web.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.RebateConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.RebateConfigRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.JsJumpEntity;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.RefreshTokenTask;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.memorycache.CouponMemoryCache;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.ui.SearchActivity;
import com.huawei.lives.ui.SearchRebateResultActivity;
import com.huawei.lives.ui.SearchResultActivity;
import com.huawei.lives.ui.award.AwardsListActivity;
import com.huawei.lives.utils.DensityUtil;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.live.core.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.web.interfaces.model.EnvJsData;
import com.huawei.lives.web.interfaces.model.EnvJsResponse;
import com.huawei.lives.web.interfaces.model.ReportBody;
import com.huawei.lives.web.interfaces.model.RightBtnData;
import com.huawei.lives.web.interfaces.model.WebTokenRsp;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Function0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.MagicUtil;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;

public class JsInterfaceHwLives {
    /**
     * Prefix added to log messages so bridge calls can be picked out of the log stream.
     */
    private static final String jsInterfaceType = "JS Interface:";

    /**
     * Wraps the constructor's callback. getWebToken replies through it keyed by the caller's
     * callbackId, and reportLifeCycle sends under a fixed event name.
     */
    public final JsCallBackInterface callBackInterface;

    /**
     * Target for parsed button data from setAppBarRightButton. It stays null until
     * setRightBtnBuildListener is called, and while null, button requests are only logged.
     */
    public Action1<RightBtnData> rightBtnBuildListener;

    /**
     * Called anew on each bridge call through getSuppliedString, so the safety level reflects the
     * supplier's current value rather than a value fixed at construction.
     */
    public final Function0<String> stringSupplier;

    /**
     * 初始化 js callback
     */
    public JsInterfaceHwLives(Function0<String> supplier, Action1<String> jsCallback) {
        stringSupplier = supplier;
        this.callBackInterface = new JsCallBackInterface(jsCallback);
    }

    /**
     * Keeps the first and last third of the string (rounded down) and fills the middle with
     * asterisks. For a length of 10: pos is 3 and asterisksLen is 10 - 6 = 4, so four asterisks
     * cover the span from index 3, leaving three original characters on each side. Null or empty
     * input is returned unchanged.
     */
    public static String maskString(String maskStr) {
        if (StringUtils.isEmpty(maskStr)) {
            return maskStr;
        }
        int pos = maskStr.length() / 3;
        int asterisksLen = maskStr.length() - pos * 2;
        return StringUtils.replaceRange(maskStr, StringUtils.repeatString("*", asterisksLen), pos,
                pos + asterisksLen);
    }

    /**
     * decrypt string
     */
    @JavascriptInterface
    public String decryptWebStr(String encryptedStr) {
        // Level 10 is required. Below it the page gets an empty string and nothing is decrypted.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "decryptWebStr, lower level");
            return "";
        }
        return JsInterfaceLives.decrypt(encryptedStr);
    }

    /**
     * 通知生命周期
     *
     * @param state 生命周期状态
     */
    public void reportLifeCycle(String state) {
        // Not a bridge method, so only native code can call it. The state is wrapped in a
        // ReportBody and pushed to the page under the event name "postLifeCycle".
        ReportBody body = new ReportBody();
        body.setState(state);
        callBackInterface.callWithReport("postLifeCycle", body);
    }

    /**
     * encrypt string
     */
    @JavascriptInterface
    public String encryptWebStr(String plainStr) {
        // Same level-10 gate as decryptWebStr. Denied calls get an empty string instead of
        // ciphertext.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "encryptWebStr, lower level");
            return "";
        }
        return JsInterfaceLives.encrypt(plainStr);
    }

    /**
     * get distribute Position ID
     */
    @JavascriptInterface
    public String getDistributePosId() {
        Logger.info("JsInterfaceHwLives", jsInterfaceType + "getDistributePosId");
        // Level 10 is required. Otherwise an empty string is returned instead of the cached
        // position id.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "encryptWebStr, lower level");
            return "";
        }
        return ActiveConfigCache.getInstance().getDistributePosId();
    }

    /**
     * 获取Env信息
     *
     * @return Env JSONObject
     */
    @JavascriptInterface
    public String getEnv() {
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getEnv");
        // A denied call gets a response with code -2 and no data. Scripts can tell this apart from
        // a build failure (code 1) and success (code 0 with data).
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "encryptWebStr, lower level");
            EnvJsResponse errorRsp = new EnvJsResponse.Builder().withCode(-2).build();
            return errorRsp.toJsonString();
        }
        // Device info and the remaining fields are filled through the builder before the result is
        // checked for failure.
        EnvJsData envJsData = new EnvJsData.Builder().fillDeviceInfo().fillAll().build();
        // Guarding on isDebugSupported avoids serializing the whole object to JSON when debug
        // logging is off.
        if (Logger.isDebugSupported()) {
            Logger.debug("JsInterfaceHwLives",
                    "envJsData :" + JSONUtils.toJsonString(envJsData));
        }
        // If any part failed to fill, code 1 is returned without data, so the page never receives
        // a partly filled object.
        if (envJsData.ifFailOrNot()) {
            EnvJsResponse errorRsp = new EnvJsResponse.Builder().withCode(1).build();
            return errorRsp.toJsonString();
        }
        EnvJsResponse successRsp = new EnvJsResponse.Builder().withCode(0).withData(envJsData).build();
        return successRsp.toJsonString();
    }

    /**
     * get group type for Teddy.
     *
     * @return group code
     */
    @JavascriptInterface
    public String getGroupTypeForTeddy() {
        // Needs only level 2, a lower bar than the level-10 methods. When allowed, it always
        // returns the same fixed code, which is also used as a suffix in the user id methods
        // below.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getGroupTypeForTeddy, lower level");
            return "";
        }
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getGroupTypeForTeddy: 0008");
        return "0008";
    }

    /**
     * get hot Word Position ID
     */
    @JavascriptInterface
    public String getHotWordPosId() {
        Logger.info("JsInterfaceHwLives", jsInterfaceType + "getHotWordPosId");
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "encryptWebStr, lower level");
            return "";
        }
        return ActiveConfigCache.getInstance().getHomePageSearchPositionId();
    }

    @JavascriptInterface
    public String getLoginStatusForTeddy() {
        // "0" is the answer both for a denied call and for a logged-out user. "1" is returned only
        // when HmsManager.isAppLogin is true.
        String status = "0";
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getLoginStatusForTeddy, lower level");
            return status;
        }
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getLoginStatusForTeddy: " + HmsManager.isAppLogin());
        return HmsManager.isAppLogin() ? "1" : status;
    }

    /**
     * 警报通知开关判断，0表示无通知；1表示有通知
     *
     * @param type 通知类型
     * @return res
     */
    @JavascriptInterface
    public int getNotificationStatus(int type) {
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getNotificationStatus, type:" + type);
        // -99 marks a denied call, separate from -1 for an unsupported type.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "getNotificationStatus, lower level");
            return -99;
        }

        // Type 0 reflects the system notification setting. Type 1 is on if the business switch is
        // on or VisitManager reports base-server mode. Type 3 needs the personalized switch on and
        // not base-server mode. Type 2 and unknown types return -1. For example, type 3 with its
        // switch on while in base-server mode returns 0.
        switch (type) {
            case 0:
                return SysUtils.isNotificationEnabled() ? 1 : 0;
            case 1:
                return (LivesSpManager.getInstance().isBusinessNotifyEnable()
                        || VisitManager.getInstance().isBaseServer()) ? 1 : 0;
            case 2:
            default:
                return -1;
            case 3:
                return (LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable()
                        && !VisitManager.getInstance().isBaseServer()) ? 1 : 0;
        }
    }

    /**
     * get oaid for Teddy
     *
     * @return the oaid, or a UUID derived from the device id when the oaid is invalid
     */
    @JavascriptInterface
    public String getOaidForTeddy() {
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getOaidForTeddy, lower level");
            return "";
        }
        // Both ids are read up front; the udid is used only if the advertising id turns out to be
        // invalid.
        String oaid = ApInterfaceProxy.getInstance().getAdvertisingId();
        String deviceId = ApInterfaceProxy.getInstance().getUdid();
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getOaidForTeddy ");
        // When the advertising id is null, empty or all zeros, a version-3 name-based UUID is
        // derived instead. With no udid, it comes from the SHA-256 of a fixed string, so every
        // such device gets the same value. Otherwise the udid's SHA-256 hex is masked by
        // maskString and hashed again, giving a value that stays the same for that device across
        // calls.
        if (!isValidOaid(oaid)) {
            if (StringUtils.isEmpty(ApInterfaceProxy.getInstance().getUdid())) {
                oaid = UUID.nameUUIDFromBytes(DigestUtils.sha256("huawei-shoppingcampaigns")).toString();
            } else {
                oaid = UUID.nameUUIDFromBytes(DigestUtils.sha256(maskString(DigestUtils.sha256Hex(deviceId)))).toString();
            }
        }
        return oaid;
    }

    /**
     * get rebate config for Teddy.
     *
     * @return string
     */
    @JavascriptInterface
    public String getRebateConfigForTeddy() {
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getRebateConfigForTeddy, lower level");
            return "";
        }
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getRebateConfigForTeddy");
        // The cache may hold nothing. In that case an empty string is returned rather than null.
        RebateConfigRsp rebateConfigRsp = RebateConfigCache.getInstance().getCachedData();
        if (rebateConfigRsp == null) {
            Logger.debug("JsInterfaceHwLives", "rebateConfigRsp is null");
            return "";
        }
        return rebateConfigRsp.getConfigData();
    }

    @JavascriptInterface
    public String getUserIdForTeddy() {
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getUserIdForTeddy, lower level");
            return "";
        }
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getUserIdForTeddy ");
        // The user id with the fixed suffix appended is hashed with SHA.sha256Encrypt, so the page
        // never sees the raw id. An empty string is returned when no user id is stored.
        return TextUtils.isEmpty(UserInfoManager.getUserId()) ? ""
                : SHA.sha256Encrypt(UserInfoManager.getUserId() + "0008");
    }

    @JavascriptInterface
    public String getUserTraceIdForTeddy() {
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getUserTraceIdForTeddy, lower level");
            return "";
        }
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "getUserTraceIdForTeddy ");
        // Unlike getUserIdForTeddy, the account is returned unhashed with "_0008" appended. An
        // empty string is returned when no account is stored.
        return TextUtils.isEmpty(UserInfoManager.getAccount())
                ? "" : UserInfoManager.getAccount() + "_0008";
    }

    /**
     * 获取webview可视区域高宽
     */
    @JavascriptInterface
    public String getVisibleRect() {
        // Dimensions come from the top activity's configuration, so an empty string is returned
        // when no activity is on top.
        Activity context = AppApplication.getInstance().getTopActivity();
        if (null == context) {
            Logger.error("JsInterfaceHwLives", "context is null");
            return "";
        }
        Configuration config = context.getResources().getConfiguration();
        int dps = config.screenWidthDp;
        // On ring screens the side padding is removed in pixels and the width converted back to
        // dp. For example, 360dp at density 3 is 1080px; subtracting 30px padding on each side
        // gives 1020px, which is 340dp.
        if (RingScreenUtils.getInstance().isRingScreen()) {
            // 环形屏去掉两侧的边距后再换算回dp
            int dp = DensityUtil.dipToPx(context, dps) - RingScreenUtils.getInstance().getPadding() * 2;
            dps = DensityUtil.pxToDip(context, dp);
        }
        // The format is height, then "&", then width, both in dp, for example "780&360".
        String visibleRect = config.screenHeightDp + "&" + dps;
        Logger.debug("JsInterfaceHwLives", "dp h:" + config.screenHeightDp + " w:" + dps);
        return visibleRect;
    }

    /**
     * 是否深色模式
     *
     * @return true/false
     */
    @JavascriptInterface
    public boolean isNightMode() {
        return ScreenVariableUtil.isDarkModeEnabled();
    }

    /**
     * get web token
     */
    @JavascriptInterface
    public void getWebToken(boolean forceRefresh, final String callbackId) {
        // A denied call is answered at once with code 1, so the page's callback still fires. On
        // every path below, callbackId receives exactly one notifyWebToken.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", "WhiteListSafe check fail, getWebToken fail");
            callBackInterface.notifyWebToken(callbackId, WebTokenRsp.newInstance(1));
            return;
        }

        // Runs after a token refresh. Only the code "200" counts as success; the account and token
        // are then read fresh from UserInfoManager. Any other code, including the default "-1" for
        // a failed promise, is answered with -1.
        Consumer<Promise.Result<String>> tokenConsumer = new Consumer<Promise.Result<String>>() {
            @Override
            public void accept(Promise.Result<String> result) {
                final String code = PromiseUtils.getResult2(result, "-1");
                Logger.warn("JsInterfaceHwLives", "refreshToken code: " + code);
                if ("200".equals(code)) {
                    callBackInterface.notifyWebToken(callbackId, WebTokenRsp.newInstance(0,
                            UserInfoManager.getAccount(), UserInfoManager.getWebToken()));
                } else {
                    callBackInterface.notifyWebToken(callbackId, WebTokenRsp.newInstance(-1));
                }
            }
        };

        // Runs after an interactive sign-in and repeats the logged-in decision. It refreshes when
        // forced or when the stored token is invalid, and otherwise returns the stored token. A
        // false or failed sign-in is answered with -1.
        Consumer<Promise.Result<Boolean>> signInConsumer = new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void accept(Promise.Result<Boolean> result) {
                final Boolean res = PromiseUtils.getBooleanResult(result, false);
                Logger.info("JsInterfaceHwLives", "signIn code:" + res);
                if (res.equals(Boolean.TRUE)) {
                    if (forceRefresh || !UserInfoManager.isWebTokenValid()) {
                        RefreshTokenTask.RefreshTokenArgs tokenArgs = new RefreshTokenTask.RefreshTokenArgs(
                                UserInfoManager.getAccount(),
                                SeqUtils.isSubBrand() ? 2 : 0, UserInfoManager.getSessionToken());
                        RefreshTokenTask.getInstance().start(tokenArgs).whenComplete(tokenConsumer);
                    } else {
                        callBackInterface.notifyWebToken(callbackId, WebTokenRsp.newInstance(0,
                                UserInfoManager.getAccount(), UserInfoManager.getWebToken()));
                    }
                } else {
                    callBackInterface.notifyWebToken(callbackId, WebTokenRsp.newInstance(-1));
                }

            }
        };

        // The fast path needs both the account login and the app login. If either is missing, the
        // user is sent through sign-in first.
        if (HmsManager.isHwLoggedIn() && HmsManager.isAppLogin()) {
            if (forceRefresh || !UserInfoManager.isWebTokenValid()) {
                // The refresh arguments are the account, brand flag 2 for the sub-brand or 0
                // otherwise, and the current session token.
                RefreshTokenTask.RefreshTokenArgs args = new RefreshTokenTask.RefreshTokenArgs(
                        UserInfoManager.getAccount(),
                        SeqUtils.isSubBrand() ? 2 : 0, UserInfoManager.getSessionToken());
                RefreshTokenTask.getInstance().start(args).whenComplete(tokenConsumer);
            } else {
                callBackInterface.notifyWebToken(callbackId, WebTokenRsp.newInstance(0,
                        UserInfoManager.getAccount(), UserInfoManager.getWebToken()));
            }
        } else {
            // Sign-in is started from the current top activity. Its result goes to signInConsumer,
            // which may then trigger the refresh.
            BaseActivity activity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(),
                    BaseActivity.class);
            HmsManager.getInstance().signIn(activity, false).whenComplete(signInConsumer);
            Logger.debug("JsInterfaceHwLives", "sign come: hwLogin 10");
        }
    }

    /**
     * 获取用于白名单安全级别校验的字符串
     */
    public final String getSuppliedString() {
        Function0<String> supplier = this.stringSupplier;
        // Returns null when no supplier was given; that null is what getLevel then receives.
        return supplier == null ? null : supplier.apply();
    }

    public final boolean isValidOaid(String oaid) {
        // An advertising id counts as invalid when it is null, empty, or the all-zero UUID.
        return !TextUtils.isEmpty(oaid) && !"00000000-0000-0000-0000-000000000000".equals(oaid);
    }

    /**
     * be called when js change right button.
     *
     * @param rightBtnObj buttonData
     */
    @JavascriptInterface
    public void setAppBarRightButton(String rightBtnObj) {
        Logger.debug("JsInterfaceHwLives", "setAppBarRightButton. rightBtnObj " + rightBtnObj);
        // Needs level 2. Denied requests are dropped without any reply to the page.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.info("JsInterfaceHwLives", "setAppBarRightButton getLevel less than common level.");
            return;
        }
        // Malformed or empty JSON yields null and the request is ignored.
        RightBtnData rightBtnData = JSONUtils.parseObject(rightBtnObj, RightBtnData.class);
        if (rightBtnData == null) {
            Logger.info("JsInterfaceHwLives", "setAppBarRightButton rightBtnData is null.");
            return;
        }
        // Reading the field once into a local means a concurrent reset between the null check and
        // the call cannot cause a NullPointerException.
        Action1<RightBtnData> listener = this.rightBtnBuildListener;
        if (listener != null) {
            listener.call(rightBtnData);
        } else {
            Logger.warn("JsInterfaceHwLives", "rightBtnBuildListener is null.");
        }
    }

    /**
     * 设置监听，传入的action到JsInterface中，监听web回调
     */
    public void setRightBtnBuildListener(Action1<RightBtnData> rightBtnBuildListener) {
        // Replaces any earlier listener. Passing null turns forwarding off, so later button
        // requests are only logged.
        this.rightBtnBuildListener = rightBtnBuildListener;
    }

    /**
     * check whether the app can handle the deep link
     *
     * @param url deepLink
     * @return Res
     */
    @JavascriptInterface
    public boolean isAPPAvailable(String appName, String url) {
        Logger.debug("JsInterfaceHwLives", "isAPPAvailable ");
        // Needs only level 1, the lowest threshold used in this class.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 1) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "isAPPAvailable, lower level");
            return false;
        }
        // Three checks run in order: the url must parse into an Intent, some activity must resolve
        // it, and when appName is non-empty that package must be installed. An empty appName skips
        // the package check.
        Intent intent = IntentUtils.parseIntent(url, appName);
        if (intent == null) {
            Logger.warn("JsInterfaceHwLives", "Unable to jump to native app! Invalid url.");
            return false;
        }

        if (!IntentUtils.hasActivity(ContextUtils.getAppContext(), intent)) {
            Logger.warn("JsInterfaceHwLives", "Unable to jump to native app! No supported activity found.");
            return false;
        }

        if (!StringUtils.isEmpty(appName)
                && !PackageUtils.isPackageInstalled(ContextUtils.getAppContext(), appName)) {
            Logger.warn("JsInterfaceHwLives", "Unable to jump to native app! Target app doesn't exist. package: "
                    + appName);
            return false;
        }
        Logger.debug("JsInterfaceHwLives", ":aPPAvailable ");
        return true;
    }

    /**
     * jump to a page by type
     */
    @JavascriptInterface
    public void jumpActivity(int type, String data) {
        // Needs level 2. Denied jumps are logged as errors and do nothing.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.error("JsInterfaceHwLives", jsInterfaceType + "jumpActivity, lower level");
            return;
        }
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "jumpActivity type: " + type);

        BaseActivity curActivity;
        switch (type) {
            // Each branch checks that its top activity is alive before launching, so nothing
            // starts from a finishing or missing activity. This branch takes the top activity from
            // AppApplication; the other two use BaseActivity.getTopActivity.
            case JumpType.JUMP_MY_AWARD:
                curActivity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
                if (!BaseActivity.isActivityAlive(curActivity)) {
                    Logger.warn("JsInterfaceHwLives", "top activity is not valid, return");
                    return;
                }
                AwardsListActivity.launch(curActivity);
                break;
            case JumpType.JUMP_DEFAULT:
                curActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                if (!BaseActivity.isActivityAlive(curActivity)) {
                    Logger.warn("JsInterfaceHwLives", "top activity is not valid, return");
                    return;
                }
                // Unparseable data opens nothing. The break leaves the switch without a page being
                // launched.
                JsJumpEntity beanJump = JSONUtils.parseObject(data, JsJumpEntity.class);
                if (beanJump == null) {
                    Logger.debug("JsInterfaceHwLives", "entity is null!");
                    break;
                }

                // With no keyword the search page opens with the default search words. With a
                // keyword, a card count of exactly 1 opens the rebate result page with the cpId,
                // and any other count opens the general result page.
                if (StringUtils.isEmpty(beanJump.getJumpSearchKeyWord())) {
                    SearchActivity.startWithAccessType(curActivity,
                            ActiveConfigCache.getInstance().getDefaultSearchWords(),
                            "type_comprehensive_search", 1);
                } else {
                    if (ActiveConfigCache.getInstance().getCardCount() == 1) {
                        SearchRebateResultActivity.startWithCpId(curActivity, beanJump.getJumpSearchKeyWord(),
                                beanJump.getCpId(), "1", "type_comprehensive_search", 0);
                    } else {
                        SearchResultActivity.launch(curActivity,
                                beanJump.getJumpSearchKeyWord(), "1", "type_comprehensive_search", 2);
                    }
                }
                break;
            case JumpType.JUMP_H5:
                curActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                if (!BaseActivity.isActivityAlive(curActivity)) {
                    Logger.warn("JsInterfaceHwLives", "curActivity activity is not valid, return");
                    return;
                }
                JsJumpEntity jsJumpEntity = JSONUtils.parseObject(data, JsJumpEntity.class);
                // Both a missing entity and an empty url stop the jump.
                if (jsJumpEntity == null || StringUtils.isEmpty(jsJumpEntity.getUrl())) {
                    Logger.error("JsInterfaceHwLives", "jump WebView url is null.");
                    break;
                }

                // The url is wrapped as a type "2" Fn with a shortcut url, so the home-function
                // jump path opens it.
                Fn fn = new Fn();
                FnParams params = new FnParams();
                params.setShortCutUrl(jsJumpEntity.getUrl());
                fn.setType("2");
                fn.setParams(params);
                JumpUtils.startBaseServiceFromHomeFn(BaseActivity.getTopActivity(), fn);
                break;
            default:
                Logger.warn("JsInterfaceHwLives", "unknown type: " + type);
                break;
        }
    }

    /**
     * 跳转原生页面
     *
     * @param url URL
     * @return Res
     */
    @JavascriptInterface
    public int startService(String url) {
        // Needs level 1. Denied calls return 2.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 1) {
            Logger.error("JsInterfaceHwLives", jsInterfaceType + "startService, lower level");
            return 2;
        }
        Logger.info("JsInterfaceHwLives", "The WebView JS Interface:startService");
        // Whatever code JumpUtils produces is passed straight back to the page.
        return JumpUtils.startBaseServiceFromWeb(AppApplication.getInstance().getTopActivity(), url, true);
    }

    /**
     * 打开通知开关
     *
     * @param type 通知类型
     * @return res
     */
    @JavascriptInterface
    public int openNotification(int type) {
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "openNotification, type:" + type);
        // -99 marks a denied call.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "openNotification, lower level");
            return -99;
        }
        // Child and oversea accounts get -2 before the type is examined, so they get -2 even for
        // unsupported types.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            return -2;
        }
        switch (type) {
            // The business switch is changed only when it is off. Turning it on also recalibrates
            // the push agent and dispatches event 46. If it is already on, 0 is returned with no
            // side effects.
            case 1:
                if (!LivesSpManager.getInstance().isBusinessNotifyEnable()) {
                    LivesSpManager.getInstance().setBusinessNotifyEnable(true);
                    HuaWeiPushManager.calibratePushAgentState(true);
                    Dispatcher.getInstance().dispatchEvent(46, null);
                }
                return 0;
            case 3:
                // The personalized switch is set on unconditionally with no event dispatched.
                // Every type other than 1 and 3 returns -1.
                LivesSpManager.getInstance().setPersonalizedSwitcherNotifyEnable(true);
                return 0;
            default:
                return -1;
        }
    }

    /**
     * 页面跳转
     *
     * @param type 0 通知设置页面
     * @return Res
     */
    @JavascriptInterface
    public int transferPage(int type, String url) {
        Logger.debug("JsInterfaceHwLives", jsInterfaceType + "transferPage, type:" + type);
        // -99 marks a denied call.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 10) {
            Logger.warn("JsInterfaceHwLives", jsInterfaceType + "transferPage, lower level");
            return -99;
        }

        switch (type) {
            case 0:
                // Type 0 opens the notification settings screen, choosing between two variants by
                // MagicUtil.isMagicUi. It dispatches event 46 if system notifications are off at
                // that moment, then returns 0. It returns 1 when no activity is on top, and -1 for
                // other types.
                Activity activity = AppApplication.getInstance().getTopActivity();
                if (null != activity) {
                    if (MagicUtil.isMagicUi()) {
                        StartActivityUtils.startHonorNotificationSettings(activity);
                    } else {
                        StartActivityUtils.startHuaweiNotificationSettings(activity);
                    }
                    if (!SysUtils.isNotificationEnabled()) {
                        Dispatcher.getInstance().dispatchEvent(46, null);
                    }
                    return 0;
                } else {
                    return 1;
                }
            default:
                return -1;
        }
    }

    /**
     * get pull coupons
     */
    @JavascriptInterface
    public String pullCoupons() {
        // Needs level 2. Denied calls return an empty string.
        if (WhiteListSafeLevelUtil.getLevel(getSuppliedString()) < 2) {
            Logger.warn("JsInterfaceHwLives", "WhiteListSafe check fail, pullCoupons fail");
            return "";
        }
        // The whole coupon memory cache value is serialized to JSON for the page.
        return JSONUtils.toJsonString(CouponMemoryCache.getInstance().getValue());
    }

    /**
     * 跳转类型
     */
    public interface JumpType {

        /**
         * 打开奖励列表页面
         */
        int JUMP_MY_AWARD = 1;
        /**
         * 搜索跳转类型
         */
        int JUMP_DEFAULT = 2;
        /**
         * 跳转WebView页面
         */
        int JUMP_H5 = 3;
    }
}
