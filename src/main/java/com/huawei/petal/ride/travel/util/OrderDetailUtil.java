/*
 * Derives display text and map coordinates from an order detail. It builds a "calling" message
 * that names the departure time for pre-orders, and it parses driver, start and end points from
 * string fields. A missing part or unparseable text falls back to 0, and isValidLatLng treats
 * exactly (0, 0) as that fallback.
 */
package com.huawei.petal.ride.travel.util;

import androidx.annotation.NonNull;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.petal.ride.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

/**
 * 叫车中工具类
 *
 */
public class OrderDetailUtil {
    public static final String TAG = OrderDetailUtil.class.getSimpleName();

    /**
     * 获取叫车中描述
     *
     * @param orderDetail 订单详情
     * @return 描述文案
     */
    public static String getCallingContent(@NonNull OrderDetail orderDetail) {
        // The default text is returned unchanged for orders that are not pre-orders, for a
        // departure time that is missing or not positive, and when formatting fails.
        String content = CommonUtil.getString2(R.string.travel_calling_for_you);
        if (OrderUtil.isPreOrder(orderDetail.getOrder())) {
            // The departure time is taken as seconds and multiplied by 1000 for Date, so 90
            // becomes 90000 ms. A null order maps to 0 and returns the default text early.
            long departureTime = Optional
                    .ofNullable(orderDetail.getOrder())
                    .map(OrderDetail.OrderDTO::getDepartureTime)
                    .orElse(0L);
            if (departureTime <= 0) {
                return content;
            }
            try {
                // A new formatter is built on every call. It prints month, day and 24-hour time in
                // the China locale, followed by the travel_go text.
                SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
                content = sdf.format(new Date(departureTime * 1000)) + CommonUtil.getString2(R.string.travel_go);
            } catch (Exception e) {
                LogM.logError(TAG, "get calling content error");
            }
        }
        return content;
    }

    /**
     * 获取司机经纬度
     * @param orderDetail 订单详情
     * @return 经纬度
     */
    public static LatLng getDriverLatLng(@NonNull OrderDetail orderDetail) {
        // A null driver, a null field or text that cannot be parsed all give coordinate 0.0, with
        // 0.0 passed as the fallback. When both are missing, the result is (0, 0).
        String driverLat = Optional.ofNullable(orderDetail.getDriver())
                .map(OrderDetail.DriverDTO::getDriverLat).orElse("0");
        String driverLng = Optional.ofNullable(orderDetail.getDriver())
                .map(OrderDetail.DriverDTO::getDriverLng).orElse("0");
        return new LatLng(
                SafeDataFormat.parseDoubleSafely(driverLat, 0.0),
                SafeDataFormat.parseDoubleSafely(driverLng, 0.0)
        );
    }

    /**
     * 获取起点经纬度
     * @param orderDetail 订单详情
     * @return 经纬度
     */
    public static LatLng getStartLatLng(@NonNull OrderDetail orderDetail) {
        // Uses the same fallback as the driver position, applied to the order's start fields.
        String startLat = Optional.ofNullable(orderDetail.getOrder())
                .map(OrderDetail.OrderDTO::getStartLat).orElse("0");
        String startLng = Optional.ofNullable(orderDetail.getOrder())
                .map(OrderDetail.OrderDTO::getStartLng).orElse("0");
        return new LatLng(
                SafeDataFormat.parseDoubleSafely(startLat, 0.0),
                SafeDataFormat.parseDoubleSafely(startLng, 0.0));
    }

    /**
     * 获取终点经纬度
     * @param orderDetail 订单详情
     * @return 经纬度
     */
    public static LatLng getEndLatLng(@NonNull OrderDetail orderDetail) {
        // Uses the same fallback again, applied to the order's end fields.
        String endLat = Optional.ofNullable(orderDetail.getOrder())
                .map(OrderDetail.OrderDTO::getEndLat).orElse("0");
        String endLng = Optional.ofNullable(orderDetail.getOrder())
                .map(OrderDetail.OrderDTO::getEndLng).orElse("0");
        return new LatLng(
                SafeDataFormat.parseDoubleSafely(endLat, 0.0),
                SafeDataFormat.parseDoubleSafely(endLng, 0.0)
        );
    }

    /**
     * 经纬度检测
     * @param latLng 经纬度
     * @return true-有效，false-无效
     */
    public static boolean isValidLatLng(@NonNull LatLng latLng) {
        // Only a point with both coordinates exactly zero is rejected. A point such as (0, 116.4)
        // with one zero coordinate still counts as valid.
        return latLng.latitude != 0 || latLng.longitude != 0;
    }
}
