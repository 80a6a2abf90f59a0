package com.huawei.hvi.ability.component.db.manager.upgrade;

import org.greenrobot.greendao.database.Database;

/**
 * IDatabaseUpgradeListener
 *
 */
public interface IUpgradeListener {
    /**
     * 当数据库创建时回调
     *
     * @param db db
     */
    void onDatabaseCreate(Database db);

    /**
     * 当数据库升级时回调
     *
     * @param db         数据库
     * @param oldVersion oldVersion
     * @param newVersion newVersion
     */
    void onDatabaseUpgrade(Database db, int oldVersion, int newVersion);
}
