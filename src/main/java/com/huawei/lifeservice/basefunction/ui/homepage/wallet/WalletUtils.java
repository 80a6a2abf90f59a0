/*
 * Helpers that build request data for the wallet page. getParams combines a 16-character request
 * id, an order number and a UTC timestamp into JSON. generateOrderNo reuses the timestamp and
 * request-id generators. checkHuaweiDevice relies on the manufacturer check.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.wallet;

import android.content.Context;
import android.os.Build;

import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class WalletUtils {
    private static final String TAG = "WalletUtils";

    /**
     * judge whether host app is startup in huawei device
     *
     * @param context request context
     * @return boolean
     */
    public static boolean checkHuaweiDevice(Context context) {
        if (!isHuaweiManufacturer()) {
            Logger.error(TAG, "must be huawei manufacturer.");
            return false;
        }
        return true;
    }

    public static String generateRequestId() {
        String requestId = UUID.randomUUID().toString().replace("-", "");
        // A UUID without dashes has 32 hex characters, so this branch runs and keeps the first 16;
        // the padding branch applies only to shorter input.
        if (requestId.length() > 15) {
            return requestId.substring(0, 16);
        } else {
            return "0000000000000000".substring(15 - requestId.length()) + requestId;
        }

    }

    /**
     * 打开"我的资产"页的请求参数：请求号、订单号和UTC时间戳组成的json
     *
     * @return json字符串，组装失败时为空串
     */
    public static String getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("requestId", generateRequestId());
            params.put("orderNo", generateOrderNo());
            params.put("timestamp", currentTimestampString());
        } catch (JSONException e) {
            Logger.error(TAG, "getParams JSONException");
            return "";
        }
        return params.toString();
    }

    public static String generateOrderNo() {
        StringBuffer orderNo = new StringBuffer();
        orderNo.append(Long.parseLong(currentTimestampString()));
        // The draw is 0 to 999999. Values below 100000 get 1000000 added, so 4321 becomes 1004321.
        // This segment is therefore six digits, or seven digits starting with 10.
        int randomInt = (new SecureRandom().nextInt(1000000) + 1000000) % 1000000;
        if (randomInt < 100000) {
            randomInt += 1000000;
        }

        orderNo.append(randomInt);
        // The hash of a fresh request id can be negative, so a minus sign can appear inside the
        // order number.
        orderNo.append(generateRequestId().hashCode());
        return orderNo.toString();
    }

    public static String currentTimestampString() {
        Calendar calendar = Calendar.getInstance();
        // Subtracting the zone and daylight offsets shifts local time to UTC, so at UTC+8 the
        // clock moves back eight hours. generateOrderNo parses the 14-digit result as a long.
        calendar.add(Calendar.MILLISECOND,
                -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return formater.format(new Date(calendar.getTimeInMillis()));
    }

    /**
     * judge if manufacture equal with HUAWEI
     *
     * @return boolean
     */
    public static boolean isHuaweiManufacturer() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER); // 华为手机
    }

}
