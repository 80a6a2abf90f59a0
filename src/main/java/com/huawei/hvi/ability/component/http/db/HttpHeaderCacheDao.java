/*
 * Maps HttpHeaderCache to the HTTP_HEADER_CACHE table for greenDAO, using three TEXT columns with
 * CACHE_KEY as the primary key. Writes go through bindValues, which fills statement parameters 1
 * to 3 in column order. Reads go through readKey and readEntity, which use the same order as
 * offsets from the cursor start. Property ordinals, bind indices and cursor offsets must all stay
 * in step with the column order in createTable.
 */
package com.huawei.hvi.ability.component.http.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.huawei.hvi.ability.component.db.dao.DaoSession;

public class HttpHeaderCacheDao extends AbstractDao<HttpHeaderCache, String> {

    /**
     * 构造方法定义
     */
    protected HttpHeaderCacheDao() {
        // Builds a DAO with no DaoConfig. The public constructor below is the one that receives a
        // config and a session.
        super(null);
    }
    /**
     * 内部类定义
     */
    public static class Properties {
        /** 缓存KEY */
        public final static Property cacheKey = new Property(0, String.class, "cacheKey", true, "CACHE_KEY");

        /**
         * Ordinals 1 and 2 are the column positions that bindValues and readEntity use. The false
         * flag marks these as non-key columns.
         */
        public final static Property lastModify = new Property(1, String.class, "lastModify", false, "LAST_MODIFY");
        public final static Property expires = new Property(2, String.class, "expires", false, "EXPIRES");
    }

    /**
     * Table name; greenDAO's DaoConfig reads it by reflection.
     */
    public static final String TABLENAME = "HTTP_HEADER_CACHE";

    /**
     * The constructor DaoSession calls for each registered DAO.
     */
    public HttpHeaderCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table; DaoMaster calls it for every registered DAO on a new database.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"HTTP_HEADER_CACHE\" (\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL,"
            + "\"LAST_MODIFY\" TEXT,\"EXPIRES\" TEXT);");
    }

    /**
     * Drops the table; DaoMaster calls it for every registered DAO.
     */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"HTTP_HEADER_CACHE\"");
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null here, unlike readEntity, which turns NULL into an empty
        // string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @return The entity's key (primary key) or null if it has no key set.*/
    @Override
    public String getKey(HttpHeaderCache entity) {
        if (entity != null) {
            return entity.getCacheKey();
        } else {
            return null;
        }
    }

    /** @return True if the entity has a key and false if not (null key).*/
    @Override
    public boolean hasKey(HttpHeaderCache entity) {
        return entity.getCacheKey() != null;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HttpHeaderCache entity) {
        // Clearing first matters because a statement may be reused. A null field is then left
        // unbound, which SQLite treats as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }

        String lastModify = entity.getLastModify();
        if (lastModify != null) {
            stmt.bindString(2, lastModify);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(3, expires);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the raw Android SQLiteStatement
     * path. Both overloads must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, HttpHeaderCache entity) {
        stmt.clearBindings();

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }

        String lastModify = entity.getLastModify();
        if (lastModify != null) {
            stmt.bindString(2, lastModify);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(3, expires);
        }
    }

    @Override
    public HttpHeaderCache readEntity(Cursor cursor, int offset) {
        // NULL columns become empty strings, so an entity read back never holds null fields, even
        // if it was saved with them.
        HttpHeaderCache entity = new HttpHeaderCache(
                cursor.isNull(offset + 0) ? "" :cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? "" :cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? "" :cursor.getString(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HttpHeaderCache entity, int offset) {
        entity.setCacheKey(cursor.isNull(offset + 0) ? "" :cursor.getString(offset + 0));
        entity.setLastModify(cursor.isNull(offset + 1) ? "" :cursor.getString(offset + 1));
        entity.setExpires(cursor.isNull(offset + 2) ? "" :cursor.getString(offset + 2));
    }

    @Override
    public final String updateKeyAfterInsert(HttpHeaderCache entity, long rowId) {
        // The key is the string cacheKey, not the SQLite row id, so rowId is ignored and the
        // entity's own key is returned.
        return entity.getCacheKey();
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO update calls on this entity.
        return true;
    }
}
