/*
 * Shows a searchable list of cities with a pinned section header and an alphabet index bar. On
 * creation the views are set up, and a MyThread loads every city off the UI thread. It then posts
 * back to uiHandler, which copies the data into sourceCities and builds the displayed cityList
 * through fillCityList. Typing a query replaces cityList with the filtered subset of sourceCities
 * and hides the index bar, and clearing the query rebuilds the full list with its placeholder
 * header rows. The scroll listener and the index-bar listener keep the bar's highlighted letter
 * and the floating hintText in step with the list. The intent's searchType picks cacheKey, which
 * selects the favourite-city set that is queried and handed to the adapter.
 */
package com.huawei.lifeservice.basefunction.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.lifeservice.basefunction.controller.search.global.HwSystemLanguage;
import com.huawei.lifeservice.basefunction.controller.yptab.HwDataInfoManager;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.basefunction.ui.search.adapter.CitysListAdapter;
import com.huawei.lifeservice.basefunction.ui.search.view.PinnedHeaderListView;
import com.huawei.lifeservice.basefunction.ui.search.view.SearchSideBar;
import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.emui.EmuiSearchView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * location search city UI + function
 *
 */
@SuppressLint("DefaultLocale")
public class LocationSearchCityActivity extends UiBaseActivity
{
    private static final String TAG = "LocationSearchCityActivity";

    public EmuiSearchView searchView;

    /**
     * 搜索栏改变监听
     *
     */
    public class CitySearchChangeListener implements SearchView.OnQueryTextListener
    {
        /**
         * Private, so only the enclosing activity creates it, in setupViews.
         */
        private CitySearchChangeListener() {
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false leaves submit handling to the SearchView, since filtering already
            // happens as the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // A null query changes nothing, not even currentQuery.
            if (s != null) {
                if (!TextUtils.isEmpty(s)) {
                    cityList.clear();
                    // isSearching must be set here so that fillCityList skips the placeholder
                    // rows, onScroll ignores scrolling, and a city load still running re-applies
                    // this filter.
                    isSearching = true;
                    cityList.addAll(CityUitls.filterCities(sourceCities, s));
                    // Search results have no location or favourites rows, so the pinned header is
                    // turned off.
                    cityAdapter.setHeaderEnabled(false);
                    cityAdapter.notifyDataSetChanged();
                    //search do not show IndexBar
                    ViewUtils.setVisibility(indexBar, View.GONE);
                } else {
                    cityList.clear();
                    isSearching = false;

                    List<CityEntity> data;
                    try {
                        // Loads the full data directly here rather than on MyThread; sourceCities
                        // is not refreshed by this path.
                        data = CityEntity.getAllCities(getApplicationContext());

                        if (data == null) {
                            // An early return leaves cityList already cleared and currentQuery at
                            // its old value.
                            return false;
                        }
                    } catch (Exception ex) {
                        Logger.debug(TAG, "Exception afterTextChanged data is null");
                        return false;
                    }
                    // isSearching is false by now, so fillCityList adds the location and
                    // placeholder rows again.
                    fillCityList(cityList, data);
                    cityAdapter.setHeaderEnabled(true);
                    cityAdapter.notifyDataSetChanged();
                    // query cleared, show IndexBar again
                    if (!HwSystemLanguage.shouldHideIndexBar())
                    {
                        ViewUtils.setVisibility(indexBar, View.VISIBLE);
                    }
                }
                // Kept so MyThread can re-filter if the data arrives while a query is active.
                currentQuery = s;
            }
            return false;
        }
    }

    /**
     * 索引字母栏改变回调
     *
     */
    public interface OnSelectionChangeListener {
        /**
         * Called while the index bar is dragged; onCancel is called when the drag ends.
         */
        void onSelectionChanged(int itemPosition, String selectionItem);

        void onCancel();
    }

    /**
     * 拖动字母索引条监听
     *
     */
    public class IndexBarOnSelectionChangeListener implements OnSelectionChangeListener {
        private IndexBarOnSelectionChangeListener() {
        }

