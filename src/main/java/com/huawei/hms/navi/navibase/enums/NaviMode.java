package com.huawei.hms.navi.navibase.enums;

/**
 * Location source of a guidance: real GPS or the emulator that replays the route.
 */
public enum NaviMode {
    GPS,
    EMULATOR
}
