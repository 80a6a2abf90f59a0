/*
 * Installs a recording Printer into Logger and checks the header built from LogSettings, the level
 * gate for debug output, level parsing and how long debug messages are split. Logger keeps static
 * state (printers, tags, and the settings on its instance). tearDown therefore removes the printer
 * and clears the settings so each test starts from the same point.
 */
package com.huawei.skytone.framework.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.skytone.framework.log.printer.Printer;
import com.huawei.skytone.framework.log.setting.Level;
import com.huawei.skytone.framework.log.setting.LogSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Log settings: the header they build, the level they grant and how printers receive them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerSettingsTest {
    /**
     * Each entry is level|header|message, so one string shows all three parts.
     */
    private final List<String> printed = new ArrayList<>();

    private LogSettings applied;

    private final Printer recorder = new Printer() {
        @Override
        public void applySettings(LogSettings settings) {
            // Keeps what init hands to the printer so the test can check it is the same settings
            // object.
            applied = settings;
        }

        @Override
        public void print(Level level, String header, String message) {
            printed.add(level.name() + "|" + header + "|" + message);
        }
    };

    @After
    public void tearDown() {
        Logger.printers.remove(recorder);
        // Clearing settings is what lets levelRules expect debug to be off before its own init,
        // whatever ran before it.
        Logger.instance.settings = null;
    }

    @Test
    public void settingsShapeTheHeaderAndReachEveryPrinter() {
        LogSettings settings = new LogSettings().setHeader("H").setPrefix("p").setExtra("x").setLevel(Level.DEBUG);
        Logger.init(settings, recorder);
        assertEquals(settings, applied);

        Logger.info("T", "hello");
        Logger.errorWithThrowable("T", "failed", new IllegalStateException("cause"));
        Logger.tags.put("S", "mapped");
        Logger.debugWithTag(null, "S", "data");

        // Header parts join with "-": H, p, x, then the tag. The throwable's message goes on a new
        // line after the message. A tag found in tags puts its mapped value before the tag itself,
        // giving "mapped-S".
        assertEquals(List.of("INFO|H-p-x-T|hello", "ERROR|H-p-x-T|failed\ncause", "DEBUG|H-p-x-mapped-S|data"),
            printed);
    }

    @Test
    public void levelRules() {
        assertFalse(Logger.isDebugSupported());
        Logger.init(new LogSettings().setLevel(Level.INFO), recorder);
        // An INFO level is expected to keep debug output off.
        assertFalse(Logger.isDebugSupported());
        // Called without a printer, init still changes the level.
        Logger.init(new LogSettings().setLevel(Level.DEBUG));
        assertTrue(Logger.isDebugSupported());

        assertEquals(Level.WARN, Logger.parseLevel("warn"));
        // Only the lower-case name parses; "WARN" and the empty string both fall back to INFO.
        assertEquals(Level.INFO, Logger.parseLevel("WARN"));
        assertEquals(Level.INFO, Logger.parseLevel(""));
    }

    @Test
    public void longDebugMessagesArePrintedInNumberedChunks() {
        Logger.init(new LogSettings().setHeader("L"), recorder);
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < 7000; i++) {
            message.append('a');
        }
        Logger.debug("T", message.toString());

        // 7000 characters in 3 chunks with a last chunk of 856 fits a chunk size of 3072: 3072 +
        // 3072 + 856 = 7000.
        assertEquals(3, printed.size());
        // Each chunk's header is followed by its 1-based chunk number and a "|".
        assertTrue(printed.get(0).startsWith("DEBUG|L-T|1|"));
        assertEquals("DEBUG|L-T|3|".length() + 856, printed.get(2).length());
    }
}
