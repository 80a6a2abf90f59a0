/*
 * Connects the toolbar layout to its bound values using the data binding library. The constructor
 * receives the views that mapBindings found, and its invalidateAll call schedules a first full
 * pass. Some setters only store a value. Others store it, OR one bit into mDirtyFlags under the
 * object lock, notify the property and request a rebind. executeBindings takes and clears the
 * mask, computes visibility, themed drawables and colors, offsets or text for each dirty bit or
 * the invalidate-all bit, and writes them to the views. The flag routed from the isDark id
 * switches the toolbar's drawables and colors between dark and light variants in one block.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

/**
 * Keeps a dirty mask and a pending mask beside the views and values inherited from
 * PetalMapsToolbarBinding; every read and write of these masks in this class happens inside
 * synchronized(this).
 */
public class PetalMapsToolbarBindingImpl extends PetalMapsToolbarBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainpage_toolbar_frame, 18);
        sViewsWithIds.put(R.id.tvTravelOrderTip, 19);
        sViewsWithIds.put(R.id.travel_mine_btn, 20);
        sViewsWithIds.put(R.id.travel_voucher_btn, 21);
        sViewsWithIds.put(R.id.petal_maps_end_btn_list, 22);
        sViewsWithIds.put(R.id.weather_badge_and_logo, 23);
        sViewsWithIds.put(R.id.travel_sub_text_one, 24);
        sViewsWithIds.put(R.id.travel_sub_text_two, 25);
        sViewsWithIds.put(R.id.travel_price_text, 26);
        sViewsWithIds.put(R.id.travel_scroll_tips, 27);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    /**
     * Read from slot 8; executeBindings writes the title text into it when bit 0x2000 or the
     * invalidate-all bit is dirty.
     */
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView titleText2;
    /**
     * Read from slot 9; receives the string passed to setSubtitleText whenever HINT_TEXT_FLAG is
     * dirty.
     */
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView subtitleText2;

    // ============================== Constant for handle conditions ==============================//
    private static final long SHOW_SUBTITLE_FLAG = 0x10L;
    /**
     * Set by setShowMenuIcon; gates the backIcon visibility update.
     */
    private static final long SHOW_DIVIDER_FLAG = 0x10000L;
    /**
     * Set by setShowFavoriteIcon; gates the favoriteIcon visibility update.
     */
    private static final long FAVORITE_ICON_FLAG = 0x40000L;
    /**
     * Set by setShowCloseIcon; gates the refreshIcon visibility update.
     */
    private static final long SHOW_CLOSE_FLAG = 0x80000L;
    /**
     * Set by setShowShareIcon, which is the setter for the isDark id; gates the whole block of
     * dark or light drawables and colors.
     */
    private static final long SHOW_SHARE_FLAG = 0x800000L;
    /**
     * Set by setShowLeftText; gates the tipsContainer visibility update.
     */
    private static final long SHOW_LEFT_FLAG = 0x40000000L;
    /**
     * Set by setIconResId; gates the top offset on toolbarLayout and the top margin of
     * closeButton.
     */
    private static final long TITLE_MARGIN_TOP_FLAG = 0x200000000L;
    /**
     * Set by setShowSearch; gates the searchContainer visibility update.
     */
    private static final long SHOW_REFRESH_FLAG = 0x400000000L;
    /**
     * invalidateAll writes this bit on its own. Every update block in executeBindings tests it
     * along with its own bit, so a full invalidation reapplies all bound values.
     */
    private static final long INVALIDATE_ALL_FLAG = 0x1000000000L;
    /**
     * Set by setSubtitleText; gates the text update of subtitleText2.
     */
    private static final long HINT_TEXT_FLAG = 0x800000000L;
    // ============================== Constant for handle conditions ==============================//

    public long mDirtyFlags = -1L;
    // values this binding stores for its own bindings pass
    public boolean alert;
    public boolean avatarVisible;
    public boolean clickable;
    public boolean compact;
    public String description;
    public boolean expanded;
    public boolean favorite;
    public boolean favoriteIconFlag;
    public boolean hintVisible;
    public int pageIndex;
    public boolean secondaryEnabled;
    public boolean showBackFlag;
    public boolean showBottomSecondaryFlag;
    public boolean showBubble;
    public boolean showCloseIconFlag;
    public boolean showDivider;
    public boolean showLeftFlag;
    public boolean showLeftIcon;
    public boolean showRightText;
    public boolean showShareIconFlag;
    public boolean showSubtitle;
    public boolean startVisible;
    public boolean switchOn;
    public boolean waypointEnabled;
    /**
     * Starts as all ones, but the constructor's invalidateAll call zeroes it, and both
     * invalidateAll and executeBindings reset it; hasPendingBindings checks it together with
     * mDirtyFlags.
     */
    public long mPendingFlags = -1L;

    /**
     * mapBindings walks the root and fills a 28-slot array. Tagged views go in by their tag index
     * and the ids in sViewsWithIds go in at slots 18 to 27. The three-argument constructor then
     * unpacks the array.
     */
    public PetalMapsToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and passes them to the superclass in its parameter order; a
     * layout whose view at a slot has another type throws ClassCastException here.
     */
    public PetalMapsToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[12]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[6]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[10]
            , (com.huawei.maps.commonui.view.MapImageButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[11]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[20]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[26]
            , (com.huawei.petal.ride.travel.customview.TravelScrollTipsLayout) bindings[27]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[24]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[25]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        );
        // Clears the binding tags that mapBindings used to find these views. In between, it takes
        // toolbarLayout, titleText2 and subtitleText2 from slots 1, 8 and 9 for this class's own
        // fields.
        this.backIcon.setTag(null);
        this.menuIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.toolbarLayout = (android.widget.RelativeLayout) bindings[1];
        this.toolbarLayout.setTag(null);
        this.titleText2 = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[8];
        this.titleText2.setTag(null);
        this.subtitleText2 = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[9];
        this.subtitleText2.setTag(null);
        this.titleContainer.setTag(null);
        this.titleView.setTag(null);
        this.closeButton.setTag(null);
        this.favoriteIcon.setTag(null);
        this.refreshIcon.setTag(null);
        this.searchContainer.setTag(null);
        this.menuContainer.setTag(null);
        this.dividerIcon.setTag(null);
        this.actionContainer.setTag(null);
        this.tipsContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.bottomTextView.setTag(null);
        // Associates the root view with this binding object so the library can find the binding
        // from the view.
        setRootTag(root);
        // Schedules the first full pass so every bound value is written once, even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask instead of ORing into it: every block tests INVALIDATE_ALL_FLAG, so
        // earlier single bits add nothing. requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = INVALIDATE_ALL_FLAG;
                mPendingFlags = 0;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads both masks under the same lock the setters and executeBindings use; true means a
        // pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0 || mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.routeSelected == variableId) {
            setRouteSelected((Boolean) variable);
        }
        else if (BR.showRightText == variableId) {
            setShowRightText((Boolean) variable);
        }
        else if (BR.switchOn == variableId) {
            setSwitchOn((Boolean) variable);
        }
        else if (BR.startVisible == variableId) {
            setStartVisible((Boolean) variable);
        }
        else if (BR.showTips == variableId) {
            setShowTips((Boolean) variable);
        }
        else if (BR.secondaryEnabled == variableId) {
            setSecondaryEnabled((Boolean) variable);
        }
        else if (BR.showBottomText == variableId) {
            setShowBottomText((Boolean) variable);
        }
        else if (BR.showBottomSecondaryText == variableId) {
            setShowBottomSecondaryText((Boolean) variable);
        }
        else if (BR.showSearchIcon == variableId) {
            setShowSearchIcon((Boolean) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (BR.favorite == variableId) {
            setFavorite((Boolean) variable);
        }
        else if (BR.compact == variableId) {
            setCompact((Boolean) variable);
        }
        else if (BR.showBubble == variableId) {
            setShowBubble((Boolean) variable);
        }
        else if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else if (BR.pageIndex == variableId) {
            setPageIndex((Integer) variable);
        }
        else if (BR.hintVisible == variableId) {
            setHintVisible((Boolean) variable);
        }
        else if (BR.showMenuIcon == variableId) {
            setShowMenuIcon((Boolean) variable);
        }
        else if (BR.alert == variableId) {
            setAlert((Boolean) variable);
        }
        else if (BR.showFavoriteIcon == variableId) {
            setShowFavoriteIcon((Boolean) variable);
        }
        else if (BR.showCloseIcon == variableId) {
            setShowCloseIcon((Boolean) variable);
        }
        else if (BR.showLeftIcon == variableId) {
            setShowLeftIcon((Boolean) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.iconVisible == variableId) {
            setIconVisible((Boolean) variable);
        }
        else if (BR.isDark == variableId) {
            // The isDark id goes to setShowShareIcon, whose flag selects the dark or light
            // resources in executeBindings.
            setShowShareIcon((Boolean) variable);
        }
        else if (BR.avatarVisible == variableId) {
            setAvatarVisible((Boolean) variable);
        }
        else if (BR.showBackIcon == variableId) {
            setShowBackIcon((Boolean) variable);
        }
        else if (BR.showSubtitle == variableId) {
            setShowSubtitle((Boolean) variable);
        }
        else if (BR.badgeVisible == variableId) {
            setBadgeVisible((Boolean) variable);
        }
        else if (BR.trafficVisible == variableId) {
            setTrafficVisible((Boolean) variable);
        }
        else if (BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
        }
        else if (BR.showLeftText == variableId) {
            setShowLeftText((Boolean) variable);
        }
        else if (BR.clickable == variableId) {
            setClickable((Boolean) variable);
        }
        else if (BR.waypointEnabled == variableId) {
            setWaypointEnabled((Boolean) variable);
        }
        else if (BR.iconResId == variableId) {
            setIconResId((Integer) variable);
        }
        else if (BR.showSearch == variableId) {
            setShowSearch((Boolean) variable);
        }
        else if (BR.subtitleText == variableId) {
            setSubtitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only; it sets no dirty bit and requests no rebind.
     */
    public void setWaypointEnabled(boolean waypointEnabled) {
        this.waypointEnabled = waypointEnabled;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
    }

    public void setRouteSelected(boolean showTipsFlag) {
        this.mShowTipsFlag = showTipsFlag;
    }

    public void setIconVisible(boolean iconVisible) {
        this.mIconVisible = iconVisible;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public void setStartVisible(boolean startVisible) {
        this.startVisible = startVisible;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setBadgeVisible(boolean showCloseFlag) {
        this.mShowCloseFlag = showCloseFlag;
    }

    public void setTrafficVisible(boolean showBackIcon) {
        this.mShowBackIcon = showBackIcon;
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }

    public void setHintVisible(boolean hintVisible) {
        this.hintVisible = hintVisible;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setAvatarVisible(boolean avatarVisible) {
        this.avatarVisible = avatarVisible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setShowSearchIcon(boolean showSearchFlag) {
        this.mShowSearchFlag = showSearchFlag;
    }

    @Override
    public void setShowMenuIcon(boolean showDividerFlag) {
        // executeBindings reads mShowDividerFlag to set backIcon visibility. The field is written
        // before the locked OR, and executeBindings reads it after taking the same lock, so a pass
        // that sees the bit also sees the new value.
        this.mShowDividerFlag = showDividerFlag;
        synchronized (this) {
            mDirtyFlags |= SHOW_DIVIDER_FLAG;
        }
        notifyPropertyChanged(BR.showMenuIcon);
        super.requestRebind();
    }

    @Override
    public void setShowFavoriteIcon(boolean favoriteIconFlag) {
        // On the next pass, true shows favoriteIcon and false sets it to GONE.
        this.favoriteIconFlag = favoriteIconFlag;
        synchronized (this) {
            mDirtyFlags |= FAVORITE_ICON_FLAG;
        }
        notifyPropertyChanged(BR.showFavoriteIcon);
        super.requestRebind();
    }

    @Override
    public void setShowCloseIcon(boolean showCloseIconFlag) {
        // executeBindings applies this flag to the visibility of refreshIcon.
        this.showCloseIconFlag = showCloseIconFlag;
        synchronized (this) {
            mDirtyFlags |= SHOW_CLOSE_FLAG;
        }
        notifyPropertyChanged(BR.showCloseIcon);
        super.requestRebind();
    }

    @Override
    public void setShowShareIcon(boolean showShareIconFlag) {
        // Notifies BR.isDark, the id setVariable maps to this setter, because that is the property
        // observers know it by.
        this.showShareIconFlag = showShareIconFlag;
        synchronized (this) {
            mDirtyFlags |= SHOW_SHARE_FLAG;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void setShowLeftIcon(boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        // Uses the bare bit 0x2000 instead of a named constant; executeBindings tests the same bit
        // before writing titleText2.
        this.mTitleText = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Override
    public void setShowBackIcon(boolean showBackFlag) {
        this.showBackFlag = showBackFlag;
    }

    @Override
    public void setShowTips(boolean showTips) {
        // Stored in mShowSubtitleFlag. On the next pass, true makes titleContainer VISIBLE and
        // false makes it GONE, so it takes no space in the layout.
        this.mShowSubtitleFlag = showTips;
        synchronized(this) {
            mDirtyFlags |= SHOW_SUBTITLE_FLAG;
        }
        notifyPropertyChanged(BR.showTips);
        super.requestRebind();
    }

    @Override
    public void setShowSubtitle(boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    @Override
    public void setSubtitleText(@Nullable String hintText) {
        // Kept in hintText and copied into a local at the start of the next pass before being set
        // on subtitleText2.
        this.hintText = hintText;
        synchronized(this) {
            mDirtyFlags |= HINT_TEXT_FLAG;
        }
        notifyPropertyChanged(BR.subtitleText);
        super.requestRebind();
    }

    @Override
    public void setShowSearch(boolean showRefreshFlag) {
        // Stored in mShowRefreshFlag; the next pass uses it for the visibility of searchContainer.
        this.mShowRefreshFlag = showRefreshFlag;
        synchronized(this) {
            mDirtyFlags |= SHOW_REFRESH_FLAG;
        }
        notifyPropertyChanged(BR.showSearch);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }


    @Override
    public void setIconResId(int iconResId) {
        // The int is added to a pixel value in executeBindings, so it serves as a pixel offset for
        // the top of toolbarLayout and the top margin of closeButton.
        this.mIconResId = iconResId;
        synchronized(this) {
            mDirtyFlags |= TITLE_MARGIN_TOP_FLAG;
        }
        notifyPropertyChanged(BR.iconResId);
        super.requestRebind();
    }

    @Override
    public void setShowLeftText(boolean showLeftText) {
        // Stored in showLeftFlag; false hides tipsContainer on the next pass.
        this.showLeftFlag = showLeftText;
        synchronized(this) {
            mDirtyFlags |= SHOW_LEFT_FLAG;
        }
        notifyPropertyChanged(BR.showLeftText);
        super.requestRebind();
    }

    @Override
    public void setShowBottomText(boolean showBottomText) {
        this.mShowMenuFlag = showBottomText;
    }

    @Override
    public void setShowRightText(boolean showRightText) {
        this.showRightText = showRightText;
    }

    @Override
    public void setShowBottomSecondaryText(boolean showSecondaryText) {
        this.showBottomSecondaryFlag = showSecondaryText;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mPendingFlags = 0;
        }
        // Copies each field into a local once, so computing and applying use the same value even
        // if a setter changes the field mid-pass.
        boolean showTips = mShowSubtitleFlag;
        String titleTextValue = mTitleText;
        boolean showMenu = mShowDividerFlag;
        boolean showFavorite = favoriteIconFlag;
        boolean showClose = showCloseIconFlag;
        boolean darkMode = showShareIconFlag;
        boolean showLeft = showLeftFlag;
        int topOffset = mIconResId;
        boolean showSearch = mShowRefreshFlag;
        String hintTextValue = hintText;

        // VISIBLE is only a starting value: the matching setVisibility below runs under the same
        // dirty test, so it only ever applies the computed value.
        int titleContainerVisibility = View.VISIBLE;
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_SUBTITLE_FLAG)) != 0) {
            if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_SUBTITLE_FLAG)) != 0) {
                if (showTips) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            // For example, showTips false yields GONE, which removes titleContainer from the
            // layout instead of leaving a blank space.
            titleContainerVisibility = showTips ? View.VISIBLE : View.GONE;
        }

        int backIconVisibility = View.VISIBLE;
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_DIVIDER_FLAG)) != 0) {
            if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_DIVIDER_FLAG)) != 0) {
                if (showMenu) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            backIconVisibility = showMenu ? View.VISIBLE : View.GONE;
        }

        int favoriteIconVisibility = View.VISIBLE;
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | FAVORITE_ICON_FLAG)) != 0) {
            if ((dirtyFlags & (INVALIDATE_ALL_FLAG | FAVORITE_ICON_FLAG)) != 0) {
                if (showFavorite) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            favoriteIconVisibility = showFavorite ? View.VISIBLE : View.GONE;
        }

        int refreshIconVisibility = View.VISIBLE;
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_CLOSE_FLAG)) != 0) {
            if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_CLOSE_FLAG)) != 0) {
                if (showClose) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            refreshIconVisibility = showClose ? View.VISIBLE : View.GONE;
        }

        // These holders stay 0 or null unless SHOW_SHARE_FLAG or INVALIDATE_ALL_FLAG is dirty, and
        // they are written to the views only under that same test.
        int titleViewTextColor = 0;
        int menuIconTint = 0;
        int dividerColor = 0;
        Drawable titleContainerBackground = null;
        Drawable shareIconImage = null;
        Drawable closeButtonImage = null;
        Drawable actionContainerBackground = null;
        Drawable closeButtonBackground = null;
        Drawable favoriteIconBackground = null;
        Drawable bottomTextDrawableEnd = null;
        Drawable tipsContainerBackground = null;
        Drawable searchContainerBackground = null;
        Drawable bottomContainerBackground = null;
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_SHARE_FLAG)) != 0) {
            if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_SHARE_FLAG)) != 0) {
                if (darkMode) {
                    dirtyFlags |= 0x4000000000L | 0x10000000000L | 0x40000000000L | 0x100000000000L | 0x400000000000L | 0x10000000000000L | 0x100000000000000L | 0x1000000000000000L | 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L | 0x8000000000L | 0x20000000000L | 0x80000000000L | 0x200000000000L | 0x8000000000000L | 0x80000000000000L | 0x800000000000000L | 0x2000000000000000L | 0x8000000000000000L;
                }
            }
            // Each drawable is loaded through the target view's own context, so it resolves
            // against that view's theme.
            titleContainerBackground = AppCompatResources.getDrawable(titleContainer.getContext(), darkMode ? R.drawable.message_bg_dark : R.drawable.message_bg);
            // Colors are resolved through the view they color; the ternary picks the dark or light
            // resource id before any lookup.
            titleViewTextColor = ViewDataBinding.getColorFromResource(titleView, darkMode ? R.color.hos_color_accent_pressed_dark : R.color.border_blue);
            shareIconImage = AppCompatResources.getDrawable(shareIcon.getContext(), darkMode ? R.drawable.map_logo_dark : R.drawable.map_logo);
            closeButtonImage = AppCompatResources.getDrawable(closeButton.getContext(), darkMode ? R.drawable.ic_map_tips_desc_note_dark : R.drawable.ic_map_tips_desc_note);
            actionContainerBackground = AppCompatResources.getDrawable(actionContainer.getContext(), darkMode ? R.drawable.map_waypoint_item_bg_dark : R.drawable.map_waypoint_item_bg);
            closeButtonBackground = AppCompatResources.getDrawable(closeButton.getContext(), darkMode ? R.drawable.hos_ic_map_location_button_bg_dark : R.drawable.hos_ic_map_location_button_bg);
            favoriteIconBackground = AppCompatResources.getDrawable(favoriteIcon.getContext(), darkMode ? R.drawable.hos_ic_map_location_button_bg_dark : R.drawable.hos_ic_map_location_button_bg);
            menuIconTint = ViewDataBinding.getColorFromResource(menuIcon, darkMode ? R.color.setting_white_color : R.color.setting_black_color);
            dividerColor = ViewDataBinding.getColorFromResource(dividerIcon, darkMode ? R.color.hos_color_divider_dark : R.color.hos_color_divider);
            bottomTextDrawableEnd = AppCompatResources.getDrawable(bottomTextView.getContext(), darkMode ? R.drawable.ic_travel_start_arrow_right_dark : R.drawable.ic_travel_start_arrow_right);
            tipsContainerBackground = AppCompatResources.getDrawable(tipsContainer.getContext(), darkMode ? R.drawable.hos_ic_map_location_button_bg_dark : R.drawable.hos_ic_map_location_button_bg);
            searchContainerBackground = AppCompatResources.getDrawable(searchContainer.getContext(), darkMode ? R.drawable.bg_round_white_dp16_dark : R.drawable.bg_round_white_dp16);
            bottomContainerBackground = AppCompatResources.getDrawable(bottomContainer.getContext(), darkMode ? R.drawable.hos_ic_map_location_button_bg_dark : R.drawable.hos_ic_map_location_button_bg);
        }

        int tipsContainerVisibility = View.VISIBLE;
        // Only a dirty bit together with showLeft false gives GONE; otherwise the value stays
        // VISIBLE, which the apply step shows when the bit is dirty.
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_LEFT_FLAG)) != 0 && !showLeft) {
            tipsContainerVisibility = View.GONE;
        }

        int closeButtonMarginTop = 0;
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | TITLE_MARGIN_TOP_FLAG)) != 0) {
            // Adds the offset to 16 dp in pixels: if dpToPx gives 48 for 16 dp on a 3x screen, an
            // offset of 24 makes the margin 72.
            closeButtonMarginTop = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 16.0F) + topOffset;
        }

        int searchContainerVisibility = View.VISIBLE;
        // With SHOW_REFRESH_FLAG dirty, false hides searchContainer and true shows it.
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_REFRESH_FLAG)) != 0) {
            searchContainerVisibility = showSearch ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_DIVIDER_FLAG)) != 0) {
            this.backIcon.setVisibility(backIconVisibility);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_SHARE_FLAG)) != 0) {
            // setImageTintList exists from API 21 onward, so older builds keep the icon untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.menuIcon.setImageTintList(Converters.convertColorToColorStateList(menuIconTint));
            }
            ImageViewBindingAdapter.setImageDrawable(this.shareIcon, shareIconImage);
            ViewBindingAdapter.setBackground(this.titleContainer, titleContainerBackground);
            this.titleView.setTextColor(titleViewTextColor);
            ViewBindingAdapter.setBackground(this.closeButton, closeButtonBackground);
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, closeButtonImage);
            ViewBindingAdapter.setBackground(this.favoriteIcon, favoriteIconBackground);
            ViewBindingAdapter.setBackground(this.searchContainer, searchContainerBackground);
            // The resolved color int becomes a ColorDrawable background for the divider.
            ViewBindingAdapter.setBackground(this.dividerIcon, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(this.actionContainer, actionContainerBackground);
            ViewBindingAdapter.setBackground(this.tipsContainer, tipsContainerBackground);
            ViewBindingAdapter.setBackground(this.bottomContainer, bottomContainerBackground);
            TextViewBindingAdapter.setDrawableEnd(this.bottomTextView, bottomTextDrawableEnd);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | TITLE_MARGIN_TOP_FLAG)) != 0) {
            // Applies the same offset to toolbarLayout that was already added into closeButton's
            // margin, so both move down together.
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setTopOffset(this.toolbarLayout, topOffset);
            this.closeButton.setMarginTop(closeButtonMarginTop);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | 0x2000L)) != 0) {
            TextViewBindingAdapter.setText(this.titleText2, titleTextValue);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | HINT_TEXT_FLAG)) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText2, hintTextValue);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_SUBTITLE_FLAG)) != 0) {
            this.titleContainer.setVisibility(titleContainerVisibility);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | FAVORITE_ICON_FLAG)) != 0) {
            this.favoriteIcon.setVisibility(favoriteIconVisibility);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_CLOSE_FLAG)) != 0) {
            this.refreshIcon.setVisibility(refreshIconVisibility);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_REFRESH_FLAG)) != 0) {
            this.searchContainer.setVisibility(searchContainerVisibility);
        }
        if ((dirtyFlags & (INVALIDATE_ALL_FLAG | SHOW_LEFT_FLAG)) != 0) {
            this.tipsContainer.setVisibility(tipsContainerVisibility);
        }
    }
}
