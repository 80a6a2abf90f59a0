/*
 * Detects at launch whether the installed version code differs from the one saved in
 * LivesSpManager and, if so, runs version-specific cleanup before saving the new code.
 * applyUpgrade does the comparison, calls an optional start callback and the Action, then stores
 * the new and previous codes; checkUpgrade feeds it the built-in Action from createUpgradeAction.
 * Each step of that Action is guarded by thresholds on the old and new version codes. The outcome
 * is kept in a volatile UpgradeInfo that getUpgradeInfo hands out.
 */
package com.huawei.live.core.sp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.live.core.cache.AdvertCache;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.express.been.DBHelperForQueryHistory;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.BaseSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

public final class UpgradeHelper {

    public static final UpgradeHelper instance = new UpgradeHelper();
    /**
     * Reads as not upgraded with both versions 0 until applyUpgrade replaces it; volatile so a
     * reader on another thread sees the latest object.
     */
    public volatile UpgradeInfo upgradeInfo = new UpgradeInfo(false, 0, 0);

    public static UpgradeHelper getInstance() {
        return instance;
    }

    /**
     * The steps run in order, and the old version decides which ones apply. For example, going
     * from 110001200 to 110107000 deletes the GRS preferences, clears ActiveConfigCache and the
     * query history, and invalidates BaseContentCache at the 110106000 check, then returns before
     * the 110107000 check.
     */
    public static @NonNull Action createUpgradeAction() {
        return new Action() {
            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                Logger.debugObject("UpgradeHelper", "oldVer : " + oldVersion + " newVer : " + newVersion);
                Logger.info("UpgradeHelper", "done onUpgrade, oldVer=" + oldVersion + ", newVer=" + newVersion);
                if (oldVersion < 90102300) {
                    new BaseSpManager(ContextUtils.getAppContext(), "widgetContentCache").delete();
                }
                // Runs only when the update crosses 100003300, so an install already past it keeps
                // its privacy agreement.
                if (oldVersion < 100003300 && newVersion >= 100003300) {
                    LivesSpManager.getInstance().setAgreePrivacy(false);
                }
                if (oldVersion < 100004100) {
                    Logger.info("UpgradeHelper", "BaseContentCache invalidate.");
                    BaseContentCache.getInstance().invalidate();
                    AdvertCache.getInstance().invalidate();
                }
                if (oldVersion < 110002300) {
                    Logger.info("UpgradeHelper", "BaseGrsinfo invalidate.");
                    new BaseSpManager(ContextUtils.getAppContext(),
                            "share_pre_grs_conf_com.huawei.lives", true).delete();
                }
                if (oldVersion >= 110001300) {
                    Logger.info("UpgradeHelper", "upgrade over VER_CODE_11_0_1_300.");
                    LivesSpManager.getInstance().setOldVersion(oldVersion);
                    // Integer division drops the last three digits. For example, 110002300 and
                    // 110001300 give 110002 and 110001, which clears both flags, while 110001300
                    // and 110001500 both give 110001, which leaves them alone.
                    int tempNewVersion = newVersion / 1000;
                    int tempOldVersion = oldVersion / 1000;
                    Logger.debugObject("UpgradeHelper", "tempNewVersion: " + tempNewVersion + " |tempOldVersion: " + tempOldVersion);
                    if (tempNewVersion > tempOldVersion) {
                        LivesSpManager.getInstance().setHbmIsChecked(false);
                        LivesSpManager.getInstance().setShowAgreeeFlag(false);
                    }
                }
                if (oldVersion < 110003100) {
                    Logger.debugObject("UpgradeHelper", "clear data ");
                    new BaseSpManager(ContextUtils.getAppContext(), "ActiveConfigCache", true).delete();
                    DBHelperForQueryHistory.getInstance().deleteRecords("QueryHistory", null, null);
                }
                if (oldVersion < 110106000 && newVersion >= 110106000) {
                    Logger.debugObject("UpgradeHelper", "clear basecontent data 6");
                    BaseContentCache.getInstance().invalidate();
                    // This return skips the 110107000 step below, so a jump across both thresholds
                    // invalidates BaseContentCache only once.
                    return;
                }
                if (oldVersion < 110107000 && newVersion >= 110107000) {
                    Logger.debugObject("UpgradeHelper", "clear basecontent data  7");
                    BaseContentCache.getInstance().invalidate();
                }
            }
        };
    }

    public void checkUpgrade(Context context, UpgradeCallBack upgradeCallBack) {
        applyUpgrade(context, createUpgradeAction(), upgradeCallBack);
    }

    @NonNull
    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /**
     * On a first run the saved code is 0, so every step guarded only by old version below a
     * threshold runs. The new code is saved only after the action returns, so if the action
     * throws, the same upgrade is tried again on the next launch.
     */
    public final void applyUpgrade(Context context, Action upgradeAction, UpgradeCallBack upgradeCallBack) {
        int newVersion = PackageUtils.getAppVersionCode(context);
        int oldVersion = LivesSpManager.getInstance().getAppVersionCode();
        if (newVersion == oldVersion) {
            int beforeVer = LivesSpManager.getInstance().getLastApkVersion();
            Logger.info("UpgradeHelper", "doneImpl no upgrade oldVer = newVer:" + newVersion + ", beforeVer:" + beforeVer);
            // 没有升级
            upgradeInfo = new UpgradeInfo(false, newVersion, beforeVer);
            return;
        }
        Logger.info("UpgradeHelper", "doneImpl upgrade, oldVer:" + oldVersion + ", newVer:" + newVersion);
        if (upgradeCallBack != null) {
            upgradeCallBack.onUpgradeStart();
        }
        if (upgradeAction != null) {
            upgradeAction.onUpgrade(oldVersion, newVersion);
        }
        upgradeInfo = new UpgradeInfo(true, newVersion, oldVersion);
        LivesSpManager.getInstance().setAppVersionCode(newVersion);
        LivesSpManager.getInstance().setLastApkVersion(oldVersion);
    }

    public static class UpgradeInfo {

        public final boolean upgraded;

        public final int oldVersion;

        public final int newVersion;

        /**
         * The arguments come in the order newVersion then oldVersion, the reverse of the field
         * order; callers must pass them that way.
         */
        public UpgradeInfo(boolean upgraded, int newVersion, int oldVersion) {
            this.upgraded = upgraded;
            this.oldVersion = oldVersion;
            this.newVersion = newVersion;
        }

        public boolean isUpgraded() {
            return upgraded;
        }
    }

    public interface UpgradeCallBack {
        void onUpgradeStart();
    }

    public interface Action {
        void onUpgrade(int oldVersion, int newVersion);
    }

    public interface Version {
    }
}
