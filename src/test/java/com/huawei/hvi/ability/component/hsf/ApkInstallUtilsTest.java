/*
 * Runs ApkInstallUtils' silent install against Robolectric's PackageInstaller shadow and its
 * broadcasts, and records each listener call as a string in events. installAndWait starts the
 * install on ThreadPoolUtil's pool and idles the main looper until the pool has completed one more
 * task. Tests then drive the created session to success or failure through the shadow, or send a
 * package-added broadcast. Static state (the InstallReceiver registration,
 * ApkInstallUtils.sessionCallback and AppContext.appContext) is set in setUp and cleared in
 * tearDown so installs do not leak between tests. The last test takes the HSF path with a fake
 * binder package manager.
 */
package com.huawei.hvi.ability.component.hsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Looper;

import com.huawei.hvi.ability.component.install.InstallListener;
import com.huawei.hvi.ability.component.install.InstallReceiver;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.ThreadPoolUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silent install through the platform PackageInstaller: the session gets the APK, and the listener
 * hears the outcome from the session callback or the package-added broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallUtilsTest {
    /**
     * The package-added broadcasts in these tests carry this same name, and that is the broadcast
     * after which success is reported.
     */
    private static final String PACKAGE = "com.example.plugin";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    /**
     * Synchronized because listener calls can come from the pool thread or the main looper;
     * entries keep the order in which callbacks arrived.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /**
     * onProgress delivers the result codes, recorded as "code N", and onInstallSuccess is recorded
     * as "success".
     */
    private final InstallListener listener = new InstallListener() {
        @Override
        public void onInstallSuccess() {
            events.add("success");
        }

        @Override
        public void onProgress(int progress) {
            events.add("code " + progress);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The install code reads this static context; missingApkAndMissingContextAreReported sets
        // it to null to reach the missing-context case.
        AppContext.appContext = app;
    }

    @After
    public void tearDown() {
        // Unregistering the receiver and clearing the static callback keeps a pending install from
        // one test from reacting to the next test's sessions or broadcasts.
        InstallReceiver.getInstance().unregister();
        ApkInstallUtils.sessionCallback = null;
        AppContext.appContext = null;
    }

    private PackageInstaller installer() {
        return app.getPackageManager().getPackageInstaller();
    }

    /**
     * Starts a silent install and waits until its pool task has finished, running main-looper work
     * meanwhile (the pool's counters give the happens-before that the shadows' maps lack).
     */
    private void installAndWait(String apkPath) throws InterruptedException {
        // Progress is measured by the pool's completed-task count. The loop stops once it grows
        // past the value taken here, or after 20 seconds without failing, in which case a later
        // assertion shows the delay.
        long before = ThreadPoolUtil.THREAD_POOL_EXECUTOR.getCompletedTaskCount();
        ApkInstallUtils.installApkSilently(apkPath, PACKAGE, listener);
        long end = System.currentTimeMillis() + 20000;
        while (ThreadPoolUtil.THREAD_POOL_EXECUTOR.getCompletedTaskCount() <= before
            && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Idling on each round runs whatever the pool task has posted to the main thread so
            // far.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs work posted just before the pool task finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File apk() throws Exception {
        File apk = folder.newFile("plugin.apk");
        // A few bytes beginning like a zip file are enough, because these tests follow only the
        // session and the broadcasts, not the package contents.
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4, 1, 2, 3});
        return apk;
    }

    @Test
    public void committedSessionEndsInSuccessWhenThePackageIsAdded() throws Exception {
        installAndWait(apk().getPath());

        // One install creates exactly one session, and the receiver is already registered before
        // the session's outcome is known.
        assertEquals(1, installer().getAllSessions().size());
        int sessionId = installer().getAllSessions().get(0).getSessionId();
        assertTrue(InstallReceiver.getInstance().isRegistered());
        // A session that succeeds produces no listener call on its own; success is reported only
        // after the package-added broadcast.
        shadowOf(installer()).setSessionSucceeds(sessionId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a successful session reports nothing itself", events.isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("success"), events);
    }

    @Test
    public void failedSessionReportsItsCodeAndUnregisters() throws Exception {
        installAndWait(apk().getPath());

        shadowOf(installer()).setSessionFails(installer().getAllSessions().get(0).getSessionId());
        shadowOf(Looper.getMainLooper()).idle();

        // A failed session reports 20000014 through onProgress, unregisters the receiver and
        // clears the static sessionCallback.
        assertEquals(Collections.singletonList("code 20000014"), events);
        assertFalse(InstallReceiver.getInstance().isRegistered());
        assertEquals(null, ApkInstallUtils.sessionCallback);
    }

    @Test
    public void anotherSessionFailingLeavesThisInstallToSucceed() throws Exception {
        installAndWait(apk().getPath());

        // A second session, opened by the test, fails. events stays empty until the broadcast, so
        // the callback ignores sessions other than its own, and the install still ends in success.
        int other = installer().createSession(
            new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        installer().openSession(other);
        shadowOf(installer()).setSessionFails(other);
        shadowOf(Looper.getMainLooper()).idle();

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("success"), events);
    }

    @Test
    public void missingApkAndMissingContextAreReported() throws Exception {
        // A path to a file that does not exist gives 20000015 and leaves the receiver
        // unregistered; with AppContext null the code is 20000021.
        installAndWait(new File(folder.getRoot(), "none.apk").getPath());
        assertEquals(Collections.singletonList("code 20000015"), events);
        assertFalse(InstallReceiver.getInstance().isRegistered());

        events.clear();
        AppContext.appContext = null;
        installAndWait(apk().getPath());
        assertEquals(Collections.singletonList("code 20000021"), events);
    }

    @Test
    public void hsfInstallFailureIsReportedAndUnregisters() throws Exception {
        HsfPackageInstallerByAidl installer = new HsfPackageInstallerByAidl();
        // The fake package manager answers every install at once with result -1.
        installer.packageManager = new com.huawei.hsf.pm.service.IPackageManager.Stub() {
            @Override
            public void installPackage(String name, String path,
                com.huawei.hsf.pm.service.IPackageInstalledCallback callback, int flags)
                throws android.os.RemoteException {
                callback.onPackageInstalled(name, -1);
            }
        };

        ApkInstallUtils.installApkViaHsf(installer, apk().getPath(), PACKAGE, listener);
        long end = System.currentTimeMillis() + 20000;
        // This path is not run through the counted pool here, so the test polls events until the
        // first callback arrives or 20 seconds pass.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The HSF failure is reported as 20000002, and the receiver is unregistered as well.
        assertEquals(Collections.singletonList("code 20000002"), events);
        assertFalse(InstallReceiver.getInstance().isRegistered());
    }
}
