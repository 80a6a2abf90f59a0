/*
 * Shows the user's home and work addresses as custom POI markers on the map and keeps them in step
 * with the address records view model. attach stores the activity and view model and subscribes to
 * the insert, delete and query LiveData. Query results rebuild every marker, while inserts and
 * deletes add or remove a single one. poiMarkers maps the address type (0 home, 1 work) to its
 * marker. Account changes trigger a fresh query, and markersVisible together with traceless mode
 * decides whether the markers are shown.
 */
package com.huawei.maps.businessbase.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.lifecycle.Observer;

import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.utils.CollectInfoUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.businessbase.viewmodel.CommonAddressRecordsViewModel;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FavoritesMakerHelper
 *
 */
public class FavoritesMakerHelper {
    /**
     * Lazily created shared instance; resetInstance sets it to null so the next getInstance builds
     * a new helper.
     */
    public static FavoritesMakerHelper instance;

    public BaseActivity activity;

    public CommonAddressRecordsViewModel addressViewModel;

    /**
     * Keyed by address type, 0 for home and 1 for work; putting a new marker of the same type
     * replaces the map entry.
     */
    public HashMap<Integer, CustomPoi> poiMarkers = new HashMap<>();

    /**
     * Last account uid a query was run for; it stays null until the first refreshOnAccountChange,
     * which then always queries.
     */
    public String accountId;

    /**
     * Applied to every tracked marker in setMarkersVisible, and 100 ms after creation to each
     * newly added marker.
     */
    public boolean markersVisible = true;

    /**
     * get singleton
     */
    public static synchronized FavoritesMakerHelper getInstance() {
        if (instance == null) {
            instance = new FavoritesMakerHelper();
        }

        return instance;
    }

    /**
     * 0 is home, 1 is work
     */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavoritesAddressType {

    }
    /**
     * Set the favorite pop - up mark address
     *
     * @param addressRecords addressRecords
     * @param addressType addressType
     * @param order order
     */
    public final void addFavoriteMarker(
        CommonAddressRecords addressRecords, int addressType, int order) {
        if (addressRecords != null) {
            String addressKey = CollectInfoUtil.getAddressKey(addressRecords);
            // Hides any collect marker drawn for the same address key, so only the home or work
            // icon remains at that spot. The key is then recorded as the home description or the
            // work hint.
            if (CollectManager.getInstance().hasMarker(addressKey)) {
                CollectManager.getInstance().setMarkerVisible(addressKey, false);
            }

            if (addressType == 0) {
                CollectUiUtil.setDescription(addressKey);
            } else {
                CollectUiUtil.setHint(addressKey);
            }

            LatLng latLng = new LatLng(addressRecords.getLat(), addressRecords.getLng());
            // The anchor centres the icon horizontally with its anchor point 70% down the image.
            // Collision handling is turned off for it, and order sets its stacking against the
            // other favorite marker; callers pass 3 and higher.
            CustomPoiOptions options = new CustomPoiOptions().anchor(0.5f, 0.7f).position(latLng)
                .icon(createMarkerIcon(addressType)).order(order).isCollision(false);
            addMarkerOptions(options, addressType, addressRecords);
        }
    }

    public void onRecordInserted(CommonAddressRecords record) {
        if (record == null) {
            return;
        }

        // Only records of address type 0 are handled. If the opposite home or work marker already
        // exists, it is moved to order 3 and the new one gets 4; otherwise the new one gets 3. For
        // example, inserting home while work is shown sets work to 3 and adds home at 4.
        if (record.getAddressType() != 0) {
            return;
        }

        if (!ValidateUtil.isEmptyMap(poiMarkers)
            && poiMarkers.containsKey(getAddressType(!record.getIsHomeAddress()))) {
            poiMarkers.get(getAddressType(!record.getIsHomeAddress())).setOrder(3);
            addFavoriteMarker(record, getAddressType(record.getIsHomeAddress()), 4);
        } else {
            addFavoriteMarker(record, getAddressType(record.getIsHomeAddress()), 3);
        }
    }

    public int getAddressType(boolean isHome) {
        // Maps isHome true to 0 and false to 1, the keys used by poiMarkers and createMarkerIcon.
        return !isHome ? 1 : 0;
    }

