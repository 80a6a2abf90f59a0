/*
 * Sorts autocomplete suggestions into tabbed sections (current city, current country, other
 * places) based on the user's reverse-geocoded location, or shows them as one flat list when that
 * grouping does not apply. bindViews, setVisibleCounterCallback and setDarkMode must all run
 * before updateData, because reset and showList read the lateinit fields they set. refreshLocation
 * fills the companion's location fields on a thread-pool thread, and updateData later reads them;
 * those fields are shared by every instance. Tabs and list drive each other: picking a tab
 * smooth-scrolls the list, and a scroll selects the matching tab. The tabSelecting and
 * smoothScrolling flags stop each side from echoing back into the other. Scroll listeners gather
 * the items that have been seen into visibleCounted and report its size.
 */
package com.huawei.petal.ride.search.ui.result.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.huawei.map.mapapi.model.LatLng
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.ThreadPoolManager
import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.businessbase.manager.MapHelper
import com.huawei.maps.businessbase.model.AddressDetail
import com.huawei.maps.businessbase.model.Site
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil
import com.huawei.maps.businessbase.utils.AGCSwitchUtil
import com.huawei.maps.businessbase.utils.LanguageUtil
import com.huawei.maps.commonui.view.MapRecyclerView
import com.huawei.petal.ride.R
import com.huawei.petal.ride.search.common.BaseData
import com.huawei.petal.ride.search.common.ItemDecorationUtil
import com.huawei.petal.ride.search.common.MapMultipleAdapter
import com.huawei.petal.ride.search.ui.SearchOfflineHelper
import com.huawei.petal.ride.search.ui.adapter.AutoCompleteDecoration
import com.huawei.petal.ride.search.ui.result.item.AutoCompleteItem
import com.huawei.petal.ride.search.ui.result.item.AutoCpListHeaderItem
import com.huawei.petal.ride.search.ui.result.item.HistoryForACItem
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback
import com.huawei.petal.ride.search.util.ReverseGeoSitesHelper
import java.util.Locale
import java.util.concurrent.CountDownLatch

@Suppress("LongParameterList")
class AutoCompleteHelper(private val heightKey: Boolean = false) {
    /**
     * Resolved once at construction; the !! throws if the lookup returns null.
     */
    private val otherTitle: String = CommonUtil.getString2(R.string.commute_other_title)!!
    /**
     * Written by syncLocationTabs; it picks which address field updateData compares with
     * currentCity and which subtitle each section shows.
     */
    private var cityLevel = CityLevel.SubAdminArea

    /**
     * Items already counted as seen, so scrolling back over a row never counts it twice; reset
     * empties it.
     */
    private val visibleCounted = HashSet<BaseData>()

    /**
     * Copy of the last list given to updateData, kept so setDarkMode can rebuild the list with the
     * new decoration.
     */
    private val currentData = arrayListOf<BaseData>()

    /**
     * Index 0 serves the flat list; all three are handed to CategoryAutoCompleteAdapter in
     * category mode, and each keeps its own item list.
     */
    private val visibleCounters = arrayOf(
        VisibleCounterScrollListener(arrayListOf()),
        VisibleCounterScrollListener(arrayListOf()),
        VisibleCounterScrollListener(arrayListOf())
    )

    /**
     * When tabSelecting is true, the selection came from the scroll listener and not from the
     * user, so the flag is consumed and no scroll back is started.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (!tabSelecting) {
                SearchBIReportUtil.reportSugTabClick()
                scrollToCategoryPosition(tab.position)
            } else {
                tabSelecting = false
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (!tabSelecting) {
                scrollToCategoryPosition(tab.position)
                SearchBIReportUtil.reportSugTabClick()
            } else {
                tabSelecting = false
            }
        }
    }

    private var darkMode = false

    /**
     * Set just before the scroll listener selects a tab in code; the next tab callback clears it.
     */
    private var tabSelecting = false

    /**
     * True while a tab-triggered smooth scroll runs, so the scroll listener does not re-select
     * tabs partway through.
     */
    private var smoothScrolling = false

    /**
     * Gates the grouping in updateData and makes visible counting skip views that are fully off
     * screen.
     */
    private var acEnabled = false

    private lateinit var locationTabs: TabLayout

    lateinit var autoCompleteRecycler: RecyclerView

    private lateinit var autoCompleteParent: ViewGroup

    private lateinit var itemDecoration: AutoCompleteDecoration

