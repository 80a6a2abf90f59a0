/*
 * Checks shared app utilities: the rolling log-file writer configured through AppLogApi.Param, the
 * report hook that hands log lines to a registered listener, and helpers for JSON, hashing and URL
 * encoding. The file test writes into a JUnit temporary folder and reads the files back. The
 * report test removes its listener in a finally block so that the registration does not outlive
 * the test.
 */
package com.huawei.maps.app.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.maps.app.common.utils.applog.AppLogApi;
import com.huawei.maps.app.common.utils.applog.AppLogManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The maps common utilities: the log file writer and the log report hook, JSON, digests and
 * URL encoding.
 */
@RunWith(RobolectricTestRunner.class)
public class MapCommonUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logFileKeepsLinesAtOrAboveTheLevelAndRollsOver() throws Exception {
        File dir = tmp.newFolder("log");
        AppLogApi.Param param = new AppLogApi.Param();
        param.setLogPath(dir.getPath());
        param.setLogLevel(AppLogApi.LEVEL_INFO);
        // With a size limit of 1 and two files, the 1100-character error below fills the current
        // file; the next line then starts a fresh log_0 while the older content moves to log_1.
        param.setFileSize(1);
        param.setFileCount(2);
        AppLogApi.init(null, param);

        // Debug lies below the INFO level set above, so only the info line is written.
        AppLogApi.debug("Tag", "hidden");
        AppLogApi.info("Tag", "shown");
        // Each line is written as level letter, slash, tag, colon and message, as in I/Tag: shown.
        String first = new String(Files.readAllBytes(new File(dir, "log_0.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(first.contains("I/Tag: shown"));
        assertFalse(first.contains("hidden"));

        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 1100; i++) {
            big.append('x');
        }
        AppLogApi.error("Tag", big.toString());
        AppLogApi.error("Tag", "after roll");
        assertTrue(new File(dir, "log_1.txt").exists());
        String newest = new String(Files.readAllBytes(new File(dir, "log_0.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(newest.contains("E/Tag: after roll"));
        assertFalse(newest.contains("shown"));
    }

    @Test
    public void reportedLogsReachTheListenerUnlessBlank() {
        List<String> lines = new ArrayList<>();
        AppLogManager.getInstance().addLogListener("test", (tag, line) -> lines.add(tag + "|" + line));
        try {
            LogM.sendAppLog("Route", "no route");
            // A blank message of one space and an empty tag are each dropped.
            LogM.sendAppLog("Route", " ");
            LogM.sendAppLog("", "no tag");
        } finally {
            AppLogManager.getInstance().removeLogListener();
        }
        LogM.sendAppLog("Route", "after removal");
        // One entry in all: the line sent after removeLogListener never arrives either.
        assertEquals(1, lines.size());
        assertEquals("Route|no route", lines.get(0));
    }

    @Test
    public void jsonDigestAndUrlEncoding() {
        // The angle brackets come out unescaped in the JSON text.
        assertEquals("{\"a\":\"<b>\"}", GsonUtil.toJson(java.util.Collections.singletonMap("a", "<b>")));
        String hash = DigestUtil.hashString("abc");
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash);
        // Matching abc against its hex digest succeeds and abd fails, so the first argument is
        // hashed before it is compared with the second.
        assertTrue(DigestUtil.isSameHash("abc".getBytes(StandardCharsets.UTF_8), hash.getBytes(StandardCharsets.UTF_8)));
        assertFalse(DigestUtil.isSameHash("abd".getBytes(StandardCharsets.UTF_8), hash.getBytes(StandardCharsets.UTF_8)));
        // Plus becomes %2B, a space becomes +, and = and & are percent-encoded in form style; null
        // gives the empty string.
        assertEquals("a%2Bb+c%3D%26", UrlEncodeUtil.encode("a+b c=&"));
        assertEquals("", UrlEncodeUtil.encode(null));
    }
}
