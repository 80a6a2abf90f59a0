/*
 * Binds a search-history screen: it wires its views and six included sub-layout bindings, then
 * turns nineteen variables (seventeen booleans plus sortMode and tabIndex) into view visibilities,
 * backgrounds and dark-mode flags. Each setter stores its value, sets one bit in mDirtyFlags0 and
 * requests a rebind. executeBindings later snapshots and clears both dirty words under the lock,
 * works out values only for groups whose bits are set, and applies them to views. It then runs the
 * included bindings. Bit 0x2000000 is part of every mask that writes to a view, so invalidateAll
 * forces a full pass.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.ui.bindadapter.SearchHistoryBindingAdapter;

/**
 * The parent binding class declares the view fields passed through the super constructor and the
 * m-prefixed variable fields that the setters here write.
 */
public class LayoutSearchHistoryBindingImpl extends LayoutSearchHistoryBinding {

    /**
     * Describes the included layouts: for a parent slot, the layout names, the binding-array slots
     * they fill and their resource ids.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 25–32 so that views with no binding expressions can still be
     * found during mapping.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 16; its background switches between dark and light card drawables with
     * showRecommend.
     */
    @NonNull
    public final LinearLayout cardBackgroundLayout;
    /**
     * Taken from slot 11; its background is the night or day left tab foreground, chosen by
     * showRecommend.
     */
    @NonNull
    public final View leftTabForeground;
    /**
     * Taken from slot 12; same night/day choice as the left tab, using the right-side drawables.
     */
    @NonNull
    public final View rightTabForeground;
    /**
     * Taken from slot 6; visible only while showCommute is true.
     */
    @NonNull
    public final RelativeLayout traceRoot;
    /**
     * Taken from slot 14, which is a different slot from the scroll view passed to the parent from
     * slot 31; shown exactly when showFooter is false.
     */
    @NonNull
    public final NestedScrollView historyScroll;
    /**
     * Taken from slot 18; gets the same visibility as headerContainer.
     */
    @NonNull
    public final LinearLayout sidebarLayout;
    /**
     * Pending-change bits: 0x1–0x20 mark the six included bindings, 0x40–0x1000000 hold one bit
     * per variable in setter order, and 0x2000000 requests a full rebind. The initial -1 marks
     * everything dirty until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags0 = -1L;
    /**
     * Second word of pending bits; invalidateAll clears it, and executeBindings sets bits 0x1–0x80
     * in its local copy to record which branch was taken.
     */
    public long mDirtyFlags1 = -1L;

