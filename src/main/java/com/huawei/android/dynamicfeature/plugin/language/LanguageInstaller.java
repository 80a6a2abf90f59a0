package com.huawei.android.dynamicfeature.plugin.language;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.LocaleList;

import com.huawei.android.dynamicfeature.plugin.language.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Installs the language packs a package carries in its assets (assets/languages/*.lpk) into its
 * language folder, and applies the installed packs to a context's resources.
 */
class LanguageInstaller {
    private static final String TAG = "LanguageInstaller";

    private static final String ASSET_DIR = "languages";

    private static volatile boolean supportedKit;

    private final Context context;

    private final File languageDir;

    LanguageInstaller(Context context) {
        this.context = context;
        this.languageDir = LanguageStroageManager.getInstance(context, "hw").getLanguageDir();
    }

    /**
     * Copies every pack the assets hold that is not installed yet.
     */
    void install() {
        String[] packs;
        try {
            packs = context.getAssets().list(ASSET_DIR);
        } catch (IOException e) {
            Logger.error(TAG, "cannot list language packs");
            return;
        }
        if (packs == null) {
            return;
        }
        for (String pack : packs) {
            if (pack.endsWith(".lpk")) {
                copyPack(pack);
            }
        }
    }

    /**
     * Installs the pack of one language, the base pack first.
     *
     * @param language language, e.g. "fr"
     * @return true when a pack of the language is installed afterwards
     */
    boolean installLanguage(String language) {
        return copyPack("config.base-" + language + ".lpk") || copyPack("config." + language + ".lpk");
    }

    /**
     * Adds every installed pack to the context's assets, so its resources resolve in those
     * languages.
     *
     * @return how many packs were added
     */
    int apply() {
        File[] packs = languageDir.listFiles((dir, name) -> name.endsWith(".lpk"));
        if (packs == null) {
            return 0;
        }
        int added = 0;
        AssetManager assets = context.getAssets();
        for (File pack : packs) {
            try {
                Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                Object cookie = addAssetPath.invoke(assets, pack.getAbsolutePath());
                if (cookie instanceof Integer && (Integer) cookie != 0) {
                    added++;
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                Logger.warn(TAG, "cannot add language pack " + pack.getName(), e);
            }
        }
        Logger.info(TAG, "applied language packs: " + added);
        return added;
    }

    /**
     * The device languages changed: install what they need, then apply.
     */
    void onLocaleChanged() {
        for (String language : getDeviceLanguages(context)) {
            installLanguage(language);
        }
        apply();
    }

    private boolean copyPack(String pack) {
        File target = new File(languageDir, pack);
        if (target.exists()) {
            return true;
        }
        try (InputStream in = context.getAssets().open(ASSET_DIR + "/" + pack);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            Logger.info(TAG, "installed " + pack);
            return true;
        } catch (IOException e) {
            Logger.debug(TAG, "no pack " + pack);
            if (target.exists() && !target.delete()) {
                Logger.error(TAG, "cannot remove partial " + pack);
            }
            return false;
        }
    }

    /**
     * Languages of the device's locale list, in its order.
     *
     * @param context context
     * @return language codes
     */
    static Set<String> getDeviceLanguages(Context context) {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        Set<String> languages = new LinkedHashSet<>();
        for (int i = 0; i < locales.size(); i++) {
            languages.add(getSystemLanguage(locales.get(i), supportedKit));
        }
        return languages;
    }

    static boolean isSupportedKit() {
        return supportedKit;
    }

    static void setSupportedKit(boolean isSupportedKit) {
        supportedKit = isSupportedKit;
    }

    /**
     * Language name the packs use: "zh-CN" style for a supported kit, else the bare language.
     *
     * @param locale locale
     * @param isSupportedKit whether the kit is supported
     * @return language name
     */
    static String getSystemLanguage(Locale locale, boolean isSupportedKit) {
        String language = locale.getLanguage();
        if (isSupportedKit && !locale.getCountry().isEmpty()) {
            return language + "-" + locale.getCountry();
        }
        return language;
    }
}
