/*
 * Binds one nullable ReductionBean to a relative layout holding three image views. setReduction
 * stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2;
 * executeBindings acts on either bit under mask 0x3. From the bean it reads alpha, car visibility,
 * tint colour, drawable id and alignParentStart. It then shows one image by alignParentStart and
 * another by car visibility, and sets the icon's image, alpha and tint.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.search.model.RecommendSearchType;
import com.huawei.petal.ride.travel.carmodel.bean.ReductionBean;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public class TravelReductionViewBindingImpl extends TravelReductionViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final HwImageView mboundView1;
    @NonNull
    public final HwImageView mboundView2;

    public long mDirtyFlags = -1L;

    public TravelReductionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TravelReductionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (HwImageView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is shown only when alignParentStart is true.
        this.mboundView1 = (HwImageView) bindings[2];
        this.mboundView1.setTag(null);
        // Slot 3 is hidden unless isCarVisible is true.
        this.mboundView2 = (HwImageView) bindings[3];
        this.mboundView2.setTag(null);
        reductionIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside mask 0x3, so the next pass re-reads the bean.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.reduction is accepted; a value of another type throws ClassCastException, while
        // null is stored and bound with the defaults below.
        if (BR.reduction == variableId) {
            setReduction((ReductionBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReduction(@Nullable ReductionBean Reduction) {
        this.reduction = Reduction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reduction);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the bean show only after
        // setReduction is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Cleared under the lock, so a concurrent setReduction marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float reductionGetAlpha = 0.0f;
        ReductionBean reduction = this.reduction;
        long reductionDirty = dirtyFlags & 0x3L;
        Boolean reductionIsCarVisible = null;
        Integer reductionGetDrawableIdColor = null;
        int alignParentStartVisibility = 0;
        int reductionGetReductionDrawableId;
        int carVisibility;
        if (reductionDirty != 0) {
            boolean reductionGetAlignParentStart;
            // With a null bean, alpha stays 0.0, car visibility and tint stay null, the drawable
            // id is 0 and alignParentStart is false.
            if (reduction != null) {
                reductionGetAlpha = reduction.getAlpha();
                reductionIsCarVisible = reduction.isCarVisible();
                reductionGetDrawableIdColor = reduction.getDrawableIdColor();
                reductionGetReductionDrawableId = reduction.getReductionDrawableId();
                reductionGetAlignParentStart = reduction.getAlignParentStart();
            } else {
                reductionGetDrawableIdColor = null;
                reductionGetAlignParentStart = false;
                reductionGetReductionDrawableId = 0;
            }
            if (reductionDirty != 0) {
                dirtyFlags |= reductionGetAlignParentStart ? 0x20L : 0x10L;
            }
            // safeUnbox turns a null Boolean into false, so a missing value hides the car image.
            boolean safeUnboxCarVisible = ViewDataBinding.safeUnbox(reductionIsCarVisible);
            int startVisibility = reductionGetAlignParentStart ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= safeUnboxCarVisible ? 0x8L : 0x4L;
            }
            // This variable briefly holds the car image's visibility, either 0 (VISIBLE) or GONE;
            // the value is copied to carVisibility and the variable is then reused for the start
            // image.
            if (!safeUnboxCarVisible) {
                alignParentStartVisibility = View.GONE;
            }
            carVisibility = alignParentStartVisibility;
            // Example: alignParentStart true with isCarVisible false gives slot 2 VISIBLE and slot
            // 3 GONE; a null bean gives GONE for both.
            alignParentStartVisibility = startVisibility;
        } else {
            // Placeholders only; the views are written under mask 0x3, the same test as
            // reductionDirty.
            carVisibility = 0;
            reductionGetReductionDrawableId = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(alignParentStartVisibility);
            this.mboundView2.setVisibility(carVisibility);
            RecommendSearchType.setImageViewResource(reductionIcon, reductionGetReductionDrawableId);
            // setAlpha and setImageTintList exist only from API 11 and API 21 respectively, so
            // older devices skip them.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                reductionIcon.setAlpha(reductionGetAlpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                reductionIcon.setImageTintList(Converters.convertColorToColorStateList(reductionGetDrawableIdColor));
            }
        }
    }
}
