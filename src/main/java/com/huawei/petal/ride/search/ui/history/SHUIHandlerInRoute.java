/*
 * Drives the search-history panel shown while planning a route, working through a data binding
 * that bind sets and releaseBinding clears. Its methods toggle the binding's history, navi-mode
 * and traceless flags together with the shared ScrollHelper and MapUIController singletons. The
 * search icon and hint switch between default, start, added-stop and destination states, and each
 * switch ends with a layout refresh. The externally set traceless and expanded fields decide in
 * showHistory whether the history list appears. Many methods read binding without a null check, so
 * they must run between bind and releaseBinding.
 */
package com.huawei.petal.ride.search.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DimenRes;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.KeyBoradUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.PetalMapsOtherViewBinding;
import com.huawei.petal.ride.databinding.SearchHistoryInRouteBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.MapUIProvider;

public class SHUIHandlerInRoute extends BaseHistoryUIHandler {
    /**
     * Null before bind and after releaseBinding; methods without a null guard assume it is set.
     */
    public SearchHistoryInRouteBinding binding;
    /**
     * When true, showHistory never consumes expanded, and hideAutoCompleteList keeps whatever
     * history visibility showHistory chose.
     */
    public boolean traceless = false;
    /**
     * One-shot flag: if it is true and traceless is false, the next showHistory hides the history
     * and resets this flag to false.
     */
    public boolean expanded;

    /**
     * The binding is stored first because initSearchView and setBottomPadding work on views
     * reached through it.
     */
    public void bind(SearchHistoryInRouteBinding mBinding) {
        binding = mBinding;
        initSearchView(binding.searchviewBinding.searchView);
        ScrollHelper.getInstance().formatHeightForMainPage();
        setBottomPadding(binding.historyContainer);
    }

    /**
     * Detaches each shared view from whatever parent MapUIController placed it in, then unbinds
     * and nulls the binding so later guarded calls do nothing; a second call is a no-op.
     */
    public void releaseBinding() {
        if (binding != null) {
            MapUIController.getInstance().removeFromParent(binding.historyContainer);
            MapUIController.getInstance().removeFromParent(binding.searchviewBinding.searchView);
            MapUIController.getInstance().removeFromParent(binding.naviLocation.mapSearchMyLocation);
            MapUIController.getInstance().removeFromParent(binding.naviLocation.mapSearchSelectOnMap);
            MapUIController.getInstance().removeFromParent(binding.historyContainer);
            MapUIController.getInstance().removeFromParent(binding.searchviewBinding.recyclerView);
            MapUIController.getInstance().removeFromParent(binding.scrollView);
            MapUIController.getInstance().removeFromParent(binding.searchviewBinding.autocompleteLayout);
            MapUIController.getInstance().removeFromParent(binding.recordsBinding.recordsRecyclerView);
            MapUIController.getInstance().removeFromParent(binding.scrollView);
            binding.unbind();
            binding = null;
        }


    }

    public void hideAutoCompleteList() {
        if (binding == null) {
            LogM.logError("SHUIHandlerInRoute", "hideAutoCompleteList -- mBinding is null");
            return;
        }
        binding.searchviewBinding.autocompleteLayout.setVisibility(View.GONE);
        MapUIController mapUIController = MapUIController.getInstance();
        // Rebinds the records list to the scroll view so the history records scroll again once the
        // autocomplete layout is gone.
        mapUIController.bindScrollView(binding.recordsBinding.recordsRecyclerView, binding.scrollView);
        binding.setNaviMode(true);
        showHistory();
        // Outside traceless mode, this overrides the visibility showHistory just set, so the
        // history ends up hidden.
        if (!traceless) {
            binding.setHistoryVisible(false);
        }
    }

    /**
     * Hides the history container until the next showHistory; does nothing once the binding is
     * released.
     */
    public void hideHistoryList() {
        if (binding == null) {
            return;
        }
        binding.setHistoryVisible(false);
    }

    /**
     * No null guard: calling this after releaseBinding throws NullPointerException.
     */
    public void hideSearchHints() {
        binding.naviLocation.mapSearchMyLocation.setVisibility(View.GONE);
        binding.naviLocation.mapSearchSelectOnMap.setVisibility(View.GONE);
    }

