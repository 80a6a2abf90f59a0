/*
 * Static helpers for HiCloud sync. isHiCloudSyncAllowed lets sync run only when four checks pass:
 * the remote config flag, the installed HiDisk version, the static sIsEnabled switch and
 * environment support. The other methods build LocalId sync entries from collect folders, run a
 * one-column lookup on the encrypted map database, open the HiDisk login screen, check
 * HiCloudOperatorManager for queued records and make time-based ids. The only shared state is the
 * public mutable sIsEnabled flag, which isEnabled exposes and the sync gate reads on each call.
 */
package com.huawei.maps.businessbase.cloudspace.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.android.hicloud.sync.service.aidl.LocalId;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HwCloudUtil {
    private static final String TAG = "HwCloudUtil";

    private static final String HICLOUD_SWITCH = "HiCloud_Switch";

    /**
     * Intent action sent to the HiDisk package to open its external login flow.
     */
    private static final String CANEL_ACTION = "com.huawei.hicloud.action.EXTERNAL_LOGIN";

    private static final String HWDISK_PACKAGE_NAME = "com.huawei.hidisk";

    private static final String MODULE = "module";

    private static final String ENABLE = "true";

    private static final String NEED_GUIDE = "need_guide";

    /**
     * A HiDisk versionName containing this text in any letter case makes isHiDiskVersionOk return
     * false.
     */
    private static final String LOCAL_FLAG = "local";

    private static final String COMMON_ADDRESS_PREFIX = "commonAddress";

    private static final String MAP_NAVIGATION_PREFIX = "naviRecord";

    /**
     * Public, non-volatile and default true; any caller can switch sync off for the whole process
     * without going through a setter.
     */
    public static boolean sIsEnabled = true;

    public static boolean isEnabled() {
        return sIsEnabled;
    }

    /**
     * convert folderInfos to LocalIds
     *
     * @param folderInfos list of {@link CollectFolderInfo}
     * @return list of {@link LocalId}
     */
    public static List<LocalId> toLocalIds(List<CollectFolderInfo> folderInfos) {
        // A null input gives an empty list, never null, so callers can iterate the result
        // directly.
        List<LocalId> localIds = new ArrayList<>();
        if (folderInfos == null) {
            return localIds;
        }

        for (CollectFolderInfo folderInfo : folderInfos) {
            LocalId localId = new LocalId();
            // Folders with a null or empty folder id are skipped, so the result can be shorter
            // than the input list.
            if (TextUtils.isEmpty(folderInfo.getFolderId())) {
                continue;
            }
            localId.setDirty(folderInfo.getFolderDirty());
            localId.setLocalId(folderInfo.getFolderLocalId());
            // Every entry gets the same fixed values for haveFile (0) and recycleStatus (-1); only
            // dirty and local id come from the folder.
            localId.setHaveFile(0);
            localId.setRecycleStatus(-1);
            localIds.add(localId);
        }
        return localIds;
    }

    /**
     * whether HiCloud sync is allowed by the remote switch, the HiDisk version,
     * the local switch and the environment
     *
     * @return boolean
     */
    public static boolean isHiCloudSyncAllowed() {
        String configValue = MapRemoteConfig.getInstance().getNewValueAsString(HICLOUD_SWITCH);
        // The && chain short-circuits in this order. If the remote value is anything other than
        // exactly "true" (case-sensitive), including null, the method returns false without asking
        // PackageManager about HiDisk.
        return ENABLE.equals(configValue)
            && isHiDiskVersionOk()
            && isEnabled()
            && EnvironmentUtil.isEnvironmentSupported(CommonUtil.getContext());
    }

    /**
     * query by column
     *
     * @param tableName table Name
     * @param columnName column Name
     * @param value value
     * @return Cursor
     */
    public static Cursor queryByColumn(String tableName, String columnName, String value) {
        // The database is obtained before the null check, so a null value still opens or
        // initializes it before returning null.
        RoomDatabase instance = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        if (value == null) {
            return null;
        }
        String[] selectionArgs = {""};
        selectionArgs[0] = value;

        // Only value is a bound argument. tableName and columnName go into the SQL text as given,
        // so they must be valid identifiers.
        String sql = "select * from " + tableName + " where " + columnName + "= ?";
        // try-with-resources closes the compiled statement; an IOException from closing is only
        // logged.
        try (SupportSQLiteStatement statement = instance.compileStatement(sql)) {
            statement.bindString(1, value);
        } catch (IOException exception) {
            LogM.logError(TAG, "close statement failed");
        }
        // Returns a live Cursor over all columns of the matching rows; the caller owns it and must
        // close it.
        return instance.query(sql, selectionArgs);
    }

    /**
     * launch HiDisk Login
     *
     * @param context Context
     */
    public static void launchHiDiskLogin(Context context) {
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setAction(CANEL_ACTION);
        intent.putExtra(MODULE, "huaweimap");
        intent.putExtra(NEED_GUIDE, ENABLE);
        try {
            // The explicit package means only HiDisk can handle this action. If HiDisk is missing,
            // ActivityNotFoundException is caught and logged, and nothing is reported to the
            // caller.
            intent.setPackage(HWDISK_PACKAGE_NAME);
            IntentUtils.safeStartActivity(context, intent);
        } catch (ActivityNotFoundException exception) {
            LogM.logError(TAG, "not found huawei.hidisk");
        } catch (RuntimeException exception) {
            LogM.logError(TAG, "RuntimeException" + exception.getMessage());
        }
    }

    /**
     * judge if the version of HiDisk is correct
     *
     * @return true if version OK
     */
    public static boolean isHiDiskVersionOk() {
        // Starts as true, so a device without HiDisk (NameNotFoundException) still passes this
        // check. Only a "local" version name or a RuntimeException gives false.
        boolean isOk = true;
        String version = "";
        PackageManager pm = CommonUtil.getContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(HWDISK_PACKAGE_NAME, PackageManager.GET_CONFIGURATIONS);
            version = info.versionName;
            LogM.logWarning(TAG, "hidisk version is : " + version);
            if (!ValidateUtil.isBlank(version) && version.toLowerCase(Locale.ENGLISH).contains(LOCAL_FLAG)) {
                isOk = false;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            LogM.logError(TAG, "can not find com.huawei.hidisk.");
        } catch (RuntimeException exception) {
            LogM.logWarning(TAG, "RuntimeException");
            isOk = false;
        }

        return isOk;
    }

    /**
     * need to SyncRecords
     *
     * @return true if need to SyncRecords, else false
     */
    public static boolean hasPendingSyncRecords() {
        // Five manager lists are checked in a fixed order. The first non-empty one returns true
        // and logs its size; null lists count as empty.
        List<?> recordsList = HiCloudOperatorManager.getInstance().getRecordsList();
        if (recordsList != null && recordsList.size() > 0) {
            LogM.logWarning(TAG, "needSyncRecords recordsList size: " + recordsList.size());
            return true;
        }
        List<?> collectInfoList = HiCloudOperatorManager.getInstance().getCollectInfoList();
        if (collectInfoList != null && collectInfoList.size() > 0) {
            LogM.logWarning(TAG, "needSyncRecords collectInfoList size: " + collectInfoList.size());
            return true;
        }

        List<?> naviRecordsList = HiCloudOperatorManager.getInstance().getNaviRecordsList();
        if (naviRecordsList != null && naviRecordsList.size() > 0) {
            LogM.logWarning(TAG, "needSyncRecords naviRecordsList size: " + naviRecordsList.size());
            return true;
        }

        List<?> commonAddressList = HiCloudOperatorManager.getInstance().getCommonAddressList();
        if (commonAddressList != null && commonAddressList.size() > 0) {
            LogM.logWarning(TAG, "needSyncRecords commonAddressRecordsList size: " + commonAddressList.size());
            return true;
        }

        List<?> collectFolderList = HiCloudOperatorManager.getInstance().getCollectFolderList();
        if (collectFolderList != null && collectFolderList.size() > 0) {
            LogM.logWarning(TAG, "needSyncRecords collectFolderInfos size: " + collectFolderList.size());
            return true;
        }
        LogM.logWarning(TAG, " no need to SyncRecords");
        return false;
    }

    public static String generateCommonAddressId() {
        // The id is the prefix plus the current epoch milliseconds: 12345 ms gives
        // "commonAddress12345". Two calls in the same millisecond return the same id.
        return COMMON_ADDRESS_PREFIX + System.currentTimeMillis();
    }

    public static String generateNaviRecordId() {
        // Same scheme as generateCommonAddressId, with the navigation-record prefix: 12345 ms
        // gives "naviRecord12345".
        return MAP_NAVIGATION_PREFIX + System.currentTimeMillis();

    }
}
