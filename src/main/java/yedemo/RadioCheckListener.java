package yedemo;

import android.app.Activity;
import android.widget.RadioGroup;

/**
 * Tab buttons of the recharge screen (charge, flow): checking one shows its page.
 */
public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final Activity activity;

    public RadioCheckListener(Activity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        PageChangeListener.showPageOfTab(activity, group, checkedId);
    }
}
