/*
 * Lazily created singleton that holds speech-search state: the result list, the last recognized
 * query, a result listener and an active flag. resetQueryIfChanged compares a new search text
 * against the stored query. It reports a BI edit event only when the text was changed by hand.
 */
package com.huawei.petal.ride.search.asr;

import android.text.TextUtils;

import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;

import java.util.ArrayList;
import java.util.List;

public class MlAsrManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    public static volatile MlAsrManager instance;

    public List<String> results = new ArrayList<>();

    public String query;

    public IAsrResultListener resultListener;

    public boolean active = false;


    public static MlAsrManager getInstance() {
        if (instance == null) {
            synchronized (MlAsrManager.class) {
                if (instance == null) {
                    instance = new MlAsrManager();
                }
            }
        }
        return instance;
    }


    /**
     * Determine whether to manually modify the voice search word
     */
    public void resetQueryIfChanged(String query) {
        // Example: stored "cafe" and new "cafe near me" report the edit and clear the query. Equal
        // text, or an empty or null stored query, does nothing. Because the query is cleared, one
        // stored query is reported at most once.
        if (!TextUtils.isEmpty(this.query) && !this.query.equals(query)) {
            SearchBIReportUtil.reportAsrResultEdit();
            this.query = null;
        }
    }

    /**
     * Starts false.
     */
    public boolean isActive() {
        return active;
    }

    public void setResultListener(IAsrResultListener listener) {
        this.resultListener = listener;
    }


}
