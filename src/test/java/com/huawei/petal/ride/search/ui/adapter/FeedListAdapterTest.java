/*
 * Attaches a fragment-pager adapter with one feed and one page fragment to a ViewPager in a real
 * activity. After the main looper runs, it checks that the fragment is attached to the activity's
 * fragment manager and that the page title comes from the feed's title.
 */
package com.huawei.petal.ride.search.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.huawei.petal.ride.search.poi.NearbyUsercenterResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The feed pager shows one page per feed, titled by the feed, with the page's fragment added to the
 * pager's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedListAdapterTest {
    @Test
    public void thePagerShowsTheFirstFeedsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The page fragment goes into the pager's container by view id, so the pager gets a
        // generated id before the adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        NearbyUsercenterResponse.ResultBean.FeedListBean.DataBean feed =
            new NearbyUsercenterResponse.ResultBean.FeedListBean.DataBean();
        feed.setTitle("Nearby");
        Fragment page = new Fragment();
        FeedListAdapter adapter = new FeedListAdapter(activity.getSupportFragmentManager()) { };
        // The feeds and fragments lists line up by index: page 0 takes its title from feeds.get(0)
        // and its content from fragments.get(0).
        adapter.feeds = Arrays.asList(feed);
        adapter.fragments = Arrays.asList(page);

        pager.setAdapter(adapter);
        // The fragment transaction the pager starts runs on the main looper, so the looper is
        // idled before isAdded is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(page.isAdded());
        assertSame(page, activity.getSupportFragmentManager().getFragments().get(0));
        assertEquals("Nearby", adapter.getPageTitle(0));
    }
}
