package yedemo;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the selected city ("selectedCityName"/"selectedCityId") and tells the registered screens
 * when it changes. The located city is checked once per run of the app.
 */
public final class CityChangeNotifier {
    private static final CityChangeNotifier INSTANCE = new CityChangeNotifier();

    private final List<CityChangeListener> listeners = new CopyOnWriteArrayList<>();

    private boolean checked = false;

    private CityChangeNotifier() {
    }

    public static CityChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void register(CityChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(CityChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * True until the located city has been checked in this run.
     */
    public synchronized boolean needCheck() {
        return !checked;
    }

    /**
     * Locates the user; the check is done for this run.
     */
    public synchronized void checkCity(Activity activity) {
        checked = true;
        LocationManager.getInstance().startLocation(activity);
    }

    /**
     * Stores a new selected city and tells the listeners; the same city again changes nothing.
     */
    public void changeCity(String cityName, String cityId) {
        String oldId = AppPreferences.getString("selectedCityId", "");
        if (cityId == null || cityId.equals(oldId)) {
            return;
        }
        AppPreferences.putString("selectedCityName", cityName);
        AppPreferences.putString("selectedCityId", cityId);
        for (CityChangeListener listener : listeners) {
            listener.onCityChanged(cityName, cityId);
        }
    }
}
