/*
 * Builds Room databases, either plain or encrypted through SafeRoom's SafeHelperFactory with the
 * work key from MapDatabaseConfig as the passphrase. Both paths register the caller's migrations
 * and fall back to destructive migration, so a version change with no matching migration path
 * drops and recreates the tables and their data is lost. The encrypted path refuses to build when
 * no work key is available.
 */
package com.huawei.maps.businessbase.database.encrypt;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.commonsware.cwac.saferoom.SafeHelperFactory;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.report.MapDevOpsReport;

/**
 *  map数据库构造器
 */
public class MapDatabaseBuilder {
    public static final String APP_VERSION_CODE_HISTORY_SP_KEY = "app_version_history_code";
    private static final String TAG = "MapDatabaseBuilder";

    /**
     * 构造数据库
     * @param context 上下文
     * @param clazz class
     * @param databaseName databaseName
     * @param migrations migrations
     * @return database
     */
    public static <T extends RoomDatabase> T createDatabase(@NonNull Context context,
                                                           @NonNull Class<T> clazz,
                                                           @NonNull String databaseName,
                                                           Migration... migrations) {
        LogM.logWarning(TAG, "database: create database");
        return Room.databaseBuilder(context, clazz, databaseName)
                .addMigrations(migrations)
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * 构造加密数据库
     * @param context 上下文
     * @param clazz class
     * @param databaseName databaseName
     * @param migrations migrations
     * @return database
     */
    public static <T extends RoomDatabase> T createEncryptedDatabase(@NonNull Context context,
                                                                     @NonNull Class<T> clazz,
                                                                     @NonNull String databaseName,
                                                                     Migration... migrations) {
        final String queryThreadName = Thread.currentThread().getName();
        LogM.logWarning(TAG, "database: create encrypted database" + "：" + queryThreadName);
        String workKeyEncrypt = MapDatabaseConfig.getInstance().getWorkKey();
        // An empty key ends the app: the failure is reported, all tasks are finished and null is
        // returned, so callers of this method must handle a null database.
        if (TextUtils.isEmpty(workKeyEncrypt)) {
            LogM.logError(TAG, "createEncryptedDatabase error, caused by empty workKey. Exit app");
            MapDevOpsReport.newBuilder("app_operate_fail")
                    .setErrorMsg("createEncryptedDatabase workKey is null")
                    .build()
                    .dispatchReport();
            SystemUtil.finishAllTasks();
            return null;
        }
        // The work key string is wrapped in an Editable because fromUser takes one, and the
        // database is keyed with this passphrase, so the key must stay the same across launches
        // for existing data to open.
        final Editable editable = new Editable.Factory().newEditable(workKeyEncrypt);
        SafeHelperFactory factory = SafeHelperFactory.fromUser(editable);
        LogM.logWarning(TAG, "database: create encrypted database ---> databaseBuilder" + "：" + queryThreadName);
        // This is the same build as createDatabase except for openHelperFactory, which sends every
        // open of this database through the passphrase-keyed factory above.
        return Room.databaseBuilder(context, clazz, databaseName)
                .addMigrations(migrations)
                .fallbackToDestructiveMigration()
                .openHelperFactory(factory).build();
    }
}
