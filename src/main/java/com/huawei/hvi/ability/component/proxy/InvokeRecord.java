/*
 * Times one queued method call. The constructor stores the calling thread and the enqueue time,
 * and setToThread and setExecuteStart fill in the target thread and the start time. logRecord then
 * reports the waiting and running times, as a warning when either is large.
 */
package com.huawei.hvi.ability.component.proxy;

import android.os.SystemClock;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * 方法调用记录
 *
 */
public class InvokeRecord {

    public String tag;

    public String methodName;

    public long fromThread;

    public long enqueueTime;

    public long toThread;

    public long executeStart;

    /**
     * InvokeRecord
     *@param tag 标识
     *@param methodName 方法名
     *@param fromThread 调用线程
     *@param enqueueTime 入队时间
     */
    public InvokeRecord(String tag, String methodName, long fromThread, long enqueueTime) {
        this.tag = tag;
        this.methodName = methodName;
        this.fromThread = fromThread;
        this.enqueueTime = enqueueTime;
    }

    public long getCostTime() {
        // Measured up to this call, so it reflects the run only if called right after execution;
        // executeStart must come from SystemClock.elapsedRealtime.
        return (SystemClock.elapsedRealtime() - this.executeStart);
    }

    public long getWaitTime() {
        // An enqueue time of 1000 and a start of 1150 give a 150 ms wait; if setExecuteStart was
        // never called the result is negative.
        return (this.executeStart - this.enqueueTime);
    }

    /**
     * logRecord
     */
    public void logRecord() {
        long timeWaitInQueue = getWaitTime();
        long costTime = getCostTime();
        // Verbose only when both times are at most 100 ms; a 150 ms wait with a 20 ms cost logs a
        // warning.
        if (100 >= timeWaitInQueue && 100 >= costTime) {
            Logger.logVerbose(this.tag, "Invoke " + this.methodName + " from " + this.fromThread + " to "
                    + this.toThread + " waiting " + timeWaitInQueue + "ms for execute! and execute cost "
                    + costTime + "ms");
        } else {
            Logger.logWarn(this.tag, "Invoke " + this.methodName + " from " + this.fromThread + " to "
                    + this.toThread + " waiting " + timeWaitInQueue + "ms for execute! and execute cost "
                    + costTime + "ms");
        }
    }

    /**
     * setExecuteStart
     * @param executeStart executeStart
     */
    public void setExecuteStart(long executeStart) {
        this.executeStart = executeStart;
    }

    /**
     * setToThread
     * @param toThread 方法所在线程
     */
    public void setToThread(long toThread) {
        this.toThread = toThread;
    }
}
