/*
 * A plain holder for geo-type link options added to the base link fields: an address, a point
 * coordinate, a label, a separate center coordinate and a zoom string. Nothing is validated or
 * converted, so every value comes back exactly as it was set.
 */
package com.huawei.maps.businessbase.model;

public class LinkGeoOptions extends LinkBaseOptions {
    private String address;

    private Coordinate coordinate;

    private String label;

    private Coordinate centerCoordinate;

    /**
     * Kept as text, as in LinkDetailOptions, so any numeric parsing happens wherever it is read.
     */
    private String zoom;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Coordinate getCenterCoordinate() {
        return centerCoordinate;
    }

    public void setCenterCoordinate(Coordinate centerCoordinate) {
        this.centerCoordinate = centerCoordinate;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }
}
