/*
 * Turns ride order data into display values: a status key for order lists, status tips, a
 * highlighted one-line info span, card backgrounds, platform names, distance and time text, and a
 * filled OrderDetailData for the detail screen. List items pass through buildOrderDetailParams
 * into resolveOrderStatus. That method reduces the order, payment, refund and timeout fields to
 * one of "unpaid", "canceled", "canceled_refunding", "completed", "completed_refunding" or
 * "doing". The detail builder reuses getShortPlatformName and resolveOrderStatus, so changing
 * those names or keys also changes its text and button flags. A null order gives empty strings,
 * default drawables, an empty data object or null instead of throwing.
 */
package com.huawei.petal.ride.travel.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.DataConvert;
import com.huawei.maps.businessbase.utils.TimeUtil;
import com.huawei.maps.businessbase.utils.transport.StringParseUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.travel.init.constant.TravelServiceType;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDetailInfoDTO;
import com.huawei.maps.travelbusiness.util.CarColorUtils;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

public class OrderUtil {
    private static final String TAG = "OrderUtil";

    /**
     * A null item gives an unfilled params object, and resolveOrderStatus then falls through to
     * "doing".
     */
    public static String getListOrderStatus(PetalOrderListDetailInfoDTO item) {
        OrderDetailParams orderDetailParams = buildOrderDetailParams(item);
        return resolveOrderStatus(orderDetailParams);
    }

    /**
     * The order of checks decides overlaps: unpaid is tested first, so a "feeSubmitted" order
     * counts as unpaid even while refunding, and canceled is tested before completed. For example,
     * order "paid" with payment "refunding" gives "completed_refunding". A null input or any other
     * order status, such as "arriving", gives "doing".
     */
    public static String resolveOrderStatus(OrderDetailParams orderDetailData) {
        if (orderDetailData == null) {
            return "doing";
        }

        String orderStatus = orderDetailData.getOrderStatus();
        String paymentStatus = orderDetailData.getPaymentStatus();
        String refundStatus = orderDetailData.getRefundStatus();
        String timeoutStatus = orderDetailData.getTimeoutStatus();

        // Payment "unpaid" counts only together with timeout flag "1". Without the flag, the order
        // is judged by its order status alone, so ("completed", "unpaid", refund null, timeout
        // "0") gives "completed".
        if (("unpaid".equals(paymentStatus) && "1".equals(timeoutStatus)) || "feeSubmitted".equals(orderStatus)) {
            return "unpaid";
        }
        // Either signal is enough on its own: refund flag "1" or payment status "refunding".
        boolean isRefunding = "1".equals(refundStatus) || "refunding".equals(paymentStatus);

        if ("canceled".equals(orderStatus)) {
            return isRefunding ? "canceled_refunding" : "canceled";
        }

        // An order status of "paid" is treated as completed too.
        if ("completed".equals(orderStatus) || "paid".equals(orderStatus)) {
            return isRefunding ? "completed_refunding" : "completed";
        }

        return "doing";
    }


    /**
     * Each status check can overwrite statusTip, and the pre-order check runs last. A dispatched
     * pre-order therefore gets the pre-order tip instead of the arriving text. The other tips are
     * format templates filled with the short platform name, and any status not listed gives "".
     */
    public static String getStatusTip(OrderDetail.OrderDTO orderDTO) {
        String orderStatus = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getOrderStatus)
                .orElse("");
        String statusTip = "";
        if (TextUtils.equals(orderStatus, "arriving") || TextUtils.equals(orderStatus, "dispatched")) {
            statusTip = String.format(Locale.getDefault(), CommonUtil.getString2(R.string.arriving_main_str), getShortPlatformName(orderDTO));
        }
        if (TextUtils.equals(orderStatus, "arrived")) {
            statusTip = String.format(Locale.getDefault(), CommonUtil.getString2(R.string.arrived_main_str), getShortPlatformName(orderDTO));
        }
        if (TextUtils.equals(orderStatus, "serviceStarted")) {
            statusTip = String.format(Locale.getDefault(), CommonUtil.getString2(R.string.service_started_str), getShortPlatformName(orderDTO));
        }

