/*
 * Static helpers that each build one MapBIReportClient event for a search interaction and send it
 * with reportEvent. Most start with addDeviceInfo and attach the current session id from the
 * MapBIReport singleton, while others read the country code, layer id, flow id, start timestamp or
 * click count from the MapBIDataHelper singleton. The class holds no state of its own. Optional
 * fields are set only when the caller's value passes a null or empty check, so a missing value
 * leaves that builder field unset instead of sending an empty one.
 */
package com.huawei.maps.businessbase.report.util;

import android.text.TextUtils;

import com.huawei.maps.businessbase.bean.PerSessionReport;
import com.huawei.maps.businessbase.report.BIReportEntity;
import com.huawei.maps.businessbase.report.MapBIConstants;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;

import java.util.Locale;

public class SearchBIReportUtil {
    public static void reportAsrResultEdit() {
        MapBIReportClient.newBuilder("search_asr_result_edit")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .build()
            .reportEvent();
    }

    /**
     * Generic form of the session-scoped report: the caller picks the event id, and the type is
     * passed to setType as given, with no null or empty check.
     */
    public static void reportSearchEvent(String eventId, String type) {
        MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setType(type)
            .build()
            .reportEvent();
    }

    public static void reportAutocompleteClickX() {
        MapBIReportClient.newBuilder("search_autocomplete_click_x")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .build()
            .reportEvent();
    }

    public static void reportAddStreetNoClick() {
        MapBIReportClient.newBuilder("search_add_street_no_click_btn")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .build()
            .reportEvent();
    }

    /**
     * Unlike the other session-scoped search events here, this one also calls setReportType with
     * 1.
     */
    public static void reportBasemapSearchAreaClick() {
        MapBIReportClient.newBuilder("homepage_basemap_click_searcharea")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setReportType(1)
            .build()
            .reportEvent();
    }

    /**
     * The caller's value is carried in the order-number field; it is not checked for null or
     * empty.
     */
    public static void reportEventWithValue(String eventId, String value) {
        MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setOrderNo(value)
            .build()
            .reportEvent();
    }

    /**
     * A null entity is silently ignored. Entity fields map as: action to type, label to user
     * input, value to character count and category to order number. The language is the English
     * display name of the default locale's language, so a French default locale gives "French". No
     * device info or session id is added.
     */
    public static void reportTextSearchResultClick(BIReportEntity entity) {
        if (entity == null) {
            return;
        }

        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(
                "search_textsearch_click_selectresult")
            .setCountry(MapBIDataHelper.getInstance().getCountryCode())
            .setType(entity.getAction())
            .setLanguageNameEn(Locale.getDefault().getDisplayLanguage(Locale.ENGLISH))
            .setUserInput(entity.getLabel())
            .setSource(MapBIConstants.SearchResultSource.sourceId)
            .setCharNum(entity.getValue());

        // Extra, source and tag are each set only when non-empty, whereas
        // reportTextSearchAutocompleteClick sets the same three fields without any check.
        if (!TextUtils.isEmpty(entity.getExtra())) {
            builder.setSelectId(entity.getExtra());
        }

        if (!TextUtils.isEmpty(entity.getSource())) {
            builder.setSelectType(entity.getSource());
        }

        if (!TextUtils.isEmpty(entity.getTag())) {
            builder.setSelectContent(entity.getTag());
        }
        // Category is set even when null or empty.
        builder.setOrderNo(entity.getCategory());
        builder.build().reportEvent();
    }

    /**
     * Same field mapping as reportTextSearchResultClick, but every field is set with no emptiness
     * check. This event also carries no device info and no session id.
     */
    public static void reportTextSearchAutocompleteClick(BIReportEntity entity) {
        if (entity == null) {
            return;
        }
        MapBIReportClient.newBuilder("search_textsearch_click_autocomplete")
            .setCountry(MapBIDataHelper.getInstance().getCountryCode())
            .setLanguageNameEn(Locale.getDefault().getDisplayLanguage(Locale.ENGLISH))
            .setCharNum(entity.getValue())
            .setUserInput(entity.getLabel())
            .setSelectId(entity.getExtra())
            .setSelectType(entity.getSource())
            .setSelectContent(entity.getTag())
            .setOrderNo(entity.getCategory())
            .setType(entity.getAction())
            .build()
            .reportEvent();
    }

