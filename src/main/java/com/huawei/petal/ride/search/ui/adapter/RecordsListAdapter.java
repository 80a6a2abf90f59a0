/*
 * Binds search history records into list rows through data binding. The constructor's diff
 * callback uses isSameSite to decide whether two records are the same. onBindViewHolder picks each
 * row's title, subtitle, left icon and right-side action. createBinding attaches click handlers
 * once per inflated row, and these forward to the ItemClickCallback. When a row shows the collect
 * state, loadCollectInfo reads the collect folder on a pool thread and updateCollectIcon posts the
 * result back to the main thread, where bindCollectIcon sets the icon only if the row still holds
 * the same record.
 */
package com.huawei.petal.ride.search.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;
import com.huawei.maps.businessbase.utils.SiteTypeUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.commonui.databind.DataBoundViewHolder;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ExploreRecordsItemBinding;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.SearchRouteHepler;

import java.util.List;

import java.util.Arrays;

/**
 * Adapter for the search history records list
 *
 */
public class RecordsListAdapter extends DataBoundListAdapter<Records, ExploreRecordsItemBinding> {
    // "Marked location" in the supported languages
    public static final List<String> markedLocationNames = Arrays.asList(
            "Marked location",
            "\u121d\u120d\u12ad\u1275 \u12e8\u1270\u12f0\u1228\u1308\u1260\u1275 \u12a0\u12ab\u1263\u1262",
            "\u0627\u0644\u0645\u0648\u0642\u0639 \u0627\u0644\u0645\u064f\u062d\u062f\u062f",
            "\u099a\u09bf\u09b9\u09cd\u09a8\u09bf\u09a4 \u0995\u09f0\u09be \u0985\u09f1\u09b8\u09cd\u09a5\u09be\u09a8",
            "\u0130\u015far\u0259l\u0259nmi\u015f m\u0259kan",
            "Lokasi sing diwenehi tandha",
            "\u1019\u103d\u1010\u1039\u101e\u102c\u1038\u1011\u102c\u1038\u101e\u100a\u1039\u1037 \u1010\u100a\u1039\u1031\u1014\u101b\u102c",
            "Ozna\u010dena lokacija",
            "\u041f\u0430\u0437\u043d\u0430\u0447\u0430\u043d\u0430\u0435 \u043c\u0435\u0441\u0446\u0430\u0437\u043d\u0430\u0445\u043e\u0434\u0436\u0430\u043d\u043d\u0435",
            "\u041e\u0442\u0431\u0435\u043b\u044f\u0437\u0430\u043d\u043e \u043c\u0435\u0441\u0442\u043e\u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435",
            "\u099a\u09bf\u09b9\u09cd\u09a8\u09bf\u09a4 \u0985\u09ac\u09b8\u09cd\u09a5\u09be\u09a8",
            "\u0f62\u0f9f\u0f42\u0f66\u0f0b\u0f60\u0f42\u0f7c\u0f51\u0f0b\u0f42\u0f53\u0f66\u0f0d",
            "Ozna\u010dena lokacija",
            "Ubicaci\u00f3 marcada",
            "Ozna\u010den\u00e1 poloha",
            "Markeret placering",
            "Markierter Standort",
            "\u03a3\u03b7\u03bc\u03b5\u03b9\u03c9\u03bc\u03ad\u03bd\u03b7 \u03c4\u03bf\u03c0\u03bf\u03b8\u03b5\u03c3\u03af\u03b1",
            "Marked location",
            "Ubicaci\u00f3n marcada",
            "Ubicaci\u00f3n marcada",
            "M\u00e4rgitud asukoht",
            "Markatutako kokapena",
            "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0646\u0634\u0627\u0646\u0647\u200c\u06af\u0630\u0627\u0631\u06cc\u200c\u0634\u062f\u0647",
            "Merkitty sijainti",
            "Localisation marqu\u00e9e",
            "Localizaci\u00f3n marcada",
            "\u0aae\u0abe\u0ab0\u0acd\u0a95 \u0a95\u0ab0\u0ac7\u0ab2\u0ac1\u0a82 \u0ab8\u0acd\u0aa5\u0abe\u0aa8",
            "\u091a\u093f\u0939\u094d\u0928\u093f\u0924 \u0938\u094d\u0925\u093e\u0928",
            "Ozna\u010dena lokacija",
            "Megjel\u00f6lt hely",
            "Lokasi bertanda",
            "Posizione contrassegnata",
            "\u05de\u05d9\u05e7\u05d5\u05dd \u05de\u05e1\u05d5\u05de\u05df",
            "\u30de\u30fc\u30af\u3055\u308c\u305f\u5834\u6240",
            "\u10db\u10dd\u10dc\u10d8\u10e8\u10dc\u10e3\u10da\u10d8 \u10db\u10d3\u10d4\u10d1\u10d0\u10e0\u10d4\u10dd\u10d1\u10d0",
            "\u0411\u0435\u043b\u0433\u0456\u043b\u0435\u043d\u0433\u0435\u043d \u043e\u0440\u044b\u043d",
            "\u1791\u17b8\u178f\u17b6\u17c6\u1784\u200b\u178a\u17c2\u179b\u1794\u17b6\u1793\u179f\u1798\u17d2\u1782\u17b6\u179b\u17cb",
            "\u0c97\u0cc1\u0cb0\u0cc1\u0ca4\u0cbf\u0cb8\u0cb2\u0cbe\u0ca6 \u0cb8\u0ccd\u0ca5\u0cb3",
            "\ud45c\uc2dc\ub41c \uc704\uce58",
            "\u0e97\u0eb5\u0ec8\u200b\u0e95\u0eb1\u0ec9\u0e87\u200b\u0e97\u0eb5\u0ec8\u200b\u0edd\u0eb2\u0e8d\u200b\u0ec4\u0ea7\u0ec9",
            "Pa\u017eym\u0117ta vieta",
            "Atz\u012bm\u0113t\u0101 atra\u0161an\u0101s vieta",
            "\u091a\u093f\u0939\u094d\u0928\u093f\u0924 \u0932\u094b\u0915\u0947\u0936\u0928",
            "Tauw\u0101hi i m\u0101kahia",
            "\u041e\u0437\u043d\u0430\u0447\u0435\u043d\u0430 \u043b\u043e\u043a\u0430\u0446\u0438\u0458\u0430",
            "\u0d05\u0d1f\u0d2f\u0d3e\u0d33\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d3f\u0d2f \u0d32\u0d4a\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b",
            "\u0422\u044d\u043c\u0434\u044d\u0433\u043b\u044d\u0441\u044d\u043d \u0431\u0430\u0439\u0440\u0448\u0438\u043b",
            "\u091a\u093f\u0928\u094d\u0939\u093e\u0902\u0915\u093f\u0924 \u0915\u0947\u0932\u0947\u0932\u0947 \u0938\u094d\u0925\u093e\u0928",
            "Lokasi ditandakan",
            "\u1019\u103e\u1010\u103a\u101e\u102c\u1038\u1011\u102c\u1038\u101e\u100a\u1037\u103a \u1010\u100a\u103a\u1014\u1031\u101b\u102c",
            "\u1019\u103d\u1010\u1039\u101e\u102c\u1038\u1011\u102c\u1038\u101e\u100a\u1039\u1037 \u1010\u100a\u1039\u1031\u1014\u101b\u102c",
            "Markert posisjon",
            "\u091a\u093f\u0928\u094d\u0939 \u0932\u0917\u093e\u0907\u090f\u0915\u094b \u0938\u094d\u0925\u093e\u0928",
            "Gemarkeerde locatie",
            "\u0b1a\u0b3f\u0b39\u0b4d\u0b28\u0b3f\u0b24 \u0b05\u0b2c\u0b38\u0b4d\u0b25\u0b3e\u0b28",
            "\u0a1a\u0a3f\u0a70\u0a28\u0a4d\u0a39\u0a3f\u0a24 \u0a38\u0a25\u0a3e\u0a28",
            "Zaznaczona lokalizacja",
            "Localiza\u00e7\u00e3o marcada",
            "Localiza\u00e7\u00e3o marcada",
            "Loca\u021bie marcat\u0103",
            "\u041e\u0442\u043c\u0435\u0447\u0435\u043d\u043d\u043e\u0435 \u043c\u0435\u0441\u0442\u043e",
            "\u0dc3\u0dbd\u0d9a\u0dd4\u0dab\u0dd4 \u0d9a\u0dc5 \u0db4\u0dd2\u0dc4\u0dd2\u0da7\u0dd3\u0db8",
            "Ozna\u010den\u00e1 poloha",
            "Ozna\u010dena lokacija",
            "Markerad plats",
            "Eneo lililowekewa alama",
            "\u0b95\u0bc1\u0bb1\u0bbf\u0ba4\u0bcd\u0ba4 \u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0b9f\u0bae\u0bcd",
            "\u0c17\u0c41\u0c30\u0c4d\u0c24\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c38\u0c4d\u0c25\u0c3e\u0c28\u0c02",
            "\u0e15\u0e33\u0e41\u0e2b\u0e19\u0e48\u0e07\u0e17\u0e35\u0e48\u0e17\u0e33\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e2b\u0e21\u0e32\u0e22\u0e44\u0e27\u0e49",
            "Minarkahang lokasyon",
            "\u0130\u015faretli konum",
            "\u0628\u06d5\u0644\u06af\u0649\u0644\u06d5\u0646\u06af\u06d5\u0646 \u0626\u0648\u0631\u06c7\u0646",
            "\u041f\u043e\u0437\u043d\u0430\u0447\u0435\u043d\u0435 \u0440\u043e\u0437\u0442\u0430\u0448\u0443\u0432\u0430\u043d\u043d\u044f",
            "\u0646\u0634\u0627\u0646 \u0632\u062f\u06c1 \u0645\u0642\u0627\u0645",
            "Belgilangan joylashuv",
            "V\u1ecb tr\u00ed \u0111\u00e3 \u0111\u00e1nh d\u1ea5u",
            "\u6807\u8bb0\u70b9",
            "\u6a19\u8a18\u9ede",
            "\u6a19\u8a18\u9ede"
    );
    /**
     * When false, no row shows the route or collect action, even for detail-search records,
     * because isRoute needs both this flag and isDetailSearch.
     */
    public final boolean showRouteAction;
    /**
     * Receives selection, navigation and long-press events; the row listeners built in
     * createBinding reach it through getItemClickCallback.
     */
    public final ItemClickCallback itemClickCallback;
    /**
     * isSearchMode compares this against 1 and 2 to choose the collect state over the go icon.
     */
    public final int searchMode;

