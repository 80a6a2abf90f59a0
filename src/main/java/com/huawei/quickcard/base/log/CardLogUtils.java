/*
 * Each level method first writes to the platform log under the prefixed tag, then hands the bare
 * tag to the engine adapters, but only while the print-log switch is on. Card console lines skip
 * that switch and always reach the card adapters. Both adapter lists are copy-on-write, so adding
 * or removing an adapter while a line is being sent does not disturb the loop already running.
 */
package com.huawei.quickcard.base.log;

import android.util.Log;

import com.huawei.quickcard.manager.ManagerDependence;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Log of the quick-card engine, to android.util.Log under a "QuickCard." prefix; while log printing
 * is on (ManagerDependence), also to the hosts' engine log adapters. What card scripts write to
 * their console goes to the card log adapters.
 */
public final class CardLogUtils {
    private static final String PREFIX = "QuickCard.";

    private static final List<ILogAdapter> ENGINE_ADAPTERS = new CopyOnWriteArrayList<>();

    private static final List<IIdeLogAdapter> CARD_ADAPTERS = new CopyOnWriteArrayList<>();

    private CardLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
        toAdapters(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
        toAdapters(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
        toAdapters(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
        toAdapters(Log.ERROR, tag, msg);
    }

    /**
     * The throwable reaches only the platform log; adapters get the message alone.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(PREFIX + tag, msg, throwable);
        toAdapters(Log.ERROR, tag, msg);
    }

    public static void addEngineLogAdapter(ILogAdapter adapter) {
        // Null and adapters already present (by equals) are skipped, so each adapter gets a line
        // only once.
        if (adapter != null && !ENGINE_ADAPTERS.contains(adapter)) {
            ENGINE_ADAPTERS.add(adapter);
        }
    }

    public static void removeEngineLogAdapter(ILogAdapter adapter) {
        // Removing an adapter that was never added, or null, leaves the list unchanged.
        ENGINE_ADAPTERS.remove(adapter);
    }

    public static void addCardLogAdapter(IIdeLogAdapter adapter) {
        if (adapter != null && !CARD_ADAPTERS.contains(adapter)) {
            CARD_ADAPTERS.add(adapter);
        }
    }

    public static void removeCardLogAdapter(IIdeLogAdapter adapter) {
        CARD_ADAPTERS.remove(adapter);
    }

    /**
     * A line a card script wrote to its console.
     */
    public static void cardLog(int priority, String msg) {
        // String.valueOf writes a null message as the text "null" here, while the adapters below
        // receive the message as given, null included.
        Log.println(priority, PREFIX + "CardConsole", String.valueOf(msg));
        for (IIdeLogAdapter adapter : CARD_ADAPTERS) {
            adapter.log(priority, msg);
        }
    }

    private static void toAdapters(int priority, String tag, String msg) {
        // The switch is read on every call, so turning it on or off takes effect from the next
        // line.
        if (!ManagerDependence.isPrintLog()) {
            return;
        }
        for (ILogAdapter adapter : ENGINE_ADAPTERS) {
            adapter.log(priority, tag, msg);
        }
    }
}
