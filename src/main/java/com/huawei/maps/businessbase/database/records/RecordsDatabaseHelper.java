package com.huawei.maps.businessbase.database.records;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

/**
 * The type Records database helper.
 */
public class RecordsDatabaseHelper {

    /**
     * Created eagerly at class load; getInstance always returns this object.
     */
    public static RecordsDatabaseHelper instance = new RecordsDatabaseHelper();
    public RecordsDatabase database;

    /**
     * Get database.
     *
     * @return the database
     */
    public RecordsDatabase getDatabase() {
        // Fetched on first use and cached until clear().
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    /**
     * Gets records database helper.
     *
     * @return the instance
     */
    public static RecordsDatabaseHelper getInstance() {
        return instance;
    }

    /**
     * The next getDatabase call fetches the database again.
     */
    public void clear() {
        database = null;
    }
}
