/*
 * Handles an incoming deep link. It checks the activity and the URI, copies the URI's parts into
 * an ExternalLinkParams, and builds the JumpService that performs the real navigation. A link that
 * asks for a newer app version than the installed one opens the upgrade guide instead. When the
 * link's ad switch is "1", a splash ad may come first: a picked ad inside its online window is
 * shown at once; otherwise a fresh fetch races a timeout of at most 3000 ms, and SplashCallback or
 * finishOnTimeout then shows an ad or performs the jump. The fields set during execute and
 * requestSplashAd are read by the helper classes through static accessors.
 */
package com.huawei.lives.startup.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.ui.homepage.model.SplashUpdate;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.TimeUtils;
import com.huawei.lives.startup.ExternalLinkParams;
import com.huawei.lives.startup.JumpService;
import com.huawei.lives.startup.UiStarter.UriParamter;
import com.huawei.lives.ui.SplashADActivity;
import com.huawei.lives.ui.UpgradeGuideActivity;
import com.huawei.lives.utils.LiveAdUtils;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 处理外部链接跳转，按需展示开屏广告
 */
public class SignProcessor implements Processor {

    private static final String TAG = "SignProcessor";

    /**
     * Accepted values for the link's last path segment; getType turns any segment not listed here
     * into "0".
     */
    public static final List<String> validTypes = new ArrayList<String>() {
        {
            add("0");
            add("1");
            add("12");
            add("2");
            add("3");
            add("4");
            add("5");
            add("6");
            add("7");
            add("8");
            add("9");
            add("10");
            add("11");
            add("13");
            add("14");
            add("15");
            add("16");
            add("17");
            add("18");
            add("19");
            add("20");
            add("21");
        }
    };
    /**
     * Main-looper handler that carries the splash timeout task; requestSplashAd creates it on
     * first use, and SplashCallback clears its pending messages when the fetch answers first.
     */
    public Handler handler;

    /**
     * Kept so the splash ad page receives it as "jump_uri" and can go on to the link target
     * afterwards.
     */
    public Uri uri;

    public ExternalLinkParams externalLinkParams;

    /**
     * Null until execute passes its checks, which is why every fallback path tests it before
     * calling it.
     */
    public JumpService jumpService;

