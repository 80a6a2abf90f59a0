package yedemo;

/**
 * The last position the legacy screens located, and when.
 */
public final class LocationInfo {
    private static final LocationInfo INSTANCE = new LocationInfo();

    private double latitude;

    private double longitude;

    private long time;

    private LocationInfo() {
    }

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void update(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = System.currentTimeMillis();
    }

    public synchronized double getLatitude() {
        return latitude;
    }

    public synchronized double getLongitude() {
        return longitude;
    }

    /**
     * 0 when nothing has been located yet.
     */
    public synchronized long getTime() {
        return time;
    }
}
