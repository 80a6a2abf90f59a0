package com.huawei.petal.ride.search.model;

/**
 * The type Base search click proxy.
 *
 */
public class BaseSearchClickProxy {
    /**
     * On create poi click.
     */
    public void onCreatePoiClick() {
    }
}
