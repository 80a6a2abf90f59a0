/*
 * Routes tagged log messages to one shared LogAdaptor at priority 3 for d, 4 for i, 5 for w and 6
 * for e. When the class loads, it registers the listener from LogListenerFactory on that adaptor,
 * skipping null or a listener already present. If AppContext.context is set at that point, it also
 * calls init with level 3 and a fixed tag, which pushes both into the adaptor and notifies each
 * registered listener through onInit. The error overloads with a flag can mask the message with
 * formatLogWithStar before it is logged.
 */
package com.huawei.navi.navibase.common.log;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.navi.navisdk.AppContext;
import com.huawei.hms.navi.navisdk.LogAdaptor;
import com.huawei.hms.navi.navisdk.LogListener;
import com.huawei.hms.navi.navisdk.LogListenerFactory;

import java.util.regex.Pattern;

public final class NaviLog {

    private static final Pattern M_PATTERN = Pattern.compile("^[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*$");

    private static final LogAdaptor LOG_ADAPTOR = new LogAdaptor();

    static {
        getLogAdaptor();
        LogListener listener = LogListenerFactory.create();
        if (listener != null) {
            LogAdaptor instance = getLogAdaptor();
            // The contains check keeps a listener that is already registered from being added a
            // second time.
            if (!instance.listeners.contains(listener)) {
                instance.listeners.add(listener);
            }
        }
        // init runs from here only when AppContext.context is set, and it hands the listeners a
        // null Context.
        if (AppContext.context != null) {
            init(null, 3, "MapNaviSDK");
        }
    }

    public static void d(String tag, String msg) {
        LOG_ADAPTOR.log(3, tag, msg);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        LOG_ADAPTOR.log(3, tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        LOG_ADAPTOR.log(6, tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LOG_ADAPTOR.log(6, tag, msg, throwable);
    }

    public static void e(String tag, String msg, Throwable throwable, boolean isMaskSensitive) {
        // A null throwable is routed to the overload without a throwable, which masks the same way
        // but calls the adaptor's log without one.
        if (throwable == null) {
            e(tag, msg, isMaskSensitive);
            return;
        }
        LogAdaptor log = getLogAdaptor();
        int i = 6;
        if (isMaskSensitive) {
            msg = formatLogWithStar(msg);
        }
        log.log(i, tag, msg, throwable);
    }

    public static void e(String tag, String msg, boolean isMaskSensitive) {
        LogAdaptor log = getLogAdaptor();
        int i = 6;
        if (isMaskSensitive) {
            msg = formatLogWithStar(msg);
        }
        log.log(i, tag, msg);
    }

    // Masks every second letter, digit or CJK character with '*'.
    private static String formatLogWithStar(String msg) {
        // Null or empty messages are returned unchanged.
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        int length = msg.length();
        // A single character is fully masked even if it is not a letter, digit or CJK character,
        // whereas the loop would leave a lone match visible.
        if (1 == length) {
            return "*";
        }
        // x counts matching characters only, so other characters are neither masked nor shift the
        // alternation: "ab c1" becomes "a* c*".
        int x = 1;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char ch = msg.charAt(i);
            if (M_PATTERN.matcher(String.valueOf(ch)).matches()) {
                if (x % 2 == 0) {
                    ch = '*';
                }
                x++;
            }
            sb.append(ch);
        }
        return sb.toString();
    }

    public static LogAdaptor getLogAdaptor() {
        return LOG_ADAPTOR;
    }

    public static void i(String tag, String msg) {
        LOG_ADAPTOR.log(4, tag, msg);
    }

    public static void init(Context context, int level, String tag) {
        // Overwrites level and tag on the shared adaptor, then calls onInit with the new tag on
        // the listeners already registered.
        LogAdaptor log = LOG_ADAPTOR;
        log.level = level;
        log.tag = tag;
        for (LogListener listener : log.listeners) {
            listener.onInit(context, log.tag);
        }
    }

    public static boolean isDebugEnable() {
        // True when the adaptor accepts priority 3, the one d uses; isInfoEnable does the same for
        // priority 4 and i.
        return LOG_ADAPTOR.isLoggable(3);
    }

    public static boolean isInfoEnable() {
        return LOG_ADAPTOR.isLoggable(4);
    }

    public static void w(String tag, String msg) {
        LOG_ADAPTOR.log(5, tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        LOG_ADAPTOR.log(5, tag, msg, throwable);
    }
}
