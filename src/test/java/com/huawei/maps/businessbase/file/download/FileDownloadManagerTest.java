/*
 * Runs FileDownloadManager against a local HTTP server on a free loopback port. The server serves
 * one fixed package at /pkg.zip, answers 404 on any other path and records each request's path and
 * Range header in order. Each test starts a download, waits up to ten seconds on a latch the
 * callback releases on success or failure, then checks the file on disk, the exception or the
 * recorded requests. The server is started before each test and stopped after it, and the files go
 * to a temporary folder.
 */
package com.huawei.maps.businessbase.file.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.api.exception.ParamsCheckException;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.file.download.bean.DownloadRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Closeable;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Offline map and voice packages are downloaded through FileDownloadManager: the file lands at the
 * requested path, its SHA-256 is checked, a backup url is tried after a failing url, and a partial
 * file resumes with a range request.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadManagerTest {
    /**
     * The 30-byte body every download should end with; its SHA-256 is what the checksum tests pass
     * in.
     */
    private static final byte[] PACKAGE = "offline-map-package-0123456789".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    /**
     * Written by server threads and read by the test, hence the synchronized add; each entry is
     * "path range", with "null" when no Range header came.
     */
    private final List<String> ranges = new ArrayList<>();

    private String base;

    @Before
    public void startServer() throws Exception {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        // Port 0 lets the system pick a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            synchronized (ranges) {
                ranges.add(path + " " + range);
            }
            // Any other path gets 404 with no body (length -1); this is what makes the missing url
            // fail and the backup get tried.
            if (!path.equals("/pkg.zip")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = PACKAGE;
            int status = 200;
            if (range != null && range.startsWith("bytes=")) {
                // Drops the six-character "bytes=" prefix and the trailing dash, so "bytes=10-"
                // gives 10.
                int from = Integer.parseInt(range.substring(6, range.length() - 1));
                body = java.util.Arrays.copyOfRange(PACKAGE, from, PACKAGE.length);
                // 206 with the rest of the package: from offset 10 that is the last 20 of its 30
                // bytes.
                status = 206;
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Lowercase hex of the SHA-256 digest, two digits per byte, the form handed to the request
     * builder.
     */
    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format(Locale.ENGLISH, "%02x", b));
        }
        return hex.toString();
    }

    /**
     * Keeps whichever callback fires and releases the latch. The fields are volatile because the
     * test reads them after waiting on the latch, not inside the callback.
     */
    private static final class Recorder extends FileDownloadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        volatile File file;
        volatile NetworkException exception;

        @Override
        public void onSuccess(Response<GetRequest, File, Closeable> response) {
            file = response.getContent();
            done.countDown();
        }

        @Override
        public void onException(GetRequest request, NetworkException e, Response<GetRequest, File, Closeable> response) {
            exception = e;
            done.countDown();
        }
    }

    /**
     * An accepted request gets a positive id, but the outcome comes only through the callback, so
     * the test waits until one of its two methods has run.
     */
    private Recorder download(DownloadRequest request) throws Exception {
        Recorder recorder = new Recorder();
        long id = FileDownloadManager.getInstance().startDownload("offline_map_resource", request, recorder);
        assertTrue(id > 0);
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        return recorder;
    }

    @Test
    public void packageIsSavedAndChecked() throws Exception {
        File target = new File(folder.getRoot(), "maps/pkg.zip");
        Recorder recorder = download(new DownloadRequest.Builder().downloadUri(base + "/pkg.zip")
            .filePath(target.getPath()).sha256(sha256(PACKAGE)).build());
        // On success the callback reports the file, which must hold exactly the served bytes.
        assertEquals(null, recorder.exception);
        assertArrayEquals(PACKAGE, Files.readAllBytes(recorder.file.toPath()));
    }

    @Test
    public void wrongChecksumEndsWithParamsCheckException() throws Exception {
        File target = new File(folder.getRoot(), "bad.zip");
        Recorder recorder = download(new DownloadRequest.Builder().downloadUri(base + "/pkg.zip")
            .filePath(target.getPath()).sha256(sha256("other".getBytes(StandardCharsets.UTF_8))).build());
        // A checksum of other content must end the download in ParamsCheckException rather than
        // success.
        assertTrue(recorder.exception instanceof ParamsCheckException);
    }

    @Test
    public void backupUrlIsTriedAfterTheUrlFails() throws Exception {
        File target = new File(folder.getRoot(), "backup.zip");
        Recorder recorder = download(new DownloadRequest.Builder().downloadUri(base + "/missing.zip")
            .backDownloadUri(base + "/pkg.zip").filePath(target.getPath()).build());
        assertEquals(null, recorder.exception);
        assertArrayEquals(PACKAGE, Files.readAllBytes(target.toPath()));
        // The first recorded request is for the primary url, so the backup was used only after
        // that request failed.
        assertTrue(ranges.toString(), ranges.get(0).startsWith("/missing.zip"));
    }

    @Test
    public void partialFileResumesWithRange() throws Exception {
        File target = new File(folder.getRoot(), "resume.zip");
        // A 10-byte prefix is already on disk. The manager must ask only for bytes=10- and add the
        // remaining 20 bytes, so the final file equals the whole package and its hash matches.
        Files.write(target.toPath(), java.util.Arrays.copyOf(PACKAGE, 10));
        Recorder recorder = download(new DownloadRequest.Builder().downloadUri(base + "/pkg.zip")
            .filePath(target.getPath()).sha256(sha256(PACKAGE)).build());
        assertEquals(null, recorder.exception);
        assertArrayEquals(PACKAGE, Files.readAllBytes(target.toPath()));
        assertEquals("/pkg.zip bytes=10-", ranges.get(0));
    }

    @Test
    public void requestsWithoutUrlOrPathAreRefused() {
        Recorder recorder = new Recorder();
        // A request missing its path or its url is refused at once with id 0; pausing id 0 and
        // cancelling an unknown id both report false.
        assertEquals(0, FileDownloadManager.getInstance().startDownload("offline_map_resource",
            new DownloadRequest.Builder().filePath("x").build(), recorder));
        assertEquals(0, FileDownloadManager.getInstance().startDownload("offline_map_resource",
            new DownloadRequest.Builder().downloadUri(base + "/pkg.zip").build(), recorder));
        assertFalse(FileDownloadManager.getInstance().pauseDownload("offline_map_resource", 0));
        assertFalse(FileDownloadManager.getInstance().cancelDownload("offline_map_resource", 987654));
    }
}
