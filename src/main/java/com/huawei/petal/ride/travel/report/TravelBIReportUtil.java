/*
 * Static helpers that turn order status, order type, route scene and pick-up source into report
 * labels and parameters, plus three methods that build and send MapBIReportClient events. Each
 * report method starts from device info and the MapBIReport session id. It then adjusts the
 * builder according to which static event-id list holds the event: session info for click events,
 * a uuid for driver events, and removal of the session_id param for search events. The public
 * static lists, maps and pageName are shared by every caller, and nothing here synchronises access
 * to them.
 */
package com.huawei.petal.ride.travel.report;

import android.location.Location;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.businessbase.utils.NumberFormatUtil;
import com.huawei.petal.ride.travel.util.TravelMapHelper;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Travel BI Report
 *
 */
public class TravelBIReportUtil {

    /**
     * EventID
     */
    public interface EventID {
    }

    /**
     * Parameter definition
     */
    public interface ParamsKey {
        /**
         * putSearchParams fills TYPE, CURRENT_LOCATION and CENTRAL_POINT_LOCATION; SESSION_ID is
         * the key the report methods remove from search events.
         */
        String TYPE = "type";

        String CURRENT_LOCATION = "current_location";

        String CENTRAL_POINT_LOCATION = "central_point_location";

        String SESSION_ID = "session_id";

    }

    /**
     * View page name
     */
    public interface PageNameValue {
    }

    /**
     * Travel mode
     */
    public interface TravelType {
    }

    /**
     * Order type
     */
    public interface OrderTypeValue {
    }

    public interface VoucherPager {
    }

    public interface PayValue {
    }

    public interface EndWayValue {
    }

    public interface StartWayValue {
    }

    public interface StartSourceValue {
    }

    /**
     * pre order type
     */
    public interface PreOrderValue {
    }

    /**
     * search_way_type
     */
    public interface SearchWayType {
    }

    /**
     * home search type
     */
    public interface HomeSearchType {
    }

    public interface ParamsValue {
    }

    /**
     * Process-wide page name: setPageName overwrites it for all callers and getPageName returns
     * the last value written.
     */
    public static String pageName = "";

    /**
     * Event ids for which the report methods also call addSessionInfo. contains() matches exact
     * strings, so an id must appear here verbatim to get session info.
     */
    public static List<String> clickEventIds = new ArrayList<String>() {
        {
        add("hilive_get_pick_up_point");
        add("hilive_get_destination");
        add("hilive_call_ride");
        add("hilive_invoice_apply_click");
        add("hilive_phone_number_confirm");
        add("hilive_phone_number_page_popup");
        add("hilive_user_click_cancel_order");
        add("hilive_prepay_enter");
        add("hilive_click_go_prepay");
        add("hilive_homepage_search_bar_click");
        add("hilive_click_me_coupon_center");
        add("hilive_welfare_center_icon_click");
        add("hilive_get_coupon_now_click");
        add("hilive_welfare_center_page_show");
        add("hilive_click_me_service_center");
        add("hilive_click_me_invoice_center");
        add("hilive_click_me_order_center");
        add("hilive_click_me_order_center_delete");
        add("hilive_click_me_password_free_payment_management");
        add("hilive_click_me_password_free_payment_management_open");
        add("hilive_edit_pick_up_point");
        add("hilive_edit_destination");
    }
    };

    /**
     * Event ids for which the report methods also call addUuid on the builder.
     */
    public static List<String> driverEventIds = new ArrayList<String>() {
        {
        add("hilive_matching_car");
        add("hilive_driver_take_order");
        add("hilive_driver_arrival");
        add("hilive_cancel_order_after_answer_by_others");
    }
    };

    /**
     * Event ids from which the report methods remove the session_id param after the session id has
     * been set.
     */
    public static List<String> searchEventIds = new ArrayList<String>() {
        {
        add("hilive_sug_search");
        add("hilive_search_button_click");
        add("hilive_sug_result_click");
        add("hilive_ts_result_click");
        add("hilive_zero_search_result");
    }
    };


    /**
     * Maps order type codes "1" to "4" to display names; getOrderTypeName falls back to the "1"
     * name.
     */
    public static HashMap<String, String> orderTypeNames = new HashMap<String, String>() {
        {
        put("1", "实时单");
        put("2", "预约单");
        put("3", "接机单");
        put("4", "送机单");
    }
    };

