/*
 * Reacts to the system locale-change broadcast and ignores every other action. Before clearing the
 * cache it re-parses the stored selected city name and the current location's city. It then saves
 * the re-parsed selected city and writes the located city's name and code back into the shared
 * LocationInfo.
 */
package com.huawei.lifeservice.basefunction.controller.search;

import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import yedemo.CacheCleaner;
import yedemo.CityInfo;
import yedemo.CityStorage;
import yedemo.LocationInfo;
import yedemo.LocationManager;
import yedemo.PreferenceStore;

/**
 *  当系统语言切换时的接收器。
 *
 */
public class LauguageChangeReceiver extends SafeBroadcastReceiver {

    @Override
    public final void onReceiveMsg(Context context, final Intent intent) {
        CityInfo llocated = null;
        SafeIntent safeIntent = new SafeIntent(intent);
        if (safeIntent.getAction().equals("android.intent.action.LOCALE_CHANGED")) {

            String cityName = PreferenceStore.getString("selectedCityName", null);
            // A missing stored name reaches CityInfo.parse as null; when parse returns null, the
            // save below is skipped.
            CityInfo lcity = CityInfo.parse(cityName);

            LocationInfo locationInfo = LocationManager.getInstance().locationInfo;
            if (locationInfo != null) {
                llocated = CityInfo.parse(locationInfo.city);
            }

            // Runs after both lookups, so the names parsed above come from before the clear.
            CacheCleaner.clear();

            if (lcity != null) {
                CityStorage.save(lcity);
            }
            if (llocated != null) {
                // Changes the LocationInfo object held by LocationManager in place, so its other
                // readers see the new name and code.
                locationInfo.city = llocated.name;
                locationInfo.zdCityId = llocated.getCode();

            }
        }
    }


}
