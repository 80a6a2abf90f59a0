package com.huawei.lifeservice.basefunction.ui.base;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.lifeservice.basefunction.controller.search.global.GlobalUitls;
import com.huawei.lifeservice.basefunction.ui.external.DownLoadBack;
import com.huawei.lifeservice.basefunction.ui.external.DownloadTask;
import com.huawei.lifeservice.basefunction.ui.external.provider.ExternalSearchManager;
import com.huawei.lifeservice.basefunction.ui.external.provider.IProviderObserver;
import com.huawei.live.core.http.message.DeskSearchRsp;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BaseProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Initialises the app context if it is unset, before the search manager singleton is used.
        if (null == ContextUtils.getAppContext()) {
            ContextUtils.init(getContext());
        }

        ExternalSearchManager.getInstance().addObserver(observer);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri, projection, selection and sort order are ignored; only selectionArgs is used.
        return querySuggestions(selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Suggestions are read-only: insert, delete and update change nothing and return null or zero.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getAuthority() {
        // Subclasses return their authority string. It selects the icon, the intent action,
        // whether a network search runs, whether icons are downloaded, and the Uri that gets
        // notified. The base value matches none of the GlobalSearch branches.
        return "";
    }

    /**
     * Responses kept from the last search; these are what the icon download works on.
     */
    public List<DeskSearchRsp> searchResults = new ArrayList<DeskSearchRsp>();

    /**
     * Rebuilt on every non-empty query. addSearchRow also appends to it, so rows arriving later go
     * into the most recently returned cursor.
     */
    public MatrixCursor cursor = null;

    /**
     * Cached rows that outlive a single query. They are cleared whenever a new search starts or a
     * result arrives.
     */
    public List<Object[]> rows = new ArrayList<Object[]>();

    /**
     * Position of suggest_icon_data in cols (_id, text_1, text_2, rating_score, icon_data).
     */
    public int iconDataIndex = 4;

    public DownloadTask downloadTask;

    public synchronized Cursor querySuggestions(String[] query) {
        String[] cols = {
                "_id", "suggest_text_1",
                "suggest_text_2",
                "suggest_rating_score",
                "suggest_icon_data",
                "suggest_icon_2",
                "suggest_intent_action", "suggest_intent_data",
                "suggest_intent_data_id",
                "suggest_intent_extra_data", "suggest_intent_query",
                "suggest_shortcut_id", "suggest_spinner_while_refreshing", "suggest_status",
                "suggest_text_3", "suggest_text_4", "suggest_text_5",
                "suggest_text_6", "suggest_text_7", "suggest_text_8", "suggest_type",
                "suggest_icon_width", "suggest_icon_height",
                "suggest_img_tag" };

        // Returns null, not an empty cursor, when there is no context, privacy consent has not
        // been given, or the user text is empty.
        if (null == getContext()) {
            return null;
        }

        // 隐私弹窗未同意，各个模块的searchSuggestionProvider不展示搜索建议
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            return null;
        }

        String userQuery = "";
        if (null != query && query.length > 0) {
            userQuery = query[0];
        }

        if (TextUtils.isEmpty(userQuery)) {
            return null;
        }

        cursor = new MatrixCursor(cols);
        // The stored query was trimmed by searchExternal, so the user text is trimmed before
        // comparing. For example, " pizza " re-queried after a notify equals the stored "pizza",
        // so only the cached rows are copied.
        if (!TextUtils.isEmpty(ExternalSearchManager.getInstance().getQuery())) {
            if (ExternalSearchManager.getInstance().getQuery().equals(userQuery.trim())) {
                flushRowsToCursor(userQuery.trim());
            } else {
                dispatchSearch(userQuery);
            }
        } else {
            dispatchSearch(userQuery);
        }

        return cursor;
    }

    public int getSourceType() {
        // Passed to updateIcon as its index argument, which is written into the third-last column
        // of each matching row.
        return 0;
    }

    public int getSourceId() {
        // Passed to updateIcon as its length argument, which is written into the second-last
        // column of each matching row.
        return 0;
    }

    public final Bitmap getDefaultIcon() {
        BitmapDrawable iconLogo;

        // GlobalSearch2 and GlobalSearch5 use group_default; every other authority uses app_logo.
        if ("com.huawei.lives.provider.GlobalSearch1".equals(getAuthority())) {
            iconLogo = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.app_logo);
        } else if ("com.huawei.lives.provider.GlobalSearch2".equals(getAuthority())
                || "com.huawei.lives.provider.GlobalSearch5".equals(getAuthority())) {
            iconLogo = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.group_default);
        } else {
            iconLogo = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.app_logo);
        }

        return (null != iconLogo) ? iconLogo.getBitmap() : null;
    }

    public final void dispatchSearch(String query) {
        // Only GlobalSearch1 searches the network. It first cancels any download and clears the
        // cache, so the cursor returned for this query starts empty.
        if ("com.huawei.lives.provider.GlobalSearch1".equals(getAuthority())) {
            Logger.debugObject(TAG, "curNewSearch");
            cancelDownload();
            searchExternal(query.trim());
        } else {
            flushRowsToCursor(query.trim());
        }
    }

    public void searchExternal(String query) {
        // When offline, the stored query is left unchanged and no request is sent. Because
        // dispatchSearch has already cleared rows, the client gets an empty cursor.
        if (NetworkUtils.isConnectedToNetwork()) {
            rows.clear();
            searchResults.clear();
            ExternalSearchManager.getInstance().setQuery(query.trim());
            ExternalSearchManager.getInstance().requestData(query.trim());
        }
    }

    /**
     * Rows of five or fewer entries are skipped. A row whose icon column is empty is copied only
     * for GlobalSearch6. For example, under GlobalSearch1 a row still waiting for its icon stays
     * hidden until updateIcon fills it.
     */
    public void flushRowsToCursor(String query) {
        if (rows.size() > 0) {
            try {
                for (int k = 0; k < rows.size(); k++) {
                    cursor.moveToLast();
                    if (rows.get(k).length > iconDataIndex) {
                        if (rows.get(k)[iconDataIndex].toString().length() > 0) {
                            cursor.addRow(rows.get(k));
                        } else {
                            if ("com.huawei.lives.provider.GlobalSearch6".equals(getAuthority())) {
                                cursor.addRow(rows.get(k));
                            }
                        }
                    }
                }
            } finally {
            }

        }
    }

    /**
     * Finds rows by their last column, which holds the icon key. Every matching row is replaced by
     * a copy with the icon bytes at iconDataIndex, the length in the second-last column and the
     * index in the third-last. For a row laid out like cols (24 entries), that means the key sits
     * in suggest_img_tag, the length in suggest_icon_height and the index in suggest_icon_width.
     */
    public final synchronized void updateIcon(int index, int length, String key, byte[] payload) {
        if (key == null) {
            return;
        }
        int r;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).length < 1) {
                continue;
            }
            Object[] columns = rows.get(i);
            Object value = columns[rows.get(i).length - 1];
            if (key.equals(value)) {
                int len = rows.get(i).length;
                Object[] columns2 = new Object[len];
                for (r = 0; r < len; r++) {
                    if (r == iconDataIndex) {
                        columns2[r] = payload;
                    } else {
                        columns2[r] = columns[r];
                    }
                }
                columns2[rows.get(i).length - 2] = length;
                columns2[rows.get(i).length - 3] = index;

                rows.set(i, columns2);
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    public final synchronized void handleJsonResponse(String payload) {
        // The whole payload must be a JSON array of objects; each object is mapped to a
        // DeskSearchRsp.
        JsonArray jsonArray = new com.google.gson.Gson().fromJson(payload, JsonArray.class);
        if (jsonArray == null)
            return;
        JsonObject mJsonObject;
        DeskSearchRsp mResult;

        for (int i = 0; i < jsonArray.size(); i++) {
            try {
                mJsonObject = (JsonObject) jsonArray.get(i);
                mResult = JSONUtils.parseObject(mJsonObject.toString(), DeskSearchRsp.class);
                // A result is kept only when this provider's authority equals DeskSearchRsp's
                // column type value. Each kept result is added both as a row and to searchResults.
                if (getAuthority().equals(DeskSearchRsp.getSUGGEST_COLUM_TYPE())) {
                    this.addSearchRow(mResult);
                    searchResults.add(mResult);
                }
            } finally {
            }
        }

        // 如果搜索结果为空，或者是GlobalSearch6，就不需要下载
        if (0 == searchResults.size() || "com.huawei.lives.provider.GlobalSearch6".equals(getAuthority())) {
            // Without any icons to fetch, the client is told right away to query again.
            notifyUriChange(getAuthority());
        } else {
            startDownload(searchResults);
        }

    }

    /**
     * Keeps the task in downloadTask so cancelDownload can stop it. The task runs on
     * DownloadTask's executor.
     */
    public final void startDownload(List<DeskSearchRsp> searchResults) {
        if (null == searchResults || 0 == searchResults.size()) {
            return;
        }

        downloadTask = new DownloadTask(searchResults);

        downloadTask.executeOnExecutor(DownloadTask.getExecutor());
        downloadTask.setCallback(new MyDownLoadBack());
    }

    /**
     * Completion callback for the icon download. The final notify makes the client query again;
     * the query text still matches, so the updated rows are copied into the new cursor.
     */
    public class MyDownLoadBack implements DownLoadBack {

        private MyDownLoadBack() {
        }

        @Override
        public void onDownloadComplete(List<String> keys) {
            if (null == keys) {
                return;
            }

            Bitmap bitmap = null;

            for (String key : keys) {
                // An empty key gets the authority's default icon instead of a cached bitmap.
                if (!TextUtils.isEmpty(key)) {
                    bitmap = GlobalUitls.loadCachedBitmap(key);
                } else {
                    bitmap = getDefaultIcon();
                }

                // A missing or recycled bitmap notifies the client and stops the loop, so keys
                // after it are not processed.
                if (null == bitmap || bitmap.isRecycled()) {
                    notifyUriChange(getAuthority());
                    return;
                }

                byte[] myIcon = GlobalUitls.bitmapToPngBytes(bitmap);
                // An empty PNG leaves the row's icon column as it was, so flushRowsToCursor keeps
                // skipping that row unless the authority is GlobalSearch6.
                if (myIcon.length > 0) {
                    updateIcon(getSourceType(), getSourceId(), key, myIcon);
                }

                // The cache file is named by the SHA-256 of the key and is deleted once its bytes
                // have been copied or skipped.
                GlobalUitls.deleteCacheFile(SHA.sha256Encrypt(key));
            }
            notifyUriChange(getAuthority());
        }
    }

    public final void addSearchRow(DeskSearchRsp mResultMap) {
        // The authority chooses the intent action passed to getValues together with the text_8
        // column key; unknown authorities pass an empty action.
        String[] rowValue = null;
        if ("com.huawei.lives.provider.GlobalSearch5".equals(getAuthority())) {
            rowValue = mResultMap.getValues(DeskSearchRsp.getSUGGEST_COLUMN_TEXT_8(), "com.huawei.android.hwlives.GLOBAL_SEARCH.HOTELS");
        } else if ("com.huawei.lives.provider.GlobalSearch1".equals(getAuthority())) {
            rowValue = mResultMap.getValues(DeskSearchRsp.getSUGGEST_COLUMN_TEXT_8(), "com.huawei.android.hwlives.GLOBAL_SEARCH.CLICKED");
        } else if ("com.huawei.lives.provider.GlobalSearch2".equals(getAuthority())) {
            rowValue = mResultMap.getValues(DeskSearchRsp.getSUGGEST_COLUMN_TEXT_8(), "com.huawei.android.hwlives.GLOBAL_SEARCH.FOOD");
        } else if ("com.huawei.lives.provider.GlobalSearch6".equals(getAuthority())) {
            rowValue = mResultMap.getValues(DeskSearchRsp.getSUGGEST_COLUMN_TEXT_8(), "com.huawei.android.hwlives.GLOBAL_SEARCH.AIRLINE");
        } else {
            rowValue = mResultMap.getValues(DeskSearchRsp.getSUGGEST_COLUMN_TEXT_8(), "");
        }

        rows.add(rowValue);
        if (null != cursor) {
            cursor.moveToLast();
            cursor.addRow(rowValue);
        }
    }

    public final synchronized void cancelDownload() {
        // Clears the cached results and rows even when no task is running. Only a task in the
        // RUNNING state is cancelled, with interruption allowed.
        searchResults.clear();
        rows.clear();
        if (null != downloadTask && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
        }
    }

    public void notifyUriChange(String authority) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(Uri.parse("content://" + authority), null);
        }
    }

    private static final String TAG = "BaseProvider";

    /**
     * Every result first cancels any download and clears the cache. An empty result therefore
     * makes the next query for the same text return an empty cursor.
     */
    public IProviderObserver observer = new IProviderObserver() {
        @Override
        public void onSearchResult(JSONArray result) {
            BaseProvider.this.cancelDownload();
            if (null == result || result.length() <= 0) {
                notifyUriChange(getAuthority());
            } else {
                BaseProvider.this.handleJsonResponse(result.toString());
            }
        }
    };
}
