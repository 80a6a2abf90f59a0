/*
 * Sends log text to Android logcat and to AppLogApi, and keeps the most recent 2048 bytes of
 * timestamped lines in a static ring buffer. logDebug, logInfo and logError pass text through
 * formatMessage, which hides sensitive messages and replaces URLs outside debug mode. Each level
 * then decides whether logcat, AppLogApi or both receive the text. init configures AppLogApi with
 * a level, file size and file count chosen by isDebugMode. writeLine and getBufferString share
 * logBuffer, writePos and bufferCount under bufferLock.
 */
package com.huawei.maps.app.common.utils.applog.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.applog.AppLogApi;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.PatternSyntaxException;

public class AppLogUtil {

    private static final String TAG = "HmsMapKit";

    private static final int BUF_DATA_LENGTH = 2048;

    public static String logLevel = "Debug";

    public static boolean loggable = true;

    public static Context context;

    public static String appName;

    public static String appVersion;

    public static final byte[] bufferLock = new byte[0];

    /**
     * Evaluated once when the class loads, so later changes to the AppInitConfigUtil state or to
     * the HWLog field are not reflected.
     */
    public static final boolean hwLogEnabled = isHwLogEnabled();

    public static byte[] logBuffer = new byte[BUF_DATA_LENGTH];

    public static int writePos = 0;

    public static int bufferCount = 0;

    /**
     * SimpleDateFormat is not thread-safe, so getDateFormat lazily gives each thread its own
     * instance.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat simpleDateFormat = dateFormatCache.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
            dateFormatCache.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    public static void writeLine(String message) {
        String data = getDateFormat().format(new Date());
        // If encoding fails, logRow stays empty and nothing is written to the ring.
        byte[] logRow = new byte[0];
        try {
            logRow = (data + " " + message + "\r\n").getBytes("UTF-8");
        } catch (UnsupportedEncodingException exception) {
            Log.w(TAG, "putStr() UnsupportedEncodingException");
        }
        // The lock covers the whole row, so bytes from rows written on different threads never
        // interleave.
        synchronized (bufferLock) {
            for (byte b : logRow) {
                writeByte(b);
            }
        }
    }

    public static String getBufferString() {
        String text = "";
        synchronized (bufferLock) {
            if (bufferCount > 0) {
                try {
                    // At most 2048 bytes are decoded, oldest first. Once the ring is full, reading starts
                    // at writePos and the partial first row is skipped.
                    int length = bufferCount > BUF_DATA_LENGTH ? BUF_DATA_LENGTH : bufferCount;
                    // While the ring has not wrapped, bufferCount is below 2048 and the oldest
                    // byte is at index 0. Once the ring is full, the oldest byte is the one
                    // writePos would overwrite next. Example: after 2050 bytes, writePos is 2 and
                    // reading starts at index 2.
                    int start = length < BUF_DATA_LENGTH ? 0 : writePos;
                    byte[] ordered = new byte[length];
                    for (int i = 0; i < length; i++) {
                        ordered[i] = logBuffer[(start + i) % BUF_DATA_LENGTH];
                    }
                    int offset = 0;
                    if (length == BUF_DATA_LENGTH) {
                        while (offset < length && ordered[offset] != '\n') {
                            offset++;
                        }
                        // If the full ring holds no newline, offset goes back to 0 and the whole
                        // buffer is kept.
                        offset = offset < length ? offset + 1 : 0;
                        // Skips UTF-8 continuation bytes (bit pattern 10xxxxxx) so decoding never
                        // begins in the middle of a multi-byte character.
                        while (offset < length && (ordered[offset] & 0xC0) == 0x80) {
                            offset++;
                        }
                    }
                    text = new String(ordered, offset, length - offset, "UTF-8");
                } catch (UnsupportedEncodingException exception) {
                    Log.w(TAG, "toString() UnsupportedEncodingException");
                }
            }
        }
        return text;
    }

    /**
     * Not synchronized itself; callers must hold bufferLock, as writeLine does.
     */
    public static void writeByte(byte data) {
        if (writePos >= 0 && writePos < logBuffer.length) {
            logBuffer[writePos] = data;
        }
        writePos = nextPos(writePos);
        // bufferCount saturates at 2048, which is how getBufferString tells a wrapped ring from a
        // partial one.
        bufferCount = bufferCount == BUF_DATA_LENGTH ? BUF_DATA_LENGTH : bufferCount + 1;
    }

    public static int nextPos(int pos) {
        pos++;
        if (pos == BUF_DATA_LENGTH) {
            pos = 0;
        }
        return pos;
    }

    /**
     * Debug mode is on if either AppInitConfigUtil check is true, and many branches below depend
     * on it.
     */
    public static boolean isDebugMode() {
        return AppInitConfigUtil.isReady() || AppInitConfigUtil.isNightModeActive();
    }

    public static boolean isTestMode() {
        return AppInitConfigUtil.isNightModeActive();
    }

