/*
 * Holds the observable state of the search result screen as public MapMutableLiveData fields
 * grouped by view: the reusable result list, the autocomplete list, the warning layout, the
 * loading page, the search box and assorted flags. It also holds the four requesters for online
 * and offline text search and autocomplete. Views and other components read and write these fields
 * directly, and the class has no methods beyond the constructor. The constructor creates the
 * holders first and only then assigns starting values, so the screen begins with its lists,
 * warnings and loading page hidden and the search box empty and unfocused. Several holders are
 * left with no value at all.
 */
package com.huawei.petal.ride.search.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.micromobility.MicroMobilityCommonItem;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.poi.ViewPaddingModel;
import com.huawei.petal.ride.search.request.AutoCompleteRequester;
import com.huawei.petal.ride.search.request.OfflineAutoCompleteRequester;
import com.huawei.petal.ride.search.request.OfflineTextSearchRequester;
import com.huawei.petal.ride.search.request.TextSearchRequester;

import java.util.ArrayList;
import java.util.List;

public class SearchResultViewModel extends ViewModel {
    /**
     * A plain field rather than LiveData, so changes reach no observer and anything that depends
     * on it has to read it again; it starts at 1.
     */
    public double visibleAreaPercent;
    public MapMutableLiveData<Boolean> slideScrollBound;
    public MapMutableLiveData<Integer> slideOnSearchVisible;
    public MapMutableLiveData<String> poiTag;
    public MapMutableLiveData<Integer> mapViewResultLayoutSelectItemPos;
    public MapMutableLiveData<Integer> filterViewResultLayoutSelectItemPos;
    public MapMutableLiveData<Boolean> isDark;
    public MapMutableLiveData<Boolean> isMicroMobilitySearch;

    // result list
    public MapMutableLiveData<Integer> reuseListVisible;
    /**
     * Carries RelativeLayout parameters, so they only apply when the list's parent is a
     * RelativeLayout; the constructor fills it with MATCH_PARENT by WRAP_CONTENT placed below the
     * search view.
     */
    public MapMutableLiveData<RelativeLayout.LayoutParams> reuseListLayoutParams;
    /**
     * Item decorations and scroll listeners each get a separate add holder and remove holder; none
     * of the four receives a value here, so whoever observes them sees nothing until another
     * component sets one.
     */
    public MapMutableLiveData<RecyclerView.ItemDecoration> reuseListRemoveItemDecoration;
    public MapMutableLiveData<RecyclerView.ItemDecoration> reuseListAddItemDecoration;
    public MapMutableLiveData<RecyclerView.OnScrollListener> reuseListAddOnScrollListener;
    public MapMutableLiveData<RecyclerView.OnScrollListener> reuseListRemoveOnScrollListener;
    public MapMutableLiveData<DataBoundMultipleListAdapter<BaseData>> reuseListAdapter;
    public MapMutableLiveData<Boolean> reuseListBind;
    public MapMutableLiveData<ViewPaddingModel> reuseListPadding;
    public MapMutableLiveData<List<Site>> reuseListData;
    public MapMutableLiveData<List<MicroMobilityCommonItem>> microMobilityListData;

    public MapMutableLiveData<Integer> filterListVisible;

    // full data list
    public MapMutableLiveData<ArrayList<BaseData>> listData;

    // text search auto complete
    public MapMutableLiveData<Integer> mrAutoVisible;
    public MapMutableLiveData<Float> setMapViewBtnAlpha;
    public MapMutableLiveData<View.OnClickListener> mapViewBtnOnClickListener;
    public MapMutableLiveData<Integer> mapViewBtnVisible;
    public MapMutableLiveData<RecyclerView.ItemDecoration> mrAutoRemoveItemDecoration;
    public MapMutableLiveData<RecyclerView.ItemDecoration> mrAutoAddItemDecoration;
    public MapMutableLiveData<DataBoundMultipleListAdapter<BaseData>> mrAutoAdapter;
    public MapMutableLiveData<Boolean> mrAutoBind;
    public MapMutableLiveData<ArrayList<BaseData>> mrAutoCompleteData;

    // warn layout view
    public MapMutableLiveData<Integer> warnViewLayoutVisible;
    /**
     * These three holders wrap another MapMutableLiveData rather than a plain value, and the outer
     * holder starts empty, so a reader must wait for an inner holder to be set and then observe
     * that inner one to see the actual layout params or heights.
     */
    public MapMutableLiveData<MapMutableLiveData<ViewGroup.LayoutParams>> warnViewLayoutParams;
    public MapMutableLiveData<ViewGroup.LayoutParams> warnViewSetLayoutParams;
    public MapMutableLiveData<MapMutableLiveData<Integer>> mapSearchViewHeight;
    public MapMutableLiveData<MapMutableLiveData<Integer>> warnViewLayoutHeight;

    //loading map layout view
    public MapMutableLiveData<Integer> loadingPageVisible;

