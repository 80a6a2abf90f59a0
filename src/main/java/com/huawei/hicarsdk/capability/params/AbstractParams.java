/*
 * Builds the bundle for a capability request from a subclass's getData, then adds the caller's
 * package, a version, a timestamp and a tracking id.
 */
package com.huawei.hicarsdk.capability.params;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

/**
 * The common params.
 */
public abstract class AbstractParams implements IParams {
    public Bundle buildBundle(Context context) {
        Bundle data = getData();
        if (data == null) {
            data = new Bundle();
        }

        if (context != null) {
            data.putString("requestPkgName", context.getPackageName());
        }

        data.putString("version", "V1.0.0");
        data.putLong("timeStamp", System.currentTimeMillis());
        // A new random UUID on each call, so every build gets its own tracking id.
        data.putString("trackingId", UUID.randomUUID().toString());
        return data;
    }
}
