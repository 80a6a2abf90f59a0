/*
 * Base class for per-entity database managers. It takes the named database's DaoSession from the
 * DatabaseManager singleton and runs work on a pool thread through DBAsyncTask subclasses. Results
 * and failures go to the shared callback as DatabaseResult objects built by buildResult.
 * insertOrUpdate clears the session cache, starts an insert-or-replace task and records the task
 * in tasks.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import android.os.AsyncTask;

import com.huawei.hvi.ability.component.db.DatabaseCallback;
import com.huawei.hvi.ability.component.db.DatabaseResult;
import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.db.manager.DatabaseManager;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 数据库访问Manager基类，各业务对应的Manager类可以继承于本类，提供默认通用方法，展开关联特有业务方法
 *
 */
public class BaseDBManager<T> implements IBaseDBManager<T> {
    /**
     * Null when DatabaseManager loaded no sessions or has none under the given name; operations
     * then fail through callbackFailed.
     */
    public DaoSession daoSession;

    public DatabaseCallback callback;

    /**
     * Each task started is added here.
     */
    public List<AsyncTask> tasks;

    public Class<T> entityClass;

    public DatabaseManager databaseManager;

    /**
     * 数据库管理类构造方法
     * 
     * @param entryClass 数据库表实例化。
     * @param dbName 数据库名称。
     */
    public BaseDBManager(Class<T> entryClass, String dbName) {
        this.entityClass = entryClass;
        this.databaseManager = DatabaseManager.getInstance();
        Map<String, DaoSession> map = databaseManager.getDaoSessions();

        // With no sessions loaded, both daoSession and tasks remain null.
        if (ArrayUtils.isMapEmpty(map)) {
            return;
        }

        // An unknown dbName leaves daoSession null while tasks is still created.
        daoSession = map.get(dbName);
        tasks = new ArrayList<>();
    }

    /**
     * 结果信息构造
     *
     * @param result 异步任务返回值信息
     * @param msg 异步任务返回信息
     * @return 数据库操作返回结果信息
     */
    public DatabaseResult buildResult(Object result, String msg) {
        // Wraps a value and the caller's message; the message is the same string that a failure
        // would pass to onError.
        DatabaseResult dbResult = new DatabaseResult();
        dbResult.setValue(result);
        dbResult.setMessage(msg);
        return dbResult;
    }

    /**
     * 需要手动清除缓存session
     */
    public void clearSession() {
        if (daoSession == null) {
            Logger.logInfo("DBCM_BaseDBManager", "DaoSession is null");
            return;
        }
        // Empties greenDAO's cached entities so the next read comes from the database and not from
        // stale objects.
        daoSession.clear();
    }

    /**
     * 给失败回调写上统一结果
     * 
     * @param callBackMsg 回调信息
     */
    public void callbackFailed(String callBackMsg) {
        if (callback == null) {
            Logger.logDebug("DBCM_BaseDBManager", "callbackFailed, callback is null.");
            return;
        }

        // Passes the caller's message, not an error detail, so callers match failures by the
        // message they supplied.
        callback.onError(callBackMsg);
    }

    /**
     * 插入或者更新数据
     *
     * @param entity 待更新的实例
     * @param callBackMsg 回调信息
     */
    public void insertOrUpdate(T entity, String callBackMsg) {
        // Fails at once, before any task is created, when no session exists for this database.
        if (daoSession == null) {
            Logger.logWarn("DBCM_BaseDBManager", "insertOrUpdate fail, daoSession is null");
            callbackFailed(callBackMsg);
            return;
        }

        // The cache is cleared on the calling thread before the task starts.
        clearSession();

        DBAsyncTask task = new DBAsyncTask(callback, callBackMsg) {

            @Override
            public DatabaseResult runTask() throws Exception {
                // Thrown on the worker thread, so a null entity is reported through onError rather
                // than to the caller of insertOrUpdate.
                if (entity == null) {
                    throw new ParameterException();
                }
                // greenDAO inserts the row or replaces the row with the same key, and returns a
                // value that becomes the result.
                Object itemId = daoSession.insertOrReplace(entity);
                return buildResult(itemId, callBackMsg);
            }

        };
        // Runs asynchronously; insertOrUpdate returns before the write happens.
        task.start();

        tasks.add(task);
    }
}
