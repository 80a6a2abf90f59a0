/*
 * Binds one home menu entry: the menu's name goes to the label, and a theme flag picks the label's
 * text colour. Setters set a dirty bit under the lock and request a rebind. `executeBindings`
 * swaps the bits out and updates only the parts of the label they cover. The icon is placed by id
 * and never written here.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelHomeMenuItemBindingImpl extends TravelHomeMenuItemBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // `ivIcon` has an id but no bound expression, so `mapBindings` places it by id in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 2);
    }

    /**
     * Bits: 0x1 theme flag, 0x2 menu, 0x4 full rebind. It starts at -1 so a rebind is pending
     * before `invalidateAll` runs.
     */
    public long mDirtyFlags = -1L;

    public TravelHomeMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TravelHomeMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            );
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and the 0x6 test, so the first pass sets both colour and
                // name.
                mDirtyFlags = 4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The theme value arrives under `isDark`; unknown ids store nothing and return false.
        if (BR.isDark == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.homeMenu == variableId) {
            setHomeMenu((com.huawei.petal.ride.travel.carmodel.bean.HomeMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setHomeMenu(@Nullable com.huawei.petal.ride.travel.carmodel.bean.HomeMenu homeMenu) {
        this.homeMenu = homeMenu;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homeMenu);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock keeps changes made during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        java.lang.String homeMenuName = null;
        int mboundView1AndroidColorColorControlActivatedMboundView1ViewAndroidColorColorControlActivated = 0;
        com.huawei.petal.ride.travel.carmodel.bean.HomeMenu homeMenu = this.homeMenu;

        if ((dirtyFlags & 0x5L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // The dark primary text colour is used when `selected` is true, the light primary colour
        // otherwise.
        if ((dirtyFlags & 0x5L) != 0) {

            if (selected) {
                    mboundView1AndroidColorColorControlActivatedMboundView1ViewAndroidColorColorControlActivated = getColorFromResource(this.mboundView1, R.color.hos_text_color_primary_dark);
            }
            else {
                    mboundView1AndroidColorColorControlActivatedMboundView1ViewAndroidColorColorControlActivated = getColorFromResource(this.mboundView1, R.color.hos_text_color_primary);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null menu the name stays null, and the label is given null text.
                if (homeMenu != null) {
                    // read homeMenu.name
                    homeMenuName = homeMenu.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, homeMenuName);
        }
        // Example: `setSelected(true)` alone leaves 0x1. Since 0x1 & 0x6 is zero the name is kept,
        // and since 0x1 & 0x5 is non-zero only the colour changes.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setTextColor(mboundView1AndroidColorColorControlActivatedMboundView1ViewAndroidColorColorControlActivated);
        }
    }
}
