/*
 * Drives the download activity under Robolectric against a local HTTP server that each test
 * starts, with the server's URL placed in the walletapi.download.url system property beforehand
 * and removed afterwards. Each test builds the activity, reaches its dialogs through
 * DownloadActivity's static getters, and steers them by clicks and key events. Work posted to the
 * main looper runs only when the looper is idled, which waitForDownload does. The tests cover a
 * finished download, a confirm with no active network, and a back press that leads to cancelling.
 */
package com.huawei.walletapi.server.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import yedemo.DownloadManager;

/**
 * The wallet download screen: the data-use question, the download with its progress, and
 * cancelling it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * 64 KiB of zero bytes is served as the file; the finished test compares only its length,
     * 65,536, with the saved file.
     */
    private static final byte[] APK = new byte[64 * 1024];

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wallet.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        System.setProperty("walletapi.download.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/wallet.apk");
    }

    @After
    public void tearDown() {
        // The property is cleared so no later test sees a URL for a stopped server; server is null
        // when a test has already stopped it itself.
        System.clearProperty("walletapi.download.url");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round so callbacks
     * posted there can run; on timeout it returns without failing, so the caller's isFinishing
     * assertion is what reports a stall.
     */
    private static void waitForDownload(DownloadActivity activity) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!activity.isFinishing() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void confirmDownloadsWalletAndCloses() throws Exception {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        AlertDialog useFlow = DownloadActivity.getUseFlowDialog(activity);
        assertTrue(useFlow.isShowing());
        TextView message = useFlow.findViewById(R.id.wallet_sdk_use_flow_message);
        assertEquals(activity.getString(R.string.wallet_sdk_use_flow_reminder), message.getText().toString());

        useFlow.findViewById(R.id.wallet_sdk_sure_use_flow).performClick();
        assertFalse(useFlow.isShowing());
        assertTrue(DownloadActivity.getDownloadDialog(activity).isShowing());
        // The progress label must read 0% as soon as the confirm click opens the download dialog.
        assertEquals("Downloading… 0%", DownloadActivity.getProgressText(activity).getText().toString());

        waitForDownload(activity);
        assertTrue(activity.isFinishing());
        assertEquals(100, DownloadActivity.getProgressBar(activity).getProgress());
        assertFalse(DownloadActivity.getDownloadDialog(activity).isShowing());
        File apk = new File(activity.getCacheDir(), "wallet.apk");
        assertEquals(APK.length, apk.length());
    }

    @Test
    public void withoutNetworkTheQuestionStaysOpen() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info stands for offline: the confirm click must then leave the
        // question open and show the network-error toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        AlertDialog useFlow = DownloadActivity.getUseFlowDialog(activity);

        useFlow.findViewById(R.id.wallet_sdk_sure_use_flow).performClick();
        assertTrue(useFlow.isShowing());
        assertEquals(activity.getString(R.string.wallet_sdk_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backDuringDownloadAsksAndCancelStops() {
        // This test runs with no URL property and no server, so nothing answers while the back
        // press and the cancel are exercised.
        System.clearProperty("walletapi.download.url");
        server.stop(0);
        server = null;
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        DownloadActivity.getUseFlowDialog(activity).findViewById(R.id.wallet_sdk_sure_use_flow).performClick();
        AlertDialog download = DownloadActivity.getDownloadDialog(activity);

        // A back key release sent to the download dialog is expected to open the cancel question
        // rather than close anything.
        download.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog cancel = DownloadActivity.getCancelDialog(activity);
        assertNotNull(cancel);
        assertTrue(cancel.isShowing());

        cancel.findViewById(R.id.wallet_sdk_sure_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancelling is checked on the shared DownloadManager singleton, whose downloadTask must
        // report cancelled.
        assertTrue(DownloadManager.getInstance().downloadTask.isCancelled());
        assertFalse(download.isShowing());
    }
}
