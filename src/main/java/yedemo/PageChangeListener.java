package yedemo;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.huawei.lives.R;

/**
 * Keeps the tab buttons (RadioGroup "group") of a paged service screen (recharge, water) in step
 * with the pager: the page shown checks the button at its position.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final Activity activity;

    public PageChangeListener(Activity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        checkTab(activity, position);
    }

    static void checkTab(Activity activity, int position) {
        RadioGroup group = activity.findViewById(R.id.group);
        if (group != null && position >= 0 && position < group.getChildCount()) {
            View tab = group.getChildAt(position);
            if (group.getCheckedRadioButtonId() != tab.getId()) {
                group.check(tab.getId());
            }
        }
    }

    /**
     * Shows the page of the checked tab button.
     */
    static void showPageOfTab(Activity activity, RadioGroup group, int checkedId) {
        ViewPager pager = activity.findViewById(R.id.content);
        if (pager == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId && pager.getCurrentItem() != i) {
                pager.setCurrentItem(i);
            }
        }
    }
}
