/*
 * Keeps the database setup read from a JSON asset, namely version, name, encryption flag and DAO
 * list, and registers the DAO classes that list names. loadConfig parses the asset into a
 * DbConfig, copies its values into the public fields, then passes each DaoClass to registerDao.
 * registerDao loads the class by reflection and keeps it only if it is an AbstractDao. It records
 * the class in daoClassMap and its name in registeredDaoNames. All state lives in the shared
 * singleton, with no locking, so loadConfig must run before the getters return useful values.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import android.content.Context;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.hvi.ability.util.ClassUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.GsonUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/**
 * 存储并提供数据库配置和DAO类的相关信息
 *
 */
public final class ConfigMgr {
    /**
     * Created eagerly when the class loads; every caller shares this one object and its public,
     * unsynchronized fields.
     */
    public static final ConfigMgr instance = new ConfigMgr();

    /**
     * Keyed by the class name taken from daoPackageName, so registering the same name again
     * replaces the earlier entry instead of adding a second one.
     */
    public Map<String, Class<? extends AbstractDao<?, ?>>> daoClassMap = new HashMap<String, Class<? extends AbstractDao<?, ?>>>();
    /*存储已经注册的数据库对应的dao*/

    public List<DaoClass> daoClasses;  // daoClass列表

    public int dbVersion; //数据库版本号

    /**
     * Kept apart from daoClassMap, so it outlives clearDaoClasses; isDaoRegistered reads only this
     * list.
     */
    public List<String> registeredDaoNames = new ArrayList<>(); //已注册的dao列表

    public DbConfig dbConfig;

    public String dbName;

    public boolean encrypted;

    /**
     * getInstance
     *
     * @return ConfigMgr
     */
    public static ConfigMgr getInstance() {
        return instance;
    }

    /**
     * clearDaoClasses
     *
     */
    public void clearDaoClasses() {
        // Empties only the map: registeredDaoNames keeps its entries, so isDaoRegistered still
        // returns true for names registered before the clear.
        if (daoClassMap != null) {
            daoClassMap.clear();
        }
    }

    /**
     * getDaoClasses
     *
     * @return List<DaoClass>
     */
    public List<DaoClass> getDaoClasses() {
        return daoClasses;
    }

    /**
     * getRegisteredDaoClasses
     *
     * @return List<Class<?>>
     */
    public List<Class<? extends AbstractDao<?, ?>>> getRegisteredDaoClasses() {

        // Builds a new list on each call, so callers can change it without touching the map; order
        // follows HashMap iteration, not the order in the config file.
        List<Class<? extends AbstractDao<?, ?>>> daoList = new ArrayList<>();
        Collection<Class<? extends AbstractDao<?, ?>>> values = daoClassMap.values();
        daoList.addAll(values);
        Logger.logInfo("DBCM_ConfigMgr", "daoList size = " + daoList.size());
        return daoList;
    }

    /**
     * getDbVersion
     *
     * @return int
     */
    public int getDbVersion() {
        return dbVersion;
    }

    /**
     * getDbConfig
     *
     * @return DbConfig
     */
    public DbConfig getDbConfig() {
        return dbConfig;
    }

    /**
     * getDbName
     *
     * @return String
     */
    public String getDbName() {
        return dbName;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * isDaoRegistered
     *
     * @param daoClassName class name
     * @return boolean
     */
    public boolean isDaoRegistered(String daoClassName) {
        // A null or empty name returns false without searching the list.
        if (StringUtils.isEmpty(daoClassName)) {
            return false;
        }
        return registeredDaoNames.contains(daoClassName);
    }

    /**
     * 加载配置文件并注册所有dao
     */
    public void loadConfig(Context context, String configFile) {
        // 读取配置文件并反序列化为DbConfig对象
        String json = FileUtils.readAssetAsString(context, configFile);
        // If the asset cannot be read or its JSON does not parse into a DbConfig, this is null and
        // the load stops below.
        DbConfig dbConfig = GsonUtils.fromJson(json, DbConfig.class);
        // Stored before the null check, so a failed load sets dbConfig to null, while dbVersion,
        // encrypted, dbName and daoClasses keep values from any earlier load.
        this.dbConfig = dbConfig;
        if (dbConfig == null) {
            Logger.logWarn("DBCM_ConfigMgr", "load db config failed...");
            return;
        }
        this.dbVersion = dbConfig.getVersion();
        this.encrypted = dbConfig.isEncrypted();
        this.dbName = dbConfig.getName();
        //获取daoClassList
        this.daoClasses = dbConfig.getDaoList();
        // With no DAO entries, the version, name and encryption values are still kept, but nothing
        // is registered.
        if (ArrayUtils.isCollectionEmpty(daoClasses)) {
            Logger.logWarn("DBCM_ConfigMgr", "load db config, no dao class define...");
            return;
        }
        // Each entry is registered in file order; an entry that fails is logged and skipped
        // without stopping the rest.
        for (DaoClass dao : daoClasses) {
            registerDao(dao);
        }
    }

    /**
     * 注册DB DAO类
     *
     * @param dao 待注册的类
     */
    public final void registerDao(DaoClass dao) {
        if (dao == null) {
            Logger.logWarn("DBCM_ConfigMgr", "invalid dao class: null...");
            return;
        }
        Logger.logInfo("DBCM_ConfigMgr", "start register dao: " + dao.getName());
        String daoPackageName = dao.getDaoPackageName();
        //通过反射获取class
        Class daoClass = ReflectionUtils.getClassForName(daoPackageName);
        if (daoClass == null) {
            Logger.logWarn("DBCM_ConfigMgr", "invalid dao class, package name is: " + daoPackageName);
            return;
        }
        //判断daoClass是否是AbstractDao的子类，不是return
        if (ClassUtils.isAssignable( daoClass, AbstractDao.class)) {
            daoClassMap.put(daoPackageName, daoClass);
            // The contains check keeps the name list free of duplicates when one DAO is registered
            // twice.
            if (!registeredDaoNames.contains(daoPackageName)) {
                registeredDaoNames.add(daoPackageName);
            }
        } else {
            Logger.logWarn("DBCM_ConfigMgr",
                    "invalid dao class, your dao class not extends AbstractDao.class, package name is: " + daoPackageName);
        }
    }

}
