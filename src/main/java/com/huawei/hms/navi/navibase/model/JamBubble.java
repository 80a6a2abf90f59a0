/*
 * Carries one traffic-jam bubble: the jam's length and expected delay, the index range of the
 * congested section and its coordinates, the user's index, a display state and a unit. The
 * constructor marks unset numbers with -1, except the real indexes at 0 and the state at 1, so
 * readers can tell an unfilled bubble from filled data. The two SD-plus index getters are
 * deprecated aliases that return the plain jam indexes.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * traffic bubble, prompt information when
 * encountering traffic accidents or congestion
 */
public class JamBubble {
    private int realStartIndex;

    private int realEndIndex;

    /**
     * Jam length
     */
    private int jamLength;

    /**
     * Estimated delay time
     */
    private int jamTime;

    /**
     * Original index of the starting point of the
     * congested section
     */
    private int jamStartIndex;

    /**
     * Original index of the end point of the
     * congested section
     */
    private int jamEndIndex;

    /**
     * Jam Coordinate List
     */
    private List<NaviLatLng> jamCoords;
    /**
     * User location and guidance index
     */
    private int userIndex;

    /**
     * Display status
     */
    private int bubbleState;

    /**
     * Unit type
     */
    private SupportedUnit unit;

    /**
     * Length, time, start, end and user index start at -1, meaning not yet known, while the real
     * indexes start at 0. The unit stays null until setUnit is called, so callers must handle a
     * missing unit.
     */
    public JamBubble() {
        this.realStartIndex = 0;
        this.realEndIndex = 0;
        this.jamLength = -1;
        this.jamTime = -1;
        this.jamStartIndex = -1;
        this.jamEndIndex = -1;
        // The coordinate list starts empty rather than null, though setJamCoords can still replace
        // it with null.
        this.jamCoords = new ArrayList<NaviLatLng>();
        this.userIndex = -1;
        this.bubbleState = 1;
        this.unit = null;
    }

    public int getBubbleState() {
        return bubbleState;
    }

    public List<NaviLatLng> getJamCoords() {
        return jamCoords;
    }

    public int getJamEndIndex() {
        return jamEndIndex;
    }

    public int getJamLength() {
        return jamLength;
    }

    public int getJamStartIndex() {
        return jamStartIndex;
    }

    public int getJamTime() {
        return jamTime;
    }

    public int getRealEndIndex() {
        return realEndIndex;
    }

    public int getRealStartIndex() {
        return realStartIndex;
    }

    /**
     * Returns the same value as getJamEndIndex; there is no separate SD-plus field behind it.
     */
    @Deprecated
    public int getSdPlusJamEndIndex() {
        return this.getJamEndIndex();
    }

    /**
     * Likewise mirrors getJamStartIndex, so setJamStartIndex changes both getters.
     */
    @Deprecated
    public int getSdPlusJamStartIndex() {
        return this.getJamStartIndex();
    }

    public SupportedUnit getUnit() {
        return unit;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setBubbleState(int bubbleState) {
        this.bubbleState = bubbleState;
    }

    public void setJamCoords(List<NaviLatLng> jamCoords) {
        this.jamCoords = jamCoords;
    }

    public void setJamEndIndex(int jamEndIndex) {
        this.jamEndIndex = jamEndIndex;
    }

    public void setJamLength(int jamLength) {
        this.jamLength = jamLength;
    }

    public void setJamStartIndex(int jamStartIndex) {
        this.jamStartIndex = jamStartIndex;
    }

    public void setJamTime(int jamTime) {
        this.jamTime = jamTime;
    }

    public void setRealEndIndex(int realEndIndex) {
        this.realEndIndex = realEndIndex;
    }

    public void setRealStartIndex(int realStartIndex) {
        this.realStartIndex = realStartIndex;
    }

    public void setUnit(SupportedUnit unit) {
        this.unit = unit;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }
}
