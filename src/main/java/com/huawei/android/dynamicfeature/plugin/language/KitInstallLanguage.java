/*
 * Applies language packs and locales for packages that InstallStrategyFactory reports as kits. At
 * application attach, the application language is applied with a kit flag based on the system
 * language. At app create, packaged resources are decoded, then LanguageInstaller installs and
 * applies the packs. Each new activity gets the preferred locale written into the application
 * resources, missing language packs installed on API 30 and later, and its title reloaded from its
 * label.
 */
package com.huawei.android.dynamicfeature.plugin.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;

import com.huawei.android.dynamicfeature.plugin.language.utils.Logger;
import com.huawei.android.dynamicfeature.plugin.language.utils.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

class KitInstallLanguage extends InstallLanguageStrategy {
    public KitInstallLanguage() {
    }

    @Override
    public void onApplicationAttach(Application application) {
        // The flag is true only for an exact system language of "zh" or "en"; a value such as "fr"
        // or "zh-CN" leaves it false.
        boolean supportedKit = false;
        String lang = LanguageFeatureCompat.getSystemLanguage(application.getApplicationContext());
        if (lang.equals("zh") || lang.equals("en")) {
            supportedKit = true;
        }
        applyApplicationLanguage(application, supportedKit);
    }

    @Override
    public void onAppCreate(final Context context) {
        // Decoding runs before installing and applying. Any exception in this chain is logged and
        // swallowed, so app creation goes on without the packs.
        try {
            Logger.info("KitInstallLanguage", "start try to decode package pressed by brotli");
            ResourceDecode.decode(context);
            Logger.info("KitInstallLanguage", "start install language, kit is " + context.getPackageName());
            LanguageInstaller installer = new LanguageInstaller(context);
            installer.install();
            Logger.debug("KitInstallLanguage", "after Languages Installer");
            installLanguages(context);
            Logger.info("KitInstallLanguage", "after Language Feature Compat");
        } catch (Exception e) {
            Logger.warn("KitInstallLanguage", "failed to install language feature at appOnCreate", e);
        }
    }

    /**
     * Always returns true, so callers cannot detect failure from the result; a new installer is
     * built on every call.
     */
    public static boolean installLanguages(final Context context) {
        LanguageInstaller installer = new LanguageInstaller(context);
        installer.apply();
        return true;
    }

    @Override
    public void initActivity(Activity activity) {
        // Locale setup and the title refresh are in separate try blocks, so a locale failure still
        // lets the title be reloaded.
        try {
            applyKitConfig(activity);
            installLanguages(activity);
        } catch (Exception e) {
            Logger.warn("KitInstallLanguage", "activity init failed", e);
        }
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 128);
            // A labelRes of 0 means the activity declares no label resource, so its current title
            // is kept.
            if (info.labelRes > 0) {
                activity.setTitle(info.labelRes);
            }
        } catch (Exception e) {
            Logger.warn("KitInstallLanguage", "get activity info failed", e);
        }
    }

    @Override
    public void onActivityCreate(final Activity activity) {
        initActivity(activity);
    }

    public final void applyKitConfig(Context context) {
        // With a null context, the call only logs and returns, and no locale is applied.
        if (context == null) {
            Logger.debug("KitInstallLanguage", "context is null in applySysPreferredLocaleToConfig()!");
            return;
        }

        Context appContext = context.getApplicationContext();

        Locale preferLocale = MultiLanguageUtil.getInstance().getPreferredLocale();
        Logger.info("KitInstallLanguage", "applyKitConfig Set to preferred locale: " + preferLocale);
        // Above API 29, make sure the device languages' files are present
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            applyDeviceLanguages(appContext, preferLocale);
        }
        // The preferred locale is set on the activity's configuration, which is then pushed into
        // the application resources together with the activity's display metrics.
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(preferLocale);
        appContext.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    // Checks the files of every device language and of the preferred locale's language
    public final void applyDeviceLanguages(Context appContext, Locale preferLocale) {
        Set<String> deviceLanguageSet;
        // If reading device languages fails, the call returns without checking any files.
        try {
            deviceLanguageSet = LanguageInstaller.getDeviceLanguages(appContext);
        } catch (Exception e) {
            Logger.error("KitInstallLanguage", "get device language failed");
            return;
        }
        boolean isSupportedKit = LanguageInstaller.isSupportedKit();
        String displayLanguage = LanguageInstaller.getSystemLanguage(preferLocale, isSupportedKit);

        // Only languages that StringUtils.isSupportedLanguage rejects are checked. An empty set
        // means even the display language is not checked. The display language is checked again
        // for each such language: with {"fr","de"} and display "en", the checks run fr, en, de,
        // en.
        for (Iterator<String> iterator = deviceLanguageSet.iterator(); iterator.hasNext();) {
            String language = iterator.next();
            if (StringUtils.isSupportedLanguage(language, isSupportedKit)) {
                continue;
            }

            // Add device other language config file
            checkDeviceLanguageFile(appContext, language);
            Logger.info("KitInstallLanguage",
                "language = " + language + "   " + "systemLanguage = " + displayLanguage);
            if (!language.equals(displayLanguage)) {
                // Add display language config file
                checkDeviceLanguageFile(appContext, displayLanguage);
            }
        }
    }

    // Check if config files of the language are installed, if not, install the language
    public final void checkDeviceLanguageFile(Context appContext, String language) {
        Logger.info("KitInstallLanguage", "checkDeviceLanguageFile appContext is : " + appContext.getPackageName() +
            "language is: " + language);
        // Language files live in the storage directory of the "hw" manager.
        LanguageStroageManager languageStroage = LanguageStroageManager.getInstance(appContext, "hw");

        // For "fr", config.base-fr.lpk is looked for first, then config.fr.lpk. The language is
        // installed only when neither file exists.
        File configPath = new File(languageStroage.getLanguageDir(), "config.base-" + language + ".lpk");
        if (configPath.exists()) {
            Logger.info("KitInstallLanguage", "checkDeviceLanguageFile config.base-" + language + ".lpk " +
                " is installed");
        } else {
            File configFile = new File(languageStroage.getLanguageDir(), "config." + language + ".lpk");
            if (configFile.exists()) {
                Logger.info("KitInstallLanguage", "checkDeviceLanguageFile config." + language + ".lpk " +
                    " is installed");
            } else {
                LanguageInstaller languageInstaller = new LanguageInstaller(appContext);
                languageInstaller.installLanguage(language);
            }
        }
    }
}
