/*
 * Opens every database described by a config file under the assets "database" folder and keeps one
 * greenDAO DaoSession per database name, created once as a process-wide singleton. For each asset,
 * the shared ConfigMgr loads the config first, and its getters then supply the name, version and
 * encryption flag. UpgradeHelper opens the database, plain or encrypted. If opening fails while
 * encryption is enabled, deleteExistingDatabases removes the database files and calls
 * loadDatabases once more. The dbDeleted flag keeps this from repeating, and the encryption key is
 * cleared after loading ends.
 */
package com.huawei.hvi.ability.component.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.dao.DaoMaster;
import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.base.config.DbConfig;
import com.huawei.hvi.ability.component.db.manager.base.config.EncryptionConfig;
import com.huawei.hvi.ability.component.db.manager.report.DatabaseReportManager;
import com.huawei.hvi.ability.component.db.manager.upgrade.UpgradeHelper;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * DatabaseManager
 * 初始化所有数据库，单例
 *
 */
public final class DatabaseManager {

    public Context context;

    public String dbName;

    public SQLiteDatabase writableDb;

    public DaoMaster daoMaster;

    public DaoSession daoSession;

    public UpgradeHelper upgradeHelper;

    public Database encryptedDb;

    public int version;

    public boolean encrypted;

    /**
     * Maps database name to its session, filled only by loadDatabases; a later asset whose config
     * gives the same name replaces the earlier session.
     */
    public Map<String, DaoSession> daoSessions;

    /**
     * Set once the database files have been deleted, so a second load failure does not trigger
     * another delete-and-reload cycle.
     */
    public boolean dbDeleted = false;

    /**
     * Built when the class is initialised, so the first call to getInstance loads every database
     * on the calling thread.
     */
    public static final DatabaseManager instance = new DatabaseManager(AppContext.getAppContext());

    /**
     * 获取DatabaseManager单例
     *
     * @return DatabaseManager单例
     */
    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public DatabaseManager(Context context) {
        // Must exist before loadDatabases runs, because loading puts each new session into this
        // map.
        daoSessions = new HashMap<>();
        this.context = context;
        loadDatabases();
    }

    public Map<String, DaoSession> getDaoSessions() {
        return daoSessions;
    }

    /**
     * The fields dbName, version, encrypted, writableDb, encryptedDb, daoMaster and daoSession are
     * overwritten for each asset, so after the loop they hold the values of the last database
     * loaded.
     */
    public final void loadDatabases() {
        // 加密功能是否开启
        boolean encryptionEnabled = false;
        try {
            // A failure on any asset jumps to the catch blocks, so databases listed after it are
            // not opened in this pass.
            String[] names = this.context.getAssets().list("database");
            for (int i = 0; i < names.length; i++) {
                String databaseName = names[i];

                // Asset names that ConfigMgr reports as registered are skipped and get no session
                // here.
                if (ConfigMgr.getInstance().isDaoRegistered(databaseName)) {
                    Logger.logDebug("DBCM_DatabaseManager", "database " + databaseName + "is filtered.");
                    continue;
                }

                String assetPath = "database" + "/" + names[i];
                // ConfigMgr keeps the loaded config as shared state, so this call must come before
                // the getters below, which read the config just loaded.
                ConfigMgr.getInstance().loadConfig(context, assetPath);

                this.dbName = ConfigMgr.getInstance().getDbName();
                this.version = ConfigMgr.getInstance().getDbVersion();
                this.encrypted = ConfigMgr.getInstance().isEncrypted();
                this.upgradeHelper = new UpgradeHelper(context, dbName, null, version);
                encryptionEnabled = EncryptionConfig.getInstance().isEncryptionEnabled();
                // The encrypted database is used only when the config asks for encryption and
                // encryption is enabled globally; if either is false, a plain writable database is
                // opened.
                if (!encrypted || !encryptionEnabled) {
                    writableDb = upgradeHelper.getWritableDatabase();
                    daoMaster = new DaoMaster(writableDb);
                } else {
                    encryptedDb = upgradeHelper
                            .getEncryptedWritableDb(EncryptionConfig.getInstance().getEncryptKey());
                    daoMaster = new DaoMaster(encryptedDb);
                }
                daoSession = daoMaster.newSession();
                // Keyed by the config's database name, not the asset file name.
                daoSessions.put(dbName, daoSession);
            }
            Logger.logDebug("DBCM_DatabaseManager", "loadDatabaseConfig,db config load success.");
        } catch (IOException e) {
            Logger.logException("DBCM_DatabaseManager", "database read assets fail,database:" + dbName,
                    e);
            DatabaseReportManager.getInstance().sendExceptionEvent(e);
        } catch (Exception e) {
            // 数据库加载出现异常时，打印异常堆栈信息并上报
            Logger.logException("DBCM_DatabaseManager", "database init fail,database:" + dbName, e);
            DatabaseReportManager.getInstance().sendExceptionEvent(e);

            // The first failure with encryption enabled deletes and reloads. Inside that reload
            // dbDeleted is already true, so a second failure only logs and reports.
            if (!dbDeleted) {
                // 优先删除数据库，重新加载
                if (encryptionEnabled) {
                    // This runs before the key is cleared below, so the reload it triggers can
                    // still open encrypted databases with the key.
                    deleteExistingDatabases();
                }
            }
        } catch (Error e) {
            // 数据库加载出现错误时，打印异常堆栈信息并上报
            Logger.logException("DBCM_DatabaseManager", "database load error,database:" + dbName, e);
            DatabaseReportManager.getInstance().sendExceptionEvent(e);
        }
        // 数据库加载完成后清除密钥
        EncryptionConfig.getInstance().clearEncryptKey();
    }

