/*
 * Keeps one process-wide set of launch timestamps and turns them into phase durations for launch
 * reporting. Callers write timestamps through the setters as startup proceeds, read durations
 * through the getters, and clear everything with reset() before the next measurement. Every
 * duration is the absolute difference of two stored values, and every field stays zero until it is
 * written. A zero applicationOnCreateStart is what separates a warm launch from a cold one in
 * getAppReadyCostTime, getAppStartUpTotalTime and getLaunchType. areAllDurationsValid lets callers
 * drop durations built from unwritten or mismatched stamps.
 */
package com.huawei.maps.businessbase.utils

import com.huawei.maps.app.common.utils.LogM
import kotlin.math.abs

object AppStartTimeRecord {
    private var petalMapsResumeStart: Long = 0
    private var petalMapsResumeEnd: Long = 0
    private var applicationOnCreateStart: Long = 0
    private var applicationOnCreateEnd: Long = 0
    private var splashOnCreateStart: Long = 0
    private var splashOnCreateEnd: Long = 0
    private var petalMapsOnCreateStart: Long = 0
    private var petalMapsOnCreateEnd: Long = 0
    private var mapViewInitStart: Long = 0
    private var mapViewInitEnd: Long = 0
    private var mapReadyStart: Long = 0
    private var mapReadyEnd: Long = 0
    private var mapInitStart: Long = 0
    private var mapLoadEnd: Long = 0
    private var appReadyEnd: Long = 0
    private var applicationAttachStart: Long = 0
    private var applicationAttachEnd: Long = 0

    /**
     * 12 hours in milliseconds, 43,200,000; areAllDurationsValid rejects any duration this large
     * or larger.
     */
    private const val HALF_DAY_MILLIS = 12 * 60 * 60 * 1000L
    var TAG = "AppStartTimeRecord"

    fun getAppReadyCostTime(): Long {
        // A zero application start counts as a warm launch, so the measurement starts at the
        // splash start. Otherwise it runs from the application start, e.g.
        // applicationOnCreateStart 1000 and splashOnCreateEnd 1800 give 800.
        return if (applicationOnCreateStart == 0L) {
            LogM.logWarning(TAG, "MAP LAUNCH warm start")
            // abs turns an unwritten end stamp (zero) into the start stamp itself, a positive
            // value, so a missing stamp cannot be spotted by its sign.
            abs(splashOnCreateEnd - splashOnCreateStart)
        } else {
            LogM.logWarning(TAG, "MAP LAUNCH cold start")
            abs(splashOnCreateEnd - applicationOnCreateStart)
        }
    }

    fun getAppStartUpTotalTime(): Long {
        return if (applicationOnCreateStart == 0L) {
            LogM.logWarning(TAG, "MAP LAUNCH warm start")
            // The total ends at map load, e.g. splashOnCreateStart 2000 and mapLoadEnd 5200 give
            // 3200 on a warm launch.
            abs(mapLoadEnd - splashOnCreateStart)
        } else {
            LogM.logWarning(TAG, "MAP LAUNCH cold start")
            abs(mapLoadEnd - applicationOnCreateStart)
        }
    }

    // Summary of all recorded times and derived durations
    fun toDebugString(): String {
        // Building this string calls getAppReadyCostTime and getAppStartUpTotalTime, so each call
        // logs the warm/cold warning twice.
        val record = StringBuilder()
        record.append("applicationOnCreateStart = ").append(applicationOnCreateStart).append(",")
            .append("applicationOnCreateEnd = ").append(applicationOnCreateEnd).append(",")
            .append("splashOnCreateStart = ").append(splashOnCreateStart).append(",")
            .append("splashOnCreateEnd = ").append(splashOnCreateEnd).append(",")
            .append("petalMapsOnCreateStart = ").append(petalMapsOnCreateStart).append(",")
            .append("petalMapsOnCreateEnd = ").append(petalMapsOnCreateEnd).append(",")
            .append("mapViewInitStart = ").append(mapViewInitStart).append(",")
            .append("mapViewInitEnd = ").append(mapViewInitEnd).append(",")
            .append("petalMapsResumeStart = ").append(petalMapsResumeStart).append(",")
            .append("petalMapsResumeEnd = ").append(petalMapsResumeEnd).append(",")
            .append("mapReadyStart = ").append(mapReadyStart).append(",")
            .append("mapLoadEnd = ").append(mapLoadEnd).append(",")
            .append("splashInitTime = ").append(getSplashInitTime()).append(",")
            .append("mapReadyAndLoadedCostTime = ").append(getMapReadyAndLoadedCostTime())
            .append(",")
            .append("appReadyCostTime = ").append(getAppReadyCostTime()).append(",")
            .append("applicationInitTime = ").append(getApplicationInitTime()).append(",")
            .append("appStartUpTotalTime = ").append(getAppStartUpTotalTime())
        return record.toString()
    }

