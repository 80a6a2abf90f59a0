/*
 * Reads UTF-8 text into a String, either from an assets path or from any InputStream, by appending
 * 1024-char buffers to a StringBuilder. Both methods return null on failure instead of throwing,
 * and both close the reader through CloseUtils in a finally block. Only the stream reader limits
 * size, giving up once the text grows past the fileLength cap.
 */
package com.huawei.skytone.framework.utils;

import android.content.Context;
import android.util.Log;

import com.huawei.skytone.framework.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 对文件操作的辅助类。
 */
public abstract class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * 20 * 1024 * 1024 = 20,971,520, compared with the number of chars in the builder, not bytes.
     */
    private static final int fileLength = 20 * 1024 * 1024;

    /**
     * 将assets中的文本文件文本内容加载为字符串。
     *
     * @param context android context
     * @param file 相对于assets的文件路径
     * @return 文本文件内容为字符串，若失败则返回null
     */
    public static String readAssetAsString(Context context, String file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file),
                    StandardCharsets.UTF_8));

            StringBuilder resultBuilder = new StringBuilder();
            char[] in = new char[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = reader.read(in)) > 0) {
                resultBuilder.append(new String(in, 0, length));
            }
            return resultBuilder.toString();
        } catch (IOException e) {
            // A missing asset file throws FileNotFoundException, which is an IOException, so that
            // case also ends in a null return.
            Log.e(TAG, "IOException while read from assets");
            Log.d(TAG, "IOException while read from assets: " + e.getMessage());
        } finally {
            if (reader != null) {
                CloseUtils.close(reader);
            }
        }

        return null;
    }

    /**
     * 从InputStream中读取文本内容为字符串。
     *
     * @param inputStream 数据流
     * @return 读取为字符串的内容，若失败或内容过大则返回null
     */
    public static String readStreamAsString(InputStream inputStream) {
        BufferedReader reader = null;
        if (inputStream == null) {
            Logger.error(TAG, "readFromStream failed,InputStream is null.");
            return null;
        }
        try {
            reader = new BufferedReader(new InputStreamReader(
                    inputStream, StandardCharsets.UTF_8));

            StringBuilder resultBuilder = new StringBuilder();
            char[] in = new char[1024];
            int length;
            while ((length = reader.read(in)) > 0) {
                resultBuilder.append(new String(in, 0, length));
                // The check runs after each append, so the text can pass the cap by up to one
                // buffer before it is dropped; returning here still runs the finally block and
                // closes the reader.
                if (resultBuilder.length() > fileLength) {
                    Logger.error(TAG, "readFromStream failed,very big response");
                    return null;
                }
            }

            return resultBuilder.toString();
        } catch (IllegalStateException exp) {
            Logger.error(TAG, "readFromStream failed, IllegalStateException");
            Logger.debug(TAG, "readFromStream failed, IllegalStateException: " + exp.getMessage());
        } catch (IOException exp) {
            Logger.error(TAG, "readFromStream failed, IOException");
            Logger.debug(TAG, "readFromStream failed, IOException: " + exp.getMessage());
        } finally {
            // The reader is closed here on every path, including the early return for oversized
            // input.
            CloseUtils.close(reader);
        }

        return null;
    }
}
