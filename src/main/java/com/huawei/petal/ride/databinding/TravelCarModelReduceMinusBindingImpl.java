/*
 * Fills a discount card from an ActivityInfo and recolours its texts from a boolean. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings copies and
 * clears the flags, reads the texts from the activity only when bit 2 or the full-refresh bit 4 is
 * set, and resolves five colours only when bit 1 or bit 4 is set. Texts and colours are therefore
 * updated independently, and only executeBindings writes to the views.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.travel.init.response.bean.ActivityInfo;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCarModelReduceMinusBindingImpl extends TravelCarModelReduceMinusBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Bit 1 is enabled, bit 2 is activityInfo, and bit 4 is set by invalidateAll to force
     * everything; the constructor replaces the -1 start value.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final MapTextView tipText;

    @NonNull
    public final MapTextView remainingTimesText;

    @NonNull
    public final MapTextView unitText;

    @NonNull
    public final MapTextView labelText;

    @NonNull
    public final MapTextView faceValueText;

    @NonNull
    public final MapTextView titleText;

    static {
        // Slot 7 is found by id, and slots 0 to 6 are the root and the tagged text views, so
        // mapBindings is asked for 8 entries.
        sViewsWithIds.put(R.id.ridetimeLl, 7);
    }

    public TravelCarModelReduceMinusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setActivityInfo(@Nullable ActivityInfo variable) {
        this.activityInfo = variable;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.activityInfo);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean variable) {
        this.enabled = variable;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Listeners are notified under BR.isDark, which is also the id that setVariable routes to
        // this setter.
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int tipTextColor = 0;
        int remainingTimesTextColor = 0;
        int unitTextColor = 0;
        int titleTextColor = 0;
        int labelTextColor = 0;
        String showTip = null;
        int remainingTimes = 0;
        String faceValue = null;

        String tipTextString = null;
        String surplusCountString = null;
        String faceValueString = null;
        // Copying and clearing under the lock keeps a bit set by a concurrent setter for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isFocused = this.enabled;
        ActivityInfo activityInfo = this.activityInfo;
        // Mask 5 is bits 1 and 4. For example, after only setActivityInfo the flags are 2, and 2 &
        // 5 is 0, so the colours are left as they are.
        if ((dirtyFlags & 5) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if (isFocused) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                    dirtyFlags |= 2048;
                }
            }
            // Each colour is resolved against its own view's context; when enabled the
            // white_80_opacity resource is used, otherwise color_ff332e30.
            remainingTimesTextColor = getColorFromResource(this.remainingTimesText, isFocused ? R.color.white_80_opacity : R.color.color_ff332e30);
            unitTextColor = getColorFromResource(this.unitText, isFocused ? R.color.white_80_opacity : R.color.color_ff332e30);
            titleTextColor = getColorFromResource(this.titleText, isFocused ? R.color.white_80_opacity : R.color.color_ff332e30);
            tipTextColor = getColorFromResource(this.tipText, isFocused ? R.color.white_80_opacity : R.color.color_ff332e30);
            labelTextColor = getColorFromResource(this.labelText, isFocused ? R.color.white_80_opacity : R.color.color_ff332e30);
        }
        // Mask 6 is bits 2 and 4. A null activity keeps the defaults: the tip is null, the
        // remaining times are 0 and shown as the text 0, and the face value is null, which
        // String.valueOf turns into the text null.
        if ((dirtyFlags & 6) != 0) {
            if (activityInfo != null) {
                showTip = activityInfo.getShowTip();
                remainingTimes = activityInfo.getRemainingTimes();
                faceValue = activityInfo.getFaceValue();
            }
            tipTextString = showTip;
            surplusCountString = String.valueOf(remainingTimes);
            faceValueString = String.valueOf(faceValue);
        }
        // Texts are written before colours. A full refresh (flags 4) passes both masks, so both
        // blocks run.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.tipText, tipTextString);
            TextViewBindingAdapter.setText(this.remainingTimesText, surplusCountString);
            TextViewBindingAdapter.setText(this.faceValueText, faceValueString);
        }
        if ((dirtyFlags & 5) != 0) {
            this.tipText.setTextColor(tipTextColor);
            this.remainingTimesText.setTextColor(remainingTimesTextColor);
            this.unitText.setTextColor(unitTextColor);
            this.labelText.setTextColor(labelTextColor);
            this.titleText.setTextColor(titleTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            // Unboxing a null value for this id throws NullPointerException.
            setEnabled((Boolean) variable);
        } else if (BR.activityInfo == variableId) {
            setActivityInfo((ActivityInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public TravelCarModelReduceMinusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 goes to the parent as rideTimeLayout; slots 1 to 6 are cast to the tip, remaining
        // times, unit, label, face value and title views in that order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipText = (MapTextView) bindings[1];
        this.tipText.setTag(null);
        this.remainingTimesText = (MapTextView) bindings[2];
        this.remainingTimesText.setTag(null);
        this.unitText = (MapTextView) bindings[3];
        this.unitText.setTag(null);
        this.labelText = (MapTextView) bindings[4];
        this.labelText.setTag(null);
        this.faceValueText = (MapTextView) bindings[5];
        this.faceValueText.setTag(null);
        this.titleText = (MapTextView) bindings[6];
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first pass writes both the texts and the colours.
        invalidateAll();
    }

}
