/*
 * Builds the recommended search categories: five fixed entries assembled index by index from
 * parallel arrays of name strings, light and dark icons and location types, plus one entry put in
 * front when a remote config value lists the current service country. The same list instance is
 * cleared and refilled on each call and returned directly, so an earlier result changes on the
 * next call. Icons follow the dark-mode state at the time of the call.
 */
package com.huawei.petal.ride.search.model;

import android.text.TextUtils;

import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionData;
import com.huawei.maps.businessbase.siteservice.bean.LocationType;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The type Recommend search type factory.
 *
 */
public class RecommendSearchTypeFactory {
    private static final String TAG = "RecommendSearchTypeFactory";

    private final List<RecommendSearchType> recommendSearchTypes = new ArrayList<>();

    /**
     * The arrays below are parallel: index i of each describes the same category, so reordering or
     * extending one needs the same change in all of them.
     */
    private final int[] typeNames = new int[]{R.string.resturant, R.string.coffee,
        R.string.shopping, R.string.chargingstation, R.string.park};
    private final int[] imageSourcesDark =
            new int[]{R.drawable.hwmap_mainpage_restaurant_dark, R.drawable.hwmap_mainpage_coffee_dark,
                R.drawable.hwmap_mainpage_shopping_dark, R.drawable.hwmap_mainpage_gas_dark,
                R.drawable.hwmap_mainpage_parking_dark};
    private final int[] imageSources = new int[]{R.drawable.hwmap_mainpage_restaurant, R.drawable.hwmap_mainpage_coffee,
        R.drawable.hwmap_mainpage_shopping, R.drawable.hwmap_mainpage_gas, R.drawable.hwmap_mainpage_parking};
    private final LocationType[] locationTypes =
            new LocationType[]{LocationType.RESTAURANT, LocationType.CAFE, LocationType.SHOPPING_MALL,
                LocationType.GAS_STATION, LocationType.PARKING};

    /**
     * The loop indexes every array from 0 to RECOMMEND_COUNT - 1, so each array needs at least
     * this many elements.
     */
    private static final int RECOMMEND_COUNT = 5;

    /**
     * Gets recommend search types.
     *
     * @return the recommend search types
     */
    public List<RecommendSearchType> getRecommendSearchTypes() {
        if (!recommendSearchTypes.isEmpty()) {
            recommendSearchTypes.clear();
        }
        for (int i = 0; i < RECOMMEND_COUNT; i++) {
            RecommendSearchType recommendSearchType = new RecommendSearchType();
            // The guard requires at least five names; if it fails, the entry keeps a null name but
            // is still added.
            if (typeNames.length > 4) {
                recommendSearchType.setTypeName(
                        CommonUtil.getContext().getResources().getString(typeNames[i]));
            } else {
                LogM.logWarning(TAG, "RecommendSearchTypes   typeNames length error");
            }
            // Index 1, for example, gives the dark coffee drawable when dark mode is on and the
            // light one otherwise.
            if (imageSources.length > 4 && imageSourcesDark.length > 4) {
                recommendSearchType.setImageResource(
                        UIModeUtil.isDarkMode()
                                ? imageSourcesDark[i]
                                : imageSources[i]);
            } else {
                LogM.logWarning(TAG, "RecommendSearchTypes   imageSources length error");
            }
            if (locationTypes.length > 4) {
                recommendSearchType.setType(locationTypes[i]);
            } else {
                LogM.logWarning(TAG, "RecommendSearchTypes   locationTypes length error");
            }
            recommendSearchTypes.add(recommendSearchType);
        }

        // Without a service country, only the five default entries are returned and remote config
        // is not read.
        if (ServicePermissionData.getInstance().getServiceCountry() == null) {
            return recommendSearchTypes;
        }
        String serviceCountry = ServicePermissionData.getInstance().getServiceCountry();
        String remoteInfo =
                MapRemoteConfig.getInstance().getNewValueAsString("COVID_Visible");

        // Case-insensitive substring test: a remote value "AA,BB" with country "bb" matches,
        // because both sides are upper-cased.
        if (!TextUtils.isEmpty(remoteInfo) && !TextUtils.isEmpty(serviceCountry)
                && remoteInfo.toUpperCase(Locale.ENGLISH)
                .contains(serviceCountry.toUpperCase(Locale.ENGLISH))) {
            LogM.logWarning(TAG, "show COVID-19" + " in main page");
            // This extra entry gets no LocationType or priority, so getType() returns null for it
            // and the list then holds six entries.
            RecommendSearchType type = new RecommendSearchType();
            type.setTypeName(CommonUtil.getContext().getResources().getString(R.string.covid));
            type.setImageResource(UIModeUtil.isDarkMode()
                    ? R.drawable.hwmap_mainpage_covid_dark
                    : R.drawable.hwmap_mainpage_covid);
            // Need to add at first when covid is shown
            recommendSearchTypes.add(0, type);
        }
        LogM.logWarning(TAG, "RecommendSearchTypes  " + recommendSearchTypes.size());
        return recommendSearchTypes;
    }
}
