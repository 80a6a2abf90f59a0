package com.huawei.maps.businessbase.database.commonaddress;

/**
 * Implemented by the database the helper obtains from MapDatabaseEncrypted. It gives access to the
 * common address records.
 */
public interface CommonAddressDatabase {

    /**
     * interface for dao of common address
     *
     * @return CommonAddressRecordsDao object
     */
    CommonAddressRecordsDao getCommonAddressRecordsDao();
}
