/*
 * Feeds ViewPager2 a fixed list of prebuilt fragments. Each page's item id is the hash code of its
 * fragment. createFragment records that id in pageIds, so containsItem recognises only pages
 * already created. The static clearViewPagerCache removes fragments tagged
 * "android:switcher:<pager id>:<i>" in a single immediate transaction, and both the constructor
 * and TabView.clear call it.
 */
package com.huawei.lives.widget.tab;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.HashSet;
import java.util.List;

/**
 * Adapter, 底部Table的ViewPager Adapter
 */
public class TableFragmentAdapter extends FragmentStateAdapter {
    private static final String TAG = "TableFragmentAdapter";

    /**
     * Holds the hash codes of fragments handed out by createFragment and is read by containsItem.
     */
    private final HashSet<Long> pageIds;

    private List<Fragment> mFragments;

    private BaseActivity mActivity;

    public TableFragmentAdapter(@NonNull BaseActivity activity, ViewPager2 viewPager,
        List<Fragment> fragments) {
        super(activity);

        pageIds = new HashSet<>();

        mFragments = fragments;
        mActivity = activity;

        // Runs after mFragments is set, because getItemCount sizes the clearing from it.
        clearViewPagerCache(activity.getSupportFragmentManager(), viewPager, getItemCount());
    }

    public static void clearViewPagerCache(FragmentManager fragmentManager, ViewPager2 viewPager,
        int itemSize) {
        Logger.info(TAG, "clearViewPagerCache count:" + itemSize);
        // Skips with an error log on a null manager or pager, on a count of 0 or less, or on a
        // destroyed manager.
        if (fragmentManager == null || viewPager == null || itemSize <= 0 || fragmentManager.isDestroyed()) {
            Logger.error(TAG, "Empty argument in clearViewPagerCache!");
            return;
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Checks tags for positions 0 to itemSize-1. A missing fragment is only logged.
            for (int i = 0; i < itemSize; i++) {
                Fragment fragment = fragmentManager.findFragmentByTag(makeFragmentName(viewPager.getId(), i));

                if (fragment != null) {
                    transaction.remove(fragment);
                } else {
                    Logger.warn(TAG, "clearViewPagerCache: fragment is null");
                }
            }

            // Commits synchronously, so the removals finish before the call returns, and the
            // commit is allowed even after state was saved.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, TAG, e);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position outside the list gets a new empty Fragment.
        Fragment fragment = ArrayUtils.getListOrDefault(mFragments, position, new Fragment());

        // Records the same value getItemId returns, so containsItem matches this page.
        pageIds.add((long) fragment.hashCode());

        return fragment;
    }

    public Fragment getTabFragment(int position) {
        // Returns the listed fragment only while the activity is active; otherwise, or for an
        // out-of-range position, it returns a new empty Fragment.
        if (mActivity != null && mActivity.isActive()) {
            return Optional.ofNullable(ArrayUtils.getListOrDefault(mFragments, position, null))
                .orElse(new Fragment());
        } else {
            Logger.error(TAG, "getItem mActivity is e.pos:" + position);
            return new Fragment();
        }
    }

    /**
     * Make fragment name
     *
     * @param viewId view
     * @param id id
     * @return Complete fragment name
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public boolean containsItem(long itemId) {
        return pageIds.contains(itemId);
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.sizeOrZero(mFragments);
    }

    @Override
    public long getItemId(int position) {
        // A position outside the list yields the hash code of a new Fragment, which createFragment
        // never recorded.
        return ArrayUtils.getListOrDefault(mFragments, position, new Fragment()).hashCode();
    }
}