    @Override
    public boolean execute(BaseActivity activity, Uri uri) {
        if (activity == null || !activity.isActive()) {
            Logger.info(TAG, "execute(), fail, activity invalid");
            return false;
        }
        if (uri == null || !UriUtils.isSafeUrl(uri.toString())) {
            Logger.warn(TAG, "execute(), Uri invalid.");
            return false;
        }
        this.uri = uri;
        externalLinkParams = new ExternalLinkParams();
        externalLinkParams.setChannel(getChannel(uri));
        externalLinkParams.setType(getType(uri));
        externalLinkParams.setUrl(getUrl(uri));
        externalLinkParams.setTitle(getTitle(uri));
        externalLinkParams.setActivityId(getActivityId(uri));
        externalLinkParams.setV(getVersion(uri));
        externalLinkParams.setPubId(getPubId(uri));
        externalLinkParams.setMsgId(getMsgId(uri));
        externalLinkParams.setRetPage(getRetPage(uri));
        externalLinkParams.setItemId(UriParamter.getItemId(uri));
        externalLinkParams.setServiceType(UriParamter.getServiceType(uri));
        externalLinkParams.setRettype(UriParamter.getRetType(uri));
        externalLinkParams.setCpId(UriParamter.getCpId(uri));
        externalLinkParams.setJumpKeyWords(UriParamter.getKeyWords(uri));
        externalLinkParams.setActivityCode(UriParamter.getActivityCode(uri));
        externalLinkParams.setShowTab(UriParamter.getParam(uri, "showTab"));
        // Stays empty when the keyword is absent or the extraction throws.
        String travelInfo = "";
        try {
            String url = uri.toString();
            int m = 0;
            String keyWord = "travelInfo";//截取首个travelInfo之后的全部内容
            if (url.contains(keyWord)) {
                // The +1 skips the one character after the keyword; for "a?travelInfo=abc&x=1" the
                // result is "abc&x=1", later parameters included. A URL ending in "travelInfo"
                // puts m past the end, so substring throws and travelInfo stays empty.
                m = url.indexOf(keyWord) + keyWord.length() + 1;
                travelInfo = url.substring(m);
            }
        } catch (Exception e) {
            Logger.error(TAG, "travelInfo link error");
        }
        externalLinkParams.setTravelInfo(travelInfo);
        externalLinkParams.setTabId(UriParamter.getTabId(uri));
        externalLinkParams.setParentTabID(UriParamter.getParentTabId(uri));
        externalLinkParams.setDeepLinkType(UriParamter.getDeepLinkType(uri));

        // Built before the version check so the ad paths below, and the helper classes, reuse this
        // one instance.
        jumpService = new JumpService(externalLinkParams, 1);

        // A missing or non-numeric minimum version becomes 0; for example, minver 120 against
        // installed 110 opens the upgrade guide, finishes this activity and returns false.
        int minver = StringUtils.toInt(getMinVersion(uri), 0);
        final int nowver = PackageUtils.getAppVersionCode(activity);
        Logger.debugObject(TAG, "minver: " + minver + " nowVer: " + nowver);
        if (minver > nowver) {
            BaseActivity.startActivityIfValid(activity, new Intent(activity, UpgradeGuideActivity.class));
            BaseActivity.finishActivity(activity);
            return false;
        }

        Logger.debugObject(TAG, "ExternalLinkParams: " + String.valueOf(externalLinkParams.toString()));

        HistoryReport.reportPageEvent("sign", "5");

        String adSwitch = UriParamter.getAdSwitch(uri);
        // This path returns true at once; the jump, if any, happens later from the ad page, the
        // fetch callback or the timeout.
        if (!TextUtils.isEmpty(adSwitch) && "1".equals(adSwitch)) {
            AdvertSubContent advertSubContent = LiveAdUtils.pickAdvert();
            startSplashAdActivity(advertSubContent, activity);
            return true;
        }

        return jumpService.execute(activity);
    }

    /**
     * A non-null pick inside its online window is shown directly; a null pick or one outside the
     * window starts a fresh fetch under the timeout instead.
     */
    public final void startSplashAdActivity(AdvertSubContent advertSubContent, BaseActivity activity) {
        if (advertSubContent != null && isWithinAdPeriod(advertSubContent)) {
            Logger.info(TAG, "loadSplashAdProcess advertSubContent not null ");
            loadSplashAdProcess(advertSubContent, activity);
            return;
        }
        Logger.info(TAG, "startSplashAdActivity advertSubContent is null");
        requestSplashAd(activity);
    }


    /**
     * 判断开屏广告是否在可展现期间
     *
     * @return 是否在可展示时间内
     */
    public final boolean isWithinAdPeriod(AdvertSubContent advertSubContent) {
        // Online and offline times are turned into millisecond strings so they can be compared
        // with the current time in milliseconds.
        String beginTime = toMillis(advertSubContent.getOnlineTime());
        String endTime = toMillis(advertSubContent.getOfflineTime());
        long time = System.currentTimeMillis();
        boolean isPeriod = TimeUtils.isCurrentTimeInRange(beginTime, endTime, String.valueOf(time));
        Logger.debugObject(TAG, "beginTime : " + beginTime + " endTime : " + endTime + " cTime : " + time
                + " isPeriod : " + isPeriod);
        return isPeriod;
    }

    /***********************************************开屏广告**************************************************************/