    /**
     * Maps order status to an emergency-call label. Some statuses share a label:
     * dispatched/arriving, serviceStarted/serviceFinished and paid/completed.
     */
    public static HashMap<String, String> emergencyCallByStatus = new HashMap<String, String>() {
        {
        put("dispatched", "接驾时呼救");
        put("arriving", "接驾时呼救");
        put("arrived", "司机达到后呼救");
        put("canceled", "取消订单时呼救");
        put("serviceStarted", "行程中呼救");
        put("serviceFinished", "行程中呼救");
        put("feeSubmitted", "待支付订单页面呼救");
        put("paid", "已完成订单页面呼救");
        put("completed", "已完成订单页面呼救");
    }
    };

    /**
     * Same status keys as emergencyCallByStatus, mapped to call-driver labels with the same
     * sharing of labels between statuses.
     */
    public static HashMap<String, String> callDriverByStatus = new HashMap<String, String>() {
        {
        put("dispatched", "接驾时呼叫司机");
        put("arriving", "接驾时呼叫司机");
        put("arrived", "司机到达时呼叫司机");
        put("canceled", "取消订单时呼叫司机");
        put("serviceStarted", "行程中呼叫司机");
        put("serviceFinished", "行程中呼叫司机");
        put("feeSubmitted", "待支付订单页面呼叫司机");
        put("paid", "已完成订单页面呼叫司机");
        put("completed", "已完成订单页面呼叫司机");
    }
    };

    /**
     * A null, empty or unmapped status returns the dispatched label, so "unknown" is labelled the
     * same as "dispatched".
     */
    public static String getCallDriverLabel(String status) {
        if (!TextUtils.isEmpty(status) && callDriverByStatus.containsKey(status)) {
            return callDriverByStatus.get(status);
        } else {
            return "接驾时呼叫司机";
        }
    }

    /**
     * Same fallback as getCallDriverLabel: a null, empty or unmapped status gets the dispatched
     * emergency label.
     */
    public static String getEmergencyLabel(String status) {
        if (!TextUtils.isEmpty(status) && emergencyCallByStatus.containsKey(status)) {
            return emergencyCallByStatus.get(status);
        } else {
            return "接驾时呼救";
        }
    }

    /**
     * Returns whole minutes between now and startTime, truncated by integer division, for example
     * 150000 ms gives 150 s and then "2". Math.abs makes a future start time count the same way. A
     * zero or negative start gives "".
     */
    public static String getElapsedMinutes(long startTime) {
        if (startTime <= 0L) {
            return "";
        }
        return String.valueOf(Math.abs(System.currentTimeMillis() - startTime) / 1000 / 60);
    }

