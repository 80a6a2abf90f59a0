package yedemo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.huawei.lifeservice.services.waterdm.WaterMainActivity;

/**
 * The water screen's three pages: water (0), electricity (1) and gas (2) bills. The pages are kept
 * on the screen, which passes picker results on to them.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final WaterMainActivity activity;

    public MainPagerAdapter(WaterMainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            activity.waterFragment = new WaterFragment();
            return activity.waterFragment;
        }
        if (position == 1) {
            activity.electricFragment = new ElectricityFragment();
            return activity.electricFragment;
        }
        activity.coalFragment = new CoalFragment();
        return activity.coalFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
