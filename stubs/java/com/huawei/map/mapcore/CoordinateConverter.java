// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): longitude/latitude to
// the projected (spherical web-mercator, metres) plane and back.
package com.huawei.map.mapcore;

public final class CoordinateConverter {
    private static final double EARTH_RADIUS = 6378137.0;

    private CoordinateConverter() {
    }

    /**
     * x east and y north in metres.
     */
    public static Point2D toProjected(double longitude, double latitude) {
        double x = Math.toRadians(longitude) * EARTH_RADIUS;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) * EARTH_RADIUS;
        return new Point2D(x, y);
    }

    /**
     * x longitude and y latitude in degrees.
     */
    public static Point2D fromProjected(double x, double y) {
        double longitude = Math.toDegrees(x / EARTH_RADIUS);
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
        return new Point2D(longitude, latitude);
    }
}
