package com.huawei.lifeservice.services.movie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The movie detail layout's rating bar: it reads its star count and star pictures from its
 * attributes (in RatingBarView's index order), fills the first stars of a rating, and refuses a
 * rating of all its stars or more.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingBarViewTest {
    @Test
    public void detailLayoutRatingBarFillsStarsOfARating() {
        Context context = ApplicationProvider.getApplicationContext();
        View root = LayoutInflater.from(context).inflate(R.layout.isw_movie_details_activity, null);
        RatingBarView bar = root.findViewById(R.id.isw_movie_ratingBar);
        assertNotNull(bar);
        assertEquals(10, bar.getChildCount());
        Drawable empty = ((ImageView) bar.getChildAt(0)).getDrawable();
        assertNotNull(empty);

        bar.setCurrentPosition(3);
        Drawable filled = ((ImageView) bar.getChildAt(0)).getDrawable();
        assertNotNull(filled);
        assertNotSame(empty, filled);
        // Stars 0-2 show the filled pictures, the rest the empty ones.
        assertSame(filled, ((ImageView) bar.getChildAt(2)).getDrawable());
        assertSame(((ImageView) bar.getChildAt(4)).getDrawable(), ((ImageView) bar.getChildAt(6)).getDrawable());
        assertNotSame(filled, ((ImageView) bar.getChildAt(4)).getDrawable());

        assertThrows(IllegalArgumentException.class, () -> bar.setCurrentPosition(10));
    }
}
