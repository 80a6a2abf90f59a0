package com.huawei.maps.businessbase.database.recommendation;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelTrackRecordDao;
import com.huawei.maps.businessbase.database.recommendation.search.SearchRecordDao;

public class RecommondationDatabaseHelper {
    /**
     * Created eagerly when the class loads; getInstance() always returns this same object.
     */
    public static final RecommondationDatabaseHelper INSTANCE = new RecommondationDatabaseHelper();

    /**
     * Null until the first getDatabase() call. Because the field is public, callers can also
     * assign it directly.
     */
    public MindSporeDatabase database;

    public static RecommondationDatabaseHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Later calls return the same cached instance and do not reopen the database.
     */
    public MindSporeDatabase getDatabase() {
        // lazily open the encrypted database on first use
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    /**
     * The object returned by MapDatabaseEncrypted.getDatabase is assigned here, so it must
     * implement this interface.
     */
    public interface MindSporeDatabase {
        /**
         * get search result dao
         *
         * @return {@link SearchRecordDao}
         */
        SearchRecordDao getSearchRecordDao();

        /**
         * get hotel track record dao
         *
         * @return {@link HotelTrackRecordDao}
         */
        HotelTrackRecordDao getHotelTrackRecordDao();
    }
}
