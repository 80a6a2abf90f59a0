/*
 * Holds one traffic incident's fields plus a selection flag, each read and written through plain
 * accessors. clone makes a shallow field-by-field copy, so the copy shares the same LatLng and
 * TrafficEvent objects as the original.
 */
package com.huawei.maps.businessbase.model.trafficevent;

import androidx.annotation.NonNull;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.businessbase.event.TrafficEvent;

/**
 * 事件信息
 */
public class TrafficEventInfo implements Cloneable {
    /**
     * Selection flag read by isSelect and written by setSelect; it defaults to false.
     */
    private boolean isSelect;
    private String description;
    private String eventLevel;
    private String incidentId;
    private LatLng incidentLatLng;
    private TrafficEvent incidentType;
    private String updateTime;
    private int typeIcon;
    /**
     * Starts at 1 until setSource changes it, while typeIcon starts at 0 and the object fields
     * start at null.
     */
    private int source = 1;

    @NonNull
    @Override
    public Object clone() {
        TrafficEventInfo object = null;
        try {
            // Object.clone copies every field as it stands; because the class implements
            // Cloneable, this call does not throw CloneNotSupportedException.
            object = (TrafficEventInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // If the exception were raised anyway, a default instance is returned instead of null,
            // which keeps the @NonNull promise on clone.
            return new TrafficEventInfo();
        }
        return object;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public String getIncidentId() {
        return incidentId;
    }

    public LatLng getIncidentLatLng() {
        return incidentLatLng;
    }

    public TrafficEvent getIncidentType() {
        return incidentType;
    }

    public int getSource() {
        return source;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public void setIncidentLatLng(LatLng incidentLatLng) {
        this.incidentLatLng = incidentLatLng;
    }

    public void setIncidentType(TrafficEvent incidentType) {
        this.incidentType = incidentType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
