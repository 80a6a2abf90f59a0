/*
 * Binds one Site into a search result row and wires its clicks. bindSearchResult is the entry
 * point: it sets the site and search mode on the binding, then calls the helpers here in turn for
 * the type highlight, the child list, the petrol price and the distance with address, and it picks
 * the card background from the first and last site positions in the data list. refreshCollectState
 * reads the collect texts, then loadCollectIconAsync counts the site's collects on the thread pool
 * and posts bindCollectIcon to the UI thread, but only if the row still shows the same site. Click
 * handling depends on the search mode and the clicked state captured at bind time, and on the
 * route manager's travel scene when the tap comes.
 */
package com.huawei.petal.ride.search.ui.bindadapter;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.siteservice.bean.PetrolDynInfo;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SearchResultItemBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.dynamic.PoiCardUtil;
import com.huawei.petal.ride.search.helper.SearchResultSiteIndexHelper;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;
import com.huawei.petal.ride.search.util.SearchResultUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * Search result adapter.
 */
public class SearchResultDefaultBindingAdapter {
    /**
     * Binds a site to a search result item.
     *
     * @param site site data
     * @param dataBinding dataBinding
     */
    public static void bindSearchResult(final Site site, Set<String> highlight, ViewDataBinding dataBinding,
                                        ArrayList<BaseData> data, int p, boolean cardBackground, boolean darkMode, SiteClickCallback callback,
                                        int index) {
        // Bindings of any other row type are ignored.
        if (!(dataBinding instanceof SearchResultItemBinding)) {
            return;
        }
        SearchResultItemBinding viewBinding = (SearchResultItemBinding) dataBinding;
        viewBinding.setSite(site);
        // The mode is captured now, so later clicks act on the mode that held when the row was
        // bound.
        final int searchMode = SearchDataController.searchMode;
        viewBinding.setStatus(searchMode);
        // The non-short-circuit or evaluates both checks; the row counts as clicked when either
        // holds.
        final boolean isClicked = SearchDataController.isSearchFinishedState()
            | SearchDataController.isMapClicked();
        viewBinding.setSelected(isClicked);
        refreshCollectState(viewBinding, site);
        if (site.getPoi() != null && site.getPoi().getComments() != null
            && site.getPoi().getComments().getStarInfo() != null) {
            ValidateUtil.isBlank(site.getPoi().getComments().getStarInfo().getAverageRating());
        }

        // Set visibility of bottom line
        if (TextUtils.isEmpty(SiteFormatUtil.getType(site))) {
            viewBinding.typeText.setVisibility(View.GONE);
        } else {
            viewBinding.typeText.setVisibility(View.VISIBLE);
            updateNameHighlight(viewBinding, highlight, site, darkMode);
        }

        // The highlight is also reapplied when the site name is one of the highlight terms, even
        // if the type text is hidden; names are matched after lowercasing with the English locale.
        if (!ValidateUtil.isEmptyCollection(highlight)) {
            if (highlight.contains(site.getName().toLowerCase(Locale.ENGLISH))) {
                updateNameHighlight(viewBinding, highlight, site, darkMode);
            }
        }

        PoiCardUtil.INSTANCE.setPoiBrandLogo(site, viewBinding.brandLogo);
        updateChildrenVisibility(site, callback, viewBinding);

        // The line list is shown only when at least one bus transport line exists.
        if (site.getBusSubway() != null
            && site.getBusSubway().getBusTransportLines() != null
            && site.getBusSubway().getBusTransportLines().size() != 0) {
            viewBinding.resultList.setVisibility(View.VISIBLE);
        } else {
            viewBinding.resultList.setVisibility(View.GONE);
        }

        // Set the petrol cost and petrol type
        updatePetrolInfo(site, viewBinding);

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
                    return;
                }
                // In the travel-selection or travel-destination scene a tap marks the site instead
                // of opening it, and it is skipped if the collect icon is already showing in modes
                // 1 or 2 or in the clicked state.
                if (RouteDataManager.getInstance().isTravelSelectScene()
                    || RouteDataManager.getInstance().isTravelDestination()) {
                    if (searchMode == 1
                        || searchMode == 2 || isClicked) {
                        if (viewBinding.getVisible()) {
                            return;
                        }
                        callback.onSiteMarked(viewBinding.getSite(), p, false);
                    } else {
                        callback.onSiteMarked(viewBinding.getSite(), p, true);
                    }
                    return;
                }
                callback.onSiteClick(viewBinding.getSite(), p, false);
            }
        });
        // The item layout goes straight to onItemClick, with no double-click guard and no check of
        // the travel scene.
        viewBinding.itemLayout.setOnClickListener(view -> {
            onItemClick(searchMode, isClicked, viewBinding, callback, p, view);
        });

        // Order is first site index, last site index, then this row's index, as
        // applyCardBackground receives them.
        int[] idxArr = {
            SearchResultSiteIndexHelper.findFirstSiteItemIndex(data),
            SearchResultSiteIndexHelper.findLastSiteItemIndex(data), index};
        SearchResultSiteIndexHelper.applyCardBackground(idxArr, cardBackground, dataBinding.getRoot(), darkMode);
        //set distance
        updateDistanceText(site, viewBinding, searchMode);
    }

    /**
     * No match gives the secondary text colour, a transparent background and no padding; a match
     * gives the activated colour, a rounded background and dp_4 of padding on the left and right.
     */
    public static void updateNameHighlight(SearchResultItemBinding viewBinding, Set<String> highlight, Site site,
                                           boolean darkMode) {
        if (ValidateUtil.isEmptyCollection(highlight) || !highlight.contains(site.getName().toLowerCase(Locale
            .ENGLISH))) {
            viewBinding.typeText
                .setTextColor(CommonUtil.getContext().getResources().getColor(
                    darkMode ? R.color.hos_text_color_secondary_dark : R.color.hos_text_color_secondary));
            viewBinding.typeText.setBackgroundResource(R.color.transparent);
            viewBinding.typeText.setPadding(0, 0, 0, 0);
        } else {
            viewBinding.typeText
                .setTextColor(CommonUtil.getContext().getResources().getColor(
                    darkMode ? R.color.hos_text_color_primary_activated_dark
                        : R.color.hos_text_color_primary_activated));
            viewBinding.typeText.setBackgroundResource(
                darkMode ? R.drawable.rounded_text_bg_dark : R.drawable.rounded_text_bg);
            viewBinding.typeText.setPadding((int) CommonUtil.getContext().getResources().getDimension(R.dimen.dp_4),
                0, (int) CommonUtil.getContext().getResources().getDimension(R.dimen.dp_4), 0);
        }
    }

    public static void onItemClick(int searchMode, boolean isClicked, SearchResultItemBinding viewBinding,
                                   SiteClickCallback callback, int p, View view) {
        if (searchMode == 1
            || searchMode == 2 || isClicked) {
            // getVisible reflects whether bindCollectIcon showed the collect icon, so an
            // already-collected site is not marked again.
            if (viewBinding.getVisible()) {
                return;
            }
            callback.onSiteMarked(viewBinding.getSite(), p, false);
        } else {
            callback.onSiteMarked(viewBinding.getSite(), p, true);
        }
    }

    /**
     * Shows the collect icon of the folder the site is collected in.
     *
     * @param collectNumber collectNumber
     * @param viewBinding viewBinding
     * @param folderInfo folderInfo
     */
    public static void bindCollectIcon(int collectNumber, SearchResultItemBinding viewBinding,
                                       String foldCollectType, CollectFolderInfo folderInfo) {
        // As in the list adapter, but visibility goes through the binding's visible flag, which
        // the click handlers also read.
        if (collectNumber > 0 && SearchDataController.isSearchFinishedState()) {
            viewBinding.setVisible(true);
            if (foldCollectType.equals("defaultList")) {
                viewBinding.routeIcon.setImageDrawable(
                    CommonUtil.getDrawable(R.drawable.unanimated_star_collect));
                viewBinding.routeIcon.setTintLightColorRes(R.color.hos_collect_star);
            } else if (foldCollectType.equals("wantToGo")) {
                viewBinding.routeIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.ic_collect_folder_want));
                viewBinding.routeIcon.setTintLightColorRes(R.color.hos_collect_flag);
            } else {
                int res = CollectUiUtil.getFolderIcon(folderInfo.getCustomFolderType());
                int pushPinColor = CollectUiUtil.getPushPinColor(folderInfo.getCustomFolderColor());
                viewBinding.routeIcon.setTintLightColorRes(pushPinColor);
                viewBinding.routeIcon.setImageDrawable(CommonUtil.getDrawable(res));
            }
        } else {
            viewBinding.setVisible(false);
        }
    }

    /**
     * Loads the collect state in the background and updates the icon on the UI thread.
     *
     * @param site site data
     * @param foldCollectType foldCollectType
     * @param viewBinding viewBinding
     * @param collectType collectType
     */
    public static void loadCollectIconAsync(Site site, String foldCollectType, SearchResultItemBinding viewBinding,
                                            String collectType) {
        // Runs on a pool thread; the count and the folder are looked up by foldCollectType, while
        // the icon is chosen by collectType.
        int collectNumber = CollectFolderUtil.countSiteCollects(site, foldCollectType);
        CollectFolderInfo folderInfo = CollectFolderUtil.getFolderInfo(foldCollectType);
        ExecutorUtils.runOnUiThread(() -> {
            // Identity check against the binding's current site drops results for rows that were
            // recycled to another site meanwhile.
            if (viewBinding.getSite() == site) {
                bindCollectIcon(collectNumber, viewBinding, collectType, folderInfo);
            }
        });
    }

    /**
     * Shows the children view only when unshielded children nodes exist.
     *
     * @param site site data
     * @param dataBinding dataBinding
     */
    public static void updateChildrenVisibility(Site site, SiteClickCallback callback, SearchResultItemBinding dataBinding) {
        // With no POI the child list is hidden.
        if (site.getPoi() == null) {
            dataBinding.reviewList.setVisibility(View.GONE);
            return;
        }
        if (!ValidateUtil.isEmptyCollection(site.getPoi().getChildrenNodes())) {
            // Shown only when children remain after shielded ones are filtered out and the country
            // is supported; either failure hides it.
            if (ValidateUtil.isEmptyCollection(
                POIShieldedListUtil.getInstance().filterShieldedChildrenNodes(site.getPoi().getChildrenNodes())) || !SearchResultUtil.isOtCountrySupported()) {
                dataBinding.reviewList.setVisibility(View.GONE);
            } else {
                dataBinding.reviewList.setVisibility(View.VISIBLE);
            }
        } else {
            dataBinding.reviewList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the petrol type and lowest price when available.
     *
     * @param site site data
     * @param dataBinding dataBinding
     */
    public static void updatePetrolInfo(Site site, SearchResultItemBinding dataBinding) {
        // The price block appears only when a lowest price string is present.
        if (site.getPetrolInfo() != null && site.getPetrolInfo().getPetrolDynInfo() != null
            && !TextUtils.isEmpty(site.getPetrolInfo().getPetrolDynInfo().getLowestPrice())) {
            dataBinding.petrolPriceLayout.setVisibility(View.VISIBLE);
            PetrolDynInfo petrolDynInfo = site.getPetrolInfo().getPetrolDynInfo();
            dataBinding.ratingCountText.setText(petrolDynInfo.getPetrolType());
            String lowPriceStr = petrolDynInfo.getLowestPrice();
            // The price string goes through the controller's parse and format methods together
            // with the currency, with 3 passed as the last argument.
            double lowPrice = AbstractMapUIController.getInstance().parseDistance(lowPriceStr);
            String priceStr = AbstractMapUIController.getInstance()
                .formatDistance(petrolDynInfo.getCurrency(), lowPrice, 3);
            // The formatted price fills the petrol_price_start template using the English locale.
            String priceFormatString =
                String.format(Locale.ENGLISH, CommonUtil.getString2(R.string.petrol_price_start), priceStr);
            dataBinding.errorText.setText(priceFormatString);
        } else {
            dataBinding.petrolPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the distance followed by the formatted address.
     *
     * @param site site data
     * @param dataBinding dataBinding
     */
    public static void updateDistanceText(Site site, SearchResultItemBinding dataBinding, int searchMode) {
        // A null site leaves the previous text in place.
        if (ObjectUtil.isNull(site)) {
            return;
        }

        // The second argument is true only for search modes 1 and 2.
        String distance =
            SiteFormatUtil.getDistance(
                site,
                (searchMode == 1
                    || searchMode == 2),
                true);

        // The separator is added only when a distance exists and the site allows the point, giving
        // distance, then " | ", then the address; if the address is empty the text ends with the
        // separator.
        if (SiteFormatUtil.isDistanceAddressPointShow(site) && !TextUtils.isEmpty(distance)) {
            distance = distance + " | ";
        }

        // With an empty distance the text is the address alone, with no separator.
        if (!TextUtils.isEmpty(site.getFormatAddress())) {
            distance = distance + site.getFormatAddress();
        }

        dataBinding.distanceText.setText(distance);
    }

    /**
     * Reads both collect texts at bind time, then queues the count and icon lookup on the thread
     * pool.
     */
    public static void refreshCollectState(SearchResultItemBinding viewBinding, Site site) {
        String foldCollectType = CollectUiUtil.getPrimaryText();
        String collectType = CollectUiUtil.getSecondaryText();
        ThreadPoolManager.getInstance()
            .execute(() -> loadCollectIconAsync(site, foldCollectType, viewBinding, collectType));
    }

}
