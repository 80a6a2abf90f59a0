/*
 * Describes one stretch of a route with a traffic status code, a length, index ranges and optional
 * shape points. Segments are merged in two ways: append extends the end indices and length, while
 * combine adds the length and joins the shape points. getThroughTime estimates a passage time from
 * the length using a divisor chosen by the status. checkBroadJam flags long stretches whose status
 * lies in a middle band.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navisdk.ErrorParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapTrafficStatus {
    private static final int MIN_LINK_POINT_NUM = 2;
    private CopyOnWriteArrayList<NaviLatLng> myShps;
    private int myLength;
    private int myStatus;
    /**
     * Both the no-argument and two-argument constructors set the start and end indices to -1,
     * while the real indices always start at 0.
     */
    private int myStartIndex;
    private int myEndIndex;
    private int realStartIndex;
    private int realEndIndex;


    /**
     * Produces length 0, status 0, both indices -1, real indices 0 and no shape list.
     */
    public MapTrafficStatus() {
        this(0, 0);
    }

    public MapTrafficStatus(int length, int status) {
        this(length, status, -1, -1);
    }

    public MapTrafficStatus(int length, int status, int startIndex, int endIndex) {
        this.myShps = null;
        this.realStartIndex = 0;
        this.realEndIndex = 0;
        this.myLength = length;
        this.myStatus = status;
        this.myStartIndex = startIndex;
        this.myEndIndex = endIndex;
    }

    /**
     * Takes the other segment's end indices and adds its length, keeping this segment's start,
     * status and shape points. For example, length 100 with end 5, appended with length 50 and end
     * 9, gives length 150 and end 9.
     */
    public void append(MapTrafficStatus mapTrafficStatus) {
        if (mapTrafficStatus == null) {
            return;
        }
        this.myEndIndex = mapTrafficStatus.getMyEndIndex();
        this.myLength += mapTrafficStatus.getLength();
        this.realEndIndex = mapTrafficStatus.getRealEndIndex();

    }

    /**
     * True only for statuses 2 to 5 with a length of at least 100: status 3 with length 100
     * passes, while status 1 or 6 fails.
     */
    public boolean checkBroadJam() {
        return this.myStatus < 6 && this.myStatus > 1 && this.myLength >= 100;
    }

    /**
     * Adds the other segment's length and joins its shape points onto this one's, leaving every
     * index unchanged.
     */
    public void combine(MapTrafficStatus mapTrafficStatus) {
        if (mapTrafficStatus == null) {
            return;
        }
        this.myLength += mapTrafficStatus.getLength();
        List<NaviLatLng> list = mapTrafficStatus.getNaviLatlngList();
        if (list != null && !list.isEmpty()) {
            NaviLatLng naviLatLng;
            NaviLatLng naviLatLng2 = ErrorParser.getItemSafely(list, 0);
            // The length has already been added by this point, so this early return still changes
            // the length.
            if (naviLatLng2 == null) {
                return;
            }
            if (null == this.myShps) {
                this.myShps = new CopyOnWriteArrayList<>();
            }
            if (!this.myShps.isEmpty()) {
                naviLatLng = ErrorParser.getItemSafely(this.myShps, this.myShps.size() - 1);
            } else {
                naviLatLng = null;
            }
            // When the joint point repeats, it is kept only once: [A, B] combined with [B, C]
            // gives [A, B, C].
            if (naviLatLng != null && naviLatLng.equals(naviLatLng2)) {
                this.myShps.addAll(list.subList(1, list.size()));
            } else {
                this.myShps.addAll(list);
            }
        }
    }

    public int getLength() {
        return this.myLength;
    }

    public int getMyEndIndex() {
        return this.myEndIndex;
    }

    public List<NaviLatLng> getNaviLatlngList() {
        return this.myShps;
    }

    public int getRealEndIndex() {
        return this.realEndIndex;
    }

    public int getRealStartIndex() {
        return this.realStartIndex;
    }

    /**
     * Both deprecated getters always return 0, and their setters below ignore the value passed.
     */
    @Deprecated
    public int getSdPlusEndIndex() {
        return 0;
    }

    @Deprecated
    public int getSdPlusStartIndex() {
        return 0;
    }

    public int getStartIndex() {
        return this.myStartIndex;
    }

    public int getStatus() {
        return this.myStatus;
    }

    /**
     * Divides the length by a divisor picked from the status, using integer division. For a length
     * of 100, status 2 gives 20, status 3 gives 33, status 4 gives 50, and any other status gives
     * 0.
     */
    public int getThroughTime() {
        int n;
        switch (this.myStatus) {
            case 2: {
                n = this.myLength / 5;
                break;
            }
            case 3: {
                n = this.myLength / 3;
                break;
            }
            case 4: {
                n = this.myLength / 2;
                break;
            }
            default: {
                n = 0;
            }
        }
        return n;
    }

    public void setLength(int length) {
        this.myLength = length;
    }

    public void setMyEndIndex(int myEndIndex) {
        this.myEndIndex = myEndIndex;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    /**
     * Stores the given list itself, so later changes to it show up in this segment and in combine.
     */
    public void setNaviLatlngList(CopyOnWriteArrayList<NaviLatLng> copyOnWriteArrayList) {
        this.myShps = copyOnWriteArrayList;
    }

    public void setRealEndIndex(int realEndIndex) {
        this.realEndIndex = realEndIndex;
    }

    public void setRealStartIndex(int realStartIndex) {
        this.realStartIndex = realStartIndex;
    }

    @Deprecated
    public void setSdPlusEndIndex(int sdPlusEndIndex) {
    }

    @Deprecated
    public void setSdPlusStartIndex(int sdPlusStartIndex) {
    }

    public void setStartIndex(int startIndex) {
        this.myStartIndex = startIndex;
    }
}
