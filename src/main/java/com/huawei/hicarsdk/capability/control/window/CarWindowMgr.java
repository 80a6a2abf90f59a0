package com.huawei.hicarsdk.capability.control.window;

import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车窗管理类
 */
public class CarWindowMgr extends CapabilityService {
    public CarWindowMgr() {
    }

    public static CarWindowInfoResponse convertResponse(CarWindowMgr carWindowMgr, Bundle data) {
        return carWindowMgr.parseResponse(data);
    }

    /**
     * A missing errorCode defaults to 501, so a bundle without a code is treated as a failure.
     */
    public final CarWindowInfoResponse parseResponse(Bundle data) {
        int errorCode = BundleUtils.getInt(data, "errorCode", 501);
        if (errorCode != 0) {
            // Failure responses carry no window entries.
            return new CarWindowInfoResponse(errorCode, BundleUtils.getString(data, "errorDes", ""));
        } else {
            Parcelable[] carWindowInfos = BundleUtils.getParcelableArray(data, "windowInfo");
            // A missing or empty array is still a success, just with an empty list.
            if (carWindowInfos == null || carWindowInfos.length == 0) {
                return new CarWindowInfoResponse(0, "");
            }

            List<CarWindowInfo> windowInfos = new ArrayList<>(carWindowInfos.length);
            for (Parcelable windowInfo : carWindowInfos) {
                // Entries that are not Bundles are skipped, so the result can be shorter than the
                // array.
                if (windowInfo instanceof Bundle) {
                    windowInfos.add(parseWindowInfo((Bundle) windowInfo));
                }
            }

            CarWindowInfoResponse carWindowInfoResponse = new CarWindowInfoResponse(0, "");
            carWindowInfoResponse.addWindowInfos(windowInfos);
            return carWindowInfoResponse;
        }
    }

    /**
     * 解析车窗信息
     */
    public final CarWindowInfo parseWindowInfo(Bundle data) {
        // Missing flags read as false and a missing degree as -1. A missing position passes -1 to
        // getEnum.
        boolean supportControl = BundleUtils.getBoolean(data, "supportControl", false);
        boolean supportPercentageOpen = BundleUtils.getBoolean(data, "supportPercentageOpen", false);
        int currentOpeningDegree = BundleUtils.getInt(data, "currentOpeningDegree", -1);
        CarWindowPositionEnum windowPosition = CarWindowPositionEnum
                .getEnum(BundleUtils.getInt(data, "windowPosition", -1));
        return new CarWindowInfo(windowPosition, supportControl, supportPercentageOpen, currentOpeningDegree);
    }

    public static class CarWindowCommand extends AbstractParams {
        /**
         * 车窗控制方法
         */
        public String windowMethod;

        /**
         * 需要控制车窗的位置
         */
        public ArrayList<Integer> adjustWindowPositions;

        /**
         * 需要控制的车窗百分比
         */
        public int currentOpeningDegree;

        /**
         * Keys must match the names the receiver reads. An unset degree is sent as 0, and unset
         * method or positions are put as null.
         */
        @Override
        public Bundle getData() {
            Bundle data = new Bundle();
            data.putString("windowMethod", this.windowMethod);
            data.putIntegerArrayList("adjustWindowPositions", this.adjustWindowPositions);
            data.putInt("currentOpeningDegree", this.currentOpeningDegree);
            return data;
        }
    }
}
