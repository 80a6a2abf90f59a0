/*
 * Holds the bundle that InCallDataMgr.InCallDataParams sends as its request data, plus empty
 * marker annotations and a builder whose fields carry default values.
 */
package com.huawei.hicarsdk.capability.incall;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the in-call data bundle.
 */
public class InCallData {
    /**
     * Starts empty, and getBundle returns this same instance, so whatever a caller puts into it is
     * what getData hands on.
     */
    public Bundle bundle = new Bundle();

    /**
     * Get the in-call data bundle.
     *
     * @return Bundle
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Source retention means these annotations are dropped at compile time and carry nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallApp {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReleaseCause {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface InCallDirection {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CallStatus {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RespCode {

    }

    /**
     * Builder of in-call data.
     */
    public static class Builder {
        public int callApp = 0;
        public int respCode = 0;
        public long callId = -1;
        public int callStatus = 0;
        public int releaseCause = -1;
        public int timeout = 100000;
    }
}
