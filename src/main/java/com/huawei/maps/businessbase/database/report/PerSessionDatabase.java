package com.huawei.maps.businessbase.database.report;

/**
 * Implemented by the database that MapDatabaseEncrypted.getDatabase returns. It hands out the DAO of
 * the per-session search reports.
 */
public interface PerSessionDatabase {
    PerSessionDao perSessionDao();
}