    /**
     * Clears the three flags that showHistory sets; the map layer is disabled only while
     * ScrollHelper reports the panel as not expanded.
     */
    public final void hideSearchViews() {
        binding.setHistoryVisible(false);
        binding.setTracelessMode(false);
        binding.setNaviMode(false);
        if (!ScrollHelper.getInstance().isExpanded()) {
            MapUIController.getInstance().setMapLayerEnabled(false);
        }
    }

    public void postFocusSearch() {
        if (binding == null) {
            return;
        }
        // Posting defers focusing until the view's queued work has run; focusSearchView checks
        // binding again because it may be released before the post runs.
        binding.searchviewBinding.searchView.post(() -> focusSearchView());
    }

    private void focusSearchView() {
        if (binding == null) {
            return;
        }
        binding.searchviewBinding.searchView.setFocusable(true);
        binding.searchviewBinding.searchView.requestFocus();

        PetalMapsOtherViewBinding otherViewBinding = MapUIProvider.getInstance().getOtherViewBinding();

        // The keyboard opens only when there is no other-view binding or its map container is not
        // visible; focus is requested either way.
        if (otherViewBinding == null || otherViewBinding.mapContainer.getVisibility() != View.VISIBLE) {
            KeyBoradUtil.showKeyBoard(CommonUtil.getContext(),
                binding.searchviewBinding.searchView.findViewById(R.id.search_src_text));
        }
    }

    /**
     * Both branches lock scrolling by passing false, but traceless mode exits rather than expands
     * the scroll state before the history is shown.
     */
    public void setToExpanded() {
        if (MapUIController.getInstance().isTracelessEnabled()) {
            ScrollHelper.getInstance().exitAndSetEnable(false);
            LogM.logDebug("RouteAndInit", "setToExpandedWithOutAction");
        } else {
            ScrollHelper.getInstance().expandAndSetEnable(false);
            LogM.logDebug("RouteAndInit", "setToExpanded");
        }
        showHistory();
    }

    /**
     * Unlike the start, stop and destination variants, this state resizes the icon to 16dp and
     * keeps its tint. When searchIcon is null, only the state, hint and layout are updated.
     */
    public void setSearchIconDefault() {
        binding.searchviewBinding.searchView.setSearchIconState(MapSearchView.SearchSelectState.NONE);
        if (searchIcon != null) {
            if (UIModeUtil.isDarkMode()) {
                searchIcon.setImageResource(R.drawable.hos_ic_search_dark);
            } else {
                searchIcon.setImageResource(R.drawable.hos_ic_search);
            }
            setIconSize(searchIcon, com.huawei.maps.commonui.R.dimen.dp_16);
        }
        binding.searchviewBinding.searchView.setQueryHint(CommonUtil.getContext().getString(R.string.search_search));
        MapUIController.getInstance().refreshLayout();
    }

    public void setSearchIconFrom() {
        binding.searchviewBinding.searchView.setSearchIconState(MapSearchView.SearchSelectState.FROM);
        if (searchIcon != null) {
            if (UIModeUtil.isDarkMode()) {
                searchIcon.setImageResource(R.drawable.hos_ic_point_start_dark);
            } else {
                searchIcon.setImageResource(R.drawable.hos_ic_point_start);
            }
            searchIcon.setImageTintList(null);
        }
        binding.searchviewBinding.searchView.setQueryHint(CommonUtil.getContext().getString(R.string.navi_from));
        MapUIController.getInstance().refreshLayout();
    }

    /**
     * Edits the icon's existing layout params in place, so the icon must already have them. The
     * float dimension is truncated, so 16.5 pixels becomes 16.
     */
    public void setIconSize(ImageView icon, @DimenRes int size) {
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width = (int)CommonUtil.getContext().getResources().getDimension(size);
        layoutParams.height = (int)CommonUtil.getContext().getResources().getDimension(size);
    }