    /**
     * The diff callback uses isSameRecord for both identity and content, so two records that match
     * by site count as unchanged and DiffUtil sends no change for that row; a non-detail record
     * whose site name changes counts as a different item.
     */
    public RecordsListAdapter(boolean showRouteAction, int searchMode, ItemClickCallback itemClickCallback) {
        super(new DiffUtil.ItemCallback<Records>() {
            @Override
            public boolean areItemsTheSame(@NonNull Records oldItem, @NonNull Records newItem) {
                return isSameRecord(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Records oldItem, @NonNull Records newItem) {
                return isSameRecord(oldItem, newItem);
            }
        });
        this.searchMode = searchMode;
        this.showRouteAction = showRouteAction;
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Gives the same result as isSameSite for every pair, so the identity rules live in one place.
     */
    public static boolean isSameRecord(Records oldItem, Records newItem) {
        return isSameSite(oldItem, newItem);
    }

    /**
     * Matching depends only on the old record's kind: detail-search records match by site id, or
     * by coordinates when the old id is null, and other records match by site name.
     */
    public static boolean isSameSite(@NonNull Records oldItem, @NonNull Records newItem) {
        // An old record without a site name never matches anything, not even an identical record,
        // so it always diffs as a different item.
        if (oldItem.getSiteName() == null) {
            return false;
        }

        if (oldItem.isDetailSearch()) {
            if (oldItem.getSiteId() == null) {
                // Coordinates count as equal when both differ by less than 1e-10; for example,
                // 31.2 and 31.2000000000001 match, and the new record's id is not looked at in
                // this branch.
                return Math.abs(oldItem.getLat() - newItem.getLat()) < 1e-10
                        && Math.abs(oldItem.getLng() - newItem.getLng()) < 1e-10;
            }
            // A null site id on newItem gives false here, because String.equals(null) is false.
            return oldItem.getSiteId().equals(newItem.getSiteId());
        } else {
            // This is an exact, case-sensitive name comparison; a null name on newItem gives
            // false.
            return oldItem.getSiteName().equals(newItem.getSiteName());
        }
    }

    /**
     * Static accessor that the anonymous listeners in createBinding use to reach this adapter's
     * callback.
     */
    public static ItemClickCallback getItemClickCallback(RecordsListAdapter recordsListAdapter) {
        return recordsListAdapter.itemClickCallback;
    }

    @Override
    public void bindItem(ExploreRecordsItemBinding binding, Records item) {
        // Only sets the records variable; the view-specific setup happens afterwards in
        // onBindViewHolder.
        binding.setRecords(item);
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ExploreRecordsItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        Records records = getItem(position);
        // Records whose name is the literal "[Marked Location]", or that have no site id, are
        // tagged with poi type "longClick", which changes the list item itself before it is handed
        // to the binding.
        if ((records != null) && ("[Marked Location]".equals(records.getSiteName())
                || records.getSiteId() == null)) {
            records.setPoiType("longClick");
        }
        ExploreRecordsItemBinding binding = holder.binding;
        // Binds again after the change above so the binding holds the updated poi type;
        // executePendingBindings then applies it and the dark flag at once rather than on the next
        // frame.
        bindItem(binding, records);
        binding.setDark(this.darkMode);
        binding.executePendingBindings();

        HwMapDisplayUtil.setPressBackground(holder.binding.getRoot(), CommonUtil.getContext());
        // isDetailSearch drives most choices below: the icon kind, the route action and the
        // subtitle.
        boolean isDetailSearch = records.isDetailSearch();
        // detail-search records show the route action
        boolean isRoute = isDetailSearch && showRouteAction;

        // show the icon to identify a admin poi
        boolean isAdmin = SiteTypeUtil.isAdminPoi(records.getPoi());
        // show the icon to identify a road poi
        boolean isRoad = SiteTypeUtil.isRouteTypeByPoi(records.getPoi());

        // isMarked compares the translated name, so marked-location detection uses the same text
        // the title shows; it matches the current locale's marked_location string or any entry in
        // markedLocationNames.
        String siteName = records.getSiteName();
        // Only detail-search names go through SiteFormatUtil.translateString; other names are
        // shown unchanged.
        if (isDetailSearch) {
            siteName = SiteFormatUtil.translateString(siteName);
        }
        // placeholder marked site
        boolean isMarked = siteName != null && (CommonUtil.getString2(R.string.marked_location).equals(siteName)
                || markedLocationNames.contains(siteName));


        // Read once here; it is true when searchMode is 1 or 2 or the search has finished, and it
        // selects the collect icon instead of the go icon below.
        boolean isSearchMode = isSearchMode();
        // This is the first title; the marked branch further down may replace it with the site
        // address.
        binding.titleText.setText(siteName);
        // Admin and road POIs get an area or road icon unless they are marked locations, which
        // fall through to the location icon; admin wins when both flags are true.
        if (isDetailSearch && (isAdmin || isRoad) && !isMarked) {
            if (isAdmin) {
                binding.routeBackground.setBackgroundResource(darkMode
                    ? R.drawable.ic_hos_ic_area_dark : R.drawable.ic_hos_ic_area);
            } else {
                binding.routeBackground.setBackgroundResource(darkMode
                    ? R.drawable.ic_hos_ic_road_dark : R.drawable.ic_hos_ic_road);
            }
        } else {
            // Location and search icons
            records.setLocation(isDetailSearch);
            // Also stores isDetailSearch in the record's location flag, which the row click
            // handler reads through isLocation() to allow direct navigation in travel scenes.
            binding.routeBackground.setBackgroundResource(getLocationIcon(isDetailSearch));
        }

        // Set the visibility of The right side's icons.
        binding.typeImage.setVisibility(isRoute ? View.VISIBLE : View.INVISIBLE);
        // Both right-side views start visible for route rows and invisible, keeping their space,
        // for other rows; the branch below then narrows which one shows.
        binding.vectorGraph.setVisibility(isRoute ? View.VISIBLE : View.INVISIBLE);
        if (isRoute) {
            // Outside search mode the go arrow is shown and the graph removed; in search mode the
            // icon is hidden and the collect graph is resolved in the background.
            if (!isSearchMode) {
                // go
                binding.vectorGraph.setVisibility(View.GONE);
                binding.setShowIcon(true);
                binding.setShowGraph(false);
                binding.typeImage.setImageDrawable(CommonUtil.getDrawable(R.drawable.ic_routes_go));
            } else {
                // collect state
                binding.setShowIcon(false);
                // The result arrives later on the main thread and is dropped if the row has been
                // rebound to another record by then.
                loadCollectInfo(binding, records);
            }
        }

        // The subtitle prefers the city, falls back to the site address, and blanks an address
        // that, once trimmed, is only the "[Marked Location]" placeholder.
        if (isDetailSearch) {
            String detailInfo = records.getCity();
            if (TextUtils.isEmpty(detailInfo)) {
                detailInfo = records.getSiteAddress();
                if (TextUtils.isEmpty(detailInfo)
                        || TextUtils.equals("[Marked Location]", detailInfo.trim())) {
                    detailInfo = "";
                }
            }
            // Marked rows allow up to two title lines, show the site address in place of the name
            // when an address exists, and hide the subtitle.
            if (isMarked) {
                binding.titleText.setMaxLines(2);
                binding.titleText.setText(siteName);
                if (!TextUtils.isEmpty(records.getSiteAddress())) {
                    binding.titleText.setText(records.getSiteAddress());
                }
                binding.subtitleText.setVisibility(View.GONE);

            } else {
                // Other detail rows keep one title line and hide the subtitle when neither a city
                // nor an address is left.
                binding.titleText.setMaxLines(1);
                if (!TextUtils.isEmpty(detailInfo)) {
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    binding.subtitleText.setText(detailInfo);
                } else {
                    binding.subtitleText.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public ExploreRecordsItemBinding createBinding(ViewGroup parent) {
        // Listeners are attached once per inflated row and read binding.getRecords() at click
        // time, so they act on whatever record the recycled row holds when tapped.
        Context context = parent.getContext();
        ExploreRecordsItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.explore_records_item, parent, false);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Records records = binding.getRecords();
                if (records == null) {
                    return;
                }
                // A position counts as usable only when both coordinates are non-zero and a name
                // exists; for example, lat 0.0 with lng 10.5 fails, so outside a location record
                // that tap takes the selection path.
                boolean isValidPosition = records.getLat() != 0.0 && records.getLng() != 0.0
                        && !TextUtils.isEmpty(records.getSiteName());
                // In a travel selection or destination scene, a location record or one with a
                // usable position navigates directly; every other tap goes through the normal
                // selection path.
                if ((RouteDataManager.getInstance().isTravelSelectScene()
                        || RouteDataManager.getInstance().isTravelDestination())
                        && (records.isLocation() || isValidPosition)) {
                    // The double-click key is this anonymous listener's class name, so taps on any
                    // row's body share one guard, separate from the typeImage guard.
                    if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
                        return;
                    }
                    // Traffic is turned on unless the controller reports the site id as keyword
                    // matched.
                    if (!AbstractMapUIController.getInstance().isKeywordMatched(records.getSiteId())) {
                        AbstractMapUIController.getInstance().setTrafficVisible(true);
                    }
                    getItemClickCallback(RecordsListAdapter.this).onRecordNavigate(records);
                } else {
                    // Route mode is switched off before the double-click check, so even a repeat
                    // tap that is ignored still disables it.
                    SearchRouteHepler.getInstance().setRouteEnabled(false);
                    if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
                        return;
                    }
                    // When search is not permitted, the tap only shows a short toast and the
                    // callback is not called.
                    if (ServicePermission.isSearchEnable()) {
                        getItemClickCallback(RecordsListAdapter.this).onRecordSelected(binding.getRecords());
                    } else {
                        Toast.makeText(context, R.string.search_function_disable, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no click follows it; the row's root
                // view is passed along with the record.
                getItemClickCallback(RecordsListAdapter.this).onRecordLongClick(binding.getRecords(), binding.getRoot());
                return true;
            }
        });
        binding.typeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Has its own double-click key, because each anonymous listener class has its own
                // name.
                if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
                    return;
                }
                Records records = binding.getRecords();
                // The null check guards only the traffic step; onRecordNavigate is called in
                // either case.
                if (records != null && !AbstractMapUIController.getInstance().isKeywordMatched(records.getSiteId())) {
                    AbstractMapUIController.getInstance().setTrafficVisible(true);
                }
                getItemClickCallback(RecordsListAdapter.this).onRecordNavigate(records);
            }
        });
        // The press background is set here when the row is created and again on every
        // onBindViewHolder.
        HwMapDisplayUtil.setPressBackground(binding.getRoot(), CommonUtil.getContext());
        return binding;
    }

    /**
     * Detail-search rows get the location icon and other rows the filled search icon, each in a
     * dark or light variant chosen by darkMode.
     */
    @DrawableRes
    public final int getLocationIcon(boolean isDetailSearch) {
        // detail search records use the location icon
        if (isDetailSearch) {
            return darkMode ? R.drawable.hos_ic_location_dark : R.drawable.hos_ic_location;
        } else {
            return darkMode ? R.drawable.hos_ic_fill_search_dark : R.drawable.hos_ic_fill_search;
        }
    }

    // modes 1 and 2, or a finished search, show the collect state
    public final boolean isSearchMode() {
        // The finished-search state is read on every call, so the same adapter can switch from the
        // go icon to the collect state between binds.
        return searchMode == 1 || searchMode == 2
            || SearchDataController.isSearchFinishedState();
    }

    /**
     * The folder id and type are read on the binding thread before the work is queued, so the
     * background task uses the values current at bind time.
     */
    public final void loadCollectInfo(ExploreRecordsItemBinding binding, Records recordsObject) {
        final String folderId = CollectUiUtil.getPrimaryText();
        final String folderType = CollectUiUtil.getSecondaryText();
        ThreadPoolManager.getInstance().execute(() -> updateCollectIcon(recordsObject, folderId, binding, folderType));
    }

    public static void updateCollectIcon(Records recordsObject, String folderId,
            ExploreRecordsItemBinding binding, String folderType) {
        // Runs on a ThreadPoolManager thread, so both lookups happen off the main thread before
        // the result is posted back.
        int collectCount = CollectFolderUtil.countRecordCollects(recordsObject, folderId);
        final CollectFolderInfo info = CollectFolderUtil.getFolderInfo(folderId);
        ExecutorUtils.runOnMainThread(() -> {
            // Identity check against the row's current record: if the recycled row was rebound in
            // the meantime, the result is discarded instead of painting another record's icon.
            if (binding.getRecords() != recordsObject) {
                return;
            }
            bindCollectIcon(collectCount, binding, folderType, info);
        });
    }

    public static void bindCollectIcon(int collectCount, ExploreRecordsItemBinding binding,
            String folderType, CollectFolderInfo info) {
        // The icon appears only for a record collected at least once while the search is finished;
        // for example, a count of 2 before the search finishes still hides the graph.
        if (collectCount > 0 && SearchDataController.isSearchFinishedState()) {
            binding.setShowGraph(true);
            // Folder types "defaultList" and "wantToGo" use fixed icons and tints; any other type
            // takes its icon and color from the custom folder info.
            if (folderType.equals("defaultList")) {
                binding.vectorGraph.setImageDrawable(CommonUtil.getDrawable(R.drawable.unanimated_star_collect));
                binding.vectorGraph.setTintLightColorRes(R.color.hos_collect_star);
            } else if (folderType.equals("wantToGo")) {
                binding.vectorGraph.setImageDrawable(CommonUtil.getDrawable(R.drawable.ic_collect_folder_want));
                binding.vectorGraph.setTintLightColorRes(R.color.hos_collect_flag);
            } else {
                int resId = CollectUiUtil.getFolderIcon(info.getCustomFolderType());
                int colorId = CollectUiUtil.getPushPinColor(info.getCustomFolderColor());
                binding.vectorGraph.setTintLightColorRes(colorId);
                binding.vectorGraph.setImageDrawable(CommonUtil.getDrawable(resId));
            }
        } else {
            binding.setShowGraph(false);
        }
    }

    /**
     * onRecordSelected receives a normal row tap, onRecordNavigate comes from travel-scene taps or
     * the route icon, and onRecordLongClick also receives the row's root view.
     */
    public interface ItemClickCallback {

        void onRecordSelected(Records records);

        void onRecordNavigate(Records records);

        void onRecordLongClick(Records records, View view);
    }
}