    public static void reportViewMoreClick(String sourceName) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(
                "search_results_click_view_more")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId());
        // Only null is filtered here, so an empty sourceName is still set.
        if (sourceName != null) {
            builder.setSourceName(sourceName);
        }
        builder.build().reportEvent();
    }

    /**
     * The boolean becomes the action string: true gives "confirm" and false gives "cancel". No
     * session id is attached.
     */
    public static void reportNoResultSwitchOnline(boolean isConfirmNet) {
        MapBIReportClient.newBuilder("search_no_result_switch_online")
            .addDeviceInfo()
            .setAction(
                isConfirmNet ? "confirm" : "cancel")
            .build()
            .reportEvent();
    }

    /**
     * The integer arguments are sent as decimal strings, so textLength 3 and floor 2 become "3"
     * and "2". Layer and flow ids come from MapBIDataHelper at call time.
     */
    public static void reportAutocompleteDetailClick(int textLength, int floor, String numOfResultDisplayed) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(
                "search_autocomplete_click_detail")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setCharNum(String.valueOf(textLength))
            .setFloor(String.valueOf(floor))
            .setLayerId(MapBIDataHelper.getInstance().getLayerId())
            .setFlowId(MapBIDataHelper.getInstance().getFlowId());
        // The displayed-result count is added only when non-empty.
        if (!TextUtils.isEmpty(numOfResultDisplayed)) {
            builder.setNumOfResultDisplayed(numOfResultDisplayed);
        }
        builder.build().reportEvent();
    }

    public static void reportAutocompleteNoResultClick() {
        MapBIReportClient.newBuilder("search_autocomplete_click_noresult")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .build()
            .reportEvent();
    }

    /**
     * The keyword goes to setKeyword as given. No session id is attached.
     */
    public static void reportAutocompleteNoResultTips(String keyword) {
        MapBIReportClient.newBuilder("search_autocomplete_no_result_tips")
            .addDeviceInfo()
            .setKeyword(keyword)
            .build()
            .reportEvent();
    }

    /**
     * The keyword is carried in the page-name field.
     */
    public static void reportBadResultFeedbackClick(String keyword) {
        MapBIReportClient.newBuilder("search_bad_result_feedback_click")
            .addDeviceInfo()
            .setPageName(keyword)
            .build()
            .reportEvent();
    }

    /**
     * Arguments are sent in renamed fields: alight as location, feedbackType as content, page as
     * page name and distance as POI location.
     */
    public static void reportBadResultFeedback(String feedbackType, String distance, String alight, String page) {
        MapBIReportClient.newBuilder("search_report_bad_result_feedback")
            .addDeviceInfo()
            .setLocation(alight)
            .setContent(feedbackType)
            .setPageName(page)
            .setPoiLocation(distance)
            .build()
            .reportEvent();
    }

    /**
     * The source field always takes the constant MapBIConstants.SearchResultSource.sourceId, not
     * the sourceId argument. The sourceId argument goes to source name, and the int sourceName is
     * sent as the multi-search type string. userInput and sourceId are set only when non-empty,
     * while status is set unconditionally.
     */
    public static void reportTextSearchContentClick(String userInput, String sourceId, int sourceName, String status) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(
                "search_textsearch_click_searhcontent")
            .addDeviceInfo()
            .setStatus(status);
        if (!TextUtils.isEmpty(userInput)) {
            builder.setUserInput(userInput);
        }
        builder.setSource(MapBIConstants.SearchResultSource.sourceId);
        if (!TextUtils.isEmpty(sourceId)) {
            builder.setSourceName(sourceId);
        }
        builder.setMultiSearchType(String.valueOf(sourceName));
        builder.build().reportEvent();
    }

    /**
     * Cost time is the milliseconds since MapBIDataHelper's stored timestamp, passed through
     * formatDuration. For example, a timestamp set 1500 ms earlier gives formatDuration(1500). The
     * click type is fixed at "2", and the city is added only when non-empty.
     */
    public static void reportSearchButtonClick(String city, String match) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(
                "search_textsearch_click_searchbutton")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setCostTime(MapBIReport.getInstance()
                .formatDuration(System.currentTimeMillis() - MapBIDataHelper.getInstance().getTimestamp()))
            .setClickType("2")
            .setLayerId(MapBIDataHelper.getInstance().getLayerId())
            .setFlowId(MapBIDataHelper.getInstance().getFlowId())
            .setMatch(match);
        if (!TextUtils.isEmpty(city)) {
            builder.setCity(city);
        }
        builder.build().reportEvent();
    }

    public static void reportDeeplinkClick(String eventId, String intervalTime) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setCostTime(intervalTime)
            .setSessionId(MapBIReport.getInstance().getSessionId());

        // UTM options are added only for the exact id "search_results_click_deeplink".
        // TextUtils.equals returns false for a null eventId instead of throwing.
        if (TextUtils.equals(eventId, "search_results_click_deeplink")) {
            builder.addUtmFromOptions();
        }
        builder.build().reportEvent();
    }

    /**
     * The count is MapBIDataHelper's current click count, converted to a string.
     */
    public static void reportResearchClick() {
        MapBIReportClient.newBuilder("search_results_click_research")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setCount(String.valueOf(MapBIDataHelper.getInstance().getClickCount()))
            .build()
            .reportEvent();
    }

    /**
     * The floor is shifted by one before sending, so a position of 0 is reported as "1".
     */
    public static void reportTextSearchDetailClick(int floor, String typeCode) {
        MapBIReportClient.newBuilder("search_textsearch_click_detail")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setFloor(String.valueOf(floor + 1))
            .setLayerId(MapBIDataHelper.getInstance().getLayerId())
            .setFlowId(MapBIDataHelper.getInstance().getFlowId())
            .setTypeCode(typeCode)
            .build()
            .reportEvent();
    }

    /**
     * orderNo and costTime are forwarded unchanged, with no null checks.
     */
    public static void reportSearchEventDetail(String eventId, String orderNo, String costTime) {
        MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setOrderNo(orderNo)
            .setCostTime(costTime)
            .build()
            .reportEvent();
    }

    /**
     * Carries device info only, with no session id, as does reportSugTabClick below.
     */
    public static void reportSugTabShow() {
        MapBIReportClient.newBuilder("search_sug_show_tab").addDeviceInfo().build()
            .reportEvent();
    }

    public static void reportSugTabClick() {
        MapBIReportClient.newBuilder("search_sug_tab_click").addDeviceInfo().build()
            .reportEvent();
    }

    /**
     * Copies each PerSessionReport getter into the builder field of matching meaning. There is no
     * null guard, so a null sessionReport throws NullPointerException at the first getter.
     */
    public static void reportPerSessionSummary(PerSessionReport sessionReport) {
        MapBIReportClient.newBuilder("summary_search_per_session")
            .addDeviceInfo()
            .setAcClickXInput(sessionReport.getXInput())
            .setAcDetailRoutesInput(sessionReport.getRouteInput())
            .setAcDetailRoutesId(sessionReport.getRouteId())
            .setAcDetailRoutesIsSub(sessionReport.getRouteIssub())
            .setAcDetailRoutesType(sessionReport.getRouteType())
            .setAcDetailRoutesContent(sessionReport.getRouteContent())
            .setAcNoResultInput(sessionReport.getNoResult())
            .setTsInput(sessionReport.getTsInput())
            .setTsDetailInput(sessionReport.getDetailInput())
            .setTsDetailId(sessionReport.getDetailId())
            .setTsDetailIsSub(sessionReport.getDetailIssub())
            .setTsDetailType(sessionReport.getDetailType())
            .setTsDetailContent(sessionReport.getDetailContent())
            .setTsDetailFloor(sessionReport.getDetailFloor())
            .setSingleResultInput(sessionReport.getSingleInput())
            .setSingleResultId(sessionReport.getSingleId())
            .setSingleResultType(sessionReport.getSingleType())
            .setMultiSearchType(sessionReport.getMultiType())
            .setMultiSearchContent(sessionReport.getMultiContent())
            .setTileId(sessionReport.getTileId())
            .build()
            .reportEvent();
    }

    /**
     * Report text guide click.
     */
    public static void reportTextGuideClick(String orderNo, String orderName, String queryWords) {
        // Each argument is set only when non-null: orderNo goes to operate type, orderName to
        // source name and queryWords to user input. Empty strings still pass through.
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(
                "search_textguide_click_searhcontent")
            .addDeviceInfo();

        if (orderNo != null) {
            builder.setOperateType(orderNo);
        }

        if (orderName != null) {
            builder.setSourceName(orderName);
        }

        if (queryWords != null) {
            builder.setUserInput(queryWords);
        }
        builder.build().reportEvent();
    }

}
