package yedemo;

import android.app.Activity;
import android.widget.RadioGroup;

/**
 * Tab buttons of the water screen (water, electricity, coal): checking one shows its page.
 */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final Activity activity;

    public TabCheckListener(Activity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        PageChangeListener.showPageOfTab(activity, group, checkedId);
    }
}
