package com.huawei.maps.businessbase.database.records;

/**
 * Room database for recording stuff
 */
public interface RecordsDatabase {

    /**
     * Gets records dao.
     *
     * @return the records dao
     */
    RecordsDao getRecordsDao();
}
