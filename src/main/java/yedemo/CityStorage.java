package yedemo;

/**
 * The city the user chose and the city the phone was located in, kept in the settings as
 * "name-code" texts ({@link CityInfo}); "" while none is known.
 */
public final class CityStorage {
    public static final String KEY_SELECTED = "selectedCityName";

    public static final String KEY_LOCATED = "locatedCityName";

    private CityStorage() {
    }

    public static String getSelectedCity() {
        return PreferenceStore.getString(KEY_SELECTED, "");
    }

    public static void setSelectedCity(CityInfo city) {
        PreferenceStore.putString(KEY_SELECTED, city == null ? "" : city.toString());
    }

    /**
     * Keeps a city as the chosen one.
     */
    public static void save(CityInfo city) {
        setSelectedCity(city);
    }

    public static String getLocatedCity() {
        return PreferenceStore.getString(KEY_LOCATED, "");
    }

    public static void setLocatedCity(CityInfo city) {
        PreferenceStore.putString(KEY_LOCATED, city == null ? "" : city.toString());
    }
}
