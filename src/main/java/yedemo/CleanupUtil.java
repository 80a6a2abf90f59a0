package yedemo;

import com.huawei.skytone.framework.utils.ContextUtils;

import java.io.File;

/**
 * Clears what earlier versions left in the cache after the privacy agreement: downloaded update
 * packages (*.apk) in the app's cache folders.
 */
public final class CleanupUtil {
    private CleanupUtil() {
    }

    public static void clean() {
        if (ContextUtils.getAppContext() == null) {
            return;
        }
        deleteApks(ContextUtils.getAppContext().getCacheDir());
        deleteApks(ContextUtils.getAppContext().getExternalCacheDir());
    }

    private static void deleteApks(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".apk") && !file.delete()) {
                Logger.info("CleanupUtil", "could not delete " + file.getName());
            }
        }
    }
}
