package com.huawei.hvi.ability.util.analyze;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the delays that DelayAnalyzer reports, keeps the latest per analyzer and key, and logs
 * them.
 */
public class DelayRecorder {
    private static final String TAG = "DelayRecorder";

    public final Map<String, Long> latest = new ConcurrentHashMap<>();

    public void report(String analyzerName, String key, long delay) {
        latest.put(analyzerName + ":" + key, delay);
        Logger.logDebug(TAG, analyzerName + " " + key + " delay " + delay + " ms");
    }

    /**
     * Last delay reported for the analyzer and key, or -1.
     */
    public long getLatest(String analyzerName, String key) {
        Long value = latest.get(analyzerName + ":" + key);
        return value == null ? -1 : value;
    }
}
