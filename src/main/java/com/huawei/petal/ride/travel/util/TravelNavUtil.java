/*
 * Navigation helpers that find the NavController hosted in the view with id fragmentListId and
 * push, pop or replace destinations by id. They log the Navigation library's IllegalStateException
 * (no controller) and IllegalArgumentException (unknown destination) instead of throwing them.
 * PageName gathers the destination and graph ids, and PageData maps a page name string to a
 * destination id and its fragment class. The pop-or-navigate helpers first try popBackStack to an
 * existing copy of the page and navigate only when that page is not on the back stack.
 * refreshRoute and the toolbar setters reach the shown pick-up page and the shared toolbar binding
 * rather than the NavController.
 */
package com.huawei.petal.ride.travel.util;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.PetalMapsToolbarBinding;
import com.huawei.petal.ride.map.MapUIProvider;
import com.huawei.petal.ride.map.PetalMapsUIHelper;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
import com.huawei.petal.ride.travel.message.fragment.SendMessageFragment;
import com.huawei.petal.ride.travel.mine.fragment.TravelMineFragment;
import com.huawei.petal.ride.travel.mine.fragment.TravelAboutFragment;
import com.huawei.petal.ride.travel.mine.fragment.TravelSpecialFragment;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderListFragment;
import com.huawei.petal.ride.travel.pickup.ui.fragment.ArrivingFragment;
import com.huawei.petal.ride.travel.pickup.ui.fragment.DrivingFragment;
import com.huawei.petal.ride.travel.pickup.ui.fragment.PickupHostFragment;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.ConcurrentModificationException;

/**
 * Travel NavUtil
 */
public class TravelNavUtil {
    private static final String TAG = "TravelNavUtil";

    /**
     * View id of the navigation host container. Every activity-based helper here passes it to
     * Navigation.findNavController, so the activity's layout must hold a NavHost with this id;
     * otherwise the lookup throws IllegalStateException and the call only logs.
     */
    public static final int fragmentListId = R.id.fragment_list;

    /**
     * Page names
     */
    public interface PageName {
        /**
         * Id of the nested travel navigation graph, not of a single fragment. Navigating to a
         * graph id opens that graph's start destination, and popToTravel pops this entry
         * inclusively.
         */
        int navTravel = R.id.nav_travel;

        int travelHome = R.id.travelFragment;
        int travelCarModel = R.id.travelCarModelFragment;

        int searchInRoute = R.id.searchInRouteImpl;

        int travelMine = R.id.travelMineFragment;
        int secretFreePayment = R.id.secretFreePaymentFragment;
        int payment = R.id.paymentFragment;

        int estimate = R.id.estimateFragment;
        int pickUp = R.id.pickUpFragment;

        int orderList = R.id.orderListFragment;
        int travelSettings = R.id.travelSettingsFragment;
        int cancelOrder = R.id.cancelOrderFragment;
        int special = R.id.specialFragment;
        int orderDetail = R.id.orderDetailFragment;

        int sendMessage = R.id.sendMessageFragment;
    }

