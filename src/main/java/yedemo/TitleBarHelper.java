package yedemo;

import android.app.ActionBar;
import android.app.Activity;

/**
 * The title bar of a third-party page hosted in the app (Didi): the platform action bar with the
 * page's title and a back arrow.
 */
public class TitleBarHelper {
    private final Activity activity;

    /**
     * The action bar showing the title; null when the page has none.
     */
    public ActionBar titleView;

    public TitleBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        titleView = activity.getActionBar();
    }

    public void showHeader() {
        if (titleView != null) {
            titleView.show();
            titleView.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setTitle(title);
        }
    }
}