    fun reset() {
        applicationOnCreateStart = 0
        applicationOnCreateEnd = 0
        splashOnCreateStart = 0
        splashOnCreateEnd = 0
        petalMapsOnCreateStart = 0
        petalMapsOnCreateEnd = 0
        mapViewInitStart = 0
        mapViewInitEnd = 0
        petalMapsResumeStart = 0
        petalMapsResumeEnd = 0
        mapReadyStart = 0
        mapReadyEnd = 0
        mapLoadEnd = 0
        applicationAttachStart = 0
        applicationAttachEnd = 0
        // These setters store nothing, so the calls change no field, and mapInitStart and
        // appReadyEnd are left as they are.
        setMapInitStart(0)
        setAppStartUpEnd(0)
        setMapInitEnd(0)
        setAppReadyStart(0)
        setAppReadyEnd(0)
    }

    fun setPetalMapsOnCreateStart(time: Long) {
        petalMapsOnCreateStart = time
    }

    fun setPetalMapsOnCreateEnd(time: Long) {
        petalMapsOnCreateEnd = time
    }

    fun setMapViewInitStart(time: Long) {
        mapViewInitStart = time
    }

    fun setMapViewInitEnd(time: Long) {
        mapViewInitEnd = time
    }

    fun setPetalMapsResumeStart(time: Long) {
        petalMapsResumeStart = time
    }

    fun setPetalMapsResumeEnd(time: Long) {
        petalMapsResumeEnd = time
    }

    fun setMapReadyStart(time: Long) {
        mapReadyStart = time
    }

    fun setMapReadyEnd(time: Long) {
        mapReadyEnd = time
    }

    // Not recorded
    fun setMapInitEnd(time: Long) {
    }

    // Not recorded
    fun setMapInitStart(time: Long) {
    }

    // Not recorded
    fun setAppStartUpEnd(time: Long) {
    }

    fun setMapLoadEnd(time: Long) {
        mapLoadEnd = time
    }

    // Not recorded
    fun setAppReadyStart(time: Long) {
    }

    // Not recorded
    fun setAppReadyEnd(time: Long) {
    }

    fun setApplicationAttachStart(time: Long) {
        applicationAttachStart = time
    }

    fun setApplicationAttachEnd(time: Long) {
        applicationAttachEnd = time
    }

    /* Application attachBaseContext time */
    fun getApplicationAttachCostTime(): Long {
        // Same absolute-difference rule as the other cost getters, so the argument order of the
        // two stamps makes no difference.
        return abs(applicationAttachEnd - applicationAttachStart)
    }

    /**
     * "cold" when the application's onCreate start was recorded in this launch, else "warm" (the
     * same split the cost getters make).
     */
    fun getLaunchType(): String {
        return if (applicationOnCreateStart == 0L) "warm" else "cold"
    }

    fun getApplicationInitTime(): Long {
        return abs(applicationOnCreateEnd - applicationOnCreateStart)
    }

    fun getSplashOnCreateStart(): Long {
        return splashOnCreateStart
    }

    fun getMapInitCostTime(): Long {
        return abs(mapInitStart - appReadyEnd)
    }

    fun getMapLoadEnd(): Long {
        return mapLoadEnd
    }

    /*Splash oncreate total time*/
    fun getSplashInitTime(): Long {
        return abs(splashOnCreateEnd - splashOnCreateStart)
    }

    fun getMapReadyAndLoadedCostTime(): Long {
        // Spans from the PetalMaps onCreate start to map load, e.g. 3000 to 4500 gives 1500.
        return abs(mapLoadEnd - petalMapsOnCreateStart)
    }

    /*从PetalMaps onCreated到开始初始化地图时间*/
    fun getPetalMapsCreateToMapReady(): Long {
        return abs(mapReadyStart - petalMapsOnCreateStart)
    }

    fun getMapReadyCostTime(): Long {
        return abs(mapReadyEnd - mapReadyStart)
    }

    fun getPetalMapsOnCreateCostTime(): Long {
        return abs(petalMapsOnCreateEnd - petalMapsOnCreateStart)
    }

    fun getPetalMapsResumeCostTime(): Long {
        return abs(petalMapsResumeEnd - petalMapsResumeStart)
    }

    /**
     * Each duration must lie strictly between 0 and HALF_DAY_MILLIS. Zero catches a pair whose
     * stamps were both unwritten or equal, and an empty argument list returns true. Example: (800,
     * 0) gives false on the second value.
     */
    fun areAllDurationsValid(vararg durations: Long): Boolean {
        for (duration in durations) {
            if (duration <= 0 || duration >= HALF_DAY_MILLIS) {
                return false
            }
        }
        return true
    }
}
