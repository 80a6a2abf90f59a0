// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a point or vector in
// three dimensions.
package com.huawei.map.mapapi.model;

public class DPoint3D {
    public double xValue;

    public double yValue;

    public double zValue;

    public DPoint3D(double x, double y, double z) {
        this.xValue = x;
        this.yValue = y;
        this.zValue = z;
    }

    public DPoint3D minus(DPoint3D other) {
        return new DPoint3D(xValue - other.xValue, yValue - other.yValue, zValue - other.zValue);
    }

    public double dot(DPoint3D other) {
        return xValue * other.xValue + yValue * other.yValue + zValue * other.zValue;
    }

    public double length() {
        return Math.sqrt(dot(this));
    }

    /**
     * Scales this vector to length 1; a zero vector stays as it is.
     */
    public void normalize() {
        double length = length();
        if (length > 0) {
            xValue /= length;
            yValue /= length;
            zValue /= length;
        }
    }
}
