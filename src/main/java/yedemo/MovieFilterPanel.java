/*
 * Builds the choices anew on each show from the fragment's current areas, with the all-cinemas
 * label in front. It maps a tap back to one filter call on the fragment.
 */
package yedemo;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Area filter of the cinema page: the first choice shows all cinemas, the others one area each.
 */
public class MovieFilterPanel {
    private final Activity activity;

    private final CinemaFragment cinemaFragment;

    public MovieFilterPanel(Activity activity, CinemaFragment cinemaFragment) {
        this.activity = activity;
        this.cinemaFragment = cinemaFragment;
    }

    public void show() {
        List<String> areas = cinemaFragment.getAreas();
        List<String> choices = new ArrayList<>();
        choices.add(activity.getString(R.string.isw_movie_tab_cinemas));
        choices.addAll(areas);
        // Row 0 passes null to clear the filter; row n picks areas[n-1], so tapping the third row
        // filters by the second area.
        new AlertDialog.Builder(activity)
                .setItems(choices.toArray(new String[0]),
                    (dialog, which) -> cinemaFragment.filter(which == 0 ? null : areas.get(which - 1)))
                .show();
    }
}