        if (TextUtils.equals(orderStatus, "serviceFinished")
                || TextUtils.equals(orderStatus, "feeSubmitted")
                || TextUtils.equals(orderStatus, "paid")) {
            statusTip = String.format(Locale.getDefault(), CommonUtil.getString2(R.string.service_finished_str), getShortPlatformName(orderDTO));
        }
        String newOrderType = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getOrderType)
                .orElse("");
        if (TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), newOrderType) && TextUtils.equals(orderStatus, "dispatched")) {
            statusTip = CommonUtil.getString2(R.string.travel_current_order_tip_pre_go);
        }
        return statusTip;
    }

    /**
     * Builds "tip | platform", or "tip | group-platform", and colours the time phrase and the
     * start address with the activated text colour for light or dark mode. startTimeStr is both
     * the default arriving or dispatched tip and the text to highlight. For a dispatched pre-order
     * it is rebuilt from the departure time, so the highlight follows whichever value it ends
     * with.
     */
    public static SpannableString buildOrderInfoSpan(OrderDetail.OrderDTO orderDTO) {
        String orderStatus = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getOrderStatus)
                .orElse("");
        String startAddr = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getStartAddr)
                .orElse("");
        // Starts as the arriving tip itself, so later contains(startTimeStr) highlights the whole
        // tip when arriving or dispatched was chosen.
        String startTimeStr = CommonUtil.getString2(R.string.arriving_main_tip_str_pre);
        String statusTip = "";
        if (TextUtils.equals(orderStatus, "arriving") || TextUtils.equals(orderStatus, "dispatched")) {
            statusTip = startTimeStr;
        }
        if (TextUtils.equals(orderStatus, "arrived")) {
            statusTip = String.format(Locale.getDefault(), CommonUtil.getString2(R.string.arrived_main_tip_str), startAddr);
        }
        if (TextUtils.equals(orderStatus, "serviceStarted")) {
            // For a started service no tip is shown, and the content is only the platform part.
            statusTip = "";
        }
        if (TextUtils.equals(orderStatus, "serviceFinished")
                || TextUtils.equals(orderStatus, "feeSubmitted")
                || TextUtils.equals(orderStatus, "paid")) {
            statusTip = CommonUtil.getString2(R.string.service_finished_tip_str);
        }
        String newOrderType = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getOrderType)
                .orElse("");
        long departureTime = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getDepartureTime)
                .orElse(0L);
        // Only a dispatched pre-order with a positive departure time gets the date-based tip. With
        // a zero or missing time it keeps the default arriving tip.
        if (TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), newOrderType) && TextUtils.equals(orderStatus, "dispatched")) {
            if (departureTime > 0) {
                try {
                    // departure time is in seconds
                    Date startTimeDate = new Date(departureTime * 1000L);
                    // The pattern has its spaces removed before use and is always formatted with
                    // the China locale, whatever the device locale is.
                    SimpleDateFormat sdf = new SimpleDateFormat("M\u6708d\u65e5 HH:mm".replace(" ", ""), Locale.CHINA);
                    String startTime = sdf.format(startTimeDate);
                    startTimeStr = startTime + " " + CommonUtil.getString2(R.string.travel_go);
                    statusTip = String.format(Locale.getDefault(), CommonUtil.getString2(R.string.travel_pre_order_dispatched_tip), startTimeStr);
                } catch (Exception e) {
                    LogM.logError(TAG, "start time error");
                    // If formatting fails, the tip is dropped entirely and only the platform part
                    // remains. startTimeStr keeps its default value in that case.
                    statusTip = "";
                }
            }
        }
        String groupName = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getGroupName)
                .orElse("");
        // With group "G" and platform "P" the content is "G-P". Adding tip "T" below gives "T |
        // G-P". With no group it is just "P".
        String content = TextUtils.isEmpty(groupName) ? getPlatformName(orderDTO) : groupName + "-" + getPlatformName(orderDTO);
        if (!TextUtils.isEmpty(statusTip)) {
            content = statusTip + " | " + content;
        }
        SpannableString spannable = new SpannableString(content);
        // indexOf finds only the first match, so a phrase that appears twice is coloured once.
        if (content.contains(startTimeStr)) {
            ForegroundColorSpan span = new ForegroundColorSpan(CommonUtil.getColor(UIModeUtil.isDarkMode() ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated));
            int startIndex = content.indexOf(startTimeStr);
            int endIndex = startIndex + startTimeStr.length();
            spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // startAddr is checked even when the chosen tip does not contain it, so a match inside the
        // group or platform text is coloured as well.
        if (content.contains(startAddr)) {
            ForegroundColorSpan span = new ForegroundColorSpan(CommonUtil.getColor(UIModeUtil.isDarkMode() ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated));
            int startIndex = content.indexOf(startAddr);
            int endIndex = startIndex + startAddr.length();
            spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Picks a branded card drawable from the platform type code. Most brands accept both a
     * lowercase long code and a short uppercase code, while the last check takes a single code.
     * The codes don't overlap, so the order of the checks doesn't change the result. Unknown codes
     * and null orders keep the default white card, or the black one in dark mode.
     */
    public static int getCardBackground(OrderDetail.OrderDTO orderDTO) {
        boolean isDarkMode = UIModeUtil.isDarkMode();
        int defaultBackground = isDarkMode ? R.drawable.card_bg_default_black : R.drawable.card_bg_default_white;
        String platformTypeCode = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getPlatformTypeCode)
                .orElse("");

        int background = defaultBackground;
        if (TextUtils.equals(platformTypeCode, "shenzhou") || TextUtils.equals(platformTypeCode, "SZ")) {
            background = isDarkMode ? R.drawable.card_bg_shenzhou_black : R.drawable.card_bg_shenzhou;
        }
        if (TextUtils.equals(platformTypeCode, "shouqi") || TextUtils.equals(platformTypeCode, "SQ")) {
            background = isDarkMode ? R.drawable.card_bg_shouqi_black : R.drawable.card_bg_shouqi;
        }
        if (TextUtils.equals(platformTypeCode, "t3") || TextUtils.equals(platformTypeCode, "T3")) {
            background = isDarkMode ? R.drawable.card_bg_t3_black : R.drawable.card_bg_t3;
        }
        if (TextUtils.equals(platformTypeCode, "yangguang") || TextUtils.equals(platformTypeCode, "YG")) {
            background = isDarkMode ? R.drawable.card_bg_yangguang_black : R.drawable.card_bg_yangguang;
        }
        if (TextUtils.equals(platformTypeCode, "caocao") || TextUtils.equals(platformTypeCode, "CC")) {
            background = isDarkMode ? R.drawable.card_bg_caocao_black : R.drawable.card_bg_caocao;
        }
        if (TextUtils.equals(platformTypeCode, "ruqi")) {
            background = isDarkMode ? R.drawable.card_bg_ruqi_black : R.drawable.card_bg_ruqi;
        }
        return background;
    }

    /**
     * Removes two fixed substrings wherever they occur in the platform type name. A null order or
     * null name gives "".
     */
    public static String getShortPlatformName(OrderDetail.OrderDTO orderDTO) {
        String name = getPlatformName(orderDTO);
        return name.replace("快享", "").replace("速享", "");
    }

    /**
     * True only when the order type equals the PRE_ORDER code. A null order compares "" and gives
     * false.
     */
    public static boolean isPreOrder(OrderDetail.OrderDTO orderDTO) {
        String newOrderType = Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getOrderType)
                .orElse("");
        return TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), newOrderType);
    }

    /**
     * Distance and duration arrive as strings. Values that can't be parsed become 0 through
     * StringParseUtil. A null order returns null rather than text.
     */
    public static String getDistanceTimeText(OrderDetail.OrderDTO order) {
        if (order == null) {
            return null;
        }
        String disStr = order.getDistance();
        String durationStr = order.getDuration();
        LogM.logDebug(TAG, "disStr=" + disStr + "durationStr=" + durationStr);
        double dis = StringParseUtil.parseDouble(disStr, 0d);
        double duration = StringParseUtil.parseDouble(durationStr, 0d);
        // Any duration under one minute, including a failed parse that became 0, uses the
        // distance-only template.
        if (duration < 1) {
            return String.format(CommonUtil.getString2(R.string.travel_order_distance_less_one_minute),
                    DataConvert.formatKmOrZero(dis, true));
        } else {
            // duration is in minutes, converted to seconds
            String time = DataConvert.formatDuration((long) (duration * 60.0));
            return String.format(CommonUtil.getString2(R.string.travel_order_distance_time),
                    DataConvert.formatKmOrZero(dis, true), time);
        }
    }

    /**
     * Fills view data from the order and driver parts. A null detail returns a fresh
     * OrderDetailData with untouched defaults. carType joins the short platform name, the group
     * name and then " | " plus the plate, so "P", "G" and "X1" give "PG | X1". carBrand joins
     * model, colour and driver name with " · ".
     */
    public static OrderDetailData buildOrderDetailData(OrderDetail orderDetail) {
        OrderDetailData data = new OrderDetailData();
        if (orderDetail == null) {
            return data;
        }

        OrderDetail.OrderDTO orderDTO = orderDetail.getOrder();
        OrderDetail.DriverDTO driverDTO = orderDetail.getDriver();
        StringBuilder carType = new StringBuilder();
        StringBuilder carBrand = new StringBuilder();
        if (orderDTO != null) {
            String groupName = getShortPlatformName(orderDTO);
            if (!TextUtils.isEmpty(groupName)) {
                carType.append(groupName);
            }
            String platformName = orderDTO.getGroupName();
            if (!TextUtils.isEmpty(platformName)) {
                carType.append(platformName);
            }
            data.setOrderDate(TimeUtil.formatTimestamp(String.valueOf(orderDTO.getCreateTime())));
            // The "[Marked Location]" placeholder is replaced with a localized string for both
            // start and end. Any other address is copied as is.
            if ("[Marked Location]".equals(orderDTO.getStartAddr())) {
                data.setStartAddress(CommonUtil.getString2(R.string.marked_location));
            } else {
                data.setStartAddress(orderDTO.getStartAddr());
            }
            if ("[Marked Location]".equals(orderDTO.getEndAddr())) {
                data.setEndAddress(CommonUtil.getString2(R.string.marked_location));
            } else {
                data.setEndAddress(orderDTO.getEndAddr());
            }
            String orderStatus = orderDTO.getOrderStatus();
            String receiptStatus = orderDTO.getReceiptStatus();
            // Receipt statuses "1" and "3" count as invoicing already under way. The invoicing
            // entry shows only for completed or paid orders without one of those statuses.
            boolean invoicing = "1".equals(receiptStatus) || "3".equals(receiptStatus);
            data.setShowInvoicing(("completed".equals(orderStatus)
                    || "paid".equals(orderStatus)) && !invoicing);
        }

        if (driverDTO != null) {
            String carNumber = driverDTO.getVehicleNo();
            if (!TextUtils.isEmpty(carNumber)) {
                if (!TextUtils.isEmpty(carType.toString())) {
                    carType.append(" | ");
                }
                carType.append(carNumber);
            }

            String carModel = driverDTO.getVehicleModel();
            if (!TextUtils.isEmpty(carModel)) {
                carBrand.append(carModel);
            }
            String carColor = driverDTO.getVehicleColor();
            if (!TextUtils.isEmpty(carColor)) {
                // The " · " separator is added before colour and before driver name whether or not
                // earlier parts exist, so a colour alone gives " · " followed by the colour.
                carBrand.append(" · ");
                carBrand.append(carColor);
            }
            String driverName = driverDTO.getDriverName();
            if (!TextUtils.isEmpty(driverName)) {
                carBrand.append(" · ");
                carBrand.append(driverName);
            }

            if (orderDTO != null) {
                // The car picture's drawable name is resolved at runtime. getIdentifier returns 0
                // when no such drawable exists, and the picture then stays unset.
                String name = CarColorUtils.getCarPicIdentifier(orderDTO.getGroupId(), driverDTO.getVehicleColor());
                if (!TextUtils.isEmpty(name)) {
                    int id = CommonUtil.getContext().getResources().getIdentifier(name, "drawable", CommonUtil.getContext().getPackageName());
                    if (id > 0) {
                        data.setCarPic(CommonUtil.getDrawable(id));
                    }
                }
                // Only order and payment status are copied here, so refund and timeout stay unset.
                // "unpaid" can then come only from "feeSubmitted", and refunding only from payment
                // "refunding".
                OrderDetailParams orderDetailParams = new OrderDetailParams();
                orderDetailParams.setOrderStatus(orderDTO.getOrderStatus());
                orderDetailParams.setPaymentStatus(orderDTO.getPaymentStatus());
                String statusTip = resolveOrderStatus(orderDetailParams);
                boolean isCancel = "canceled".equals(statusTip) || "canceled_refunding".equals(statusTip);
                // Canceled orders, refunding or not, hide both call buttons. Calling the driver
                // also needs a non-empty phone number.
                data.setShowCallDriver(!isCancel && !TextUtils.isEmpty(driverDTO.getDriverPhone()));
                data.setShowCallHelp(!isCancel);
                data.setOrderId(orderDTO.getOrderId());
            }
            data.setDriverPhone(driverDTO.getDriverPhone());
        }
        data.setCarType(carType.toString());
        data.setCarBrand(carBrand.toString());
        // The driver section shows whenever any car type text was built, and that text can come
        // from the order alone with no driver.
        data.setShowDriver(!TextUtils.isEmpty(carType.toString()));
        // Feedback shows for feedback status "1" or when a complaint is allowed. It is false when
        // there is no order.
        data.setShowFeedback(orderDTO != null
                && ("1".equals(orderDTO.getFeedbackStatus()) || orderDTO.isCanComplaint()));
        return data;
    }

    /**
     * Copies the four status fields that resolveOrderStatus reads.
     */
    public static OrderDetailParams buildOrderDetailParams(PetalOrderListDetailInfoDTO item) {
        OrderDetailParams orderDetailData = new OrderDetailParams();
        if (item == null) {
            return orderDetailData;
        }
        orderDetailData.setOrderStatus(item.getOrderStatus());
        orderDetailData.setPaymentStatus(item.getPaymentStatus());
        orderDetailData.setRefundStatus(item.getRefundStatus());
        orderDetailData.setTimeoutStatus(item.getTimeoutStatus());
        return orderDetailData;
    }

    /**
     * Optional.map turns a null platform type name into an empty Optional, so both a null order
     * and a null name give "".
     */
    public static String getPlatformName(OrderDetail.OrderDTO orderDTO) {
        return Optional.ofNullable(orderDTO)
                .map(OrderDetail.OrderDTO::getPlatformTypeName)
                .orElse("");
    }

}
