package com.huawei.petal.ride.search.util;

import android.text.TextUtils;

import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.businessbase.siteservice.bean.QueryAutoCompleteResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextSearchResponse;

import java.util.List;
import java.util.Locale;

/**
 * BI reports of the search result page (text search results, suggestions, map view cards). Each
 * call builds one event with MapBIReportClient and sends it at once; no state is kept.
 */
public class SearchResultReportUtil {
    private SearchResultReportUtil() {
    }

    private static MapBIReportClient.Builder builder(String eventId) {
        return MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId());
    }

    private static String length(String text) {
        return String.valueOf(text == null ? 0 : text.length());
    }

    private static String poiType(Site site) {
        if (site.getPoi() != null && site.getPoi().getHwPoiTypes() != null
            && site.getPoi().getHwPoiTypes().length > 0) {
            return site.getPoi().getHwPoiTypes()[0];
        }
        return "";
    }

    /**
     * A text search that the user submitted.
     */
    public static void reportTextSearch(String text) {
        builder("search_textsearch_submit").setUserInput(text).setCharNum(length(text)).build().reportEvent();
    }

    /**
     * The result of a text search: the number of sites and the search mode.
     */
    public static void reportSearchResult(TextSearchResponse response, String tag, int searchType) {
        if (response == null) {
            return;
        }
        List<Site> sites = response.getSites();
        builder("search_textsearch_result")
            .setUserInput(response.getQueryContent())
            .setCount(String.valueOf(sites == null ? 0 : sites.size()))
            .setType(String.valueOf(searchType))
            .setPageName(tag)
            .setCountry(MapBIDataHelper.getInstance().getCountryCode())
            .build()
            .reportEvent();
    }

    /**
     * A site of the result list or of the map view cards was tapped. action says what the tap
     * opened ("poi", "nav"), page whether the list ("1") or the map view ("2") showed it.
     */
    public static void reportResultSiteClick(String query, Site site, int index, String action, String page,
        String type) {
        if (site == null) {
            return;
        }
        builder("search_textsearch_click_selectresult")
            .setUserInput(query)
            .setCharNum(length(query))
            .setSelectId(site.getSiteId())
            .setSelectType(poiType(site))
            .setSelectContent(site.getName())
            .setOrderNo(String.valueOf(index))
            .setAction(action)
            .setPageId(page)
            .setType(type)
            .setSource(MapBIDataHelper.getInstance().getSearchSource())
            .build()
            .reportEvent();
    }

    /**
     * A suggested site was tapped; the request id of the suggestion answer goes with it.
     */
    public static void reportAutoCompleteSiteClick(String query, Site site, String action,
        QueryAutoCompleteResponse response, int index) {
        if (site == null) {
            return;
        }
        builder("search_textsearch_click_autocomplete")
            .setUserInput(query)
            .setCharNum(length(query))
            .setSelectId(site.getSiteId())
            .setSelectType(poiType(site))
            .setSelectContent(site.getName())
            .setOrderNo(String.valueOf(index))
            .setAction(action)
            .setFlowId(MapBIDataHelper.getInstance().getSearchRequestId())
            .setCount(String.valueOf(response == null || response.getSites() == null ? 0
                : response.getSites().size()))
            .build()
            .reportEvent();
    }

    /**
     * A suggested query was tapped ("query") or copied into the search box ("pen").
     */
    public static void reportAutoCompleteQueryClick(String query, String word, String action,
        QueryAutoCompleteResponse response) {
        builder("search_textsearch_click_autocomplete")
            .setUserInput(query)
            .setCharNum(length(query))
            .setSelectContent(word)
            .setAction(action)
            .setFlowId(MapBIDataHelper.getInstance().getSearchRequestId())
            .setCount(String.valueOf(response == null || response.getSites() == null ? 0
                : response.getSites().size()))
            .build()
            .reportEvent();
    }

    public static void reportAutoCompleteNoResult(String text) {
        builder("search_autocomplete_noresult").setAcNoResultInput(text).build().reportEvent();
    }

    public static void reportHotWordClick(String word) {
        builder("search_autocomplete_click_hotword").setSelectContent(word).build().reportEvent();
    }

    /**
     * An action on the result page for the query: "detail", "call".
     */
    public static void reportSearchResultAction(String query, String action) {
        builder("search_results_action").setUserInput(query).setAction(action).build().reportEvent();
    }

    /**
     * An action chosen for a result of the query: "routePlan", "add", "detail".
     */
    public static void reportResultAction(String query, String action) {
        builder("search_textsearch_result_action").setUserInput(query).setType(action).build().reportEvent();
    }

    public static void reportShownPois(String poiList, String count) {
        builder("search_results_poi_show").setPoiList(poiList).setCount(count).build().reportEvent();
    }

    /**
     * "listView" or "mapView".
     */
    public static void reportResultShowType(String showType) {
        builder("search_results_show_type").setType(showType).build().reportEvent();
    }

    public static void reportViewSwitch(String showType) {
        builder("search_results_click_switch_view").setType(showType).build().reportEvent();
    }

    public static void reportMapViewCardClick(String type) {
        builder("search_results_mapview_card_click").setClickType(type).build().reportEvent();
    }

    public static void reportPageShow(String pageName) {
        builder("search_page_show").setPageName(pageName).build().reportEvent();
    }

    public static void reportRecordClick(String type) {
        builder("search_history_click_record").setType(type).build().reportEvent();
    }

    public static void reportMapBiAction(String type) {
        builder("search_history_click_action").setType(type).build().reportEvent();
    }

    public static void reportVerifyItemClick(String correctedText) {
        builder("search_results_click_correction").setSelectContent(correctedText).build().reportEvent();
    }

    /**
     * Sites of a closed-detail answer were shown; source names the list ("sug").
     */
    public static void reportCloseDetail(String source) {
        builder("search_close_detail_show").setSource(source).build().reportEvent();
    }

    public static void reportSearchFocus() {
        builder("search_searchbox_focus").build().reportEvent();
    }

    public static void reportSearchInArea() {
        builder("search_results_click_search_area").build().reportEvent();
    }

    public static void reportMapCenterQuery() {
        builder("search_map_center_query").build().reportEvent();
    }

    public static void reportBoundingSearchRequested(String query) {
        builder("search_bounding_search").setBoundingSearchQuery(query).build().reportEvent();
    }

    /**
     * The corners of the area a bounding search covered, as "lat,lng".
     */
    public static void reportBoundingSearchArea(Coordinate northeast, Coordinate southwest) {
        if (northeast == null || southwest == null) {
            return;
        }
        builder("search_bounding_search_area")
            .setBoundingNorthEast(String.format(Locale.ENGLISH, "%f,%f", northeast.getLat(), northeast.getLng()))
            .setBoundingSouthWest(String.format(Locale.ENGLISH, "%f,%f", southwest.getLat(), southwest.getLng()))
            .build()
            .reportEvent();
    }

    /**
     * A result of the 2GIS provider (closed-detail sites) was shown; type names the search
     * ("ts" for text search).
     */
    public static void report2GisSearchResult(String type) {
        builder("search_2gis_result_show").setType(type).setProvider("2gis").build().reportEvent();
    }
}
