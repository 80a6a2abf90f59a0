package yedemo;

import android.app.ActionBar;
import android.app.Activity;

/**
 * The platform action bar of a legacy screen on EMUI, where the page title is the action bar's
 * own title (not the custom title view).
 */
public class ActionBarHelper {
    private final Activity activity;

    /**
     * The action bar that shows the title; null until {@link #prepare} found one.
     */
    public ActionBar titleHolder;

    public ActionBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void prepare() {
        titleHolder = activity.getActionBar();
    }

    /**
     * Shows the title and the back arrow.
     */
    public void apply() {
        if (titleHolder != null) {
            titleHolder.setDisplayShowTitleEnabled(true);
            titleHolder.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setTitle(String title) {
        if (titleHolder != null) {
            titleHolder.setTitle(title);
        }
    }
}
