/*
 * Plain data holder for a location: coordinates, an IP string and an address, each nested part
 * with its own Lombok-generated builder, all-args constructor, accessors, equals, hashCode and
 * toString. The only hand-written logic, toJsonObject, turns a whole instance into an org.json
 * object by serializing it to a string with JSONUtils and parsing that string back. If the parse
 * throws JSONException, it logs and returns an empty object instead.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
@FieldDefaults(level = AccessLevel.PRIVATE)
@ToString
@EqualsAndHashCode
@Builder
@AllArgsConstructor
@Getter
@Setter
public class LocationsConfig {
    /**
     * Log tag shared by both log calls in toJsonObject.
     */
    private static final String TAG = "LocationInfoBean";

    /**
     * 经纬度
     */
    private Loan lonLat;

    private String ip;

    /**
     * 地址信息
     */
    private Address address;

    /**
     * 经纬度
     */
    @Keep
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Builder
    @AllArgsConstructor
    @ToString
    @EqualsAndHashCode
    @Getter
    @Setter
    public static class Loan {
        /**
         * 坐标系标记
         */
        private String locationSystem;

        /**
         * 纬度
         */
        private String lat;

        /**
         * 经度
         */
        private String lon;
    }

    /**
     * 详细地址
     */
    @Keep
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Builder
    @AllArgsConstructor
    @EqualsAndHashCode
    @ToString
    @Getter
    @Setter
    public static class Address {
        /**
         * 国家
         */
        private String country;

        /**
         * 省份
         */
        private String province;

        /**
         * 城市地域
         */
        private String city;

        /**
         * 区县
         */
        private String district;
    }

    /**
     * 转换json对象
     *
     * @param bean 源
     * @return json对象
     */
    public static JSONObject toJsonObject(LocationsConfig bean) {
        // Only the parse of the string from JSONUtils is guarded here, so only JSONException is
        // caught.
        try {
            return new JSONObject(JSONUtils.toJsonString(bean));
        } catch (JSONException e) {
            // The error log carries no exception text; the message goes only to the debug-object
            // log below.
            Logger.error(TAG, "encode catch JSONException");
            Logger.debugObject(TAG, "encode catch JSONException:" + e.getMessage());
        }
        // Reached only after a JSONException, so callers get an empty object rather than null.
        return new JSONObject();
    }
}
