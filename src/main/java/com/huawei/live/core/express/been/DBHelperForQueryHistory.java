/*
 * Opens one shared SQLite database holding a single QueryHistory table and offers raw count,
 * insert, update and delete calls on it. getInstance builds the single helper from the application
 * context. Each data method calls getWritableDatabase and keeps the result in the sqlLiteDatabase
 * field before using it. Schema setup runs through onCreate. onUpgrade reuses that setup and
 * clears old rows, and any downgrade fails.
 */
package com.huawei.live.core.express.been;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

public final class DBHelperForQueryHistory extends SQLiteOpenHelper {
    
    /**
     * IF NOT EXISTS lets onUpgrade run this again without error when the table exists. There is no
     * key or unique column, so saving the same entry twice adds two rows.
     */
    public static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS QueryHistory (" +
            "CompanyName CHAR," +
            "CompanyNum CHAR," +
            "CompanyCode CHAR," +
            "QueryTime CHAR,"+
            "Comment CHAR,"+
            "ExpressLogoUrl CHAR," +
            " StatusResId INTEGER" +
            ");";

    public static volatile DBHelperForQueryHistory instance = null;
    public SQLiteDatabase sqlLiteDatabase;
    
    /**
     * Closes the object instance.
    */
    public static void closeInstance() {
        if (instance != null) {
        	instance.close();
        }
    }
    
    //计算查询历史记录的条数
    public long queryCount(String queryNum) {
    	// Counts rows by reading the cursor's row count. The match is on the stored CompanyNum
    	// value, which saveHistory fills from the encrypted number, so queryNum must be given in
    	// that stored form. A null or empty queryNum counts every row.
    	sqlLiteDatabase = getWritableDatabase();
        long result = 0;
        Cursor cursor;
        if (!TextUtils.isEmpty(queryNum)) { //根据单据号码查询
			cursor = sqlLiteDatabase.rawQuery("select * from QueryHistory where CompanyNum=?",
					new String[] { queryNum });
        } else { //查询所有的记录
			cursor = sqlLiteDatabase.rawQuery("select * from QueryHistory", null);
		}
        if (null != cursor) {
        	result = cursor.getCount();
        	cursor.close();
        }        
        return result;
        }
    
    public static DBHelperForQueryHistory getInstance() {
    	if (instance == null) {
    		synchronized (DBHelperForQueryHistory.class) {
    			if (instance == null) {
				    instance = new DBHelperForQueryHistory(ContextUtils.getAppContext());
    			}
    		}
    	}
    	return instance;
    }
    
    public DBHelperForQueryHistory(Context context) {
        // Changing this version number triggers onUpgrade or onDowngrade on existing installs.
        super(context, "queryhistory_db", null, 4);
        
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	db.execSQL(CREATE_TABLE_SQL);
    	this.sqlLiteDatabase = db;
    }

    /**
     * onUpgrade
     * 
     * @param db
     *            SQLiteDatabase
     * @param oldVersion
     *            int
     * @param newVersion
     *            int
     */
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The create step runs first so that the table exists before any delete. Upgrading from
        // version 2 to 4 empties the table, while upgrading from 3 to 4 keeps existing rows.
        onCreate(db);
        Logger.debugObject("QueryHistoryModel", "sqlite update Version" + oldVersion + "-->" + newVersion + '!');
        if (oldVersion < 3) {
        	Logger.debugObject("QueryHistoryModel", "delete QueryHistory!");
			db.delete("QueryHistory", null, null);
		}
    }
    
    /**
     * onDowngrade
     * 
     * @param db
     *            SQLiteDatabase
     * @param oldVersion
     *            int
     * @param newVersion
     *            int
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Opening a database written by a newer schema version therefore fails with this
        // exception.
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }
    
    /**
     * deleteRecords
     * 
     * @param tableName
     *            String
     * @param whereClause
     *            String
     * @param whereArgs
     *            String[]
     */
    public void deleteRecords(String tableName, String whereClause, String[] whereArgs) {
    	sqlLiteDatabase = getWritableDatabase();
		sqlLiteDatabase.delete(tableName, whereClause, whereArgs);

    }
    
    /**
     * insertRecord
     * 
     * @param tableName
     *            String
     * @param values
     *            ContentValues
     * @return long
     */
    public long insertRecord(String tableName, ContentValues values) {
        long item = 0;
        sqlLiteDatabase = getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 on error.
        item = sqlLiteDatabase.insert(tableName, null, values);
        return item;
    }
    
    /**
     * updateRecords
     * 
     * @param tableName
     *            String
     * @param whereClause
     *            String
     * @param whereArgs
     *            String[]
     * @param values
     *            ContentValues
     */
    public void updateRecords(String tableName, String whereClause, String[] whereArgs, ContentValues values) {
        sqlLiteDatabase = getWritableDatabase();
        sqlLiteDatabase.update(tableName, values, whereClause, whereArgs);
    }
}
