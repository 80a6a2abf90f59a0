/*
 * Static logging front end that formats a header and a body and fans each line out to every
 * registered Printer. init stores the shared LogSettings and pushes them to every printer; print
 * and init lock on the printers list, so a line is never written while the list or settings are
 * being changed under that lock. The header is built from the settings plus a tag and a second
 * tag, where a missing tag can be looked up from the second tag in tags. debug splits long text
 * into numbered chunks before printing.
 */
package com.huawei.skytone.framework.log;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.skytone.framework.log.printer.LogcatPrinter;
import com.huawei.skytone.framework.log.printer.Printer;
import com.huawei.skytone.framework.log.setting.Level;
import com.huawei.skytone.framework.log.setting.LogSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志类，日志打印入口
 */
public final class Logger {

    /**
     * Starts with one LogcatPrinter; the list also serves as the lock for init and print.
     */
    public static final List<Printer> printers = new ArrayList<Printer>(Arrays
            .<Printer>asList(new LogcatPrinter()));

    /**
     * Fallback table in which a second tag maps to the tag used when no tag is given.
     */
    public static final Map<String, String> tags = new ConcurrentHashMap<>();

    public static final Logger instance = new Logger();

    /**
     * Null until init runs; until then headers hold only the tags, and isDebugSupported returns
     * false.
     */
    public LogSettings settings;

    /**
     * Debug log split into chunks of 3072 chars, each prefixed with its index.
     *
     * @param tag log debug tag.
     * @param flow msg need to print.
     */
    public static void debug(String tag, String flow) {
        // An empty tag or empty text prints nothing at all.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(flow)) {
            int index = 1;
            // Example: 7000 chars print as "1|" plus 3072 chars, "2|" plus 3072, then "3|" plus
            // the last 856.
            if (flow.length() > 3072) {
                while (flow.length() > 3072) {
                    String s = flow.substring(0, 3072);
                    flow = flow.substring(3072);
                    debugObject(tag, index + "|" + s);
                    index++;
                }
            }

            debugObject(tag, index + "|" + flow);
        }
    }

    public static Level parseLevel(String levelName) {
        if (TextUtils.isEmpty(levelName)) {
            return Level.INFO;
        }
        // Matches the lower-case label such as "warn", not the enum name; any unknown name falls
        // back to INFO.
        for (Level level : Level.values()) {
            if (levelName.equals(level.getName())) {
                return level;
            }
        }

        return Level.INFO;
    }

    /**
     * Logger系统初始化
     *
     * @param settings 日志配置
     * @param printer  需要添加的Printer集合
     */
    public static void init(LogSettings settings, Printer... printer) {
        synchronized (printers) {
            instance.settings = settings;
            // Adds to the existing printers rather than replacing them, then applies settings to
            // all of them, including ones added earlier.
            Collections.addAll(printers, printer);
            for (Printer singlePrinter : printers) {
                singlePrinter.applySettings(settings);
            }
        }
    }

    public static void debugObject(String tag, Object message) {
        // The given tag is passed as the second tag with no first tag, so buildHeader may fill the
        // first tag from tags.
        instance.print(Level.DEBUG, null, tag, message, null);
    }

    public static void debugWithTag(String tag, String message, Object data) {
        // Here tag is the first tag, message becomes the second tag, and data is the printed body.
        instance.print(Level.DEBUG, tag, message, data, null);
    }

    public static void error(String tag, Object message) {
        instance.print(Level.ERROR, null, tag, message, null);
    }

    public static void errorWithThrowable(String tag, Object message, Throwable tr) {
        instance.print(Level.ERROR, null, tag, message, tr);
    }

    public static void errorThrowable(String tag, Throwable tr) {
        instance.print(Level.ERROR, null, tag, null, tr);
    }

    public static void errorWithTag(String tag, String message, String secondTag) {
        // The argument named secondTag is printed as the body; message is used as the second tag.
        instance.print(Level.ERROR, tag, message, secondTag, null);
    }

    public static void info(String tag, Object message) {
        instance.print(Level.INFO, null, tag, message, null);
    }

    public static void warn(String tag, Object message) {
        instance.print(Level.WARN, null, tag, message, null);
    }

    public static boolean isDebugSupported() {
        if (instance.settings == null) {
            Log.i("Logger", "isSupportDebug() failed, LogSettings  is null, default no support debug.");
            return false;
        }
        // Only an exact DEBUG level counts; INFO and above give false.
        return instance.settings.getLevel() == Level.DEBUG;
    }

    public final String prefixWithDash(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return "-" + text;
    }

    public final String buildMessage(Object message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        // A null message appends the text "null"; only the throwable's message is added, not its
        // stack trace.
        builder.append(message);
        if (throwable != null) {
            builder.append('\n').append(throwable.getMessage());
        }
        return builder.toString();
    }

    public final void print(Level level, final String tag, String secondTag, Object message, Throwable tr) {
        synchronized (printers) {
            String header = buildHeader(tag, secondTag);
            String content = buildMessage(message, tr);
            for (Printer printer : printers) {
                printer.print(level, header, content);
            }
        }
    }

    /**
     * Example: header "App", prefix "P", suffix null, extra "X", no tag and second tag "Net"
     * mapped to "Core" in tags gives "App-P-X-Core-Net".
     */
    public final String buildHeader(String tag, String secondTag) {
        StringBuilder builder = new StringBuilder();
        if (settings != null) {
            builder.append(settings.getHeader())
                    .append(prefixWithDash(settings.getPrefix()))
                    .append(prefixWithDash(settings.getSuffix()))
                    .append(prefixWithDash(settings.getExtra()));
        }
        if (TextUtils.isEmpty(tag) && !TextUtils.isEmpty(secondTag)) {
            tag = tags.get(secondTag);
        }
        builder.append(prefixWithDash(tag))
                .append(prefixWithDash(secondTag));

        return builder.toString();
    }

}
