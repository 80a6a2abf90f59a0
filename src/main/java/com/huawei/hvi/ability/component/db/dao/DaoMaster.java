/*
 * Adapts greenDAO's master class so that its tables come from ConfigMgr's registered DAO classes.
 * An OpenHelper stores its version in the static SchemaVersion, which the DaoMaster constructor
 * then passes to greenDAO. A helper must therefore be built before the DaoMaster for that version
 * to be used. The constructor registers the DAO classes, and each newSession hands the resulting
 * config map to a DaoSession. Table creation and dropping call each DAO class's static createTable
 * or dropTable by reflection.
 */
package com.huawei.hvi.ability.component.db.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.report.DatabaseReportManager;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    private static final String TAG = "DBCM_DaoMaster";

    /**
     * Static and shared by every DaoMaster and helper, so the last OpenHelper constructed sets the
     * version that later DaoMaster instances use.
     */
    public static int SchemaVersion;

    /**
     * getSchemaVersion方法
     *
     * @return int
     */
    @Override
    public int getSchemaVersion() {
        return SchemaVersion;
    }

    /**
     * setSchemaVersion方法
     *
     * @param version 版本
     * @return setSchemaVersion方法
     */
    public static int setSchemaVersion(int version) {
        SchemaVersion = version;
        return version;
    }

    /**
     * DaoMaster方法
     *
     * @param db db
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * DaoMaster方法
     *
     * @param db db
     */
    public DaoMaster(Database db) {
        // The version is read from the static field at this point. registerDaos runs after super
        // so that the config map the superclass set up can take the registrations.
        super(db, SchemaVersion);
        registerDaos();
    }

    /**
     * createAllTables
     *
     * @param db db
     */
    public static void createAllTables(Database db) {
        List<Class<? extends AbstractDao<?, ?>>> daoClasses = ConfigMgr.getInstance()
                .getRegisteredDaoClasses();
        // Null entries are skipped with a warning. If an SQLException reaches this loop, it is
        // logged and reported and the loop moves on, so one failing table does not stop the rest.
        for (Class<? extends AbstractDao<?, ?>> dao : daoClasses) {
            if (dao == null) {
                Logger.logWarn(TAG, "createAllTables,dao is null.");
                continue;
            }

            try {
                ReflectionUtils.invokeStaticMethod(dao, "createTable", new Class<?>[]{Database.class}, db);
            } catch (SQLException e) {
                Logger.logInfo(TAG, "createAllTables,err occur,dao name:" + dao);
                DatabaseReportManager.getInstance().sendExceptionEvent(e);
            }
        }
    }

    /**
     * dropAllTables
     * 删除数据库中的所有表
     *
     * @param db db
     */
    public static void dropAllTables(Database db) {
        List<Class<? extends AbstractDao<?, ?>>> daoClasses = ConfigMgr.getInstance()
                .getRegisteredDaoClasses();
        for (Class<? extends AbstractDao<?, ?>> dao : daoClasses) {
            if (dao == null) {
                Logger.logWarn(TAG, "dropAllTables,dao is null.");
                continue;
            }

            try {
                // Looks up a static dropTable(Database) on each class, with the same null and
                // SQLException handling as createAllTables.
                ReflectionUtils.invokeStaticMethod(dao, "dropTable", new Class<?>[]{Database.class}, db);
            } catch (SQLException e) {
                Logger.logInfo(TAG, "dropAllTables,err occur,dao name:" + dao);
                DatabaseReportManager.getInstance().sendExceptionEvent(e);
            }
        }
    }

    /**
     * newSession
     *
     * @return DaoSession
     */
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, while the overload below lets the caller choose the
        // scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * newSession
     *
     * @param type type
     * @return DaoSession
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /* *
     *
     * <p/>找到所有的表dao，对所有dao生成DaoConfig放到map
     */
    public final void registerDaos() {
        List<Class<? extends AbstractDao<?, ?>>> daoClasses = ConfigMgr.getInstance()
                .getRegisteredDaoClasses();
        // The list reference is taken before clearDaoClasses is called. Each class in it is then
        // passed to registerDaoClass, which adds a DaoConfig for it to daoConfigMap.
        ConfigMgr.getInstance().clearDaoClasses();

        for (Class<? extends AbstractDao<?, ?>> cls : daoClasses) {
            registerDaoClass(cls);
        }
    }

    /**
     * OpenHelper
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        /**
         * OpenHelper
         *
         * @param context 上下文
         * @param name    文件名
         * @param factory 工厂
         * @param version 版本
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            // Records the version in the static field so that a DaoMaster built afterwards, and
            // the log line in onCreate, use it.
            setSchemaVersion(version);
        }

        /**
         * onCreate
         *
         * @param db db
         */
        @Override
        public void onCreate(Database db) {
            Logger.logDebug("greenDAO", "Creating tables for schema version " + SchemaVersion);
            // Runs when the database is first created and calls createTable on each registered DAO
            // class.
            createAllTables(db);
        }
    }

    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Logger.logDebug("greenDAO",
                    "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        }
    }
}
