/*
 * Binds one ExpressDetailModel to an item row. The content and movement method go to the title,
 * the time to the subtitle, the status icon to the image, and the divider flag to the container's
 * visibility. The model is observed in slot 0, and onChangeDetailModel turns each property
 * notification into its own dirty bit. executeBindings then calls only the getters whose bit is
 * set, or all of them when the model bit 0x1 or the full-rebind bit 0x80 is set, and updates only
 * those views. The adapter variable is stored but never read during binding.
 */
package com.huawei.lives.databinding;

import android.graphics.drawable.Drawable;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.huawei.lives.databindings.bindingadapters.TextViewBindingAdapter;
import com.huawei.lives.ui.adapter.ExpressResultListAdapter;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;

public class ActivityExpressResultItemLayoutBindingImpl extends ActivityExpressResultItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // 0x1: detail model, 0x4..0x40: detail model properties, 0x80: full rebind
    public long dirtyFlags = -1L;

    /**
     * The root HwGridLayout in slot 0 of the bindings array. It has no bound attributes and is
     * kept here only so its tag can be cleared.
     */
    @NonNull
    public final HwGridLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityExpressResultItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are found by binding tag alone, because this layout has no includes and no
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityExpressResultItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the detail model. Array slots: 1 icon, 2 title, 3 subtitle,
        // 4 container.
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1], (View) bindings[4]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (HwGridLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every view mask, so the first pass after construction sets all
                // five bound properties.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 200 is the detail model's variable id; setDetailModel passes the same id to
        // notifyPropertyChanged.
        if (200 == variableId) {
            setDetailModel((ExpressResultListAdapter.ExpressDetailModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ExpressResultListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailModel(@Nullable ExpressResultListAdapter.ExpressDetailModel detailModel) {
        // Registering in slot 0 moves observation from the previous model to this one, so the new
        // model's property changes reach onFieldChange.
        updateRegistration(0, detailModel);
        this.detailModel = detailModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    /**
     * Only stores the reference. No bit is set and no rebind is requested, because executeBindings
     * reads nothing from the adapter.
     */
    public void setAdapter(@Nullable ExpressResultListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the detail model, is the only registered observable.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDetailModel((ExpressResultListAdapter.ExpressDetailModel) object, fieldId);
    }
    public final boolean onChangeDetailModel(ExpressResultListAdapter.ExpressDetailModel detailModel, int fieldId) {
        // Field ids map to bits: 287 to 0x4 (status icon), 217 to 0x8 (movement method), 33 to
        // 0x10 (content), 37 to 0x20 (time) and 272 to 0x40 (divider). For example, a 217
        // notification sets 0x8, and only the 0x89 mask then matches, so only the movement method
        // is re-read and set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 287) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 217) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        if (fieldId == 33) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        if (fieldId == 37) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                    return true;
            }
        }
        if (fieldId == 272) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a notification that arrives during binding
        // schedules a new pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExpressResultListAdapter.ExpressDetailModel detailModel = this.detailModel;
        int detailModelShowDividerViewGONE = 0;
        MovementMethod detailModelMovementMethod = null;
        CharSequence detailModelContent;
        String detailModelTime;
        Drawable detailModelStatusIcon;

        // 0xfd covers 0x1 and 0x4 through 0x80. Each view mask is its own bit plus 0x1 and 0x80.
        if ((dirtyFlags & 0xfdL) != 0) {
            // With a null model every value stays null, so the title and subtitle get null text
            // and the icon gets a null drawable.
            detailModelContent = (dirtyFlags & 0x91L) != 0 && detailModel != null ? detailModel.getContent() : null;
            detailModelTime = (dirtyFlags & 0xa1L) != 0 && detailModel != null ? detailModel.getTime() : null;
            detailModelStatusIcon = (dirtyFlags & 0x85L) != 0 && detailModel != null ? detailModel.getStatusIcon() : null;
            if ((dirtyFlags & 0x89L) != 0 && detailModel != null) {
                detailModelMovementMethod = detailModel.getMovementMethod();
            }
            long showDividerDirty = dirtyFlags & 0xc1L;
            if (showDividerDirty != 0) {
                boolean detailModelShowDivider;
                if (detailModel != null) {
                    detailModelShowDivider = detailModel.getShowDivider();
                } else {
                    detailModelShowDivider = false;
                }
                if (showDividerDirty != 0) {
                    dirtyFlags |= detailModelShowDivider ? 0x200L : 0x100L;
                }
                // A false divider flag, which includes the null-model case, gives GONE. A true
                // flag keeps 0, which is View.VISIBLE.
                if (!detailModelShowDivider) {
                    detailModelShowDividerViewGONE = View.GONE;
                }
            }
        } else {
            detailModelShowDividerViewGONE = 0;
            detailModelMovementMethod = null;
            detailModelContent = null;
            detailModelTime = null;
            detailModelStatusIcon = null;
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The movement method goes through the app's own adapter. setText below names the
            // androidx adapter in full because both classes share a simple name.
            TextViewBindingAdapter.setMovementMethod(this.titleView, detailModelMovementMethod);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, detailModelContent);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, detailModelTime);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, detailModelStatusIcon);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.container.setVisibility(detailModelShowDividerViewGONE);
        }
    }

}
