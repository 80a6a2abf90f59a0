package com.huawei.petal.ride.search.ui.result;

import android.content.Context;
import android.view.View;

import com.huawei.petal.ride.search.ui.SearchOfflineHelper;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Switches the warning layout of the search result page between its states (no result, no
 * network, search failed, no permission, loading). WarnLayoutViewModel keeps no flag exclusive,
 * so each state shown here hides the others first.
 */
public final class SearchResultErrorHandler {
    private SearchResultErrorHandler() {
    }

    private static void hideWarnings(WarnLayoutViewModel warnViewModel) {
        warnViewModel.noNetworkVisible.setValue(View.GONE);
        warnViewModel.noResultVisible.setValue(View.GONE);
        warnViewModel.noResultImageVisible.setValue(View.GONE);
        warnViewModel.noOfflineResultVisible.setValue(View.GONE);
        warnViewModel.networkErrorVisible.setValue(View.GONE);
        warnViewModel.noPermissionVisible.setValue(View.GONE);
    }

    private static void showWarnLayout(SearchResultViewModel viewModel, WarnLayoutViewModel warnViewModel) {
        hideWarnings(warnViewModel);
        viewModel.loadingPageVisible.setValue(View.GONE);
        viewModel.warnViewLayoutVisible.setValue(View.VISIBLE);
    }

    /**
     * failed true shows the "search failed" state (server error), false the "no result" state
     * with its picture.
     */
    public static void showNoResult(SearchResultViewModel viewModel, WarnLayoutViewModel warnViewModel,
        boolean failed) {
        showWarnLayout(viewModel, warnViewModel);
        if (failed) {
            warnViewModel.networkErrorVisible.setValue(View.VISIBLE);
        } else {
            warnViewModel.noResultVisible.setValue(View.VISIBLE);
            warnViewModel.noResultImageVisible.setValue(View.VISIBLE);
        }
    }

    public static void showNoNetwork(SearchResultViewModel viewModel, WarnLayoutViewModel warnViewModel) {
        showWarnLayout(viewModel, warnViewModel);
        warnViewModel.noNetworkVisible.setValue(View.VISIBLE);
    }

    public static void showNoPermission(SearchResultViewModel viewModel, WarnLayoutViewModel warnViewModel) {
        showWarnLayout(viewModel, warnViewModel);
        warnViewModel.noPermissionVisible.setValue(View.VISIBLE);
    }

    /**
     * A category search without result: the no-result state without the add-place entry.
     */
    public static void showCategoryError(SearchResultViewModel viewModel, WarnLayoutViewModel warnViewModel) {
        showNoResult(viewModel, warnViewModel, false);
        warnViewModel.searchCreatePoiVisible.setValue(View.GONE);
    }

    /**
     * After a search with few results: offline the "no offline result" hint, online the no-result
     * hint without its picture.
     */
    public static void showResultWarning(SearchResultViewModel viewModel, WarnLayoutViewModel warnViewModel) {
        showWarnLayout(viewModel, warnViewModel);
        if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
            warnViewModel.noOfflineResultVisible.setValue(View.VISIBLE);
        } else {
            warnViewModel.noResultVisible.setValue(View.VISIBLE);
        }
    }

    public static void showLoading(SearchResultViewModel viewModel, WarnLayoutViewModel warnViewModel) {
        hideWarnings(warnViewModel);
        viewModel.loadingPageVisible.setValue(View.VISIBLE);
    }

    /**
     * Shows the "search failed" state whose retry button runs listener.
     */
    public static void showErrorWithRetry(Context context, WarnLayoutViewModel warnViewModel, String text,
        Function0<Unit> listener) {
        hideWarnings(warnViewModel);
        warnViewModel.netErrorButtonClick.setValue(v -> {
            if (listener != null) {
                listener.invoke();
            }
        });
        warnViewModel.networkErrorVisible.setValue(View.VISIBLE);
    }

    public static void hideWarnLayout(SearchResultViewModel viewModel) {
        viewModel.loadingPageVisible.setValue(View.GONE);
        viewModel.warnViewLayoutVisible.setValue(View.GONE);
    }
}
