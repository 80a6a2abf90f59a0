/*
 * Deletes stale rotated log files. Each workspace is a path pattern ending in {0}.%g.log, and the
 * part of its file name before that suffix is the prefix. In the parent folder, every plain file
 * starting with that prefix is removed except the generation-zero file. Work runs on the caller's
 * thread or is queued on the shared thread pool. Each failure to find a prefix or folder contents
 * just logs and returns.
 */
package com.huawei.hvi.ability.component.log.patch;

import android.util.Log;

import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.concurrent.ThreadPoolUtil;

import java.io.File;

/**
 * LoggerPatch
 *
 */
public final class LoggerPatch {

    public static void runCleanWorkspaces(final String[] workspaces) {
        cleanWorkspaces(workspaces);
    }

    /**
     * 清理文件目录
     *
     * @param workspaces 文件目录
     *
     */
    public static void cleanWorkspacesAsync(final String... workspaces) {
        // Returns at once; the cleanup runs later on a pool thread, using the varargs array as
        // captured.
        ThreadPoolUtil.submit(new Runnable() {
            @Override
            public void run() {
                runCleanWorkspaces(workspaces);
            }
        });
    }

    /**
     * 清除陈旧文件
     *
     * @param subFile 文件
     * @param workNamePrefix 命名前缀
     */
    public static void cleanStaleFile(File subFile, String workNamePrefix) {
        // With prefix app_ this is app_0., so app_0.log survives while app_1.log and app_2.log.lck
        // are deleted.
        String currentLogName = workNamePrefix + 0 + ".";
        if (subFile == null) {
            return;
        }
        if (subFile.isDirectory()) {
            return;
        }
        if (!subFile.getName().startsWith(workNamePrefix) || subFile.getName().startsWith(currentLogName)) {
            return;
        }
        Log.d("LoggerPatch", "clean " + subFile.getName());
        // Every other plain file in the folder that shares the prefix is deleted.
        FileUtils.deleteRecursively(subFile);
    }

    /**
     * 清理文件目录
     *
     * @param dir 文件目录
     */
    public static void cleanWorkspace(String dir) {
        String errorMsg = "";
        if (StringUtils.isEmpty(dir)) {
            return;
        }
        // Rejects any path without the pattern suffix, so a plain folder name never triggers
        // deletion.
        if (!dir.endsWith("{0}.%g.log")) {
            errorMsg = "workspace suffix error: " + dir;
            Log.d("LoggerPatch", errorMsg);
            return;
        }
        File file = new File(dir);
        // For /data/logs/app_{0}.%g.log the name is app_{0}.%g.log and the prefix is app_.
        String workNamePrefix = getWorkNamePrefix(file.getName());
        if (StringUtils.isEmpty(workNamePrefix)) {
            errorMsg = "workNamePrefix is empty";
            Log.d("LoggerPatch", errorMsg);
            return;
        }
        File workFile = file.getParentFile();
        if (!FileUtils.hasFolderContent(workFile.getPath())) {
            errorMsg = "workPath is not exists";
            Log.d("LoggerPatch", errorMsg);
            return;
        }
        // Only direct children are examined; cleanStaleFile skips directories.
        File[] subFiles = workFile.listFiles();
        if (ArrayUtils.isEmptyArray(subFiles)) {
            errorMsg = "workPath subFiles is empty";
            Log.d("LoggerPatch", errorMsg);
            return;
        }
        for (File subFile : subFiles) {
            cleanStaleFile(subFile, workNamePrefix);
        }
    }

    /**
     * 清理文件目录
     *
     * @param workspaceArray 文件目录
     */
    public static void cleanWorkspaces(String... workspaceArray) {
        if (ArrayUtils.isEmptyStrings(workspaceArray)) {
            return;
        }
        for (String workspace : workspaceArray) {
            Log.d("LoggerPatch", "clean workspace: " + workspace);
            cleanWorkspace(workspace);
            Log.d("LoggerPatch", "clean finish");
        }
    }

    /**
     * 获取文件命名前缀
     *
     * @param workName 文件目录名
     * @return 文件命名前缀
     */
    public static String getWorkNamePrefix(String workName) {
        if (!StringUtils.isNotEmpty(workName)) {
            return null;
        }
        int beg = 0;
        int indexBegin = workName.indexOf("{0}.%g.log");
        // A suffix at index 0 leaves an empty prefix, which every file name starts with, so null
        // is returned instead.
        if (indexBegin <= beg || indexBegin >= workName.length()) {
            return null;
        }
        return workName.substring(beg, indexBegin);
    }
}
