/*
 * Supplies search box state for the search screen: observable autocomplete data and adapter,
 * button visibility and listeners, and a recommendation list derived from two flags. The
 * constructor creates the online and offline autocomplete requesters and links mRecommendList to
 * mShowRecommendPOI and mIsTahiti through LiveDataUtil.combineLiveData, whose lambda reads from
 * the SiteRepository instance; the getters hand these objects out.
 */
package com.huawei.petal.ride.search.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.LiveDataUtil;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.model.RecommendSearchType;
import com.huawei.petal.ride.search.repository.SiteRepository;
import com.huawei.petal.ride.search.request.AutoCompleteRequester;
import com.huawei.petal.ride.search.request.OfflineAutoCompleteRequester;
import com.huawei.petal.ride.search.ui.result.view.CategoryAutoCompleteAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends AndroidViewModel {
    private static final String TAG = "SearchViewModel";
    private final AutoCompleteRequester mQueryAutoCompleteRequest;
    private final OfflineAutoCompleteRequester offlineAutoCompleteRequester;
    public MutableLiveData<Boolean> mShowRecommendPOI;
    public MutableLiveData<Boolean> mIsTahiti;
    private SiteRepository mRepository;
    private LiveData<List<RecommendSearchType>> mRecommendList;
    /**
     * Static, so one holder is shared by every SearchViewModel instance and keeps its value after
     * any ViewModel is cleared; getLocationBtnMoved is static for the same reason.
     */
    private static MapMutableLiveData<Integer> mLocationBtnMoved = new MapMutableLiveData<>();
    public MapMutableLiveData<ArrayList<BaseData>> mrAutoCompleteData = new MapMutableLiveData<>();
    public MapMutableLiveData<CategoryAutoCompleteAdapter> mrAutoAdapter = new MapMutableLiveData<>();    //adapter
    public MapMutableLiveData<View.OnTouchListener> searchCloseBtnTouch = new MapMutableLiveData<>();
    /**
     * Starts with View.GONE passed to the constructor, so the asr button is hidden before any
     * observer attaches.
     */
    public MapMutableLiveData<Integer> asrBtnVisible = new MapMutableLiveData<>(View.GONE);
    public MapMutableLiveData<View.OnClickListener> asrBtnClickListener = new MapMutableLiveData<>();


    public SearchViewModel(@NonNull Application application) {
        super(application);
        mShowRecommendPOI = new MutableLiveData<>();
        mIsTahiti = new MutableLiveData<>();
        mQueryAutoCompleteRequest = new AutoCompleteRequester(); // 在线autocomplete类
        offlineAutoCompleteRequester = new OfflineAutoCompleteRequester();
        mRepository = SiteRepository.getInstance();
        // When isShow is true the lambda returns the repository's recommendSearchTypes value as it
        // is at that moment, not a subscription, so a later change in the repository list shows up
        // here only when the lambda runs again; when isShow is false the result is null.
        mRecommendList = LiveDataUtil.combineLiveData(mShowRecommendPOI, mIsTahiti,
                (isShow, isTahiti) -> {
                    if (isShow) {
                        return mRepository.recommendSearchTypes().getValue();
                    }
                    return null;
                });
    }

    public static MapMutableLiveData<Integer> getLocationBtnMoved() {
        return mLocationBtnMoved;
    }
    public LiveData<List<RecommendSearchType>> getRecommendList() {
        return mRecommendList;
    }
    public OfflineAutoCompleteRequester getOfflineAutoCompleteRequester() {
        return offlineAutoCompleteRequester;
    }
    public AutoCompleteRequester getQueryAutoCompleteRequest() {
        return mQueryAutoCompleteRequest;
    }

}
