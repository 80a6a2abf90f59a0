package com.huawei.hicloud.base.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.encrypt.hash.FileSHA256;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * the file utils
 *
 */
public abstract class FileUtils {

    /**
     * The tag is for the FileUtils class
     */
    private static final String TAG = "FileUtils";
    /**
     * Size in chars, not bytes, since readStream fills a char buffer.
     */
    private static final int BUFFER_SIZE = 16 * 1024;
    /**
     * 100 MiB, that is 104857600 bytes; the int running total in copyFile stays well below
     * overflow at this size.
     */
    private static final long MAX_SIZE_OF_COPYFILE = 100 * 1024 * 1024;
    /**
     * 20 MiB of chars, that is 20971520 chars, compared against the StringBuilder length.
     */
    private static final int MAX_SIZE = 20 * 1024 * 1024;

    /**
     * copy file
     *
     * @param desName   new file path
     * @param srcName   source file path
     * @param overwrite if rewrite
     * @return true if the destination file is in place, false on failure
     */
    public static boolean copyFile(String desName, String srcName, boolean overwrite) {
        Logger.debug(TAG, "copy enter.");
        if (TextUtils.isEmpty(srcName) || TextUtils.isEmpty(desName)) {
            Logger.error(TAG, "desName or srcName is null. ");
            return false;
        }
        File srcFile = new File(srcName);
        File desFile = new File(desName);
        if (!srcFile.exists()) {
            Logger.warn(TAG, "srcFile is not exist.");
            return false;
        }
        if (srcFile.isDirectory()) {
            Logger.warn(TAG, "srcFile is dir.");
            return false;
        }
        // check params
        if ((!overwrite) && desFile.exists()) {
            Logger.warn(TAG, "desName file is exist. ");
            if (desFile.isDirectory()) {
                Logger.warn(TAG, "destFile is dir.");
                return false;
            } else {
                Logger.warn(TAG, "destFile is exit.");
                return true;
            }
        }
        // The destination is opened first, so it is created or truncated before the source stream
        // is opened.
        try (FileOutputStream fos = new FileOutputStream(desFile);
             FileInputStream fis = new FileInputStream(srcFile)) {
            byte[] buf = new byte[1024];
            int total = 0;
            while (true) {
                int len = fis.read(buf);
                if (len <= 0) {
                    fos.flush();
                    Logger.warn(TAG, "copy success.");
                    break;
                }
                total += len;
                // Past the limit the copy stops and returns false; bytes already written stay in
                // desFile.
                if (total > MAX_SIZE_OF_COPYFILE) {
                    Logger.error(TAG, "copy file size is over maxsize.");
                    return false;
                }
                fos.write(buf, 0, len);
            }
            return true;
        } catch (IOException ex) {
            Logger.error(TAG, "copy file exception.");
        }
        Logger.warn(TAG, "copy fail.");
        return false;
    }

    /**
     * Delete all the files in file or directory.
     *
     * @param file the file or directory to delete
     */
    public static void deleteRecursively(File file) {
        // A null or missing file is only logged, not treated as an error.
        if (file != null && file.exists()) {
            // Check if the file is a directory
            if (file.isDirectory()) {
                // Delete all files and sub-directories of the file
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error; the directory delete below then fails
                // unless it is already empty.
                if (files != null) {
                    // Children go first so the directory is empty by the time it is deleted.
                    for (File subFile : files) {
                        // Recursive delete if the file is a sub-directory
                        deleteRecursively(subFile);
                    }
                }
                // Delete the directory
                Logger.info(TAG, "delete file ret:" + file.delete());
            } else {
                Logger.info(TAG, "delete file ret:" + file.delete());
            }
        } else {
            Logger.warn(TAG, "file is not exist");
        }
    }

    /**
     * readFile
     *
     * @param path file path
     * @return file content
     */
    @Nullable
    public static String readFile(String path) {
        // The stream is closed by try-with-resources here and again by readStream's reader, which
        // does no harm.
        try (FileInputStream fis = new FileInputStream(path)) {
            return readStream(fis);
        } catch (FileNotFoundException ex) {
            Logger.error(TAG, "readFromFile error: FNF");
        } catch (SecurityException ex) {
            Logger.error(TAG, "readFromFile SecurityException");
        } catch (IOException ex) {
            Logger.error(TAG, "readFromFile IOException");
        }
        return null;
    }

    /**
     * readStream
     *
     * @param inputStream inputStream
     * @return file content
     */
    @Nullable
    public static String readStream(InputStream inputStream) {
        if (inputStream == null) {
            Logger.error(TAG, "readFromStream failed,InputStream is null.");
            return null;
        }
        // use try with resources to close the inputStream automatically
        try (BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream, "utf-8"))) {
            StringBuilder responseStrBuilder = new StringBuilder();
            char[] buf = new char[BUFFER_SIZE];
            while (true) {
                int len;
                len = bufferedReader.read(buf);
                // read returns -1 at end of stream, which ends the loop with everything read so
                // far.
                if (len <= 0) {
                    return responseStrBuilder.toString();
                }
                responseStrBuilder.append(new String(buf, 0, len));
                // Checked after each append, so up to MAX_SIZE + BUFFER_SIZE - 1 chars are held
                // before null is returned.
                if (responseStrBuilder.length() > MAX_SIZE) {
                    Logger.error(TAG, "readFromStream failed,very big response");
                    return null;
                }
            }
        } catch (IllegalStateException ex) {
            Logger.error(TAG, "readFromStream failed, IllegalStateException: " + ex.getMessage());
        } catch (IOException ex) {
            Logger.error(TAG, "readFromStream failed, IOException: " + ex.getMessage());
        }
        return null;
    }

    /**
     * compute sha-256
     *
     * @param file the file
     * @return sha-256 finger
     */
    public static String computeSha256(File file) {
        return FileSHA256.fileSHA256Encrypt(file);
    }
}
