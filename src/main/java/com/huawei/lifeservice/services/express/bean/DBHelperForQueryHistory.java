/*
 * Keeps a single SQLite helper for the query-history database, whose one table stores company
 * name, number, code, query time, comment and logo URL as text columns. getDBHelper builds the
 * shared instance on first use, on the application context. Each data method first calls
 * getWritableDatabase, stores the handle in db, and then runs its insert, update, delete, count or
 * query. onCreate and onUpgrade build the schema, and an older schema version than the stored one
 * makes onDowngrade fail.
 */
package com.huawei.lifeservice.services.express.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 保存查询记录类
 */
public final class DBHelperForQueryHistory extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "QueryHistory";
    /**
     * IF NOT EXISTS lets onUpgrade run this statement on a database that already has the table
     * without an error.
     */
    static String createTable_sql =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                    + " (CompanyName CHAR,"
                    + "CompanyNum CHAR,"
                    + "CompanyCode CHAR,"
                    + "QueryTime CHAR,"
                    + "Comment CHAR,"
                    + "ExpressLogoUrl CHAR"
                    + ");";

    /**
     * Raising this above the stored version triggers onUpgrade; databases coming from below 3 lose
     * their rows there.
     */
    private static final int DATABASE_VERSION = 3; // 数据库版本
    private static final String DATABASE_NAME = "queryhistory_db"; // 数据库名
    private static final int POSITION = 0;
    private static volatile DBHelperForQueryHistory sDBHelper;
    /**
     * Last database handle seen by onCreate or a data method; it is null until one of them has run
     * in this process.
     */
    private SQLiteDatabase db;

    private DBHelperForQueryHistory(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built helper,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static DBHelperForQueryHistory getDBHelper() {
        if (sDBHelper == null) {
            synchronized (DBHelperForQueryHistory.class) {
                if (sDBHelper == null) {
                    sDBHelper = new DBHelperForQueryHistory(ContextUtils.getAppContext());
                }
            }

        }
        return sDBHelper;
    }

    /**
     * Closes the helper's open database but keeps the singleton, so a later getWritableDatabase
     * call opens it again.
     */
    public static void dbHelperClose() {
        if (sDBHelper != null) {
            sDBHelper.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable_sql);
        this.db = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldversion, int newVersion) {
        // Makes sure the table exists, then clears it when coming from a version below 3. For
        // example, 2 to 3 keeps the table but deletes all rows, while 3 to 4 would keep them.
        onCreate(database);

        Logger.info("QueryHistoryModel", "sqlite update Version" + oldversion
                + "-->" + newVersion + "!");
        if (oldversion < 3) {
            Logger.info("QueryHistoryModel", "delete QueryHistory!");
            database.delete(TABLE_NAME, null, null);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Throwing here stops the open instead of running this code against a newer schema it does
        // not know.
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public SQLiteDatabase getDataBase() {
        return db;
    }

    /**
     *  插入数据
     * @param table 表名
     * @param values 所有值的map对象
     * @return 新插入行的ID
     */
    public long insert(String table, ContentValues values) {

        db = getWritableDatabase();

        return db.insert(table, null, values);

    }

    /**
     * 统计有多少条记录
     * @param id 查询条件的值
     * @return 总共条数
     */
    public long counts(String id) {
        long count = 0;
        Cursor cursor;
        db = getWritableDatabase();
        // An empty or null id counts every row; otherwise only rows whose CompanyNum equals id are
        // counted, with id passed as a bound argument.
        if (!TextUtils.isEmpty(id)) {
            String[] objArray = {id};
            cursor = db.rawQuery("select * from QueryHistory where CompanyNum=?", objArray);
        } else {
            cursor = db.rawQuery("select * from QueryHistory", null);
        }
        if (cursor != null) {
            // The count is the cursor's row count, and the cursor is closed right after so its
            // handle is released.
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     *  更新数据
     * @param table 表名
     * @param variable 变量名
     * @param variableValue 变量名对应的值
     * @param key 键值
     * @param value 键值对应的值
     */
    public void update(String table, String variable, String variableValue, String key, String value) {

        db = getWritableDatabase();
        // Builds one equality condition. For example, variable CompanyNum, variableValue abc and
        // key Comment set Comment to value on each row whose CompanyNum is abc.
        String where = variable + "=?";
        String[] whereValue = {variableValue};

        ContentValues contentValues = new ContentValues();
        contentValues.put(key, value);
        db.update(table, contentValues, where, whereValue);
    }

    public void update(String table, String where, String[] whereValue, ContentValues contentValues) {
        db = getWritableDatabase();
        db.update(table, contentValues, where, whereValue);
    }

    /**
     *  删除数据
     * @param table 表名
     * @param variable 变量名
     * @param variableValue 变量名对应的值
     */
    public void delete(String table, String variable, String[] variableValue) {

        db = getWritableDatabase();

        // A null variable deletes every row of the table, as SQLiteDatabase.delete does with a
        // null where clause.
        db.delete(table, variable, variableValue);

    }

    /**
     *  查询数据
     * @param table 表名
     * @param columns 列名
     * @param selection 选择关键字
     * @param selectionArgs 关键字对应的值
     * @param groupBy 分组
     * @param having 条件
     * @param orderBy 排序
     * @param limit 要查询的条目
     * @return 查询结果游标
     */
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy,
                        String limit) {

        db = getWritableDatabase();
        // The returned cursor is still open and belongs to the caller, who must close it.
        return db.query(table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit);

    }

}
