/*
 * Holds one city row from the local SQLite city tables and provides static helpers that read, look
 * up, save and delete such rows. The query helpers take DB_LOCK, open a readable database from
 * DBHelper and run a raw query. In a finally block they close the cursor and the database, then
 * release the lock, so concurrent callers run one at a time. Rows from cityentity also get
 * startPY, cityType and parentTag through readRow; other tables fill only the columns that
 * copyFromCursor reads. The displayed name is one of five per-language fields, picked from the
 * system language tag by the same branch order in several methods.
 */
package com.huawei.lifeservice.basefunction.controller.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.search.global.HwSystemLanguage;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.CloseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CityEntity {
    /**
     * Serialises database work in this class. Each helper locks before opening the database and
     * unlocks in finally, so a thrown exception cannot leave the lock held. queryFavCities,
     * deleteFromFav and saveToFav do their preparatory lookups before taking it, not while holding
     * it.
     */
    public static final Lock DB_LOCK = new ReentrantLock();

    /**
     * Value of the _id column, the row key of whichever table the entity was read from. Rows in
     * different tables are linked by cityId instead.
     */
    public String id;

    public String baiduCode;

    /**
     * City code from the cityid column; findById, saveToFav and deleteFromFav all match rows on
     * this value rather than on id.
     */
    public String cityId;

    public String cityType;

    public String namePinyin;

    public String parentTag;

    /**
     * Set only for rows read from cityentity through readRow, which removes the text after the
     * last ';'.
     */
    public String startPY;

    /**
     * The five values fields hold the city name per language. getLocalizedColumn,
     * setLocalizedName, containsLocalized and getLocalizedName all choose among them with the same
     * language-tag order.
     */
    public String valuesBoCN;

    public String valuesEn;

    public String valuesZhTW;

    public String valuesZhHK;

    public String valuesZhCN;

    /**
     * List group the city picker shows the row under (located, recent, popular, or a letter).
     * Not stored in the tables.
     */
    public String groupName;

    /**
     * Section label of the row in the city picker. Not stored in the tables.
     */
    public String sectionName;

    /**
     * Copies the columns that the city and favourite tables share; the cursor must already be on a
     * row. getColumnIndex returns -1 for a column the result lacks, so each column named here must
     * be present in every query passed in. startPY, cityType and parentTag are left to readRow
     * because cityentityfav has no such columns.
     */
    public static void copyFromCursor(CityEntity item, Cursor cursor) {
        item.setId(cursor.getString(cursor.getColumnIndex("_id")));
        item.setCityId(cursor.getString(cursor.getColumnIndex("cityid")));
        item.setNamePinyin(cursor.getString(cursor.getColumnIndex("namePinyin")));
        item.setBaiduCode(cursor.getString(cursor.getColumnIndex("baiduCode")));

        item.setValuesEn(cursor.getString(cursor.getColumnIndex("values_EN")));
        item.setValuesBoCN(cursor.getString(cursor.getColumnIndex("values_bo_rCN")));
        item.setValuesZhCN(cursor.getString(cursor.getColumnIndex("values_zh_rCN")));
        item.setValuesZhHK(cursor.getString(cursor.getColumnIndex("values_zh_rHK")));
        item.setValuesZhTW(cursor.getString(cursor.getColumnIndex("values_zh_rTW")));
    }

    /**
     * Asks sqlite_master how many tables carry the trimmed name, so " cityentityfav " is checked
     * as "cityentityfav". Returns true only when the count is above zero. A null name returns
     * false without locking. No database, no row or an IllegalStateException also give false. The
     * context argument is not read.
     */
    public static boolean tableExists(Context context, String cityTable) {
        SQLiteDatabase db = null;
        Cursor c = null;
        int nRetCount = 0;
        boolean ret = false;

        if (cityTable == null) {
            return ret;
        }
        // The lock is taken after the null check, so the early return never needs an unlock.
        DB_LOCK.lock();
        try {
            db = DBHelper.getInstance().getReadableDatabase();
            if (db != null) {
                String sql = "select count(*) as c from sqlite_master where type =? and name =?";
                c = db.rawQuery(sql, new String[] {"table", cityTable.trim()});
            }

            if (c != null && c.moveToNext()) {
                nRetCount = c.getInt(0);
                if (nRetCount > 0) {
                    ret = true;
                }
            }
        } catch (final IllegalStateException e) {
            Logger.warn("CityEntity", "DBHelper tabIsExist IllegalStateException");
        } finally {
            // Cleanup runs even when the query throws. closeInstance is wrapped in its own try, so
            // its IllegalStateException cannot skip the unlock below.
            CloseUtils.closeCursor(c);
            CloseUtils.closeDatabase(db);
            try {
                DBHelper.getInstance().closeInstance();
            } catch (final IllegalStateException e) {
                Logger.warn("CityEntity", "DBHelper closed during initialization");
            }
            DB_LOCK.unlock();
        }
        return ret;
    }

    /**
     * Reads every row of lifecity (unordered) or cityentity (sorted by namePinyin) into new
     * entities. Returns null for a null context, an empty table name, any other table name, an
     * empty result or an IllegalStateException. Callers must therefore treat null as no cities
     * rather than expect an empty list.
     */
    public static List<CityEntity> queryAllCities(Context context, String table) {
        List<CityEntity> cityEntityList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        if (context == null || TextUtils.isEmpty(table)) {
            return null;
        }

        DB_LOCK.lock();
        try {
            db = DBHelper.getInstance().getReadableDatabase();
            if (db != null) {
                if ("lifecity".equals(table)) {
                    cursor = db.rawQuery("select * from lifecity", null);
                } else if ("cityentity".equals(table)) {
                    cursor = db.rawQuery("select * from cityentity order by namePinyin", null);
                } else {
                    // This return still runs the finally block, so the lock is released and the
                    // database closed.
                    return null;
                }
            }
            // cityEntityList is still null here, so an empty table yields null, not an empty list.
            if (cursor == null || cursor.isClosed() || cursor.getCount() <= 0) {
                return cityEntityList;
            }
            if (cursor.moveToFirst()) {
                cityEntityList = new ArrayList<CityEntity>();
                do {
                    CityEntity item = new CityEntity();
                    // readRow adds startPY, cityType and parentTag only for cityentity; lifecity
                    // rows get just the shared columns.
                    readRow(table, item, cursor);
                    cityEntityList.add(item);
                } while (cursor.moveToNext());
            }

        } catch (final IllegalStateException e) {
            Logger.warn("CityEntity", "getAllCitys IllegalStateException e");
        } finally {
            CloseUtils.closeCursor(cursor);
            CloseUtils.closeDatabase(db);
            try {
                DBHelper.getInstance().closeInstance();
            } catch (final IllegalStateException e) {
                Logger.warn("CityEntity", "DBHelper closed during initialization");
            }
            DB_LOCK.unlock();
        }

        return cityEntityList;
    }

    /**
     * Prefix match: cityId "1010" becomes the LIKE pattern "1010%", which also matches "101001",
     * while cityType must match exactly. Only the first row is returned. queryOne copies only the
     * shared columns, so the returned entity has cityType left null.
     */
    public static CityEntity findByIdAndType(String cityId, String cityType) {
        return queryOne("select * from cityentity where cityid like ? and cityType = ?",
                        new String[] {cityId + "%", cityType});
    }

    /**
     * Substring match in the name column for the current language. Under English, "Shen" becomes
     * values_EN like '%Shen%', and the first of several partial matches wins. Only the column name
     * is spliced into the SQL text, and it comes from getLocalizedColumn's fixed set; the name
     * itself is bound as a parameter.
     */
    public static CityEntity findByName(String name) {
        String loclaizedCol = getLocalizedColumn();
        return queryOne("select * from cityentity where " + loclaizedCol + " like ?", new String[] {"%" + name + "%"});
    }

    /**
     * Lists cityentityfav (the default for a null or empty name) or searchcity, newest first by
     * descending _id. Returns null if the table is missing or empty, or on IllegalStateException.
     * It also returns null for any other existing table name: no query runs and the cursor stays
     * null. tableExists takes and releases DB_LOCK before this method locks again.
     */
    public static List<CityEntity> queryFavCities(Context context, String table) {
        List<CityEntity> cityEntityList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        if (StringUtils.isEmpty(table)) {
            table = "cityentityfav";
        }
        if (!tableExists(context, table)) {
            return null;
        }
        DB_LOCK.lock();
        try {
            db = DBHelper.getInstance().getReadableDatabase();
            if (db != null) {
                if ("cityentityfav".equals(table)) {
                    cursor = db.rawQuery("select * from cityentityfav order by _id desc", null);
                } else if ("searchcity".equals(table)) {
                    cursor = db.rawQuery("select * from searchcity order by _id desc", null);
                }
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        cityEntityList = new ArrayList<CityEntity>();
                        do {
                            CityEntity item = new CityEntity();
                            readRow(table, item, cursor);
                            cityEntityList.add(item);
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (final IllegalStateException e) {
            Logger.warn("CityEntity", "getFavCity IllegalStateException e");
        } finally {
            CloseUtils.closeCursor(cursor);
            CloseUtils.closeDatabase(db);
            try {
                DBHelper.getInstance().closeInstance();
            } catch (final IllegalStateException e) {
                Logger.warn("CityEntity", "DBHelper closed during initialization");
            }
            DB_LOCK.unlock();
        }

        return cityEntityList;
    }

    /**
     * Maps the system language tag to a name column. zh-CN, a Uyghur locale and any other tag
     * starting with "zh" use values_zh_rCN. zh-HK, zh-TW and bo-CN use their own columns, and
     * everything else uses values_EN. For example, "zh-SG" fails every exact check, then matches
     * startsWith("zh") and gets values_zh_rCN. setLocalizedName, containsLocalized and
     * getLocalizedName repeat this mapping, so a change here must be mirrored there.
     */
    public static String getLocalizedColumn() {
        String loclaizedCol = "values_EN";
        if (HwSystemLanguage.getLanguageTag().equals("zh-CN")) {
            // China:Simplified Chinese
            loclaizedCol = "values_zh_rCN";
        } else if (HwSystemLanguage.getLanguageTag().equals("zh-HK")) {
            // HK:Traditional Chinese
            loclaizedCol = "values_zh_rHK";
        } else if (HwSystemLanguage.getLanguageTag().equals("zh-TW")) {
            // TW:Traditional Chinese
            loclaizedCol = "values_zh_rTW";
        } else if (HwSystemLanguage.getLanguageTag().equals("bo-CN")) {
            // China:Tibetan
            loclaizedCol = "values_bo_rCN";
        } else if (HwSystemLanguage.isUyghurLocale()) {
            // China:Uygur
            loclaizedCol = "values_zh_rCN";
        } else {
            if (HwSystemLanguage.getLanguageTag().startsWith("zh")) {
                // Other Chinese
                loclaizedCol = "values_zh_rCN";
            } else { // English
                loclaizedCol = "values_EN";
            }
        }
        return loclaizedCol;
    }

    /**
     * Fills an entity from the current cursor row, adding the cityentity-only columns before the
     * shared ones. table must be non-null, since equals is called on it.
     */
    public static void readRow(String table, CityEntity item, Cursor cursor) {
        if (table.equals("cityentity")) {
            String strPY = cursor.getString(cursor.getColumnIndex("startPY"));
            if (strPY != null) {
                // keep only the part before the last ';'
                if (strPY.lastIndexOf(";") >= 0) {
                    strPY = strPY.substring(0, strPY.lastIndexOf(";"));
                } else {
                    Logger.warn("CityEntity", "String index out of range");
                }
            }
            item.setStartPY(strPY);
            item.setCityType(cursor.getString(cursor.getColumnIndex("cityType")));
            item.setParentTag(cursor.getString(cursor.getColumnIndex("parentTag")));
        }
        copyFromCursor(item, cursor);
    }

    /**
     * Runs the given SQL with bound args and returns the first row as an entity. Returns null when
     * there is no database or no row, or when the query throws IllegalStateException or
     * SQLiteDatabaseCorruptException. Only copyFromCursor is applied, so startPY, cityType and
     * parentTag stay null even for cityentity rows. Unlike the list helpers, it does not call
     * closeInstance.
     */
    public static CityEntity queryOne(String sql, String[] args) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        CityEntity item = null;

        DB_LOCK.lock();
        try {
            db = DBHelper.getInstance().getReadableDatabase();
            if (db != null) {
                cursor = db.rawQuery(sql, args);
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        item = new CityEntity();
                        copyFromCursor(item, cursor);
                    }
                }
            }
        } catch (final IllegalStateException e) {
            Logger.warn("CityEntity", "queryCityEntity IllegalStateException e");
        } catch (SQLiteDatabaseCorruptException e) {
            Logger.warn("CityEntity", "queryCityEntity SQLiteDatabaseCorruptException e");
        } finally {
            CloseUtils.closeCursor(cursor);
            CloseUtils.closeDatabase(db);
            DB_LOCK.unlock();
        }
        return item;
    }

    /**
     * Same as queryAllCities on cityentity: sorted by namePinyin, null when empty.
     */
    public static List<CityEntity> getAllCities(Context context) {
        return queryAllCities(context, "cityentity");
    }

    /**
     * Exact cityid match, unlike findByIdAndType's prefix; the first matching row wins. fillValues
     * uses it to read the full set of names.
     */
    public static CityEntity findById(String id) {
        return queryOne("select * from cityentity where cityid = ? ", new String[] {id});
    }

    /**
     * Favourite table schema with the shared columns only, without startPY, parentTag or cityType,
     * so readRow must not read those columns for this table. IF NOT EXISTS makes running it on an
     * existing table a no-op.
     */
    public static String getFavTableSql() {
        String sql = "CREATE TABLE IF NOT EXISTS cityentityfav("
                     + "_id INTEGER primary key autoincrement,"
                     + "values_EN  TEXT,"
                     + "values_zh_rCN  TEXT,"
                     + "values_bo_rCN  TEXT,"
                     + "values_zh_rHK  TEXT," + "values_zh_rTW TEXT,"
                     + "namePinyin TEXT," + "cityid TEXT," + "baiduCode TEXT"
                     + ");";
        return sql;
    }

    /**
     * City table schema. Its column names must match those read in copyFromCursor and readRow,
     * since a missing column makes getColumnIndex return -1.
     */
    public static String getCityTableSql() {
        String sql = "CREATE TABLE IF NOT EXISTS cityentity("
                     + "_id INTEGER primary key autoincrement,"
                     + "values_EN  TEXT,"
                     + "values_zh_rCN  TEXT,"
                     + "values_bo_rCN  TEXT,"
                     + "values_zh_rHK  TEXT," + "values_zh_rTW TEXT,"
                     + "namePinyin  TEXT,"
                     + "startPY TEXT," + "parentTag TEXT,"
                     + "cityType  TEXT," + "baiduCode TEXT," + "cityid TEXT )";
        return sql;
    }

    public void setBaiduCode(String baiduCode) {
        this.baiduCode = baiduCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    /**
     * Delegates to setLocalizedName, so the name lands in the current language's field and the
     * other language fields are untouched.
     */
    public void setName(String name) {
        this.setLocalizedName(name);
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public void setParentTag(String parentTag) {
        this.parentTag = parentTag;
    }

    public void setStartPY(String startPY) {
        this.startPY = startPY;
    }

    public void setValuesBoCN(String valuesBoCN) {
        this.valuesBoCN = valuesBoCN;
    }

    public void setValuesEn(String valuesEn) {
        this.valuesEn = valuesEn;
    }

    public void setValuesZhCN(String valuesZhCN) {
        this.valuesZhCN = valuesZhCN;
    }

    public void setValuesZhHK(String valuesZhHK) {
        this.valuesZhHK = valuesZhHK;
    }

    public void setValuesZhTW(String valuesZhTW) {
        this.valuesZhTW = valuesZhTW;
    }

    public String getBaiduCode() {
        return baiduCode;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Can be null when the current language's field is empty for this city.
     */
    public String getDisplayName() {
        return getLocalizedName();
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public String getParentTag() {
        return parentTag;
    }

    public String getStartPY() {
        return startPY;
    }

    public String getValuesBoCN() {
        return valuesBoCN;
    }

    public String getValuesEn() {
        return valuesEn;
    }

    /**
     * Builds the row from the cityentity copy of this city through fillValues. It inserts only
     * when DBHelper.countRows for the table and cityId returns zero or less, so saving the same
     * city twice keeps one favourite. fillValues runs before DB_LOCK is taken and locks on its own
     * through queryOne. If no city row matches, values stays empty.
     */
    public void saveToFav(Context context, String cityFavTable) {
        if (StringUtils.isEmpty(cityFavTable)) {
            cityFavTable = "cityentityfav";
        }
        ContentValues values = new ContentValues();
        fillValues(values);

        DB_LOCK.lock();
        try {
            long nCount = DBHelper.getInstance().countRows(cityFavTable,
                                                           cityId);
            if (nCount <= 0) {
                DBHelper.getInstance().insertRow(cityFavTable, values);
            }
        } catch (final IllegalStateException e) {
            Logger.warn("CityEntity", "save2fav catch IllegalStateException");
        } finally {
            // The nested finally guarantees the unlock even if closeInstance throws. Unlike the
            // other helpers, that exception is not caught here and reaches the caller.
            try {
                DBHelper.getInstance().closeInstance();
            } finally {
                DB_LOCK.unlock();
            }
        }
    }

    @Override
    public String toString() {
        return "CityEntity{" + "cityEntityId='" + id + '\'' + ", cityid='"
               + cityId + '\'' + ", namePinyin='" + namePinyin + '\''
               + ", parentTag='"
               + parentTag + '\'' + ", cityType='" + cityType + '\''
               + ", startPY='" + startPY + '\'' + ", baiduCode='" + baiduCode
               + '\'' + ", valuesEn='" + valuesEn + '\'' + ", valuesZhrCN='"
               + valuesZhCN + '\'' + ", valuesZhrHK='" + valuesZhHK + '\''
               + ", valuesZhrTW='"
               + valuesZhTW + '\'' + ", valuesBorCN='" + valuesBoCN + '\'' + '}';
    }

    public String getValuesZhCN() {
        return valuesZhCN;
    }

    public String getValuesZhHK() {
        return valuesZhHK;
    }

    public String getValuesZhTW() {
        return valuesZhTW;
    }

    /**
     * Writes to the field getLocalizedColumn would pick: under bo-CN the name goes to valuesBoCN,
     * under fr-FR to valuesEn.
     */
    public void setLocalizedName(String name) {
        if (HwSystemLanguage.getLanguageTag().equals("zh-CN")) { // China:Simplified Chinese
            this.valuesZhCN = name;
        } else if (HwSystemLanguage.getLanguageTag().equals("zh-HK")) { // HK:Traditional Chinese
            this.valuesZhHK = name;
        } else if (HwSystemLanguage.getLanguageTag().equals("zh-TW")) { // TW:Traditional Chinese
            this.valuesZhTW = name;
        } else if (HwSystemLanguage.getLanguageTag().equals("bo-CN")) { // China:Tibetan
            this.valuesBoCN = name;
        } else if (HwSystemLanguage.isUyghurLocale()) { // China:Uygur
            this.valuesZhCN = name;
        } else {
            if (HwSystemLanguage.getLanguageTag().startsWith("zh")) { // Other Chinese
                this.valuesZhCN = name;
            } else { // English
                this.valuesEn = name;
            }
        }
    }

    /**
     * Case-sensitive substring test on the current language's name, false when that name is null.
     * An empty argument returns true for any non-null name. A null argument throws from
     * String.contains.
     */
    public boolean containsLocalized(String name) {
        String localizedName = "";
        if (HwSystemLanguage.getLanguageTag().equals("zh-CN")) { // China:Simplified Chinese
            localizedName = getValuesZhCN();
        } else if (HwSystemLanguage.getLanguageTag().equals("zh-HK")) { // HK:Traditional Chinese
            localizedName = getValuesZhHK();
        } else if (HwSystemLanguage.getLanguageTag().equals("zh-TW")) { // TW:Traditional Chinese
            localizedName = getValuesZhTW();
        } else if (HwSystemLanguage.getLanguageTag().equals("bo-CN")) { // China:Tibetan
            localizedName = getValuesBoCN();
        } else if (HwSystemLanguage.isUyghurLocale()) { // China:Uygur
            localizedName = getValuesZhCN();
        } else {
            if (HwSystemLanguage.getLanguageTag().startsWith("zh")) { // Other Chinese
                localizedName = getValuesZhCN();
            } else { // English
                localizedName = getValuesEn();
            }
        }
        return localizedName != null && localizedName.contains(name);
    }

    /**
     * Deletes rows whose cityid equals cityCode's value. The array is the selection argument list,
     * so it must hold exactly one value for the single placeholder. Does nothing when the table is
     * missing. This entity's own fields are not used.
     */
    public void deleteFromFav(String[] cityCode, Context context, String cityFavTable) {
        if (StringUtils.isEmpty(cityFavTable)) {
            cityFavTable = "cityentityfav";
        }
        if (!tableExists(context, cityFavTable)) {
            return;
        }

        SQLiteDatabase db = null;
        DB_LOCK.lock();
        try {
            db = DBHelper.getInstance().getReadableDatabase();
            db.delete(cityFavTable, "cityid=?", cityCode);
        } catch (final IllegalStateException e) {
            Logger.warn("CityEntity", "deleteFavCity catch IllegalStateException");
        } finally {
            CloseUtils.closeDatabase(db);
            try {
                DBHelper.getInstance().closeInstance();
            } catch (final IllegalStateException e) {
                Logger.warn("CityEntity", "DBHelper closed during initialization");
            }
            DB_LOCK.unlock();
        }
    }

    /**
     * Returns the field for the current language with no fallback. A city lacking a Tibetan name
     * returns null under bo-CN even if valuesEn is set.
     */
    public String getLocalizedName() {
        String localizedName = "";
        if (HwSystemLanguage.getLanguageTag().equals("zh-CN")) { // China:Simplified Chinese
            localizedName = valuesZhCN;
        } else if (HwSystemLanguage.getLanguageTag().equals("zh-HK")) { // HK:Traditional Chinese
            localizedName = valuesZhHK;
        } else if (HwSystemLanguage.getLanguageTag().equals("zh-TW")) { // TW:Traditional Chinese
            localizedName = valuesZhTW;
        } else if (HwSystemLanguage.getLanguageTag().equals("bo-CN")) { // China:Tibetan
            localizedName = valuesBoCN;
        } else if (HwSystemLanguage.isUyghurLocale()) { // China:Uygur
            localizedName = valuesZhCN;
        } else {
            if (HwSystemLanguage.getLanguageTag().startsWith("zh")) { // Other Chinese
                localizedName = valuesZhCN;
            } else { // English
                localizedName = valuesEn;
            }
        }
        return localizedName;
    }

    /**
     * Re-reads the city from cityentity by exact cityId and copies its name columns, namePinyin
     * and baiduCode into values; cityid comes from this entity. This entity's own name fields are
     * ignored. When no cityentity row matches, values is left unchanged.
     */
    public void fillValues(ContentValues values) {
        CityEntity entity = findById(getCityId());
        if (entity != null) {
            values.put("values_zh_rCN", entity.getValuesZhCN());
            values.put("values_zh_rHK", entity.getValuesZhHK());
            values.put("values_zh_rTW", entity.getValuesZhTW());
            values.put("values_bo_rCN", entity.getValuesBoCN());
            values.put("values_EN", entity.getValuesEn());
            values.put("namePinyin", entity.getNamePinyin());
            values.put("baiduCode", entity.getBaiduCode());
            values.put("cityid", getCityId());
        }
    }
}