    /**
     * 删除所有的数据库，删除成功后重新加载
     */
    public final void deleteExistingDatabases() {
        // Deletes the database file named by each asset config, then sets dbDeleted and reloads. A
        // file that does not exist is skipped. A failed delete returns at once, leaving dbDeleted
        // false and skipping the reload.
        try {
            String[] names = this.context.getAssets().list("database");
            for (int i = 0; i < names.length; i++) {

                DbConfig dbConfig = null;

                String configName = "database" + "/" + names[i];
                String configJson = FileUtils.readAssetAsString(context, configName);
                // An asset whose JSON does not parse into a DbConfig is logged and skipped, and
                // does not stop deletion of the others.
                dbConfig = GsonUtils.fromJson(configJson, DbConfig.class);
                // 读取配置文件，从配置文件中获取具体的名称
                if (null == dbConfig) {
                    Logger.logInfo("DBCM_DatabaseManager", "load db config failed...");
                    continue;
                }

                // Derives the app data folder from the files path, e.g. "/data/data/app/files"
                // becomes "/data/data/app/", and the file is then
                // "/data/data/app/databases/<name>".
                String databasesPath = AppContext.getFilesPath().replace("files", "");
                String databaseFileMore =
                        databasesPath + "databases/" + dbConfig.getName();
                Logger.logVerbose("DBCM_DatabaseManager", "databaseFile = " + databaseFileMore);

                Boolean isExistDB = FileUtils.isFileExists(databaseFileMore);

                if (isExistDB) {
                    Logger.logDebug("DBCM_DatabaseManager", "isExistDB is true, need delete database file!");

                    boolean result = FileUtils.deleteFile(databaseFileMore);
                    if (!result) // 如果删除失败啊就不要继续了
                    {
                        Logger.logDebug("DBCM_DatabaseManager", "delete database failed：" + dbConfig.getName());
                        return;
                    } else {
                        Logger.logDebug("DBCM_DatabaseManager", "delete database success：" + dbConfig.getName());
                    }
                }
            }

            // Reached only when every existing file was deleted.
            dbDeleted = true;
            // 数据库文件删除完成后从头再加载一次
            loadDatabases();
        } catch (IOException e) {
            Logger.logException("DBCM_DatabaseManager", "database read assets fail", e);
        }
    }
}
