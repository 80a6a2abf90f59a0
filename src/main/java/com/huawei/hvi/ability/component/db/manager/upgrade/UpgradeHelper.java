/*
 * Opens the database through the greenDAO open helper and tells UpgradeListenerMgr after a create
 * or an upgrade, looked up by this helper's database name. On upgrade, it picks the configured
 * DAOs whose tables already existed at the old version. It passes their classes to
 * MigrationHelper, then notifies the listener. ConfigMgr must have loaded its config before an
 * upgrade, as the DAO list comes from it.
 */
package com.huawei.hvi.ability.component.db.manager.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.dao.DaoMaster;
import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.base.config.DaoClass;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * 处理数据库升级，存量更新，表数据结构字段增删时进行数据库升级
 *
 */
public class UpgradeHelper extends DaoMaster.DevOpenHelper {
    /**
     * 构造函数
     *
     * @param context 调用者上下文
     * @param name    数据库名字
     * @param factory 数据库factory
     * @param version 数据库版本
     */
    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * onCreate
     *
     * @param db database
     */
    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        // Called after super.onCreate so the listener runs once the base helper's create step is
        // done.
        UpgradeListenerMgr.getInstance().notifyDatabaseCreate(getDatabaseName(), db);
    }

    /**
     * onDowngrade
     *
     * @param db         database
     * @param oldVersion oldVersion
     * @param newVersion newVersion
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.logWarn("DBCM_UpgradeHelper","Can't downgrade database from version " + oldVersion + " to "
                + newVersion);
        // Logs, then leaves handling of the downgrade to the base helper.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * onUpgrade
     *
     * @param db         database
     * @param oldVersion oldVersion
     * @param newVersion newVersion
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Migration runs only on a real version rise; the listener below is notified in every
        // case.
        if (newVersion > oldVersion) {
            // Throws if ConfigMgr holds no DbConfig, so loadConfig must have succeeded before the
            // database opens.
            List<DaoClass> daoList = ConfigMgr.getInstance().getDbConfig().getDaoList();
            List<Class<? extends AbstractDao<?, ?>>> needUpdateClassList = new ArrayList<>();
            for (int i = 0; daoList != null && i < daoList.size(); i++) {
                Class<?> daoClass = ReflectionUtils.getClassForName(daoList.get(i).getDaoPackageName());
                // 只迁移在旧版本中已存在的表
                if (daoList.get(i).getFirstVersion() <= oldVersion) {
                    needUpdateClassList.add((Class<? extends AbstractDao<?, ?>>)daoClass);
                }
            }

            // Copies the list into an array because migrate takes the classes as an array.
            Class<?>[] classes = new Class[needUpdateClassList.size()];

            for (int i = 0; i < needUpdateClassList.size(); i++) {
                classes[i] = needUpdateClassList.get(i);
            }

            MigrationHelper.getInstance().migrate(db,classes);
        }

        // Runs after migration, so the listener sees the migrated tables.
        UpgradeListenerMgr.getInstance().notifyDatabaseUpgrade(getDatabaseName(), db, oldVersion, newVersion);

        Logger.logDebug("DBCM_UpgradeHelper","oldVersion =" + oldVersion
                + ",newVersion =" + newVersion);
    }

}
