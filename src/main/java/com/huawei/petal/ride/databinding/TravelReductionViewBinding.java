/*
 * Base binding for a reduction item view: it exposes the icon view and the bindable ReductionBean,
 * and leaves setReduction to a subclass that applies the bean to the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.travel.carmodel.bean.ReductionBean;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public abstract class TravelReductionViewBinding extends ViewDataBinding {

    @NonNull
    public final HwImageView reductionIcon;

    @Bindable
    public ReductionBean reduction;

    public TravelReductionViewBinding(
        Object bindingComponent,
        View root, int localFieldCount,
        HwImageView reductionIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.reductionIcon = reductionIcon;
    }

    public abstract void setReduction(@Nullable ReductionBean reduction);

}
