/*
 * Declares the view handles and bindable inputs for the pickup layout. It holds a container, the
 * driving and normal includes, the estimated-time, distance, status and destination texts, map and
 * GPS icons, a divider, and the top, bottom and bottom-sheet layouts. The constructor only stores
 * the views it receives and passes the index to ViewDataBinding as the count of observed local
 * fields. orderDetailModel, isDriving and mDarkMode are the bindable inputs; only
 * setOrderDetailModel is abstract, so an implementing class decides how the model reaches the
 * views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.travel.model.OrderDetailModel;

public abstract class FragmentPickupArrivingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TravelPickupDrivingLayoutBinding drivingLayout;

    @NonNull
    public final TravelPickupNormalLayoutBinding normalLayout;

    @NonNull
    public final MapCustomTextView estimatedTimeText;

    @NonNull
    public final MapImageView mapIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final MapImageView gpsIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final MapCustomTextView destinationText;

    @NonNull
    public final MapCustomTextView statusText;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final MapTextView distanceText;

    @NonNull
    public final RelativeLayout bottomSheetLayout;

    public FragmentPickupArrivingBinding(Object bindingComponent, View root, int index, LinearLayout containerLayout,
        TravelPickupDrivingLayoutBinding drivingLayout, TravelPickupNormalLayoutBinding normalLayout,
        MapCustomTextView estimatedTimeText, MapImageView mapIcon, View divider, MapImageView gpsIcon,
        LinearLayout bottomLayout, MapCustomTextView destinationText, MapCustomTextView statusText,
        RelativeLayout topLayout, MapTextView distanceText, RelativeLayout bottomSheetLayout) {
        super(bindingComponent, root, index);
        this.containerLayout = containerLayout;
        this.drivingLayout = drivingLayout;
        this.normalLayout = normalLayout;
        this.estimatedTimeText = estimatedTimeText;
        this.mapIcon = mapIcon;
        this.divider = divider;
        this.gpsIcon = gpsIcon;
        this.bottomLayout = bottomLayout;
        this.destinationText = destinationText;
        this.statusText = statusText;
        this.topLayout = topLayout;
        this.distanceText = distanceText;
        this.bottomSheetLayout = bottomSheetLayout;
    }

    /**
     * The model may be null, so an implementation must bind sensibly when none is set.
     */
    public abstract void setOrderDetailModel(@Nullable OrderDetailModel OrderDetailModel);

    @Bindable
    public OrderDetailModel orderDetailModel;

    @Bindable
    public boolean isDriving;

    @Bindable
    public boolean mDarkMode;


}
