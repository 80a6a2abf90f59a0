/*
 * Abstract base for the binding of an order list row. It keeps the row's views as final fields set
 * once in the constructor, and holds the @Bindable variables that a subclass's setters fill in.
 * Only getStatus has a body here, so the subclass decides how each value reaches the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDetailInfoDTO;

public abstract class LayoutTravelOrderListItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and read as one snapshot when bindings execute; this class
     * never writes them itself.
     */
    @Bindable
    public boolean mDarkMode;
    /**
     * The implementation reads the start and end address texts from this object; when it is null,
     * both address texts are set to null.
     */
    @Bindable
    public PetalOrderListDetailInfoDTO mOrderDetail;
    @Bindable
    public CharSequence mTime;
    @Bindable
    public CharSequence mStatus;
    @Bindable
    public CharSequence mSubtitle;
    @Bindable
    public String mRemark;
    @Bindable
    public boolean mRouteVisible;
    @Bindable
    public boolean mTagVisible;
    /**
     * Each view field is final and set only in the constructor, so a binding keeps the same view
     * objects for its whole life.
     */
    @NonNull
    public final MapCustomTextView timeText;
    @NonNull
    public final MapImageView iconImage;
    @NonNull
    public final MapCustomTextView endAddrText;
    @NonNull
    public final MapVectorGraphView img1;
    @NonNull
    public final LinearLayout layoutEnd;
    @NonNull
    public final LinearLayout layoutStart;
    @NonNull
    public final LinearLayout layoutTime;
    @NonNull
    public final MapTextView statusText;
    @NonNull
    public final MapCustomTextView subtitleText;
    @NonNull
    public final MapCustomTextView startAddrText;
    @NonNull
    public final MapTextView tagText;

    public LayoutTravelOrderListItemBinding(@Nullable Object bindingComponent, @NonNull View root
        , int localFieldCount
        , MapCustomTextView timeText, MapImageView iconImage
        , MapCustomTextView endAddrText, MapVectorGraphView img1
        , LinearLayout layoutEnd, LinearLayout layoutStart, LinearLayout layoutTime
        , MapTextView statusText, MapCustomTextView subtitleText
        , MapCustomTextView startAddrText, MapTextView tagText
        ) {
        // localFieldCount sizes the table of observable fields the base class can watch; the
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.iconImage = iconImage;
        this.endAddrText = endAddrText;
        this.img1 = img1;
        this.layoutEnd = layoutEnd;
        this.layoutStart = layoutStart;
        this.layoutTime = layoutTime;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.startAddrText = startAddrText;
        this.tagText = tagText;
    }

    public abstract void setDarkMode(boolean DarkMode);
    public abstract void setRemark(@Nullable String remark);
    public abstract void setStatus(@Nullable CharSequence status);
    /**
     * Returns the last value given to setStatus. The view may not show that value until bindings
     * have executed.
     */
    @Nullable
    public CharSequence getStatus() {
        return mStatus;
    }
    public abstract void setTime(@Nullable CharSequence time);
    public abstract void setRouteVisible(boolean RouteVisible);
    public abstract void setTagVisible(boolean TagVisible);
    public abstract void setOrderDetail(@Nullable PetalOrderListDetailInfoDTO orderDetail);
    public abstract void setSubtitle(@Nullable CharSequence subtitle);
}
