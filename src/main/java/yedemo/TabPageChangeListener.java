package yedemo;

import android.app.Activity;

/**
 * Keeps the movie screen's tab buttons in step with its pager.
 */
public class TabPageChangeListener extends PageChangeListener {
    public TabPageChangeListener(Activity activity, Object unused) {
        super(activity, unused);
    }
}
