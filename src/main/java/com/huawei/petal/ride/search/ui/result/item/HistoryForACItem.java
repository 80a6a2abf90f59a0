/*
 * Represents one search-history record in the autocomplete list, with a Site derived from the
 * record once at construction. bindItem pushes the record, site and current search mode into the
 * layout binding, styles the card by list position, and wires the row and thumbnail clicks to the
 * click callback. In non-linked search modes the row shows a route icon and can be deleted. In
 * linked modes it cannot be deleted, and the collection star is computed on a pool thread and
 * applied back on the main thread. The distance and address line, the type label and the
 * child-node list are then shown or hidden from the site's data.
 */
package com.huawei.petal.ride.search.ui.result.item;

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
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.HistoryForAcItemBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.helper.AutoCompleteSiteIndexHelper;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;
import com.huawei.petal.ride.search.ui.result.view.AutoCompleteHelperKt;
import com.huawei.petal.ride.search.util.SearchResultUtil;

import java.util.ArrayList;

/**
 * recyclerViewItem model
 */
public class HistoryForACItem extends BaseData {

    /**
     * The history record this row shows. A row click passes it to onRecordClick, and
     * applyCollectIcon may set its location flag through the binding.
     */
    public final Records records;

    public final Site site;

    /**
     * Set by bindClickCallback. The row click and onItemClicked both return early while it is
     * null.
     */
    public SiteClickCallback clickCallback = null;

    /**
     * HistoryForACItem constructor
     *
     * @param records history record
     */
    public HistoryForACItem(Records records) {
        this.records = records;
        // Generated once here and reused on every bind, for the distance text, the collection
        // count and each onSiteMarked call.
        this.site = SiteFormatUtil.generateSite(records);
    }

    @Override
    public int getViewType() {
        return R.layout.history_for_ac_item;
    }