    /**
     * Null, empty or unmapped codes such as "5" return the same name as code "1".
     */
    public static String getOrderTypeName(String orderType) {
        if (TextUtils.isEmpty(orderType)) {
            return "实时单";
        }
        String name = orderTypeNames.get(orderType);
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return "实时单";
        }
    }

    /**
     * Returns stParams when the current route scene is a from-site selection and endParams when it
     * is a to-site selection. Any other scene, including null, gives "".
     */
    public static String getPointForSite(String stParams, String endParams) {
        String scene = RouteDataManager.getInstance().getCurrentScene();
        if ("TRAVEL_SELECT_FROM_SITE".equals(scene)
            || "TRAVEL_CAR_MODEL_SELECT_FROM_SITE".equals(scene)) {
            return stParams;
        }
        if ("TRAVEL_SELECT_TO_SITE".equals(scene)
            || "TRAVEL_CAR_MODEL_SELECT_TO_SITE".equals(scene)) {
            return endParams;
        }
        return "";
    }

    /**
     * The move and select sources share one label, and the five other listed selection sources
     * share a second. Null, empty or unlisted sources give "".
     */
    public static String getPickUpPointType(String locationSource) {
        if (TextUtils.isEmpty(locationSource)) {
            return "";
        }
        switch (locationSource) {
            case "get_pick_up_point_by_move":
            case "get_pick_up_point_by_select":
                return "逆地理结果";

            case "get_pick_up_point_by_select_me_location":
            case "get_pick_up_point_by_select_history":
            case "get_pick_up_point_by_select_sug_result":
            case "get_pick_up_point_by_click_map_point":
            case "get_pick_up_point_by_select_ts_result":
                return "上车点服务";

            default:
                return "";
        }
    }

    /**
     * The user id the travel events carry: a digest of the account uid (as TravelMineFragment stores
     * it), never the raw uid.
     */
    public static String getUserId() {
        return DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
    }

    /**
     * The three report methods differ only in whether params are added and whether
     * setReportType(1) is called. The list checks are identical in each, so a new list must be
     * added to all three.
     */
    public static void reportEvent(String eventId) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId());

        if (clickEventIds.contains(eventId)) {
            builder.addSessionInfo();
        }
        if (driverEventIds.contains(eventId)) {
            builder.addUuid();
        }
        // This runs after setSessionId and, in the params variants, after addLinkedParams, so it
        // drops whatever those stored under session_id.
        if (searchEventIds.contains(eventId)) {
            builder.removeParam(TravelBIReportUtil.ParamsKey.SESSION_ID);
        }

        builder.build().reportEvent();
    }

    public static void reportEventWithParams(String eventId, LinkedHashMap<String, String> params) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .addLinkedParams(params)
            .setSessionId(MapBIReport.getInstance().getSessionId());

        if (clickEventIds.contains(eventId)) {
            builder.addSessionInfo();
        }
        if (driverEventIds.contains(eventId)) {
            builder.addUuid();
        }
        if (searchEventIds.contains(eventId)) {
            builder.removeParam(TravelBIReportUtil.ParamsKey.SESSION_ID);
        }

        builder.build().reportEvent();
    }

    /**
     * Same as reportEventWithParams except that the builder also gets setReportType(1).
     */
    public static void reportEventWithParamsOnce(String eventId, LinkedHashMap<String, String> params) {
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .addLinkedParams(params)
            .setReportType(1)
            .setSessionId(MapBIReport.getInstance().getSessionId());

        if (clickEventIds.contains(eventId)) {
            builder.addSessionInfo();
        }
        if (driverEventIds.contains(eventId)) {
            builder.addUuid();
        }
        if (searchEventIds.contains(eventId)) {
            builder.removeParam(TravelBIReportUtil.ParamsKey.SESSION_ID);
        }

        builder.build().reportEvent();
    }

    /**
     * Mutates the caller's map. TYPE defaults to the pick-up search label and switches to the
     * drop-off label only for to-site scenes, so any unrecognised scene is reported as a pick-up
     * search.
     */
    public static void putSearchParams(LinkedHashMap<String, String> params) {
        String currentScene = RouteDataManager.getInstance().getCurrentScene();
        String searchTypeDesc = "搜索上车点";
        if ("TRAVEL_SELECT_FROM_SITE".equals(currentScene)
            || "TRAVEL_CAR_MODEL_SELECT_FROM_SITE".equals(currentScene)) {
            searchTypeDesc = "搜索上车点";
        } else if ("TRAVEL_SELECT_TO_SITE".equals(currentScene)
            || "TRAVEL_CAR_MODEL_SELECT_TO_SITE".equals(currentScene)) {
            searchTypeDesc = "搜索下车点";
        }
        params.put(ParamsKey.TYPE, searchTypeDesc);

        Location myLocation = LocationSourceHandler.getMyLocation();
        if (myLocation != null) {
            // Values are written as "longitude,latitude", each rounded by formatCoordinate; the
            // key is left out when there is no current location.
            String currentLocation = formatCoordinate(myLocation.getLongitude()) + "," + formatCoordinate(myLocation.getLatitude());
            params.put(TravelBIReportUtil.ParamsKey.CURRENT_LOCATION, currentLocation);
        }

        // The map centre is always added, read from the camera target once for longitude and once
        // for latitude.
        String centralPointLocation = formatCoordinate(TravelMapHelper.getInstance().getCameraTarget().longitude) + "," + formatCoordinate(TravelMapHelper.getInstance().getCameraTarget().latitude);
        params.put(TravelBIReportUtil.ParamsKey.CENTRAL_POINT_LOCATION, centralPointLocation);
    }

    public static String getPageName() {
        return pageName;
    }

    /**
     * Rounds to 4 decimal places with HALF_UP, so 116.123456 becomes 116.1235.
     */
    public static String formatCoordinate(double coordinate) {
        return NumberFormatUtil.formatNumberWithRounding(coordinate, 4, RoundingMode.HALF_UP);
    }

    public static void setPageName(String pageName) {
        TravelBIReportUtil.pageName = pageName;
    }

}
