/*
 * Reads a text file in the SDK directory as UTF-8 and returns its lines joined and trimmed, or an
 * empty string if reading fails.
 */
package com.huawei.wisevideo.sdkdown.util;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CloseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * DownloadFileUtil  : file util
 */
public class DownloadFileUtil {
    private static final String TAG = "APLG_DownloadFileUtil";

    public static String readFile(String fileName) {
        StringBuilder readerStr = new StringBuilder();
        // With no context set, getSdkDirPath() returns an empty string, so the file resolves to
        // "/" followed by the name.
        File file = new File(SdkContext.getSdkDirPath() + "/" + fileName);
        InputStreamReader isr = null;
        BufferedReader reader = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            isr = new InputStreamReader(is, "UTF-8");
            reader = new BufferedReader(isr);

            String currentLine;
            while ((currentLine = reader.readLine()) != null) {
                // readLine drops line terminators, so the lines "a" and "b" become "ab".
                readerStr.append(currentLine);
            }
        } catch (IOException ex) {
            Logger.logException(TAG, "file read exception", ex);
            // Partial content is discarded, so a failed read returns "" rather than a fragment.
            readerStr.delete(0, readerStr.length());
        } finally {
            CloseUtils.closeQuietly(reader);
            CloseUtils.closeQuietly(isr);
            CloseUtils.closeQuietly(is);
        }

        return readerStr.toString().trim();
    }
}
