package com.huawei.hicarsdk.capability.incall;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.CapabilityService;

/**
 * Implement the in-call data capability.
 */
public class InCallDataMgr extends CapabilityService {
    /**
     * Params carrying in-call data.
     */
    public static class InCallDataParams extends AbstractParams {
        public InCallData inCallData;

        /**
         * Function: get data
         *
         * @return bundle
         */
        @Override
        public Bundle getData() {
            // Returns the InCallData bundle itself, so buildBundle writes the common fields into
            // it. inCallData must be set first.
            return inCallData.getBundle();
        }
    }
}