    public void setSearchIconAddStops() {
        binding.searchviewBinding.searchView.setSearchIconState(MapSearchView.SearchSelectState.ADDSTOPS);
        if (searchIcon != null) {
            if (UIModeUtil.isDarkMode()) {
                searchIcon.setImageResource(R.drawable.waypoint_pass_point_dark);
            } else {
                searchIcon.setImageResource(R.drawable.waypoint_pass_point);
            }
            searchIcon.setImageTintList(null);
        }
        binding.searchviewBinding.searchView.setQueryHint(CommonUtil.getContext().getString(R.string.route_add_stop));
        MapUIController.getInstance().refreshLayout();
    }

    public void setSearchIconTo() {
        binding.searchviewBinding.searchView.setSearchIconState(MapSearchView.SearchSelectState.TO);
        if (searchIcon != null) {
            if (UIModeUtil.isDarkMode()) {
                searchIcon.setImageResource(R.drawable.hos_ic_point_end_dark);
            } else {
                searchIcon.setImageResource(R.drawable.hos_ic_point_end);
            }
            searchIcon.setImageTintList(null);
        }
        binding.searchviewBinding.searchView.setQueryHint(CommonUtil.getContext().getString(R.string.navi_to));
        MapUIController.getInstance().refreshLayout();
    }

    public void showSearchHints() {
        binding.naviLocation.mapSearchMyLocation.setVisibility(View.VISIBLE);
        binding.naviLocation.mapSearchSelectOnMap.setVisibility(View.VISIBLE);
    }

    public void setQueryText(String queryText) {
        // reset first so that setting the same text triggers the query listener again
        if (binding.searchviewBinding.searchView.getQuery().toString().equals(queryText)) {
            binding.searchviewBinding.searchView.setQuery("", false);
        }
        binding.searchviewBinding.searchView.setQuery(queryText, false);
    }

    /**
     * Sets the container's visibility directly instead of going through the binding's history
     * flag.
     */
    public void hideHistoryTitle() {
        binding.historyContainer.setVisibility(View.GONE);
    }

    /**
     * Example: with expanded=true and traceless=false, the history is hidden and expanded resets.
     * In every other case the history is shown unless TracelessModeHelper is enabled. Either way,
     * the cancel button appears and the search bar padding is reset to 0.
     */
    public final void showHistory() {
        binding.setNaviMode(true);
        if (expanded && !traceless) {
            binding.setHistoryVisible(false);
            expanded = false;
        } else {
            if (!TracelessModeHelper.getInstance().isEnabled()) {
                binding.setHistoryVisible(true);
            }
        }
        binding.setTracelessMode(true);
        if (searchTextButton != null) {
            searchTextButton.setVisibility(View.VISIBLE);

            searchTextButton.setText(getCancelText());
        }
        adjustSearchBarPadding(0);
    }

    /**
     * Same button and padding handling as showHistory, but the history is always hidden and the
     * scroll view jumps back to its top.
     */
    public void showHistoryAtTop() {
        binding.setHistoryVisible(false);
        binding.setNaviMode(true);
        if (searchTextButton != null) {
            searchTextButton.setVisibility(View.VISIBLE);
            searchTextButton.setText(getCancelText());
        }
        binding.scrollView.scrollTo(0, 0);
        adjustSearchBarPadding(0);
    }

    public void showHistoryTitle() {
        // The button update runs before the binding guard, so it happens even after release.
        if (searchTextButton != null) {
            searchTextButton.setText(getSearchText());
            searchTextButton.setVisibility(View.VISIBLE);
        }
        if (binding == null) {
            return;
        }
        MapUIController mapUIController = MapUIController.getInstance();
        mapUIController.bindRecyclerView(binding.searchviewBinding.recyclerView);
        // Points MapUIController at the autocomplete recycler view, then clears the panel flags
        // through hideSearchViews.
        hideSearchViews();
    }

    /**
     * Applies the same rule as showHistory's non-expanded branch, without touching any other flag.
     */
    public void restoreHistoryVisibility() {
        if (!TracelessModeHelper.getInstance().isEnabled()) {
            binding.setHistoryVisible(true);
        }
    }

    public void setTraceless(boolean traceless) {
        this.traceless = traceless;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
