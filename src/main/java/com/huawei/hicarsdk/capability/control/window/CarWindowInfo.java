/*
 * Holds the state of one car window: its position, whether it can be controlled or opened by
 * percentage, and how far it is open.
 */
package com.huawei.hicarsdk.capability.control.window;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * 返回的车窗信息
 */
public class CarWindowInfo extends Response {
    public CarWindowPositionEnum position = CarWindowPositionEnum.NOT_KNOW_WINDOW;

    public boolean supportControl;

    public boolean supportPercentageOpen;

    public int currentOpeningDegree;

    public CarWindowInfo(CarWindowPositionEnum position, boolean supportControl, boolean supportPercentageOpen,
                         int currentOpeningDegree) {
        super(0, "");
        // A null argument is stored as is, replacing the NOT_KNOW_WINDOW default; the constructor
        // always passes code 0 and an empty description, so each entry reads as a success.
        this.position = position;
        this.supportControl = supportControl;
        this.supportPercentageOpen = supportPercentageOpen;
        this.currentOpeningDegree = currentOpeningDegree;
    }
}
