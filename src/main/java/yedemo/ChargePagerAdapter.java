package yedemo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.huawei.lifeservice.services.recharge.NewChargeMainActivity;

/**
 * The recharge screen's two pages: phone-bill recharge (0) and data-flow recharge (1). The pages
 * are kept on the screen for its refresh and state calls.
 */
public class ChargePagerAdapter extends FragmentPagerAdapter {
    private final NewChargeMainActivity activity;

    public ChargePagerAdapter(NewChargeMainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            activity.chargeFragment = new ChargeFragment();
            return activity.chargeFragment;
        }
        activity.flowFragment = new FlowFragment();
        return activity.flowFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
