/*
 * Stand-in for FastSDKEngine of the HUAWEI quick app engine SDK (fastview), which no registry serves.
 * Replaces com.huawei.fastengine.fastview.FastSDKEngine with the members the app calls. No quick app
 * engine is installed on this machine: its version is -1, a launch reports failure and the engine
 * download fails.
 */
package com.huawei.fastengine.fastview;

import android.content.Context;

public final class FastSDKEngine {
    /**
     * Version reported when no engine is installed.
     */
    public static final int ENGINE_NOT_INSTALLED = -1;

    /**
     * Result of a launch that found no engine.
     */
    public static final int LAUNCH_NO_ENGINE = -1;

    /**
     * Result of a failed engine download.
     */
    public static final int DOWNLOAD_FAILED = 1;

    private FastSDKEngine() {
    }

    public static int getVersion(Context context) {
        return ENGINE_NOT_INSTALLED;
    }

    public static int launchFastAppByDeeplink(Context context, String deeplink, LaunchOption option) {
        return LAUNCH_NO_ENGINE;
    }

    public static void downloadEngine(Context context, String downloadUrl, DownloadCallback callback) {
        if (callback != null) {
            callback.onResult(DOWNLOAD_FAILED);
        }
    }

    /**
     * Result of {@link #downloadEngine}: 0 when the engine was installed.
     */
    public interface DownloadCallback {
        void onResult(int resultCode);
    }

    /**
     * How the quick app is shown.
     */
    public static class LaunchOption {
        private String actionbarLockCustomize;

        private boolean actionbarLockStatus;

        private int shortCutStrategy;

        private boolean latestNeed;

        public void setActionbarLockCustomize(String actionbarLockCustomize) {
            this.actionbarLockCustomize = actionbarLockCustomize;
        }

        public void setActionbarLockStatus(boolean actionbarLockStatus) {
            this.actionbarLockStatus = actionbarLockStatus;
        }

        public void setShortCutStrategy(int shortCutStrategy) {
            this.shortCutStrategy = shortCutStrategy;
        }

        public void setLatestNeed(boolean latestNeed) {
            this.latestNeed = latestNeed;
        }
    }
}
