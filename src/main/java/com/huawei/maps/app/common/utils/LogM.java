package com.huawei.maps.app.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.crash.AGConnectCrash;
import com.huawei.maps.app.common.utils.applog.AppLogManager;
import com.huawei.maps.app.common.utils.applog.LogAsyncHandlerUtil;
import com.huawei.maps.app.common.utils.applog.log.AppLogUtil;

/**
 * 日志工具类
 */
public class LogM {

    /**
     * Adds the message as a breadcrumb to AGConnect crash reports. It does nothing when there is
     * no AGConnect instance. A NullPointerException from the crash SDK is caught so the logging
     * call does not throw into the caller.
     */
    public static void logCrash(String message) {
        if (AGConnectInstance.getInstance() == null) {
            return;
        }
        try {
            AGConnectCrash.getInstance().log(message);
        } catch (NullPointerException e) {
            Log.e("HmsMapApp", "logAGConnect NullPointerException");
        }
    }

    //+++++++++INFO++++++++++++++

    /**
     * This method logs the info message using log console.
     *
     * @param tag the tag can be Class TAG or Activity or Fragment name
     * @param msg The message you would like info to be logged
     */
    public static void logInfo(String tag, String msg) {
        logAsync(tag, msg, false);
    }

    /**
     * This method logs the info message using log console.
     *
     * @param tag     the tag can be Class TAG or Activity or Fragment name
     * @param msg     The message you would like info to be logged
     * @param isDebug whether the message is masked before it is written
     */
    public static void logAsync(String tag, String msg, boolean isDebug) {
        // Outside test mode the write is posted to the shared log handler, so formatting and
        // writing happen off the caller's thread. In test mode it runs inline, which keeps output
        // in call order and lets buildTag find the caller's stack frame.
        if (!AppLogUtil.isTestMode()) {
            LogAsyncHandlerUtil.getInstance().post(() -> writeLogSyncAsync(tag, msg, isDebug));
        } else {
            logSync(tag, msg, isDebug);
        }
    }

    public static void writeLogSyncAsync(String tag, String msg, boolean isDebug) {
        logSync(tag, msg, isDebug);
    }

    public static void logSync(String tag, String msg, boolean isDebug) {
        // The console entry uses the per-class tag. The line body always carries the fixed app
        // tag, masked when isDebug is set.
        String debugTag = buildTag(tag);
        String body = buildLogMessage("HmsMapApp", msg, null, isDebug);

        AppLogUtil.writeLine(body);

        AppLogUtil.logError(debugTag, msg, null, isDebug);
    }

    /**
     * Error log log utils
     *
     * @param tag the tag can be Class TAG or Activity or Fragment name
     * @param msg The message you would like logged
     */
    public static void logError(String tag, String msg) {
        // The remote report is sent first, on the caller's thread. The crash breadcrumb and the
        // local write follow in logMessage.
        sendAppLog(tag, msg);
        logMessage(tag, msg, false);
    }

    public static void logMessage(String tag, String msg, boolean isDebug) {
        logCrash(msg);
        if (!AppLogUtil.isTestMode()) {
            LogAsyncHandlerUtil.getInstance().post(() -> writeLogAsyncSync(tag, msg, isDebug));
        } else {
            writeLogSync(tag, msg, isDebug);
        }
    }

    public static void writeLogAsyncSync(String tag, String msg, boolean isDebug) {
        writeLogSync(tag, msg, isDebug);
    }

    public static void writeLogSync(String tag, String msg, boolean isDebug) {
        String debugTag = buildTag(tag);
        String body = buildLogMessage("HmsMapApp", msg, null, isDebug);

        AppLogUtil.writeLine(body);

        AppLogUtil.logError(debugTag, msg, null, isDebug);
    }

    //+++++++++DEBUG+++++++++

    /**
     * Debug log log utils
     *
     * @param tag the tag can be Class TAG or Activity or Fragment name
     * @param msg The message you would like logged
     */
    public static void logDebug(String tag, String msg) {
        // Debug output is dropped unless debug mode is on. Before AppInitConfigUtil is ready it is
        // written synchronously instead of being posted to the log handler.
        if (!AppLogUtil.isDebugMode()) {
            return;
        }
        if (AppInitConfigUtil.isReady()) {
            LogAsyncHandlerUtil.getInstance().post(() -> writeDebug(tag, msg));
        } else {
            writeDebugLog(tag, msg, false);
        }
    }

    /**
     * Debug log log utils
     *
     * @param tag     the tag can be Class TAG or Activity or Fragment name
     * @param msg     The message you would like logged
     * @param isDebug the is debug
     */
    public static void logDebugFlagged(String tag, String msg, boolean isDebug) {
        if (!AppLogUtil.isDebugMode()) {
            return;
        }
        if (AppInitConfigUtil.isReady()) {
            LogAsyncHandlerUtil.getInstance().post(() -> writeDebugFlagged(tag, msg, isDebug));
        } else {
            writeDebugLog(tag, msg, isDebug);
        }
    }

    public static void writeDebug(String tag, String msg) {
        writeDebugLog(tag, msg, false);
    }

    public static void writeDebugFlagged(String tag, String msg, boolean isDebug) {
        writeDebugLog(tag, msg, isDebug);
    }

    public static void writeDebugLog(String tag, String msg, boolean isDebug) {
        String debugTag = buildTag(tag);
        AppLogUtil.logDebug(debugTag, msg, isDebug);
    }

