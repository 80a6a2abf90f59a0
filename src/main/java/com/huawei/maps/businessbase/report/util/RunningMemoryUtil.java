/*
 * Builds a one-line memory summary for the app. It begins with the device's total memory from
 * HwMapUtil, then gives the process's total PSS and a breakdown of Java heap, native heap,
 * graphics, stack, code and system memory from Debug.MemoryInfo stats. parseMemoryValue turns each
 * stat into an int, and formatMemory renders kilobyte counts as kB or M. Failures in the process
 * lookup return the hardware prefix followed by an error text.
 */
package com.huawei.maps.businessbase.report.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.utils.HwMapUtil;

/**
 * 运行内存信息获取工具类，获得当前应用所占运行内存和物理内存大小。
 *
 */
public class RunningMemoryUtil {

    /**
     * 解析内存数值，无法解析时返回0
     *
     */
    public static int parseMemoryValue(Object memoryValue) {
        // Null, blank or non-numeric values all give 0, so a missing stat counts as zero. Only the
        // blank check trims, so a value such as " 512" fails parseInt and also gives 0.
        if (memoryValue == null) {
            return 0;
        }
        if ("".equals(memoryValue.toString().trim())) {
            return 0;
        }
        try {
            return Integer.parseInt(String.valueOf(memoryValue));
        } catch (NumberFormatException mMemoryConvertException) {
            return 0;
        }
    }

    public static String formatMemory(int memory) {
        // Values above 1024 kB become megabytes truncated to two decimals. For example, 2048 /
        // 10.24 = 200, then / 100.0 gives "2.0M", and 1500 gives 146.48, truncated to 146, then
        // "1.46M". Exactly 1024 stays "1024kB".
        if (memory > 1024) {
            return (float) ((int) (memory / 10.24F) / 100.0) + "M";
        } else {
            return memory + "kB";
        }

    }

    /**
     * 获取运行时内存信息
     *
     */
    public static String getRunningMemoryInfo() {
        String memoryMessage;

        StringBuffer memoryInfo = new StringBuffer();
        // The device total is looked up before the context null check and appended with a G
        // suffix.
        String hardwareMemory = String.valueOf(HwMapUtil.getMemSizeByType(CommonUtil.getContext(), "MemTotal"));

        memoryInfo.append("hardware=");
        memoryInfo.append(hardwareMemory).append("G, ");

        if (null == CommonUtil.getContext()) {
            memoryMessage = memoryInfo.append("Get running memory error.").toString();
            return memoryMessage;
        } else {
            try {
                ActivityManager activityManager = (ActivityManager) CommonUtil.getContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                if (null == activityManager) {
                    memoryMessage = memoryInfo.append("Get running memory error.").toString();
                    return memoryMessage;
                } else {
                    // Queries only the current process, so the returned array holds at most one
                    // entry for it.
                    int[] myPid = new int[]{Process.myPid(),};
                    Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(myPid);
                    if (memInfo.length > 0 && null != memInfo[0]) {
                        // Keys are the summary names of getMemoryStat, whose values are kB
                        // strings. The "others" figure uses the system bucket.
                        int nativeHeap = parseMemoryValue(memInfo[0].getMemoryStat("summary.native-heap"));
                        int javaHeap = parseMemoryValue(memInfo[0].getMemoryStat("summary.java-heap"));
                        int graphics = parseMemoryValue(memInfo[0].getMemoryStat("summary.graphics"));
                        int stack = parseMemoryValue(memInfo[0].getMemoryStat("summary.stack"));
                        int code = parseMemoryValue(memInfo[0].getMemoryStat("summary.code"));
                        int others = parseMemoryValue(memInfo[0].getMemoryStat("summary.system"));

                        memoryInfo.append("app:(");
                        // The total is the process's total PSS, not the sum of the parts listed
                        // after it.
                        memoryInfo.append("total=").append(formatMemory(memInfo[0].getTotalPss())).append(", ");
                        memoryInfo.append("java=").append(formatMemory(javaHeap)).append(", ");
                        memoryInfo.append("native=").append(formatMemory(nativeHeap)).append(", ");
                        memoryInfo.append("graphics=").append(formatMemory(graphics)).append(", ");
                        memoryInfo.append("stack=").append(formatMemory(stack)).append(", ");
                        memoryInfo.append("code=").append(formatMemory(code)).append(", ");
                        memoryInfo.append("others=").append(formatMemory(others)).append(")");
                        memoryMessage = memoryInfo.toString();
                        return memoryMessage;
                    } else {
                        // Reached when the array is empty or its first entry is null.
                        memoryMessage = memoryInfo.append("Error: memInfo.length = 0 ").toString();
                    }
                    return memoryMessage;
                }
            } catch (RuntimeException e) {
                // RuntimeException is caught ahead of Exception, so the two failure kinds produce
                // different texts.
                memoryMessage = memoryInfo.append("Get running memory RuntimeException.").toString();
                return memoryMessage;
            } catch (Exception e) {
                memoryMessage = memoryInfo.append("Get running memory Exception.").toString();
                return memoryMessage;
            }
        }
    }
}
