/*
 * Keeps two maps keyed by timer uuid, one for an end timestamp and one for an elapsed-realtime
 * value. recordTimer writes both together, and each getter reads one back.
 */
package com.huawei.lives.memorycache;

import com.huawei.hms.common.util.Logger;
import com.huawei.skytone.framework.utils.SafeUnBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存定时器信息
 */
public class TimerRecord {

    public static final TimerRecord INSTANCE = new TimerRecord();

    public Map<String, Long> endTimeStamps = new HashMap<>();
    public Map<String, Long> elapsedRealtimes = new HashMap<>();

    /**
     * Returns 0 when the uuid was never recorded or its stored value is null; getEndTimeStamp
     * behaves the same way.
     */
    public long getElapsedRealtime(String uuid) {
        if (elapsedRealtimes == null) {
            return 0;
        }
        return SafeUnBox.longOrDefault(elapsedRealtimes.get(uuid), 0);
    }

    public long getEndTimeStamp(String uuid) {
        if (endTimeStamps == null) {
            return 0;
        }
        return SafeUnBox.longOrDefault(endTimeStamps.get(uuid), 0);
    }

    /**
     * 记录定时器
     * @param uuid uuid
     * @param endTimeStamp endTimeStamp
     * @param elapsedRealtime elapsedRealtime
     */
    public void recordTimer(String uuid, long endTimeStamp, long elapsedRealtime) {
        Logger.d("TimerRecord", "recordTimer uuid:" +  uuid + " endTimeStamp:" + endTimeStamp + " elapsedRealtime:" + elapsedRealtime);
        // Recording a uuid again overwrites both earlier values.
        endTimeStamps.put(uuid, endTimeStamp);
        elapsedRealtimes.put(uuid, elapsedRealtime);
    }

    public static TimerRecord getInstance() {
        return INSTANCE;
    }
}
