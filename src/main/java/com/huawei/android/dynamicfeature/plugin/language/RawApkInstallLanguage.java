/*
 * Handles languages for a plain APK through the application and activity callbacks. At attach it
 * sets the preferred locale with the kit flag off. At creation it copies the packs in the assets
 * and runs KitInstallLanguage, and each activity runs KitInstallLanguage again.
 */
package com.huawei.android.dynamicfeature.plugin.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.huawei.android.dynamicfeature.plugin.language.utils.Logger;

/**
 * Strategy for a plain APK: its language packs are installed at app creation and applied to each
 * activity.
 */
class RawApkInstallLanguage extends InstallLanguageStrategy {
    @Override
    public void onApplicationAttach(Application application) {
        applyApplicationLanguage(application, false);
    }

    @Override
    public void onAppCreate(Context context) {
        // Any exception from installing is logged as a warning and not rethrown, so a failed copy
        // does not stop app creation.
        try {
            new LanguageInstaller(context).install();
            KitInstallLanguage.installLanguages(context);
        } catch (Exception e) {
            Logger.warn("RawApkInstallLanguage", "failed to install language feature at appOnCreate", e);
        }
    }

    @Override
    public void initActivity(Activity activity) {
        try {
            KitInstallLanguage.installLanguages(activity);
        } catch (Exception e) {
            Logger.warn("RawApkInstallLanguage", "activity init failed", e);
        }
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Activity creation reuses initActivity, so the same installation runs whether the caller
        // uses initActivity, onActivityCreate or both.
        initActivity(activity);
    }
}
