/*
 * Robolectric tests against the app's own package. The strategy factory is checked while the kit
 * flag in the package metadata is toggled. Kit support is checked under Chinese and French
 * locales, and language names with and without country. A device language pack check runs against
 * a pack file created in the language directory.
 */
package com.huawei.android.dynamicfeature.plugin.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.android.dynamicfeature.plugin.language.utils.PackageInfoUtils;
import com.huawei.android.dynamicfeature.plugin.language.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

/**
 * The language install strategy follows the kind of package, and a kit applies its languages by
 * the system language.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallStrategyTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Replaces the package metadata with a fresh bundle holding only the kit flag, through
     * Robolectric's mutable package info, so the next factory call sees the new value.
     */
    private void markKit(boolean kit) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putBoolean(PackageInfoUtils.META_KIT, kit);
    }

    @Test
    public void strategyFollowsThePackageKind() {
        // With no metadata set, the package counts as a raw apk.
        assertTrue(InstallStrategyFactory.createStrategy(app) instanceof RawApkInstallLanguage);
        markKit(true);
        assertTrue(InstallStrategyFactory.createStrategy(app) instanceof KitInstallLanguage);
        // A flag of false counts the same as no flag at all.
        markKit(false);
        assertTrue(InstallStrategyFactory.createStrategy(app) instanceof RawApkInstallLanguage);
    }

    @Test
    public void kitIsSupportedOnlyInChineseOrEnglish() {
        KitInstallLanguage kit = new KitInstallLanguage();
        // Each attach comes right after the qualifiers switch, so the support flag follows the
        // locale set just before it.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        kit.onApplicationAttach(app);
        assertTrue(LanguageInstaller.isSupportedKit());
        RuntimeEnvironment.setQualifiers("fr-rFR");
        kit.onApplicationAttach(app);
        assertFalse(LanguageInstaller.isSupportedKit());

        // A supported kit names languages with their country, as its packs do.
        assertEquals("zh-CN", LanguageInstaller.getSystemLanguage(Locale.CHINA, true));
        // Without kit support the country is dropped, and Locale.CHINA gives only "zh".
        assertEquals("zh", LanguageInstaller.getSystemLanguage(Locale.CHINA, false));
        assertTrue(StringUtils.isSupportedLanguage("zh-CN", true));
        // In kit mode a bare language such as "en" is rejected, while outside kit mode even the
        // unknown "zz" is accepted.
        assertFalse(StringUtils.isSupportedLanguage("en", true));
        assertTrue(StringUtils.isSupportedLanguage("zz", false));
    }

    @Test
    public void missingDeviceLanguagePackIsInstalledOnlyWhenNeitherFileExists() throws Exception {
        KitInstallLanguage kit = new KitInstallLanguage();
        // The language directory for the name "hw"; a "de" pack is faked by creating an empty file
        // in it.
        File dir = LanguageStroageManager.getInstance(app, "hw").getLanguageDir();
        assertTrue(new File(dir, "config.de.lpk").createNewFile());

        // Both checks must return without throwing, and their outcome is judged from the files
        // afterwards.
        kit.checkDeviceLanguageFile(app, "de");
        kit.checkDeviceLanguageFile(app, "it");

        // "de" counted as installed; "it" has no pack in the assets, so nothing was made.
        assertTrue(new File(dir, "config.de.lpk").exists());
        assertFalse(new File(dir, "config.base-it.lpk").exists());
        assertFalse(new File(dir, "config.it.lpk").exists());
        // After both checks, installLanguages must still report true.
        assertTrue(KitInstallLanguage.installLanguages(app));
    }
}
