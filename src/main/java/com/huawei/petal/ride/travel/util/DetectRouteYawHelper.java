/*
 * Counts consecutive location fixes that are off the navigation path, through one shared instance
 * created by the Holder class. Once the count reaches three, a yaw is reported. A fix that matches
 * the path clears the count and the stored fix.
 */
package com.huawei.petal.ride.travel.util;

import androidx.annotation.NonNull;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLocation;

/**
 * 检测偏航工具
 *
 */
public class DetectRouteYawHelper {
    public NaviLocation lastLocation;
    public int matchCount = 0;

    public static class Holder {
        public static final DetectRouteYawHelper instance = new DetectRouteYawHelper();

        public static DetectRouteYawHelper getInstance() {
            return instance;
        }
    }

    public synchronized static DetectRouteYawHelper getInstance() {
        return Holder.getInstance();
    }

    /**
     * 偏航检测
     *
     * @return true：连续3个次判断为偏航，则判定偏航
     */
    public boolean detectYaw(@NonNull NaviLocation location) {
        // Only an unbroken run of off-path fixes counts, because a single matched fix starts over
        // from zero.
        if (location.isMatchNaviPath()) {
            this.reset();
            return false;
        }

        // With no stored fix, each off-path call adds one, so the calls return false, false, then
        // true on the third. A stored fix with a different coordinate resets the count to zero
        // instead.
        if (lastLocation == null) {
            matchCount += 1;
        } else if (location.getCoord().equals(lastLocation.getCoord())) {
            matchCount += 1;
        } else {
            reset();
        }
        return matchCount >= 3;
    }

    public void reset(){
        matchCount = 0;
        lastLocation = null;
    }
}
