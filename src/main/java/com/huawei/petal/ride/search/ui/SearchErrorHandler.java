/*
 * Switches the search view between its error states: no network, abnormal network, missing
 * permission, and all hidden. Each error layout sits behind a ViewStub. A show method inflates its
 * stub on first use and afterwards only makes the layout's root visible again. The other layouts
 * are hidden only if their stubs were already inflated, so hiding never inflates anything. The
 * retry taps, wired on first inflation, write 0 or 1 into SearchDataController's index data for
 * its readers to act on.
 */
package com.huawei.petal.ride.search.ui;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.petal.ride.databinding.NoPermissionLayoutBinding;
import com.huawei.petal.ride.databinding.NoSearchRecordsBinding;
import com.huawei.petal.ride.databinding.SearchviewLayoutBinding;

public class SearchErrorHandler {
    /**
     * Hides the content layout and every error layout that has already been inflated; stubs that
     * were never inflated are skipped because they are not on screen.
     */
    public static void hideErrorLayouts(SearchviewLayoutBinding binding) {
        // hide content layout
        binding.contentLayout.setVisibility(View.GONE);

        // hide no network layout
        ViewStubProxy noNetStub = binding.noNetworkStub;

        if (noNetStub.isInflated()) {
            ViewDataBinding childBnd = noNetStub.getBinding();

            if (childBnd instanceof NoNetworkLayoutBinding) {
                ((NoNetworkLayoutBinding) childBnd).rootLayout.setVisibility(View.GONE);
            }
        }

        // hide network unnormal layout
        ViewStubProxy netUnnormalStub = binding.netUnnormalStub;

        if (netUnnormalStub.isInflated()) {
            ViewDataBinding childBnd = netUnnormalStub.getBinding();

            if (childBnd instanceof NetworkUnnormalLayoutBinding) {
                ((NetworkUnnormalLayoutBinding) childBnd).rootLayout.setVisibility(View.GONE);
            }
        }

        // hide no result layout
        ViewStubProxy noResultStub = binding.noResultStub;

        if (noResultStub.isInflated()) {
            ViewDataBinding childBnd = noResultStub.getBinding();

            // For the no-result layout, this method and the show methods hide the content
            // container rather than a root layout.
            if (childBnd instanceof NoSearchRecordsBinding) {
                ((NoSearchRecordsBinding) childBnd).contentContainer.setVisibility(View.GONE);
            }
        }

        // hide no permission layout
        ViewStubProxy perLayoutStub = binding.perLayoutStub;

        if (perLayoutStub.isInflated()) {
            ViewDataBinding childBnd = perLayoutStub.getBinding();

            if (childBnd instanceof NoPermissionLayoutBinding) {
                ((NoPermissionLayoutBinding) childBnd).rootLayout.setVisibility(View.GONE);
            }
        }
    }

