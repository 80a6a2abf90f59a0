/*
 * Builds four travel-mode buttons with mode keys "0" to "3". The first button is always visible,
 * and the others take their visibility from AGC switch checks made at construction. Each new
 * instance appends its four buttons to the shared static buttonList, so the list grows by four per
 * instance. anyButtonVisible is true when any of the three switchable buttons is visible.
 */
package com.huawei.maps.app.routeplan.viewmodel;

import com.huawei.maps.app.routeplan.model.TravelModeButtonBean;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelModesEntrance {
    public static final TravelModesEntrance instance = new TravelModesEntrance();
    /**
     * Static and shared by all instances, including the eagerly created one; nothing in this class
     * clears it.
     */
    public static List<TravelModeButtonBean> buttonList = new ArrayList<TravelModeButtonBean>();

    public TravelModeButtonBean primaryModeButton;
    public TravelModeButtonBean secondModeButton;
    public TravelModeButtonBean thirdModeButton;
    public TravelModeButtonBean fourthModeButton;

    public boolean anyButtonVisible;

    public TravelModesEntrance() {
        anyButtonVisible = true;

        primaryModeButton = new TravelModeButtonBean("0", true);
        secondModeButton = new TravelModeButtonBean("1", AGCSwitchUtil.isTransportSwitchOn());
        thirdModeButton = new TravelModeButtonBean("2", AGCSwitchUtil.isWalkSwitchOn());
        fourthModeButton = new TravelModeButtonBean("3", AGCSwitchUtil.isRideSwitchOn());

        addButtons();

        // The always-visible primary button is left out, so this only reflects the
        // switch-controlled modes.
        anyButtonVisible = secondModeButton.isVisible() || fourthModeButton.isVisible() || thirdModeButton.isVisible();
    }

    public final void addButtons() {
        buttonList.add(primaryModeButton);
        buttonList.add(secondModeButton);
        // The fourth button is added before the third, so list order differs from the field
        // numbering.
        buttonList.add(fourthModeButton);
        buttonList.add(thirdModeButton);
    }

    public enum ButtonsVisibleDesc {
        TWO_NUMBER,
        THREE_OR_FOUR_NUMBER,
        OTHERS,
    }
}
