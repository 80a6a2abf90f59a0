/*
 * Routes a back press to the fragments of a fragment manager and stops at the first fragment that
 * claims it. handleActivityKeyBackPress only fetches the activity's support fragment manager and
 * delegates to handleKeyBackPress. That method walks the fragment list and asks each candidate
 * through handleFragmentBack. A true result means the press was consumed; false leaves it to the
 * caller.
 */
package com.huawei.lives.backgressed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.lives.ui.fragment.MainSubWebTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import java.util.List;

/**
 * 处理fragment推出处理工具
 *
 */
public class KeyBackHandlerHelper {
    private static final String TAG = "KeyBackHandlerHelper";

    /**
     * 处理Activity回退事件
     *
     * @param activity activity
     * @return true：handle false：未处理
     */
    public static boolean handleActivityKeyBackPress(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return handleKeyBackPress(fragmentManager);
    }

    /**
     * 处理Fragment回退事件
     *
     * @param fragmentManager fragmentManager
     * @return true：handle false：未处理
     */
    public static boolean handleKeyBackPress(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            Logger.error(TAG, "handleKeyBackPress fragmentManager is null.");
            return false;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (ArrayUtils.isNullOrEmpty(fragments)) {
            Logger.error(TAG, "fragments is null.");
            return false;
        }
        // 从列表末尾向前遍历，后添加的Fragment优先处理back键
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = ArrayUtils.getListOrDefault(fragments, i, null);
            // A MainTabFragment first offers the press to its current sub-fragment when that is a
            // MainSubWebTabFragment, so the inner web tab can handle back before the tab fragment
            // itself is asked.
            if (fragment instanceof MainTabFragment) {
                MainTabFragment mainTabFragment = ClassCastUtils.cast(fragment, MainTabFragment.class);
                Fragment mainSubFragment = mainTabFragment.getCurFragment();
                if (mainSubFragment != null && mainSubFragment instanceof MainSubWebTabFragment) {
                    MainSubWebTabFragment mainSubWebTabFragment =
                        ClassCastUtils.cast(mainSubFragment, MainSubWebTabFragment.class);
                    if (handleFragmentBack(mainSubWebTabFragment)) {
                        Logger.info(TAG, "mainSubWebTabFragment has handle.");
                        return true;
                    }
                }
            }
            // If neither consumes the press, the loop moves to the next earlier fragment. For a
            // list [A, B] where B is hidden, A is asked, because handleFragmentBack rejects B.
            if (handleFragmentBack(fragment)) {
                Logger.info(TAG, "fragment has handle.");
                return true;
            }
        }
        return false;
    }

    /**
     * A fragment qualifies only if it is non-null, visible, has its user-visible hint set and
     * implements HandleFragmentBackInterface. Because of short-circuiting, handleBackPress runs
     * only for such fragments, and its return value decides the result.
     */
    public static boolean handleFragmentBack(Fragment fragment) {
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
            && fragment instanceof HandleFragmentBackInterface
            && ((HandleFragmentBackInterface)fragment).handleBackPress();
    }
}
