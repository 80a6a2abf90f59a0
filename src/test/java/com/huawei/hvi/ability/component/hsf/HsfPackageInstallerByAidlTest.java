/*
 * Tests how HsfPackageInstallerByAidl runs queued installs through in-process binder stubs. core
 * builds an ICoreService that lists the fake IPackageManager as an HsfService when that interface
 * is queried. installer wraps it in the stub's Proxy, so arguments pass through parcelling as in a
 * real binder call. onConnected drains the queue into the remote installPackage, whose callback
 * result decides each Outcome. Connection failures settle queued installs without reaching the
 * package manager. Outcome turns each callback into a string and releases a latch, so the test
 * thread can wait for results that arrive asynchronously.
 */
package com.huawei.hvi.ability.component.hsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.huawei.hsf.internal.ICoreService;
import com.huawei.hsf.pm.service.IPackageInstalledCallback;
import com.huawei.hsf.pm.service.IPackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Installs through the HSF binder interfaces: the test plays the host's core service and package
 * manager; the installer reaches them through the core service's Proxy and parcelled HsfService.
 */
@RunWith(RobolectricTestRunner.class)
public class HsfPackageInstallerByAidlTest {
    /**
     * One entry per remote install call, as name@path#flags, written from whatever thread runs the
     * install.
     */
    private final List<String> installs = Collections.synchronizedList(new ArrayList<String>());

    private final IPackageManager.Stub packageManager = new IPackageManager.Stub() {
        @Override
        public void installPackage(String name, String path, IPackageInstalledCallback callback, int flags)
            throws RemoteException {
            installs.add(name + "@" + path + "#" + flags);
            // Result 1 for names ending in ".good" and -3 for any other; the installer reports
            // only 1 as success.
            callback.onPackageInstalled(name, name.endsWith(".good") ? 1 : -3);
        }
    };

    /**
     * The fake package manager is listed only when asked for and only under its exact interface
     * name; the return value is the list size, so 0 means no service was found.
     */
    private ICoreService.Stub core(final boolean withPackageManager) {
        return new ICoreService.Stub() {
            @Override
            public int getStatus() {
                return 0;
            }

            @Override
            public int queryServices(String name, List<HsfService> list) {
                if (withPackageManager && "com.huawei.hsf.pm.service.IPackageManager".equals(name)) {
                    list.add(new HsfService(name, packageManager, 1));
                }
                return list.size();
            }
        };
    }

    /**
     * A latch of one, so the first callback releases the waiting thread; result is volatile so
     * that thread sees the value written before countDown.
     */
    private static final class Outcome implements HsfInstallCallback {
        final CountDownLatch done = new CountDownLatch(1);

        volatile String result;

        @Override
        public void onSucceeded() {
            result = "succeeded";
            done.countDown();
        }

        @Override
        public void onUnavailable() {
            result = "unavailable";
            done.countDown();
        }

        @Override
        public void onFailed() {
            result = "failed";
            done.countDown();
        }
    }

    private static HsfPackageInstallerByAidl installer(ICoreService.Stub core, String packageName, Outcome outcome) {
        HsfPackageInstallerByAidl installer = new HsfPackageInstallerByAidl();
        // Fields are set directly. The Proxy over a local stub marshals calls as a real remote
        // core would, and pendingInstalls holds one queued install whose path is
        // /data/local/tmp/<name>.apk.
        installer.api = new HsfApi(new ICoreService.Stub.Proxy(core));
        installer.pendingInstalls = new ArrayList<>();
        HsfPackageInstallerByAidl.PendingInstall pending = new HsfPackageInstallerByAidl.PendingInstall();
        pending.packageName = packageName;
        pending.filePath = "/data/local/tmp/" + packageName + ".apk";
        pending.callback = outcome;
        installer.pendingInstalls.add(pending);
        return installer;
    }

    @Test
    public void queuedInstallRunsThroughTheRemotePackageManagerOnConnect() throws InterruptedException {
        Outcome good = new Outcome();
        HsfPackageInstallerByAidl installer = installer(core(true), "com.example.good", good);

        installer.onConnected();

        assertTrue(good.done.await(5, TimeUnit.SECONDS));
        assertEquals("succeeded", good.result);
        // The installer passes flags 2, and the queue is empty once its install has run.
        assertEquals("com.example.good@/data/local/tmp/com.example.good.apk#2", installs.get(0));
        assertTrue(installer.pendingInstalls.isEmpty());

        Outcome bad = new Outcome();
        // A later install on the already connected installer completes without another onConnected
        // call; its name does not end in .good, so the fake returns -3 and the outcome is failed.
        installer.installPackage("com.example.bad", "/data/local/tmp/bad.apk", bad);
        assertTrue(bad.done.await(5, TimeUnit.SECONDS));
        assertEquals("any code but 1 is a failure", "failed", bad.result);
    }

    @Test
    public void withoutAPackageManagerServiceQueuedInstallsFail() throws InterruptedException {
        Outcome outcome = new Outcome();
        installer(core(false), "com.example.good", outcome).onConnected();
        assertTrue(outcome.done.await(5, TimeUnit.SECONDS));
        // With no package manager listed, the queued install fails and the fake is never called.
        assertEquals("failed", outcome.result);
        assertTrue(installs.isEmpty());
    }

    @Test
    public void connectionFailuresReportUnavailableOrFailed() throws InterruptedException {
        Outcome unavailable = new Outcome();
        // Code 5 gives unavailable, while code 3 and a suspension give failed. The results are
        // checked without the latch, so these callbacks settle the queue before returning.
        installer(core(true), "com.example.good", unavailable).onConnectionFailed(5);
        assertEquals("unavailable", unavailable.result);

        Outcome failed = new Outcome();
        installer(core(true), "com.example.good", failed).onConnectionFailed(3);
        assertEquals("failed", failed.result);

        Outcome suspended = new Outcome();
        installer(core(true), "com.example.good", suspended).onConnectionSuspended(1);
        assertEquals("failed", suspended.result);
        assertTrue(installs.isEmpty());
    }
}
