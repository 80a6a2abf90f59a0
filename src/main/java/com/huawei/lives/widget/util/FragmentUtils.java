package com.huawei.lives.widget.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.skytone.framework.log.Logger;

/**
 * Looks up added fragments by tag or by the tab id they were created for.
 */
public final class FragmentUtils {
    private static final String TAG = "FragmentUtils";

    private FragmentUtils() {
    }

    /**
     * The fragment with this tag in the activity, searched through nested child fragments too.
     *
     * @param activity activity
     * @param tag tag the fragment was added with
     * @return the fragment, or null
     */
    public static Fragment findSupportFragment(FragmentActivity activity, String tag) {
        if (activity == null || tag == null) {
            Logger.warn(TAG, "findSupportFragment: activity or tag is null");
            return null;
        }
        return findInManager(activity.getSupportFragmentManager(), tag);
    }

    /**
     * The fragment with this tag in the activity that holds the view.
     *
     * @param view a view of the activity
     * @param tag tag the fragment was added with
     * @return the fragment, or null
     */
    public static Fragment findSupportFragment(View view, String tag) {
        if (view == null) {
            return null;
        }
        Activity activity = getActivity(view.getContext());
        if (!(activity instanceof FragmentActivity)) {
            Logger.warn(TAG, "findSupportFragment: view is not in a FragmentActivity");
            return null;
        }
        return findSupportFragment((FragmentActivity) activity, tag);
    }

    private static Fragment findInManager(FragmentManager manager, String tag) {
        if (manager == null) {
            return null;
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            return fragment;
        }
        for (Fragment child : manager.getFragments()) {
            if (child == null || !child.isAdded()) {
                continue;
            }
            // Tab pages sit in a ViewPager2 under "f<n>" tags; their tab id is the "tab_id" argument.
            if (child.getArguments() != null && tag.equals(child.getArguments().getString("tab_id"))) {
                return child;
            }
            Fragment found = findInManager(child.getChildFragmentManager(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Activity getActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
