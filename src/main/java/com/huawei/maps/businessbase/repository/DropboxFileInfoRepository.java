/*
 * Stores file info rows so that a record replaces any row with the same data type and full file
 * path. updateFileInfo fills in a hashed account uid (when signed in and the uid is empty) and a
 * time-based local id (when empty) on the caller's thread. It then hands the record to an
 * AsyncTask that deletes the matching row and inserts the new one. One instance is built when the
 * holder class is first accessed.
 */
package com.huawei.maps.businessbase.repository;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxDatabaseHelper;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxFileInfoDao;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

public class DropboxFileInfoRepository {
    public DropboxFileInfoDao dao;

    public void updateFileInfo(DropboxFileInfo fileInfo) {
        if (AccountFactory.getAccountApi().isLoggedIn() && TextUtils.isEmpty(fileInfo.getUid())) {
            fileInfo.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        }
        if (TextUtils.isEmpty(fileInfo.getLocalId())) {
            fileInfo.setLocalId(generateLocalId());
        }
        // execute() without an executor uses AsyncTask's default serial executor, so updates
        // queued from here run one after another.
        new UpdateAsyncTask(dao).execute(fileInfo);
    }

    private DropboxFileInfoRepository() {
        dao = DropboxDatabaseHelper.getInstance().getDatabase().getDropboxFileInfoDao();
    }

    public static DropboxFileInfoRepository getInstance() {
        return InnerHolder.getInstance();
    }

    /**
     * A fixed prefix followed by System.currentTimeMillis(). For example, a call at 1000 ms gives
     * the prefix followed by 1000.
     */
    public final String generateLocalId() {
        return "dropboxfileinfo" + System.currentTimeMillis();
    }

    public static class UpdateAsyncTask extends AsyncTask<DropboxFileInfo, Void, Void> {

        public DropboxFileInfoDao dao;

        public UpdateAsyncTask(DropboxFileInfoDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(DropboxFileInfo... addressRecords) {
            // A null or empty argument array makes the task a no-op.
            if (addressRecords == null || addressRecords.length <= 0) {
                return null;
            }
            // Deleting by data type and full path before inserting means saving the same type and
            // path again replaces the older row instead of adding another.
            dao.deleteByTypeAndPath(addressRecords[0].getDataType(), addressRecords[0].getFileFullPath());
            dao.insert(addressRecords[0]);
            return null;
        }
    }

    public static class InnerHolder {
        public static final DropboxFileInfoRepository INSTANCE = new DropboxFileInfoRepository();

        public static DropboxFileInfoRepository getInstance() {
            return INSTANCE;
        }
    }
}
