/*
 * Provides string and file helpers for cloud-space work: stripping control whitespace, escaping
 * non-ASCII for HTTP headers, resolving the cache directory and parent paths, writing a UTF-8
 * string into a cache file, and zipping a file or directory tree. I/O failures are logged and
 * turned into null, false or a silent return rather than thrown.
 */
package com.huawei.maps.businessbase.cloudspace.util;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * file utils
 */
public class CloudSpaceUtils {

    private static final String UTF_8 = "UTF-8";

    /**
     * Removes only tab, LF and CR, so "a\tb\r\n" becomes "ab" while spaces stay; null or empty
     * input is returned as is.
     */
    public static String removeTabsAndNewlines(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.replaceAll("[\\t\\n\\r]", "");
    }

    /**
     * Makes a JSON argument safe for an HTTP header such as Dropbox-API-Arg: every character
     * outside printable ASCII, and DEL, is written as a JSON backslash-u escape of four hex digits (UTF-16 units, so a
     * character beyond the BMP becomes its surrogate pair). Null or empty input is returned
     * unchanged.
     */
    public static String encodeHeaderValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                // Uses lowercase hex padded to four digits, so é (0xe9) becomes a backslash, "u",
                // then "00e9".
                builder.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Canonical path of the app cache directory, or null if resolving it throws IOException.
     */
    public static String getCacheDirPath() {
        String path = null;
        try {
            path = CommonUtil.getContext().getCacheDir().getCanonicalPath();
        } catch (IOException e) {
            LogM.logError("CloudSpaceUtils", "get dir path error!");
        }

        return path;
    }

    /**
     * "/a/b/c.txt" gives "/a/b"; "/x" gives "" because the separator is at index 0, and a path
     * without a separator also gives "".
     */
    public static String getParentDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        int lastSlash = path.lastIndexOf(File.separator);
        return lastSlash == -1 ? "" : SafeString.substring(path, 0, lastSlash);
    }

    /**
     * Returns false when no parent can be derived, true when the parent already exists as a
     * directory or mkdirs creates it.
     */
    public static boolean ensureParentDir(String path) {
        String parentPath = getParentDirectory(path);
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }
        File parentFile = new File(parentPath);
        return (parentFile.exists() && parentFile.isDirectory()) || parentFile.mkdirs();
    }

    /**
     * Unlike getParentDirectory, a path without a separator yields null, and null input is not
     * checked.
     */
    public static String getParentPath(String fullPath) {
        // 查找路径中最后一个分隔符的位置
        int lastSlashIndex = fullPath.lastIndexOf(File.separator);
        // 如果没有找到分隔符，返回null
        if (lastSlashIndex < 0) {
            return null;
        }
        // 使用substring提取父文件夹路径
        return fullPath.substring(0, lastSlashIndex);
    }

    /**
     * Writes to <cache dir>/<filePath>/<fileName>, creating the parent first; an existing file is
     * overwritten, not appended to, and the stream is closed in finally.
     */
    public static void writeStringToCacheFile(String filePath, String fileName, String content) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(getCacheDirPath() + File.separator + filePath, fileName);
            if (!ensureParentDir(file.getCanonicalPath())) {
                return;
            }
            fileOutputStream = new FileOutputStream(file.getCanonicalPath());
            fileOutputStream.write(content.getBytes(Charset.forName(UTF_8)));
            fileOutputStream.flush();
        } catch (IOException e) {
            LogM.logError("CloudSpaceUtils", "write to dirs error!");
        } finally {
            if (fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogM.logError("CloudSpaceUtils", "write to dirs error!");
                }
            }
        }
    }

    /**
     * A single file becomes one entry named after it; for a directory each child is added at the
     * top level, so the directory's own name is not in the entry paths. Returns true once the
     * stream has closed without IOException.
     */
    public static boolean zipFile(String sourceDirectory, String outputZipFilePath) {
        ZipOutputStream zos = null;
        try {
            File outputZipFile = new File(outputZipFilePath);
            File sourceFile = new File(sourceDirectory);
            FileOutputStream fos = new FileOutputStream(outputZipFile);
            zos = new ZipOutputStream(fos);
            if (sourceFile.isFile()) {
                addToZip(zos, sourceFile, "");
            } else {
                File[] files = sourceFile.listFiles();
                if (!ValidateUtil.isEmptyArray(files)) {
                    for (File file : files) {
                        addToZip(zos, file, "");
                    }
                }
            }
            zos.close();
            return true;
        } catch (IOException e) {
            LogM.logError("CloudSpaceUtils", "zip file failed . close ZipOutputStream IOException");
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException e) {
                LogM.logError("CloudSpaceUtils", "zip file failed . IOException");
            }
        }
        return false;

    }

    /**
     * Recurses into directories, extending the prefix with each folder name and "/", so folder
     * logs holding a.txt gives entry "logs/a.txt". Folders get no entries of their own, so empty
     * ones are not stored. An IOException on one file is logged and swallowed, and zipping goes
     * on.
     */
    public static void addToZip(ZipOutputStream zos, File file, String parentFolder) {
        FileInputStream fis = null;
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    addToZip(zos, files[i], parentFolder + file.getName() + "/");
                }
            } else {
                // Copies the file in 4096-byte chunks, writing only the number of bytes each read
                // returned.
                byte[] buffer = new byte[4096];
                fis = new FileInputStream(file);
                zos.putNextEntry(new ZipEntry(parentFolder + file.getName()));
                int length;
                while ((length = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, length);
                }
                zos.closeEntry();
            }
        } catch (IOException e) {
            LogM.logError("CloudSpaceUtils", "zip file failed . zipFileOrDirectory IOException");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogM.logError("CloudSpaceUtils", "zip file failed . zipFileOrDirectory FileInputStream IOException");
                }
            }
        }
    }
}
