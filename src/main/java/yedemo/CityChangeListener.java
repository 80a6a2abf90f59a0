package yedemo;

/**
 * Told when the user's city changes (picked or located).
 */
public interface CityChangeListener {
    void onCityChanged(String cityName, String cityId);
}
