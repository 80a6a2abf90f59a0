/*
 * Bundles a computed opening-hours result into one serializable holder: state, open-or-closed
 * flag, time text, current day, period list and color. It computes nothing; values are set one by
 * one and read back as stored, and every field but periods starts null or 0.
 */
package com.huawei.petal.ride.search.poi;

import com.huawei.maps.businessbase.model.Period;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiOpenStateInfo implements Serializable {
    /**
     * Kept fixed so serialized forms stay readable after compatible edits; changing it makes older
     * serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5171105888110984833L;
    private OpenningState openState;
    private OpenOrClose openOrClose;
    private String closeOrOpenTime;
    private int currentWeek;
    /**
     * Starts as an empty ArrayList, so getPeriods is non-null until setPeriods(null) replaces it;
     * serializing needs every Period in it to be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private List<Period> periods = new ArrayList<>();
    private int color;

    public PoiOpenStateInfo() {
    }

    public String getCloseOrOpenTime() {
        return closeOrOpenTime;
    }

    public int getColor() {
        return color;
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public OpenOrClose getOpenOrClose() {
        return openOrClose;
    }

    public OpenningState getOpenState() {
        return openState;
    }

    /**
     * Returns the stored list itself, so callers adding to it change this object.
     */
    public List<Period> getPeriods() {
        return periods;
    }

    public void setCloseOrOpenTime(String closeOrOpenTime) {
        this.closeOrOpenTime = closeOrOpenTime;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCurrentWeek(int currentWeek){this.currentWeek = currentWeek;};


    public void setOpenOrClose(OpenOrClose openOrClose) {
        this.openOrClose = openOrClose;
    }

    public void setOpenState(OpenningState openState) {
        this.openState = openState;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

}
