/*
 * Declares the binding base for the toolbar layout. It holds a final reference to each view,
 * public @Bindable fields describing what the toolbar shows, and abstract setters that a concrete
 * binding implements. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and stores each view from the parameter of the same name. Other bindings drive
 * it through the setters; for example, the map-screen binding calls setShowShareIcon during its
 * own bindings pass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageButton;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.travel.customview.TravelScrollTipsLayout;

/**
 * Abstract, so instances come from a subclass that supplies the view references and the setter
 * bodies; the map-screen binding holds its toolbar include through this type.
 */
public abstract class PetalMapsToolbarBinding extends ViewDataBinding {


    /**
     * Each view reference is final and marked non-null; it is fixed at construction and never
     * reassigned.
     */
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final MapImageView backIcon;
    @NonNull
    public final RelativeLayout bottomContainer;
    @NonNull
    public final MapCustomTextView bottomSecondaryTextView;
    @NonNull
    public final MapCustomTextView bottomTextView;
    @NonNull
    public final MapImageButton closeButton;
    @NonNull
    public final MapImageView dividerIcon;
    @NonNull
    public final MapImageView favoriteIcon;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final MapCustomTextView leftTextView;
    @NonNull
    public final MapImageView menuIcon;
    @NonNull
    public final LinearLayout menuContainer;
    @NonNull
    public final RelativeLayout searchContainer;
    @NonNull
    public final MapImageView refreshIcon;
    @NonNull
    public final MapCustomTextView rightTextView;
    @NonNull
    public final MapVectorGraphView rightVectorView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MapImageView shareIcon;
    @NonNull
    public final MapCustomTextView subtitleView;
    @NonNull
    public final TravelScrollTipsLayout travelScrollTips;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final RelativeLayout tipsContainer;
    @NonNull
    public final MapCustomTextView titleView;
    @NonNull
    public final MapVectorGraphView vectorGraphView;
    @NonNull
    public final ConstraintLayout rootConstraint;

    // variables
    @Bindable
    public boolean mActionVisible;
    @Bindable
    public boolean mBottomSecondaryText;
    @Bindable
    public boolean mBottomText;
    @Bindable
    public boolean mBottomVisible;
    @Bindable
    public boolean mCloseVisible;
    @Bindable
    public boolean mDividerVisible;
    @Bindable
    public boolean mFavoriteVisible;
    /**
     * An int resource id, unlike the boolean flags around it.
     */
    @Bindable
    public int mIconResId;
    @Bindable
    public boolean mIconVisible;
    @Bindable
    public boolean mLeftText;
    @Bindable
    public boolean mMenuContainerVisible;
    @Bindable
    public boolean mMenuVisible;
    @Bindable
    public boolean mRefreshVisible;
    @Bindable
    public boolean mRightText;
    @Bindable
    public boolean mSearchContainerVisible;
    @Bindable
    public boolean mSearchVisible;
    /**
     * Text values are strings; setTitleText and setSubtitleText accept null.
     */
    @Bindable
    public String mSubtitleText;
    @Bindable
    public boolean mSubtitleVisible;
    @Bindable
    public boolean mTipsContainerVisible;
    @Bindable
    public boolean mTipsVisible;
    @Bindable
    public boolean mTitleVisible;
    @Bindable
    public String mTitleText;
    @Bindable
    public int mTitleResId;
    @Bindable
    public boolean mShowBackIcon;
    @Bindable
    public boolean mBackIconVisible;
    @Bindable
    public boolean mShowTipsFlag;
    @Bindable
    public boolean mShowSearchFlag;
    @Bindable
    public boolean mShowMenuFlag;
    @Bindable
    public boolean mShowShareFlag;
    @Bindable
    public boolean mShowFavoriteFlag;
    @Bindable
    public boolean mShowCloseFlag;
    @Bindable
    public boolean mShowRefreshFlag;
    @Bindable
    public boolean mShowDividerFlag;
    @Bindable
    public boolean mShowSubtitleFlag;
    @Bindable
    public boolean mShareVisible;

    @Bindable
    public String hintText;


    /**
     * The parameter order differs from the field order. Callers must pass views in this
     * signature's order, and each is stored under its own name, so same-typed views must not be
     * swapped: the compiler cannot catch such a swap.
     */
    public PetalMapsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapImageView backIcon, MapImageView menuIcon, MapImageView shareIcon, FrameLayout iconContainer
        , LinearLayout titleContainer, MapCustomTextView titleView, MapImageButton closeButton
        , ConstraintLayout rootLayout, MapImageView favoriteIcon, MapImageView refreshIcon
        , RelativeLayout searchContainer, LinearLayout menuContainer, MapImageView dividerIcon
        , LinearLayout actionContainer, MapVectorGraphView vectorGraphView, RelativeLayout tipsContainer
        , MapCustomTextView subtitleView, TravelScrollTipsLayout travelScrollTips, MapCustomTextView leftTextView
        , MapCustomTextView rightTextView, MapVectorGraphView rightVectorView
        , RelativeLayout bottomContainer, MapCustomTextView bottomTextView
        , MapCustomTextView bottomSecondaryTextView, ConstraintLayout rootConstraint
        ) {

        // _localFieldCount sizes the table of observable fields that ViewDataBinding tracks for
        // this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionContainer = actionContainer;
        this.backIcon = backIcon;
        this.bottomContainer = bottomContainer;
        this.bottomSecondaryTextView = bottomSecondaryTextView;
        this.bottomTextView = bottomTextView;
        this.closeButton = closeButton;
        this.dividerIcon = dividerIcon;
        this.favoriteIcon = favoriteIcon;
        this.iconContainer = iconContainer;
        this.leftTextView = leftTextView;
        this.menuIcon = menuIcon;
        this.menuContainer = menuContainer;
        this.searchContainer = searchContainer;
        this.refreshIcon = refreshIcon;
        this.rightTextView = rightTextView;
        this.rightVectorView = rightVectorView;
        this.rootLayout = rootLayout;
        this.shareIcon = shareIcon;
        this.subtitleView = subtitleView;
        this.travelScrollTips = travelScrollTips;
        this.titleContainer = titleContainer;
        this.tipsContainer = tipsContainer;
        this.titleView = titleView;
        this.vectorGraphView = vectorGraphView;
        this.rootConstraint = rootConstraint;

    }

    /**
     * Each setter is implemented by the concrete binding; the title setter accepts null.
     */
    public abstract void setTitleText(@Nullable String text);

    public abstract void setShowBackIcon(boolean show);

    public abstract void setShowMenuIcon(boolean show);

    /**
     * Called by the map-screen binding with its mLoading value whenever that binding's bit 0x80 or
     * its full-refresh bit is dirty.
     */
    public abstract void setShowShareIcon(boolean show);

    public abstract void setShowFavoriteIcon(boolean show);

    public abstract void setShowCloseIcon(boolean show);

    public abstract void setShowLeftIcon(boolean show);

    public abstract void setShowDivider(boolean show);

    public abstract void setShowSubtitle(boolean show);

    public abstract void setShowSearch(boolean show);

    public abstract void setShowTips(boolean show);

    public abstract void setShowBottomText(boolean show);

    public abstract void setShowBottomSecondaryText(boolean show);

    public abstract void setShowLeftText(boolean show);

    public abstract void setShowRightText(boolean show);

    public abstract void setSubtitleText(@Nullable String text);

    /**
     * Takes a resource id rather than a drawable, so the concrete binding resolves it.
     */
    public abstract void setIconResId(int resId);


}
