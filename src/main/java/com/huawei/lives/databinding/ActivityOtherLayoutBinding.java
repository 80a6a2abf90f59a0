/*
 * Holds the bindable OtherViewModel reference and final references to ten views of the layout. A
 * concrete subclass picks these views out of its mapped binding array and implements setViewModel
 * and the binding logic.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.viewmodel.OtherViewModel;
import com.huawei.lives.widget.emui.EmuiHwAdvancedCardView;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivityOtherLayoutBinding extends ViewDataBinding{

    // variables
    @Bindable
    public OtherViewModel mViewModel;

    // views
    @NonNull
    public final ColumnContainerLayout containerLayout;
    @NonNull
    public final EmuiHwAdvancedCardView locationAuthorizedCard;
    @NonNull
    public final EmuiTextView hwHbmMessageNotifySubTv;
    @NonNull
    public final EmuiTextView hwHbmMessageNotifyTv;
    @NonNull
    public final LinearLayout hwPushLayout;
    @NonNull
    public final EmuiHwSwitch pushSwitch;
    @NonNull
    public final LinearLayout notifyLayout;
    @NonNull
    public final LinearLayout openServiceLayout;
    @NonNull
    public final EmuiTextView locationAuthorizedTv;
    @NonNull
    public final EmuiTextView locationAuthorizedDesTv;

    public ActivityOtherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ColumnContainerLayout containerLayout, EmuiHwAdvancedCardView locationAuthorizedCard,
                                      EmuiTextView hwHbmMessageNotifySubTv, EmuiTextView hwHbmMessageNotifyTv,
                                      LinearLayout hwPushLayout, EmuiHwSwitch pushSwitch, LinearLayout notifyLayout, LinearLayout openServiceLayout,
                                      EmuiTextView locationAuthorizedTv, EmuiTextView locationAuthorizedDesTv) {
        // The base ViewDataBinding is built first with the local field count, which sizes the
        // observer slots the subclass registers LiveData in. The views are then stored exactly as
        // passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.locationAuthorizedCard = locationAuthorizedCard;
        this.hwHbmMessageNotifySubTv = hwHbmMessageNotifySubTv;
        this.hwHbmMessageNotifyTv = hwHbmMessageNotifyTv;
        this.hwPushLayout = hwPushLayout;
        this.pushSwitch = pushSwitch;
        this.notifyLayout = notifyLayout;
        this.openServiceLayout = openServiceLayout;
        this.locationAuthorizedTv = locationAuthorizedTv;
        this.locationAuthorizedDesTv = locationAuthorizedDesTv;
    }

    /**
     * The implementation stores the view model and schedules a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable OtherViewModel viewModel);
}
