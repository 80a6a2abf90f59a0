// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a point or vector in
// the plane.
package com.huawei.map.mapcore;

public class Point2D {
    public double x;

    public double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double dot(Point2D other) {
        return x * other.x + y * other.y;
    }

    /**
     * The z part of the cross product this x other.
     */
    public double cross(Point2D other) {
        return x * other.y - y * other.x;
    }

    public double length() {
        return Math.sqrt(dot(this));
    }
}
