/*
 * Deletes the entries of one directory and builds paths under the app's private files directory.
 * The two methods share only the log tag and can be called in any order.
 */
package com.huawei.petal.ride.travel.util;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.io.File;
import java.io.IOException;

/**
 * AvatarFrameUtils
 *
 */
public class AvatarFrameUtils {

    private static final String TAG = "AvatarFrameUtils";

    /**
     * Delete all file in the directory
     *
     * @param path Absolute path
     */
    public static void clearDirectory(String path) {
        File directory = new File(path);
        // A path that is missing or names a plain file is silently ignored. Only direct children
        // are removed, and File.delete returns false for a non-empty subdirectory. Each failed
        // delete is logged, and the loop then carries on with the rest.
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children == null) {
                return;
            }
            for (String child : children) {
                boolean isDeleted = new File(directory, child).delete();
                if (!isDeleted) {
                    LogM.logError(TAG, "error while avatar frame delete");
                }
            }
        }
    }

    /**
     * get FilesDirPath by suffix
     *
     * @param suffix path suffix
     * @return canonical path
     */
    public static String getFilesDirPath(String suffix) {
        // The suffix is appended as is, so "/frames" gives ".../files/frames" but "frames" gives
        // ".../filesframes". On an IOException the empty string is returned.
        String cacheFile = "";
        try {
            cacheFile = CommonUtil.getContext().getFilesDir().getCanonicalPath() + suffix;
        } catch (IOException e) {
            LogM.logError(TAG, e.getMessage());
        }

        return cacheFile;
    }
}