    /**
     * Debug mode forces true. Otherwise the method reads the static boolean HWLog field on
     * android.util.Log by reflection, and any lookup or access failure yields false.
     */
    public static boolean isHwLogEnabled() {
        if (isDebugMode()) {
            return true;
        }

        boolean enable = false;
        try {
            Class clazz = Log.class;
            Field field = clazz.getDeclaredField("HWLog");
            enable = field.getBoolean(null);
        } catch (NoSuchFieldException exception) {
            Log.e(TAG, "[getHWLog]:  can not find HwLog!");
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, "getHWLog is IllegalArgumentException", null);
        } catch (IllegalAccessException exception) {
            Log.e(TAG, "getHWLog is IllegalAccessException", null);
        } catch (Exception exception) {
            Log.e(TAG, "getHWLog is Exception", null);
        }
        return enable;
    }

    public static String formatMessage(String tag, String message, Throwable error, boolean sensitive) {
        StringBuilder builder = new StringBuilder(256);
        if (!TextUtils.isEmpty(message)) {
            if (isDebugMode()) {
                builder.append(message);
            } else {
                if (sensitive) {
                    builder.append(maskSensitive(message));
                } else {
                    builder.append(message);
                }
            }
        }

        if (error != null) {
            builder.append("    ");
            builder.append(Log.getStackTraceString(error));
        }

        if (AppInitConfigUtil.isReady()) {
            return builder.toString();
        }

        try {
            message = builder.toString();
            String regex = "(https?|ftp|file):\\/\\/[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*"
                + "[-a-zA-Z0-9+&@#/%=~_|]";
            builder = new StringBuilder(message.replaceAll(regex, "***"));
            return builder.toString();
        } catch (PatternSyntaxException e) {
            return builder.toString();
        }
    }

    @Deprecated
    public static String getStackTraceText(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * Null or empty input is returned unchanged; anything else is dropped entirely and replaced
     * with a fixed notice.
     */
    public static String maskSensitive(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        return " Can not print sensitive information.";
    }

    /**
     * loggable latches: once set to false it is never set back to true in this class. A null
     * logLevel returns false without touching loggable.
     */
    public static boolean isLoggable() {
        if (logLevel == null) {
            isDebugMode();
            return false;
        }

        if (loggable) {
            if (isDebugMode() || hwLogEnabled) {
                loggable = true;
            } else {
                Log.isLoggable(TAG, android.util.Log.DEBUG);
                loggable = false;
            }
        }
        return loggable;
    }

    public static void logDebug(String tag, String msg, boolean sensitive) {
        // Skipped when AppInitConfigUtil is not ready and isLoggable is false; in the ready state
        // isLoggable is not called at all.
        if (!AppInitConfigUtil.isReady() && !isLoggable()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String message = formatMessage(tag, msg, null, sensitive);
        Log.d(tag, message);
        // AppLogApi receives debug text only in the ready state or in debug mode, while logcat
        // gets it whenever the checks above pass.
        if (AppInitConfigUtil.isReady() || isDebugMode()) {
            AppLogApi.debug(tag, message);
        }
    }

    public static void logError(String tag, String msg, Throwable tr, boolean sensitive) {
        // Proceeds when either a message or a throwable is present.
        if (TextUtils.isEmpty(msg) && tr == null) {
            return;
        }
        String originalMessage = formatMessage(tag, msg, tr, sensitive);
        // Outside debug mode, logcat gets the message without the stack trace, while AppLogApi
        // always gets the full text including it.
        if (isDebugMode()) {
            Log.e(tag, originalMessage);
        } else {
            msg = formatMessage(tag, msg, null, sensitive);
            Log.e(tag, msg);
        }
        AppLogApi.error(tag, originalMessage);
    }

    public static void logInfo(String tag, String msg, boolean sensitive) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String message = formatMessage(tag, msg, null, sensitive);
        // Both logcat and AppLogApi receive every non-empty info message.
        Log.i(tag, message);
        AppLogApi.info(tag, message);
    }

    public static void init(Context context, String name, String version) {
        AppLogUtil.context = context;
        appName = name;
        appVersion = version;

        // Debug mode uses level 0 and a log path under the app's external files directory.
        // Otherwise the level is 2 and no path is set. Both branches use file size 1024 and file
        // count 50.
        if (isDebugMode()) {
            AppLogApi.Param param = new AppLogApi.Param();
            param.setLogLevel(0);
            param.setLogPath(context.getExternalFilesDir(null) + "/map/log");
            param.setFileSize(1024);
            param.setFileCount(50);
            AppLogApi.init(context, param);
        } else {
            AppLogApi.Param param = new AppLogApi.Param();
            param.setFileSize(1024);
            param.setFileCount(50);
            param.setLogLevel(2);
            AppLogApi.init(context, param);
        }

        Log.d(TAG, "mass testing log is " + AppInitConfigUtil.isReady());
    }

}
