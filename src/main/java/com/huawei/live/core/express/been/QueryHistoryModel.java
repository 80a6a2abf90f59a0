/*
 * Reads and writes rows of the QueryHistory table through the shared DBHelperForQueryHistory.
 * queryRecentHistory returns up to five rows, newest first. saveHistory inserts one entity as a
 * new row.
 */
package com.huawei.live.core.express.been;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.skytone.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 保存查询历史数据库
 * 
 */
public class QueryHistoryModel {

	public static List<QueryHistoryEntity> queryRecentHistory() {
		List<QueryHistoryEntity> historys = null;
		Cursor records = null;
		SQLiteDatabase sqLiteDatabase = null;
		try {
			final DBHelperForQueryHistory dbHelper = DBHelperForQueryHistory.getInstance();
			sqLiteDatabase = dbHelper.getReadableDatabase();
			if (sqLiteDatabase != null) {
				// orderBy 按照时间降序，即最新的在前面
				records = sqLiteDatabase.query("QueryHistory", null, null, null, null, null, "QueryTime DESC", "0,5");
				// The list exists once the database opened. A null result means no database was
				// obtained or an exception came before this point. An exception while reading rows
				// leaves this list empty, because rows join it only after the whole loop.
				historys = new ArrayList<QueryHistoryEntity>();
				if (records != null && records.getCount() > 0 && records.moveToFirst()) {
					List<QueryHistoryEntity> datas = new ArrayList<QueryHistoryEntity>();
					do {
						QueryHistoryEntity entity = new QueryHistoryEntity();
						entity.setCompanyName(records.getString(records
								.getColumnIndex("CompanyName")));
						entity.setCompanyCode(records.getString(records
								.getColumnIndex("CompanyCode")));
						entity.setComment(records.getString(records
								.getColumnIndex("Comment")));
						entity.setQueryTime(records.getString(records
								.getColumnIndex("QueryTime")));
						// 加密单号
						String companyNum = records.getString(records
								.getColumnIndex("CompanyNum"));
						// 加密
						entity.setEncryptedCompanyNum(EncryptUtil.encryptIfNeeded(companyNum));
						entity.setCompanyNum(companyNum);
						entity.setExpressLogoUrl(records.getString(records
								.getColumnIndex("ExpressLogoUrl")));
						entity.setStatusResId(records.getInt(records.getColumnIndex("StatusResId")));
						datas.add(entity);
					} while (records.moveToNext());

					historys.addAll(datas);
				}
			}
		} catch (RuntimeException e) {
			Logger.warn("QueryHistoryModel", "RuntimeException in getHistory");
		} catch (Exception e) {
			Logger.warn("QueryHistoryModel", "IOException in getHistory");
		} finally {
			if (null != records) {
				try {
					records.close();
				} catch (Exception ex) {
					Logger.warn("QueryHistoryModel", "Exception in cursor close");
				}
			}
			if (null != sqLiteDatabase) {
				try {
					sqLiteDatabase.close();
				} catch (Exception ex) {
					Logger.warn("QueryHistoryModel", "Exception in db close");
				}
			}
		}
		return historys;
	}


    /**
     * A null entity throws here. The row id returned by insertRecord is not used, so a failed
     * insert goes unnoticed by the caller.
     */
    public static void saveHistory(QueryHistoryEntity queryHistoryEntity)
    {
        ContentValues values = new ContentValues();
        values.put("CompanyName", queryHistoryEntity.getCompanyName());
        values.put("CompanyCode", queryHistoryEntity.getCompanyCode());
        values.put("Comment", queryHistoryEntity.getComment());
        values.put("QueryTime", queryHistoryEntity.getQueryTime());
        values.put("CompanyNum", queryHistoryEntity.getEncryptedCompanyNum());
        values.put("ExpressLogoUrl", queryHistoryEntity.getExpressLogoUrl());
        values.put("StatusResId",queryHistoryEntity.getStatusResId());
        DBHelperForQueryHistory.getInstance().insertRecord("QueryHistory", values);
    }
}
