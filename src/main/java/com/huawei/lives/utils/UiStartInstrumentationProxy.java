/*
 * Instrumentation hook that warms four caches in parallel on the base class's inner executor
 * before an activity start that targets the splash screen or the main screen. The starting thread
 * blocks for up to one second while the caches load. The start then goes ahead whether or not
 * every cache has finished. after does nothing.
 */
package com.huawei.lives.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.Keep;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.cache.WidgetContentCache;
import com.huawei.live.core.hook.BaseInstrumentationProxy;
import com.huawei.lives.cache.DistributeCache;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.SplashADActivity;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Custom hook for global page jump
 *
 */
@Keep
public class UiStartInstrumentationProxy extends BaseInstrumentationProxy {
    private static final String TAG = "UiStartInstrumentationProxy";
    /**
     * The timeout is in milliseconds. Its only effect is how long before() may block the activity
     * start.
     */
    private static final int CACHE_PREHEAT_TIMEOUT = 1000;
    /**
     * Entries are compared with the class name of the Intent's component, so an implicit Intent
     * with no component never triggers a preheat.
     */
    private final List<String> COLLECTIONS_OF_WAY_TO_MAIN =
            Arrays.asList(SplashADActivity.class.getName(), MainActivity.class.getName());

    private void preheatCache() {
        Logger.debugObject(TAG, "preheatCache: ");
        // Each call only obtains a cache instance, which is assumed to load it as a side effect.
        List<Action0> calls = Arrays.asList(
                () -> WidgetContentCache.getInstance("FWH_SY"),
                () -> DistributeCache.getCacheByKey("MAIN"),
                BaseContentCache::getInstance,
                ActiveConfigCache::getInstance
        );
        // The latch count equals the number of calls, which is four here.
        CountDownLatch countDownLatch = new CountDownLatch(ArrayUtils.sizeOrZero(calls));
        for (Action0 action0 : calls) {
            mInnerExecutor.submit(() -> {
                try {
                    action0.call();
                } finally {
                    // Counting down in finally means a getter that throws does not make await wait
                    // for the full timeout.
                    countDownLatch.countDown();
                }
            });
        }
        try {
            // await returns false on timeout. Either way the method returns and the start
            // continues, while unfinished tasks keep running in the background.
            Logger.debugObject(TAG, "all caches have been preHeated: "
                    + countDownLatch.await(CACHE_PREHEAT_TIMEOUT, TimeUnit.MILLISECONDS));
        } catch (InterruptedException e) {
            if (Logger.isDebugSupported()) {
                Logger.error(TAG, "preheatCache: " + e.getMessage());
            }
            // On interruption the error is logged and the activity start still proceeds.
            Logger.error(TAG, "preheatCache: happen error");
        }
    }

    @Override
    public void before(Intent intent, Activity activity) {
        Logger.debugObject(TAG, "before: ");
        Optional.of(intent)
                .map(Intent::getComponent)
                .map(ComponentName::getClassName)
                .ifPresent(activityName -> {
                    Logger.debugObject(TAG, "before: activityName: " + activityName);
                    // The preheat runs only when the target class is the splash activity or the
                    // main activity.
                    if(COLLECTIONS_OF_WAY_TO_MAIN.contains(activityName)) {
                        preheatCache();
                    }
                });
    }

    @Override
    public void after(Intent intent, Activity activity) {

    }
}