    private lateinit var siteClickCallback: SiteClickCallback

    private lateinit var acScrollListener: RecyclerView.OnScrollListener

    private lateinit var visibleCounterCallback: (Int) -> Unit

    /**
     * Returns 0 until setAdapterAfterLayout has measured the recycler for this key; a missing key
     * is stored as 0 on first read.
     */
    val recyclerHeight: Int
        get() = recyclerHeightMap.value[heightKey] ?: run {
            recyclerHeightMap.value[heightKey] = 0
            return 0
        }

    /**
     * Must run before the other methods, since they read the lateinit views. The recycler's layout
     * manager must be a LinearLayoutManager or the cast throws. The scroll listener is only
     * created here; showCategories attaches it.
     */
    fun bindViews(
        parent: ViewGroup,
        tabs: TabLayout,
        recycler: MapRecyclerView,
        callback: SiteClickCallback
    ) {
        autoCompleteParent = parent
        locationTabs = tabs
        autoCompleteRecycler = recycler
        siteClickCallback = callback
        val layoutManager = autoCompleteRecycler.layoutManager as LinearLayoutManager
        acScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // During a tab-triggered scroll, every state change returns early, including the
                // final IDLE, so tabs are not re-synced when that scroll ends.
                if (smoothScrolling) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        smoothScrolling = false
                    }
                    return
                }
                // The first visible adapter position is used as the tab index, matching
                // scrollToCategoryPosition, which uses the tab index as the adapter position.
                // tabSelecting is set first so tabListener swallows the callback that selectTab
                // causes.
                val oldTop = layoutManager.findFirstVisibleItemPosition().also { tabSelecting = true }
                locationTabs.selectTab(locationTabs.getTabAt(oldTop))
                val newTop = layoutManager.findLastVisibleItemPosition()
                // Every visible category holder is refreshed; with first 0 and last 1, both
                // sections refresh.
                for (i in oldTop..newTop) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
                    if (holder is CategoryAutoCompleteAdapter.CategoryViewHolder){
                        holder.refresh()
                    }
                }
            }
        }
    }

    /**
     * Detaches every listener and decoration so that showList or showCategories can add them again
     * without stacking duplicates. It also hides and empties the tabs, clears the counters and
     * reports a count of 0. It needs bindViews and setVisibleCounterCallback to have run first.
     */
    fun reset() {
        tabSelecting = false
        smoothScrolling = false
        locationTabs.removeAllTabs()
        locationTabs.setVisible(false)
        locationTabs.removeOnTabSelectedListener(tabListener)
        val acRecyclerParams = (autoCompleteRecycler.layoutParams as ViewGroup.MarginLayoutParams)
        acRecyclerParams.topMargin = 0
        autoCompleteRecycler.removeOnScrollListener(visibleCounters[0])
        autoCompleteRecycler.removeAllItemDecorations()
        autoCompleteRecycler.removeOnScrollListener(acScrollListener)
        visibleCounters.forEach {
            autoCompleteRecycler.removeOnScrollListener(it)
            it.clearItems()
        }
        visibleCounterCallback(0)
        visibleCounted.clear()
    }

    /**
     * smoothScrolling is raised before the scroll starts; SNAP_TO_START lines the target section's
     * top up with the recycler's top.
     */
    fun scrollToCategoryPosition(index: Int) {
        smoothScrolling = true
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerContext) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        linearSmoothScroller.targetPosition = index
        (autoCompleteRecycler.layoutManager as LinearLayoutManager).startSmoothScroll(linearSmoothScroller)
    }

    /**
     * group[i] pairs with tabs[i]. The first tab is selected before tabListener is added, so that
     * first selection starts no scroll.
     */
    fun showCategories(group: List<ArrayList<BaseData>>, tabs: List<String>) {
        val adapter = CategoryAutoCompleteAdapter(
            recyclerContext, group, siteClickCallback, itemDecoration, visibleCounters,
            recyclerHeight
        )
        autoCompleteRecycler.adapter = adapter
        tabs.forEach {
            val tab = locationTabs.newTab()
            tab.text = it
            TooltipCompat.setTooltipText(tab.view, null)
            locationTabs.addTab(tab)
        }
        val acRecyclerParams = (autoCompleteRecycler.layoutParams as ViewGroup.MarginLayoutParams)
        // The 10dp top margin is set here, and reset sets it back to 0.
        acRecyclerParams.topMargin = 10.dpToPx().toInt()
        locationTabs.selectTab(locationTabs.getTabAt(0))
        locationTabs.setVisible(true)
        autoCompleteRecycler.addOnScrollListener(acScrollListener)
        locationTabs.addOnTabSelectedListener(tabListener)
        // 仅tab显示时上报
        SearchBIReportUtil.reportSugTabShow()
        autoCompleteRecycler.setVisible(true)
        // With no stored height yet, the adapter is set again after the parent's next layout pass,
        // once the recycler's height can be read.
        if (recyclerHeight == 0) {
            autoCompleteParent.post {
                setAdapterAfterLayout(adapter)
            }
        }
    }

    /**
     * The old decoration is removed before it is replaced, so the recycler does not keep the stale
     * colours. The list is rebuilt only if an adapter is already set.
     */
    fun setDarkMode(darkMode: Boolean) {
        this.darkMode = darkMode
        if (this::itemDecoration.isInitialized) {
            autoCompleteRecycler.removeItemDecoration(itemDecoration)
        }
        itemDecoration = ItemDecorationUtil.createAutoCompleteDecoration(CommonUtil.getContext(), darkMode)
        val acTabTextSelect = if (darkMode) {
            R.color.hos_text_color_primary_activated_dark
        } else {
            R.color.hos_text_color_primary_activated
        }
        val tabSelected = CommonUtil.getColor(acTabTextSelect)
        locationTabs.setTabTextColors(
            CommonUtil.getColor(android.R.color.tab_indicator_text), tabSelected)
        locationTabs.setSelectedTabIndicatorColor(tabSelected)
        if (autoCompleteRecycler.adapter != null){
            updateData(currentData)
        }

    }

    /**
     * Falls back to showList unless location is synced, autocomplete is on, data is non-empty and
     * offline mode is off. Example: city A in country C, with data [header H, s1 in A, s2 in C but
     * city B, s3 abroad]. This gives sections [H, s1], [s2], [s3] with tabs A, C and otherTitle.
     */
    fun updateData(data: ArrayList<BaseData>) {
        // Lists compare by content here; when setDarkMode passes currentData itself, clearing
        // first would empty the source before the copy.
        if (data != currentData) {
            currentData.clear()
            currentData.addAll(data)
        }
        reset()
        if (!locationSynced || !acEnabled || data.isEmpty() || SearchOfflineHelper.isOfflineEnabled()) {
            showList(data)
            return
        }
        val autoCompleteList = data.filterIsInstance<AutoCompleteItem>()
        val noPoi = autoCompleteList.filter { it.site != null }
        // currentCountryCode is stored uppercase, and the comparison ignores case.
        val sameCountry = noPoi.filter { currentCountryCode.equals(it.site.address?.countryCode, true) }
        val sameCity = sameCountry.filter {
            // When the location came from a city-flagged site, suggestions are matched by city id;
            // otherwise the address field chosen by cityLevel is compared with currentCity.
            if (cityFlag) {
                it.site.address.cityId == currentSiteId
            } else {
                cityLevel.getCity(it.site.address) == currentCity
            }
        }.toCollection(ArrayList())
        // 地区结果中没有任和城市相关的结果，保持原排列
        if (sameCountry.isEmpty() || sameCity.isEmpty()) {
            showList(data)
            return
        }
        // History, header and feedback rows come first, in their data order, followed by the
        // same-city suggestions.
        val fewCategory = arrayListOf<BaseData>()
        fewCategory.addAll(data.filter {
            it is HistoryForACItem || it is AutoCpListHeaderItem || it is ResultFeedbackItem
        })
        fewCategory.addAll(sameCity)
        val sameCountryMinusCity = arrayListOf<BaseData>()
            .also { array -> array.addAll(sameCountry.filter { it !in sameCity }) }
        // Holds everything else: suggestions from other countries or with no site, plus any other
        // row types.
        val otherCityResult = arrayListOf<BaseData>()
            .also {
                array -> array.addAll(
            data.filter {
                it !in fewCategory && it !in sameCountryMinusCity
            }
        )
        }
        val sections = ArrayList<ArrayList<BaseData>>()
        val tabs = ArrayList<String>()
        if (!fewCategory.isEmpty()) {
            sections.add(fewCategory)
            // sections already holds a reference to fewCategory, so adding to it afterwards still
            // reaches the first tab. When the country and city names are equal, the country tab is
            // merged into the city tab.
            if (currentCountry == currentCity && sameCountryMinusCity.isNotEmpty()) {
                fewCategory.addAll(sameCountryMinusCity)
                sameCountryMinusCity.clear()
            }
            tabs.add(currentCity)
        }
        if (!sameCountryMinusCity.isEmpty()) {
            sections.add(sameCountryMinusCity)
            tabs.add(currentCountry)
        }
        // The other-places tab appears only if it holds a suggestion; otherwise its leftover rows
        // join the last section, or form the only one.
        if (otherCityResult.filterIsInstance<AutoCompleteItem>().isNotEmpty()) {
            sections.add(otherCityResult)
            tabs.add(otherTitle)
        } else if (sections.isEmpty()) {
            sections.add(otherCityResult)
        } else {
            sections.last().addAll(otherCityResult)
        }
        // tabs < 2，实际只有一个tab
        if (sections.size < 2) {
            showList(data)
            return
        }
        // City-section rows show the level below the city, country-section rows their city name,
        // and other rows their country.
        fewCategory.filterIsInstance<AutoCompleteItem>().forEach { it.setSubTitle(cityLevel.getSubCity(it.site.address)) }
        sameCountryMinusCity.filterIsInstance<AutoCompleteItem>().forEach { it.setSubTitle(it.site.address.getCityName()) }
        otherCityResult.filterIsInstance<AutoCompleteItem>().forEach { it.setSubTitle(cityLevel.getCountry(it.site)) }
        showCategories(sections, tabs)
    }

    /**
     * An empty list clears the adapter. Otherwise counter 0 mirrors data so adapter positions
     * index into it, and counting is posted until after layout so that visible positions exist.
     */
    fun showList(data: ArrayList<BaseData>) {
        if (data.isEmpty()) {
            autoCompleteRecycler.adapter = null
        } else {
            val adapter = MapMultipleAdapter(siteClickCallback)
            adapter.onDataListChanged(data)
            visibleCounters[0].replaceItems(data)
            autoCompleteRecycler.adapter = adapter
            autoCompleteRecycler.addItemDecoration(itemDecoration)
            autoCompleteRecycler.addOnScrollListener(visibleCounters[0])
            autoCompleteRecycler.post {
                countVisibleItems()
            }
        }
        autoCompleteRecycler.setVisible(true)
    }

    /**
     * Clearing locationSynced forces updateData into the flat list; currentCountryCode and
     * currentSiteId are not cleared here.
     */
    fun resetLocationState() {
        cityFlag = false
        locationSynced = false
        currentCity = ""
        currentCountry = ""
    }

    /**
     * With no user location the state is reset at once; otherwise the reverse lookup runs on a
     * pool thread and writes the companion fields from there.
     */
    fun refreshLocation() {
        val userLocation = MapHelper.getInstance().userLocation
        if (userLocation == null) {
            resetLocationState()
            LogM.logDebug("AutoCompleteHelper", "location admin: $currentCity, $currentCountry")
        } else {
            ThreadPoolManager.getInstance().execute {
                syncLocationTabs(userLocation, this)
            }
        }
    }

    fun clearAdapter() {
        autoCompleteRecycler.adapter = null
    }

    val recyclerContext: Context
        get() = autoCompleteRecycler.context

    fun isAcEnabled(): Boolean = acEnabled

    fun scrollToPosition2(position: Int) {
        autoCompleteRecycler.scrollToPosition(position)
    }

    /**
     * Stores the laid-out height under heightKey for later calls, passes it to the adapter as
     * offset, and sets the adapter again so its rows bind with that offset.
     */
    private fun setAdapterAfterLayout(adapter: CategoryAutoCompleteAdapter) {
        val height: Int = autoCompleteRecycler.height
        recyclerHeightMap.value[heightKey] = height
        adapter.offset = height
        autoCompleteRecycler.adapter = adapter
    }

    private fun countVisibleItems() {
        visibleCounters[0].updateVisibleCount(autoCompleteRecycler)
    }

    fun setVisibleCounterCallback(callback: (Int) -> Unit) {
        visibleCounterCallback = callback
    }

    fun setParentVisibility(visibility: Int) {
        autoCompleteParent.visibility = visibility
    }

    fun setFromResultPage(fromResultPage: Boolean) {
    }

    fun setAcEnabled(enabled: Boolean) {
        acEnabled = enabled
    }

    companion object {
        /**
         * Written on the pool thread and read on the UI thread; the volatile write also makes the
         * earlier field writes visible to a reader that sees it true.
         */
        @Volatile
        var locationSynced = false
        /**
         * The query whose suggestions are on show; empty when none.
         */
        @JvmStatic
        var cachedQuery = ""
        private var currentCity = ""
        private var currentCountry = ""
        var currentCountryCode = ""
        private var currentSiteId = ""

        private var cityFlag = false
        /**
         * Holds one measured recycler height for each heightKey value, shared by all instances.
         */
        private val recyclerHeightMap = lazy {
            hashMapOf(
                true to 0,
                false to 0
            )
        }
        /**
         * Maps a country code to languages; its keys form TAB_NOT_SUPPORT_COUNTRY.
         */
        private val TAB_NOT_SUPPORT_COUNTRY_LANGUAGE: Lazy<Map<String, List<String>>> = lazy {
            AGCSwitchUtil.getSugTabNotSupportCountryLanguages()
        }
        private val TAB_NOT_SUPPORT_COUNTRY: Lazy<ArrayList<String>> = lazy {
            ArrayList(TAB_NOT_SUPPORT_COUNTRY_LANGUAGE.value.keys)
        }
        /**
         * Entries are searched for an uppercase admin area wrapped as "#%:" + name + "@$;"; a hit
         * means that admin area is treated as the city.
         */
        private val cityNamesByCountry = HashMap<String, HashSet<String>>().apply {
            put("MX", hashSetOf(toUpperEnglish("es#%:Ciudad de M\u00e9xico@\$;en#%:Mexico City@\$;" +
                "de#%:Mexiko-Stadt@\$;fr#%:Ville de Mexico@\$;pt#%:Cidade do M\u00e9xico@\$;" +
                "ru#%:\u041c\u0435\u0445\u0438\u043a\u043e \u0421\u0438\u0442\u0438@\$;zh#%:\u58a8\u897f\u54e5\u57ce")))
        }

        /**
         * cityFlag always yields City. Otherwise CN yields SubAdminArea, and other countries yield
         * AdminArea when their admin area matches a cityNamesByCountry entry, else SubAdminArea.
         */
        internal fun getCityLevel(address: AddressDetail): CityLevel {
            return if ("CN".equals(address.countryCode, true)) {
                if (cityFlag) CityLevel.City else CityLevel.SubAdminArea
            } else {
                val names = cityNamesByCountry[address.countryCode.orEmpty().uppercase(Locale.ENGLISH)]
                val ageCode = "#%:" + address.adminArea.orEmpty().uppercase(Locale.ENGLISH) + "@\$;"
                if (names != null) {
                    for (name in names) {
                        if (name.contains(ageCode)) {
                            return if (cityFlag) CityLevel.City else CityLevel.AdminArea
                        }
                    }
                }
                if (cityFlag) CityLevel.City else CityLevel.SubAdminArea
            }

        }
    }

    /**
     * Keeps its own copy of the rows, indexed by adapter position; replaceItems must match the
     * adapter's data for the counts to be right.
     */
    inner class VisibleCounterScrollListener(private val data: ArrayList<BaseData>):
        RecyclerView.OnScrollListener() {
        /**
         * Walks the first to last visible positions and skips any position beyond data. When
         * acEnabled is on, it also skips rows whose getGlobalVisibleRect returns false. A row with
         * no laid-out view is not skipped, and an item is added only if isShown() is true. The
         * size reported is the total seen by all counters.
         */
        fun updateVisibleCount(recycler: RecyclerView) {
            val layoutManager = recycler.layoutManager as? LinearLayoutManager ?: return
            val firS = layoutManager.findFirstVisibleItemPosition()
            val lasT = layoutManager.findLastVisibleItemPosition()
            if (firS == RecyclerView.NO_POSITION || lasT == RecyclerView.NO_POSITION) {
                return
            }
            for (i in firS..lasT) {
                val viewAtPosition = layoutManager.findViewByPosition(i)
                val bound = Rect()
                val visible = viewAtPosition?.getGlobalVisibleRect(bound)
                if (data.size <= i) {
                    continue
                }
                if (acEnabled && visible != null && visible == false) {
                    continue
                }
                val item = data[i]
                if (item.isShown()) {
                    visibleCounted.add(item)
                }
            }
            visibleCounterCallback(visibleCounted.size)
        }

        fun replaceItems(newData: ArrayList<BaseData>) {
            data.clear()
            data.addAll(newData)
        }

        /**
         * Recounts on every scroll state change, not only on idle.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            updateVisibleCount(recyclerView)
        }

        fun clearItems() {
            data.clear()
        }
    }

    /**
     * Chooses the last city-flagged site, or the first site when none is flagged, and then applies
     * the country and language exclusions. It then sets cityLevel, currentCity, currentSiteId and
     * currentCountry. locationSynced is written last, so readers that see it true also see the
     * rest.
     */
    @Suppress("NestedBlockDepth")
    private fun syncLocationTabs(userLocation: LatLng, helper: AutoCompleteHelper) {
        val countDownLatch = CountDownLatch(1)
        ReverseGeoSitesHelper.queryReverseSites(
            LatLng(
                userLocation.latitude,
                userLocation.longitude
            ),
            countDownLatch,
            object : ReverseGeoSitesHelper.OnReverseResultListener {
                override fun onError() {
                    currentCountryCode = ""
                    helper.resetLocationState()
                    LogM.logDebug("AutoCompleteHelper", "failed to sync location!")
                }

                override fun onResult(sites: MutableList<Site>?) {
                    if (sites.isNullOrEmpty()) {
                        helper.resetLocationState()
                        return
                    }
                    cityFlag = false
                    // The filter also raises cityFlag whenever any site carries the flag.
                    var targetSite = sites.filter {
                        if (it.isCityFlag) {
                            cityFlag = true
                            return@filter true
                        }
                        return@filter false
                    }.lastOrNull()
                    if (!cityFlag) {
                        targetSite = sites[0]
                    }
                    if (targetSite == null) {
                        helper.resetLocationState()
                        return
                    }
                    val address = targetSite.address
                    if (address == null) {
                        helper.resetLocationState()
                        return
                    }
                    currentCountryCode = address.countryCode.orEmpty().uppercase(Locale.ENGLISH)
                    // Both languages are uppercased before being looked up in the country's set.
                    val language = LanguageUtil.getSystemLanguage().uppercase(Locale.ENGLISH)
                    val siteLanguage = LanguageUtil.getSupportedLanguage().uppercase(Locale.ENGLISH)
                    val set = TAB_NOT_SUPPORT_COUNTRY_LANGUAGE.value[currentCountryCode]
                    if (!ValidateUtil.isEmptyCollection(TAB_NOT_SUPPORT_COUNTRY?.value) &&
                        TAB_NOT_SUPPORT_COUNTRY?.value?.contains(currentCountryCode) == true &&
                        set != null) {
                        // Example: if the set lists both the system language and the supported
                        // language, or is empty, tabs are turned off for that country; if only one
                        // of the two is listed, tabs stay on.
                        if ((set.contains(language) && set.contains(siteLanguage)) || set.isEmpty()) {
                            helper.resetLocationState()
                            LogM.logDebug("AutoCompleteHelper", "language country not supported show in tab")
                            return
                        }
                    } else if (!ValidateUtil.isEmptyCollection(TAB_NOT_SUPPORT_COUNTRY?.value) &&
                        TAB_NOT_SUPPORT_COUNTRY?.value?.contains(currentCountryCode) == true && set == null ) {
                        helper.resetLocationState()
                        LogM.logDebug("AutoCompleteHelper", "country not supported show in tab")
                        return
                    }
                    helper.cityLevel = if (cityFlag) CityLevel.City else CityLevel.SubAdminArea
                    currentCity = (
                        if (cityFlag) address.city.orEmpty() else address.subAdminArea.orEmpty()
                        )
                    currentSiteId = targetSite.siteId.orEmpty()
                    currentCountry = address.country.orEmpty()
                    // Without a city flag, an admin area that matches cityNamesByCountry raises
                    // the level to AdminArea and becomes currentCity.
                    if (!cityFlag) {
                        val names = cityNamesByCountry[currentCountryCode]
                        val adminArea = targetSite.address?.adminArea.orEmpty().uppercase(Locale.ENGLISH)
                        if (names != null && !TextUtils.isEmpty(adminArea)) {
                            val ageCode = "#%:" + adminArea + "@\$;"
                            for (name in names) {
                                if (name.contains(ageCode)) {
                                    helper.cityLevel = CityLevel.AdminArea
                                    currentCity = address.adminArea.orEmpty()
                                }
                            }
                        }
                    }
                    locationSynced = true
                    LogM.logDebug("AutoCompleteHelper", "location admin: $currentCity, $currentCountry")
                }
            }
        )
    }
}
