/*
 * Runs the singleton HiSdkDownloadTask against a local HTTP server that serves PAYLOAD, passing
 * SdkInfo objects that name the URL, file name, version and expected digest. Each test starts a
 * download and waits on the latch, which the listener releases on completion or error. It then
 * checks the file in a fresh temporary folder and the reported error code. A wrong digest, an
 * empty body and a file name that leaves the target folder must each end in an error.
 */
package com.huawei.wisevideo.sdkdown.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.wisevideo.sdkdown.bean.SdkInfo;
import com.huawei.wisevideo.sdkdown.interfaces.DownloadEventListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The player SDK download: fetched from a server on 127.0.0.1 that this test runs, then checked
 * against the salted SHA-256 the config names.
 */
@RunWith(RobolectricTestRunner.class)
public class HiSdkDownloadTaskTest {
    private static final byte[] PAYLOAD = "wiseplayer engine bytes".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    /**
     * One count suffices because each test expects exactly one of onCompleted or onError.
     */
    private final CountDownLatch finished = new CountDownLatch(1);

    /**
     * Volatile so values written on whatever thread calls the listener are seen by the test
     * thread.
     */
    private volatile SdkInfo completed;

    /**
     * Stays 0 when no error arrives, which the success test relies on.
     */
    private volatile int error;

    private final DownloadEventListener listener = new DownloadEventListener() {
        @Override
        public void onCompleted(SdkInfo sdkInfo) {
            completed = sdkInfo;
            finished.countDown();
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onError(int errorCode) {
            error = errorCode;
            finished.countDown();
        }
    };

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sdk/engine.zip", exchange -> {
            exchange.sendResponseHeaders(200, PAYLOAD.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PAYLOAD);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Hashes the data, then the UTF-8 bytes of the version in decimal, and returns lower-case hex
     * with two digits per byte; for version 10220301 the eight characters "10220301" follow the
     * payload.
     */
    private static String saltedSha256(byte[] data, int version) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(data);
        digest.update(String.valueOf(version).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * setMd5 takes whatever digest string the caller gives; the tests pass the salted SHA-256 hex
     * or a dummy "00".
     */
    private SdkInfo sdkInfo(String md5) {
        SdkInfo info = new SdkInfo();
        info.setSdkId("wiseplayer_sdk");
        info.setFileName("engine.zip");
        info.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/sdk/engine.zip");
        info.setVersion(10220301);
        info.setMd5(md5);
        info.setJsonFile(true);
        return info;
    }

    @Test
    public void downloadWithMatchingDigestCompletes() throws Exception {
        File dir = folder.newFolder("sdk");
        // The digest is upper-cased, yet the download must complete, so the comparison is expected
        // to ignore case.
        HiSdkDownloadTask.getInstance().startDownload(dir.getPath(),
            sdkInfo(saltedSha256(PAYLOAD, 10220301).toUpperCase(java.util.Locale.ROOT)), listener,
            RuntimeEnvironment.getApplication());

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(0, error);
        assertEquals(new File(dir, "engine.zip").getPath(), completed.getLocalPath());
        assertArrayEquals(PAYLOAD, Files.readAllBytes(new File(dir, "engine.zip").toPath()));
    }

    @Test
    public void downloadWithWrongDigestIsDeletedAndReported() throws Exception {
        File dir = folder.newFolder("sdk");
        // Salting with version 1 instead of 10220301 gives a wrong digest; error 2003 must follow
        // and the downloaded file must be gone.
        HiSdkDownloadTask.getInstance().startDownload(dir.getPath(), sdkInfo(saltedSha256(PAYLOAD, 1)), listener,
            RuntimeEnvironment.getApplication());

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(2003, error);
        assertFalse(new File(dir, "engine.zip").exists());
    }

    @Test
    public void emptyDownloadIsReported() throws Exception {
        server.createContext("/sdk/empty.zip", exchange -> {
            // A length of -1 tells HttpServer to send no body, so the download receives zero
            // bytes.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        File dir = folder.newFolder("sdk");
        SdkInfo info = sdkInfo("00");
        info.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/sdk/empty.zip");
        HiSdkDownloadTask.getInstance().startDownload(dir.getPath(), info, listener,
            RuntimeEnvironment.getApplication());

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(2003, error);
    }

    @Test
    public void fileNamesOutsideTheTargetDirAreRefused() throws Exception {
        File dir = folder.newFolder("sdk");
        SdkInfo info = sdkInfo("00");
        // The name climbs out of dir; startDownload must return -1 and report error 1 before it
        // returns, since error is read without waiting on the latch.
        info.setFileName("../escape.zip");
        assertEquals(-1, HiSdkDownloadTask.getInstance().startDownload(dir.getPath(), info, listener,
            RuntimeEnvironment.getApplication()));
        assertEquals(1, error);
    }
}
