/*
 * Turns the sensor payload of a HiCar result bundle into a SensorDataBean. parseBundle reads the
 * "sensorData" string as JSON and fills illumination, speed, acceleration and gyroscope values
 * through parseIntArray and parseFloatArray. An absent or oversized array becomes an empty array,
 * and an absent speed becomes 999. SensorDataMgr builds a code-0 object and then calls
 * parseBundle; error responses skip that call, so their sensorDataBean stays null.
 */
package com.huawei.hicarsdk.capability.sensordata;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.capability.sensordata.sensorbean.SensorDataBean;
import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SensorData
 *
 */
public class SensorData extends Response {
    // 传感器数据
    public SensorDataBean sensorDataBean;

    /**
     * SensorData constructor
     *
     * @param errorCode 错误码
     * @param errorDescription 错误码描述
     */
    public SensorData(int errorCode, String errorDescription) {
        super(errorCode, errorDescription);
    }

    /**
     * get SensorDataBean
     *
     * @return SensorDataBean
     */
    public SensorDataBean getSensorDataBean() {
        // Null until parseBundle has run.
        return sensorDataBean;
    }

    /**
     * parseBundle
     *
     * @param bundle result bundle
     */
    public void parseBundle(Bundle bundle) {
        SensorDataBean sensorDataBeanTemp = new SensorDataBean();
        // A null bundle yields a bean holding only its constructor defaults.
        if (bundle == null) {
            sensorDataBean = sensorDataBeanTemp;
            return;
        }
        // An empty or non-JSON string makes the JSONObject constructor throw, so the bean keeps
        // all its defaults.
        String sensorDataMsg = BundleUtils.getString(bundle, "sensorData", "");
        try {
            JSONObject dataObject = new JSONObject(sensorDataMsg);
            sensorDataBeanTemp.setIlluminations(parseIntArray(dataObject.optJSONArray("illumination")));
            // A missing "speed" gives the 999 "no data" marker.
            sensorDataBeanTemp.setSpeed(dataObject.optInt("speed", 999));
            sensorDataBeanTemp.setAccelerations(parseFloatArray(dataObject.optJSONArray("acc")));
            sensorDataBeanTemp.setGyroscopes(parseFloatArray(dataObject.optJSONArray("gry")));
        } catch (JSONException e) {
            LogUtils.logError("SensorData ", "get json getDataObject exception");
        }
        // Assigned even after a parse exception, so sensorDataBean is never null once parseBundle
        // returns.
        sensorDataBean = sensorDataBeanTemp;
    }
    /**
     * A null array, or one longer than 3, gives an empty array. Otherwise the result always has
     * length 3, and unfilled slots stay 0.0f. Each entry is rounded to two decimals, so [1.234, 2]
     * gives {1.23f, 2.0f, 0.0f}. A non-numeric entry throws NumberFormatException, which ends the
     * loop and keeps the values filled before it.
     */
    public final float[] parseFloatArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            LogUtils.logWarn("SensorData ", "jsonArrayToFloatArray array is null");
            return new float[0];
        }
        int jsonArraySize = jsonArray.length();
        if (jsonArraySize > 3) {
            LogUtils.logWarn("SensorData ", "jsonArrayToFloatArray the size of array is long then ACC_OR_GRY_SIZE");
            return new float[0];
        }
        float[] resultArray = new float[3];
        try {
            // rounding to two decimals; the format must use '.' so that parseFloat accepts it
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            float tmp;
            for (int i = 0; i < jsonArraySize; i++) {
                tmp = Float.parseFloat(df.format(Double.valueOf(jsonArray.optString(i, String.valueOf(-1)))));
                resultArray[i] = tmp;
            }
        } catch (NumberFormatException e) {
            LogUtils.logError("SensorData ", "jsonArrayToFloatArray float format exception");
        }
        return resultArray;
    }

    /**
     * A null array, or one longer than 2, gives an empty array. Otherwise the result has length 2,
     * unfilled slots stay 0, and entries that cannot be read as an int become -1. For example,
     * [120] gives {120, 0}.
     */
    public final int[] parseIntArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            LogUtils.logWarn("SensorData ", "jsonArrayToIntArray array is null");
            return new int[0];
        }
        int jsonArraySize = jsonArray.length();
        if (jsonArraySize > 2) {
            LogUtils.logWarn("SensorData ", "jsonArrayToIntArray the size of array is long then ILLUMINATION_SIZE");
            return new int[0];
        }
        int[] resultArray = new int[2];
        for (int i = 0; i < jsonArraySize; i++) {
            resultArray[i] = jsonArray.optInt(i, -1);
        }
        return resultArray;
    }
}
