package yedemo;

import android.content.Context;

import com.huawei.live.core.bi.BiCore;

/**
 * Named statistics events of the legacy entries (e.g. "HILIVES_FRORTPAGE" when a page is started
 * through the START_LIFESERVICE interface). Events go to the app's BI channel as plain
 * id/value events; {@link #flush} asks it to send what is queued.
 */
public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static void reportEvent(Context context, String eventId, String value) {
        BiCore.getInstance().onDeprecatedEvent(eventId, value);
    }

    public static void flush(Context context) {
        BiCore.getInstance().onReport();
    }
}
