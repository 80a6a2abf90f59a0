/*
 * A singleton facade over MapWorkKeyUtil that hands off both generating and fetching the database
 * work key and holds no state of its own.
 */
package com.huawei.maps.businessbase.database.encrypt;

/**
 * 数据库加密密钥配置
 */
public class MapDatabaseConfig {
    private static final String TAG = "MapDatabaseConfig";

    private MapDatabaseConfig() {

    }

    public static final MapDatabaseConfig getInstance() {
        return MapDatabaseConfigHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialization
     * gives all threads that one instance.
     */
    public static class MapDatabaseConfigHolder {
        private static final MapDatabaseConfig INSTANCE = new MapDatabaseConfig();

        private MapDatabaseConfigHolder() {
        }
    }

    /**
     * 创建数据库加密密钥
     */
    public void generateDatabaseEncryptKey() {
        MapWorkKeyUtil.generateEncryptWorkKey();
    }

    /**
     * 获取数据库加密密钥
     */
    public String getWorkKey() {
        return MapWorkKeyUtil.getDecryptWorkKey();
    }
}
