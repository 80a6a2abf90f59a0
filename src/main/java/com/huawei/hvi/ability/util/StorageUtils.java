/*
 * Queries free space on external storage and on given paths through StatFs, and decides whether a
 * download of a given size fits while keeping a reserve of 20,971,520 bytes (20 MB). The external
 * storage path is read once at class load and reused afterwards. getAvailableBytesSafe turns an
 * invalid path into 0, while getAvailableBytesOfPath lets the exception escape; hasEnoughStorage
 * catches it and answers false.
 */
package com.huawei.hvi.ability.util;

import android.os.Environment;
import android.os.StatFs;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.HashMap;

/**
 * 存储查询的工具类
 *
 */
public final class StorageUtils {
    private static final String TAG = "StorageUtils";

    static {
        new HashMap<String, String>(2);
        Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The path is fixed at class initialization and does not follow later changes to storage.
     */
    public final static String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();

    /** 预留空间 */
    private static final long FREE_SPACE_BROADCAST = 1024 * 1024 * 20;

	/**
	 * bytesToMb
	 *
	 * @param size size
	 * @return 兆字节
	 */
	public static long bytesToMb(long size) {
        // Integer division truncates, so 20,971,519 bytes gives 19, not 20.
        return size / 1024 / 1024;
    }

    /**
     * getAvailableBytesSafe
     *
     * @param path path
     * @return 字节
     */
    public static long getAvailableBytesSafe(String path) {
        long availableBytes;
        try {
            StatFs statFs = new StatFs(path);
            // Casting both factors to long before multiplying avoids int overflow; for example,
            // 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, which is beyond the int
            // range.
            availableBytes = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
        } catch (IllegalArgumentException e) {
            Logger.logInfo(TAG, e);
            availableBytes = 0;
        }

        return availableBytes;
    }

    /**
     * 获取外部存储的路径
     *
     * @return 外部存储路径
     */
    public static String getExternalStoragePath() {
        return EXTERNAL_STORAGE_PATH;
    }

    /**
     * 获取剩余空间
     * @return 剩余空间
     */
    public static long getAvailableExternalBytes() {
        return getAvailableBytesOfPath(getExternalStoragePath());
    }

    /**
     * getAvailableBytesOfPath
     *
     * @param path 路径
     * @return 字节
     */
    public static long getAvailableBytesOfPath(String path) {
        StatFs statFs = new StatFs(path);
        // size is already a long, so the product below is computed in long arithmetic.
        long size = statFs.getBlockSize();
        long availables = statFs.getAvailableBlocks();
        return size * availables;
    }

    /**
     * hasEnoughStorage
     *
     * @param length length
     * @return 下载的空间是否足够
     */
    public static boolean hasEnoughStorage(long length) {
        try {
            // The check is strict, so equality fails. For example, a 104,857,600-byte download
            // plus the 20,971,520 reserve needs more than 125,829,120 bytes available.
            boolean isHaveStorageSize =
                    length + FREE_SPACE_BROADCAST < getAvailableExternalBytes();
            Logger.logVerbose(TAG,"isHaveStorageSize:" + isHaveStorageSize + "  length:" + bytesToMb(length));
            return isHaveStorageSize;
        } catch (Exception e) {
            // Any failure here, such as StatFs rejecting the path, is treated as not enough space.
            Logger.logException(TAG, "error in get storage size .", e);
        }
        return false;
    }



}
