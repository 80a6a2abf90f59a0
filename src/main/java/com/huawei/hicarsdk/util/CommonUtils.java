package com.huawei.hicarsdk.util;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.status.EmptyCallback;
import com.huawei.hicarsdk.status.StatusFetcher;

import java.util.HashSet;

/**
 * Public tool class
 *
 */

public class CommonUtils {
    public static final Object lock = new Object();

    public static final StatusFetcher statusFetcher = new EmptyCallback();

    /**
     * Filled once in the static block and never written afterwards.
     */
    public static final HashSet<String> allowedCodes = new HashSet<>(3);

    static {
        allowedCodes.add("0003F6");
        allowedCodes.add("000415");
        allowedCodes.add("000421");
    }

    /**
     * Obtain whether HiCar is running
     *
     * @param context context
     * @return running status; when it is not 1 the HiCar connection is unbound
     */
    public static Integer checkHiCarRunningStatus(Context context) {
        // A missing setting reads as -1. Any value other than 1 unbinds the HiCar connection
        // before the status is returned.
        int screenProjectState = Settings.Global.getInt(context.getContentResolver(),
                "hicar_running_status", -1);

        if (screenProjectState != 1) {
            LogUtils.logWarn("CommonUtils ", "checkHiCarScreencastState HiCar not running");
            HiCarConnector.getInstance(context).unbindService();
            return screenProjectState;
        }
        return screenProjectState;
    }

    /**
     * Identifies whether the specified provider is a system provider
     *
     * @param context context
     * @param providerName Provider name
     * @return System provider is true; otherwise, it is false
     */
    public static boolean isSystemProvider(Context context, String providerName) {
        if (context == null || TextUtils.isEmpty(providerName)) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // Resolves by authority; null means no installed app provides it.
        ProviderInfo info = packageManager.resolveContentProvider(providerName, 0);
        if (info == null) {
            LogUtils.logWarn("CommonUtils ", "Could not find provider");
            return false;
        }

        if (info.applicationInfo == null) {
            LogUtils.logWarn("CommonUtils ", "Could not find application info");
            return false;
        }
        // True only when the FLAG_SYSTEM bit is set on the owning application.
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
    }

    /**
     * Whether HiCar is running
     *
     * @param context context
     * @return true means running; on the contrary, exit
     */
    public static boolean isHiCarRunning(Context context) {
        if (context == null) {
            return false;
        }
        int status = queryRunningStatus(context);
        // Both 1 and 3 count as running here, while checkHiCarRunningStatus accepts only 1.
        return status == 1 || status == 3;
    }

    /**
     * Scales a dp value by the given density
     *
     * @param pixel value to scale
     * @param density density dpi
     * @return int scaled value, rounded
     */
    public static int scaleForDensity(int pixel, int density) {
        // Zero pixels or a non-positive density returns the input unchanged.
        if (pixel != 0 && density > 0) {
            // 160 is the baseline density. Adding 0.5 rounds half up for positive values; e.g. 3
            // at 240 gives 4.5 + 0.5 = 5.
            return (int) (((float) pixel * density / 160.0F) + 0.5F);
        }
        return pixel;
    }

    /**
     * Query the HiCar running status, preferring the system status provider
     *
     * @param context context
     * @return running status, or -1 if the context is null
     */
    public static int queryRunningStatus(Context context) {
        if (context == null) {
            return -1;
        }
        ContentResolver resolver = context.getContentResolver();
        // The global setting is read first and is the result on every fallback path below.
        int runningStatus = Settings.Global.getInt(resolver,
                "hicar_running_status", -1);
        // The provider is queried only when a system app owns it, so a provider with the same
        // authority from another app is never used.
        if (!isSystemProvider(context, "com.huawei.hicar.mobile.provider.RunningStatusProvider")) {
            LogUtils.logWarn("CommonUtils ", "Invalid provider");
            return runningStatus;
        }

        Uri uri = Uri.parse("content://com.huawei.hicar.mobile.provider.RunningStatusProvider/hicar_running_status");
        ContentProviderClient contentProviderClient = null;
        Cursor cursor = null;
        try {
            contentProviderClient = context.getContentResolver()
                .acquireUnstableContentProviderClient(uri.getAuthority());
            if (contentProviderClient == null) {
                LogUtils.logWarn("CommonUtils ", "get contentProviderClient is null");
                return runningStatus;
            }

            cursor = contentProviderClient.query(uri, null, null, null, null);
            if (cursor == null) {
                LogUtils.logWarn("CommonUtils ", "get cursor failed");
                return runningStatus;
            }

            // Only the first row is read; an empty cursor falls back to the setting.
            if (cursor.moveToNext()) {
                return cursor.getInt(cursor.getColumnIndex("hicar_running_status"));
            }
            return runningStatus;
        } catch (DeadObjectException e) {
            LogUtils.logError("CommonUtils ", "DeadObjectException error");
            return runningStatus;
        } catch (RemoteException e) {
            LogUtils.logError("CommonUtils ", "RemoteException error");
            return runningStatus;
        } finally {
            if (contentProviderClient != null) {
                contentProviderClient.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Get the height of the HiCar status bar
     *
     * @param context context
     * @param density Resolution of screen
     * @return status bar height, or 0 if unavailable
     */
    public static int getStatusBarHeightPx(Context context, int density) {
        if (context == null) {
            LogUtils.logWarn("CommonUtils ", "context is null");
            return 0;
        }
        int hicarStatusBarHeightId = context.getResources()
            .getIdentifier("hw_hicar_status_bar_height", "dimen", "androidhwext");
        // 0 means the dimen does not exist on this device.
        if (hicarStatusBarHeightId == 0) {
            LogUtils.logWarn("CommonUtils ", "get identifier id error");
            return 0;
        }
        if (Float.compare(context.getResources().getDimension(hicarStatusBarHeightId), 0) > 0) {
            // The resource only decides whether a bar is present; its height is then 80 scaled by
            // density, e.g. 80 at 320 gives 160.
            int statusBarHeightDp = CommonUtils.scaleForDensity(80, density);
            LogUtils.logInfo("CommonUtils ", "getStatusBarHeightPx statusBarHeightDp=" + statusBarHeightDp);
            return statusBarHeightDp;
        }
        return 0;
    }

}
