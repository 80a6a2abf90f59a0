/*
 * File helpers for recursive and single-file deletion, canonical paths, reading an asset as text,
 * and checks for non-empty files and folders. Deletion and check failures are logged and reported
 * through return values rather than exceptions. Asset reading closes its readers through
 * CloseUtils in a finally block. The deletion log messages use getCanonicalPath.
 */
package com.huawei.hvi.ability.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件工具类
 *
 */
public final class FileUtils {
    /**
     * 递归删除文件或其目录
     *
     * @param src 需要删除的文件或者目录
     * @return 删除是否成功
     */
    public static boolean deleteRecursively(File src) {
        // A null or already-missing path counts as deleted, so repeated calls keep returning true.
        if (src == null || !src.exists()) {
            return true;
        }
        if (src.isFile()) {
            // Returns false when the file could not be removed, after logging its path.
            boolean ret = src.delete();
            if (!ret) {
                Logger.logWarn("FileUtils", "delete file failed, file path=" + FileUtils.getCanonicalPath(src));
            }
            return ret;
        } else {
            // listFiles returns null on an I/O error; the loop is then skipped and the final
            // delete decides the result.
            File[] files = src.listFiles();
            if (files != null && files.length > 0) {
                for (File value : files) {
                    // Each child's result is ignored, but any child left behind makes the
                    // directory delete below fail, so the method returns false.
                    deleteRecursively(value);
                }
            }
            // An empty directory deletes; one that still holds entries does not.
            return src.delete();
        }
    }

    /**
     * 删除指定路径的文件
     *
     * @param filePath 文件绝对路径
     * @return 删除是否成功
     */
    public static boolean deleteFile(String filePath) {
        // An empty path or a missing file returns false, unlike deleteRecursively. A non-empty
        // directory also fails, because only this one path is deleted.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                boolean ret = file.delete();
                if (!ret) {
                    Logger.logWarn("FileUtils", "delete file failed, file path=" + filePath);
                }
                return ret;
            }

        }
        return false;
    }

    /**
     * 获取某个文件的标准路径
     *
     * @param file 文件实体
     * @return 文件路径，如果标准路径获取出错，返回绝对路径
     */
    public static String getCanonicalPath(File file) {
        if (file == null) {
            return null;
        }
        try {
            // Resolves symlinks and relative parts; this can throw IOException.
            return file.getCanonicalPath();
        } catch (IOException e) {
            Logger.logWarn("FileUtils", "CanonicalPath is not avaliable.");
            // Falls back to the absolute path, which is not normalized.
            return file.getAbsolutePath();
        }
    }

    /**
     * Return a String letter of an asset.
     *
     * @param context  context
     * @param filename asset name.
     * @return A String letter of this asset.
     */
    public static String readAssetAsString(Context context, String filename) {
        // Both readers start as null so the finally block can close whatever was opened.
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        try {
            AssetManager am = context.getAssets();
            isr = new InputStreamReader(am.open(filename), "UTF-8");
            br = new BufferedReader(isr);
            // readLine removes line breaks and the lines are joined with nothing between them, so
            // an asset holding "a\nb\n" comes back as "ab"; the result is then trimmed.
            String text = br.readLine();
            while (text != null) {
                sb.append(text);
                text = br.readLine();
            }
            return sb.toString().trim();
        } catch (IOException ex) {
            Logger.logException("FileUtils", "assets read exception", ex);
            // Text read before the failure is thrown away, so any I/O error gives an empty string.
            sb.delete(0, sb.length());
            return sb.toString().trim();
        } finally {
            // Closes the outer reader first, which also closes the wrapped one; the second call
            // just tidies up if the BufferedReader was never created.
            CloseUtils.closeQuietly(br);
            CloseUtils.closeQuietly(isr);
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return 如果存在并且不为空文件则返回true， 否则返回false
     */
    public static boolean isFileExists(String filePath) {
        // Null or empty paths return false without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        // A zero-length file, a directory, or a missing path all give false.
        try {
            File file = new File(filePath);
            // 判断文件是否存在，且为文件并且文件不为空文件
            return file.exists() && file.isFile() && file.length() > 0;
        } catch (Exception ioe) {
            Logger.logException("FileUtils", "isFileExists:", ioe);
            return false;
        }
    }

    /**
     * 文件夹是否存在，或者文件夹存在但是文件夹为空的情况
     *
     * @param folderDir 文件夹路径
     * @return 如果存在不为空文件夹则返回true， 否则返回false
     */
    @Deprecated
    public static boolean hasFolderContent(String folderDir) {
        // Null or empty paths return false before any file-system access.
        if (TextUtils.isEmpty(folderDir)) {
            return false;
        }

        try {
            // 判断文件夹是否存在
            File file = new File(folderDir);
            // A plain file at this path gives false, the same as a missing one.
            boolean folderExist = file.exists() && file.isDirectory();
            if (!folderExist) {
                return false;
            }

            // 判空
            String[] files = file.list();
            // list returns null on an I/O error, which is treated as having no content.
            return files != null && files.length > 0;
        } catch (SecurityException e) {
            // A SecurityException is logged under its own message, then the method returns false
            // like every other failure.
            Logger.logException("FileUtils", "isFolderExists", e);
        } catch (Exception e) {
            Logger.logException("FileUtils", "isFolderExists:", e);
        }
        return false;
    }

}
