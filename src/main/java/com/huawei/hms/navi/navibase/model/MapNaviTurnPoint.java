/*
 * Stores one turn marker: an arrow's begin and end indices, an icon id, a position and a maneuver
 * type. All of it is fixed at construction, since the class has no setters.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.enums.ManeuverType;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

public class MapNaviTurnPoint {
    private int arrowBegIndex;
    private int arrowEndIndex;
    private ManeuverType maneuverType;
    private String iconId;
    private NaviLatLng turnPointPos;

    /**
     * Stores every argument as given, with no validation or null checks.
     */
    public MapNaviTurnPoint(int arrowBegIndex, int arrowEndIndex, String iconId, NaviLatLng turnPointPos, ManeuverType maneuverType) {
        this.arrowBegIndex = arrowBegIndex;
        this.arrowEndIndex = arrowEndIndex;
        this.iconId = iconId;
        this.turnPointPos = turnPointPos;
        this.maneuverType = maneuverType;
    }

    public int getArrowBegIndex() {
        return this.arrowBegIndex;
    }

    public int getArrowEndIndex() {
        return this.arrowEndIndex;
    }

    public String getIconId() {
        return this.iconId;
    }

    public ManeuverType getManeuverType() {
        return this.maneuverType;
    }

    public NaviLatLng getTurnPointPos() {
        return this.turnPointPos;
    }
}
