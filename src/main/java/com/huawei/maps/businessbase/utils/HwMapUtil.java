/*
 * Converts navigation and business coordinates into map-API LatLng objects, reads memory figures
 * from /proc/meminfo, and extracts a version name from an APK archive. The methods are independent
 * static helpers. The only shared state is memSizeCache, which getMemSizeByType fills lazily and
 * checks before reading the file again.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.secure.android.common.util.SafeString;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HwMapUtil {
    private static final String TAG = "HwMapUtil";

    private static final long MB_BYTE_SIZE = 1024 * 1024;

    private static final int FILE_READ_BUFFER = 4 * 1024;

    /**
     * Maps each requested meminfo key to its computed size. It stays null until the first positive
     * reading and never receives zero entries.
     */
    public static HashMap<String, Integer> memSizeCache;

    /**
     * Returns a new list even for null input and silently drops null elements, so the result can
     * be shorter than the input.
     */
    public static List<com.huawei.map.mapapi.model.LatLng> toLatLngList(List<NaviLatLng> naviLatLngs) {
        if (naviLatLngs == null) {
            return new ArrayList<>();
        }
        int size = naviLatLngs.size();
        List<com.huawei.map.mapapi.model.LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            NaviLatLng naviLatLng = naviLatLngs.get(i);
            if (naviLatLng != null) {
                latLngs.add(new com.huawei.map.mapapi.model.LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
            }
        }
        return latLngs;
    }

    /**
     * Get the value of different memory types
     *
     * @param memType key of the line in /proc/meminfo
     * @return the value divided by 1024 * 1024 and rounded up, or 0 on failure
     */
    public static int getMemSizeByType(Context context, String memType) {
        // A cache hit skips file I/O entirely, and nothing in this class updates an entry once it
        // is stored.
        if (memSizeCache != null && memSizeCache.containsKey(memType)) {
            return memSizeCache.get(memType);
        }

        BufferedReader bufferedReader = null;
        try {
            bufferedReader =
                    new BufferedReader(new InputStreamReader(new FileInputStream("/proc/meminfo"), "UTF-8"),
                            FILE_READ_BUFFER);
            String memInfo;
            // Stops at the first line that contains memType anywhere, not only as the line's
            // label, or at end of file with memInfo left null.
            while (true) {
                memInfo = bufferedReader.readLine();
                if (memInfo == null || memInfo.contains(memType)) {
                    break;
                }
            }
            if (memInfo != null) {
                // For a line such as "MemTotal:  5812340 kB" the split gives ["MemTotal:",
                // "5812340", "kB"]. Then 5812340 / 1048576 ≈ 5.54, which is rounded up to 6. Since
                // /proc/meminfo reports kB, the result is whole GiB rounded upward.
                String[] arrays = memInfo.split("\\s+");
                int memSize = 0;
                if (arrays.length > 1) {
                    memSize = (int) Math.ceil(Double.valueOf(arrays[1]) / MB_BYTE_SIZE);
                }
                // Zero is not cached, so a key that yields no size is read from the file again on
                // every call.
                if (memSize > 0) {
                    if (memSizeCache == null) {
                        memSizeCache = new HashMap<String, Integer>();
                    }
                    memSizeCache.put(memType, memSize);
                }
                return memSize;
            } else {
                LogM.logError(TAG, "getMemSizeByType error, bufferedReader.readLine() is null return 0 .");
            }
        } catch (FileNotFoundException exception) {
            LogM.logError(TAG, "get memory info file fail");
        } catch (IOException exception) {
            LogM.logError(TAG, "read memory info file fail");
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogM.logError(TAG, "bufferedReader close error");
                }
            }
        }
        // Reached when the key is missing or the file can't be opened or read, so callers see the
        // same 0 for every failure.
        return 0;
    }

    /**
     * Get the version name of the APK.
     * @return The version name of the APK.
     */
    public static String getApkVersionName(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return "";
        }
        PackageInfo pi = CommonUtil.getContext().getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_CONFIGURATIONS);
        if (pi != null) {
            String name = pi.versionName;
            // Only a name with at least one character between the first "(" and the first ")" is
            // trimmed, e.g. "1.2.3(4.5.6)" becomes "4.5.6". Other names, including a null
            // versionName, are returned as they are.
            if (!TextUtils.isEmpty(name) && name.contains("(") && name.contains(")") &&
                    name.indexOf("(") + 1 < name.indexOf(")")) {
                name = SafeString.substring(name, name.indexOf("(") + 1, name.indexOf(")"));
            }
            return name;
        }
        return "";
    }

    /**
     * Unlike toLatLngList, null input yields null rather than an empty value.
     */
    public static com.huawei.map.mapapi.model.LatLng toLatLng(Coordinate coordinate) {
        if (coordinate == null) {
            return null;
        }
        return new com.huawei.map.mapapi.model.LatLng(coordinate.getLat(), coordinate.getLng());
    }
}
