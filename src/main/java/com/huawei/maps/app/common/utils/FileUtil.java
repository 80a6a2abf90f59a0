package com.huawei.maps.app.common.utils;

import android.text.TextUtils;

import com.huawei.secure.android.common.util.SafeString;
import com.huawei.secure.android.common.util.SecurityCommonException;
import com.huawei.secure.android.common.util.ZipUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * FileUtil
 *
 */
public class FileUtil {

    public static final String logTag = FileUtil.class.getName();

    /**
     * save zip bytes to path
     *
     * @param datas input bytes
     * @param path  target path
     * @return is save to local success?
     */
    public static boolean saveBytesToFile(byte[] datas, String path) {
        // Empty data or an empty path counts as failure, so no empty file is ever created.
        if (datas == null || datas.length == 0 || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Any existing file at the path is removed first. If it cannot be removed, nothing is
        // written and false is returned.
        if (!deleteFile(file)) { // delete if exist
            return false;
        }
        boolean result = false;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(path);
            bos = new BufferedOutputStream(fos);
            bos.write(datas);
            bos.flush();
            // This is set before the streams close. An error while closing is only logged and
            // leaves the result unchanged.
            result = true;
        } catch (IOException ex) {
            // The partly written file is removed, so a failed save leaves no file at the path.
            deleteFile(new File(path));
            LogM.logError(logTag, "saveZip: IOException");
        } finally {
            // The buffered stream is closed first because its close flushes buffered bytes into
            // the file stream.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ex) {
                    LogM.logError(logTag, "saveZip: close BufferedOutputStream IOException");
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    LogM.logError(logTag, "saveZip: close FileOutputStream IOException");
                }
            }
        }
        return result;
    }

    /**
     * delete file
     *
     * @param file to delete
     * @return is delete file success?
     */
    public static boolean deleteFile(File file) {
        // A null or absent file counts as deleted, so callers can use this to make sure a file is
        // gone.
        if (file == null || !file.exists()) {
            return true;
        }
        return file.delete();
    }

    /**
     * unzip file
     *
     * @param sourcePath   zip file
     * @param destPath     target path
     * @param overwritable is overwrite when exist file?
     * @param isDelZip     is delete zip after unzip?
     * @return is result ok?
     */
    public static boolean unzipFile(String sourcePath, String destPath, boolean overwritable, boolean isDelZip) {
        List<File> unzip = null;
        try {
            unzip = ZipUtil.unZipNew(sourcePath, destPath, overwritable);
        } catch (SecurityCommonException e) {
            // Any failure removes the whole destination tree, including content that was there
            // before the call.
            FileUtil.deleteRecursively(new File(destPath));
            LogM.logError(logTag, "unZip: SecurityCommonException: ");
        } catch (IllegalArgumentException e) {
            FileUtil.deleteRecursively(new File(destPath));
            LogM.logError(logTag, "unZip: IllegalArgumentException: ");
        } catch (Exception e) {
            FileUtil.deleteRecursively(new File(destPath));
            LogM.logError(logTag, "unZip: Exception: ");
        }
        // The zip is deleted whether or not extraction succeeded.
        if (isDelZip) {
            FileUtil.deleteFile(new File(sourcePath));
        }
        // Success needs at least one extracted entry. After an exception, unzip stays null, so
        // this returns false.
        return unzip != null && unzip.size() > 0;
    }

    /**
     * delete file inclued children files.
     *
     * @param file to delete
     */
    public static void deleteRecursively(File file) {
        // Deletion is depth first because a directory can be deleted only once it is empty.
        // Individual delete failures are ignored.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            deleteFile(file);
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error. That case is handled like an empty
            // directory.
            if (files == null || files.length == 0) { // delete empty dir
                deleteFile(file);
                return;
            }
            for (File child : files) {
                deleteRecursively(child);
            }
            deleteFile(file);
        }
    }

    /**
     * write text to files
     *
     * @param dirs       downloads dir
     * @param fileName   fileName
     * @param textString fileContent
     */
    public static void writeTextToFile(String dirs, String fileName, String textString) {
        FileOutputStream outputStream = null;
        try {
            // For example, dirs "logs" and fileName "a.txt" give <app files dir>/logs/a.txt.
            File textFile = new File(getAppFilesDirPath() + File.separator + dirs, fileName);
            // If the parent directories cannot be created, the write is skipped without logging.
            if (!makeParentDirs(textFile.getCanonicalPath())) {
                return;
            }
            // Any existing content is replaced because the stream is opened without append.
            outputStream = new FileOutputStream(textFile.getCanonicalPath());
            outputStream.write(textString.getBytes(Charset.forName("UTF-8")));
            outputStream.flush();
        } catch (IOException e) {
            LogM.logError(logTag, "write to dirs error!");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogM.logError(logTag, "write to dirs error!");
                }
            }
        }
    }

    /**
     * get app one grade directory
     *
     * @return the current app one grade directory
     */
    public static String getAppFilesDirPath() {
        String appHome = null;
        try {
            appHome = CommonUtil.getContext().getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            LogM.logError(logTag, "get dir path error!");
        }
        // This is null when the canonical path cannot be resolved.
        return appHome;
    }

    /**
     * read text content .
     *
     * @param filePath file path
     * @param fileName storaged file name
     * @return the text content
     */
    public static String readTextContent(String filePath, String fileName) {
        StringBuffer sb = new StringBuffer();
        File file = new File(filePath, fileName);
        try (InputStream inputStream = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
             BufferedReader br = new BufferedReader(isr);) {
            String line;
            while ((line = br.readLine()) != null) {
                // Every line, including the last, ends with the platform separator, so line
                // endings are normalised. On a read error, the text read so far is returned.
                sb.append(line + System.lineSeparator());
            }
        } catch (IOException e) {
            LogM.logError(logTag, "read file get io exception!");
        }
        return sb.toString();
    }

    /**
     * read first line text content
     *
     * @param filePath file path
     * @param fileName storaged file name
     * @return first line text
     */
    public static String readFirstLine(String filePath, String fileName) {
        StringBuilder sb = new StringBuilder();
        String line;
        File file = new File(filePath, fileName);
        try (InputStream inputStream = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
             BufferedReader br = new BufferedReader(isr);) {
            // Only the first line is read. An empty or unreadable file gives "".
            if ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            LogM.logError(logTag, "readTextContent: IOException");
        }
        return sb.toString();
    }

    /**
     * move file
     *
     * @param src           src file
     * @param dest          target file
     * @param unwrapDirFlag need unwrap if containing only one child
     * @return move file success?
     */
    public static boolean moveFile(File src, File dest, boolean unwrapDirFlag) {
        if (src == null || !src.exists() || dest == null) {
            return false;
        }
        // If src holds exactly one entry and that entry is a directory, the entry itself becomes
        // dest. For example, src/x/ is renamed to dest and src is removed.
        if (unwrapDirFlag && src.isDirectory()) {
            File[] files = src.listFiles();
            if (files != null && files.length == 1 && files[0] != null && files[0].isDirectory()) {
                boolean result = files[0].renameTo(dest);
                // The result of this delete does not affect the returned value.
                deleteFile(src); // delete if empty directory
                return result;
            }
        }
        // renameTo does not copy across file systems and returns false there.
        return src.renameTo(dest);
    }

    /**
     * To determine whether a path is an existing file
     *
     * @param path path
     * @return true exist, otherwise false
     */
    public static boolean isExistingFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * make parent dirs
     *
     * @param realPathFile target file full url including filename, not directory
     * @return mkdirs result
     */
    public static boolean makeParentDirs(String realPathFile) {
        String parentDir = FileUtil.getParentPath(realPathFile);
        if (TextUtils.isEmpty(parentDir)) {
            return false;
        }
        File parent = new File(parentDir);
        // A regular file already at the parent path makes exists() true but isDirectory() false,
        // so mkdirs is tried and fails.
        return parent.exists() && parent.isDirectory() || parent.mkdirs();
    }

    /**
     * get parent path of target file
     *
     * @param path target file full url including filename, not directory
     * @return parent path of target file
     */
    public static String getParentPath(String path) {
        if (TextUtils.isEmpty(path)) {
            // A null or empty path is returned unchanged.
            return path;
        }
        // For example, "/a/b/c.txt" gives "/a/b". "/c.txt" gives "", and a bare "c.txt" gives "".
        // Either "" makes makeParentDirs return false.
        int lastSplit = path.lastIndexOf(File.separator);
        if (lastSplit == -1) {
            return "";
        } else {
            return SafeString.substring(path, 0, lastSplit);
        }
    }
}
