/*
 * Supplies the movie screen's two pager pages: position 0 builds a movie list fragment, and every
 * other position builds a cinema fragment that is also stored on the activity so the activity can
 * reach it.
 */
package yedemo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.huawei.lifeservice.services.movie.MovieSYActivity;

/**
 * The movie screen's two pages: the movies showing (0) and the cinemas (1) of the screen's city.
 */
public class MoviePagerAdapter extends FragmentPagerAdapter {
    private final MovieSYActivity activity;

    public MoviePagerAdapter(MovieSYActivity activity, FragmentManager fragmentManager) {
        // With this behavior only the page on screen is resumed; the other page stays at most
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MovieListFragment();
        }
        activity.cinemaFragment = new CinemaFragment();
        return activity.cinemaFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
