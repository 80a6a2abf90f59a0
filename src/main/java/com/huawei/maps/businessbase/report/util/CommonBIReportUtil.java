/*
 * Builds and reports common BI events through MapBIReportClient builders: page show and exit, app
 * exit, Hilive startup and agreement screens, tiles, HAG requests and traceless mode. Most methods
 * add device info and the MapBIReport session id, then call build().reportEvent() once.
 * reportCommonPageShowWithSource enriches page-show events with per-page fields read from the
 * shared MapBIDataHelper and MapBIReport singletons, and uses isRouteOrNavigationPage to decide
 * when to add the start country. reportHiliveStartup keeps a first-launch flag in shared
 * preferences and finishes through reportWithBuilder.
 */
package com.huawei.maps.businessbase.report.util;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.bean.HAGRequestBIReport;
import com.huawei.maps.businessbase.bean.TracelessModeRequestBIReport;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class CommonBIReportUtil {
    /**
     * Returns true for the three route-result pages, the three navigation pages and "hud_page",
     * matched by exact string; any other name, including null, gives false. Example:
     * "walking_navigation page" sets the second flag, so the result is true.
     */
    public static boolean isRouteOrNavigationPage(String pageName) {
        boolean isNeedCloseWakeupWord = false;
        if ("routes-result page".equals(pageName) || "route-transit result page".equals(pageName)
                || "route-transit details page".equals(pageName)) {
            isNeedCloseWakeupWord = true;
        }

        boolean isNeedOpenWakeupWord = false;
        if ("navigation page".equals(pageName) || "cycling_navigation page".equals(pageName)
                || "walking_navigation page".equals(pageName)) {
            isNeedOpenWakeupWord = true;
        }

        return isNeedCloseWakeupWord || isNeedOpenWakeupWord || "hud_page".equals(pageName);
    }

    /**
     * An empty or null type or source is left off the event rather than sent as an empty value.
     */
    public static void reportCommonPageShow(String pageId, String type, String source) {
        MapBIReportClient.Builder resultBuilder = MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_COMMON_PAGE_SHOW)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setPageName(pageId);
        if (!TextUtils.isEmpty(source)) {
            resultBuilder.setSource(source);
        }

        if (!TextUtils.isEmpty(type)) {
            resultBuilder.setType(type);
        }
        // Only the first PetalMapsActivity page show while the helper's search flag is clear gets
        // report type 1. Setting the flag here makes later shows of that page go out without it.
        if ("PetalMapsActivity".equals(pageId) && !MapBIDataHelper.getInstance().getSearchReported()) {
            resultBuilder.setReportType(1);
            MapBIDataHelper.getInstance().setSearchReported(true);
        }
        resultBuilder.build().reportEvent();

    }

    /**
     * Passes empty type and source, which reportCommonPageShow then leaves off the event.
     */
    public static void reportCommonPageShowSimple(String pageName) {
        reportCommonPageShow(pageName, "", "");
    }


    /**
     * Unlike the other senders, this takes the session id from the caller instead of from
     * MapBIReport.
     */
    public static void reportCommonExitApp(String sessionId, String exitType, String duration, String entryTime) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_COMMON_EXIT_APP)
                .setReportType(1)
                .addDeviceInfo()
                .setSessionId(sessionId)
                .setExitPath(exitType)
                .setDuration(duration)
                .setCallTime(entryTime)
                .build().reportEvent();
    }

    public static void reportHiliveStartup(String lastPage) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_HILIVE_SYSTEM_COMMON_STARTUP);

        // Any stored value other than "1", including the empty default on a first run, marks the
        // first launch. The flag is written before reporting and the event carries "0"; every
        // later launch carries "1".
        String hasStartupValue = MapSharedPreUtil.getString("sp_has_startup", "", CommonUtil.getContext());
        if (!"1".equals(hasStartupValue)) { // 第一次启动
            MapSharedPreUtil.putString("sp_has_startup", "1", CommonUtil.getContext());
            builder.setFirstStartupTaxi("0");
        } else {
            builder.setFirstStartupTaxi("1");
        }
        LinkedHashMap<String, String> resultMap = new LinkedHashMap<>();
        // The local date ("yyyy-MM-dd") and hour:minute go into a LinkedHashMap, so they are added
        // in this order.
        resultMap.put("start_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        resultMap.put("start_time", new SimpleDateFormat("HH:mm").format(new Date()));
        builder.addLinkedParams(resultMap);
        builder.addSessionInfo();
        builder.setDark(UIModeUtil.isDarkMode());
        // reportWithBuilder adds report type 1, device info and lastPage as the previous page,
        // then sends the event.
        reportWithBuilder(builder, lastPage);
    }

    public static void reportHiliveEnterHomepage() {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_HILIVE_ENTER_HOMEPAGE);
        // Report type 1 plus device and session info; no other fields are added.
        builder.setReportType(1).addDeviceInfo();
        builder.addSessionInfo();
        builder.build().reportEvent();
    }

    public static void reportHiliveAgreementPageEnter() {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_HILIVE_AGREEMENT_PAGE_ENTER);
        builder.setReportType(1).addDeviceInfo();
        builder.addSessionInfo();
        builder.build().reportEvent();
    }

    public static void reportHiliveAgreementClick(boolean isAgree) {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        // The choice is sent as the Chinese words for yes or no rather than as a boolean.
        reportMap.put("is_agree_statement", isAgree ? "是" : "否");
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_HILIVE_AGREEMENT_CLICK);
        builder.setReportType(1).addDeviceInfo();
        builder.addLinkedParams(reportMap);
        builder.addSessionInfo();
        builder.build().reportEvent();
    }

    /**
     * Public, so other code can finish a builder it has prepared; any report type already set on
     * the builder is overwritten with 1.
     */
    public static void reportWithBuilder(MapBIReportClient.Builder builder, String lastPage) {
        builder.setReportType(1)
                .addDeviceInfo()
                .setPreviousPage(lastPage);
        builder.build().reportEvent();
    }

    /**
     * Unlike reportCommonPageShow, this sets both page id and page name to pageName and never sets
     * a report type. The type field is chosen per page, and a later branch can overwrite an
     * earlier one, as the cloud-disk branch does.
     */
    public static void reportCommonPageShowWithSource(String pageName, String source) {
        MapBIReportClient.Builder resultBuilder = MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_COMMON_PAGE_SHOW)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setPageId(pageName)
                .setPageName(pageName);
        if (!TextUtils.isEmpty(source)) {
            resultBuilder.setSource(source);
        }

        // Route pages report the current navigation mode from SettingUtil as the type.
        if ("routes-homepage".equals(pageName) || "routes-result page".equals(pageName)) {
            resultBuilder.setType(SettingUtil.getInstance().getNavMode());
        }
        if ("search-search result page".equals(pageName)) {
            // A guide index of -1 from the helper means none, so the type stays unset.
            if (MapBIDataHelper.getInstance().getGuideIndex() != -1) {
                resultBuilder.setType(String.valueOf(MapBIDataHelper.getInstance().getGuideIndex()));
            }
            if (!TextUtils.isEmpty(MapBIDataHelper.getInstance().getRouteId())) {
                // The helper's route id is sent in the POI id field, and its POI search id in the
                // POI type field.
                resultBuilder.setPoiId(MapBIDataHelper.getInstance().getRouteId());
            }
            if (!TextUtils.isEmpty(MapBIDataHelper.getInstance().getPoiSearchId())) {
                resultBuilder.setPoiType(MapBIDataHelper.getInstance().getPoiSearchId());
            }
        }

        if (isRouteOrNavigationPage(pageName)) {

            // The start country prefers the helper's device channel. Failing that it uses the
            // stored sp_from_country value, and the default locale's country when that is not
            // stored.
            String fromCountry = MapBIDataHelper.getInstance().getDeviceChannel();
            if (TextUtils.isEmpty(fromCountry)) {
                fromCountry = MapSharedPreUtil.getString("sp_from_country", Locale.getDefault().getCountry(), CommonUtil.getContext());
            }
            resultBuilder.setStartCountry(fromCountry);

            // Only the three navigation pages get the destination type code; route-result and HUD
            // pages do not.
            if ("navigation page".equals(pageName) || "cycling_navigation page".equals(pageName)
                    || "walking_navigation page".equals(pageName)) {
                resultBuilder.setNaviDestType(NavBIReportUtil.getToCommonAddressTypeCode());
            }
        }

        // On the cloud-disk sync page the route count becomes the type. With exactly 2 routes the
        // state is also sent: "1" while MapBIReport is reporting, "0" otherwise.
        if ("clouddisk_synchronize".equals(pageName)) {
            int currentRouteCount = MapBIReport.getInstance().getRouteCount();
            resultBuilder.setType(String.valueOf(currentRouteCount));
            if (2 == currentRouteCount) {
                boolean isReporting = MapBIReport.getInstance().isReporting();
                resultBuilder.setState(isReporting ? String.valueOf(1) : String.valueOf(0));
            }
        }
        resultBuilder.build().reportEvent();
    }

    /**
     * Carries only report type 1 and the traceless-mode fields, with no device info or session id.
     */
    public static void reportTracelessModeSwitch(TracelessModeRequestBIReport request) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_ME_TRACELESS_MODE_SWITCH)
                .setReportType(1)
                .addTracelessMode(request)
                .build().reportEvent();

    }

    /**
     * The source is read from the request itself, so a null request throws before anything is
     * sent.
     */
    public static void reportHagRequest(HAGRequestBIReport request) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_HAG_REQUEST)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setSource(request.getSource())
                .addHagReport(request)
                .build().reportEvent();

    }

    /**
     * status is passed through unchanged, with no report type set.
     */
    public static void reportNavigationSuspendedSettingClick(String status) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_NAVIGATION_SUSPENDED_SETTING_CLICK)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setStatus(status)
                .build().reportEvent();
    }

    /**
     * Report type 1 with the given tile id.
     */
    public static void reportCommonTile(String tileId) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_COMMON_TILE)
                .addDeviceInfo()
                .setReportType(1)
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setTileId(tileId)
                .build().reportEvent();
    }

    public static void reportCommonPageExit(String pageName, String duration, String lastPage, String exitPath) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_COMMON_PAGE_EXIT)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setPageName(pageName)
                .setEntryTime(duration)
                .setDuration(lastPage)
                .setPreviousPage(exitPath)
                .build().reportEvent();

    }
}
