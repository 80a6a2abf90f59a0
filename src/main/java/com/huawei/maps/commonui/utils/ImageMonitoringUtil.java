/*
 * Measures image memory and passes the result to one registered listener. checkBitmapMemory and
 * checkResourceMemory return at once when no listener is set or the input is missing; otherwise
 * they hand the measurement to ThreadPoolManager, so reporting runs off the calling thread. The
 * report methods read memoryWarningListener once into a local, so a listener cleared in between is
 * not called. Every measurement is reported, whatever its size.
 */
package com.huawei.maps.commonui.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;

/**
 * image monitor util
 */
public class ImageMonitoringUtil {
    public static final String TAG = "ImageMonitoringUtil";

    /**
     * Static and public; callers set it, and while it is null all checks return without scheduling
     * work.
     */
    public static MemoryWarningListener memoryWarningListener;

    /**
     * memory warning listener.
     */
    public interface MemoryWarningListener {
        /**
         * app memory warning.
         *
         * @param memoryInfo memory size and image name
         */
        void onMemoryWarning(ImageMemoryInfo memoryInfo);
    }

    /**
     * image memory info.
     */
    public static class ImageMemoryInfo {
        //memory size in bytes
        public int memorySize;
        public String imageName;

        /**
         * image memory Info
         *
         * @param memorySize memory size in bytes
         * @param imageName image file name
         */
        public ImageMemoryInfo(int memorySize, String imageName) {
            this.memorySize = memorySize;
            this.imageName = imageName;
        }

    }

    /**
     * check image memory info from bitmap
     *
     * @param bitmap bitmap image
     * @param imageName image file name
     */
    public static void checkBitmapMemory(final Bitmap bitmap, final String imageName) {
        if (memoryWarningListener == null || bitmap == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(() -> reportBitmapMemory(bitmap, imageName));
    }

    public static void checkResourceMemory(Resources res, int id) {
        // Rejects 0 and negative ids before any work is scheduled.
        if (memoryWarningListener == null || res == null || id <= 0) {
            return;
        }
        ThreadPoolManager.getInstance().execute(() -> reportResourceMemory(res, id));
    }

    public static void reportBitmapMemory(Bitmap bitmap, String imageName) {
        // getAllocationByteCount is the size of the bitmap's backing allocation, which can be
        // larger than its current pixel data when the bitmap is reused.
        int memorySize = bitmap.getAllocationByteCount();
        LogM.logDebug(TAG, "imageName=" + imageName + ", memorySize=" + memorySize);
        ImageMemoryInfo imageMemoryInfo = new ImageMemoryInfo(memorySize, imageName);
        MemoryWarningListener listener = memoryWarningListener;
        if (listener != null) {
            listener.onMemoryWarning(imageMemoryInfo);
        }
    }

    public static void reportResourceMemory(Resources res, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; the size arrives in
        // outWidth and outHeight.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeResource(res, id, options);
            String imageName = res.getString(id);
            // An empty name ends the report without notifying the listener.
            if (TextUtils.isEmpty(imageName)) {
                return;
            }
            // The estimate assumes 4 bytes per pixel at the decoded bounds: 100x200 gives 80000
            // bytes.
            int memorySize = options.outWidth * options.outHeight * 4;
            LogM.logDebug(TAG, "imageName:" + imageName + ", memorySize=" + memorySize);
            ImageMemoryInfo imageMemoryInfo = new ImageMemoryInfo(memorySize, imageName);
            MemoryWarningListener listener = memoryWarningListener;
            if (listener != null) {
                listener.onMemoryWarning(imageMemoryInfo);
            }
        } catch (Exception e) {
            // Any exception or OutOfMemoryError is logged, and nothing is reported for that id.
            LogM.logError(TAG, "checkPicMemoryById failed: " + e.getMessage());
        } catch (OutOfMemoryError error) {
            LogM.logError(TAG, "checkPicMemoryById OutOfMemoryError: ");
        }
    }
}
