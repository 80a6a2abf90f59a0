/*
 * One shared instance comes from getInstance. migrate handles the DAO classes one at a time, in
 * the order given, and builds each copy statement from tableExists, columns and
 * appendRequiredDefaults. It opens no transaction of its own.
 */
package com.huawei.hvi.ability.component.db.manager.upgrade;

import android.database.Cursor;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Moves the tables of greenDAO classes to their current schema: each table is copied to a temporary
 * table, dropped and created anew by its DAO's static createTable(Database), and the columns that both versions share are copied
 * back.
 */
public final class MigrationHelper {
    private static final String TAG = "DBCM_MigrationHelper";

    private static final MigrationHelper INSTANCE = new MigrationHelper();

    private MigrationHelper() {
    }

    public static MigrationHelper getInstance() {
        return INSTANCE;
    }

    public void migrate(Database db, Class<?>... daoClasses) {
        for (Class<?> daoClass : daoClasses) {
            String table = new DaoConfig(db, castDao(daoClass)).tablename;
            String temp = table + "_TEMP";
            // Only an existing table is renamed and copied; on a fresh database migrate just
            // creates the table.
            boolean exists = tableExists(db, table);
            if (exists) {
                // For table USER, a leftover USER_TEMP would block the rename, so it is dropped
                // first.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            ReflectionUtils.invokeStaticMethod(daoClass, "createTable", new Class<?>[] {Database.class}, db);
            if (exists) {
                // shared keeps the old column order, limited to names the new table also has,
                // compared as exact strings. For example, old (ID, NAME, AGE) and new (ID, NAME,
                // EMAIL) give (ID, NAME).
                List<String> shared = columns(db, temp);
                shared.retainAll(columns(db, table));
                // With no column in common no rows are copied, and the old rows go when the temp
                // table is dropped.
                if (!shared.isEmpty()) {
                    // For (ID, NAME) this gives "ID","NAME". It serves as both the insert list and
                    // the select list, since each shared name maps to itself.
                    String names = "\"" + String.join("\",\"", shared) + "\"";
                    StringBuilder into = new StringBuilder(names);
                    StringBuilder select = new StringBuilder(names);
                    // New NOT NULL columns that have no default would reject the copied rows, so
                    // filler values for them are appended to both lists.
                    appendRequiredDefaults(db, table, shared, into, select);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp
                        + "\"");
                }
                // The temp table is dropped even when nothing was copied, so it does not remain.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            }
            Logger.logDebug(TAG, "migrated " + table);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> castDao(Class<?> daoClass) {
        return (Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>) daoClass;
    }

    /**
     * Counts sqlite_master rows of type 'table' with this exact name, which is bound as a
     * parameter; the cursor is closed in every case.
     */
    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
            new String[] {table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static void appendRequiredDefaults(Database db, String table, List<String> shared, StringBuilder into,
        StringBuilder select) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            int pkIndex = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                // Skips shared columns, which are already in both lists, and nullable or defaulted
                // columns, which SQLite fills by itself. Primary key columns are skipped too.
                if (shared.contains(name) || cursor.getInt(notNullIndex) == 0 || !cursor.isNull(defaultIndex)
                    || cursor.getInt(pkIndex) > 0) {
                    continue;
                }
                String type = cursor.getString(typeIndex);
                // A null declared type counts as empty. Locale.ROOT keeps the upper-casing the
                // same in every locale. Types without TEXT or BLOB, such as INTEGER or REAL, get
                // 0.
                String upper = type == null ? "" : type.toUpperCase(Locale.ROOT);
                into.append(",\"").append(name).append('"');
                select.append(',').append(upper.contains("TEXT") ? "''" : upper.contains("BLOB") ? "X''" : "0");
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Takes the column names, in table order, from an empty result set; LIMIT 0 means no rows are
     * read.
     */
    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            for (String name : cursor.getColumnNames()) {
                names.add(name);
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
