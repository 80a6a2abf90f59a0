/*
 * Implements the normal-state pickup panel binding, which nests the message menu layout's binding
 * and drives two effects: the status text color from darkMode and the message menu visibility from
 * cancelVisible. The constructor maps 11 slots, takes slot 2 as the included binding, links it as
 * a contained binding and invalidates both bindings. Each setter ORs its own bit into mDirtyFlags
 * and requests a rebind. executeBindings snapshots the bits, updates only the views whose mask
 * matches, then runs the menu's pending bindings. invalidateAll and hasPendingBindings also reach
 * into the menu, so the pair acts as one unit.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelPickupNormalLayoutBindingImpl extends TravelPickupNormalLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2, under the root at index 0, is the include of travel_message_menu_view.
        // mapBindings stores that layout's binding object in this slot instead of a view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"travel_message_menu_view"},
            new int[] {2},
            new int[] {R.layout.travel_message_menu_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.call_help_layout, 3);
        sViewsWithIds.put(R.id.call_police_img, 4);
        sViewsWithIds.put(R.id.call_phone_layout, 5);
        sViewsWithIds.put(R.id.call_phone_img, 6);
        sViewsWithIds.put(R.id.share_order_layout, 7);
        sViewsWithIds.put(R.id.share_order_img, 8);
        sViewsWithIds.put(R.id.cancel_order_layout, 9);
        sViewsWithIds.put(R.id.cancel_order_img, 10);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    public final com.huawei.maps.commonui.view.MapTextView statusText;

    public TravelPickupNormalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public TravelPickupNormalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves field id 0 for the message menu, which onFieldChange routes
        // to onChangeMessageMenu.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[4]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.huawei.petal.ride.databinding.TravelMessageMenuViewBinding) bindings[2]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText = (com.huawei.maps.commonui.view.MapTextView) bindings[1];
        this.statusText.setTag(null);
        // Links the menu binding to this one as its container, so rebind requests from the menu
        // are routed here.
        setContainedBinding(this.messageMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full bit 0x8, which both masks 0xa and 0xc include, then invalidates
                // the menu so it rebinds in the same pass.
                mDirtyFlags = 0x8L;
        }
        messageMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the menu has any, since executeBindings here is what
        // runs the menu's bindings.
        if (messageMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.darkMode == variableId) {
                setDarkMode((boolean) variable);
            }
            else if (BR.cancelVisible == variableId) {
                setCancelVisible((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    @Override
    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cancelVisible);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the included menu observes under the same lifecycle as this
        // binding.
        this.messageMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageMenu((com.huawei.petal.ride.databinding.TravelMessageMenuViewBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMessageMenu(com.huawei.petal.ride.databinding.TravelMessageMenuViewBinding MessageMenu, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other field id returns false and
        // sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        boolean cancelVisible = this.cancelVisible;
        int statusTextColor = 0;
        int messageMenuVisibility = 0;

        // Mask 0xa is the dark-mode bit 0x2 plus the full bit 0x8, and mask 0xc is the
        // cancelVisible bit 0x4 plus 0x8. For example, setCancelVisible(false) alone leaves 0x4:
        // 0x4 & 0xa = 0 skips the color, while 0x4 & 0xc = 0x4 hides the menu with GONE.
        if ((dirtyFlags & 0xaL) != 0) {
                    if (darkMode) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }

            statusTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.statusText, ((darkMode) ? (R.color.hos_collect_delete_dark) : (R.color.hos_collect_delete)));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                    if (cancelVisible) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }

            // GONE rather than INVISIBLE, so the hidden menu takes no space in the layout.
            messageMenuVisibility = ((cancelVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.statusText.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.messageMenu.getRoot().setVisibility(messageMenuVisibility);
        }
        // Runs after this binding's own updates on every pass. A pass with only bit 0x1 set does
        // nothing but this.
        executeBindingsOn(messageMenu);
    }
    // dirty flags: 0x1 message menu changed, 0x2 dark mode changed, 0x4 cancelVisible changed, 0x8 full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
