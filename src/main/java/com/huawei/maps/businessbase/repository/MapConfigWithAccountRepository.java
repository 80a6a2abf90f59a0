/*
 * Reads map configuration values kept per account in the encrypted map database. loadConfigs runs
 * on the shared thread pool and loads all stored rows. For each row and each requested business
 * type it compares the row's key with the one built by getBusinessKey and puts matching values
 * into a map keyed by type. The callback gets that map, or null if an exception is thrown, and
 * runs on the pool thread rather than the caller's. Keys have the form MapConfig_type_cloudId,
 * where cloudId is the hashed account uid when signed in and the pending-settings value otherwise.
 */
package com.huawei.maps.businessbase.repository;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.database.config.MapConfigDataDao;
import com.huawei.maps.businessbase.database.config.MapConfigWithAccountData;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
  按账号区分的地图配置数据仓库类
 */
public class MapConfigWithAccountRepository {
    public static final String TAG = MapConfigWithAccountRepository.class.getName();

    public final MapConfigDataDao dao;

    private MapConfigWithAccountRepository() {
        dao = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext()).getMapConfigDataDao();
    }

    public static MapConfigWithAccountRepository getInstance() {
        return RepositoryHolder.getInstance();
    }

    /**
     * Requested types with no matching row are left out of the map. When several rows match one
     * type, the last one read wins, and an empty bizTypes array yields an empty map.
     */
    public void loadConfigs(@BizType int[] bizTypes, @NonNull DbCallBackMap callBackMap) {
        LogM.logWarning(TAG, "get all config biz types: ");

        ThreadPoolManager.getInstance().execute(() -> {
            try {
                // A null result from the DAO is treated as an empty list, giving an empty map.
                List<MapConfigWithAccountData> listRes = Optional
                        .ofNullable(dao.getAllWithAccountData())
                        .orElse(new ArrayList<>());
                Map<Integer, String> configMap = new HashMap<>();
                for (MapConfigWithAccountData data : listRes) {
                    for (@BizType int bizType : bizTypes) {
                        // getBusinessKey runs again for every row and type pair, checking login
                        // state each time. With 3 rows and 2 types it runs 6 times. A row whose
                        // business key is null throws here, and the whole call then reports null.
                        if (data.getBusinessKey().equals(getBusinessKey(bizType))) {
                            configMap.put(bizType, data.getBusinessValue());
                        }
                    }
                }
                callBackMap.onResult(configMap);
            } catch (Exception e) {
                callBackMap.onResult(null);
                LogM.logError(TAG, "get all config err ");
            }
        });
    }

    public final String getBusinessKey(@BizType int type) {
        boolean isLogin = AccountFactory.getAccountApi().isLoggedIn();
        LogM.logWarning(TAG, "get business key is login: " + isLogin);

        String cloudId = !isLogin ? SettingUtil.getInstance().getPendingSettings()
                : DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Example: type 3 with cloudId abc gives MapConfig_3_abc. Locale.ENGLISH keeps the number
        // in ASCII digits.
        return String.format(Locale.ENGLISH, "%s_%d_%s", "MapConfig", type, cloudId);
    }


    /**
     * 数据库数据获取值回调
     */
    public interface DbCallBackValue {
    }

    /**
     * 数据库数据返回结构回调
     */
    public interface DbCallBackMap {
        /**
         * 转化后的结果
         *
         * @param bizValues 业务数据返回结果
         */
        void onResult(Map<Integer, String> bizValues);
    }


    /**
     * The instance, and with it the DAO, is created when this holder is first accessed.
     */
    public static class RepositoryHolder {
        public static final MapConfigWithAccountRepository INSTANCE = new MapConfigWithAccountRepository();

        public static MapConfigWithAccountRepository getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 业务类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BizType {
    }

    /**
     * 值类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Value {

    }

}
