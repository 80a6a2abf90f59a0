/*
 * Builds per-session reports from search actions, each filling only the fields of its event, and
 * queues them through PerSessionReportHelper for later merging. Route and detail selections also
 * carry the first POI type when present and, once the helper reports a frequent session, a
 * bracketed multi-content entry.
 */
package com.huawei.maps.businessbase.report;

import com.huawei.maps.businessbase.bean.PerSessionReport;
import com.huawei.maps.businessbase.model.Site;

public class PerSessionReportUtil {
    public static void reportRouteSearch(Site site, String inputStr) {
        PerSessionReport report = new PerSessionReport();
        report.setRouteInput(inputStr);
        report.setRouteIssub("0");
        report.setRouteId(site.getSiteId());
        report.setRouteContent(site.getName());
        // Only the first POI type is kept; with no POI or an empty type array the type field stays
        // unset.
        if (site.getPoi() != null && site.getPoi().getHwPoiTypes().length > 0) {
            report.setRouteType(site.getPoi().getHwPoiTypes()[0]);
        }
        if(PerSessionReportHelper.getInstance().isFrequentSession()) {
            // The method tag records where the pick came from: "QAC" here and "TS" for detail
            // clicks.
            report.setMultiContent(buildMultiContent(inputStr, site.getSiteId(), "QAC"));
        }
        PerSessionReportHelper.getInstance().submitReport(report);
    }

    public static void reportNoResult(String inputStr){
        PerSessionReport report = new PerSessionReport();
        report.setNoResult(inputStr);
        PerSessionReportHelper.getInstance().submitReport(report);
    }

    public static void reportDetailClick(Site site,String inputStr,int index) {
        PerSessionReport report = new PerSessionReport();
        report.setDetailContent(site.getName());
        // Stored one-based: index 0 becomes "1".
        report.setDetailFloor(String.valueOf(index+ 1));
        report.setDetailId(site.getSiteId());
        report.setDetailInput(inputStr);
        report.setDetailIssub("0");
        if (site.getPoi() != null && site.getPoi().getHwPoiTypes().length > 0) {
            report.setDetailType(site.getPoi().getHwPoiTypes()[0]);
        }
        if(PerSessionReportHelper.getInstance().isFrequentSession()) {
            report.setMultiContent(buildMultiContent(inputStr, site.getSiteId(), "TS"));
        }
        PerSessionReportHelper.getInstance().submitReport(report);
    }

    public static void reportTileId(String tileId) {
        PerSessionReport report = new PerSessionReport();
        report.setTileId(tileId);
        PerSessionReportHelper.getInstance().submitReport(report);
    }

    public static void reportTsInput(String inputStr) {
        PerSessionReport report = new PerSessionReport();
        report.setTsInput(inputStr);
        PerSessionReportHelper.getInstance().submitReport(report);
    }

    public static void reportXInput(String inputStr){
        PerSessionReport report = new PerSessionReport();
        report.setXInput(inputStr);
        PerSessionReportHelper.getInstance().submitReport(report);
    }

    /**
     * Wraps the three parts in brackets with pipe separators, so ("cafe","123","QAC") gives
     * "[cafe|123|QAC]"; the helper later joins such entries with commas.
     */
    public static String buildMultiContent(String poiName, String siteId, String method){
        return "[" + poiName + "|" +siteId+ "|" +method+ "]";
    }
}
