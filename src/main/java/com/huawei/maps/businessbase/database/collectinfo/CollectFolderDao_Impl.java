/*
 * Reads and writes CollectFolderInfo rows, and touches CollectInfo rows in three statements, all
 * through one RoomDatabase. The constructor prepares an insertion adapter, an update adapter and
 * reusable shared statements. Each write binds its arguments and runs in a begin, mark-successful,
 * end transaction, so an exception rolls the change back; any shared statement is released in
 * finally. Direct reads borrow a pooled query, copy cursor rows onto new objects, then close the
 * cursor and return the query. markFolderDirty and markFolderDeleted raise the flag columns, the
 * getPending queries select flagged rows, and clearFolderDirty, markFolderSynced and the
 * deleteCloudDeleted methods clear or remove them.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CollectFolderDao against a single database handle. Apart from the shared statements
 * there is no mutable state, and each of those is taken with acquire and handed back with release
 * in every method that uses one. That pairing is what lets the cached compiled statement be
 * reused: while one caller holds it, a concurrent caller gets a freshly compiled statement instead
 * of waiting.
 */
public final class CollectFolderDao_Impl implements CollectFolderDao {
    /**
     * Database every adapter, statement and query in this class is bound to. Its transaction calls
     * wrap each write, and its invalidation tracker drives the LiveData returned by
     * observeFoldersWithCount.
     */
    public final RoomDatabase __db;

    /**
     * Upsert adapter behind insertFolder and insertFolders. It binds all 22 entity columns in the
     * order of the INSERT column list, so the bind indexes and the column list must change
     * together.
     */
    public final EntityInsertionAdapter<CollectFolderInfo> __insertionAdapterOfCollectFolderInfo;

    /**
     * Update adapter behind updateFolders and updateFolderList. It rewrites every column of the
     * row whose folderId equals the entity's folderId, and binds that key a second time as the
     * last argument.
     */
    public final EntityDeletionOrUpdateAdapter<CollectFolderInfo> __updateAdapterOfCollectFolderInfo;

    public final SharedSQLiteStatement __preparedStmtOfClearChoose;

    public final SharedSQLiteStatement __preparedStmtOfSetChoose;

    /**
     * Reusable statement for markFolderDirty, which sets the new sortTime and raises both dirty
     * flags for one folder of one user.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkFolderDirty;

    public final SharedSQLiteStatement __preparedStmtOfUpdateFolderName;

    /**
     * Reusable statement for markFolderDeleted: a soft delete that flags the row and keeps it in
     * the table.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkFolderDeleted;

    /**
     * Reusable statement for deleteFolderById. It removes the row outright, whatever its flag
     * columns hold.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteFolder;

    /**
     * Reusable statement for setFolderGuid. The row is located by folderLocalId rather than
     * folderId.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetFolderGuid;

    /**
     * Reusable statement for clearAllFolderDirty, which resets folderDirty on every dirty folder
     * of one user.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearAllFolderDirty;

    /**
     * Reusable statement for clearFolderDirty, the single-folder form of the statement above.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearFolderDirty;

    /**
     * Reusable statement for deleteCloudDeletedFolders. It hard-deletes every row of a user whose
     * appCloudDeleted flag is 1.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedFolders;

    /**
     * Reusable statement for deleteCloudDeletedFolder, the single-folder form of the statement
     * above.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedFolder;

    /**
     * Reusable statement for markFolderSynced. It clears appCloudDitry and records the two cloud
     * identifiers.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkFolderSynced;

    /**
     * Reusable statement for trimFolders. It keeps only the newest rows of a user, ranked by
     * sortTime.
     */
    public final SharedSQLiteStatement __preparedStmtOfTrimFolders;

