/*
 * Holds one event's fields as plain strings with no parsing or checks; every field stays null
 * until its setter runs, and each getter returns exactly what was last set.
 */
package com.huawei.lives.sign.calendar;

/**
 * One calendar event as the sign-in reminder reads it back from the calendar provider.
 */
public class CalendarData {
    private String eventId;

    private String eventName;

    /**
     * Start and end times are strings too, so comparing or sorting them needs a conversion first.
     */
    private String startTime;

    private String endTime;

    private String description;

    /**
     * lastDate and exDate are kept as the raw strings handed in; any date format they follow is
     * set by whoever fills this object.
     */
    private String lastDate;

    private String exDate;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getExDate() {
        return exDate;
    }

    public void setExDate(String exDate) {
        this.exDate = exDate;
    }
}
