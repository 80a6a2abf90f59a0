package com.huawei.maps.travel.init.response.bean;

/**
 * 附近汽车信息
 *
 */
public class DICar {
    /**
     * Reads 0 when never set; the name is kept as it is written.
     */
    private int arraiveTime;
    private double bearing;
    private int distance;
    private double slat;
    private double slng;

    /**
     * 返回到达时间
     *
     * @return the value
     */
    public int getArraiveTime() {
        return arraiveTime;
    }

    /**
     * 返回偏移量
     *
     * @return the value
     */
    public double getBearing() {
        // A double with no range check; any value is stored.
        return bearing;
    }

    /**
     * 返回汽车距离
     *
     * @return the value
     */
    public int getDistance() {
        return distance;
    }

    /**
     * 返回纬度
     *
     * @return the value
     */
    public double getSlat() {
        // Reads 0.0 when never set, which is a valid latitude, so a missing position cannot be
        // told apart from a real 0.
        return slat;
    }

    /**
     * 返回经度
     *
     * @return the value
     */
    public double getSlng() {
        // Reads 0.0 when never set, with the same problem as slat.
        return slng;
    }

    /**
     * 设置到达时间
     *
     * @param arraiveTime the value
     */
    public void setArraiveTime(int arraiveTime) {
        this.arraiveTime = arraiveTime;
    }

    /**
     * 设置偏移量
     *
     * @param bearing the value
     */
    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    /**
     * 设置汽车距离
     *
     * @param distance the value
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * 设置纬度
     *
     * @param slat the value
     */
    public void setSlat(double slat) {
        this.slat = slat;
    }

    /**
     * 设置经度
     *
     * @param slng the value
     */
    public void setSlng(double slng) {
        this.slng = slng;
    }
}
