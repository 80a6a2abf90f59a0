/*
 * String and file helpers that build log file paths and make sure their directories exist.
 * joinPath and replaceIllegalChars build the path, and ensureParentDir calls ensureDir on
 * everything before the last separator. A regular file sitting where a directory is needed is
 * deleted.
 */
package com.huawei.live.core.log;

import android.text.TextUtils;

import com.huawei.skytone.framework.utils.StringUtils;

import java.io.File;

/**
 * 日志目录工具
 *
 */

public final class LogPathUtils {
    public static final String separator = File.separator;

    /**
     * 创建目录
     *
     * @param dir 待创建的目录，可以是多级目录
     * @return 目录是否存在
     */
    public static boolean ensureDir(final String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }

        final File pathFile = new File(dir);

        // A regular file at the directory path is deleted so mkdirs can create the directory. If
        // the deletion fails, the result is false.
        if (pathFile.isFile() && pathFile.exists() && false == pathFile.delete()) {
            return false;
        }

        if (pathFile.exists()) {
            return true;
        }

        // mkdirs creates every missing level. It returns false if creation fails or the directory
        // appeared in the meantime.
        return pathFile.mkdirs();
    }

    /**
     *
     * 创建文件的父级目录
     *
     * @param fileFullPath 文件全路径
     * @return 如果文件目录已创建,返回true;如果目录创建失败,返回false
     */
    public static boolean ensureParentDir(final String fileFullPath) {
        if (TextUtils.isEmpty(fileFullPath)) {
            return false;
        }

        // Everything before the last separator is the parent, for example "/data/logs/run.log"
        // gives "/data/logs".
        final int pos = fileFullPath.lastIndexOf(separator);

        // A position of -1 (no separator) or 0 (a file directly under the root, such as
        // "/run.log") returns false without touching the disk.
        if (pos <= 0) {
            return false;
        }

        return ensureDir(fileFullPath.substring(0, pos));
    }

    /**
     * 拼接路径字符串,自动处理斜线
     *
     * @param baseDir 基础目录
     * @param children 子路径
     * @return 拼接后的路径
     */
    public static String joinPath(String baseDir, String... children) {
        final StringBuffer result = new StringBuffer(baseDir);

        if (null != children) {
            for (int i = 0, l = children.length; i < l; i++) {
                if (TextUtils.isEmpty(children[i])) {
                    continue;
                }

                // A separator is added only when the child does not already start with one. For
                // example, "/base" with "a", "" and "/b" gives "/base/a/b", and the empty child is
                // skipped.
                if (false == children[i].startsWith(separator)) {
                    result.append(separator);
                }

                result.append(children[i]);
            }
        }

        return result.toString();
    }

    /**
     * 将文件路径上的特殊字符替换掉,替换为固定值
     *
     * @param fileName 未处理过的文件路径
     * @param replacement 替换特殊字符的字符串
     * @return 过滤完成后的路径
     */
    public static String replaceIllegalChars(String fileName, String replacement) {
        if (StringUtils.isEmpty(fileName)) {
            return fileName;
        }

        // Each of \ / : * ? " < > | is replaced with the replacement string, for example "a:b/c"
        // with "_" gives "a_b_c". Null or empty input is returned unchanged.
        return fileName.replace("\\", replacement).replace("/", replacement).replace(":", replacement)
            .replace(":", replacement).replace("*", replacement).replace("?", replacement)
            .replace("\"", replacement).replace("<", replacement).replace(">", replacement)
            .replace("|", replacement);
    }
}
