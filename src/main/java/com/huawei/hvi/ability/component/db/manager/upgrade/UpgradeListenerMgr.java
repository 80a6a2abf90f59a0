/*
 * Sends database create and upgrade callbacks to a listener kept per database name. UpgradeHelper
 * calls the two notify methods with its database name. Each looks up the listener for that name
 * and calls it, or logs and returns if there is none. Listeners are added by writing to the public
 * map directly.
 */
package com.huawei.hvi.ability.component.db.manager.upgrade;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * DatabaseUpgradeListenerMgr
 *
 */
public final class UpgradeListenerMgr {
    public static final UpgradeListenerMgr instance = new UpgradeListenerMgr();

    /**
     * Holds at most one listener per database name; putting a second one for the same name
     * replaces the first.
     */
    public Map<String, IUpgradeListener> listeners = new HashMap<>();

    /**
     * getInstance
     *
     * @return UpgradeListenerMgr
     */
    public static UpgradeListenerMgr getInstance() {
        return instance;
    }

    /**
     * notifyDatabaseCreate
     *
     * @param dbName db name
     * @param db     db
     */
    public void notifyDatabaseCreate(String dbName, Database db) {
        IUpgradeListener listener = listeners.get(dbName);
        // No listener for this name is a normal case: it is logged at debug level and creation
        // goes on.
        if (listener == null) {
            Logger.logDebug("DBCM_UpgradeListenerMgr","notifyDatabaseCreate, no database listener: "
                    + dbName);
            return;
        }

        Logger.logDebug("DBCM_UpgradeListenerMgr","notifyDatabaseCreate: " + dbName);
        listener.onDatabaseCreate(db);
        Logger.logDebug("DBCM_UpgradeListenerMgr","notifyDatabaseCreate finish: " + dbName);
    }

    /**
     * notifyDatabaseUpgrade
     *
     * @param dbName     db name
     * @param db         db
     * @param oldVersion old version
     * @param newVersion newVersion
     */
    public void notifyDatabaseUpgrade(String dbName, Database db, int oldVersion, int newVersion) {
        // A missing listener skips the callback only; the migration in UpgradeHelper has already
        // run by then.
        IUpgradeListener listener = listeners.get(dbName);
        if (listener == null) {
            Logger.logDebug("DBCM_UpgradeListenerMgr","notifyDatabaseUpgrade, no database listener: "
                    + dbName);
            return;
        }

        Logger.logDebug("DBCM_UpgradeListenerMgr","notifyDatabaseUpgrade: "
                + dbName + ", from " + oldVersion + ", to " + newVersion);
        listener.onDatabaseUpgrade(db, oldVersion, newVersion);
        Logger.logDebug("DBCM_UpgradeListenerMgr","notifyDatabaseUpgrade finish: " + dbName);
    }
}