        @Override
        public void onSelectionChanged(int itemPosition, String selectionItem) {
            float largeModeScale = 1.45f;
            float scaleRangerValue = 0.01f;
            int defaultScale = 2;
            float hugeModeRevertScale = 1.0f;
            // Text is resized only in huge-font mode; otherwise the hint is shown at its current
            // size.
            if (FontScaleHelper.isFontSizeHugeLarge(getApplicationContext())) {
                float mScale = FontScaleHelper.getFontScale(getApplicationContext());
                hintText.setTextSize(26);
                // Labels longer than one character are handled separately from single letters.
                if (!TextUtils.isEmpty(selectionItem) && selectionItem.length() > 1) {
                    // 字体未放大时直接跳出
                    if ((float) (mScale - 1.0) < scaleRangerValue) {
                        return;
                    }
                    hintText.setAutoTextInfo(defaultScale, 0, 0);
                    // Computed once and cached: 0 means not yet set. For example, 52 px at scale
                    // 2.0 gives 52 × (1.0 / 2.0) = 26 px.
                    if (hugeTextSize == 0) {
                        hugeTextSize = hintText.getTextSize()
                                * (hugeModeRevertScale / mScale);//巨幕化时候恢复默认大小
                    }
                    hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hugeTextSize);
                } else {
                    // 字体未超过1.45倍时直接跳出
                    if (mScale - largeModeScale < scaleRangerValue) {
                        return;
                    }
                    hintText.setAutoTextInfo(defaultScale, 0, 0);
                    // Cached once. At scale 2.0, an 80 px size becomes 80 × (1.45 / 2.0) = 58 px,
                    // capping the letter at the 1.45 look.
                    if (largeTextSize == 0) {
                        largeTextSize = hintText.getTextSize()
                                * (largeModeScale / mScale);
                    }
                    hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
                }
            }
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(selectionItem);
        }

