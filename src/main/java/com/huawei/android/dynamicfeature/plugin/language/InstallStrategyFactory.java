package com.huawei.android.dynamicfeature.plugin.language;

import android.content.Context;

import com.huawei.android.dynamicfeature.plugin.language.utils.PackageInfoUtils;

/**
 * Each call builds a fresh strategy object, and nothing is cached between calls.
 */
class InstallStrategyFactory {
    // Kit packages get the kit strategy, everything else the raw APK one
    public static InstallLanguageStrategy createStrategy(final Context context) {
        if (PackageInfoUtils.isKitPackage(context)) {
            return new KitInstallLanguage();
        }
        return new RawApkInstallLanguage();
    }

    public InstallStrategyFactory() {
    }
}