    /**
     * 带广告内容选择
     *
     * @param activity baseactivity
     */
    public final void loadSplashAdOrJump(BaseActivity activity) {
        Logger.info(TAG, "advertSubContent loadSplashAdProcess ");
        // Picks again instead of reusing an earlier pick, since this runs after the fetch callback
        // or the timeout and takes whatever pickAdvert returns at that moment.
        AdvertSubContent advertSubContent = LiveAdUtils.pickAdvert();
        Optional<AdvertSubContent> optional = Optional.of(advertSubContent);
        // With no ad, or an ad outside its window, the link target is opened directly.
        if (!optional.isPresent()) {
            if (jumpService != null) {
                jumpService.execute(activity);
            }
            return;
        }
        if (!isWithinAdPeriod(advertSubContent)) {
            if (jumpService != null) {
                jumpService.execute(activity);
            }
            return;
        }
        loadSplashAdProcess(advertSubContent, activity);
    }

    /**
     * 请求开屏广告
     *
     * @param activity BaseActivity
     */
    public final void requestSplashAd(BaseActivity activity) {
        boolean isNetWorkConnected = NetworkUtils.isConnectedToNetwork();
        // Offline, no fetch is started and the jump happens at once.
        if (!isNetWorkConnected) {
            Logger.info(TAG, "reqSplashAd not NetWorkConnected ");
            if (jumpService != null) {
                jumpService.execute(activity);
            }
            return;
        }
        // An existing handler is kept; a new main-looper one is assigned only when the field is
        // still null.
        handler = Optional.ofNullable(handler).orElse(new Handler(Looper.getMainLooper()));
        int delayMillis = ActiveConfigCache.getInstance().getSplashTimeOut();
        Logger.debugObject(TAG, "getSplashTimeOut splashTimeOut: " + delayMillis);
        // The configured timeout is capped: 5000 becomes 3000 ms, while 2000 stays 2000.
        if (delayMillis > 3000) {
            delayMillis = 3000;
        }
        // Shared by the callback and the delayed task; once the timeout sets it, a late fetch
        // result is ignored.
        AtomicBoolean timedOut = new AtomicBoolean(false);
        SplashCallback splashCallback = new SplashCallback(this, timedOut, activity);
        SplashUpdate.create().startUpdate(splashCallback);
        Logger.info(TAG, "startCountDownTimer");
        // If the fetch answers first, SplashCallback removes this pending task from the handler.
        handler.postDelayed(() -> finishOnTimeout(timedOut, activity), delayMillis);
    }

    /**
     * Marks the fetch as too late, then shows whatever ad is available now or jumps.
     */
    private void finishOnTimeout(AtomicBoolean timedOut, BaseActivity activity) {
        Logger.info(TAG, "postDelayed finish!");
        timedOut.set(true);
        loadSplashAdOrJump(activity);
    }

    /**
     * 加载开屏页 ad首页显示页
     *
     * @param advertSubContent AdvertSubContent
     * @param activity         BaseActivity
     */
    public final void loadSplashAdProcess(AdvertSubContent advertSubContent, BaseActivity activity) {
        Logger.info(TAG, "loadSplashAdProcess");
        boolean loadSplashAdPage = loadSplashAdPage(activity, advertSubContent);
        Logger.info(TAG, "loadSplashAdProcess loadSplashAdPage: " + loadSplashAdPage);
        // When the ad page was not started, the link target is opened instead.
        if (!loadSplashAdPage && jumpService != null) {
            jumpService.execute(activity);
        }
    }

