/*
 * Keeps one shared instance through a nested holder class, and that instance stores one
 * IRideProvide that callers set and read.
 */
package com.huawei.maps.dependencycallback.ride;

public class RideModuleHelper {

    public static class InnerHolder {
        /**
         * Created when InnerHolder is first initialised, which the first getInstance call
         * triggers.
         */
        public static RideModuleHelper instance = new RideModuleHelper();

        public static RideModuleHelper getInstance() {
            return instance;
        }
    }

    public static RideModuleHelper getInstance() {
        return InnerHolder.getInstance();
    }

    public IRideProvide rideProvide;

    public IRideProvide getRideProvide() {
        return rideProvide;
    }

    /**
     * Replaces any earlier provider; passing null clears it, and getRideProvide then returns null.
     */
    public void setRideProvide(IRideProvide rideProvide) {
        this.rideProvide = rideProvide;
    }

}
