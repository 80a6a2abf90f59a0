/*
 * Drives two broadcast receivers under Robolectric and checks what they leave on disk, in
 * preferences and among started activities. The locale tests seed a cache file and a stored city,
 * send ACTION_LOCALE_CHANGED through the application so the receiver declared in the manifest
 * runs, and drain the main looper before asserting. The download tests get a download id in one of
 * two ways: one walks DownLoadDialog's two confirmations so a request is enqueued with the shadow
 * download manager, the other stores the path and id directly. Each then fires DOWNLOAD_COMPLETE
 * and looks for a VIEW intent of the package-archive type, and PACKAGE_ADDED must then remove the
 * file.
 */
package com.huawei.lifeservice.basefunction.controller.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.ui.common.DownLoadDialog;
import com.huawei.lifeservice.basefunction.ui.common.DownLoadReceiver;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yedemo.CityStorage;
import yedemo.PreferenceStore;

/**
 * The host broadcasts of the legacy part: a system language change drops the home page's cached
 * answers and keeps the chosen city; a finished download of the web bridge hands its APK to the
 * installer (only for the download it started), and once the package is added the APK is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndDownloadReceiversTest {
    /**
     * Fresh application context for each test, set in setUp; every broadcast is sent and every
     * started activity is read through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Runs in every setUp because Robolectric gives each test a new application.
        ContextUtils.init(app);
        // the file provider keeps its roots for the process; each test has an external folder of its own
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Creates any missing parent folders, then writes three bytes, so the file exists with
     * content; an existing file is overwritten.
     */
    private static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
    }

    @Test
    public void languageChangeDropsCachedHomeAndKeepsTheChosenCity() throws IOException {
        File cached = new File(new File(app.getCacheDir(), "homepage"), "answer");
        write(cached);
        // Stored under CityStorage's own key, so the test can show that the language change leaves
        // this entry in place.
        PreferenceStore.putString(CityStorage.KEY_SELECTED, "Shenzhen-0755");

        // delivered as the system does, to the receiver the manifest declares
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver before
        // the assertions.
        ShadowLooper.idleMainLooper();

        assertFalse(cached.exists());
        assertEquals("Shenzhen-0755", CityStorage.getSelectedCity());
    }

    @Test
    public void languageChangeKeepsTheCityAsThePickerStoresIt() {
        // the city picker keeps the name alone, its id under selectedCityId
        LocalConfig.putStringConfig("selectedCityName", "Shenzhen");

        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        ShadowLooper.idleMainLooper();

        // Read back through CityUitls, the picker's side, so the name written under
        // selectedCityName must survive the broadcast.
        assertEquals("Shenzhen", CityUitls.getSelectedCityName());
    }

    @Test
    public void otherBroadcastsLeaveTheCache() throws IOException {
        File cached = new File(new File(app.getCacheDir(), "homepage"), "answer");
        write(cached);
        // onReceive is called directly with a time zone change: any action other than the locale
        // change must leave the cache file alone.
        new LauguageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        assertTrue(cached.exists());
    }

    @Test
    public void appDownloadOfTheDialogIsInstalledWhenItsDownloadCompletes() throws IOException {
        Intent offer = new Intent(app, DownLoadDialog.class).putExtra("downLoadUrl", "http://127.0.0.1/apps/wallet.apk")
            .putExtra("packageName", "com.huawei.wallet").putExtra("appTitle", "Wallet");
        // setup() takes the activity through create, start and resume, so the first dialog is
        // already showing when the test clicks.
        Robolectric.buildActivity(DownLoadDialog.class, offer).setup();
        // download, then (on mobile data) download anyway
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Shadow.extract exposes the recorded request, whose URI is checked and whose destination
        // path the file write below uses.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(0));
        assertEquals("http://127.0.0.1/apps/wallet.apk", request.getUri().toString());
        // the download manager writes the file and tells the app its download id
        write(new File(request.getDestination().getPath()));
        // Id 0 is the id under which getRequest(0) found this first request, so the receiver sees
        // its own download finishing.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        ShadowLooper.idleMainLooper();

        Intent install = shadowOf(app).getNextStartedActivity();
        // Other activities may be started first, so started intents are drained until the first
        // VIEW one; null means none was found.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void finishedDownloadIsInstalledThenDeleted() throws IOException {
        File apk = new File(app.getExternalFilesDir(null), "service.apk");
        write(apk);
        // Path and id go where the receiver looks for its own download; 42 is the id that counts
        // as the app's.
        PreferenceStore.putString("downloadpathfromhf", apk.getCanonicalPath());
        PreferenceStore.putLong("downloadReferencefromhf", 42L);

        // another download finishing installs nothing
        new DownLoadReceiver().onReceive(app, new Intent("android.intent.action.DOWNLOAD_COMPLETE")
            .putExtra("extra_download_id", 7L));
        // Id 7 differs from the stored 42, so the direct call must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE")
            .putExtra("extra_download_id", 42L));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI of the app's file provider, with read permission
        // granted, so the installer can open a file kept in the app's external folder.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.huawei.lives.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The PACKAGE_ADDED intent names no package, yet the stored APK must be deleted.
        new DownLoadReceiver().onReceive(app, new Intent("android.intent.action.PACKAGE_ADDED"));
        assertFalse(apk.exists());
    }
}
