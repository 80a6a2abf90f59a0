/*
 * Keeps navigation state for the process: most flags are public static fields shared by every
 * caller, while paused lives on the single instance reached through getInstance.
 */
package com.huawei.maps.app.common.navi;

/**
 * Navi state change manager
 *
 */
public class NaviStateManager {
    public static boolean naviStarted; // start navigation

    public static boolean guidanceActive; // after starting navigation, perform the start guidance operation

    /**
     * Only naviType has a static setter; the other static flags are written by assigning the
     * public fields directly.
     */
    public static int naviType;

    public static boolean voiceEnabled; // enable voice broadcast

    public static boolean rerouting;

    public boolean paused;

    private NaviStateManager() {
    }

    /**
     * Holder idiom: instance is created when InnerHolder is first initialized, which the JVM does
     * once and thread-safely.
     */
    public static class InnerHolder {
        public static NaviStateManager instance = new NaviStateManager();

        public static NaviStateManager getInstance() {
            return instance;
        }
    }

    public static NaviStateManager getInstance() {
        return InnerHolder.getInstance();
    }

    public static boolean isNaviStarted() {
        return naviStarted;
    }

    public static boolean isGuidanceActive() {
        return guidanceActive;
    }

    public static int getNaviType() {
        return naviType;
    }

    public static boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public static boolean isRerouting() {
        return rerouting;
    }

    public static void setNaviType(int naviType) {
        NaviStateManager.naviType = naviType;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
