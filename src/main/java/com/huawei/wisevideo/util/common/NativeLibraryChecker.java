package com.huawei.wisevideo.util.common;

import com.huawei.wisevideo.util.log.Logger;

/**
 * Whether the player's native engine library is loaded. The load is tried once, on first use; when
 * the library is not on the device (as on any host without the wiseplayercore engine) the player
 * classes run their "library has not been loaded" paths.
 */
public final class NativeLibraryChecker {
    private static final String TAG = "NativeLibraryChecker";

    /**
     * Name of the engine library that holds the JNI side of FFVPlayer, VideoInfoUtil and
     * ExternalSubtitleDecodeUtil.
     */
    public static final String LIBRARY_NAME = "FFVPlayer";

    private static volatile Boolean loaded;

    private NativeLibraryChecker() {
    }

    public static boolean isLoaded() {
        if (loaded == null) {
            synchronized (NativeLibraryChecker.class) {
                if (loaded == null) {
                    loaded = load();
                }
            }
        }
        return loaded;
    }

    private static boolean load() {
        try {
            System.loadLibrary(LIBRARY_NAME);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Logger.warn(TAG, "native library " + LIBRARY_NAME + " not loaded: " + e.getMessage());
            return false;
        }
    }
}
