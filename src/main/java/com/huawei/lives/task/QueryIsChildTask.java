/*
 * Decides whether the user should be treated as being in child mode. execute reads the installed
 * HMS version code on the default GlobalExecutor. The composed step then requires a successful
 * result, a version of at least 50001000 and a valid provider signature before it queries a
 * content provider. An isChildMode column value of 1, or a child account reported by
 * UserInfoManager, resolves true, and any other value that was read resolves false. Every failed
 * check, null cursor, empty cursor, absent column or caught exception ends in Promise.empty(), so
 * callers see three possible outcomes.
 */
package com.huawei.lives.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.Task;
import com.huawei.live.core.utils.HiLivesValidProviderUtil;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

import java.util.concurrent.Callable;

public class QueryIsChildTask extends Task<Boolean, Void> {
    private static final String TAG = "QueryIsChildTask";

    public static final QueryIsChildTask instance = new QueryIsChildTask();

    @Override
    public Promise<Boolean> execute(Void args) {
        return Promise.callAsync(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return HMSPackageManager.getInstance(AppApplication.getInstance()).getHmsVersionCode();
            }
        }, GlobalExecutor.getDefault()).thenCompose(new Function<Promise.Result<Integer>, Promise<Boolean>>() {
            @Override
            public Promise<Boolean> apply(Promise.Result<Integer> hmsVersionResult) {
                if (hmsVersionResult.getCode() != 0) {
                    Logger.info(TAG, "execute error code:" + hmsVersionResult.getCode());
                    return Promise.empty();
                }
                // A null version is treated as 0, which then fails the minimum-version check. For
                // example, null gives 0, and 0 < 50001000 ends in an empty result.
                int hmsCode = hmsVersionResult.getResult() == null ? 0 : hmsVersionResult.getResult();
                if (hmsCode < 50001000) {
                    Logger.info(TAG, "MIN_HMS_CHILDMODE_VERSION .");
                    return Promise.empty();
                }
                Logger.info(TAG, "query isChildMode.");
                if (!HiLivesValidProviderUtil.isSignatureValid()) {
                    Logger.error(TAG, "hms core sign fail");
                    return Promise.empty();
                }
                ContentResolver mContentResolver = AppApplication.getInstance().getContentResolver();
                if (mContentResolver == null) {
                    Logger.error(TAG, "ContentResolver is null.");
                    return Promise.empty();
                }
                final Uri CHILDMODE_URI = Uri.parse("content://com.huawei.hwid.api.provider/child_mode_on");
                // The cursor is declared outside the try so that the finally block can close it on
                // every exit path, including the early returns inside the try.
                Cursor cursor = null;
                try {
                    cursor = mContentResolver.query(CHILDMODE_URI, null, null, null, null);
                    if (cursor == null) {
                        Logger.info(TAG, "cursor is null. ");
                        return Promise.empty();
                    }
                    if (!cursor.moveToFirst()) {
                        return Promise.empty();
                    }

                    int columnIndex = cursor.getColumnIndex("isChildMode");
                    if (columnIndex < 0) {
                        return Promise.empty();
                    }

                    int childStatus = cursor.getInt(columnIndex);
                    Logger.info(TAG, "isChildMode " + childStatus);
                    // The account flag is reached only after a row with an isChildMode column was
                    // read. For example, status 0 with a child account resolves true, and status 0
                    // for any other account resolves false.
                    if (childStatus == 1 || UserInfoManager.isChildAccount()) {
                        return Promise.resolve(true);
                    }
                    return Promise.resolve(false);

                } catch (RuntimeException ee) {
                    Logger.error(TAG, "Query childmode Runtime failure");
                } catch (Exception e) {
                    Logger.error(TAG, "Query childmode failure");
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                // Reached only after one of the catch blocks has run, because every path through
                // the try returns.
                return Promise.empty();
            }
        });
    }
    public static QueryIsChildTask getInstance() {
        return instance;
    }

    public Promise<Boolean> prepare() {
        return super.submit(null);
    }
}
