/*
 * Tests the static Logger facade against Robolectric's captured log. The tag is built from the
 * settings fields, a per-tag prefix from the tags map, then the caller's tag; a throwable's
 * message is appended to the text after a newline. The logcat printer drops levels below its own.
 * Settings, the tags map and printer levels are static, so tearDown resets all three and setUp
 * clears captured logs to keep tests independent.
 */
package com.huawei.hicloud.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.huawei.hicloud.base.log.printer.LogcatPrinter;
import com.huawei.hicloud.base.log.printer.Printer;
import com.huawei.hicloud.base.log.setting.Level;
import com.huawei.hicloud.base.log.setting.LogSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The hicloud log facade: header built from the settings and the tag map, messages with their
 * throwable, and the printer's level filter.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Before
    public void setUp() {
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        Logger.instance.settings = null;
        Logger.tags.clear();
        for (Printer printer : Logger.printers) {
            if (printer instanceof LogcatPrinter) {
                ((LogcatPrinter) printer).level = null;
            }
        }
    }

    @Test
    public void headerComesFromSettingsAndTagMap() {
        LogSettings settings = new LogSettings();
        settings.header = "H";
        settings.moduleTag = "M";
        settings.subTag = "S";
        settings.suffix = ":";
        settings.level = Level.INFO;
        Logger.instance.settings = settings;
        // Worked tag: header H, moduleTag M, subTag S and suffix ":" join as "H-M-S:", then mapped
        // "net" adds "-core-net"; unmapped "other" adds only "-other".
        Logger.tags.put("net", "core");

        Logger.info("net", "hello");
        // The message and the throwable's message are joined with a newline, as the assertion on
        // "failed\ncause" shows.
        Logger.errorWithThrowable("other", "failed", new IllegalStateException("cause"));

        List<ShadowLog.LogItem> net = ShadowLog.getLogsForTag("H-M-S:-core-net");
        assertEquals(1, net.size());
        assertEquals("hello", net.get(0).msg);
        assertEquals(Log.INFO, net.get(0).type);
        List<ShadowLog.LogItem> other = ShadowLog.getLogsForTag("H-M-S:-other");
        assertEquals(1, other.size());
        assertEquals("failed\ncause", other.get(0).msg);
        assertEquals(Log.ERROR, other.get(0).type);
        // With settings at INFO, debug counts as disabled.
        assertFalse(Logger.isDebugEnabled());

        settings.level = Level.DEBUG;
        // The settings object is read on each call, so changing its field is enough without
        // assigning it again.
        assertTrue(Logger.isDebugEnabled());
    }

    @Test
    public void printerDropsLevelsBelowItsOwnAndNoSettingsMeansBareTag() {
        ((LogcatPrinter) Logger.printers.get(0)).level = Level.WARN;

        // Below the printer's WARN level, so never printed.
        Logger.info("t", "dropped");
        Logger.warn("t", "kept");
        // Without a message the text starts with "null" before the cause.
        Logger.throwableError("t", new RuntimeException("only cause"));

        // With no settings the tag is just "-" and the caller's tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("-t");
        assertEquals(2, logs.size());
        assertEquals("-t", logs.get(0).tag);
        assertEquals("kept", logs.get(0).msg);
        assertEquals("null\nonly cause", logs.get(1).msg);
    }
}
