/*
 * Turns search interactions into analytics events. reportSearchStart and reportSessionEnd bracket
 * one input session through the per-session reporter. The two autocomplete methods fill a
 * BIReportEntity with the typed text, its length and the selected item, then send it together with
 * the current search type.
 */
package com.huawei.petal.ride.search.util;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.BIReportEntity;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.PerSessionReportUtil;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;

/**
 * search history bi report
 */
public class SearchHisReportUtil {
    private static final String TAG = "SearchHisReportUtil";

    public static void reportSearchStart(String keyword) {
        // Sends the research-click event and then records the keyword as session input.
        SearchBIReportUtil.reportResearchClick();
        PerSessionReportUtil.reportTsInput(keyword);
    }

    /**
     * 上报搜索结果 输入内容&地点点击
     */
    public static void reportAutoCompleteClick(String keyword, Site site, String copyKey, int index) {
        // An empty keyword or a null site skips all reporting.
        if (TextUtils.isEmpty(keyword) || site == null) {
            LogM.logWarning(TAG, "reportAutoCompleteItemClick item or list is null");
            return;
        }

        int id = MapBIDataHelper.getInstance().getSearchType();
        // The return value is ignored here, unlike in reportAutoCompleteInput, so the entity below
        // is always sent.
        MapBIReport.getInstance().reportAutoItemClick(copyKey, id);

        // The source field is the site's first POI type, or an empty string when there is no POI.
        // For example, a keyword "cafe" gives the value "4".
        String siteType = "";
        if (site.getPoi() != null && site.getPoi().getHwPoiTypes().length > 0) {
            siteType = site.getPoi().getHwPoiTypes()[0];
        }

        BIReportEntity reportEntity = new BIReportEntity();
        reportEntity.setLabel(keyword);
        reportEntity.setValue(String.valueOf(keyword.length()));
        reportEntity.setExtra(site.getSiteId());
        reportEntity.setSource(siteType);
        reportEntity.setTag(site.getName());
        reportEntity.setCategory(String.valueOf(id));
        // The action is one of two provider labels, chosen by isCloseDetail.
        reportEntity.setAction(site.isCloseDetail() ? "2gis" : "hw");
        SearchBIReportUtil.reportTextSearchAutocompleteClick(reportEntity);
        PerSessionReportUtil.reportRouteSearch(site, keyword);
        SearchBIReportUtil.reportAutocompleteDetailClick(TextUtils.isEmpty(keyword) ? 0 : keyword.length(), id,
                String.valueOf(index));

    }

    /**
     * 上报搜索输入框 补全已输入内容
     */
    public static void reportAutoCompleteInput(String content, String complete, String copyKey) {
        // Both the typed content and the completion text must be non-empty.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(complete)) {
            LogM.logWarning(TAG, "reportAutoCompleteItemClick item or list is null");
            return;
        }

        int id = MapBIDataHelper.getInstance().getSearchType();
        // A true result from reportAutoItemClick ends the method before the completion entity is
        // sent.
        if (MapBIReport.getInstance().reportAutoItemClick(copyKey, id)) {
            return;
        }

        BIReportEntity reportEntity = new BIReportEntity();
        // The label holds the typed prefix and the tag holds the completion. For example, "star"
        // completed to "starbucks" sends the label "star", the value "4" and the tag "starbucks".
        reportEntity.setLabel(content);
        reportEntity.setValue(String.valueOf(content.length()));
        reportEntity.setExtra("");
        reportEntity.setSource("");
        reportEntity.setTag(complete);
        reportEntity.setCategory(String.valueOf(id));
        SearchBIReportUtil.reportTextSearchAutocompleteClick(reportEntity);
    }

    /**
     * Closes the input session that reportSearchStart opened.
     */
    public static void reportSessionEnd(String keyword) {
        PerSessionReportUtil.reportXInput(keyword);
    }

}
