/*
 * Gives one shared access point to the consent database. The encrypted map database is opened on
 * first request and reused after that.
 */
package com.huawei.maps.businessbase.database.consent;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

/**
 * ConsentRecordsDatabaseHelper
 */
public class ConsentRecordsDatabaseHelper {
    public static final ConsentRecordsDatabaseHelper INSTANCE = new ConsentRecordsDatabaseHelper();

    public ConsentRecordsDatabase database;


    /**
     * The first call opens the database with the context from CommonUtil; later calls return the
     * cached field.
     */
    public ConsentRecordsDatabase getDatabase() {
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    public static ConsentRecordsDatabaseHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whatever serves as the consent database must hand out the consent DAO through this method.
     */
    public interface ConsentRecordsDatabase {
        ConsentRecordDao getConsentRecordDao();
    }

}
