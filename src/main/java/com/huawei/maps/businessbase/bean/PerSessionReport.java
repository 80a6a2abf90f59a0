/*
 * Room entity with one integer key column and twenty string columns holding a session's search and
 * route report; each getter returns its field and each setter replaces it, with no checks, so null
 * and empty values are stored as given.
 */
package com.huawei.maps.businessbase.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Per-session search and route report kept until it is sent (table PerSessionReport): the
 * inputs, ids, types and contents of route, detail, single and multi results, and the map tile.
 */
@Entity
public class PerSessionReport {
    /**
     * Primary key without autoGenerate, so the caller chooses the id; a newly built object has id
     * 0 until setId is called.
     */
    @PrimaryKey
    private int id;

    /**
     * Room takes column names from field names, so renaming any field here changes the table
     * schema and needs a database migration.
     */
    private String xInput;

    private String routeInput;

    private String routeId;

    /**
     * Kept as a string rather than a boolean; whatever text is set is stored and returned
     * unchanged.
     */
    private String routeIssub;

    private String routeType;

    private String routeContent;

    /**
     * A string like the others; no field is derived from another, so each one must be set on its
     * own.
     */
    private String noResult;

    private String tsInput;

    private String detailInput;

    private String detailId;

    private String detailIssub;

    private String detailType;

    private String detailContent;

    /**
     * Floor is held as a string, so values are not parsed or range-checked here.
     */
    private String detailFloor;

    private String singleInput;

    private String singleId;

    private String singleType;

    /**
     * The multi group has type and content but no input or id field, unlike the single and detail
     * groups.
     */
    private String multiType;

    private String multiContent;

    private String tileId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessor pair for xInput; Room matches it to the field by name, so keep the getter, setter
     * and field names in step.
     */
    public String getXInput() {
        return xInput;
    }

    public void setXInput(String xInput) {
        this.xInput = xInput;
    }

    public String getRouteInput() {
        return routeInput;
    }

    public void setRouteInput(String routeInput) {
        this.routeInput = routeInput;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteIssub() {
        return routeIssub;
    }

    public void setRouteIssub(String routeIssub) {
        this.routeIssub = routeIssub;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public String getRouteContent() {
        return routeContent;
    }

    public void setRouteContent(String routeContent) {
        this.routeContent = routeContent;
    }

    public String getNoResult() {
        return noResult;
    }

    public void setNoResult(String noResult) {
        this.noResult = noResult;
    }

    public String getTsInput() {
        return tsInput;
    }

    public void setTsInput(String tsInput) {
        this.tsInput = tsInput;
    }

    public String getDetailInput() {
        return detailInput;
    }

    public void setDetailInput(String detailInput) {
        this.detailInput = detailInput;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getDetailIssub() {
        return detailIssub;
    }

    public void setDetailIssub(String detailIssub) {
        this.detailIssub = detailIssub;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public String getDetailFloor() {
        return detailFloor;
    }

    public void setDetailFloor(String detailFloor) {
        this.detailFloor = detailFloor;
    }

    public String getSingleInput() {
        return singleInput;
    }

    public void setSingleInput(String singleInput) {
        this.singleInput = singleInput;
    }

    public String getSingleId() {
        return singleId;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }

    public String getSingleType() {
        return singleType;
    }

    public void setSingleType(String singleType) {
        this.singleType = singleType;
    }

    public String getMultiType() {
        return multiType;
    }

    public void setMultiType(String multiType) {
        this.multiType = multiType;
    }

    public String getMultiContent() {
        return multiContent;
    }

    public void setMultiContent(String multiContent) {
        this.multiContent = multiContent;
    }

    /**
     * Returns null until setTileId is called, like every other string column here.
     */
    public String getTileId() {
        return tileId;
    }

    public void setTileId(String tileId) {
        this.tileId = tileId;
    }
}
