/*
 * Extracts selected columns from a space-separated text file. The path is made canonical, the file
 * is read as UTF-8 line by line, and each matching line becomes one joined string in the returned
 * list. Nothing is thrown for a directory or an IOException; the list holds whatever was
 * collected, possibly nothing.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * TrafficFileReaderUtils
 *
 */
public class TrafficFileReaderUtils {

    /**
     * Reads the lines of the file that contain filter and joins their 2nd, 6th and 8th fields with splitSymbol
     *
     * @param filePath filePath
     * @param filter filter
     * @param splitSymbol splitSymbol
     * @return ArrayList
     */
    public static ArrayList<String> readTrafficLines(String filePath, String filter, String splitSymbol) {
        ArrayList<String> uidResultList = new ArrayList<String>();

        String fullPath = FileUtils.getCanonicalPath(new File(filePath));
        File file = new File(fullPath);
        // A directory path gives an empty list without opening anything.
        if (file.isDirectory()) {
            Logger.logInfo("TrafficFileReaderUtils", "readTxtFile: The File is not a directory");
            return uidResultList;
        }

        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferReader = null;

        try {
            // A missing or unreadable file throws an IOException here, which is caught below, so
            // the result is empty.
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            bufferReader = new BufferedReader(inputStreamReader);
            String lineStr;
            while ((lineStr = bufferReader.readLine()) != null) {
                // split(" ") keeps empty pieces between repeated spaces, so "a  b" gives ["a", "",
                // "b"] and the later columns shift.
                String[] trunks = lineStr.split(" ");
                // filter must be non-null, since contains throws on null and that exception is not
                // caught here.
                if (!ArrayUtils.isEmptyStrings(trunks) && trunks.length >= 8 && lineStr.contains(filter)) {
                    // For the line "x 10 a b c 20 d 30" with splitSymbol "," this adds "10,20,30".
                    uidResultList.add(trunks[1] + splitSymbol + trunks[5] + splitSymbol + trunks[7]);
                }
            }
        } catch (IOException exception) {
            Logger.logException("TrafficFileReaderUtils",
                "readTxtFile has exception: e = ", exception);
        } finally {
            CloseUtils.closeQuietly(bufferReader);
            CloseUtils.closeQuietly(inputStreamReader);
            CloseUtils.closeQuietly(fileInputStream);
        }
        return uidResultList;
    }
}