        @Override
        public void onCancel() {
            // Hides the hint 500 ms after the drag ends, on the main thread through uiHandler.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hintText.setVisibility(View.GONE);
                }
            }, 500);
        }

    }

    // actually displayed data
    public List<CityEntity> cityList = new ArrayList<CityEntity>();

    // source data
    public List<CityEntity> sourceCities = new ArrayList<CityEntity>();

    // for index bar
    public List<CityEntity> cityIndexList = new ArrayList<CityEntity>();

    // favorite city data
    public List<CityEntity> favoritesData = new ArrayList<CityEntity>();

    // data adapter
    public CitysListAdapter cityAdapter;

    /**
     * Given the displayed list through its adapter; the index bar also drives this view.
     */
    public PinnedHeaderListView cityListView;

    public EmuiTextView hintText;

    /**
     * The last non-null query text; it stays null until the search text first changes.
     */
    public String currentQuery;

    /**
     * Created during construction, so it posts to the main looper the activity is built on.
     */
    public Handler uiHandler = new Handler();

    /**
     * True while the query is non-empty. It controls whether fillCityList adds placeholders and
     * whether onScroll does anything.
     */
    public boolean isSearching;

    public SearchSideBar indexBar;

    /**
     * Pixel size for multi-character hints in huge-font mode; 0 means not computed yet.
     */
    public float hugeTextSize;

    /**
     * Pixel size for single-letter hints in huge-font mode; 0 means not computed yet.
     */
    public float largeTextSize;
    public LinearLayout indexBarLayout;
    /**
     * The width from the layout is read once in onCreate. setupViews, which runs again on every
     * configuration change, therefore adds the ring-screen padding to this base instead of adding
     * it again to an already widened width.
     */
    private int indexBarBaseWidth;
    public LinearLayout sideBarContainer;
    public ConstraintLayout letterLayout;
    // cache key of the city data, depends on the search type
    public String cacheKey = "cityentityfav";

    // 来源页面
    public String enterFrom;

    public List<CityEntity> extraCities = new ArrayList<CityEntity>();

    /**
     * Group name given to the located-city entry before it is passed to
     * CityUitls.addHotOrLocatedCities.
     */
    public String locationLabel = "定位城市";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.isw_search_location_search_city_layout);
        RingScreenUtils.getInstance().setDisplaySideMode2(LocationSearchCityActivity.this);
        Logger.debug(TAG, "onCreate: " + RingScreenUtils.getInstance().isRingScreen());
        Logger.debug(TAG, "onCreate: " + RingScreenUtils.getInstance().getPadding());
        // cacheKey must be decided before setupViews, because the adapter and the favourites query
        // both take it.
        Intent intent = getIntent();
        if (null != intent) {
            SafeIntent safeIntent = new SafeIntent(intent);
            // cache the city data with a different key for search type 1
            int searchType = IntentUtils.safeGetIntExtra(safeIntent, "searchType", 0);
            // Only searchType 1 switches the key; a missing extra defaults to 0 and keeps
            // "cityentityfav".
            if (searchType == 1) {
                cacheKey = "searchcity";
            }
            // 来源页面
            enterFrom = IntentUtils.safeGetStringExtra(safeIntent, "enterFrom");
        }

        hintText = findViewOfType(R.id.isw_search_locationsearchcitylayout_hinttext, EmuiTextView.class);

        searchView = (EmuiSearchView) findViewById(R.id.hw_citysysearchlayout_edit);
        cityListView = (PinnedHeaderListView) findViewById(R.id.searchlayout_list);
        indexBar = (SearchSideBar) findViewById(R.id.sideBar);
        indexBarLayout = (LinearLayout) findViewById(R.id.sideBar_layout);
        // Read before setupViews changes the layout params.
        indexBarBaseWidth = indexBarLayout.getLayoutParams().width;
        sideBarContainer = (LinearLayout) findViewById(R.id.sideBar_container);
        letterLayout = (ConstraintLayout) findViewById(R.id.rl_letter);
        // Needs every view above to be found first, because it uses them all without null checks.
        setupViews();
    }

    /**
     * Copies the source data into the list and, when not searching, adds the
     * location city entry and the header placeholders.
     *
     * @param dst the list to fill.
     * @param dataSrc the source data.
     */
    public final void fillCityList(List<CityEntity> dst, List<CityEntity> dataSrc) {
        // dst is emptied first, so the call rebuilds the list instead of appending to it.
        dst.clear();
        dst.addAll(dataSrc);

        // current city is stored as "id-name"
        String currentCity = CityUitls.getAutoLocatedCityInfo();
        // For example, "101-Beijing" splits into id "101" and name "Beijing". "1-A-B" gives name
        // "A", and a value with no dash leaves both empty.
        String cityId = "";
        String cityName = "";
        if (!TextUtils.isEmpty(currentCity)) {
            String[] tmp = currentCity.split("-");
            if (tmp != null && tmp.length > 1) {
                cityId = tmp[0];
                cityName = tmp[1];
            }
        }
        CityEntity currentCityEntity = new CityEntity();
        //没有定位信息或者定位失败
        if (TextUtils.isEmpty(cityName)) {
            // An empty name marks failed or missing location, so the entry shows the no-location
            // string with an empty id.
            currentCityEntity.setCityId("");
            currentCityEntity.setLocalizedName(ResUtils.getString(R.string.isw_search_nolocationinfo));
            currentCityEntity.setGroupName(locationLabel);
        } else {
            currentCityEntity.setCityId(cityId);
            currentCityEntity.setLocalizedName(cityName);
            currentCityEntity.setGroupName(locationLabel);
        }

        //获取常用城市
        List<CityEntity> hotCities = CityEntity.queryFavCities(LocationSearchCityActivity.this, cacheKey);
        // A null result keeps the previous favourites. favoritesData is the list the adapter
        // holds, so it is updated in place.
        if (hotCities != null) {
            favoritesData.clear();
            favoritesData.addAll(hotCities);
        }

        // While searching, dst holds only the copied data, with no header rows.
        if (!isSearching) {
            // The located entry is put at the head only while cityIndexList is built from dst,
            // then removed again.
            dst.add(0, currentCityEntity); // 插入当前位置
            // generate list only for index bar
            CityUitls.addHotOrLocatedCities(cityIndexList, dst);

            dst.remove(0);
            //如果常用城市有数据
            if (favoritesData != null && favoritesData.size() > 0) {
                // The same entity is inserted as placeholder rows: three when there are
                // favourites, two otherwise. onScroll counts the same numbers of top rows.
                currentCityEntity.setGroupName(" ");
                currentCityEntity.setSectionName("  ");
                dst.add(0, currentCityEntity);
                dst.add(1, currentCityEntity);
                dst.add(2, currentCityEntity);
            } else {
                currentCityEntity.setGroupName(" ");
                currentCityEntity.setSectionName("  ");
                dst.add(0, currentCityEntity);
                dst.add(1, currentCityEntity);
            }
        }
    }

    /**
     * 设置页面view属性
     */
    public void setupViews() {
        // Runs from onCreate and again on each configuration change. Each run creates a new
        // listener, header, adapter and background load.
        GridUtils.applyHorizontalPadding(searchView, true);
        GridUtils.applyHorizontalPadding(cityListView, false);
        GridUtils.applyHorizontalPadding(letterLayout, false);

        applyScreenMargins(indexBarLayout);

        GridUtils.applyHorizontalMargins(getBaseActionBar().customView);

        RingScreenUtils.getInstance().applyPadding(hintText);

        hintText.setVisibility(View.GONE);

        RingScreenUtils.getInstance().applyPadding(searchView);

        setTitleById(R.string.isw_search_citylist);
        searchView.setOnQueryTextListener(new CitySearchChangeListener());

        View headView = getLayoutInflater().inflate(R.layout.listview_item_header, cityListView, false);
        headView.setBackgroundColor(ResUtils.getColor(R.color.lives_colorBackground));
        RingScreenUtils.getInstance().applyPadding(headView);
        cityListView.setPinnedHeader(headView);

        // The adapter takes the very list instances that later code changes in place before
        // calling notifyDataSetChanged.
        cityAdapter = new CitysListAdapter(LocationSearchCityActivity.this, cityList, cityIndexList, true, cacheKey, favoritesData);
        cityListView.setAdapter(cityAdapter);

        Logger.debug(TAG, "mIndexBarLayout: " + indexBarLayout);
        // On ring screens the bar is widened by the screen padding, and the padding goes on the
        // trailing edge: left in RTL, right otherwise.
        if (RingScreenUtils.getInstance().isRingScreen()) {
            // The cast relies on indexBarLayout sitting inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indexBarLayout.getLayoutParams();
            layoutParams.width = indexBarBaseWidth + RingScreenUtils.getInstance().getPadding();
            indexBarLayout.setLayoutParams(layoutParams);
            if (LanguageTypeUtils.isRtl()) {
                sideBarContainer.setPadding(RingScreenUtils.getInstance().getPadding(), 0, 0, 0);
            } else {
                sideBarContainer.setPadding(0, 0, RingScreenUtils.getInstance().getPadding(), 0);
            }
        }

        indexBar.setListView(cityListView);
        indexBar.setOnListViewSelectionChangeListener(new IndexBarOnSelectionChangeListener());

        // load city data in background
        new MyThread().start();

        // The load results are posted to the UI thread, so the list cannot be filled before the
        // listeners set here are in place.
        cityListView.setOnScrollListener(new MyOnScrollListener());

        // Some system languages hide the index bar entirely; CitySearchChangeListener keeps to the
        // same rule.
        if (HwSystemLanguage.shouldHideIndexBar()) {
            ViewUtils.setVisibility(indexBar, View.GONE);
        } else {
            ViewUtils.setVisibility(indexBar, View.VISIBLE);
        }
    }

    /**
     * Sets equal left and right margins: the grid margin on square screens and the side margin
     * elsewhere. The view must have MarginLayoutParams.
     */
    public static void applyScreenMargins(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (ScreenVariableUtil.isSquareScreen()) {
            layoutParams.rightMargin = GridUtils.getGridMargin();
            layoutParams.leftMargin = GridUtils.getGridMargin();
        } else {
            layoutParams.rightMargin = GridUtils.getSideMargin();
            layoutParams.leftMargin = GridUtils.getSideMargin();
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * keeps the index bar and the hint text in step with the scrolled list.
     */
    public class MyOnScrollListener implements AbsListView.OnScrollListener {
        public String sectionName;
        public String groupName;

        private MyOnScrollListener() {
        }

        /**
         * Reads the row below the top visible one, so firstVisibleItem + 1 must lie inside
         * cityList.
         */
        public final void updateSectionHint(int firstVisibleItem) {
            CityEntity item = cityList.get(firstVisibleItem + 1);
            if (item == null) {
                return;
            }
            sectionName = item.getSectionName();
            groupName = item.getGroupName();
            // Only rows grouped under "全部城市" move the highlight; a section "beijing" gives 'B'.
            // Other rows set '#' without highlighting it.
            if ("全部城市".equals(groupName) && !StringUtils.isEmpty(sectionName)) {
                final char section = sectionName.toUpperCase(Locale.ROOT).charAt(0);
                hintText.setText(String.valueOf(section));
                indexBar.setFirstChar(section, true);
            } else {
                indexBar.setFirstChar('#', false);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Search results have no placeholder rows, so the index logic below would not line up
            // with them.
            if (ArrayUtils.isNullOrEmpty(cityList) || isSearching) {
                return;
            }

            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
            }
            // 滑动到顶部的定位等项时展示定位提示
            if (null != favoritesData && favoritesData.size() > 0 && (firstVisibleItem == 0 || firstVisibleItem == 1
                    || firstVisibleItem == 2)) {
                // With favourites, rows 0 to 2 are placeholders and show the location hint;
                // without them only rows 0 and 1 do. For example, with no favourites, row 2 reads
                // section data from row 3.
                refreshIndexHint();
            } else if (firstVisibleItem == 0 || firstVisibleItem == 1) {
                refreshIndexHint();
            } else {
                updateSectionHint(firstVisibleItem);
            }

        }
    }

    /**
     * update index when scrolled to top.
     */
    public final void refreshIndexHint() {
        // setText runs only when the hint is hidden or shows other text, so a repeated scroll near
        // the top does not reset the same string.
        indexBar.setFirstChar('#', true);
        if (hintText.getVisibility() != View.VISIBLE || !ResUtils.getString(R.string.hw_city_loction).equals(hintText.getText().toString()))
        {
            hintText.setText(R.string.hw_city_loction);
        }
    }

    /**
     * loads the city data off the UI thread and refreshes the list.
     *
     */
    public class MyThread extends Thread {
        private MyThread() {
        }

        @Override
        public void run() {
            // Runs on this worker thread; a null result means nothing is posted and the list stays
            // as it was.
            final List<CityEntity> data = CityEntity.getAllCities(getApplicationContext());
            if (data == null) {
                return;
            }

            // Lists and adapter are changed only on the UI thread, so the results are handed over
            // through uiHandler.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    sourceCities.clear();
                    sourceCities.addAll(data);
                    // Builds the full list first. If a query was typed during the load, the list
                    // is then replaced by that query's matches, using currentQuery.
                    fillCityList(cityList, data);
                    if (isSearching) {
                        cityList.clear();
                        cityList.addAll(CityUitls.filterCities(sourceCities, currentQuery));
                    }
                    cityAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration follows the visible lifetime: it starts in onResume and stops in onPause.
        if (cityListView != null) {
            cityListView.unregisterScrollTopReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cityListView != null) {
            cityListView.registerScrollTopReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * returns the last search query.
     *
     */
    public String getCurrentQuery() {
        return currentQuery;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies padding, margins and the ring-screen width for the new configuration. The
        // width uses indexBarBaseWidth, so it does not grow with each call.
        setupViews();
    }
}
