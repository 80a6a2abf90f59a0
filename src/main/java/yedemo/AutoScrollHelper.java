package yedemo;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Turns a banner pager to its next page every 5 seconds while {@link #autoScrollEnabled}; the home
 * page pauses it while its own pages move.
 */
public final class AutoScrollHelper {
    static final long INTERVAL_MILLIS = 5000L;

    public boolean autoScrollEnabled = true;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable scrollTask;

    public AutoScrollHelper(final ViewPager banner) {
        scrollTask = new Runnable() {
            @Override
            public void run() {
                PagerAdapter adapter = banner.getAdapter();
                if (!autoScrollEnabled || adapter == null || adapter.getCount() < 2) {
                    return;
                }
                banner.setCurrentItem((banner.getCurrentItem() + 1) % adapter.getCount(), true);
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        };
    }
}
