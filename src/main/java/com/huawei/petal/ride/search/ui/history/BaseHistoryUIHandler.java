/*
 * Configures a map search bar shown with the search history. The constructor reads the localized
 * "search" and "cancel" labels once. initSearchView then stores the given MapSearchView and looks
 * up its icon, plate and text button, restores any cached icon state, and applies the bar padding.
 * Later calls depend on the fields that initSearchView fills: refreshSearchButton and
 * adjustSearchBarPadding skip their view work while the text button or the plate is still null.
 */
package com.huawei.petal.ride.search.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.route.SearchHistoryUICash;
import com.huawei.uikit.hwbutton.widget.HwButton;

public class BaseHistoryUIHandler {
    public String cancelText;
    public String searchText;
    public MapSearchView searchView;
    public ImageView searchIcon;
    public LinearLayout searchPlate;
    public HwButton searchTextButton;

    /**
     * base handler.
     */
    public BaseHistoryUIHandler() {
        // Both labels are resolved from the application context once, at construction, and are
        // stored as plain strings.
        this.searchText = CommonUtil.getContext().getString(R.string.search_search);
        this.cancelText = CommonUtil.getContext().getString(R.string.search_cancel);
    }

    /**
     * init search view.
     */

    public void initSearchView(MapSearchView searchView) {
        this.searchView = searchView;
        this.searchIcon = searchView.findViewById(R.id.hwsearchview_search_src_icon);
        this.searchPlate = searchView.findViewById(R.id.search_plate);

        // When the routes screen has a cached selection state, the search icon is set to that
        // state.
        SearchHistoryUICash.RoutesUI routesUI = SearchHistoryUICash.getInstance().getRoutesUi();
        if (routesUI != null && routesUI.getSelectState() != null) {
            searchView.setSearchIconState(routesUI.getSelectState());
        }
        this.searchTextButton = searchView.findViewById(R.id.hwsearchview_search_text_button);
        // The text button is restyled and starts with the cancel label, not the search label.
        this.searchTextButton.setTextAppearance(R.style.search_btn_style);
        this.searchTextButton.setText(this.cancelText);

        adjustSearchBarPadding(0);
    }

    /**
     * Returns early until initSearchView has found the plate. Otherwise it gives the inner search
     * bar 16 dp of horizontal padding, converted to pixels, and zero vertical padding.
     */
    public void adjustSearchBarPadding(int flag) {
        if (this.searchPlate == null) {
            return;
        }
        View searchBar = searchView.findViewById(R.id.hwsearchview_search_bar);
        searchBar.setPadding(
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16),
                0,
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16),
                0);
    }

    /**
     * Bottom padding equals the navigation bar height plus 72 dp in pixels. For example, a 48 px
     * bar at 3x density gives 48 + 216 = 264 px. The other three sides are set to zero.
     */
    public void setBottomPadding(LinearLayout layout) {
        layout.setPadding(
                0,
                0,
                0,
                HwMapDisplayUtil.getNavigationBarHeight(CommonUtil.getContext()) 
                + HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 72));
    }

    /**
     * Makes the text button visible again with the cancel label, then reapplies the bar padding.
     */
    public void refreshSearchButton() {
        if (this.searchTextButton != null) {
            this.searchTextButton.setVisibility(View.VISIBLE);
            this.searchTextButton.setText(getCancelText());
        }
        adjustSearchBarPadding(0);
    }

    public String getCancelText() {
        return this.cancelText;
    }

    public String getSearchText() {
        return this.searchText;
    }
}
