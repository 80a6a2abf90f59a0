/*
 * Holds typed references to a layout built from lists, pagers, a collapsing app bar and included
 * sub-layouts: 27 fields in all, 21 views and 6 nested bindings, plus 19 @Bindable variables.
 * Every view reference is final and set once in the constructor. The class declares no setters and
 * no binding pass, only storage for these references and variables.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.huawei.maps.businessbase.traceless.MapTracelessModeView;
import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.petal.ride.search.ui.custom.BannerViewPager;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

public abstract class LayoutSearchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final HwRecyclerView historyList;

    @NonNull
    public final RelativeLayout searchBar;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final ViewPager viewPager;

    /**
     * A binding object for an included layout, not a View; its views are reached through its own
     * fields.
     */
    @NonNull
    public final LayoutClipboardBannerBinding clipboardBanner;

    @NonNull
    public final LayoutCommuteBannerBinding commuteBanner;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final LinearLayout recordsContainer;

    @NonNull
    public final HwRecyclerView recommendList;

    @NonNull
    public final HwRecyclerView recordsList;

    /**
     * Like clipboardBanner, commuteBanner, searchViewLayout and nearbyHotelsLayout, this is a
     * nested binding, so it cannot be used where a View is expected.
     */
    @NonNull
    public final RecommendLayoutBinding recommendLayout;

    @NonNull
    public final RecordsLayoutBinding recordsLayout;

    @NonNull
    public final MapCustomCardView cardView;

    @NonNull
    public final SearchviewLayoutBinding searchViewLayout;

    @NonNull
    public final LinearLayout nearbyContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final NearbyHotelsLayoutBinding nearbyHotelsLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final SlideView slideView;

    @NonNull
    public final HwRecyclerView suggestionList;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final MapTracelessModeView tracelessModeView;

    @NonNull
    public final BannerViewPager bannerPager;

    @Bindable
    public boolean mShowHistory;

    @Bindable
    public boolean mShowRecords;

    @Bindable
    public boolean mShowRecommend;

    @Bindable
    public boolean mShowNearby;

    @Bindable
    public boolean mShowClipboard;

    /**
     * One of only two int variables here; the other seventeen are boolean.
     */
    @Bindable
    public int mSortMode;

    @Bindable
    public int mTabIndex;

    @Bindable
    public boolean mShowCommute;

    @Bindable
    public boolean mShowSearchView;

    @Bindable
    public boolean mShowBanner;

    @Bindable
    public boolean mShowHotels;

    @Bindable
    public boolean mShowEmpty;

    @Bindable
    public boolean mShowLoading;

    @Bindable
    public boolean mTracelessMode;

    @Bindable
    public boolean mShowRecordsHeader;

    @Bindable
    public boolean mShowFooter;

    @Bindable
    public boolean mShowNetworkError;

    @Bindable
    public boolean mShowClipboardBanner;

    @Bindable
    public boolean mShowScrollTop;

    /**
     * Parameter order must match the fields one for one. Several fields share a type, such as the
     * four HwRecyclerView and five LinearLayout fields, so a swapped argument would compile and
     * silently put the wrong view in a field.
     */
    public LayoutSearchHistoryBinding(Object mDataBindingComponent, View root, int localFieldCount, AppBarLayout appBar,
        HwRecyclerView historyList,
        RelativeLayout searchBar,
        LinearLayout headerContainer,
        ViewPager viewPager,
        LayoutClipboardBannerBinding clipboardBanner,
        LayoutCommuteBannerBinding commuteBanner,
        CoordinatorLayout coordinatorLayout,
        LinearLayout emptyLayout,
        LinearLayout historyLayout,
        LinearLayout recordsContainer,
        HwRecyclerView recommendList,
        HwRecyclerView recordsList,
        RecommendLayoutBinding recommendLayout,
        RecordsLayoutBinding recordsLayout,
        MapCustomCardView cardView,
        SearchviewLayoutBinding searchViewLayout,
        LinearLayout nearbyContainer,
        NestedScrollView scrollView,
        FrameLayout contentFrame,
        NearbyHotelsLayoutBinding nearbyHotelsLayout,
        LinearLayout footerLayout,
        SlideView slideView,
        HwRecyclerView suggestionList,
        CollapsingToolbarLayout collapsingToolbar,
        MapTracelessModeView tracelessModeView,
        BannerViewPager bannerPager) {
        // localFieldCount reaches ViewDataBinding before any field is assigned, since the super
        // call must come first.
        super(mDataBindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.historyList = historyList;
        this.searchBar = searchBar;
        this.headerContainer = headerContainer;
        this.viewPager = viewPager;
        this.clipboardBanner = clipboardBanner;
        this.commuteBanner = commuteBanner;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyLayout = emptyLayout;
        this.historyLayout = historyLayout;
        this.recordsContainer = recordsContainer;
        this.recommendList = recommendList;
        this.recordsList = recordsList;
        this.recommendLayout = recommendLayout;
        this.recordsLayout = recordsLayout;
        this.cardView = cardView;
        this.searchViewLayout = searchViewLayout;
        this.nearbyContainer = nearbyContainer;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
        this.nearbyHotelsLayout = nearbyHotelsLayout;
        this.footerLayout = footerLayout;
        this.slideView = slideView;
        this.suggestionList = suggestionList;
        this.collapsingToolbar = collapsingToolbar;
        this.tracelessModeView = tracelessModeView;
        // Last assignment. All view fields are final, so these references stay fixed after
        // construction.
        this.bannerPager = bannerPager;
    }
}
