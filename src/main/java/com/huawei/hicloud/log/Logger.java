/*
 * Routes log calls from the static helpers through the shared INSTANCE to every registered
 * Printer. Each call builds a header from the optional LogSettings, a module name and the tag, and
 * a message from the text plus the throwable's message. When no module name is given, one is
 * looked up in tagAliases by tag.
 */
package com.huawei.hicloud.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.printer.LogcatPrinter;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {

    /**
     * Starts with one LogcatPrinter. Copy-on-write iteration in log walks a snapshot, so a printer
     * added during a call is only used by later calls.
     */
    public static final CopyOnWriteArrayList<Printer> printers = new CopyOnWriteArrayList<>(Arrays.asList(new Printer[]{new LogcatPrinter()}));

    // 缓存tag与模块名的映射
    public static final Map<String, String> tagAliases = new ConcurrentHashMap<>();

    public static final Logger INSTANCE = new Logger();
    @Nullable
    public LogSettings settings = null;

    /**
     * True only when settings and their level are both set and that level's value equals DEBUG's;
     * a missing level counts as debug being off.
     */
    public static boolean isDebugEnabled() {
        LogSettings settings = INSTANCE.getSettings();
        if (settings == null) {
            return false;
        }

        Level level = settings.getLevel();
        if (level == null) {
            return false;
        }

        return level.getValue() == Level.DEBUG.getValue();
    }

    /**
     * The leading dash lets empty parts vanish from the header: null or empty gives an empty
     * string, and net gives -net.
     */
    public final String formatTag(@Nullable String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return "-" + tag;
    }

    /**
     * Only the throwable's message is added, on a new line, not its stack trace; with both
     * arguments null the result is empty.
     */
    public final String buildMessage(@Nullable Object msg, @Nullable Throwable error) {
        StringBuilder sb = new StringBuilder();
        if (msg != null) {
            sb.append(msg);
        }
        if (error != null) {
            sb.append('\n').append(error.getMessage());
        }
        return sb.toString();
    }

    public final void log(Level level, @Nullable String moduleName, @Nullable String tag, @Nullable Object msg, @Nullable Throwable error) {
        // Header and message are rebuilt for each printer in turn.
        for (Printer printer : printers) {
            printer.print(level, buildHeader(moduleName, tag), buildMessage(msg, error));
        }
    }

    public final String buildHeader(@Nullable String moduleName, @Nullable String tag) {
        StringBuilder stringBuilder = new StringBuilder();
        if (settings != null) {
            stringBuilder.append(settings.getPrefix()).append(formatTag(settings.getTag())).append(formatTag(settings.getSubTag())).append(settings.getSuffix());
        }

        // 当前moduleName为null，tag不为null，尝试根据tag获取模块名称
        if (TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(tag)) {
            // The alias is only used when no module name was passed, which is the case for every
            // static helper here.
            moduleName = tagAliases.get(tag);
        }

        // Example: prefix P, settings tag A, no sub tag, suffix S, and tag net aliased to module
        // mod give P-AS-mod-net.
        return stringBuilder.append(formatTag(moduleName)).append(formatTag(tag)).toString();
    }

    @Nullable
    public LogSettings getSettings() {
        return settings;
    }

    public static void debug(String tag, Object msg) {
        INSTANCE.log(Level.DEBUG, null, tag, msg, null);
    }

    public static void error(String tag, @Nullable Object msg) {
        INSTANCE.log(Level.ERROR, null, tag, msg, null);
    }

    public static void error(String tag, Object msg, Throwable error) {
        INSTANCE.log(Level.ERROR, null, tag, msg, error);
    }

    public static void warn(String tag, Object msg, Throwable error) {
        INSTANCE.log(Level.WARN, null, tag, msg, error);
    }

    public static void warn(String tag, Object msg) {
        INSTANCE.log(Level.WARN, null, tag, msg, null);
    }

    public static void info(String tag, Object msg) {
        INSTANCE.log(Level.INFO, null, tag, msg, null);
    }

}