    /**
     * Looks up the NavController from the activity on every call and navigates to pageId with no
     * arguments. A null activity, a missing controller or an id unknown to the current graph is
     * logged, and the call returns without navigating.
     */
    public static void navigateTo(Activity activity, int pageId) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            NavController controller;
            controller = Navigation.findNavController(activity, fragmentListId);
            controller.navigate(pageId);
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this navGraph");
        }
    }

    /**
     * Same as navigateTo, but it passes bundle.getBundle() as the destination arguments. A
     * ConcurrentModificationException thrown during navigation is also caught and logged.
     */
    public static void navigateToWithBundle(Activity activity, SafeBundle bundle, int pageId) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            NavController controller;
            controller = Navigation.findNavController(activity, fragmentListId);
            // bundle.getBundle() is called without a check, so bundle must be non-null; a
            // NullPointerException is not among the exceptions caught here.
            controller.navigate(pageId, bundle.getBundle());
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this navGraph");
        } catch (ConcurrentModificationException e) {
            LogM.logError(TAG, "ConcurrentModificationException");
        }
    }

    /**
     * pop out to the same Page or navigate to the next Page
     * @param activity activity
     * @param bundle bundle
     * @param pageId pageId
     */
    public static void popOrNavigateWithBundle(Activity activity, SafeBundle bundle, int pageId) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            NavController controller;
            controller = Navigation.findNavController(activity, fragmentListId);
            // popBackStack with inclusive false removes everything above the newest pageId entry
            // and returns true, leaving that entry on top with its original arguments, so bundle
            // is not used. Example: with the stack estimate, pickUp, cancelOrder and pageId
            // estimate, both pickUp and cancelOrder are popped and no new page is created. If
            // estimate is not on the stack, popBackStack returns false and a fresh estimate is
            // pushed with bundle.
            if (!controller.popBackStack(pageId, false)) {
                // navigateToWithBundle looks up the controller again and handles its own
                // exceptions, including ConcurrentModificationException.
                navigateToWithBundle(activity, bundle, pageId);
            }
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    /**
     * pop out to the under PickUpFragment or navigate to the next PickUpFragment
     * @param activity activity
     */
    public static void popToPickUp(Activity activity) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            NavController controller;
            controller = Navigation.findNavController(activity, fragmentListId);
            // Same pop-first rule as popOrNavigateWithBundle: an existing pickUp entry is reused,
            // and a new one is pushed, without arguments, only when none is on the back stack.
            if (!controller.popBackStack(PageName.pickUp, false)) {
                navigateTo(activity, PageName.pickUp);
            }
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    /**
     * navigate to Estimate Page
     * @param activity activity
     * @param bundle bundle
     */
    public static void navigateToEstimate(Activity activity, SafeBundle bundle) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            // Opens the estimate page with bundle as its arguments, so bundle must be non-null for
            // the same reason as in navigateToWithBundle.
            navigateToWithBundle(activity, bundle, PageName.estimate);
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    /**
     * navigate to SecretFreePayment Page
     * @param activity activity
     */
    public static void navigateToSecretPayment(Activity activity) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            navigateTo(activity, PageName.secretFreePayment);
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    /**
     * navigate to Payment Page
     * @param activity activity
     */
    @SuppressLint("WrongConstant")
    public static void navigateToPayment(Activity activity) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            navigateTo(activity, PageName.payment);
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    /**
     * navigate to Mine Page
     * @param activity activity
     */
    public static void navigateToMine(Activity activity) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            navigateTo(activity, PageName.travelMine);
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    /**
     * navigate to Travel Home Graph
     * @param activity activity
     */
    public static void navigateToTravelHome(Activity activity) {
        if (activity == null) {
            LogM.logWarning(TAG, "activity is null");
            return;
        }
        try {
            // Pushes the travel graph's start destination on top of the current stack without
            // popping anything first.
            navigateToGraph(activity, TravelNavUtil.PageName.navTravel);
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    /**
     * Same as navigateTo apart from the warning level for a null activity and the error text.
     * pageId is meant to be a navigation graph id, and navigating to it opens the graph's start
     * destination.
     */
    public static void navigateToGraph(Activity activity, int pageId) {
        if (activity == null) {
            LogM.logWarning(TAG, "activity is null");
            return;
        }
        try {
            NavController controller = Navigation.findNavController(activity, fragmentListId);
            controller.navigate(pageId);
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "navGraphId is unknown to this NavController");
        }
    }

    /**
     * pop up to page
     * @param fragment current fragment
     * @param destinationId pop to
     * @param inclusive true if the named destination should also be popped
     * @return true if the stack was popped at least once
     */
    public static boolean popBackStackTo(@NonNull Fragment fragment,
                                         @IdRes int destinationId, boolean inclusive) {
        // NavHostFragment.findNavController walks from fragment up through its parent fragments to
        // the nearest NavHost, so this can pop a host other than the one at fragmentListId.
        // Returns false when destinationId is not on that stack, or after either exception is
        // caught and logged.
        try {
            return NavHostFragment.findNavController(fragment)
                    .popBackStack(destinationId, inclusive);
        } catch (IllegalArgumentException e) {
            LogM.logError(TAG, "popBackStack error IllegalArgumentException, please check it." + e.getMessage());
        } catch (IllegalStateException e) {
            LogM.logError(TAG, "popBackStack error IllegalStateException, please check it" + e.getMessage());
        }
        return false;
    }

    /**
     * pop the travel graph off the back stack
     * @param activity activity
     */
    public static void popToTravel(Activity activity) {
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return;
        }
        try {
            NavController controller;
            controller = Navigation.findNavController(activity, fragmentListId);
            // inclusive true pops the nav_travel graph entry itself along with every destination
            // above it, leaving whatever lay below the graph on top. If the graph is not on the
            // back stack, nothing is popped.
            controller.popBackStack(PageName.navTravel, true);
        } catch (IllegalStateException illegalStateException) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException illegalArgumentException) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    /**
     * Redraws the route of the pick-up page that is shown: the arriving page focuses the driver's
     * remaining route, the driving page the remaining trip route. Callers clear the route tag
     * first, so the default route is drawn. Any other page is left as it is.
     * @param activity activity
     */
    public static void refreshRoute(Activity activity) {
        if (!(activity instanceof PetalMapsActivity)) {
            LogM.logError(TAG, "refreshRoute activity is not PetalMapsActivity");
            return;
        }
        // Only a PickupHostFragment has a child to refresh. A null result also fails the
        // instanceof test below and returns.
        Fragment current = PetalMapsUIHelper.INSTANCE.findCurrentFragment((PetalMapsActivity) activity);
        if (!(current instanceof PickupHostFragment)) {
            return;
        }
        // ArrivingFragment and DrivingFragment use different refresh calls. A child of any other
        // type, or a null child, gets no call.
        Fragment child = ((PickupHostFragment) current).getCurrentChildFragment();
        if (child instanceof ArrivingFragment) {
            ((ArrivingFragment) child).refreshRoute();
        } else if (child instanceof DrivingFragment) {
            ((DrivingFragment) child).refreshCameraPosition();
        }
    }

    /**
     * set Toolbar visible state
     * @param isShowRight isShowRight
     */
    public static void setToolbarVisible(boolean isShowRight, boolean isShowLeft) {
        // The toolbar binding comes from the MapUIProvider singleton and may be null, in which
        // case the call does nothing.
        PetalMapsToolbarBinding bin = MapUIProvider.getInstance().getToolbarBinding();
        if (bin != null) {
            bin.setShowLeftText(isShowRight);
        }
    }

    /**
     * set toolbar Visual visible
     * @param visible true-visible
     */
    public static void setToolbarState(boolean visible) {
        // Same null-guarded access to the shared toolbar binding; visible is written to its
        // showRightText flag.
        PetalMapsToolbarBinding toolbarBinding = MapUIProvider.getInstance().getToolbarBinding();
        if (toolbarBinding != null) {
            toolbarBinding.setShowRightText(visible);
        }
    }

    /**
     * Maps a string page name to a destination id from PageName and the fragment class behind it,
     * so code that holds only a name can find both.
     */
    public enum PageData {
        /**
         * home
         * */
        HOME("Home", PageName.travelHome, TravelFragment.class),

        /**
         * mine
         * */
        MINE("Mine", PageName.travelMine, TravelMineFragment.class),

        /**
         * order list
         * */
        ORDERLIST("OrderList", PageName.orderList, TravelOrderListFragment.class),

        /**
         * setting
         * */
        SETTING("Setting", PageName.travelSettings, TravelAboutFragment.class),

        /**
         * special
         * */
        SPECIAL("Special", PageName.special, TravelSpecialFragment.class),

        /**
         * travel message
         * */
        TRAVEL_MESSAGE("TravelMsg", PageName.sendMessage, SendMessageFragment.class);

        /**
         * The fields are public and mutable, and each constant is one shared instance. A setter
         * call or a direct write therefore changes the mapping for every caller for the rest of
         * the process, and getPageData matches against the current pageName.
         */
        public String pageName;
        public int pageSource;
        public Class pageClass;

        PageData(String pageName, int pageSource, Class pageClass) {
            this.pageName = pageName;
            this.pageSource = pageSource;
            this.pageClass = pageClass;
        }

        /**
         * Scans values() in declaration order with a case-sensitive equals and returns the first
         * match. For example, "Home" finds HOME but "home" returns null; a null or unknown name
         * also returns null.
         */
        public static PageData getPageData(String pageName) {
            for (PageData data : PageData.values()) {
                if (data.getPageName().equals(pageName)) {
                    return data;
                }
            }
            return null;
        }

        public Class getPageClass() {
            return pageClass;
        }

        public String getPageName() {
            return pageName;
        }

        public int getPageSource() {
            return pageSource;
        }

        public void setPageClass(Class pageClass) {
            this.pageClass = pageClass;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setPageSource(int pageSource) {
            this.pageSource = pageSource;
        }
    }
}
