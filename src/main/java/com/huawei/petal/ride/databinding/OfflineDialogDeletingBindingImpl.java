/*
 * Applies the deleting flag of the offline deleting dialog to the text colour of deletingText.
 * setDeleting records bit 0x1 and requests a rebind, while invalidateAll uses 0x2. executeBindings
 * takes and clears the flags and recolours the text when either bit is set. No live data is
 * watched, so onFieldChange has nothing to handle.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class OfflineDialogDeletingBindingImpl extends OfflineDialogDeletingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public OfflineDialogDeletingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A two-slot array: slot 0 is the RelativeLayout root and slot 1 is the text view. Both
        // the include and id tables are null, so views are found only through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public OfflineDialogDeletingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing observable is watched.
        super(bindingComponent, root, 0
                , (MapTextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deletingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The flag is accepted under the BR.isDark id; any other id returns false and leaves the
        // binding unchanged.
        if (BR.isDark == variableId) {
            setDeleting((boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeleting(boolean deleting) {
        this.mDeleting = deleting;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change made during the pass triggers
        // a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deleting = this.mDeleting;
        int deletingTextAndroidColorHosTextColorSecondaryDarkDeletingTextAndroidColorHosCloudTipColor = 0;

        // Mask 0x3 covers a deleting change (0x1) or a full refresh (0x2). Example:
        // setDeleting(true) sets 0x1, so the text gets hos_text_color_secondary_dark, while false
        // gives hos_cloud_tip_color.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(deleting) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
        // read deleting ? @color/hos_text_color_secondary_dark :@color/hos_cloud_tip_color
        deletingTextAndroidColorHosTextColorSecondaryDarkDeletingTextAndroidColorHosCloudTipColor = deleting ? getColorFromResource(deletingText, R.color.hos_text_color_secondary_dark) : getColorFromResource(deletingText, R.color.hos_cloud_tip_color);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.deletingText.setTextColor(deletingTextAndroidColorHosTextColorSecondaryDarkDeletingTextAndroidColorHosCloudTipColor);
        }
    }
}