    //+++++++++ERROR+++++++++

    /**
     * Error log log utils
     *
     * @param tag       the tag can be Class TAG or Activity or Fragment name
     * @param msg       The message you would like logged
     * @param throwable the throwable
     */
    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        logThrowable(tag, msg, throwable, false);
    }

    public static void logThrowable(String tag, String msg, Throwable throwable, boolean isDebug) {
        // The crash breadcrumb gets only the message. The stack trace goes into the local line
        // body only.
        logCrash(msg);
        if (!AppLogUtil.isTestMode()) {
            LogAsyncHandlerUtil.getInstance().post(() -> writeThrowableAsync(tag, msg, throwable, isDebug));
        } else {
            writeThrowableLog(tag, msg, throwable, isDebug);
        }
    }

    public static void writeThrowableAsync(String tag, String msg, Throwable throwable, boolean isDebug) {
        writeThrowableLog(tag, msg, throwable, isDebug);
    }

    public static void writeThrowableLog(String tag, String msg, Throwable throwable, boolean isDebug) {
        String debugTag = buildTag(tag);
        String body = buildLogMessage("HmsMapApp", msg, throwable, isDebug);

        AppLogUtil.writeLine(body);

        AppLogUtil.logError(debugTag, msg, throwable, isDebug);
    }

    //+++++++++WARNING+++++++++

    /**
     * 打印warning信息
     *
     * @param tag the tag can be Class TAG or Activity or Fragment name
     * @param msg The message you would like logged
     */
    public static void logWarning(String tag, String msg) {
        // Same order as logError: the remote report first, then the breadcrumb and the local
        // write.
        sendAppLog(tag, msg);
        logWarningFlagged(tag, msg, false);
    }

    /**
     * 打印warning flagged信息
     *
     * @param tag     the tag can be Class TAG or Activity or Fragment name
     * @param msg     The message you would like logged
     * @param isDebug whether the message is masked before it is written
     */
    public static void logWarningFlagged(String tag, String msg, boolean isDebug) {
        logCrash(msg);
        if (!AppLogUtil.isTestMode()) {
            LogAsyncHandlerUtil.getInstance().post(() -> writeWarningAsync(tag, msg, isDebug));
        } else {
            writeWarningLog(tag, msg, isDebug);
        }
    }

    public static void writeWarningAsync(String tag, String msg, boolean isDebug) {
        writeWarningLog(tag, msg, isDebug);
    }

    public static void writeWarningLog(String tag, String msg, boolean isDebug) {
        String debugTag = buildTag(tag);
        String body = buildLogMessage("HmsMapApp", msg, null, isDebug);

        AppLogUtil.writeLine(body);

        // Warnings reach the console through AppLogUtil.logInfo.
        AppLogUtil.logInfo(debugTag, msg, isDebug);
    }

    //+++++++++UTILS++++++++++

    public static String buildLogMessage(String tag, String message, Throwable throwable,
                                         boolean isDebug) {
        // Example: tag "HmsMapApp" with message "start" gives "HmsMapApp    start". With a
        // throwable, four spaces and its stack trace text are appended. An empty message is left
        // out, but the separator after the tag stays.
        StringBuilder sb = new StringBuilder(256);
        if (!TextUtils.isEmpty(tag)) {
            sb.append(tag);
            sb.append("    ");
        }

        if (!TextUtils.isEmpty(message)) {
            // Masking applies only to this written body. The console call receives the raw msg
            // together with the flag.
            if (isDebug) {
                sb.append(AppLogUtil.maskSensitive(message));
            } else {
                sb.append(message);
            }
        }

        if (throwable != null) {
            sb.append("    ");
            sb.append(AppLogUtil.getStackTraceText(throwable));
        }

        return sb.toString();
    }

    public static String buildTag(String tag) {
        // A null tag falls back to the bare app tag. Otherwise the tag is prefixed, so "Map"
        // becomes "HmsMapApp_Map".
        if (tag == null) {
            return "HmsMapApp";
        }

        String debugTag = "HmsMapApp" + "_" + tag;
        if (AppLogUtil.isTestMode()) {
            // Test mode only, where logging is synchronous: frame 6 is counted from getStackTrace
            // through buildTag and the logging wrappers up to the caller. Adding or removing a
            // wrapper layer changes which line is reported. Example result: "HmsMapApp_Map_123",
            // or "_0" when the stack is shorter.
            final StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
            int lineNumber = 0;
            if (stackTraces.length > 6) {
                lineNumber = stackTraces[6].getLineNumber();
            }
            debugTag += "_" + lineNumber;
        }
        return debugTag;
    }

    public static void sendAppLog(String tag, String msg) {
        // Blank tags or messages are never reported remotely.
        if (ValidateUtil.isBlank(tag) || ValidateUtil.isBlank(msg)) {
            return;
        }

        if (AppLogManager.getInstance().getAppLogReporter() != null) {
            String logtag = AppLogManager.getInstance().getIgnoredTags();
            // The ignore list is matched by substring. With ignored tags "MapView,Route", the tag
            // "Map" is also skipped.
            if (!ValidateUtil.isBlank(logtag) && !ValidateUtil.isBlank(tag) && logtag.contains(tag)) {
                return;
            }

            AppLogManager.getInstance().getAppLogReporter().report(tag, msg);
        }
    }
}
