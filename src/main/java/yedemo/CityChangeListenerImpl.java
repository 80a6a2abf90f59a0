package yedemo;

import com.huawei.lifeservice.services.movie.MovieSYActivity;

/**
 * A new city for the movie screen: shows its name and reloads the cinemas.
 */
public class CityChangeListenerImpl implements CityChangeListener {
    private final MovieSYActivity activity;

    public CityChangeListenerImpl(MovieSYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityChanged(String cityName, String cityId) {
        activity.cityName = cityName;
        activity.cityId = cityId;
        AppPreferences.putString("selectedMovieCityId", cityId);
        MovieSYActivity.getCityText(activity).setText(cityName);
        if (activity.cinemaFragment != null) {
            activity.cinemaFragment.refresh();
        }
    }
}
