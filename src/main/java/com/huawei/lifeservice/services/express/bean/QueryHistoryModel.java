/*
 * Reads and writes the express query history through the shared DBHelperForQueryHistory.
 * getHistory returns up to five of the newest records as QueryHistoryEntity objects. For each one
 * it decrypts the stored tracking number and keeps the stored form beside it. saveToDB maps one
 * entity onto a new row. getHistory closes the database it opened, so the helper opens one again
 * on its next use.
 */
package com.huawei.lifeservice.services.express.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.skytone.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库查询历史记录.
 */
public class QueryHistoryModel {

    /**
     * Offset 0 and at most 5 rows, used as the LIMIT of the history query.
     */
    private static final String LIMIT = "0,5";
    private static final int SIZE = 0;
    public static final String TAG = "QueryHistoryModel";
    /**
     * Must match DBHelperForQueryHistory.TABLE_NAME, the table the helper creates.
     */
    public static final String TABLE_NAME = "QueryHistory";

    /**
     * 从数据库读取历史查询信息
     *
     * @return List<QueryHistoryEntity>
     */
    public static List<QueryHistoryEntity> getHistory() {
        // Stays null if the database cannot be opened or an exception comes before the list is
        // built; an empty table yields an empty list instead.
        List<QueryHistoryEntity> listTemp = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            DBHelperForQueryHistory helper;
            helper = DBHelperForQueryHistory.getDBHelper();
            db = helper.getReadableDatabase();
            if (db != null) {
                // QueryTime is a CHAR column, so DESC sorts by text, which follows time order only
                // when all stored times share one sortable format.
                cursor = db.query(TABLE_NAME, null, null, null, null, null,
                        "QueryTime DESC", LIMIT);
                listTemp = new ArrayList<>();
                List<QueryHistoryEntity> list = null;
                if ((cursor != null) && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        list = new ArrayList<>();
                        do {
                            QueryHistoryEntity expressData = new QueryHistoryEntity();
                            expressData.setCompanyName(cursor
                                    .getString(cursor
                                            .getColumnIndex("CompanyName"))); // 快递公司
                            expressData.setCompanyCode(cursor
                                    .getString(cursor
                                            .getColumnIndex("CompanyCode")));// 快递编码
                            expressData.setComment(cursor.getString(cursor
                                    .getColumnIndex("Comment"))); // 快递说明
                            String time = cursor.getString(cursor
                                    .getColumnIndex("QueryTime"));
                            String num = cursor.getString(cursor
                                    .getColumnIndex("CompanyNum"));
                            // The column holds the encrypted number: the decrypted value goes to
                            // companyNum and the raw column value to companyEncodeNum.
                            num = EncryptUtil.decrypt(num);
                            expressData.setQueryTime(time);
                            expressData.setCompanyNum(num);
                            expressData.setCompanyEncodeNum(cursor
                                    .getString(cursor.getColumnIndex("CompanyNum")));
                            expressData.setExpresslogoUrl(cursor
                                    .getString(cursor
                                            .getColumnIndex("ExpressLogoUrl"))); // 快递logo链接.
                            list.add(expressData);
                        } while (cursor.moveToNext());
                        // Rows are gathered in a separate list and added in one step once the
                        // cursor is exhausted, so an exception mid-loop leaves listTemp empty.
                        listTemp.addAll(list);
                    }

                }
            }
        } catch (RuntimeException e) {
            // Errors are only logged, and the method still returns whatever listTemp holds: null
            // or an empty list.
            Logger.error(TAG, "RuntimeException in getHistory");
        } catch (Exception e) {
            Logger.error(TAG, "IOException in getHistory");
        } finally {
            // Cursor and database are closed in separate try blocks, so a failure closing one
            // still lets the other close.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.error(TAG, "Exception in cursor close");
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    Logger.error(TAG, "Exception in db close");
                }
            }
        }
        return listTemp;
    }

    /**
     * 保存历史查询列表.
     *
     * @param queryHistoryEntity
     *            :参数.
     */
    public static void saveToDB(final QueryHistoryEntity queryHistoryEntity) {
        final ContentValues cv = new ContentValues();
        cv.put("CompanyName", queryHistoryEntity.getCompanyName()); // 快递公司
        cv.put("CompanyCode", queryHistoryEntity.getCompanyCode()); // 快递编码
        cv.put("Comment", queryHistoryEntity.getComment()); // 快递说明
        cv.put("QueryTime", queryHistoryEntity.getQueryTime());
        // Written unchanged, while getHistory decrypts this column on reading, so the entity must
        // already carry the encrypted number here.
        cv.put("CompanyNum", queryHistoryEntity.getCompanyNum()); // 快递单号
        cv.put("ExpressLogoUrl", queryHistoryEntity.getExpresslogoUrl()); // 快递公司logo链接.
        // Each call adds a new row, so saving the same number twice leaves two rows side by side.
        DBHelperForQueryHistory.getDBHelper().insert(TABLE_NAME, cv);
    }

}
