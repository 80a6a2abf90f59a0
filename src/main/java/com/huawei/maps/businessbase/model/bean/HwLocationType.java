package com.huawei.maps.businessbase.model.bean;

/**
 * HMS POI types (the hwPoiTypes of a site) that the app treats specially, each with the location
 * icon type the map shows for it.
 */
public enum HwLocationType {
    STREET("STREET", "street"),

    SUBWAY("SUBWAY", "subway");

    private final String hwPoiType;

    private final String locIconType;

    HwLocationType(String hwPoiType, String locIconType) {
        this.hwPoiType = hwPoiType;
        this.locIconType = locIconType;
    }

    public String getLocIconType() {
        return locIconType;
    }

    /** The type of an HMS POI type key, or null for a type without special handling. */
    public static HwLocationType getItem(String hwPoiType) {
        for (HwLocationType type : values()) {
            if (type.hwPoiType.equals(hwPoiType)) {
                return type;
            }
        }
        return null;
    }
}
