package yedemo;

import android.content.Context;

/**
 * Locating for the movie screen's city; released when the screen closes.
 */
public final class CityLocationManager {
    private static CityLocationManager instance;

    private Context context;

    private CityLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized CityLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new CityLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Forgets the screen; the next use starts afresh.
     */
    public void release() {
        synchronized (CityLocationManager.class) {
            context = null;
            instance = null;
        }
    }
}