    @Override
    public void bindItem(ViewDataBinding binding, ArrayList<BaseData> list, int position, boolean isDarkMode) {
        // Bindings of any other layout are ignored and the view is left untouched.
        if (!(binding instanceof HistoryForAcItemBinding)) {
            return;
        }
        HistoryForAcItemBinding binding1 = (HistoryForAcItemBinding) binding;
        binding1.setEditable(isDarkMode);
        binding1.setRecords(records);
        binding1.setHistoryText(getText());
        binding1.setSite(site);
        // The binding's position variable receives the global search mode, not the adapter
        // position.
        binding1.setPosition(SearchDataController.searchMode);
        // Style the card by its place in the list.
        int index = list.indexOf(this);
        AutoCompleteSiteIndexHelper.applyItemCardStyle(binding.getRoot(), index, list, isDarkMode);
        binding1.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isKeyDoubleClick(this.getClass().getName())) {
                    return;
                }
                if (records == null || clickCallback == null) {
                    return;
                }
                // In travel select or destination scenes, a record flagged as a location is
                // treated as a place pick: the site is marked through onSiteMarked instead of
                // replaying the record through onRecordClick. Both paths first turn traffic on
                // when the record's site ID is not keyword-matched.
                if ((RouteDataManager.getInstance().isTravelSelectScene() || RouteDataManager.getInstance()
                    .isTravelDestination()) && records.isLocation()) {
                    if (!AbstractMapUIController.getInstance().isKeywordMatched(records.getSiteId())) {
                        AbstractMapUIController.getInstance().setTrafficVisible(true);
                    }
                    clickCallback.onSiteMarked(site, position, false);
                    return;
                }
                if (!AbstractMapUIController.getInstance().isKeywordMatched(records.getSiteId())) {
                    AbstractMapUIController.getInstance().setTrafficVisible(true);
                }
                clickCallback.onRecordClick(records);
            }
        });
        // The thumbnail skips the travel-scene check and always marks the site. Unlike the row, it
        // has no double-click guard.
        binding1.thumbnail.setOnClickListener(view -> onItemClicked(position, view));
        // Outside linked modes the thumbnail becomes a route-go icon and the row is deletable with
        // the star unselected. In linked modes the star state is loaded asynchronously instead.
        if (!isLinkedType(SearchDataController.searchMode)) {
            binding1.setDeletable(true);
            binding1.setSelected(false);
            binding1.thumbnail.setImageDrawable(CommonUtil.getDrawable(R.drawable.ic_routes_go));
        } else {
            binding1.setDeletable(false);
            loadCollectFolder(binding1);
        }
        bindDistanceAddress(isDarkMode, binding1, SearchDataController.searchMode);
        bindTypeLabel(binding1, isDarkMode);
    }

    @Override
    public void bindClickCallback(SiteClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public final void bindDistanceAddress(boolean isDarkMode, HistoryForAcItemBinding binding,
        int searchMode) {
        if (ObjectUtil.isNull(site)) {
            binding.addressText.setVisibility(View.GONE);
            return;
        }

        // Search modes 1 and 2 pass true as the second getDistance argument; every other mode
        // passes false.
        String distance = SiteFormatUtil.getDistance(site, searchMode == 1
            || searchMode == 2, true);
        // For example, a distance of "1.2 km", a visible separator and a formatted address of
        // "Main St" give "1.2 km | Main St". With no separator and no address the line is just
        // "1.2 km". If every part is empty, the line is hidden.
        String distanceAndAddress = distance + (SiteFormatUtil.isDistanceAddressPointShow(site) ? " | " : "")
            + (!TextUtils.isEmpty(site.getFormatAddress()) ? site.getFormatAddress() : "");
        if (TextUtils.isEmpty(distanceAndAddress)) {
            binding.addressText.setVisibility(View.GONE);
            return;
        }
        binding.addressText.setTextColor(isDarkMode ? CommonUtil.getContext()
            .getResources()
            .getColor(R.color.hos_text_color_secondary_dark) : CommonUtil.getContext()
            .getResources()
            .getColor(R.color.hos_text_color_secondary));
        binding.addressText.setText(distanceAndAddress);
        // When the site has an address and the record has a city, the plain text set above is
        // replaced with HTML that formatCitySiteHtml builds from the same string and the city.
        // Otherwise the plain text stays.
        if (site.getAddress() != null) {
            String address = records.getCity();
            if (!ObjectUtil.isNull(site.getAddress()) && !TextUtils.isEmpty(address)) {
                String addressCity = AutoCompleteHelperKt.formatCitySiteHtml(distanceAndAddress, address,
                    isDarkMode);
                SearchResultUtil.setHtmlText(binding.addressText, addressCity);
            }
        }
        binding.addressText.setVisibility(View.VISIBLE);
    }

    public final void bindTypeLabel(HistoryForAcItemBinding binding, boolean isDarkMode) {
        Poi poi = site.getPoi();

        // Only whether a type string exists matters here. When it is empty, distanceText is
        // hidden. When it is present, distanceText is restyled as plain secondary text with a
        // transparent background and no padding. This method does not set the text itself.
        String tagsText = SiteFormatUtil.getType(site);

        if (TextUtils.isEmpty(tagsText)) {
            binding.distanceText.setVisibility(View.GONE);
        } else {
            binding.distanceText.setVisibility(View.VISIBLE);
            binding.distanceText.setTextColor(CommonUtil.getColor(isDarkMode
                ? R.color.hos_text_color_secondary_dark : R.color.hos_text_color_secondary));
            binding.distanceText.setBackgroundResource(R.color.transparent);
            binding.distanceText.setPadding(0, 0, 0, 0);
        }

        updateChildrenVisibility(binding, poi);
    }

    public final void updateChildrenVisibility(HistoryForAcItemBinding binding, Poi poi) {
        // The child list is shown only when the POI has child nodes, at least one survives the
        // shielded-node filter, and the OT service is available. A null POI or an empty child list
        // hides it.
        if (poi == null || ValidateUtil.isEmptyCollection(poi.getChildrenNodes())) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            if (!ValidateUtil.isEmptyCollection(
                POIShieldedListUtil.getInstance().filterShieldedChildrenNodes(poi.getChildrenNodes()))
                && SearchResultUtil.isOtServiceAvailable()) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void onItemClicked(int position, View whichView) {
        if (clickCallback == null) {
            return;
        }
        // records is null-checked because this path serves the thumbnail. With no record the
        // traffic toggle is skipped, but the site is still marked.
        if (records != null && !AbstractMapUIController.getInstance().isKeywordMatched(records.getSiteId())) {
            AbstractMapUIController.getInstance().setTrafficVisible(true);
        }
        clickCallback.onSiteMarked(site, position, false);
    }

    public final void loadCollectFolder(HistoryForAcItemBinding binding) {
        // Both folder keys are read on the calling thread before the work moves to the thread
        // pool, so the background task uses only these captured values.
        String folderId = CollectUiUtil.getPrimaryText();
        String folderList = CollectUiUtil.getSecondaryText();
        ThreadPoolManager.getInstance().execute(() -> {
            loadCollectIcon(folderId, binding, folderList);
        });
    }

    private void loadCollectIcon(String folderType, HistoryForAcItemBinding binding, String customFolderType) {
        // Runs on a pool thread: the collect count and the folder info are looked up off the main
        // thread, and only the view update is posted back.
        int count = CollectFolderUtil.countSiteCollects(site, folderType);

        // obtain the folder color and icon
        CollectFolderInfo customFolderInfo = CollectFolderUtil.getFolderInfo(folderType);
        ExecutorUtils.postToMainThread(() -> {
            // The binding may have been recycled for another record while the lookup ran.
            // Comparing the bound record by reference ensures the icon is applied only while this
            // item is still shown.
            if (binding.getRecords() == records) {
                applyCollectIcon(count, binding, customFolderType, customFolderInfo);
            }
        });
    }

    public static void applyCollectIcon(int count, HistoryForAcItemBinding binding, String customFolderType,
        CollectFolderInfo customFolderInfo) {
        // The star is selected only when the site is collected at least once and the search has
        // finished. The folder key then picks the icon: "defaultList" gives the star, "wantToGo"
        // gives the flag, and any other key uses the custom folder's icon and pin color from
        // customFolderInfo.
        if (count > 0 && SearchDataController.isSearchFinishedState()) {
            binding.setSelected(true);
            if (customFolderType.equals("defaultList")) {
                binding.starIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.unanimated_star_collect));
                binding.starIcon.setTintLightColorRes(R.color.hos_collect_star);
            } else if (customFolderType.equals("wantToGo")) {
                binding.starIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.ic_collect_folder_want));
                binding.starIcon.setTintLightColorRes(R.color.hos_collect_flag);
            } else {
                int folderIconRes = CollectUiUtil.getFolderIcon(customFolderInfo.getCustomFolderType());
                int colorId = CollectUiUtil.getPushPinColor(customFolderInfo.getCustomFolderColor());
                binding.starIcon.setTintLightColorRes(colorId);
                binding.starIcon.setImageDrawable(CommonUtil.getDrawable(folderIconRes));
            }
        } else {
            // When the star is not selected, the bound record is marked as a location. A later row
            // click in a travel select or destination scene then goes through onSiteMarked.
            binding.setSelected(false);
            Records recordRecord = binding.getRecords();
            if (recordRecord != null) {
                recordRecord.setLocation(true);
            }
        }
    }
}
