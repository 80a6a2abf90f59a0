/*
 * Switches the account screen's close icon between a dark and a light drawable according to one
 * boolean. setDark sets bit 0x1 and invalidateAll sets bit 0x2, each under the lock, and both
 * request a rebind. executeBindings snapshots and clears the flags, and when either bit is set it
 * picks hos_ic_close_dark or hos_ic_close and applies it as the background of closeIconView. No
 * LiveData is observed, so onFieldChange never asks for a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentMineAccountBindingImpl extends FragmentMineAccountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // personal_header_view and close_mine are found by id into slots 2 and 3. Slots 0 and 1
        // come from binding tags, which is why only rootLayout and closeIconView have their tags
        // cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personal_header_view, 2);
        sViewsWithIds.put(R.id.close_mine, 3);
    }

    public FragmentMineAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentMineAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slot 3 becomes closeButton, slot 0 rootLayout and slot 2
        // headerView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.petal.ride.travel.mine.layout.PersonalHeaderView) bindings[2]
            );
        this.closeIconView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, which the 0x3 mask in executeBindings includes. The constructor's
                // first pass therefore applies the drawable for isDark's default of false.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cast unboxes, so a null variable throws NullPointerException; any BR id other than
     * isDark returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            setDark((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is set even when the value is unchanged, so each call costs one rebind.
     */
    @Override
    public void setDark(boolean Dark) {
        this.isDark = Dark;
        synchronized(this) {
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
    @SuppressWarnings("unchecked")
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDark = this.isDark;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableCloseIconViewContextIsDarkHosIcCloseDarkHosIcClose = null;

        // Either bit leads to the same single drawable lookup. isDark is read once into a local,
        // so the chosen drawable and the value that chose it always agree.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(isDark) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read isDark ? @drawable/hos_ic_close_dark : @drawable/hos_ic_close
                AppCompatResourcesGetDrawableCloseIconViewContextIsDarkHosIcCloseDarkHosIcClose = isDark ? AppCompatResources.getDrawable(this.closeIconView.getContext(), R.drawable.hos_ic_close_dark) : AppCompatResources.getDrawable(this.closeIconView.getContext(), R.drawable.hos_ic_close);
        }
        // Guarded by the same 0x3 mask as the lookup, so the background is set only when a
        // drawable was just resolved, never the null default.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.closeIconView, AppCompatResourcesGetDrawableCloseIconViewContextIsDarkHosIcCloseDarkHosIcClose);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
