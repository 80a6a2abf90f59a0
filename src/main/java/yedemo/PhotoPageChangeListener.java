/*
 * Rewrites the activity's counter each time the pager selects a page, as the one-based position
 * over the activity's photo count.
 */
package yedemo;

import androidx.viewpager.widget.ViewPager;

import com.huawei.lifeservice.services.movie.MoviesViewPagerActivity;

/**
 * Keeps the movie photo pager's counter ("3/5") on the photo in front.
 */
public class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MoviesViewPagerActivity activity;

    public PhotoPageChangeListener(MoviesViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Position 2 of 5 photos shows "3/5". The total is read anew on each selection.
        MoviesViewPagerActivity.getCounterText(activity)
                .setText((position + 1) + "/" + MoviesViewPagerActivity.getPhotoList(activity).size());
    }
}
