/*
 * Builds and hands out one shared Room database at schema version 11, holding the config, account
 * config, notification, message, entrance and route trust-list tables. The getDatabase method
 * creates it lazily with double-checked locking through MapDatabaseBuilder. It passes a 4-to-5
 * migration object followed by the migration constants, so older on-device schemas are upgraded
 * one step at a time. Each migration either creates a table or adds columns. Callers then reach
 * the tables through the abstract DAO getters, which Room implements.
 */
package com.huawei.maps.businessbase.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.bean.NotificationMessage;
import com.huawei.maps.businessbase.database.config.ConfigDataBase;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataDao;
import com.huawei.maps.businessbase.database.config.MapConfigWithAccountData;
import com.huawei.maps.businessbase.database.encrypt.MapDatabaseBuilder;
import com.huawei.maps.businessbase.database.entrance.EntranceDataDao;
import com.huawei.maps.businessbase.database.locationawakening.NotificationMessageDataBase;
import com.huawei.maps.businessbase.database.locationawakening.NotificationMessageDataDao;
import com.huawei.maps.businessbase.database.message.MessageDataDao;
import com.huawei.maps.businessbase.database.message.MessageDatabase;
import com.huawei.maps.businessbase.database.message.MessageEntity;
import com.huawei.maps.businessbase.database.trustlistrouteinchina.TrustlistRouteInChinaDataBase;
import com.huawei.maps.businessbase.database.trustlistrouteinchina.TrustlistRouteInChinaDataDao;
import com.huawei.maps.businessbase.explore.entrance.CommonEntranceDataBeanDetail;
import com.huawei.maps.businessbase.model.trustlistrouteinchina.TrustlistRouteInChinaData;

/**
 * Map database.
 */
@Database(entities = {IconVersion.class,
                      MapConfigData.class,
                      MapConfigWithAccountData.class,
                      NotificationMessage.class,
                      MessageEntity.class,
                      CommonEntranceDataBeanDetail.class,
                      TrustlistRouteInChinaData.class},
        exportSchema = false, version = 11)
public abstract class MapDatabase extends RoomDatabase implements ConfigDataBase, NotificationMessageDataBase, MessageDatabase,
        TrustlistRouteInChinaDataBase {

    // Monitor for creating the instance in getDatabase; it is public, so any other code that
    // synchronizes on it shares this lock.
    public static final Object lock = new Object();

    // Volatile so a thread taking the unlocked fast path in getDatabase sees a fully built
    // database published by another thread.
    public static volatile MapDatabase instance;

    /**
     * Get database mapdatabase.
     *
     * @param context the context
     * @return the mapdatabase
     */
    public static MapDatabase getDatabase(Context context) {
        // The first check skips the lock on every call after the instance exists.
        if (instance == null) {
            synchronized (lock) {
                // The second check is needed because another thread may have built the instance
                // while this one waited for the lock.
                if (instance == null) {
                    // The application context keeps the singleton from holding a shorter-lived
                    // context. The migrations are listed in ascending order, one for each step
                    // from 4 up to 11; for example, a version-7 database needs 7_8, 8_9, 9_10 and
                    // 10_11 in turn.
                    instance = MapDatabaseBuilder.createDatabase(context.getApplicationContext(), MapDatabase.class,
                            "map_database",
                            new MigrationFrom4To5(),
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10,
                            MIGRATION_10_11);
                }
            }
        }
        return instance;
    }

    // Replaces the singleton without taking the lock; passing null makes the next getDatabase call
    // build a new instance.
    public static void setInstance(MapDatabase instance) {
        MapDatabase.instance = instance;
    }

    /**
     * V5增加账号相关配置存储表格的版本升级
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Columns and NOT NULL flags must match the entity, or Room's schema check fails after
            // migrating.
            String sql = "CREATE TABLE IF NOT EXISTS MapConfigWithAccountData (businessKey TEXT PRIMARY KEY NOT NULL, "
                    + "businessType INTEGER NOT NULL, isLogin INTEGER NOT NULL, businessValue TEXT)";
            database.execSQL(sql);
        }
    };

    /**
     * V6增加通知存储表格的版本升级
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The DEFAULT 0 lets inserts that omit lastGeneralGeofenceRecordTime still satisfy NOT
            // NULL.
            String sql = "CREATE TABLE IF NOT EXISTS NotificationMessage (fenceId TEXT PRIMARY KEY NOT NULL, "
                    + "pushData TEXT, pushType TEXT, pushPeriod TEXT, needAgreeConsent TEXT, "
                    + "isNavigationSendNotify TEXT, messageExpirationTime TEXT, "
                    + "lastGeneralGeofenceRecordTime INTEGER NOT NULL DEFAULT 0)";
            database.execSQL(sql);
        }
    };

    /**
     * V7增加消息中心存储表格的版本升级
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Only the key column is created here; isRead and isDelete are added in 8_9 to reach
            // the version-9 shape.
            String sql = "CREATE TABLE IF NOT EXISTS MessageEntity (messageId TEXT PRIMARY KEY NOT NULL)";
            database.execSQL(sql);
        }
    };

    /**
     * V8增加入口数据的存储、消息中心新增字段升级
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String sql = "CREATE TABLE IF NOT EXISTS CommonEntranceDataBeanDetail "
                    + "(country TEXT,"
                    + "exFileList TEXT,"
                    + "iconUrl TEXT,"
                    + "darkIconUrl TEXT,"
                    + "jsonValue TEXT,"
                    + "language TEXT,"
                    + "name TEXT,"
                    + "sha256 TEXT,"
                    + "subType TEXT,"
                    + "id INTEGER PRIMARY KEY NOT NULL,"
                    + "type TEXT)";
            database.execSQL(sql);
            // SQLite only allows adding a NOT NULL column when it has a default, which also fills
            // existing rows with 0.
            database.execSQL("ALTER TABLE MessageEntity ADD COLUMN isRead INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE MessageEntity ADD COLUMN isDelete INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * V9增加通知存储的推送数据时间和上次推送数据时间字段
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Nullable TEXT columns need no default; existing rows get NULL for both.
            database.execSQL("ALTER TABLE NotificationMessage ADD COLUMN pushDataTime TEXT");
            database.execSQL("ALTER TABLE NotificationMessage ADD COLUMN lastPushDataTime TEXT");
        }
    };

    /**
     * V10 增加缓存国内路线信任名单
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Logs each time this step runs, as a warning-level trace of the upgrade.
            LogM.logWarning("MapDatabase", "MIGRATION_10_11");
            // The key column is NOT NULL, and lastRequestTime defaults to 0 for rows that omit it.
            String sql = "CREATE TABLE IF NOT EXISTS TrustlistRouteInChinaData (encryptedUid TEXT PRIMARY KEY NOT NULL,"
                    + "canTrustAccount TEXT, "
                    + "lastRequestTime INTEGER NOT NULL DEFAULT 0)";
            database.execSQL(sql);
        }
    };
    // Room generates this getter; the DAO works on the tables in the entities list above.
    public abstract MapConfigDataDao getMapConfigDataDao();

    public abstract MessageDataDao getMessageDataDao();

    public abstract NotificationMessageDataDao getNotificationMessageDataDao();

    public abstract EntranceDataDao getEntranceDataDao();

    public abstract TrustlistRouteInChinaDataDao getTrustlistRouteInChinaDataDao();
}
