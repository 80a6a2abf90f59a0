package com.huawei.wisevideo;

import android.content.Context;

import com.huawei.wisevideo.util.common.NativeLibraryChecker;
import com.huawei.wisevideo.util.log.Logger;

/**
 * Start-up work of the SDK that runs off the caller's thread: the engine library is loaded (or
 * found missing) here, so the first player call does not pay for it.
 */
final class SdkInitializer extends Thread {
    private static final String TAG = "SdkInitializer";

    public final Context context;

    private SdkInitializer(Context context) {
        super("WisePlayer-init");
        this.context = context;
    }

    static SdkInitializer init(Context context) {
        return new SdkInitializer(context);
    }

    @Override
    public void run() {
        boolean loaded = NativeLibraryChecker.isLoaded();
        Logger.info(TAG, "sdk init, engine library loaded:" + loaded + ", context set:" + (context != null));
    }
}