    //map search view
    public MapMutableLiveData<Boolean> refreshMapSearchView;
    public MapMutableLiveData<String> searchButtonText;
    public MapMutableLiveData<Integer> searchButtonVisible;
    public MapMutableLiveData<View.OnClickListener> searchButtonClick;
    public MapMutableLiveData<View.OnTouchListener> searchCloseBtnTouch;
    public MapMutableLiveData<String> searchViewQueryText;
    public MapMutableLiveData<Boolean> searchViewQuerySubmit;
    public MapMutableLiveData<String> searchText;
    public MapMutableLiveData<Integer> searchViewCloseBtnVisible;
    public MapMutableLiveData<Boolean> searchViewFocus;
    public MapMutableLiveData<SearchView.OnQueryTextListener> searchViewOnQueryTextListener;
    public MapMutableLiveData<View.OnFocusChangeListener> searchViewOnFocusChangeListener;
    public MapMutableLiveData<Boolean> isResultListScrollToTop;
    public MapMutableLiveData<Boolean> isAutoListScrollToTop;
    public MapMutableLiveData<Boolean> searchViewClearFocus;

    // misc
    public MapMutableLiveData<Integer> loadMoreType;
    public MapMutableLiveData<Site> toPoiDetailPage;
    public MapMutableLiveData<Integer> currentResultShowType; //显示页面的内容类型
    public MapMutableLiveData<Integer> mapViewResultLayoutHeight; //地图上展示搜索结果.的高度
    public MapMutableLiveData<Integer> filterViewResultLayoutHeight;
    public MapMutableLiveData<Integer> asrBtnVisible;
    public MapMutableLiveData<Integer> webVisible;
    public MapMutableLiveData<Integer> webViewLifeState;
    public MapMutableLiveData<View.OnClickListener> asrBtnClickListener;

    public MapMutableLiveData<List<String>> reportPoiList;
    public MapMutableLiveData<List<Site>> beforeAutoList ;
    /**
     * The four requesters are created once with the ViewModel and shared through public fields:
     * one pair for text search and one for autocomplete, each pair split into an online and an
     * offline variant.
     */
    public TextSearchRequester mTextSearchRequest;
    public OfflineTextSearchRequester offlineTextSearchRequester;
    public AutoCompleteRequester mQueryAutoCompleteRequest; // 在线autocomplete类
    public OfflineAutoCompleteRequester offlineAutoCompleteRequester;


    /**
     * previousMapCenter, currentSite and previousPoiTag get no starting value, so observers are
     * not called until one is set.
     */
    public MapMutableLiveData<LatLng> previousMapCenter;
    public MapMutableLiveData<Site> currentSite;
    public MapMutableLiveData<String> previousPoiTag; //更改之前的搜索类型

    /**
     * Builds the holders before any setValue or postValue call, because a starting value can only
     * be assigned once its holder exists; layoutParams is built midway and published near the end.
     */
    public SearchResultViewModel() {
        reportPoiList = new MapMutableLiveData<>();
        beforeAutoList = new MapMutableLiveData<>();
        previousMapCenter = new MapMutableLiveData<>();
        currentSite = new MapMutableLiveData<>();
        previousPoiTag = new MapMutableLiveData<>();
        visibleAreaPercent = 1;
        setMapViewBtnAlpha = new MapMutableLiveData<>();
        mapViewBtnOnClickListener = new MapMutableLiveData<>();
        mapViewBtnVisible = new MapMutableLiveData<>();


        mTextSearchRequest = new TextSearchRequester();        //查询
        offlineTextSearchRequester = new OfflineTextSearchRequester();
        mQueryAutoCompleteRequest = new AutoCompleteRequester(); //自动补全
        offlineAutoCompleteRequester = new OfflineAutoCompleteRequester();

        slideScrollBound = new MapMutableLiveData<>();
        slideOnSearchVisible = new MapMutableLiveData<>();

        //result list
        poiTag = new MapMutableLiveData<>();

        reuseListVisible = new MapMutableLiveData<>(); //visibility

        reuseListLayoutParams = new MapMutableLiveData<>();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 8 dp to pixels with the application context; at the usual dp scale that is 8 px
        // on a 1x screen and 24 px on a 3x screen, applied to both the top and bottom margin.
        int margin = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 8.0f);
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        // The BELOW rule only positions the list if a sibling with id layout_searchview exists in
        // the same RelativeLayout.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_searchview);


        reuseListRemoveItemDecoration = new MapMutableLiveData<>(); // removeitemdecoration
        reuseListAddItemDecoration = new MapMutableLiveData<>(); //Additemdecoration
        reuseListAddOnScrollListener = new MapMutableLiveData<>();
        reuseListRemoveOnScrollListener = new MapMutableLiveData<>();
        reuseListAdapter = new MapMutableLiveData<>();    //adapter
        reuseListBind = new MapMutableLiveData<>();
        reuseListPadding = new MapMutableLiveData<>();
        reuseListData = new MapMutableLiveData<>();
        microMobilityListData = new MapMutableLiveData<>();
        filterListVisible = new MapMutableLiveData<>();

        //full list
        listData = new MapMutableLiveData<>();

        //auto complete
        mrAutoVisible = new MapMutableLiveData<>();

