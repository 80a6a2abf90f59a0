/*
 * Binds the completed-order detail screen from an eight-slot view array with two included layouts.
 * It mirrors the canceled-order binding, except that a visibility flag replaces the canceled flag
 * and no included binding is observed for changes. Setters record a dirty bit under the object
 * lock and request a rebind. executeBindings snapshots and clears the bits, updates only the
 * affected views, then executes the driver and address/date bindings. A cancel-button click is
 * forwarded to the listener current at click time.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.fragment.OrderDetailCompletedFragment;

public class FragmentOrderDetailCompletedBindingImpl extends FragmentOrderDetailCompletedBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    /**
     * Include table: slot 1 hosts the driver layout (binding in slot 5) and slot 2 hosts the
     * address/date layout (binding in slot 4), out of slots 0 to 7.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * travelInfo fills slot 6 and travelDetailLayout fills slot 7; the constructor passes both to
     * the base class.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_order_detail_driver"},
            new int[] {5},
            new int[] {com.huawei.petal.ride.R.layout.layout_order_detail_driver});
        sIncludes.setIncludes(2, 
            new String[] {"layout_order_detail_address_date"},
            new int[] {4},
            new int[] {com.huawei.petal.ride.R.layout.layout_order_detail_address_date});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.travelInfo, 6);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.travelDetailLayout, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    /**
     * Driver binding from slot 5; executeBindings pushes dark mode, the order detail and the root
     * visibility into it.
     */
    @Nullable
    public final LayoutOrderDetailDriverBinding driverBinding;
    /**
     * Address/date binding from slot 4; it receives dark mode through setExpanded and the order
     * detail.
     */
    @Nullable
    public final LayoutOrderDetailAddressDateBinding addressDateBinding;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public FragmentOrderDetailCompletedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight slots from the root using the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentOrderDetailCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means changes inside the included bindings never mark this
        // binding dirty; see onFieldChange.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.cancelButton.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.driverBinding = (LayoutOrderDetailDriverBinding) bindings[5];
        setContainedBinding(this.driverBinding);
        this.addressDateBinding = (com.huawei.petal.ride.databinding.LayoutOrderDetailAddressDateBinding) bindings[4];
        setContainedBinding(this.addressDateBinding);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        // Called last, because invalidateAll touches both included bindings assigned just above.
        invalidateAll();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        OrderDetailCompletedFragment.ClickListener clickListener = mClickListener;
        if (clickListener != null) {
            clickListener.clickOneMoreOrder();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. It replaces the current flags, and every mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        addressDateBinding.invalidateAll();
        driverBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if a local bit is set or either child binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addressDateBinding.hasPendingBindings()) {
            return true;
        }
        if (driverBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children share this binding's lifecycle owner.
        addressDateBinding.setLifecycleOwner(lifecycleOwner);
        driverBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not bind; null for the boolean or float ids
        // throws when unboxing.
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.visibility == variableId) {
            setVisibility((boolean) variable);
        }
        else if (BR.alpha == variableId) {
            setAlpha((float) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.huawei.petal.ride.travel.order.fragment.OrderDetailCompletedFragment.ClickListener) variable);
        }
        else if (BR.orderDetail == variableId) {
            setOrderDetail((com.huawei.petal.ride.travel.order.bean.OrderDetailData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkMode(boolean DarkMode) {
        // Bit 0x1: selects the backgrounds and is pushed into both included bindings.
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    @Override
    public void setVisibility(boolean Visibility) {
        // Bit 0x2: drives contentLayout visibility and gates the driver section.
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }
    @Override
    public void setAlpha(float Alpha) {
        // Stored only: no dirty bit is set, no rebind is requested and executeBindings does not
        // read it.
        this.mAlpha = Alpha;
    }
    @Override
    public void setClickListener(@Nullable com.huawei.petal.ride.travel.order.fragment.OrderDetailCompletedFragment.ClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // Bit 0x8 is not tested by any update; onViewClicked reads the field at click time.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setOrderDetail(@Nullable com.huawei.petal.ride.travel.order.bean.OrderDetailData OrderDetail) {
        this.mOrderDetail = OrderDetail;
        // Bit 0x10: both children receive the object and the driver visibility is recomputed.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.orderDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps bits set by a concurrent setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean darkMode = mDarkMode;
        boolean visibility = mVisibility;
        com.huawei.petal.ride.travel.order.bean.OrderDetailData orderDetail = mOrderDetail;
        Drawable contentLayoutBackground = null;
        Drawable cancelButtonBackground = null;
        int contentLayoutVisibility = 0;
        boolean orderDetailShowDriver = false;
        int driverBindingRootVisibility = 0;
        // Dark mode or full rebind; for example, darkMode false with bit 0x1 set loads the day
        // card and day button drawables.
        long length = dirtyFlags & 0x21L;
        if (length != 0) {
                if (length != 0) {
                    if(darkMode) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                contentLayoutBackground = AppCompatResources.getDrawable(this.contentLayout.getContext(),
                        darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                cancelButtonBackground = AppCompatResources.getDrawable(this.cancelButton.getContext(),
                        darkMode ? R.drawable.hos_travel_cancel_button_bg_dark : R.drawable.hos_travel_cancel_button_bg);
        }
        // Visibility or full rebind: VISIBLE when the flag is true, GONE otherwise.
        long length2 = dirtyFlags & 0x22L;
        if (length2 != 0) {
                if (length2 != 0) {
                    if(visibility) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                contentLayoutVisibility = visibility ? View.VISIBLE : View.GONE;
        }
        // Order detail, visibility or full rebind; a null order detail leaves showDriver false.
        long length3 = dirtyFlags & 0x32L;
        if (length3 != 0) {
                if(orderDetail != null) {
                        // read orderDetail.showDriver
                        orderDetailShowDriver = orderDetail.isShowDriver();
                }
                if (length3 != 0) {
                        if(orderDetailShowDriver) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
        }
        if (((dirtyFlags & 0x2000L) != 0) && ((dirtyFlags & 0x22L) != 0)) {
                if(visibility) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }
        long length4 = dirtyFlags & 0x32L;
        if (length4 != 0) {
                // the driver is shown only when both the order and the flag allow it
                boolean driverShown = orderDetailShowDriver ? visibility : false;
                if (length4 != 0) {
                        if(driverShown) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                // For example, showDriver true with visibility true gives VISIBLE; any other
                // combination gives GONE.
                driverBindingRootVisibility = driverShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x21L) != 0) {
                ViewBindingAdapter.setBackground(this.cancelButton, cancelButtonBackground);
                ViewBindingAdapter.setBackground(this.contentLayout, contentLayoutBackground);
                this.driverBinding.setDark(darkMode);
                this.addressDateBinding.setExpanded(darkMode);
        }
        if ((dirtyFlags & 0x20) != 0) {
                // Attached on a full rebind only, since the callback is fixed at construction.
                this.cancelButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x22) != 0) {
                this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x32) != 0) {
                this.driverBinding.getRoot().setVisibility(driverBindingRootVisibility);
        }
        if ((dirtyFlags & 0x30) != 0) {
                // Both children receive the same order detail object.
                this.driverBinding.setOrderDetail(orderDetail);
                this.addressDateBinding.setOrderDetail(orderDetail);
        }
        // The children run last, so they bind what this pass pushed into them.
        executeBindingsOn(addressDateBinding);
        executeBindingsOn(driverBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
