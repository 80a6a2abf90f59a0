/*
 * Carries the parameters of one transit event report as a plain mutable object. Every field is
 * public and also has a getter and a setter, and none of them are checked or given a default.
 * Nothing here depends on the order in which values are set.
 */
package com.huawei.live.core.http.model;

import java.util.List;

/**
 * TransitEventReportParams
 *
 */
public class TransitEventReportParams {

    /**
     * Because the fields are public, each one can be read or written directly as well as through
     * its accessors, and both routes reach the same value.
     */
    public String userId;

    public String contentId;

    public String tabId;

    /**
     * No code here ties resultCode to actionResult or reason; each one is set on its own.
     */
    public String resultCode;

    public String source;

    public String appVersion;

    public String deviceId;

    public String pageName;

    public String actionType;

    public String actionResult;

    public String sessionId;

    public String position;

    public String extra;

    public String eventTag;

    /**
     * Holds the list passed to setEvents by reference, so later changes to that list show up here;
     * it stays null until set.
     */
    public List<TransitEvent> events;

    /**
     * Kept as a string, so this class applies no time format or parsing.
     */
    public String startTime;

    public String reason;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionResult() {
        return actionResult;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPosition() {
        return position;
    }

    public String getExtra() {
        return extra;
    }

    public String getEventTag() {
        return eventTag;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * object's events.
     */
    public List<TransitEvent> getEvents() {
        return events;
    }

    public String getReason() {
        return reason;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTabId() {
        return tabId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getSource() {
        return source;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionResult(String actionResult) {
        this.actionResult = actionResult;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public void setEvents(List<TransitEvent> events) {
        this.events = events;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
