/*
 * Starts the offline search engine and tells the caller when it is ready. initOfflineSearch calls
 * the listener at once if an earlier start succeeded. Otherwise it needs a non-empty offline
 * search path, which it hands to MwmApplication; that callback goes to onOfflineInitResult, which
 * stores the outcome in the shared instance and calls onComplete only on success.
 */
package com.huawei.maps.businessbase.manager;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.listener.SimpleListener;
import com.huawei.maps.businessbase.offline.utils.OfflineDataUtil;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.lorbezo.maps.MwmApplication;

public class SearchInitHelper {
    public boolean initialized = false;

    private SearchInitHelper() {

    }

    /**
     * A null listener returns before any work. On an empty path, a thrown exception or a failed
     * result, the listener is never called and a report is sent. Because initialized stays false,
     * a later call tries again.
     */
    public static void initOfflineSearch(SimpleListener searchInitListener) {
        if (searchInitListener == null) {
            return;
        }
        if (getInstance().isInitialized()) {
            searchInitListener.onComplete();
        } else if (TextUtils.isEmpty(OfflineDataUtil.getSearchPath())) {
            MapOpeReportUtil.reportCatchExpWithEvent(
                    "006", null, "Offline search path empty", false);
        } else {
            try {
                new MwmApplication(CommonUtil.getContext(), OfflineDataUtil.getSearchPath(),
                        result -> onOfflineInitResult(searchInitListener, result));
            } catch (Exception e) {
                LogM.logError("SearchInitHelper", "Failed to get latitude and longitude");
                MapOpeReportUtil.reportCatchExpWithErrcode("006", e, true);
            }
        }
    }

    public static void onOfflineInitResult(SimpleListener searchInitListener, boolean result) {
        getInstance().setInitialized(result);
        if (result) {
            searchInitListener.onComplete();
        } else {
            MapOpeReportUtil.reportCatchExpWithEvent(
                    "006", null, "Offline search engine init failed", false);
        }
    }

    /**
     * Holder class: INSTANCE is created on first use of this class, and JVM class initialization
     * makes that happen once.
     */
    public static final class SearchInitHelperInstance {
        public static final SearchInitHelper INSTANCE = new SearchInitHelper();

        public static SearchInitHelper getInstance() {
            return INSTANCE;
        }

    }

    public static SearchInitHelper getInstance() {
        return SearchInitHelperInstance.getInstance();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