    public final void addMarkerOptions(CustomPoiOptions options, int addressType, CommonAddressRecords addressRecords) {
        LogM.logWarning("FavoritesMakerHelper", "addFavoritesMarkerOptions:" + markersVisible);
        CustomPoi poi = MapHelper.getInstance().addCommonAddressPoi(options, addressRecords);
        // When addCommonAddressPoi returns null, nothing is stored or scheduled.
        if (poi != null) {
            // markersVisible is read when the delayed task runs, not when it is posted, so a
            // setMarkersVisible call within those 100 ms still decides this marker's visibility.
            ExecutorUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    poi.setVisible(markersVisible);
                }
            }, 100L);
            poiMarkers.put(addressType, poi);
        }
    }

    /**
     * Refresh data.
     */
    public void refreshHomeAndCompany() {
        // Tries to obtain the view model from the attached activity; with no activity it stays
        // null and the refresh is skipped.
        if (addressViewModel == null) {
            initViewModel();
        }

        if (addressViewModel == null) {
            return;
        }

        addressViewModel.getHomeAndCompanyRecords();
    }

    public final BitmapDescriptor createMarkerIcon(int addressType) {
        // Type 0 picks the home drawable and any other value picks the work drawable, each in its
        // dark or light variant chosen at call time.
        int drawableResId = addressType == 0 ? (UIModeUtil.isDarkMode() ? R.drawable.hos_ic_poi_home_dark :
                R.drawable.hos_ic_poi_home) : (UIModeUtil.isDarkMode() ? R.drawable.hos_ic_poi_work_dark :
                R.drawable.hos_ic_poi_work);
        // The icon is scaled to a square of 32 dp in pixels, for example 96 px at a display
        // density of 3.
        int px48 = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 32.0f);

        Bitmap bitmap = BitmapDescriptorFactory.fromResource(drawableResId).getBitmap();
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, px48, px48, true));
    }

    /**
     * Refresh favorites markers’ icons.
     */
    public void refreshMarkerIcons() {
        if (!ValidateUtil.isEmptyMap(poiMarkers)) {
            // Rebuilds each icon from its type key, so the current dark or light mode drawables
            // are picked up.
            for (Map.Entry<Integer, CustomPoi> item : poiMarkers.entrySet()) {
                BitmapDescriptor d = createMarkerIcon(item.getKey());
                CustomPoi m = item.getValue();
                m.setIcon(d);
            }
        }
    }

    public final void initViewModel() {
        if (activity == null) {
            return;
        }

        this.addressViewModel = (CommonAddressRecordsViewModel) activity.getViewModel(CommonAddressRecordsViewModel.class);
    }

    public final String getAccountId() {
        String userId = AccountFactory.getAccountApi().getUid();
        // A null or empty uid becomes an empty string, so refreshOnAccountChange compares plain
        // strings.
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        return userId;
    }

    /**
     * Attach to activity lifecycle
     */
    public void attach(BaseActivity activity,
                       CommonAddressRecordsViewModel viewModel) {
        // In traceless mode the helper neither stores the activity and view model nor observes any
        // records.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }

        this.activity = activity;
        this.addressViewModel = viewModel;

        observeRecords();
    }

    public final void observeRecords() {
        // Observers are bound to the stored activity's lifecycle, so LiveData delivers only while
        // it is active and drops them when it is destroyed; attach sets the activity before
        // calling this.
        if (addressViewModel == null) {
            return;
        }

        addressViewModel.getDeleteRecordsLiveData().observe(activity, new Observer<CommonAddressRecords>() {
            @Override
            public void onChanged(CommonAddressRecords record) {
                LogM.logWarning("FavoritesMakerHelper", "mAddressRecordsViewModel Delete FavoritesRecords");
                if (record == null) {
                    return;
                }

                // For type 0 records, deletion removes that type's marker, clears its description
                // or hint, and shows the normal collect marker for the address key again, undoing
                // addFavoriteMarker.
                if (record.getAddressType() != 0) {
                    return;
                }
                removeMarker(getAddressType(record.getIsHomeAddress()));
                String markerKey = CollectInfoUtil.getAddressKey(record);
                if (getAddressType(record.getIsHomeAddress()) == 0) {
                    CollectUiUtil.setDescription("");
                } else {
                    CollectUiUtil.setHint("");
                }
                CollectManager.getInstance().setMarkerVisible(markerKey, true);
            }
        });
        addressViewModel.getInsertRecordsLiveData().observe(activity, new Observer<CommonAddressRecords>() {
            @Override
            public void onChanged(CommonAddressRecords record) {
                LogM.logWarning("FavoritesMakerHelper", "mAddressRecordsViewModel Insert FavoritesRecords");
                onRecordInserted(record);
            }
        });
        FavoritesMakerHelper self = this;
        addressViewModel.getQueryRecordsLiveData().observe(activity, list -> self.onAddressRecordsQueried(list));
    }

    public void observeAccount() {
        FavoritesMakerHelper self = this;
        // Sign-in success and sign-in error lead to the same refresh, which queries again only
        // when the uid differs from the last one seen.
        AccountFactory.getAccountApi()
                .signIn(account -> self.onAccountChanged(account), e -> self.onAccountError(e));
    }

    private void onAccountChanged(Account account) {
        refreshOnAccountChange();
    }

    private void onAccountError(Exception error) {
        refreshOnAccountChange();
    }

    public void refreshOnAccountChange() {
        if (addressViewModel == null) {
            return;
        }
        String accountId = getAccountId();
        // Example: a first call with uid "a" queries and stores "a"; a later call with "a" does
        // nothing; a call with "b" stores "b" and queries again.
        if (this.accountId == null) {
            addressViewModel.getHomeAndCompanyRecords();
            this.accountId = accountId;
        } else {
            if (accountId != null && !accountId.equals(this.accountId)) {
                this.accountId = accountId;
                addressViewModel.getHomeAndCompanyRecords();
            }
        }
    }

    private void onAddressRecordsQueried(List<CommonAddressRecords> result) {
        LogM.logWarning("FavoritesMakerHelper", "mAddressRecordsViewModel Query FavoritesRecords");

        // During navigation or active guidance the query result is ignored, and the existing
        // markers stay as they are.
        if (NaviStateManager.isNaviStarted() || NaviStateManager.isGuidanceActive()) {
            LogM.logWarning("FavoritesMakerHelper",
                "mAddressRecordsViewModel Query FavoritesRecords isNavigation RouteResult");
            return;
        }
        clearMarkers();
        // Every marker is rebuilt, and the list index sets the order: the first record gets 3, the
        // second 4.
        for (int i = 0; i < result.size(); i++) {
            addFavoriteMarker(result.get(i), getAddressType(result.get(i).getIsHomeAddress()), i + 3);
        }
    }

    /**
     * Clean up markers
     */
    public void clearMarkers() {
        if (!ValidateUtil.isEmptyMap(poiMarkers)) {
            // Each marker is removed from the map before the entries are dropped.
            for (CustomPoi m : poiMarkers.values()) {
                m.remove();
            }

            poiMarkers.clear();
        }
    }


    public void removeMarker(int addressType) {
        // An absent type is ignored; otherwise the marker is removed from the map and from
        // poiMarkers.
        if (poiMarkers.containsKey(addressType)) {
            poiMarkers.get(addressType).remove();
            poiMarkers.remove(addressType);
        }
    }

    /**
     * Set the visibility of the markers
     *
     * @param visible Visibility
     */
    public void setMarkersVisible(boolean visible) {
        LogM.logWarning("FavoritesMakerHelper", "setFavoritesMarkerVisible" + visible);
        // Traceless mode forces markers hidden whatever value was requested, and the stored flag
        // also governs markers added later.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            this.markersVisible = false;
        } else {
            this.markersVisible = visible;
        }
        if (!ValidateUtil.isEmptyMap(poiMarkers)) {
            for (CustomPoi marker : poiMarkers.values()) {
                marker.setVisible(markersVisible);
            }
        }
    }

    /**
     * method to reset the helper instance
     */
    public static void resetInstance() {
        // Only drops the reference; markers and observers held by the old instance are not removed
        // here.
        instance = null;
    }
}
