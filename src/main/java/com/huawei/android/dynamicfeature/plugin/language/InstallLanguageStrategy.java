package com.huawei.android.dynamicfeature.plugin.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.huawei.android.dynamicfeature.plugin.language.utils.Logger;

/**
 * How the language packs of a package are installed and applied over the application's life.
 * InstallStrategyFactory picks the strategy for the package.
 */
abstract class InstallLanguageStrategy {
    /**
     * The application is being attached.
     *
     * @param application application
     */
    public abstract void onApplicationAttach(Application application);

    /**
     * The application is being created.
     *
     * @param context application context
     */
    public abstract void onAppCreate(Context context);

    /**
     * Prepare an activity's resources for the current language.
     *
     * @param activity activity
     */
    public abstract void initActivity(Activity activity);

    /**
     * An activity is being created.
     *
     * @param activity activity
     */
    public abstract void onActivityCreate(Activity activity);

    /**
     * Remember whether the package is a supported kit and set the preferred locale on the
     * application's resources.
     *
     * @param application application
     * @param supportedKit whether the system language is one the kit carries
     */
    public void applyApplicationLanguage(Application application, boolean supportedKit) {
        LanguageInstaller.setSupportedKit(supportedKit);
        Configuration config = application.getResources().getConfiguration();
        config.setLocale(MultiLanguageUtil.getInstance().getPreferredLocale());
        application.getResources().updateConfiguration(config, application.getResources().getDisplayMetrics());
        Logger.info("InstallLanguageStrategy", "apply application language, supported kit: " + supportedKit);
    }
}
