package com.huawei.maps.businessbase.model;

/**
 * Options of a zoom-map deep link: the zoom level as text (parsed by its user).
 */
public class LinkZoomMapOptions extends LinkBaseOptions {
    private String zoom;

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }
}
