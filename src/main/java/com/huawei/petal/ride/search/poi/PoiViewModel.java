/*
 * Screen-level holder for POI lookups, which passes each request to the shared PoiRepository and
 * returns its LiveData. Detail and hotel-price searches also record the queried site as the
 * default site. Nearby searches work differently: results are observed against the caller's
 * lifecycle and copied into one of two long-lived LiveData fields, chosen by POI type. The UI
 * therefore observes those fields, not each request's result.
 */
package com.huawei.petal.ride.search.poi;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.bean.HwLocationType;
import com.huawei.maps.businessbase.model.hotel.Hotel;

/**
 *
 * poi查询的ViewModel
 *
 */
public class PoiViewModel extends AndroidViewModel {

    private static final String TAG = "PoiViewModel";

    private MutableLiveData<SearchNearbyResponse> mNearbyBusData;

    private MutableLiveData<SearchNearbyResponse> mNearbySubwayData;

    /**
     * Last site given to a detail, hotel-price or setDefaultSite call; null until one of them
     * runs.
     */
    private Site mDefaultSite;

    private Hotel mDefaultHotel;

    private PoiRepository mRepository;

    public PoiViewModel(@NonNull Application application) {
        super(application);
        mRepository = PoiRepository.getInstance();
    }

    public LiveData<Hotel> detailHotelPriceSearch(Site defaultSite) {
        this.mDefaultSite = defaultSite;
        return mRepository.detailHotelPriceSearch(
                defaultSite.getSiteId(),
                defaultSite.getMatchedLanguage(),
                defaultSite.getLocation());
    }

    /**
     * Passes isNeedSiteName as false; the overload sets the field again.
     */
    public LiveData<Site> detailSearch(Site defaultSite) {
        this.mDefaultSite = defaultSite;
        return detailSearch(defaultSite, false);
    }

    /**
     * Created on first access and then reused, so observers registered before a search still get
     * later results.
     */
    public MutableLiveData<SearchNearbyResponse> getNearbyBusData() {
        if (mNearbyBusData == null) {
            mNearbyBusData = new MutableLiveData<>();
        }
        return mNearbyBusData;
    }

    public MutableLiveData<SearchNearbyResponse> getNearbySubwayData() {
        if (mNearbySubwayData == null) {
            mNearbySubwayData = new MutableLiveData<>();
        }
        return mNearbySubwayData;
    }

    /**
     * Subway requests feed the subway LiveData, and every other type feeds the bus LiveData. Each
     * call adds a new observer tied to viewLifecycleOwner, and the request's POI type must be
     * non-null.
     */
    public void nearbySearch(NearbySearchRequest request, LifecycleOwner viewLifecycleOwner) {
        if (request.getHwPoiType().equals(HwLocationType.SUBWAY)) {
            mRepository.nearbySearch(request)
                    .observe(viewLifecycleOwner, response -> getNearbySubwayData().setValue(response));
        } else {
            mRepository.nearbySearch(request)
                    .observe(viewLifecycleOwner, response -> getNearbyBusData().setValue(response));
        }
    }

    public MutableLiveData<Boolean> isCheckPoiSuccess(String name, String countryCode, String address) {
        return mRepository.isCheckPoiSuccess(name, countryCode, address);
    }

    /**
     * defaultSite must be non-null; its ID, name, matched language and location make up the
     * repository query.
     */
    public LiveData<Site> detailSearch(Site defaultSite, boolean isNeedSiteName) {
        this.mDefaultSite = defaultSite;
        return mRepository.detailSearch(defaultSite.getSiteId(), defaultSite.getName(),
                defaultSite.getMatchedLanguage(), defaultSite.getLocation(), isNeedSiteName);
    }

    public MutableLiveData<Site> reverseGeocode(Location location) {
        return mRepository.reverseGeocode(location);
    }

    public void setDefaultSite(Site defaultSite) {
        this.mDefaultSite = defaultSite;
    }

    public Site getDefaultSite() {
        return mDefaultSite;
    }

    public LiveData<PoiOpenStateInfo> getState(Site site) {
        return mRepository.getOpenState(site);
    }
}
