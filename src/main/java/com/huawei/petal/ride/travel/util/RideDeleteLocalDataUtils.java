/*
 * Wipes the ride app's local state in order. It deletes the plain and encrypted database files,
 * drops the cached database, root-key and config singletons, and empties the signature status
 * list. It then clears shared preferences and finishes all activities. The singletons are reset
 * right after the files are deleted, so no cached instance remains tied to the removed files.
 */
package com.huawei.petal.ride.travel.util;

import android.content.Context;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.MapDatabase;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.database.encrypt.MapRootKeyUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.agreement.AgreementRequestHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RideDeleteLocalDataUtils {
    /**
     * Each database is listed with its SQLite -shm and -wal companion files. A new database has to
     * be added here with all three names to be wiped.
     */
    public static List<String> databaseFileNames = new ArrayList<String>() {{
        add("map_database");
        add("map_database-shm");
        add("map_database-wal");
        add("map_encrypted_database");
        add("map_encrypted_database-shm");
        add("map_encrypted_database-wal");
    }};

    public static void clearRideLocalData(){
        LogM.logDebug("AgreementRequestHelper", "delete ride local service");
        deleteLocalDatabases();
        MapSharedPreUtil.clearAll(CommonUtil.getContext());
        resetCommonUtil();
        RideActivityUtils.finishAppActivities();
    }

    public static void deleteLocalDatabases(){
        Context context = CommonUtil.getContext();
        // Without a context, nothing is deleted and none of the singletons or signature statuses
        // are reset.
        if (context == null){
            return;
        }
        for (String databaseFileName: databaseFileNames){
            File dataBaseFile = context.getDatabasePath(databaseFileName);
            FileUtil.deleteFile(dataBaseFile);
        }
        MapDatabaseEncrypted.setInstance(null);
        MapDatabase.setInstance(null);
        MapRootKeyUtil.setMapRootKeyUtil(null);
        MapConfigDataTools.setEncryptedInstance(null);
        MapConfigDataTools.setInstance(null);
        AgreementRequestHelper.setSignatureStatuses(new ArrayList<>());
    }

    public static void resetCommonUtil(){
        Context context = CommonUtil.getContext();
    }

}