    public static void showNoNetworkLayout(SearchviewLayoutBinding binding) {
        // False is published to SearchDataController's visibility data before any layout changes.
        SearchDataController.getVisibilityData().postValue(Boolean.FALSE);

        // set main content layout visibility
        binding.contentLayout.setVisibility(View.VISIBLE);

        // show no network layout, inflating it on first use
        ViewStubProxy noNetStub = binding.noNetworkStub;
        // ViewStubProxy returns null here once the stub has been inflated, so imp can only be used
        // on the first show.
        ViewStub imp = noNetStub.getViewStub();

        // This branch also runs when the stub reports inflated but has no binding; then imp is
        // null, nothing is inflated and no listener is set.
        if (!(noNetStub.isInflated()) || (noNetStub.getBinding() == null)) {
            if (imp != null) {
                imp.inflate();
            }

            ViewDataBinding childBnd = noNetStub.getBinding();

            // The retry listener is attached only on this first inflation; later shows reuse the
            // same view and so keep the same listener.
            if (childBnd instanceof NoNetworkLayoutBinding) {
                ((NoNetworkLayoutBinding) childBnd)
                        .text.setOnClickListener(SearchErrorHandler::onNoNetworkRetryClick);
            }
        } else {
            // A later show undoes the GONE set by hideErrorLayouts or by the other show methods.
            ViewDataBinding childBnd = noNetStub.getBinding();

            if (childBnd instanceof NoNetworkLayoutBinding) {
                ((NoNetworkLayoutBinding) childBnd).rootLayout.setVisibility(View.VISIBLE);
            }
        }

        // hide loading and autocomplete layouts
        binding.loadingLayout.rootLayout.setVisibility(View.GONE);
        binding.autocompleteLayout.setVisibility(View.GONE);

        // show empty content
        binding.contentLayout.setVisibility(View.VISIBLE);

        // hide network unnormal
        ViewStubProxy netUnnormalStub = binding.netUnnormalStub;

        if (netUnnormalStub.isInflated()) {
            ViewDataBinding childBnd = netUnnormalStub.getBinding();

            if (childBnd instanceof NetworkUnnormalLayoutBinding) {
                ((NetworkUnnormalLayoutBinding) childBnd).rootLayout.setVisibility(View.GONE);
            }
        }

        // hide no result
        ViewStubProxy noResultStub = binding.noResultStub;

        if (noResultStub.isInflated()) {
            ViewDataBinding childBnd = noResultStub.getBinding();

            if (childBnd instanceof NoSearchRecordsBinding) {
                ((NoSearchRecordsBinding) childBnd).contentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the permission layout without a retry listener. Unlike showNetworkUnnormalLayout, it
     * leaves the no-network layout as it is.
     */
    public static void showNoPermissionLayout(SearchviewLayoutBinding binding,
                                        boolean hasLocationPermission) {
        // show empty content
        binding.contentLayout.setVisibility(View.VISIBLE);

        // show no permission layout, inflating it on first use
        ViewStubProxy perLayoutStub = binding.perLayoutStub;
        ViewStub imp = perLayoutStub.getViewStub();

        // An inflated layout is made visible again. Otherwise the stub is inflated if it still
        // exists, and the new layout keeps its own initial visibility.
        if (perLayoutStub.isInflated()) {
            ViewDataBinding childBnd = perLayoutStub.getBinding();

            if (childBnd instanceof NoPermissionLayoutBinding) {
                ((NoPermissionLayoutBinding) childBnd).rootLayout.setVisibility(View.VISIBLE);
            }
        } else if (imp != null) {
            imp.inflate();
        }

        // hide loading and autocomplete layouts
        binding.loadingLayout.rootLayout.setVisibility(View.GONE);
        binding.autocompleteLayout.setVisibility(View.GONE);

        // show empty content
        binding.contentLayout.setVisibility(View.VISIBLE);

        // hide network unnormal
        ViewStubProxy netUnnormalStub = binding.netUnnormalStub;

        if (netUnnormalStub.isInflated()) {
            ViewDataBinding childBnd = netUnnormalStub.getBinding();

            if (childBnd instanceof NetworkUnnormalLayoutBinding) {
                ((NetworkUnnormalLayoutBinding) childBnd).rootLayout.setVisibility(View.GONE);
            }
        }

        // hide no result
        ViewStubProxy noResultStub = binding.noResultStub;

        if (noResultStub.isInflated()) {
            ViewDataBinding childBnd = noResultStub.getBinding();

            if (childBnd instanceof NoSearchRecordsBinding) {
                ((NoSearchRecordsBinding) childBnd).contentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the no-network layout before showing the abnormal-network one; the permission layout
     * is left untouched.
     */
    public static void showNetworkUnnormalLayout(SearchviewLayoutBinding binding,
                                                         boolean hasVisibleNodes) {
        // show empty content
        binding.contentLayout.setVisibility(View.VISIBLE);

        // hide no network layout
        ViewStubProxy noNetworkStub = binding.noNetworkStub;

        if (noNetworkStub.isInflated()) {
            ViewDataBinding childBnd = noNetworkStub.getBinding();

            if (childBnd instanceof NoNetworkLayoutBinding) {
                ((NoNetworkLayoutBinding) childBnd).rootLayout.setVisibility(View.GONE);
            }
        }

        // hide loading and autocomplete layouts
        binding.loadingLayout.rootLayout.setVisibility(View.GONE);
        binding.autocompleteLayout.setVisibility(View.GONE);

        // show network unnormal layout, inflating it on first use
        ViewStubProxy netUnnormalStub = binding.netUnnormalStub;
        ViewStub imp = netUnnormalStub.getViewStub();

        // Unlike in showNoNetworkLayout, an inflated stub with no binding takes this branch and
        // nothing changes.
        if (netUnnormalStub.isInflated()) {
            ViewDataBinding childBnd = netUnnormalStub.getBinding();

            if (childBnd instanceof NetworkUnnormalLayoutBinding) {
                ((NetworkUnnormalLayoutBinding) childBnd).rootLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (imp != null) {
                imp.inflate();
            }

            // After inflate, the proxy exposes the new binding, so the retry listener can be
            // attached here once.
            ViewDataBinding childBnd = netUnnormalStub.getBinding();

            if (childBnd instanceof NetworkUnnormalLayoutBinding) {
                ((NetworkUnnormalLayoutBinding) childBnd)
                        .text.setOnClickListener(SearchErrorHandler::onNetworkUnnormalRetryClick);
            }
        }

        // set main content layout visibility
        binding.contentLayout.setVisibility(View.VISIBLE);

        // hide no result
        ViewStubProxy noResultStub = binding.noResultStub;

        if (noResultStub.isInflated()) {
            ViewDataBinding childBnd = noResultStub.getBinding();

            if (childBnd instanceof NoSearchRecordsBinding) {
                ((NoSearchRecordsBinding) childBnd).contentContainer.setVisibility(View.GONE);
            }
        }
    }

    public static void onNoNetworkRetryClick(View view) {
        // Writes 0 into the index data directly from the click.
        SearchDataController.getIndexData().setValue(0);
    }

    public static void onNetworkUnnormalRetryClick(View view) {
        // Unlike the no-network retry, the write of 1 is handed to ExecutorUtils.post instead of
        // running inside the click.
        ExecutorUtils.post(SearchErrorHandler::resetSearchState);
    }

    public static void resetSearchState() {
        // Writes 1 into the index data, and can also be called directly without the posting step.
        SearchDataController.getIndexData().setValue(1);
    }
}
