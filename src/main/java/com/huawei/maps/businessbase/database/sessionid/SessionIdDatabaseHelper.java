/*
 * Keeps one shared SessionIdDatabase, created on first request from CommonUtil's context and
 * reused for later calls.
 */
package com.huawei.maps.businessbase.database.sessionid;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

/**
 * {@link com.huawei.maps.businessbase.database.sessionid.bean.SessionId} database helper
 */
public class SessionIdDatabaseHelper {
    /**
     * Final and set in the static block, so every caller gets the same helper.
     */
    public static final SessionIdDatabaseHelper INSTANCE;

    static {
        INSTANCE = new SessionIdDatabaseHelper();
    }

    public SessionIdDatabase database;

    /**
     * Singleton
     *
     * @return SessionIdDatabaseHelper
     */
    public static SessionIdDatabaseHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Create and return the database instance
     *
     * @return SessionIdDatabase
     */
    public SessionIdDatabase getDatabase() {
        if (database == null) {
            // Uses the same MapDatabaseEncrypted factory as NaviRecordsDatabaseHelper; the object
            // is cached and returned on later calls.
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }

        return database;
    }

    /**
     * Contract the shared database object fulfils to hand out the session DAO.
     */
    public interface SessionIdDatabase {
        SessionIdDao getSessionIdDao();
    }
}
