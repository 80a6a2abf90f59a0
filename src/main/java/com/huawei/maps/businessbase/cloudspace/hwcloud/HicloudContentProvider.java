/*
 * Exposes the map app's cloud-sync controls to an external sync service through a ContentProvider.
 * call() with the sync_scene_change method starts or stops syncing, depending on the syncScene
 * extra. delete() clears cloud data or sync GUIDs, depending on the URI query. query() returns a
 * cursor over local user data. Each entry point first checks the calling package through
 * HwHiCloudFactory, then acts only once ServicePermission reports privacy consent from shared
 * preferences. When no account is signed in, call() signs in silently and syncs from the callback,
 * while query() blocks and polls until sign-in.
 */
package com.huawei.maps.businessbase.cloudspace.hwcloud;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.reminder.AppCloudReminderUtil;
import com.huawei.maps.businessbase.cloudspace.reminder.AppCloudSaveUserSateUtil;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.OnAccountSuccessListener;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * HicloudContentProvider,用于地图与hicloud交互的ContentProvider
 *
 */
public class HicloudContentProvider extends ContentProvider {
    private static final String TAG = "HicloudContentProvider";
    /**
     * Filled in the static block below. Its match codes map delete and query URIs onto the ACTION_
     * constants.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String AUTHORITY = "com.huawei.maps.app.cloudSync";
    private static final String QUERY_PARAMETER_SYNC_OPT1 = "sync_opt=1";
    private static final String QUERY_PARAMETER_SYNC_OPT2 = "sync_opt=2";
    private static final String METHOD_SYNC_SCENE_CHANGE = "sync_scene_change";
    private static final String SYNC_TYPE = "huaweimap";
    /**
     * Together with MAX_WAIT_TIMES, this bounds the sign-in wait in query to about 50 × 100 ms = 5
     * s.
     */
    private static final int SLEEP_TIME = 100;
    private static final int MAX_WAIT_TIMES = 50;
    // Uri维度
    private static final int ACTION_DELETE_ONE = 0;
    private static final int ACTION_DELETE_TWO = 1;
    private static final int ACTION_DELETE_THREE = 2;
    private static final int ACTION_QUERY = 3;

    /**
     * Set in onCreate from getContext(). The sync-off branch of handleSyncRequest writes
     * preferences through it.
     */
    public Context context;

    @Override
    public boolean onCreate() {
        context = getContext();
        return false;
    }

    static {
        URI_MATCHER.addURI(AUTHORITY, "delete_sync_data?sync_opt=1", ACTION_DELETE_TWO);
        URI_MATCHER.addURI(AUTHORITY, "delete_sync_data?sync_opt=2", ACTION_DELETE_THREE);
        // Delete URIs matching this entry are the ones handleDeleteRequest acts on, and it chooses
        // the action from the query string.
        URI_MATCHER.addURI(AUTHORITY, "delete_sync_data", ACTION_DELETE_ONE);
        URI_MATCHER.addURI(AUTHORITY, "query_local_data", ACTION_QUERY);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        LogM.logWarning(TAG, "[hicloud] call start: ");
        // Rejects calls whose method, syncType extra or calling package do not match the rules in
        // hasSyncPermission.
        if (!hasSyncPermission(method, extras)) {
            LogM.logWarningFlagged(TAG, "[hicloud] call do not have permission", false);
            return super.call(method, arg, extras);
        }
        // 隐私没有同意的场景下直接跳过
        if (ServicePermission.isPrivacyReadFromSP()) {
            LogM.logWarning(TAG, "call: isPrivacyRead");
            if (!AccountFactory.getAccountApi().isLoggedIn()) {
                LogM.logWarningFlagged(TAG, "[hicloud]has not Login, try login", false);
                // Sign-in is asynchronous, so call() returns right away and the sync runs later,
                // only from the success callback.
                AccountFactory.getAccountApi().silentSignIn(new OnAccountSuccessListener() {
                    @Override
                    public void onSuccess(Account account) {
                        LogM.logWarning(TAG, "Login Success: ");
                        dispatchSyncRequest(HicloudContentProvider.this, extras);
                    }
                });
            } else {
                handleSyncRequest(extras);
            }
        }
        return super.call(method, arg, extras);
    }

