package com.huawei.hvi.ability.util;

import java.text.DecimalFormat;

/**
 * File Size Transmition Utils
 *
 */
public class FileSizeTransUtils {

    /**
     * Format file size to string, such as '235KB', '25MB'.
     * The maximum unit is TB.
     * Usage example: the return value maybe "2TB","3B".
     *
     * @param size format file size
     * @return  file size format string
     */
    public static String formatFileSize(double size) {
        // Zero and negative sizes both print as "0B".
        if (size <= 0D) {
            return "0B";
        }

        String[] units = {"B", "KB", "MB", "GB", "TB"};

        // The exponent of 1024 is truncated toward zero: 1536 gives 1, and 0.5 gives 0 and prints
        // "0.5B".
        int numberOfUnit = (int) (Math.log10(size) / Math.log10(1024));

        // Keep at most one decimal place.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");

        // For example, 1536 / 1024 = 1.5 prints "1.5KB", and 1048576 prints "1MB".
        return decimalFormat.format(size / Math.pow(1024, numberOfUnit)) + units[numberOfUnit];
    }
}