    /**
     * Reusable statement for deleteFolderGuidRecords. It takes no arguments and spans all users.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteFolderGuidRecords;

    /**
     * Reusable statement for clearCollectGuids. It writes to the CollectInfo table, not to the
     * folder table.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearCollectGuids;

    /**
     * Builds every adapter and shared statement once for this database. The SQL text is only
     * compiled when a statement is first acquired, so construction does not touch the database.
     * The instance is meant to be reused for the database's lifetime, so that the compiled
     * statements are reused too.
     */
    public CollectFolderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCollectFolderInfo = new EntityInsertionAdapter<CollectFolderInfo>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that collides on a unique or primary key is
                // deleted and the new row is inserted in its place. Inserting a folder whose key
                // already exists therefore overwrites all 22 columns instead of failing.
                // Placeholder n here receives bind index n below.
                return "INSERT OR REPLACE INTO `CollectFolderInfo` (`folderId`,`folderName`,`folderTips`,`folderType`,`folder_date`,`userId`,`num`,`defaultList`,`customFolderType`,`customFolderColor`,`choose`,`sortTime`,`showTime`,`folderDirty`,`folderDeleted`,`folderGuid`,`folderLocalId`,`folderCreateTime`,`appCloudDitry`,`appCloudDeleted`,`appCloudId`,`appCloudLocalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectFolderInfo value) {
                // Every String column follows this pattern. A null value must go through bindNull
                // because the Android bindString rejects null, and SQL NULL is then read back as
                // null by the isNull checks in the query methods.
                if (value.getFolderId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFolderId());
                }
                if (value.getFolderName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFolderName());
                }
                if (value.getFolderTips() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFolderTips());
                }
                if (value.getFolderType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFolderType());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserId());
                }
                // Numeric getters return primitives, so these columns are never bound as NULL. Int
                // values widen into bindLong without loss, and the query methods read them back
                // with getInt.
                stmt.bindLong(7, value.getNum());
                stmt.bindLong(8, value.getDefaultList());
                stmt.bindLong(9, value.getCustomFolderType());
                stmt.bindLong(10, value.getCustomFolderColor());
                stmt.bindLong(11, value.getChoose());
                // sortTime and showTime are bound as 64-bit values and read back with getLong.
                // sortTime is the value the ordered queries and trimFolders rank on, newest first.
                stmt.bindLong(12, value.getSortTime());
                stmt.bindLong(13, value.getShowTime());
                stmt.bindLong(14, value.getFolderDirty());
                stmt.bindLong(15, value.getFolderDeleted());
                if (value.getFolderGuid() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getFolderGuid());
                }
                if (value.getFolderLocalId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFolderLocalId());
                }
                // folderCreateTime is stored as a long like the other time columns. appCloudDitry
                // and appCloudDeleted, bound next, are the flags the sync-related queries filter
                // on.
                stmt.bindLong(18, value.getFolderCreateTime());
                stmt.bindLong(19, value.getAppCloudDitry());
                stmt.bindLong(20, value.getAppCloudDeleted());
                if (value.getAppCloudId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getAppCloudId());
                }
                if (value.getAppCloudLocalId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getAppCloudLocalId());
                }
            }
        };
        this.__updateAdapterOfCollectFolderInfo = new EntityDeletionOrUpdateAdapter<CollectFolderInfo>(__db) {
            @Override
            public String createQuery() {
                // The 22 SET placeholders carry the new column values and the 23rd is the key in
                // the WHERE clause. OR REPLACE lets an update that would collide with another
                // row's unique key remove that other row instead of aborting. Because folderId is
                // both set and matched with the same value, the row keeps its key.
                return "UPDATE OR REPLACE `CollectFolderInfo` SET `folderId` = ?,`folderName` = ?,`folderTips` = ?,`folderType` = ?,`folder_date` = ?,`userId` = ?,`num` = ?,`defaultList` = ?,`customFolderType` = ?,`customFolderColor` = ?,`choose` = ?,`sortTime` = ?,`showTime` = ?,`folderDirty` = ?,`folderDeleted` = ?,`folderGuid` = ?,`folderLocalId` = ?,`folderCreateTime` = ?,`appCloudDitry` = ?,`appCloudDeleted` = ?,`appCloudId` = ?,`appCloudLocalId` = ? WHERE `folderId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectFolderInfo value) {
                // Bind order mirrors the SET list exactly; shifting one index would write each
                // value into the neighbouring column.
                if (value.getFolderId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFolderId());
                }
                if (value.getFolderName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFolderName());
                }
                if (value.getFolderTips() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFolderTips());
                }
                if (value.getFolderType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFolderType());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserId());
                }
                stmt.bindLong(7, value.getNum());
                stmt.bindLong(8, value.getDefaultList());
                stmt.bindLong(9, value.getCustomFolderType());
                stmt.bindLong(10, value.getCustomFolderColor());
                stmt.bindLong(11, value.getChoose());
                stmt.bindLong(12, value.getSortTime());
                stmt.bindLong(13, value.getShowTime());
                stmt.bindLong(14, value.getFolderDirty());
                stmt.bindLong(15, value.getFolderDeleted());
                if (value.getFolderGuid() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getFolderGuid());
                }
                if (value.getFolderLocalId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFolderLocalId());
                }
                stmt.bindLong(18, value.getFolderCreateTime());
                stmt.bindLong(19, value.getAppCloudDitry());
                stmt.bindLong(20, value.getAppCloudDeleted());
                if (value.getAppCloudId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getAppCloudId());
                }
                if (value.getAppCloudLocalId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getAppCloudLocalId());
                }
                // The WHERE key comes from the same getter as index 1. A folder whose folderId is
                // null matches nothing, because folderId = NULL is never true in SQL, so such an
                // update changes no rows.
                if (value.getFolderId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getFolderId());
                }
            }
        };
        this.__preparedStmtOfClearChoose = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update CollectFolderInfo set choose = 0 where userId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetChoose = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update CollectFolderInfo set choose = ?,sortTime = ? where userId = ? and folderId = ?";
                return _query;
            }
        };
        // The SQL text raises both folderDirty and appCloudDitry to 1 in one statement, so the two
        // flags can be cleared independently later: clearFolderDirty resets only the first and
        // markFolderSynced only the second.
        this.__preparedStmtOfMarkFolderDirty = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run sortTime, userId, folderId. markFolderDirty binds them in that
                // order even though its parameters arrive as userId, folderId, sortTime.
                final String _query = "update CollectFolderInfo set sortTime = ?, folderDirty = 1, appCloudDitry = 1 where userId = ? and folderId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFolderName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update CollectFolderInfo set folderName = ? ,folderDirty = ?, appCloudDitry = ?, sortTime = ? where folderId = ? and userId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkFolderDeleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Soft delete: both deletion flags become 1 and sortTime is refreshed, but the row
                // stays. Queries that filter appCloudDeleted = 0, such as getActiveFolders and
                // getFolderById, stop returning it, while getPendingFolders and
                // getPendingAppCloudFolders still select it until a deleteCloudDeleted method
                // removes it.
                final String _query = "update CollectFolderInfo set folderDeleted = 1, appCloudDeleted = 1, sortTime = ? where folderId = ? and userId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFolder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Hard delete matched on folderId and userId together, so a folder with the same
                // id belonging to another user is untouched.
                final String _query = "delete from CollectFolderInfo where folderId = ? and userId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetFolderGuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on folderLocalId, which lets the guid be stored on a row that is known
                // only by its local id. If no row matches, the update changes nothing and raises
                // no error.
                final String _query = "update CollectFolderInfo set folderGuid = ? where userId = ? and folderLocalId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllFolderDirty = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The folderDirty = 1 condition limits the write to rows that are actually dirty.
                // appCloudDitry is left alone, so a row can stay pending for
                // getPendingAppCloudFolders after this clears it for getPendingFolders.
                final String _query = "update CollectFolderInfo set folderDirty = 0 where folderDirty = 1 and userId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearFolderDirty = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same reset as the all-folders statement above, narrowed to one folderId of the
                // user.
                final String _query = "update CollectFolderInfo set folderDirty = 0 where folderDirty = 1 and userId = ? and folderId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteCloudDeletedFolders = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the user whose appCloudDeleted is 1, which covers every row
                // that markFolderDeleted or markFoldersDeletedByLocalIds flagged. Rows of other
                // users are kept.
                final String _query = "delete from CollectFolderInfo where appCloudDeleted = 1 and userId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteCloudDeletedFolder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Single-folder form of the statement above. A folder that is not flagged as
                // deleted survives even when its id matches.
                final String _query = "delete from CollectFolderInfo where appCloudDeleted = 1 and userId = ? and folderId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkFolderSynced = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run localId, cloudId, userId, folderId. The appCloudDitry = 1 guard
                // means a row that is already clean keeps its old cloud identifiers, so calling
                // this twice does not overwrite them.
                final String _query = "update CollectFolderInfo set appCloudDitry = 0, appCloudLocalId =?, appCloudId =? where appCloudDitry = 1 and userId = ? and folderId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfTrimFolders = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery sorts the user's rows that are not flagged deleted by sortTime
                // descending. In SQLite, LIMIT -1 means no limit and OFFSET skips the first rows,
                // so the subquery returns everything after the newest keepCount. With sortTimes
                // 50, 40, 30, 20, 10 and keepCount 3, it selects the folders at 20 and 10, and
                // rows with those folderIds are deleted.
                final String _query = "delete from CollectFolderInfo where folderId in (select folderId from CollectFolderInfo where userId = ? and appCloudDeleted = 0 order by sortTime desc LIMIT -1 OFFSET ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFolderGuidRecords = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Spans every user. In SQLite, not null written after an expression works like IS
                // NOT NULL, so every folder row that has a guid is removed and rows without one
                // are kept.
                final String _query = "delete from CollectFolderInfo where folderGuid not null ";
                return _query;
            }
        };
        this.__preparedStmtOfClearCollectGuids = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes to the CollectInfo table: every row that has a guid gets it reset to
                // NULL, for all users at once.
                final String _query = "update CollectInfo set guid = null where guid not null";
                return _query;
            }
        };
    }

    @Override
    public void insertFolder(CollectFolderInfo folder) {
        // Fails fast when called from inside a suspending, coroutine-based transaction, where a
        // blocking transaction on this thread would not be part of that transaction.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
            // A row whose key already exists is replaced whole, as described at the INSERT
            // statement, rather than rejected.
            __insertionAdapterOfCollectFolderInfo.insert(folder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertFolders(List<CollectFolderInfo> folders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCollectFolderInfo.insert(folders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFolders(List<CollectFolderInfo> folders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per element, each matched by that element's
            // folderId. Elements with no matching row change nothing, and the affected-row count
            // that handleMultiple returns is discarded here.
            __updateAdapterOfCollectFolderInfo.handleMultiple(folders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFolderList(List<CollectFolderInfo> folders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCollectFolderInfo.handleMultiple(folders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFolders(CollectFolderInfo... folders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCollectFolderInfo.handleMultiple(folders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the interface's default implementation inside a single transaction.
    @Override
    public void applyFolderChanges(List<CollectFolderInfo> folders, List<CollectFolderInfo> otherFolders) {
        // Any DAO methods the default body calls open their own transactions, which Android nests
        // inside this one. If any nested transaction ends without being marked successful, the
        // whole outer transaction is rolled back at endTransaction.
        __db.beginTransaction();
        try {
            // The interface body runs between begin and end; if it throws,
            // setTransactionSuccessful is skipped and every change it made is undone.
            CollectFolderDao.super.applyFolderChanges(folders, otherFolders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the interface's default implementation inside a single transaction.
    @Override
    public void deleteFolders(List<String> localIds, long sortTime) {
        // Same wrapping as applyFolderChanges: every nested write made by the default
        // deleteFolders body commits or rolls back as one unit.
        __db.beginTransaction();
        try {
            // sortTime is passed through unchanged, so whatever timestamp the caller supplies is
            // the one any nested soft-delete stores.
            CollectFolderDao.super.deleteFolders(localIds, sortTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteFolderById(String folderId, String userId) {
        __db.assertNotSuspendingTransaction();
        // Takes the cached compiled statement when it is free, or a new one when another caller
        // holds it. Arguments bound here stay on the statement only until release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolder.acquire();
        int _argIndex = 1;
        if (folderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderId);
        }
        // SQL order is folderId then userId, which matches this method's parameter order. Swapping
        // them would silently match no row rather than fail.
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // The affected-row count is ignored, so deleting a folder that does not exist is a
            // silent no-op.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release runs in finally after endTransaction, so the cached statement is freed even
            // when execution throws. Without it, every later acquire would have to compile a fresh
            // statement.
            __preparedStmtOfDeleteFolder.release(_stmt);
        }
    }

    @Override
    public void setFolderGuid(String folderGuid, String userId, String localId) {
        __db.assertNotSuspendingTransaction();
        // Three arguments go in SQL order: folderGuid, userId, localId.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFolderGuid.acquire();
        int _argIndex = 1;
        if (folderGuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderGuid);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (localId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localId);
        }
        __db.beginTransaction();
        try {
            // A null localId or userId binds NULL, which no equality comparison matches, so the
            // update then changes no rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetFolderGuid.release(_stmt);
        }
    }

    @Override
    public void markFolderDirty(String userId, String folderId, long sortTime) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound as sortTime, userId, folderId to match the SQL, not the parameter
        // list order.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFolderDirty.acquire();
        int _argIndex = 1;
        // sortTime is written as given. The ordered queries place this folder according to that
        // value, so a larger value moves it toward the front.
        _stmt.bindLong(_argIndex, sortTime);
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (folderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkFolderDirty.release(_stmt);
        }
    }

    @Override
    public void markFolderDeleted(String folderId, String userId, long sortTime) {
        __db.assertNotSuspendingTransaction();
        // SQL order is sortTime, folderId, userId; this method's parameters already arrive as
        // folderId, userId.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFolderDeleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sortTime);
        _argIndex = 2;
        if (folderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderId);
        }
        _argIndex = 3;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // Only the flags and sortTime change; the row and its collected items stay.
            // markCollectsDeletedByFolderLocalIds is the path that flags the items themselves.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkFolderDeleted.release(_stmt);
        }
    }

    @Override
    public void markFoldersDeletedByLocalIds(List<String> localIds, long sortTime) {
        __db.assertNotSuspendingTransaction();
        // SQL is built per call because the IN list needs one placeholder per id. For three ids it
        // reads "... sortTime = ? where folderLocalId in (?,?,?)", with sortTime at index 1 and
        // the ids at 2, 3 and 4.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update CollectFolderInfo set folderDeleted = 1, appCloudDeleted = 1, sortTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" where folderLocalId in (");
        // A null list throws NullPointerException here, before any SQL runs. An empty list yields
        // "in ()", which SQLite accepts and which matches no row.
        final int _inputSize = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, since the placeholder count differs from call to call and a
        // shared statement could not be reused.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        _stmt.bindLong(1, sortTime);
        int _argIndex = 2;
        // Binding continues from index 2 because index 1 holds sortTime. A null id binds NULL and
        // matches nothing.
        for (String _item : localIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // No userId filter: any row of any user whose folderLocalId is listed gets flagged.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void markCollectsDeletedByFolderLocalIds(List<String> localIds) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The subquery maps local ids to folderIds through the folder table, then flags items
        // whose parent_name equals one of those ids. The folder rows must still exist when this
        // runs; after a hard delete of the folders the subquery finds nothing. A soft delete
        // through markFoldersDeletedByLocalIds keeps them, so the two can run in either order.
        _stringBuilder.append("update CollectInfo set deleted = 1, appCloudDeleted = 1 where parent_name in (select folderId from CollectFolderInfo where folderLocalId in (");
        final int _inputSize = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append("))");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // The ids are the only arguments, so binding starts at index 1. For two ids the SQL ends
        // "in (?,?))", with the ids at 1 and 2.
        int _argIndex = 1;
        for (String _item : localIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // Sets deleted and appCloudDeleted on the matched CollectInfo rows without removing
            // them; rows already flagged are simply set again.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearFolderDirty(String userId, String folderId) {
        __db.assertNotSuspendingTransaction();
        // Bound in SQL order, userId then folderId. The dirty-flag condition is written into the
        // SQL, not passed as an argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFolderDirty.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (folderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderId);
        }
        __db.beginTransaction();
        try {
            // Only folderDirty changes. appCloudDitry stays 1 if it was set, so
            // getPendingAppCloudFolders can still return the folder afterwards.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearFolderDirty.release(_stmt);
        }
    }

    @Override
    public void clearAllFolderDirty(String userId) {
        __db.assertNotSuspendingTransaction();
        // One argument, the user. Every dirty folder of that user is reset in a single statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFolderDirty.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // Runs inside its own transaction, so either all of the user's dirty rows are reset
            // or, on failure, none are.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllFolderDirty.release(_stmt);
        }
    }

    @Override
    public void deleteCloudDeletedFolders(String userId) {
        __db.assertNotSuspendingTransaction();
        // After this, getPendingFolders and getPendingAppCloudFolders no longer see the removed
        // rows, since those rows are gone from the table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedFolders.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // Rows flagged only through folderDeleted, with appCloudDeleted still 0, are not
            // touched by this delete.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCloudDeletedFolders.release(_stmt);
        }
    }

    @Override
    public void deleteCloudDeletedFolder(String userId, String folderId) {
        __db.assertNotSuspendingTransaction();
        // userId then folderId, the order of both the parameters and the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedFolder.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (folderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderId);
        }
        __db.beginTransaction();
        try {
            // A folder that is not flagged appCloudDeleted = 1 is kept even when the ids match, so
            // this cannot remove a live folder.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCloudDeletedFolder.release(_stmt);
        }
    }

    @Override
    public void deleteCloudDeletedFoldersByIds(String userId, List<String> folderIds) {
        __db.assertNotSuspendingTransaction();
        // For two ids the built SQL reads "... userId = ? and folderId in (?,?)": userId at index
        // 1, ids at 2 and 3.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from CollectFolderInfo where appCloudDeleted = 1 and userId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and folderId in (");
        // An empty list produces "in ()", which matches nothing, so nothing is deleted; a null
        // list throws before any SQL runs.
        final int _inputSize = folderIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        int _argIndex = 2;
        for (String _item : folderIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // Both conditions must hold: the row must belong to the user and be flagged
            // appCloudDeleted = 1.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteFoldersByAppCloudIds(String userId, List<String> appCloudIds) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Unlike the deleteCloudDeleted methods, this delete has no flag condition: any row of the
        // user whose appCloudId is listed is removed.
        _stringBuilder.append("delete from CollectFolderInfo where userId =");
        _stringBuilder.append("?");
        _stringBuilder.append(" and appCloudId in (");
        // For three ids the SQL ends "appCloudId in (?,?,?)", with the ids bound at indexes 2 to 4
        // after userId at 1.
        final int _inputSize = appCloudIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        int _argIndex = 2;
        for (String _item : appCloudIds) {
            // A null entry binds NULL, which no appCloudId equals, so it removes nothing; rows
            // whose appCloudId is NULL are never matched.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void markFolderSynced(String userId, String folderId, String localId, String cloudId) {
        __db.assertNotSuspendingTransaction();
        // Parameters arrive as userId, folderId, localId, cloudId but are bound as localId,
        // cloudId, userId, folderId to follow the SET-then-WHERE order of the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFolderSynced.acquire();
        int _argIndex = 1;
        if (localId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localId);
        }
        _argIndex = 2;
        if (cloudId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cloudId);
        }
        _argIndex = 3;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 4;
        if (folderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderId);
        }
        __db.beginTransaction();
        try {
            // If the row's appCloudDitry is already 0, no row is updated and the stored cloud ids
            // stay as they were.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkFolderSynced.release(_stmt);
        }
    }

    @Override
    public void trimFolders(String userId, int keepCount) {
        __db.assertNotSuspendingTransaction();
        // userId at index 1 and keepCount as the OFFSET at index 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrimFolders.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // keepCount is widened to long. With keepCount 0 the offset skips nothing, so all of the
        // user's rows that are not flagged deleted become delete candidates.
        _stmt.bindLong(_argIndex, keepCount);
        __db.beginTransaction();
        try {
            // The subquery and the delete run as one statement inside the transaction, so no row
            // can be added between choosing the victims and deleting them.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfTrimFolders.release(_stmt);
        }
    }

    @Override
    public void deleteFolderGuidRecords() {
        __db.assertNotSuspendingTransaction();
        // No arguments to bind; the same compiled statement is reused unchanged across calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolderGuidRecords.acquire();
        __db.beginTransaction();
        try {
            // Affects all users' rows that carry a folderGuid; rows with a NULL guid stay.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFolderGuidRecords.release(_stmt);
        }
    }

    @Override
    public void clearCollectGuids() {
        __db.assertNotSuspendingTransaction();
        // No arguments; the statement reaches the CollectInfo table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCollectGuids.acquire();
        __db.beginTransaction();
        try {
            // Resets guid to NULL for every CollectInfo row that has one, in a single transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearCollectGuids.release(_stmt);
        }
    }

    @Override
    public LiveData<List<CollectFolderInfo>> observeFoldersWithCount(String userId) {
        // The left join keeps folders with no matching items. The subquery counts, per
        // parent_name, the user's items with appCloudDeleted = 0 and status = 1. Output is ordered
        // by defaultList ascending, then sortTime descending: folders (0, 5), (0, 9) and (1, 100)
        // come out as (0, 9), (0, 5), (1, 100).
        final String _sql = "select t1.*, t2.num from CollectFolderInfo t1 left join (select parent_name, count(parent_name) as num from CollectInfo where uid = ? and appCloudDeleted = 0 and status = 1 GROUP by parent_name) t2 on t1.folderId = t2.parent_name where userId = ? and appCloudDeleted = 0 order by defaultList asc, sortTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The tracker re-runs the callable whenever either named table changes, so edits to
        // folders or to their items both refresh the LiveData. The false flag means the query is
        // not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CollectFolderInfo", "CollectInfo"}, false, new Callable<List<CollectFolderInfo>>() {
            @Override
            public List<CollectFolderInfo> call() throws Exception {
                // Runs on each refresh against the same bound statement; the cursor is closed in
                // finally every time.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
                    final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
                    final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
                    final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
                    final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
                    final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
                    final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
                    final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
                    final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
                    final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
                    final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
                    final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
                    final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
                    final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
                    final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
                    final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
                    final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
                    final int _cursorIndexOfNum_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    // The cursor's row count presizes the list, so it does not grow while rows are
                    // added.
                    final List<CollectFolderInfo> _result = new ArrayList<CollectFolderInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CollectFolderInfo _item;
                        _item = new CollectFolderInfo();
                        final String _tmpFolderId;
                        // String columns are checked with isNull first, so SQL NULL becomes Java
                        // null instead of depending on how getString treats NULL.
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                        }
                        _item.setFolderId(_tmpFolderId);
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        _item.setFolderName(_tmpFolderName);
                        final String _tmpFolderTips;
                        if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                            _tmpFolderTips = null;
                        } else {
                            _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                        }
                        _item.setFolderTips(_tmpFolderTips);
                        final String _tmpFolderType;
                        if (_cursor.isNull(_cursorIndexOfFolderType)) {
                            _tmpFolderType = null;
                        } else {
                            _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                        }
                        _item.setFolderType(_tmpFolderType);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        // Int columns are read with getInt and time columns with getLong,
                        // mirroring how the adapters bound them.
                        _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                        _item.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                        _item.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                        _item.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                        _item.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                        _item.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                        _item.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                        _item.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                        _item.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                        final String _tmpFolderGuid;
                        if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                            _tmpFolderGuid = null;
                        } else {
                            _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                        }
                        _item.setFolderGuid(_tmpFolderGuid);
                        final String _tmpFolderLocalId;
                        if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                            _tmpFolderLocalId = null;
                        } else {
                            _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                        }
                        _item.setFolderLocalId(_tmpFolderLocalId);
                        _item.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                        final String _tmpAppCloudId;
                        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                            _tmpAppCloudId = null;
                        } else {
                            _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                        }
                        _item.setAppCloudId(_tmpAppCloudId);
                        final String _tmpAppCloudLocalId;
                        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                            _tmpAppCloudLocalId = null;
                        } else {
                            _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                        }
                        _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                        _item.setNum(_cursor.getInt(_cursorIndexOfNum_1));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is tied to the LiveData's callable rather than to one read, because
            // every refresh reuses it. It goes back to the pool only once the callable is
            // garbage-collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<String> getCleanFolderLocalIds(List<String> localIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Returns only the listed local ids whose row has folderDirty = 0, with no userId filter.
        // Given ids a, b and c where only b's row is dirty, the result holds a and c. Order
        // follows the table scan, not the input list.
        _stringBuilder.append("select t.folderLocalId from CollectFolderInfo t where folderDirty = 0 and folderLocalId in (");
        final int _inputSize = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size, so every generated placeholder gets exactly one
        // binding from the loop below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Indexes run from 1 to the list size. A null id binds NULL and contributes no row; an
        // empty list yields "in ()" and an empty result.
        for (String _localId : localIds) {
            if (_localId == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _localId);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The query selects one column, so index 0 holds the local id. A NULL local id
                // cannot match the IN list, so this branch only guards the read.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectFolderInfo> getActiveFolders(String userId) {
        // Excludes soft-deleted rows (appCloudDeleted = 1) but keeps dirty ones. No ORDER BY, so
        // the caller must not rely on row order.
        final String _sql = "select * from CollectFolderInfo where userId = ? and appCloudDeleted = 0";
        // The single placeholder is userId. The pooled query must be released exactly once, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved once by name before the loop. A missing column throws
            // IllegalArgumentException here rather than returning a half-filled object.
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // The list is presized to the cursor's row count; zero matching rows return an empty
            // list, never null.
            final List<CollectFolderInfo> _result = new ArrayList<CollectFolderInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectFolderInfo _item;
                _item = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _item.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _item.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                // num here is the stored column value. Only observeFoldersWithCount replaces it
                // with a live count of collected items.
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                _item.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _item.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _item.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _item.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _item.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _item.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _item.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _item.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _item.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _item.setFolderLocalId(_tmpFolderLocalId);
                _item.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Each row becomes a new CollectFolderInfo, so changing a returned object has no
                // effect on the table until it is passed to an update method.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query matters: a released query can be
            // handed to another caller from the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectFolderInfo> getAllFolders(String userId) {
        // Every row of the user, including soft-deleted and dirty ones, in whatever order the
        // table yields.
        final String _sql = "select * from CollectFolderInfo where userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs outside any transaction started here; each call reads whatever is committed at that
        // moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // An unknown or null userId yields an empty list, since NULL equals no userId.
            final List<CollectFolderInfo> _result = new ArrayList<CollectFolderInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectFolderInfo _item;
                _item = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _item.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _item.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                _item.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _item.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _item.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _item.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                // sortTime and showTime are read as 64-bit values, so large timestamps survive the
                // round trip.
                _item.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _item.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _item.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _item.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _item.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _item.setFolderLocalId(_tmpFolderLocalId);
                _item.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Rows are appended in cursor order, so the list has the same order as the query
                // result.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectFolderInfo> getSortedFolders(String userId) {
        // Sorted by defaultList ascending, then choose descending, then sortTime descending. Rows
        // (defaultList 0, choose 1, t 5), (0, 0, t 9) and (1, 1, t 100) come out in that same
        // order: at equal defaultList, choose outranks sortTime.
        final String _sql = "select * from CollectFolderInfo where userId = ? order by defaultList asc, choose desc, sortTime desc";
        // Soft-deleted rows are not filtered out here, so they appear in the sorted list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Presized list; the order set by the SQL is preserved as rows are appended.
            final List<CollectFolderInfo> _result = new ArrayList<CollectFolderInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectFolderInfo _item;
                _item = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _item.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _item.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                _item.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _item.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _item.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                // choose is the second sort key, so the value read here also decides the row's
                // position in the result.
                _item.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _item.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _item.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _item.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _item.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _item.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _item.setFolderLocalId(_tmpFolderLocalId);
                _item.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in ORDER BY order, so index 0 is the row that sorts first.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getSortedFolderIds(String userId) {
        // Uses the same ORDER BY as getSortedFolders, so, when the table does not change between
        // the two calls, position i of this list is the folderId of element i of that one.
        final String _sql = "select t.folderId from CollectFolderInfo t where userId = ? order by defaultList asc, choose desc, sortTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        // Only one column is selected, which keeps this cheaper than mapping full rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is the folderId; a NULL id is passed through as a null list entry.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getAppCloudFolderIds(String userId) {
        // Returns the appCloudId of every row of the user that has one, including rows flagged as
        // deleted.
        final String _sql = "select appCloudId from CollectFolderInfo where userId = ? and appCloudId is not null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is presized to the row count; with no matching rows it is empty, never
            // null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectFolderInfo> getWantToGoFolders(String userId) {
        // Selects the user's rows whose defaultList is exactly 2 and which are not soft-deleted.
        final String _sql = "select * from CollectFolderInfo where userId = ? and appCloudDeleted = 0 and defaultList = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // With no matching rows the result is an empty list; callers get no sentinel object.
            final List<CollectFolderInfo> _result = new ArrayList<CollectFolderInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectFolderInfo _item;
                _item = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _item.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _item.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                // num is the stored column here, not a live item count.
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                _item.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _item.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _item.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _item.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _item.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _item.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _item.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _item.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _item.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _item.setFolderLocalId(_tmpFolderLocalId);
                _item.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                _result.add(_item);
            }
            // Returned in table scan order, because the SQL has no ORDER BY.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CollectFolderInfo getFolderByName(String userId, String folderName) {
        // Matches the name exactly as stored, including soft-deleted rows. A null folderName binds
        // NULL and therefore never matches.
        final String _sql = "select * from CollectFolderInfo where userId = ? and folderName = ?";
        // Two placeholders, userId and folderName, bound in that order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (folderName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final CollectFolderInfo _result;
            // Only the first row is mapped. If several folders share a name, which one is returned
            // is not fixed, because there is no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _result.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _result.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _result.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _result.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                _result.setNum(_cursor.getInt(_cursorIndexOfNum));
                _result.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _result.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _result.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _result.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _result.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _result.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _result.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _result.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _result.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _result.setFolderLocalId(_tmpFolderLocalId);
                _result.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _result.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _result.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // No match gives null rather than an empty object, so callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CollectFolderInfo getFolderById(String userId, String folderId) {
        // Unlike getFolderByName, soft-deleted rows are excluded, so a folder flagged by
        // markFolderDeleted reads back as null here.
        final String _sql = "select * from CollectFolderInfo where userId = ? and folderId = ? and appCloudDeleted = 0";
        // userId binds at index 1 and folderId at index 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final CollectFolderInfo _result;
            // With userId and folderId both fixed, moveToFirst takes the first row of the result;
            // any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _result.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _result.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _result.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _result.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                _result.setNum(_cursor.getInt(_cursorIndexOfNum));
                _result.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _result.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _result.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _result.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _result.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _result.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _result.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _result.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _result.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _result.setFolderLocalId(_tmpFolderLocalId);
                _result.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _result.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _result.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // Null covers both a missing folder and one flagged appCloudDeleted = 1; callers
                // cannot tell the two apart from this result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CollectFolderInfo getFolderByLocalId(String userId, String localId) {
        // Looks a row up by folderLocalId, with no filter on deletion flags. A null localId never
        // matches and returns null.
        final String _sql = "select * from CollectFolderInfo where userId = ? and folderLocalId = ?";
        // userId first, localId second, matching the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (localId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final CollectFolderInfo _result;
            // Only the first matching row is read; if none exists the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _result.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _result.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _result.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _result.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                _result.setNum(_cursor.getInt(_cursorIndexOfNum));
                _result.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _result.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _result.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _result.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _result.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _result.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _result.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _result.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _result.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _result.setFolderLocalId(_tmpFolderLocalId);
                _result.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _result.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _result.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // Null when no row of that user carries the local id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectFolderInfo> getPendingFolders(String userId) {
        // Selects rows flagged deleted or dirty, leaving out the two rows whose folderId is the
        // literal 'defaultList' or 'wantToGo'. A row with folderDirty = 1 and folderId 'x' is
        // returned; the same flags on folderId 'wantToGo' are not.
        final String _sql = "select * from CollectFolderInfo where userId = ? and (appCloudDeleted = 1 or folderDirty = 1) and (folderId != 'defaultList' and folderId != 'wantToGo' )";
        // A single userId argument; the flag and id conditions are literals in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // An empty result means that, for this user, no folder other than the two excluded ids
            // carries either flag.
            final List<CollectFolderInfo> _result = new ArrayList<CollectFolderInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectFolderInfo _item;
                _item = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _item.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _item.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                _item.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _item.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _item.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _item.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _item.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _item.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                // folderDirty and folderDeleted are copied as read, so the caller can tell which
                // condition made the row pending.
                _item.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _item.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _item.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _item.setFolderLocalId(_tmpFolderLocalId);
                _item.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Rows are appended in table scan order; the SQL imposes no order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectFolderInfo> getPendingAppCloudFolders(String userId) {
        // Flagged rows for the user by appCloudDeleted or appCloudDitry. Unlike getPendingFolders,
        // it tests appCloudDitry instead of folderDirty and does not exclude the two literal
        // folder ids.
        final String _sql = "select * from CollectFolderInfo where userId = ? and (appCloudDeleted = 1 or appCloudDitry = 1) ";
        // One placeholder, userId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Empty when no row of the user carries either flag, for example after
            // markFolderSynced has cleared them all.
            final List<CollectFolderInfo> _result = new ArrayList<CollectFolderInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectFolderInfo _item;
                _item = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _item.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _item.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                _item.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _item.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _item.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _item.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _item.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _item.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _item.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _item.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _item.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _item.setFolderLocalId(_tmpFolderLocalId);
                _item.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                // appCloudDitry is one of the two conditions that selected the row, so the caller
                // can read which one applied.
                _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Each pending row is appended in table scan order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectFolderInfo> getNonDefaultFolders(String userId) {
        // Keeps every row of the user whose defaultList is anything other than 2, including
        // soft-deleted rows; it is the complement of the defaultList = 2 filter in
        // getWantToGoFolders.
        final String _sql = "select * from CollectFolderInfo where userId = ? and defaultList != 2";
        // Bound with userId only.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
            final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
            final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
            final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
            final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
            final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
            final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Presized to the row count; zero rows give an empty list.
            final List<CollectFolderInfo> _result = new ArrayList<CollectFolderInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectFolderInfo _item;
                _item = new CollectFolderInfo();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                final String _tmpFolderTips;
                if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                    _tmpFolderTips = null;
                } else {
                    _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                }
                _item.setFolderTips(_tmpFolderTips);
                final String _tmpFolderType;
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null;
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                }
                _item.setFolderType(_tmpFolderType);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                // defaultList is read back, so callers can see which non-2 value each row holds.
                _item.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                _item.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                _item.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                _item.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                _item.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                _item.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                _item.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                _item.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                final String _tmpFolderGuid;
                if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                    _tmpFolderGuid = null;
                } else {
                    _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                }
                _item.setFolderGuid(_tmpFolderGuid);
                final String _tmpFolderLocalId;
                if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                    _tmpFolderLocalId = null;
                } else {
                    _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                }
                _item.setFolderLocalId(_tmpFolderLocalId);
                _item.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in table scan order; there is no ORDER BY.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countFolder(String userId, String folderId) {
        // Counts the user's rows with that folderId that are not soft-deleted. A folder flagged by
        // markFolderDeleted therefore counts as 0.
        final String _sql = "select count(*) from CollectFolderInfo where userId = ? and folderId = ? and appCloudDeleted = 0";
        // userId binds at index 1 and folderId at index 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields one row, so the else branch is only a fallback that reports
            // 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countDeletedFolders(String userId) {
        // Counts rows where folderDeleted and appCloudDeleted are both 1, which is the pair
        // markFolderDeleted sets. A row with only one of the two flags set is not counted.
        final String _sql = "select count(*) from CollectFolderInfo where userId = ? and folderDeleted = 1 and appCloudDeleted = 1";
        // The only argument is userId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // The aggregate always returns one row, so the result is the count itself; 0 means the
            // user has no doubly flagged folders.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column maps directly to a String, int or long, so no
     * type converter is needed to read or bind these rows.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
