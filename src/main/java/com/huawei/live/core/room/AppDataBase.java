/*
 * Defines the app's single Room database, at version 8, holding the widget cache, three report
 * tables and search history, and hands out its DAOs. getDatabase lazily builds one shared instance
 * with double-checked locking on the volatile field. It registers a migration for each step from
 * version 1 to 8, so existing data is upgraded one version at a time. Any upgrade that these
 * migrations cannot bridge drops and recreates the tables instead of failing.
 */
package com.huawei.live.core.room;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.live.core.room.dao.LifeServicePlatformDao;
import com.huawei.live.core.room.dao.MemberCenterEventDao;
import com.huawei.live.core.room.dao.MiddlePlatformDao;
import com.huawei.live.core.room.dao.SearchHistoryDao;
import com.huawei.live.core.room.dao.WidgetCacheDao;
import com.huawei.live.core.room.entity.ReportLifeServicePlatformEntity;
import com.huawei.live.core.room.entity.ReportMemberCenterEntity;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.room.entity.SearchHistory;
import com.huawei.live.core.room.entity.WidgetCacheEntity;
import com.huawei.skytone.framework.utils.ContextUtils;

@Database(entities = {WidgetCacheEntity.class, ReportLifeServicePlatformEntity.class,
        ReportMiddlePlatformEntity.class, SearchHistory.class, ReportMemberCenterEntity.class}, version = 8)
public abstract class AppDataBase extends RoomDatabase {
    public static volatile AppDataBase instance;
    // The SQL in each migration must produce exactly the table shape Room derives from the entity
    // classes, or opening the database fails schema validation. The step from 1 to 2 adds the two
    // report tables.
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `service_life_report` (`id` INTEGER"
                    + " PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type` TEXT, `event_time` TEXT, "
                    + "`data_version` TEXT, `body` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `middle_platform_report` (`id` INTEGER"
                    + " PRIMARY KEY AUTOINCREMENT NOT NULL, `et` TEXT, `tid` TEXT, `iid` TEXT, `pid` "
                    + "TEXT, `cpiid` TEXT, `sid` TEXT, `rt` TEXT, `cid` TEXT, `cver` TEXT, `chid` TEXT, "
                    + "`jt` TEXT, `st` TEXT, `src` TEXT, `time` TEXT, `ext` TEXT)");
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `search_history_record` "
                    + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL)");
            // The unique index on content means that inserting the same search text twice violates
            // this constraint.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_record_content` ON `search_history_record` (`content`)");
        }
    };

    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // DROP TABLE has no IF EXISTS, so a version-3 database must already contain
            // widget_content_cache; its cached rows are discarded and the table is recreated with
            // tab_type as the key.
            database.execSQL("DROP TABLE widget_content_cache");
            database.execSQL("CREATE TABLE IF NOT EXISTS `widget_content_cache` (`tab_type` TEXT NOT NULL, "
                    + "`last_update_time` INTEGER NOT NULL, `refresh_interval` INTEGER NOT NULL, "
                    + "`data` TEXT, `version` INTEGER NOT NULL, PRIMARY KEY(`tab_type`))");
        }
    };

    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `member_center_report` "
                    + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `event_log_id` "
                    + "TEXT, `event_type` TEXT, `event_log_time` TEXT, `extensionInfo` TEXT)");
        }
    };

    // The empty body raises the version without any schema change; registering it stops the 5-to-6
    // step from falling back to destructive migration.
    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 无表结构变更
        }
    };

    //搜索历史表增加 scene 字段
    public static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Rows that already exist take the default 'type_comprehensive_search' scene.
            database.execSQL("alter table `search_history_record` add `scene` TEXT default 'type_comprehensive_search'");
        }
    };

    //中台上报表增加 iname 字段
    public static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Rows written before version 8 get an empty iname.
            database.execSQL("alter table `middle_platform_report` add `iname` TEXT default ''");
        }
    };

    @WorkerThread
    public static AppDataBase getDatabase() {
        // Double-checked locking: the unsynchronized null test keeps later calls free of the lock,
        // and the second test inside the lock stops two threads from each building a database.
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // Built on the application context with the file name lives.db. Main-thread
                    // queries are allowed even though the method is marked WorkerThread. When no
                    // registered chain covers the installed version, for example on a downgrade,
                    // Room wipes and recreates all tables, and stored reports, history and cache
                    // are lost.
                    instance = Room.databaseBuilder(ContextUtils.getAppContext(),
                                    AppDataBase.class, "lives.db")
                            .allowMainThreadQueries()
                            .addMigrations(migration1To2)
                            .addMigrations(migration2To3)
                            .addMigrations(migration3To4)
                            .addMigrations(migration4To5)
                            .addMigrations(migration5To6)
                            .addMigrations(migration6To7)
                            .addMigrations(migration7To8)
                            .fallbackToDestructiveMigration()
                            .build();

                }
            }
        }
        return instance;
    }

    // Room generates the implementations of these DAO getters; calls on the shared instance all
    // reach the same database.
    public abstract LifeServicePlatformDao getLifeServicePlatformDao();

    public abstract MemberCenterEventDao getMemberCenterEventDao();

    public abstract MiddlePlatformDao getMiddlePlatformDao();

    public abstract SearchHistoryDao getSearchHistoryDao();

    public abstract WidgetCacheDao getWidgetCacheDao();
}
