/*
 * Wraps the SQLite file citysearch_db behind one lazily created instance built from the
 * application context. A single database handle is kept in a public field and reopened with
 * getWritableDatabase whenever it is null or closed, so the row helpers can be called in any
 * order. Insert, update and count first run createTableIfNotExists; delete does not. Where clauses
 * take a bare column name, and "=?" is appended to it.
 */
package com.huawei.lifeservice.basefunction.controller.search;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * DB帮助类
 *
 */
@SuppressLint("DefaultLocale")
public class DBHelper extends SQLiteOpenHelper {
    // 数据库名
    private static final String DB_NAME = "citysearch_db";

    // 版本
    private static final int CITYDB_VERSION = 1;

    public SQLiteDatabase database;

    /**
     * volatile is required for the double-checked lock in getInstance to publish a fully
     * constructed helper.
     */
    public static volatile DBHelper instance;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, CITYDB_VERSION);
    }

    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(ContextUtils.getAppContext());
                }
            }
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CityEntity.getCityTableSql());
        db.execSQL(CityEntity.getFavTableSql());
        // Stores the handle SQLite supplies during creation so later helpers reuse it.
        database = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public void closeInstance() {
        if (null != instance) {
            instance.close();
        }
    }

    /**
     * insert data
     *
     * @param tableName tableName
     * @param values values
     * @return the insert data id
     */
    public long insertRow(String tableName, ContentValues values) {
        createTableIfNotExists(tableName);
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database.insert(tableName, null, values);
    }

    public void deleteRows(String tableName, String whereClause, String[] whereArgs) {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        // whereClause is a column name. deleteRows("cityentity", "cityid", new String[]{"101"})
        // deletes rows where cityid=? with "101" bound.
        database.delete(tableName, whereClause + "=?", whereArgs);
    }

    public void updateRows(String tableName, String whereClause, String[] whereArgs,
            ContentValues values) {
        createTableIfNotExists(tableName);
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        database.update(tableName, values, whereClause + "=?", whereArgs);
    }

    /**
     * Counts rows by running a query and taking the cursor's getCount. With a non-empty id, only
     * rows with that cityid are counted; otherwise every row is. Only cityentity and cityentityfav
     * are queried. Any other name, searchcity included, leaves the cursor null and returns 0, as
     * an empty table name does. The finally block closes the cursor even if the query throws.
     */
    public long countRows(String tableName, String id) {
        if (TextUtils.isEmpty(tableName)) {
            return 0L;
        }

        createTableIfNotExists(tableName);
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }

        long number = 0;
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(id)) {
                if ("cityentity".equals(tableName)) {
                    cursor = database.rawQuery(
                            "select * from cityentity where cityid = ?", new String[]{id});
                } else if ("cityentityfav".equals(tableName)) {
                    cursor = database.rawQuery(
                            "select * from cityentityfav where cityid = ?", new String[]{id});
                }

            } else {
                if ("cityentity".equals(tableName)) {
                    cursor = database.rawQuery("select * from cityentity", null);
                } else if ("cityentityfav".equals(tableName)) {
                    cursor = database.rawQuery("select * from cityentityfav", null);
                }
            }

            if (cursor != null) {
                number = cursor.getCount();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * An unrecognised name still opens the database but runs no statement. The two city tables
     * share one column layout, while searchcity has per-language values columns.
     */
    public final void createTableIfNotExists(String tableName) {
        String sql = "";
        if ("cityentity".equals(tableName)) {
            sql = "CREATE TABLE IF NOT EXISTS cityentity (_id INTEGER primary key autoincrement,"
                    + "cityid Text,name TEXT,namePinyin TEXT);";
        } else if ("cityentityfav".equals(tableName)) {
            sql = "CREATE TABLE IF NOT EXISTS cityentityfav (_id INTEGER primary key autoincrement,"
                    + "cityid Text,name TEXT,namePinyin TEXT);";
        } else if ("searchcity".equals(tableName)) {
            sql = "CREATE TABLE IF NOT EXISTS searchcity(_id INTEGER primary key autoincrement,"
                    + "values_EN  TEXT,values_zh_rCN  TEXT,values_bo_rCN  TEXT,values_zh_rHK  TEXT,"
                    + "values_zh_rTW TEXT,namePinyin TEXT,cityid TEXT,baiduCode TEXT);";
        }

        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }

        if (!TextUtils.isEmpty(sql)) {
            database.execSQL(sql);
        }
    }
}