    /**
     * Lets the anonymous sign-in listener in call() reach handleSyncRequest on the given provider
     * instance.
     */
    public static void dispatchSyncRequest(HicloudContentProvider provider, Bundle extras) {
        provider.handleSyncRequest(extras);
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        LogM.logWarning(TAG, "[hicloud] delete request start ");
        if (!HwHiCloudFactory.getInstance().checkPermission(getCallingPackage())) {
            LogM.logWarningFlagged(TAG, "[hicloud] request do not have delete permission", false);
            return 0;
        }
        // 隐私没有同意的场景下直接跳过
        if (ServicePermission.isPrivacyReadFromSP()) {
            handleDeleteRequest(uri);
        }
        return 0;
    }

    @Override
    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        LogM.logWarning(TAG, "content provider query start");
        if (!HwHiCloudFactory.getInstance().checkPermission(getCallingPackage())) {
            LogM.logWarningFlagged(TAG, "request do not have query permission, not from [hicloud]", false);
            return null;
        }
        // 隐私没有同意的场景下直接跳过
        if (ServicePermission.isPrivacyReadFromSP()) {
            LogM.logWarning(TAG, "query, isPrivacyRead");
            if (!AccountFactory.getAccountApi().isLoggedIn()) {
                LogM.logWarningFlagged(TAG, "[hicloud]has not Login, try login", false);
                // Blocks the calling thread, polling every 100 ms and retrying silent sign-in each
                // round, for at most MAX_WAIT_TIMES rounds; still signed out then, nothing is
                // returned. An interrupt is only logged, and polling continues.
                int waitTimes = 0;
                while (!AccountFactory.getAccountApi().isLoggedIn() && waitTimes++ < MAX_WAIT_TIMES) {
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        LogM.logError(TAG, "Account login wait error");
                    }
                    AccountFactory.getAccountApi().silentSignIn(account -> onLoginSuccess(account));
                }
                if (!AccountFactory.getAccountApi().isLoggedIn()) {
                    return null;
                }
            }
            // Reached only when an account is signed in, either from the start or after the
            // polling loop.
            return queryLocalData(uri);
        }
        return null;
    }

    /**
     * Callback for the polling loop's silent sign-ins. It only logs, because the loop itself
     * rechecks isLoggedIn.
     */
    public static void onLoginSuccess(Account account) {
        LogM.logWarning(TAG, "Login Success: ");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 处理删除请求
     *
     * @param uri 删除的uri
     */
    public final void handleDeleteRequest(Uri uri) {
        // The query string must equal the constant exactly. For example, path delete_sync_data
        // with query sync_opt=1 wipes all cloud data, and with sync_opt=2 it clears GUIDs after
        // sync. Any other query, including extra parameters, only logs.
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case ACTION_DELETE_ONE:
                if (!TextUtils.isEmpty(uri.getQuery()) && QUERY_PARAMETER_SYNC_OPT1.equals(uri.getQuery())) {
                    LogM.logWarningFlagged(TAG, "[hicloud]delete ACTION_DELETE_ONE", false);
                    HiCloudOperatorManager.getInstance().deleteAllCloudData();
                } else if (!TextUtils.isEmpty(uri.getQuery()) && QUERY_PARAMETER_SYNC_OPT2.equals(uri.getQuery())) {
                    LogM.logWarningFlagged(TAG, "[hicloud]delete ACTION_DELETE_TWO", false);
                    HiCloudOperatorManager.getInstance().clearAllGuidsAfterSync();
                } else {
                    LogM.logWarningFlagged(TAG, "[hicloud]delete ACTION_DELETE_ONE others", false);
                }
                break;
            case ACTION_DELETE_TWO:
                break;
            case ACTION_DELETE_THREE:
                break;
            default:
                break;
        }
    }

    /**
     * URIs other than "query_local_data" return null. For a match, the cursor's count is logged
     * and the open cursor is returned; the caller closes it.
     */
    public final Cursor queryLocalData(Uri uri) {
        int match = URI_MATCHER.match(uri);
        Cursor cursor = null;
        switch (match) {
            case ACTION_QUERY:
                LogM.logWarningFlagged(TAG, "[hicloud]query ACTION_QUERY", false);
                cursor = HiCloudOperatorManager.getInstance().findTableWithUserData();
                LogM.logWarningFlagged(TAG, "[hicloud]query cursor count=" + cursor.getCount(), false);
                break;
            default:
                break;
        }
        return cursor;
    }

    /**
     * Sets syncScene to -1 when the bundle is null, so that case falls to the unrecognized branch
     * below.
     */
    public final void handleSyncRequest(@Nullable Bundle bundle) {
        LogM.logWarning(TAG, "dealSyncRequestFromHicloud start ");
        SafeBundle extras = new SafeBundle(bundle);
        int syncScene = -1;
        if (bundle != null) {
            syncScene = extras.getInt("syncScene");
        }

        // Runs before the scene is examined, so even an unrecognized or stop scene leaves the
        // cloud type adjusted.
        ensureSyncEnabled();

        LogM.logWarningFlagged(TAG, "[hicloud]call syncScene=" + syncScene, false);

        if (1 == syncScene) {
            // Scene 1 turns the stored sync switch on, then syncs all data types.
            MapSharedPreUtil.putBoolean("switch_state", true, CommonUtil.getContext());
            CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.ALL);
        } else if (2 == syncScene || 3 == syncScene || 4 == syncScene) {
            // Scenes 2, 3 and 4 sync all data types without touching the stored switch.
            CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.ALL);
        } else if (0 == syncScene) {
            // Scene 0 turns the switch and the current sync state off, then resets reminder state.
            // These writes use the context field set in onCreate.
            MapSharedPreUtil.putBoolean("switch_state", false, context);
            MapSharedPreUtil.putBoolean("current_sync_state", false, context);
            resetSyncState();
        } else {
            LogM.logWarningFlagged(TAG, "[hicloud]call syncScene= other", false);
        }
        LogM.logWarning(TAG, "dealSyncRequestFromHicloud end ");
    }

    /**
     * True only when all four conditions hold: the bundle is non-null, the method is
     * sync_scene_change, the syncType extra is huaweimap, and the calling package passes
     * checkPermission. For example, sync_scene_change with syncType missing yields false.
     */
    public final boolean hasSyncPermission(@NonNull String method, Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        SafeBundle extras = new SafeBundle(bundle);
        String syncType = extras.getString("syncType");
        return !TextUtils.isEmpty(syncType) && METHOD_SYNC_SCENE_CHANGE.equals(method) && SYNC_TYPE.equals(syncType)
                && HwHiCloudFactory.getInstance().checkPermission(getCallingPackage());
    }

    /**
     * Stores the current time as the last saved time and clears the reminder-shown flag.
     */
    public final void resetSyncState() {
        AppCloudSaveUserSateUtil.setLastTime(System.currentTimeMillis());
        AppCloudReminderUtil.getInstance().setReminderShown(false);
    }

    /**
     * Sets the cloud type to "1" unless it is already "4". For example, null, "2" or "1" all end
     * as "1", while "4" is kept.
     */
    public final void ensureSyncEnabled() {
        CloudSpaceManager cloudSpaceManager = CloudSpaceManager.getInstance();
        String hiCloudType = cloudSpaceManager.getHiCloudType();
        if (!"4".equals(hiCloudType)) {
            cloudSpaceManager.setHiCloudType("1");
        }
    }
}
