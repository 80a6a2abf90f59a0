package yedemo;

import android.app.Activity;
import android.widget.RadioGroup;

/**
 * Tab buttons of the movie screen (movies, cinemas): checking one shows its page.
 */
public class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final Activity activity;

    public TabCheckedListener(Activity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        PageChangeListener.showPageOfTab(activity, group, checkedId);
    }
}