        mrAutoRemoveItemDecoration = new MapMutableLiveData<>(); // removeitemdecoration
        mrAutoAddItemDecoration = new MapMutableLiveData<>(); //Additemdecoration
        mrAutoAdapter = new MapMutableLiveData<>();    //adapter
        mrAutoBind = new MapMutableLiveData<>();
        mrAutoCompleteData = new MapMutableLiveData<>();   //autocomplete数据

        //warn layout view
        warnViewLayoutVisible = new MapMutableLiveData<>();
        warnViewLayoutParams = new MapMutableLiveData<>(); //resultlayout的layoutParams
        warnViewSetLayoutParams = new MapMutableLiveData<>();
        mapSearchViewHeight = new MapMutableLiveData<>(); //searchview的height
        warnViewLayoutHeight = new MapMutableLiveData<>(); //一些无结果显示的height

        //loading map layout view
        loadingPageVisible = new MapMutableLiveData<>();


        //misc
        loadMoreType = new MapMutableLiveData<>();
        toPoiDetailPage = new MapMutableLiveData<>();
        currentResultShowType = new MapMutableLiveData<>();
        mapViewResultLayoutHeight = new MapMutableLiveData<>();
        filterViewResultLayoutHeight = new MapMutableLiveData<>();
        isMicroMobilitySearch = new MapMutableLiveData<>();
        asrBtnVisible = new MapMutableLiveData<>();
        webVisible = new MapMutableLiveData<>();
        webViewLifeState = new MapMutableLiveData<>();
        asrBtnClickListener = new MapMutableLiveData<>();

        //search view
        refreshMapSearchView = new MapMutableLiveData<>();
        searchButtonText = new MapMutableLiveData<>();
        searchButtonVisible = new MapMutableLiveData<>();
        searchButtonClick = new MapMutableLiveData<>();
        searchCloseBtnTouch = new MapMutableLiveData<>();
        searchViewQueryText = new MapMutableLiveData<>();
        searchViewQuerySubmit = new MapMutableLiveData<>();
        searchText = new MapMutableLiveData<>();
        searchViewCloseBtnVisible = new MapMutableLiveData<>();
        searchViewFocus = new MapMutableLiveData<>();
        searchViewOnQueryTextListener = new MapMutableLiveData<>();
        searchViewOnFocusChangeListener = new MapMutableLiveData<>();
        isResultListScrollToTop = new MapMutableLiveData<>();
        isAutoListScrollToTop = new MapMutableLiveData<>();
        searchViewClearFocus = new MapMutableLiveData<>();

        mapViewResultLayoutSelectItemPos = new MapMutableLiveData<>();
        filterViewResultLayoutSelectItemPos = new MapMutableLiveData<>();

        isDark = new MapMutableLiveData<>();
        // INVISIBLE, unlike the GONE used for the lists below, hides the view but keeps its space
        // in the layout.
        slideOnSearchVisible.setValue(View.INVISIBLE);
        // Dark mode is read once here; nothing in this class updates isDark if the mode changes
        // later.
        isDark.setValue(UIModeUtil.isDarkMode());
        reuseListVisible.setValue(View.GONE);
        filterListVisible.setValue(View.GONE);
        // The layout params built above are published only now, after the holders have been
        // created.
        reuseListLayoutParams.setValue(layoutParams);
        mrAutoVisible.setValue(View.GONE);
        // Both bind flags start false, and reuseListVisible and mrAutoVisible start GONE, so
        // neither list is bound or shown until something else sets them.
        mrAutoBind.setValue(false);
        reuseListBind.setValue(false);
        warnViewLayoutVisible.setValue(View.GONE);
        loadingPageVisible.setValue(View.GONE);
        slideScrollBound.setValue(false);
        refreshMapSearchView.setValue(false);
        searchButtonVisible.setValue(View.VISIBLE);
        // The query text starts as an empty string rather than null, and poiTag below does the
        // same, so readers get a non-null string before any search.
        searchViewQueryText.setValue("");
        searchViewQuerySubmit.setValue(false);
        searchViewCloseBtnVisible.setValue(View.GONE);
        searchViewFocus.setValue(false);
        isResultListScrollToTop.setValue(false);
        isAutoListScrollToTop.setValue(false);
        poiTag.setValue("");
        loadMoreType.setValue(0);
        // Setting null explicitly differs from leaving the holder empty: under LiveData rules an
        // observer attached later is called once with null, so it must skip a null site instead of
        // treating it as a page to open.
        toPoiDetailPage.setValue(null);
        // The following calls use postValue, which in LiveData queues the value for the main
        // thread rather than storing it at once, so right after construction these holders may
        // still read null; if several posts land before that runs, only the last is kept.
        mapViewResultLayoutHeight.postValue(0);
        mapViewResultLayoutSelectItemPos.postValue(0);
        filterViewResultLayoutSelectItemPos.postValue(0);
        asrBtnVisible.postValue(View.GONE);
        webVisible.setValue(View.GONE);
        // The map view button starts at alpha 0 and GONE, so it is both fully transparent and out
        // of the layout.
        setMapViewBtnAlpha.postValue(0f);
        mapViewBtnVisible.postValue(View.GONE);
    }
}
