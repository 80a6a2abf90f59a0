package com.huawei.petal.ride.search.helper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what a result page showed (the query and the ids of its sites) and which result the
 * user opened. When the page goes away the record is reported once and cleared.
 */
public final class SearchResultRecordHelper implements DefaultLifecycleObserver {
    private static final SearchResultRecordHelper INSTANCE = new SearchResultRecordHelper();

    private String query;

    private final List<String> siteIds = new ArrayList<>();

    private int clickIndex = -1;

    private SearchResultRecordHelper() {
    }

    public static SearchResultRecordHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The result of a new search replaces the previous one, and the click is forgotten.
     */
    public synchronized void saveResult(String query, List<Site> sites) {
        this.query = query;
        siteIds.clear();
        clickIndex = -1;
        if (sites == null) {
            return;
        }
        for (Site site : sites) {
            if (site != null) {
                siteIds.add(site.getSiteId());
            }
        }
    }

    public synchronized void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
    }

    @Override
    public synchronized void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (query == null) {
            return;
        }
        MapBIReportClient.newBuilder("search_result_record")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setUserInput(query)
            .setPoiList(String.join(",", siteIds))
            .setCount(String.valueOf(siteIds.size()))
            .setOrderNo(String.valueOf(clickIndex))
            .build()
            .reportEvent();
        query = null;
        siteIds.clear();
        clickIndex = -1;
    }
}
