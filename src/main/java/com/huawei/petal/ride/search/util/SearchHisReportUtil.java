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

    /**
     * Counts the search click, then opens a per-session report keyed by the keyword.
     * reportSessionEnd closes it with the same keyword.
     */
    public static void reportSearchStart(String keyword) {
        SearchBIReportUtil.reportSearchClick();
        PerSessionReportUtil.startSession(keyword);
    }

    /**
     * 上报搜索结果 输入内容&地点点击
     */
    public static void reportAutoCompleteClick(String keyword, Site site, String copyKey, int index) {
        // Needs both a non-empty keyword and a site; otherwise only a warning is logged.
        if (TextUtils.isEmpty(keyword) || site == null) {
            LogM.logWarning(TAG, "reportAutoCompleteItemClick item or list is null");
            return;
        }

        int id = MapBIDataHelper.getInstance().getSearchRequestId();
        // The duplicate check's result does not stop this report, unlike in
        // reportAutoCompleteInput.
        MapBIReport.getInstance().isDuplicateReport(copyKey, id);

        // The POI type is the site's first hwPoiType, or empty when the site has no POI.
        String siteType = "";
        if (site.getPoi() != null && site.getPoi().getHwPoiTypes().length > 0) {
            siteType = site.getPoi().getHwPoiTypes()[0];
        }

        BIReportEntity reportEntity = new BIReportEntity();
        reportEntity.setInput(keyword);
        reportEntity.setInputLength(String.valueOf(keyword.length()));
        reportEntity.setSiteId(site.getSiteId());
        reportEntity.setPoiType(siteType);
        reportEntity.setSelectValue(site.getName());
        reportEntity.setRequestId(String.valueOf(id));
        // The provider is "hw" unless the site is marked close-detail.
        reportEntity.setProvider(site.isCloseDetail() ? "2gis" : "hw");
        SearchBIReportUtil.reportAutoComplete(reportEntity);
        PerSessionReportUtil.reportSiteClick(site, keyword);
        SearchBIReportUtil.reportSuggestItemClick(TextUtils.isEmpty(keyword) ? 0 : keyword.length(), id,
                String.valueOf(index));

    }

    /**
     * 上报搜索输入框 补全已输入内容
     */
    public static void reportAutoCompleteInput(String content, String complete, String copyKey) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(complete)) {
            LogM.logWarning(TAG, "reportAutoCompleteItemClick item or list is null");
            return;
        }

        int id = MapBIDataHelper.getInstance().getSearchRequestId();
        // A report already sent for this copyKey and request id is skipped.
        if (MapBIReport.getInstance().isDuplicateReport(copyKey, id)) {
            return;
        }

        BIReportEntity reportEntity = new BIReportEntity();
        reportEntity.setInput(content);
        reportEntity.setInputLength(String.valueOf(content.length()));
        // A completion has no site, so the id and type are sent empty.
        reportEntity.setSiteId("");
        reportEntity.setPoiType("");
        reportEntity.setSelectValue(complete);
        reportEntity.setRequestId(String.valueOf(id));
        SearchBIReportUtil.reportAutoComplete(reportEntity);
    }

    public static void reportSessionEnd(String keyword) {
        PerSessionReportUtil.endSession(keyword);
    }

}
