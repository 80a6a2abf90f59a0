/*
 * Declares an abstract binding for a search result item: sixteen @Bindable variables hold the
 * item's data, and twenty final fields hold references to its views. The constructor passes the
 * binding component, view and id to ViewDataBinding and stores each view. The class defines no
 * setters or binding logic of its own.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.view.MapCustomButton;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class SearchResultHotelItemBinding extends ViewDataBinding {

    /**
     * The int and boolean variables start at 0 and false, and the String and Site ones at null,
     * until they are assigned.
     */
    @Bindable
    public int mDistanceMeters;
    @Bindable
    public int mReviewCount;
    @Bindable
    public boolean mIsFavorite;
    @Bindable
    public boolean mIsOpen;
    @Bindable
    public String mHotelName;
    @Bindable
    public String mHotelAddress;
    @Bindable
    public String mHotelPhone;
    @Bindable
    public boolean mIsBooked;
    @Bindable
    public boolean mIsSelected;
    @Bindable
    public String mPriceText;
    @Bindable
    public String mRatingText;
    /**
     * The only variable that is a model object rather than a primitive or String; it is null until
     * set.
     */
    @Bindable
    public Site mSite;
    @Bindable
    public boolean mIsExpanded;
    @Bindable
    public int mRankIndex;
    @Bindable
    public String mTagText;
    @Bindable
    public String mDescriptionText;

    /**
     * Marked non-null and final, so each view is assigned once in the constructor and never
     * reassigned.
     */
    @NonNull
    public final MapTextView nameView;
    @NonNull
    public final MapCustomButton bookButton;
    @NonNull
    public final MapCustomTextView priceView;
    @NonNull
    public final MapTextView addressView;
    @NonNull
    public final MapTextView phoneView;
    @NonNull
    public final MapTextView ratingView;
    @NonNull
    public final MapCustomTextView tagView;
    @NonNull
    public final MapTextView distanceView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final MapImageView photoView;
    @NonNull
    public final MapTextView titleView;
    @NonNull
    public final MapTextView subtitleView;
    @NonNull
    public final MapTextView statusView;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * A nested list inside the item; no adapter is set on it in this class.
     */
    @NonNull
    public final MapRecyclerView recyclerView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout bottomLayout;


    public SearchResultHotelItemBinding(Object bindingComponent, View view, int id, MapTextView nameView, MapCustomButton bookButton, MapCustomTextView priceView, MapTextView addressView, MapTextView phoneView, MapTextView ratingView, MapCustomTextView tagView, MapTextView distanceView, LinearLayout infoLayout, MapImageView photoView, MapTextView titleView, MapTextView subtitleView, MapTextView statusView, LinearLayout actionLayout, MapRecyclerView recyclerView, LinearLayout footerLayout, ConstraintLayout contentLayout, RelativeLayout headerLayout, ConstraintLayout rootLayout, LinearLayout bottomLayout) {
        // Must run first, so that the component and view are recorded before any field is set.
        super(bindingComponent, view, id);
        this.nameView = nameView;
        this.bookButton = bookButton;
        this.priceView = priceView;
        this.addressView = addressView;
        this.phoneView = phoneView;
        this.ratingView = ratingView;
        this.tagView = tagView;
        this.distanceView = distanceView;
        this.infoLayout = infoLayout;
        this.photoView = photoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.actionLayout = actionLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
    }
}
