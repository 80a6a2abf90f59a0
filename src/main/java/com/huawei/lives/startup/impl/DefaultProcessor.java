/*
 * Picks the launch route: it shows a splash advert when one is available and inside its display
 * window. Otherwise it fetches advert data from the network under a capped timeout. Every fallback
 * jumps to MainActivity and finishes the launching page. execute enters through showSplashAd,
 * which goes straight to handleAdContent or through requestSplashAd, whose callbacks or timeout
 * end in loadSplashAd, where the advert is picked and period-checked again before handleAdContent.
 * The handler field is shared across requestSplashAd calls and carries the timeout runnable that
 * races the update callbacks.
 */
package com.huawei.lives.startup.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.ui.homepage.model.SplashUpdate;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.utils.TimeUtils;
import com.huawei.lives.memorycache.LocationsConfigMemoryCache;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.SplashADActivity;
import com.huawei.lives.utils.LiveAdUtils;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultProcessor implements Processor {
    /**
     * Created lazily on the main looper in requestSplashAd; it carries the pending timeout
     * runnable, which the update callbacks cancel with removeCallbacksAndMessages(null).
     */
    public Handler handler;

    @Override
    public boolean execute(BaseActivity activity, Uri uri) {
        if (activity == null || !activity.isActive()) {
            Logger.info("DefaultProcessor", "execute(), fail, activity invalid");
            return false;
        }
        // The picked advert may be null; showSplashAd sends a null or out-of-period advert to the
        // network request instead.
        showSplashAd(LiveAdUtils.pickAdvert(), activity);
        // Runs as soon as the splash flow has been started, not when it ends, because
        // requestSplashAd returns before its callbacks or timeout fire.
        clearLocationsCache();
        return true;
    }

    public final String toMillisString(String originTime) {
        // Empty or "0" means no bound, so null is returned and that side reaches the range check
        // as null.
        if (TextUtils.isEmpty(originTime) || "0".equals(originTime)) {
            return null;
        }
        // The parsed value is scaled by 1000 to compare with System.currentTimeMillis(), e.g. a
        // parsed 1500 becomes "1500000".
        long longTime = TimeUtils.parseTimeToLong(originTime) * 1000L;
        return "" + longTime;
    }

    public final boolean isWithinDisplayPeriod(AdvertSubContent data) {
        String beginTime = toMillisString(data.getOnlineTime());
        String endTime = toMillisString(data.getOfflineTime());
        long currentTime = System.currentTimeMillis();
        // All three values are passed as decimal strings; a null begin or end comes from an empty
        // or "0" online/offline time.
        boolean isPeriod = TimeUtils.isCurrentTimeInRange(beginTime, endTime, "" + currentTime);
        Logger.debugObject("DefaultProcessor", "beginTime : " + beginTime + " endTime : " + endTime + " cTime : " + currentTime
                + " isPeriod : " + isPeriod);
        return isPeriod;
    }

    public final void loadSplashAd(BaseActivity activity) {
        Logger.info("DefaultProcessor", "advertSubContent loadSplashAdProcess ");
        // The advert is picked again instead of reusing the one from showSplashAd, so the result
        // reflects what pickAdvert returns after the update or timeout.
        AdvertSubContent advertSubContent = LiveAdUtils.pickAdvert();
        // No advert means nothing to show, so the main page opens.
        if (!Optional.of(advertSubContent).isPresent()) {
            startMainActivity(activity);
            return;
        }
        // Repeats the period check because the freshly picked advert may differ from the one
        // checked in showSplashAd.
        if (!isWithinDisplayPeriod(advertSubContent)) {
            startMainActivity(activity);
            return;
        }
        handleAdContent(advertSubContent, activity);
    }

    public final boolean showCachedSplashAd(BaseActivity activity, AdvertSubContent advertData) {
        if (advertData == null) {
            return false;
        }
        // Source 1 adverts skip the local image check and open the ad page directly.
        if (advertData.getSource() == 1) {
            startSplashAdActivity(activity, advertData);
            return true;
        }
        Logger.info("DefaultProcessor", "loadSplashAdPage load splash ad ");
        // The cached image file is named by the SHA-256 of its URL under the database dir's ad
        // folder, and the same hash keys its stored size.
        String key = SHA.sha256Encrypt(advertData.getImgUrl());
        String realPath = LocalConfig.getDatabaseDir() + "/ad/" + key;
        File localFile = new File(realPath);
        long localFileSize = LocalConfig.getLongConfig(key, 0L);
        // The image counts as ready only when the file exists and its length equals the stored
        // size; a missing size reads as 0, so a non-empty file with no record is rejected.
        if (localFile.exists() && localFileSize == localFile.length()) {
            startSplashAdActivity(activity, advertData);
            return true;
        }
        // False makes handleAdContent fall back to MainActivity.
        return false;
    }

    /**
     * 处理广告数据
     */
    public final void handleAdContent(AdvertSubContent advertData, BaseActivity activity) {
        Logger.info("DefaultProcessor", "loadSplashAdProcess");
        boolean loadSplashAdPage = showCachedSplashAd(activity, advertData);
        Logger.info("DefaultProcessor", "loadSplashAdProcess loadSplashAdPage: " + loadSplashAdPage);
        if (!loadSplashAdPage) {
            startMainActivity(activity);
        }
    }

    public final void requestSplashAd(BaseActivity activity) {
        // With no network there is nothing to wait for, so the main page opens at once.
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info("DefaultProcessor", "reqSplashAd not NetWorkConnected ");
            startMainActivity(activity);
            return;
        }

        // Keeps an existing handler so repeated calls share one main-looper queue.
        handler = Optional.ofNullable(handler).orElse(new Handler(Looper.getMainLooper()));

        int splashTimeOut = ActiveConfigCache.getInstance().getSplashTimeOut();
        Logger.debugObject("DefaultProcessor", "getSplashTimeOut splashTimeOut: " + splashTimeOut);
        // Caps the wait at 3000 ms: a configured 5000 becomes 3000, while 1500 stays 1500.
        if (splashTimeOut > 3000) {
            splashTimeOut = 3000;
        }
        // Set only by the timeout; once true, late update callbacks do nothing, so the timeout and
        // a callback cannot both move the flow on.
        AtomicBoolean hasDone = new AtomicBoolean(false);
        SplashUpdate.create().startUpdate(new SplashUpdate.CallBack() {
            @Override
            public void onFailure() {
                if (!hasDone.get()) {
                    Logger.info("DefaultProcessor", "splashAd null ");
                    // Drops the pending timeout so it cannot also run loadSplashAd after this
                    // callback.
                    handler.removeCallbacksAndMessages(null);
                    // Posted to the main handler so the activity work runs on the main thread
                    // whatever thread delivers the callback.
                    ThreadUtils.getMainHandler().post(() -> startMainActivity(activity));
                }
            }

            @Override
            public void onSuccess() {
                if (!hasDone.get()) {
                    Logger.info("DefaultProcessor", "load splashAd finish");
                    handler.removeCallbacksAndMessages(null);
                    // Success still goes through loadSplashAd, which re-picks the advert and
                    // re-checks its display period.
                    ThreadUtils.getMainHandler().post(() -> loadSplashAd(activity));
                }
            }
        });
        Logger.info("DefaultProcessor", "startCountDownTimer");
        // Posted after the update has started; whichever side reaches the main thread first
        // decides the route.
        handler.postDelayed(() -> onCountDownFinished(hasDone, activity), splashTimeOut);
    }

    private void onCountDownFinished(AtomicBoolean hasDone, BaseActivity activity) {
        Logger.info("DefaultProcessor", "postDelayed finish!");
        // Set before loading, so any update callback arriving after this point is ignored.
        hasDone.set(true);
        loadSplashAd(activity);
    }

    public final void startMainActivity(BaseActivity activity) {
        // When the app is in the background the jump is not made now but deferred until the page
        // resumes.
        boolean foregroundStatus = AppApplication.getInstance().isAppForeground();
        Logger.info("DefaultProcessor", "startMainActivity foreground Status：" + foregroundStatus);
        if (foregroundStatus) {
            final Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP clears activities above an existing MainActivity; the launching page is
            // then finished.
            BaseActivity.startActivityIfValid(activity, intent);
            BaseActivity.finishActivity(activity);
        } else {
            // 应用不在前台时，等页面恢复后再跳转首页
            activity.addResumeCallback(() -> launchMainActivity(activity));
        }
    }

    /**
     * Null-safe version of startMainActivity's foreground branch, run from the resume callback
     * once the page is back in front.
     */
    public static void launchMainActivity(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivityIfValid(activity, intent);
        BaseActivity.finishActivity(activity);
    }

    public final void startSplashAdActivity(BaseActivity activity, AdvertSubContent advertSubContent) {
        Logger.info("DefaultProcessor", "startSplashADActivity  foreground Status："
                + AppApplication.getInstance().isAppForeground());
        final Intent intent = new Intent(activity, SplashADActivity.class);
        // The advert travels to the ad page as the "advert_sub_content" extra.
        intent.putExtra("advert_sub_content", advertSubContent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike startMainActivity, this leaves the launching page open.
        BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * 有广告数据且在展示时段内则显示开屏广告，否则通过请求网络获取广告
     */
    public final void showSplashAd(AdvertSubContent advertSubContent, BaseActivity activity) {
        // An advert outside its online/offline window is treated like no advert and triggers a
        // network request.
        if (advertSubContent == null || !isWithinDisplayPeriod(advertSubContent)) {
            Logger.info("DefaultProcessor", "startSplashAdActivity advertSubContent is null");
            requestSplashAd(activity);
        } else {
            Logger.info("DefaultProcessor", "loadSplashAdProcess advertSubContent not null ");
            handleAdContent(advertSubContent, activity);
        }
    }

    public final void clearLocationsCache() {
        // Refreshes the locations config memory cache through updateCache.
        LocationsConfigMemoryCache.getInstance().updateCache();
    }

    @Override
    public boolean requiresLogin() {
        // This route needs neither login nor privacy consent.
        return false;
    }

    @Override
    public boolean requiresPrivacyConsent() {
        return false;
    }

}
