package com.huawei.maps.businessbase.navigation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.maps.app.common.utils.LogM;

/**
 * MapNavController
 */

public class MapNavController {
    /**
     * navigate to someWhere, support Bundle data
     *
     * @param destId navigate to fragment destId
     * @param arg    Bundle arguments
     */
    public static void navigateToWithArgs(@NonNull Fragment fragmentX, @IdRes int destId, @Nullable Bundle arg) {
        // findNavController throws IllegalStateException when the fragment is not inside a
        // navigation host. navigate throws IllegalArgumentException for a destination not
        // reachable from the current one. Both are logged and swallowed, so callers get no signal
        // that navigation failed.
        try {
            NavHostFragment.findNavController(fragmentX).navigate(destId, arg);
        } catch (IllegalArgumentException e) {
            LogM.logError("MapNavController", "navigate error IllegalArgumentException, please check it."
                + e.getMessage());
        } catch (IllegalStateException e) {
            LogM.logError("MapNavController", "navigate error IllegalStateException, please check it"
                + e.getMessage());
        }
    }

    /**
     * navigate to someWhere without arguments
     *
     * @param destId navigate to fragment destId
     */
    public static void navigateTo(@NonNull Fragment fragmentX, @IdRes int destId) {
        // No arguments Bundle reaches the destination.
        navigateToWithArgs(fragmentX, destId, null);
    }

    /**
     * Pops the fragment's page off its navigation stack; false when nothing was popped or the
     * fragment is not in a navigation host.
     */
    public static boolean popBackStack(@NonNull Fragment fragmentX) {
        try {
            return NavHostFragment.findNavController(fragmentX).popBackStack();
        } catch (IllegalStateException e) {
            LogM.logError("MapNavController", "popBackStack error IllegalStateException, please check it"
                + e.getMessage());
            return false;
        }
    }

    public static boolean navigateUp(@NonNull Fragment fragmentX) {
        // Stays false both when there is nothing to go back to and when navigation threw, so
        // callers cannot tell these apart.
        boolean navigationResult = false;
        try {
            navigationResult = NavHostFragment.findNavController(fragmentX).navigateUp();
        } catch (IllegalArgumentException e) {
            LogM.logError("MapNavController", "navigateUp error IllegalArgumentException, please check it."
                + e.getMessage());
        } catch (IllegalStateException e) {
            LogM.logError("MapNavController", "navigateUp error IllegalStateException, please check it"
                + e.getMessage());
        }

        return navigationResult;
    }
}
