package yedemo;

/**
 * A position the legacy screens located: coordinates as text (empty until located), the address
 * parts and city codes that go with it, and when it was taken. {@link #getInstance()} holds the
 * last one.
 */
public final class LocationInfo {
    private static final LocationInfo INSTANCE = new LocationInfo();

    public String latitude = "";

    public String longitude = "";

    public String province;

    public String city;

    public String district;

    public String street;

    public String streetNumber;

    /** City code of the map provider. */
    public String bdCityCode;

    /** City id of the life-service server. */
    public String zdCityId;

    private long time;

    public LocationInfo() {
    }

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void update(double latitude, double longitude) {
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
        this.time = System.currentTimeMillis();
    }

    public synchronized double getLatitude() {
        return latitude == null || latitude.isEmpty() ? 0 : Double.parseDouble(latitude);
    }

    public synchronized double getLongitude() {
        return longitude == null || longitude.isEmpty() ? 0 : Double.parseDouble(longitude);
    }

    /**
     * 0 when nothing has been located yet.
     */
    public synchronized long getTime() {
        return time;
    }
}