    /**
     * 跳转开屏广告页
     *
     * @param advertSubContent AdvertSubContent
     */
    public final boolean loadSplashAdPage(BaseActivity activity, AdvertSubContent advertSubContent) {
        // Returns true only after starting SplashADActivity and finishing the current activity;
        // false leaves navigation to the caller.
        if (advertSubContent == null) {
            return false;
        }
        // Ads with source 1 go to the ad page without a local file check; any other source needs
        // its image already fully cached.
        if (advertSubContent.getSource() == 1) {
            Intent intent = new Intent(activity, SplashADActivity.class);
            intent.putExtra("advert_sub_content", advertSubContent);
            Logger.debugObject(TAG, "URI IS NULL ? " + (uri == null));
            intent.putExtra("jump_uri", uri);
            BaseActivity.startActivityIfValid(activity, intent);
            BaseActivity.finishActivity(activity);
            return true;
        }
        // 判断广告在缓存中是否存在
        Logger.info(TAG, "loadSplashAdPage load splash ad ");
        // The hash of the image URL is both the cached file's name under the "ad" folder and the
        // config key holding its recorded size.
        String md5 = SHA.sha256Encrypt(advertSubContent.getImgUrl());
        String filePath = LocalConfig.getDatabaseDir() + "/" + "ad" + "/" + md5;
        File file = new File(filePath);
        // 缓存中记录的广告文件大小
        long time = LocalConfig.getLongConfig(md5, 0L);
        // 如果广告已完整缓存则直接展示
        if (file.exists() && (time == file.length())) {
            Intent intent = new Intent(activity, SplashADActivity.class);
            intent.putExtra("advert_sub_content", advertSubContent);
            intent.putExtra("jump_uri", uri);
            BaseActivity.startActivityIfValid(activity, intent);
            BaseActivity.finishActivity(activity);
            return true;
        }
        return false;
    }

    /**
     * Empty or "0" gives null; any other value is parsed by TimeUtils.parseTimeToLong, multiplied
     * by 1000 and returned as a string.
     */
    public final String toMillis(String epochSecond) {
        if (TextUtils.isEmpty(epochSecond) || "0".equals(epochSecond)) {
            return null;
        }
        return TimeUtils.parseTimeToLong(epochSecond) * 1000L + "";
    }

    /**
     * Static accessors let SplashCallback and its tasks reach this processor's handler, jump
     * service and ad loading.
     */
    public static Handler getHandler(SignProcessor signProcessor) {
        return signProcessor.handler;
    }

    public static JumpService getJumpService(SignProcessor signProcessor) {
        return signProcessor.jumpService;
    }

    public static void forwardLoadSplashAd(SignProcessor signProcessor, BaseActivity activity) {
        signProcessor.loadSplashAdOrJump(activity);
    }

    /*****************************************属性获取***********************************************************************/
    public final String getChannel(Uri uri) {
        return uri.getAuthority();
    }

    /**
     * For ".../7" the type is "7"; an empty segment or one not in validTypes, such as "99", gives
     * "0".
     */
    public static String getType(Uri uri) {
        String type = uri.getLastPathSegment();
        Logger.info(TAG, "getType: " + type);
        if (StringUtils.isEmpty(type)) {
            return "0";
        }
        type = validTypes.contains(type) ? type : "0";
        return type;
    }

    public final String getActivityId(Uri uri) {
        return UriParamter.getActivityId(uri);
    }

    public final String getUrl(Uri uri) {
        return UriParamter.getFormattedUrl(uri);
    }

    public final String getTitle(Uri uri) {
        return UriParamter.getTitle(uri);
    }

    public final String getPubId(Uri uri) {
        return UriParamter.getPubId(uri);
    }

    public final String getVersion(Uri uri) {
        return UriParamter.getVersion(uri);
    }

    public final String getMsgId(Uri uri) {
        return UriParamter.getMsgId(uri);
    }

    public final String getRetPage(Uri uri) {
        return UriParamter.getRetPage(uri);
    }

    public final String getMinVersion(Uri uri) {
        // Returned as a string; execute converts it with StringUtils.toInt and defaults to 0.
        return UriParamter.getMinVer(uri);
    }

    @Override
    public boolean requiresLogin() {
        // Login is required exactly when UserInfoManager reports a child account.
        return UserInfoManager.isChildAccount();
    }

    @Override
    public boolean requiresPrivacyConsent() {
        // Privacy consent is required exactly when UserInfoManager reports an overseas account.
        return UserInfoManager.isOverseaAccount();
    }

}
