/*
 * Shows a list of movie photos full screen in a swipeable pager, opening at a given index with a
 * one-based "n/total" counter. The photo list, start position and title all come from the launch
 * intent. The pager adapter and page listener reach back into this activity through the static
 * accessors.
 */
package com.huawei.lifeservice.services.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.services.movie.view.ViewPagerFixed;
import com.huawei.lives.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

import yedemo.PhotoPageChangeListener;
import yedemo.PhotoPagerAdapter;

public class MoviesViewPagerActivity extends BaseActivity {

    private Context appContext;

    private PhotoPagerAdapter photoAdapter;

    private ViewPagerFixed viewPager;

    private TextView counterText;

    private PhotoView currentPhoto;

    private int position;

    private Intent launchIntent;

    private ArrayList<String> photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        setContentView(R.layout.isw_hw_movie_viewpager);
        launchIntent = getIntent();
        // Defaults to 0, the first photo.
        position = launchIntent.getIntExtra("position", 0);
        setTitleText(launchIntent.getStringExtra("moviesName"));
        // The launch intent must carry a "photos" string list; its size sets the counter's total.
        photoList = launchIntent.getExtras().getStringArrayList("photos");
        viewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        counterText = (TextView) findViewById(R.id.curserItem);
        // The position is zero-based, so position 2 in a list of 5 shows "3/5".
        counterText.setText((position + 1) + "/" + photoList.size());
        photoAdapter = new PhotoPagerAdapter(this, photoList);
        viewPager.setAdapter(photoAdapter);
        // Called after setAdapter, so the pager has pages to move to.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));

    }

    // Static accessors used by the pager adapter and page listener
    public static ArrayList getPhotoList(MoviesViewPagerActivity activity) {
        return activity.photoList;
    }

    public static PhotoView setCurrentPhoto(MoviesViewPagerActivity activity, PhotoView photo) {
        activity.currentPhoto = photo;
        return photo;
    }

    public static TextView getCounterText(MoviesViewPagerActivity activity) {
        return activity.counterText;
    }

    public static Context getAppContext(MoviesViewPagerActivity activity) {
        return activity.appContext;
    }

    public static PhotoView getCurrentPhoto(MoviesViewPagerActivity activity) {
        return activity.currentPhoto;
    }
}
