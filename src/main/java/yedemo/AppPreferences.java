package yedemo;

/**
 * Text settings of the service screens (selected city, movie city, business lobby config, last
 * phone number), in the same store as {@link PreferenceStore}.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static String getString(String key, String defValue) {
        return PreferenceStore.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        PreferenceStore.putString(key, value);
    }
}
