/*
 * The movie screen's city button opens the city picker for a result.
 */
package yedemo;

import android.content.Intent;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.lifeservice.services.movie.MovieSYActivity;

/**
 * The movie screen's city button: opens the city picker (request code 101).
 */
public class CityPickerClickListener implements View.OnClickListener {
    private final MovieSYActivity activity;

    public CityPickerClickListener(MovieSYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LocationSearchCityActivity.class);
        // Android returns the picker's answer to this activity's result handling under request
        // code 101.
        activity.startActivityForResult(intent, 101);
    }
}