    static {
        // 33 is the total number of binding slots (0–32); the same count is passed to mapBindings.
        sIncludes = new IncludedLayouts(33);
        sIncludes.setIncludes(1, new String[] {"searchview_layout"}, new int[] {19}, new int[] {R.layout.searchview_layout});
        // Two includes share parent slot 3 and land in slots 20 and 22.
        sIncludes.setIncludes(3, new String[] {"layout_clipboard_banner", "nearby_hotels_layout"}, new int[] {20, 22}, new int[] {R.layout.layout_clipboard_banner, R.layout.nearby_hotels_layout});
        sIncludes.setIncludes(5, new String[] {"layout_commute_banner"}, new int[] {21}, new int[] {R.layout.layout_commute_banner});
        sIncludes.setIncludes(15, new String[] {"recommend_layout"}, new int[] {23}, new int[] {R.layout.recommend_layout});
        sIncludes.setIncludes(16, new String[] {"records_layout"}, new int[] {24}, new int[] {R.layout.records_layout});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 25);
        sViewsWithIds.put(R.id.slide_llt, 26);
        sViewsWithIds.put(R.id.slide_onsearch, 27);
        sViewsWithIds.put(R.id.app_bar, 28);
        sViewsWithIds.put(R.id.toolbar_layout, 29);
        sViewsWithIds.put(R.id.vp_banner_slider, 30);
        sViewsWithIds.put(R.id.search_history_scroll, 31);
        sViewsWithIds.put(R.id.traceless_mode_error, 32);
    }

    /**
     * mapBindings walks the root's view tree and fills a 33-element array using the include and id
     * tables above, then hands it to the array constructor.
     */
    public LayoutSearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public LayoutSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 6 is the number of local observed fields, matching cases 0–5 in onFieldChange; each
        // cast picks the view or included binding that mapBindings placed in that slot.
        super(bindingComponent, root, 6
                , (com.google.android.material.appbar.AppBarLayout) bindings[28]
                , (com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.viewpager.widget.ViewPager) bindings[13]
                , (com.huawei.petal.ride.databinding.LayoutClipboardBannerBinding) bindings[20]
                , (com.huawei.petal.ride.databinding.LayoutCommuteBannerBinding) bindings[21]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView) bindings[10]
                , (com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView) bindings[9]
                , (com.huawei.petal.ride.databinding.RecommendLayoutBinding) bindings[23]
                , (com.huawei.petal.ride.databinding.RecordsLayoutBinding) bindings[24]
                , (com.huawei.maps.commonui.view.MapCustomCardView) bindings[7]
                , (com.huawei.petal.ride.databinding.SearchviewLayoutBinding) bindings[19]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[31]
                , (android.widget.FrameLayout) bindings[25]
                , (com.huawei.petal.ride.databinding.NearbyHotelsLayoutBinding) bindings[22]
                , (android.widget.LinearLayout) bindings[26]
                , (com.huawei.maps.commonui.view.slideview.SlideView) bindings[27]
                , (com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView) bindings[17]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[29]
                , (com.huawei.maps.businessbase.traceless.MapTracelessModeView) bindings[32]
                , (com.huawei.petal.ride.search.ui.custom.BannerViewPager) bindings[30]
        );
        // Tags are cleared so that the tag markers used while mapping do not stay on the views.
        this.historyList.setTag(null);
        this.searchBar.setTag(null);
        this.headerContainer.setTag(null);
        this.viewPager.setTag(null);
        // Registering an included binding as contained makes it a child of this binding.
        setContainedBinding(this.clipboardBanner);
        setContainedBinding(this.commuteBanner);
        this.coordinatorLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.historyLayout.setTag(null);
        // These fields belong to this class, not the parent, so they are assigned here after the
        // super call.
        this.leftTabForeground = (View) bindings[11];
        this.leftTabForeground.setTag(null);
        this.rightTabForeground = (View) bindings[12];
        this.rightTabForeground.setTag(null);
        this.historyScroll = (NestedScrollView) bindings[14];
        this.historyScroll.setTag(null);
        this.cardBackgroundLayout = (LinearLayout) bindings[16];
        this.cardBackgroundLayout.setTag(null);
        this.sidebarLayout = (LinearLayout) bindings[18];
        this.sidebarLayout.setTag(null);
        this.traceRoot = (RelativeLayout) bindings[6];
        this.traceRoot.setTag(null);
        this.recordsContainer.setTag(null);
        this.recommendList.setTag(null);
        this.recordsList.setTag(null);
        setContainedBinding(this.recommendLayout);
        setContainedBinding(this.recordsLayout);
        this.cardView.setTag(null);
        setContainedBinding(this.searchViewLayout);
        this.nearbyContainer.setTag(null);
        setContainedBinding(this.nearbyHotelsLayout);
        this.suggestionList.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Schedules the first full bind so that every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags0 = 0x2000000L;
            mDirtyFlags1 = 0L;
        }
        searchViewLayout.invalidateAll();
        clipboardBanner.invalidateAll();
        commuteBanner.invalidateAll();
        nearbyHotelsLayout.invalidateAll();
        recommendLayout.invalidateAll();
        recordsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags0 != 0) {
                return true;
            }
            if (mDirtyFlags1 != 0) {
                return true;
            }
        }
        if (searchViewLayout.hasPendingBindings()) {
            return true;
        }
        if (clipboardBanner.hasPendingBindings()) {
            return true;
        }
        if (commuteBanner.hasPendingBindings()) {
            return true;
        }
        if (nearbyHotelsLayout.hasPendingBindings()) {
            return true;
        }
        if (recommendLayout.hasPendingBindings()) {
            return true;
        }
        if (recordsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showScrollTop == variableId) {
            setShowScrollTop((boolean) variable);
        }
        else if (BR.showCommute == variableId) {
            setShowCommute((boolean) variable);
        }
        else if (BR.showBanner == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (BR.showNetworkError == variableId) {
            setShowNetworkError((boolean) variable);
        }
        else if (BR.showLoading == variableId) {
            setShowLoading((boolean) variable);
        }
        else if (BR.showEmpty == variableId) {
            setShowEmpty((boolean) variable);
        }
        else if (BR.sortMode == variableId) {
            setSortMode((int) variable);
        }
        else if (BR.showHistory == variableId) {
            setShowHistory((boolean) variable);
        }
        else if (BR.showRecommend == variableId) {
            setShowRecommend((boolean) variable);
        }
        else if (BR.showClipboard == variableId) {
            setShowClipboard((boolean) variable);
        }
        else if (BR.showRecords == variableId) {
            setShowRecords((boolean) variable);
        }
        else if (BR.tracelessMode == variableId) {
            setTracelessMode((boolean) variable);
        }
        else if (BR.showHotels == variableId) {
            setShowHotels((boolean) variable);
        }
        else if (BR.showSearchView == variableId) {
            setShowSearchView((boolean) variable);
        }
        else if (BR.showRecordsHeader == variableId) {
            setShowRecordsHeader((boolean) variable);
        }
        else if (BR.tabIndex == variableId) {
            setTabIndex((int) variable);
        }
        else if (BR.showClipboardBanner == variableId) {
            setShowClipboardBanner((boolean) variable);
        }
        else if (BR.showNearby == variableId) {
            setShowNearby((boolean) variable);
        }
        else if (BR.showFooter == variableId) {
            setShowFooter((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchViewLayout.setLifecycleOwner(lifecycleOwner);
        clipboardBanner.setLifecycleOwner(lifecycleOwner);
        commuteBanner.setLifecycleOwner(lifecycleOwner);
        nearbyHotelsLayout.setLifecycleOwner(lifecycleOwner);
        recommendLayout.setLifecycleOwner(lifecycleOwner);
        recordsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecommend((com.huawei.petal.ride.databinding.RecommendLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRecords((com.huawei.petal.ride.databinding.RecordsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeNearbyHotels((com.huawei.petal.ride.databinding.NearbyHotelsLayoutBinding) object, fieldId);
            case 3 :
                return onChangeCommuteBanner((com.huawei.petal.ride.databinding.LayoutCommuteBannerBinding) object, fieldId);
            case 4 :
                return onChangeSearchView((com.huawei.petal.ride.databinding.SearchviewLayoutBinding) object, fieldId);
            case 5 :
                return onChangeClipboardBanner((com.huawei.petal.ride.databinding.LayoutClipboardBannerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-object change (BR._all), marking bit 0x1 and returning true. Changes
     * to single properties of the included binding are ignored and return false.
     */
    public final boolean onChangeRecommend(RecommendLayoutBinding RecommendLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags0 |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeRecommend, using bit 0x2.
     */
    public final boolean onChangeRecords(RecordsLayoutBinding RecordsLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags0 |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x4.
     */
    public final boolean onChangeNearbyHotels(NearbyHotelsLayoutBinding NearbyHotelsLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags0 |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x8.
     */
    public final boolean onChangeCommuteBanner(LayoutCommuteBannerBinding LayoutCommuteBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags0 |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x10.
     */
    public final boolean onChangeSearchView(SearchviewLayoutBinding SearchviewLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags0 |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x20.
     */
    public final boolean onChangeClipboardBanner(LayoutClipboardBannerBinding LayoutClipboardBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags0 |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        synchronized(this) {
            dirtyFlags = mDirtyFlags0;
            mDirtyFlags0 = 0;
            dirtyFlags1 = mDirtyFlags1;
            mDirtyFlags1 = 0;
        }
        // The variable fields are read into locals once, so every step below sees one consistent
        // set of values.
        boolean showScrollTop = mShowScrollTop;
        boolean showCommute = mShowCommute;
        boolean showBanner = mShowBanner;
        boolean showNetworkError = mShowNetworkError;
        boolean showLoading = mShowLoading;
        boolean showEmpty = mShowEmpty;
        int sortMode = mSortMode;
        boolean showHistory = mShowHistory;
        boolean showRecommend = mShowRecommend;
        boolean showClipboard = mShowClipboard;
        boolean showRecords = mShowRecords;
        boolean tracelessMode = mTracelessMode;
        boolean showHotels = mShowHotels;
        boolean showSearchView = mShowSearchView;
        boolean showRecordsHeader = mShowRecordsHeader;
        int tabIndex = mTabIndex;
        boolean showClipboardBanner = mShowClipboardBanner;
        boolean showNearby = mShowNearby;
        boolean showFooter = mShowFooter;

        int traceRootVisibility;
        // The group fires on the showCommute bit 0x80 or a full rebind. For example, showCommute
        // true gives traceRoot VISIBLE, and the same flag is passed to commuteBanner.setHidden.
        if ((dirtyFlags & 0x2000080L) != 0) {
            if ((dirtyFlags & 0x2000080L) != 0) {
                if(showCommute) {
                    dirtyFlags |= 0x80000000000L;
                }
                else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            traceRootVisibility = showCommute ? View.VISIBLE : View.GONE;
        } else {
            // The 0 is never applied, because the write step checks the same mask.
            traceRootVisibility = 0;
        }

        // The mask covers showScrollTop (0x40), showNetworkError (0x200) and showClipboardBanner
        // (0x400000); this step only records the branch in the high bits.
        if ((dirtyFlags & 0x2400240L) != 0) {
            if(showNetworkError) {
                dirtyFlags |= 0x2000000000000L;
            }
            else {
                dirtyFlags |= 0x1000000000000L;
            }
        }

        int loadingVisibility;
        // The result is applied to both recordsList and suggestionList.
        if ((dirtyFlags & 0x2000400L) != 0) {
            if(showLoading) {
                dirtyFlags |= 0x800000000000000L;
            }
            else {
                dirtyFlags |= 0x400000000000000L;
            }
            loadingVisibility = showLoading ? View.VISIBLE : View.GONE;
        } else {
            loadingVisibility = 0;
        }

        int emptyVisibility;
        // The result drives the visibility of cardBackgroundLayout.
        if ((dirtyFlags & 0x2000800L) != 0) {
            if(showEmpty) {
                dirtyFlags |= 0x800000000L;
            }
            else {
                dirtyFlags |= 0x400000000L;
            }
            emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
        } else {
            emptyVisibility = 0;
        }

        int historyVisibility;
        // The outer mask joins showBanner (0x100), showHistory (0x2000), showRecords (0x10000) and
        // showHotels (0x40000). historyVisibility itself is computed only when showHistory or a
        // full rebind is dirty.
        if ((dirtyFlags & 0x2052100L) != 0) {
            if ((dirtyFlags & 0x2002000L) != 0) {
                if(showHistory) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x2052100L) != 0) {
                if(showHistory) {
                    dirtyFlags |= 0x80000000000000L;
                }
                else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x2002000L) != 0) {
                historyVisibility = showHistory ? View.VISIBLE : View.GONE;
            } else {
                historyVisibility = 0;
            }
        } else {
            historyVisibility = 0;
        }

        Drawable cardBackgroundDrawable;
        Drawable leftTabDrawable;
        Drawable rightTabDrawable;
        // showRecommend picks the dark or light look. When true it selects hos_card_bg_dark and
        // the night tab foregrounds, and the same flag goes to setDark or setDarkMode on five
        // included bindings.
        if ((dirtyFlags & 0x2004000L) != 0) {
            if(showRecommend) {
                dirtyFlags = dirtyFlags | 0x8000000000L | 0x2000000000000000L;
                dirtyFlags1 |= 0x2L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x4000000000L | 0x1000000000000000L;
                dirtyFlags1 |= 0x1L;
            }
            // Each drawable is loaded with the context of the view that will show it.
            cardBackgroundDrawable = AppCompatResources.getDrawable(this.cardBackgroundLayout.getContext(), showRecommend ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
            if(showRecommend) {
                leftTabDrawable = AppCompatResources.getDrawable(this.leftTabForeground.getContext(), R.drawable.tablayout_foreground_left_night);
            } else {
                leftTabDrawable = AppCompatResources.getDrawable(this.leftTabForeground.getContext(), R.drawable.tablayout_foreground_left_day);
            }
            if(showRecommend) {
                rightTabDrawable = AppCompatResources.getDrawable(this.rightTabForeground.getContext(), R.drawable.tablayout_foreground_right_night);
            } else {
                rightTabDrawable = AppCompatResources.getDrawable(this.rightTabForeground.getContext(), R.drawable.tablayout_foreground_right_day);
            }
        } else {
            // The nulls are never applied, because the background writes check the same mask.
            cardBackgroundDrawable = null;
            leftTabDrawable = null;
            rightTabDrawable = null;
        }

        int clipboardVisibility;
        // The result drives the visibility of cardView.
        if ((dirtyFlags & 0x2008000L) != 0) {
            if(showClipboard) {
                dirtyFlags |= 0x8000000000000000L;
            }
            else {
                dirtyFlags |= 0x4000000000000000L;
            }
            clipboardVisibility = showClipboard ? View.VISIBLE : View.GONE;
        } else {
            clipboardVisibility = 0;
        }

        int tracelessVisibility;
        // The result drives the visibility of historyList.
        if ((dirtyFlags & 0x2020000L) != 0) {
            if(tracelessMode) {
                dirtyFlags |= 0x8000000000000L;
            }
            else {
                dirtyFlags |= 0x4000000000000L;
            }
            tracelessVisibility = tracelessMode ? View.VISIBLE : View.GONE;
        } else {
            tracelessVisibility = 0;
        }

        int searchViewVisibility;
        // The result drives the root visibility of the clipboard banner's included layout.
        if ((dirtyFlags & 0x2080000L) != 0) {
            if(showSearchView) {
                dirtyFlags |= 0x200000000000000L;
            }
            else {
                dirtyFlags |= 0x100000000000000L;
            }
            searchViewVisibility = showSearchView ? View.VISIBLE : View.GONE;
        } else {
            searchViewVisibility = 0;
        }

        int recordsHeaderVisibility;
        // The result drives recommendList; the branch is recorded in dirtyFlags1 bits 0x10 and
        // 0x20.
        if ((dirtyFlags & 0x2100000L) != 0) {
            if(showRecordsHeader) {
                dirtyFlags1 |= 0x20L;
            }
            else {
                dirtyFlags1 |= 0x10L;
            }
            recordsHeaderVisibility = showRecordsHeader ? View.VISIBLE : View.GONE;
        } else {
            recordsHeaderVisibility = 0;
        }

        int nearbyVisibility;
        // The result drives the root visibility of the records included layout.
        if ((dirtyFlags & 0x2800000L) != 0) {
            if(showNearby) {
                dirtyFlags |= 0x200000000L;
            }
            else {
                dirtyFlags |= 0x100000000L;
            }
            nearbyVisibility = showNearby ? View.VISIBLE : View.GONE;
        } else {
            nearbyVisibility = 0;
        }

        int scrollVisibility;
        int footerVisibility;
        // The two results are always opposite. showFooter true gives viewPager VISIBLE and
        // historyScroll GONE, and false gives the reverse, so exactly one of them is shown.
        if ((dirtyFlags & 0x3000000L) != 0) {
            if(showFooter) {
                dirtyFlags = dirtyFlags | 0x20000000L | 0x800000000000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x10000000L | 0x400000000000L;
            }
            scrollVisibility = showFooter ? View.GONE : View.VISIBLE;
            footerVisibility = showFooter ? View.VISIBLE : View.GONE;
        } else {
            footerVisibility = 0;
            scrollVisibility = 0;
        }

        // the clipboard banner only counts while the network error is shown
        if ((dirtyFlags & 0x2400240L) != 0) {
            if(!showNetworkError) {
                showClipboardBanner = false;
            }
            if(showClipboardBanner) {
                dirtyFlags |= 0x20000000000000L;
            }
            else {
                dirtyFlags |= 0x10000000000000L;
            }
        } else {
            // The false value is never read, because the scroll-top step uses the same mask.
            showClipboardBanner = false;
        }

        // records are treated as shown whenever the history is shown
        int recordsVisibility;
        if ((dirtyFlags & 0x2052100L) != 0) {
            if(showHistory) {
                showRecords = true;
            }
            // Each sub-mask records a branch only when the inputs of a later output are dirty;
            // bits 0x40000000 and dirtyFlags1 0x4 later gate the hotels and banner values.
            if ((dirtyFlags & 0x2052000L) != 0) {
                if(showRecords) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x2012100L) != 0) {
                if(showRecords) {
                    dirtyFlags1 |= 0x8L;
                }
                else {
                    dirtyFlags1 |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x2012000L) != 0) {
                if(showRecords) {
                    dirtyFlags1 |= 0x80L;
                }
                else {
                    dirtyFlags1 |= 0x40L;
                }
            }
            // GONE only when showRecords, after being forced true by showHistory, is false. For
            // example, showHistory false and showRecords false hide headerContainer and
            // sidebarLayout.
            if ((dirtyFlags & 0x2012000L) != 0 && !showRecords) {
                recordsVisibility = View.GONE;
            } else {
                recordsVisibility = View.VISIBLE;
            }
        } else {
            recordsVisibility = 0;
            // The forced false is never used, because every later use of showRecords checks a mask
            // inside 0x2052100.
            showRecords = false;
        }

        int bannerVisibility;
        // Bit 0x4 of dirtyFlags1 is set above only when showRecords is false, so bannerVisibility
        // is computed only for the case where the search bar can show.
        if ((dirtyFlags1 & 0x4L) != 0) {
            if(showBanner) {
                dirtyFlags |= 0x200000000000L;
            }
            else {
                dirtyFlags |= 0x100000000000L;
            }
            bannerVisibility = showBanner ? View.VISIBLE : View.GONE;
        } else {
            bannerVisibility = 0;
        }

        int hotelsVisibility;
        // Bit 0x40000000 is set above only when showRecords is false, so showHotels decides only
        // then.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if(showHotels) {
                dirtyFlags |= 0x2000000000L;
            }
            else {
                dirtyFlags |= 0x1000000000L;
            }
            hotelsVisibility = showHotels ? View.VISIBLE : View.GONE;
        } else {
            hotelsVisibility = 0;
        }
        // Example: with showRecords true, coordinatorLayout is GONE whatever showHotels is; with
        // both showRecords and showHotels false, the value is GONE from the step above.
        if ((dirtyFlags & 0x2052000L) != 0) {
            if(showRecords) {
                hotelsVisibility = View.GONE;
            }
        } else {
            hotelsVisibility = 0;
        }

        int scrollTopVisibility;
        // Chains the earlier forcing: the nearby-hotels root becomes VISIBLE only when
        // showNetworkError, showClipboardBanner and showScrollTop are all true. Any one of them
        // false gives GONE.
        if ((dirtyFlags & 0x2400240L) != 0) {
            if(!showClipboardBanner) {
                showScrollTop = false;
            }
            if(showScrollTop) {
                dirtyFlags |= 0x20000000000L;
            }
            else {
                dirtyFlags |= 0x10000000000L;
            }
            scrollTopVisibility = showScrollTop ? View.VISIBLE : View.GONE;
        } else {
            scrollTopVisibility = 0;
        }

        // For example, showHistory true forces showRecords and hides the search bar. With
        // showRecords false, the bar follows showBanner.
        int searchBarVisibility = (dirtyFlags & 0x2012100L) != 0
                ? (showRecords ? View.GONE : bannerVisibility) : 0;

        // Each view is written only when its group is dirty, so views whose inputs did not change
        // are not touched.
        if ((dirtyFlags & 0x2020000L) != 0) {
            this.historyList.setVisibility(tracelessVisibility);
        }
        if ((dirtyFlags & 0x2012100L) != 0) {
            this.searchBar.setVisibility(searchBarVisibility);
        }
        if ((dirtyFlags & 0x2012000L) != 0) {
            this.headerContainer.setVisibility(recordsVisibility);
            this.sidebarLayout.setVisibility(recordsVisibility);
        }
        if ((dirtyFlags & 0x3000000L) != 0) {
            this.viewPager.setVisibility(footerVisibility);
            this.historyScroll.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x2080000L) != 0) {
            this.clipboardBanner.getRoot().setVisibility(searchViewVisibility);
        }
        // Dark mode goes to the included bindings as variables, so their own executeBindings calls
        // below pick it up in this same pass.
        if ((dirtyFlags & 0x2004000L) != 0) {
            this.clipboardBanner.setDark(showRecommend);
            this.commuteBanner.setDark(showRecommend);
            ViewBindingAdapter.setBackground(this.leftTabForeground, leftTabDrawable);
            ViewBindingAdapter.setBackground(this.rightTabForeground, rightTabDrawable);
            ViewBindingAdapter.setBackground(this.cardBackgroundLayout, cardBackgroundDrawable);
            this.recordsLayout.setDark(showRecommend);
            this.searchViewLayout.setDarkMode(showRecommend);
            this.nearbyHotelsLayout.setDarkMode(showRecommend);
        }
        if ((dirtyFlags & 0x2000080L) != 0) {
            this.commuteBanner.setHidden(showCommute);
            this.traceRoot.setVisibility(traceRootVisibility);
        }
        if ((dirtyFlags & 0x2052000L) != 0) {
            this.coordinatorLayout.setVisibility(hotelsVisibility);
        }
        // sortMode and tabIndex both go to binding adapters that act on emptyLayout, each firing
        // only on its own bit (0x1000, 0x200000) or a full rebind.
        if ((dirtyFlags & 0x2001000L) != 0) {
            SearchHistoryBindingAdapter.generateDots(this.emptyLayout, sortMode);
        }
        if ((dirtyFlags & 0x2200000L) != 0) {
            SearchHistoryBindingAdapter.setActiveDot(this.emptyLayout, tabIndex);
        }
        if ((dirtyFlags & 0x2000800L) != 0) {
            this.cardBackgroundLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x2100000L) != 0) {
            this.recommendList.setVisibility(recordsHeaderVisibility);
        }
        if ((dirtyFlags & 0x2000400L) != 0) {
            this.recordsList.setVisibility(loadingVisibility);
            this.suggestionList.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x2002000L) != 0) {
            // The recommend include's root follows showHistory.
            this.recommendLayout.getRoot().setVisibility(historyVisibility);
        }
        if ((dirtyFlags & 0x2800000L) != 0) {
            // The records include's root follows showNearby.
            this.recordsLayout.getRoot().setVisibility(nearbyVisibility);
        }
        if ((dirtyFlags & 0x2008000L) != 0) {
            this.cardView.setVisibility(clipboardVisibility);
        }
        if ((dirtyFlags & 0x2400240L) != 0) {
            this.nearbyHotelsLayout.getRoot().setVisibility(scrollTopVisibility);
        }
        // The included bindings run after this binding has pushed its values into them, so they
        // bind with the values set above.
        executeBindingsOn(this.searchViewLayout);
        executeBindingsOn(this.clipboardBanner);
        executeBindingsOn(this.commuteBanner);
        executeBindingsOn(this.nearbyHotelsLayout);
        executeBindingsOn(this.recommendLayout);
        executeBindingsOn(this.recordsLayout);
    }

    /**
     * Stores the value before marking bit 0x40 under the lock. notifyPropertyChanged informs
     * observers of this binding, and requestRebind schedules executeBindings.
     */
    public void setShowScrollTop(boolean ShowScrollTop) {
        this.mShowScrollTop = ShowScrollTop;
        synchronized(this) {
            mDirtyFlags0 |= 0x40L;
        }
        notifyPropertyChanged(BR.showScrollTop);
        super.requestRebind();
    }
    /**
     * Bit 0x80; drives traceRoot visibility and the commute banner's hidden flag.
     */
    public void setShowCommute(boolean ShowCommute) {
        this.mShowCommute = ShowCommute;
        synchronized(this) {
            mDirtyFlags0 |= 0x80L;
        }
        notifyPropertyChanged(BR.showCommute);
        super.requestRebind();
    }
    /**
     * Bit 0x100; takes effect only when showRecords is false, through the search bar.
     */
    public void setShowBanner(boolean ShowBanner) {
        this.mShowBanner = ShowBanner;
        synchronized(this) {
            mDirtyFlags0 |= 0x100L;
        }
        notifyPropertyChanged(BR.showBanner);
        super.requestRebind();
    }
    /**
     * Bit 0x200; gates the clipboard banner and scroll-top chain.
     */
    public void setShowNetworkError(boolean ShowNetworkError) {
        this.mShowNetworkError = ShowNetworkError;
        synchronized(this) {
            mDirtyFlags0 |= 0x200L;
        }
        notifyPropertyChanged(BR.showNetworkError);
        super.requestRebind();
    }
    /**
     * Bit 0x400; drives recordsList and suggestionList.
     */
    public void setShowLoading(boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags0 |= 0x400L;
        }
        notifyPropertyChanged(BR.showLoading);
        super.requestRebind();
    }
    public void setShowEmpty(boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags0 |= 0x800L;
        }
        notifyPropertyChanged(BR.showEmpty);
        super.requestRebind();
    }
    /**
     * Bit 0x1000; passed to generateDots for emptyLayout.
     */
    public void setSortMode(int SortMode) {
        this.mSortMode = SortMode;
        synchronized(this) {
            mDirtyFlags0 |= 0x1000L;
        }
        notifyPropertyChanged(BR.sortMode);
        super.requestRebind();
    }
    /**
     * Bit 0x2000; also forces showRecords true during binding.
     */
    public void setShowHistory(boolean ShowHistory) {
        this.mShowHistory = ShowHistory;
        synchronized(this) {
            mDirtyFlags0 |= 0x2000L;
        }
        notifyPropertyChanged(BR.showHistory);
        super.requestRebind();
    }
    /**
     * Bit 0x4000; switches backgrounds and the dark flags of five included bindings.
     */
    public void setShowRecommend(boolean ShowRecommend) {
        this.mShowRecommend = ShowRecommend;
        synchronized(this) {
            mDirtyFlags0 |= 0x4000L;
        }
        notifyPropertyChanged(BR.showRecommend);
        super.requestRebind();
    }
    public void setShowClipboard(boolean ShowClipboard) {
        this.mShowClipboard = ShowClipboard;
        synchronized(this) {
            mDirtyFlags0 |= 0x8000L;
        }
        notifyPropertyChanged(BR.showClipboard);
        super.requestRebind();
    }
    /**
     * Bit 0x10000; hides the search bar and coordinatorLayout when true.
     */
    public void setShowRecords(boolean ShowRecords) {
        this.mShowRecords = ShowRecords;
        synchronized(this) {
            mDirtyFlags0 |= 0x10000L;
        }
        notifyPropertyChanged(BR.showRecords);
        super.requestRebind();
    }
    public void setTracelessMode(boolean TracelessMode) {
        this.mTracelessMode = TracelessMode;
        synchronized(this) {
            mDirtyFlags0 |= 0x20000L;
        }
        notifyPropertyChanged(BR.tracelessMode);
        super.requestRebind();
    }
    /**
     * Bit 0x40000; matters only while showRecords is false.
     */
    public void setShowHotels(boolean ShowHotels) {
        this.mShowHotels = ShowHotels;
        synchronized(this) {
            mDirtyFlags0 |= 0x40000L;
        }
        notifyPropertyChanged(BR.showHotels);
        super.requestRebind();
    }
    public void setShowSearchView(boolean ShowSearchView) {
        this.mShowSearchView = ShowSearchView;
        synchronized(this) {
            mDirtyFlags0 |= 0x80000L;
        }
        notifyPropertyChanged(BR.showSearchView);
        super.requestRebind();
    }
    public void setShowRecordsHeader(boolean ShowRecordsHeader) {
        this.mShowRecordsHeader = ShowRecordsHeader;
        synchronized(this) {
            mDirtyFlags0 |= 0x100000L;
        }
        notifyPropertyChanged(BR.showRecordsHeader);
        super.requestRebind();
    }
    /**
     * Bit 0x200000; passed to setActiveDot for emptyLayout.
     */
    public void setTabIndex(int TabIndex) {
        this.mTabIndex = TabIndex;
        synchronized(this) {
            mDirtyFlags0 |= 0x200000L;
        }
        notifyPropertyChanged(BR.tabIndex);
        super.requestRebind();
    }
    /**
     * Bit 0x400000; ignored while showNetworkError is false.
     */
    public void setShowClipboardBanner(boolean ShowClipboardBanner) {
        this.mShowClipboardBanner = ShowClipboardBanner;
        synchronized(this) {
            mDirtyFlags0 |= 0x400000L;
        }
        notifyPropertyChanged(BR.showClipboardBanner);
        super.requestRebind();
    }
    public void setShowNearby(boolean ShowNearby) {
        this.mShowNearby = ShowNearby;
        synchronized(this) {
            mDirtyFlags0 |= 0x800000L;
        }
        notifyPropertyChanged(BR.showNearby);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000; chooses between viewPager and historyScroll.
     */
    public void setShowFooter(boolean ShowFooter) {
        this.mShowFooter = ShowFooter;
        synchronized(this) {
            mDirtyFlags0 |= 0x1000000L;
        }
        notifyPropertyChanged(BR.showFooter);
        super.requestRebind();
    }
}
