/*
 * Binds the canceled-order detail screen. The constructor maps the inflated layout into eight view
 * slots and wires two included child bindings. Dark mode, a canceled flag, an order detail and a
 * click listener then become view backgrounds, visibilities and child-binding inputs. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later snapshots and clears those bits, updates only the views whose bits are
 * set, and then executes both included bindings. A cancel-button click reaches onViewClicked
 * through the generated callback, which forwards it to the current click listener.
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
import com.huawei.petal.ride.travel.order.fragment.OrderDetailCanceledFragment;

public class FragmentOrderDetailCanceledBindingImpl extends FragmentOrderDetailCanceledBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    /**
     * Include table for mapBindings: the view in slot 1 hosts the driver layout, whose binding
     * lands in slot 5, and the view in slot 2 hosts the address/date layout, whose binding lands
     * in slot 4. The size 8 matches the eight-slot array, slots 0 to 7.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding expressions: travelInfo fills slot 6 and travelDetailLayout
     * fills slot 7, which the constructor hands to the base class.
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
    public final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * RelativeLayout in slot 1, the host of the included driver layout.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    /**
     * Binding of the included driver layout, taken from slot 5. executeBindings pushes dark mode,
     * the order detail and the root visibility into it.
     */
    @Nullable
    public final LayoutOrderDetailDriverBinding driverBinding;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    /**
     * Inflation entry point: mapBindings walks the root and fills an eight-slot array using the
     * two tables above, and the second constructor unpacks that array.
     */
    public FragmentOrderDetailCanceledBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 3, 2, 4, 7 and 6 go to the base-class fields. The local field count of 1 covers the
     * included address/date binding, which is observed as local field 0 in onFieldChange.
     */
    public FragmentOrderDetailCanceledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.huawei.maps.commonui.view.MapButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.huawei.petal.ride.databinding.LayoutOrderDetailAddressDateBinding) bindings[4]
            , (com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.cancelButton.setTag(null);
        this.contentLayout.setTag(null);
        // Links the included address/date binding to this one as its container.
        setContainedBinding(this.addressDateBinding);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.driverBinding = (com.huawei.petal.ride.databinding.LayoutOrderDetailDriverBinding) bindings[5];
        setContainedBinding(this.driverBinding);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        // Runs after all fields are assigned, because invalidateAll also invalidates both included
        // bindings.
        invalidateAll();
    }

    /**
     * The listener is read at click time, so replacing it needs no rewiring of the button.
     * sourceId is not checked, since this class creates only callback 1, and a click with no
     * listener set does nothing.
     */
    @Override
    public final void onViewClicked(int sourceId, View view) {
        OrderDetailCanceledFragment.ClickListener clickListener = mClickListener;
        if (clickListener != null) {
            clickListener.clickOneMoreOrder();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit. It replaces the current flags rather than ORing
                // into them, and every mask that executeBindings tests includes it, so every view
                // update runs on the next pass.
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated too, so that executeBindingsOn rebuilds their views as
        // well.
        addressDateBinding.invalidateAll();
        driverBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local bit is set or either included binding reports pending work. The
            // local check uses the same lock as the setters.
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
        // Both included bindings get the same lifecycle owner as this binding.
        addressDateBinding.setLifecycleOwner(lifecycleOwner);
        driverBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the typed setters and returns false for ids this layout does not
        // bind. Passing null for a boolean or float id throws when unboxing.
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.visibility == variableId) {
            // The visibility id feeds setCanceled, and the alpha id below feeds setPrice.
            setCanceled((boolean) variable);
        }
        else if (BR.alpha == variableId) {
            setPrice((float) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.huawei.petal.ride.travel.order.fragment.OrderDetailCanceledFragment.ClickListener) variable);
        }
        else if (BR.orderDetail == variableId) {
            setOrderDetail((com.huawei.petal.ride.travel.order.bean.OrderDetailData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2: chooses the card and button backgrounds and is pushed into both included bindings.
     */
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    @Override
    public void setCanceled(boolean Canceled) {
        this.mCanceled = Canceled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }
    @Override
    public void setPrice(float Price) {
        // Only stores the value: no dirty bit is set, no rebind is requested and executeBindings
        // does not read it.
        this.mPrice = Price;
    }
    @Override
    public void setClickListener(@Nullable com.huawei.petal.ride.travel.order.fragment.OrderDetailCanceledFragment.ClickListener ClickListener) {
        // Bit 0x10 is recorded, but no update in executeBindings tests it; the new listener takes
        // effect when onViewClicked reads the field.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setOrderDetail(@Nullable com.huawei.petal.ride.travel.order.bean.OrderDetailData OrderDetail) {
        // Bit 0x20: hands the object to both included bindings and recomputes the driver
        // visibility.
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.orderDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included address/date binding, is observed; any other id reports
        // no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAddressDateBinding((LayoutOrderDetailAddressDateBinding) object, fieldId);
    }

    public final boolean onChangeAddressDateBinding(LayoutOrderDetailAddressDateBinding addressDateBinding, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. No update tests 0x1, so it just keeps
        // this binding pending; the child itself is re-run by executeBindingsOn at the end of
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter called during this pass
        // leaves its bit for the next pass and the bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean darkMode = mDarkMode;
        boolean canceled = mCanceled;
        com.huawei.petal.ride.travel.order.bean.OrderDetailData orderDetail = mOrderDetail;
        Drawable contentLayoutBackground = null;
        Drawable cancelButtonBackground = null;
        int contentLayoutVisibility = 0;
        boolean orderDetailShowDriver = false;
        int driverBindingRootVisibility = 0;
        // Dark mode or full rebind. For example, after invalidateAll with darkMode true, 0x40 &
        // 0x42 is nonzero, so the dark card and dark button drawables are loaded.
        long length = dirtyFlags & 0x42L;
        if (length != 0) {
                if (length != 0) {
                    if(darkMode) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                contentLayoutBackground = AppCompatResources.getDrawable(this.contentLayout.getContext(),
                        darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                cancelButtonBackground = AppCompatResources.getDrawable(this.cancelButton.getContext(),
                        darkMode ? R.drawable.hos_travel_cancel_button_bg_dark : R.drawable.hos_travel_cancel_button_bg);
        }
        // Canceled or full rebind: contentLayout becomes VISIBLE when canceled is true and GONE
        // otherwise.
        long length2 = dirtyFlags & 0x44L;
        if (length2 != 0) {
                if (length2 != 0) {
                    if(canceled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                contentLayoutVisibility = canceled ? View.VISIBLE : View.GONE;
        }
        long length3 = dirtyFlags & 0x64L;
        // Order detail, canceled or full rebind; showDriver stays false when the order detail is
        // null.
        if (length3 != 0) {
                if(orderDetail != null) {
                        // read orderDetail.showDriver
                        orderDetailShowDriver = orderDetail.isShowDriver();
                }
                if (length3 != 0) {
                        if(orderDetailShowDriver) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                }
        }
        if (((dirtyFlags & 0x4000L) != 0) && ((dirtyFlags & 0x44L) != 0)) {
                if(canceled) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
        }
        long length4 = dirtyFlags & 0x64L;
        if (length4 != 0) {
                // the driver is shown only when both the order and the flag allow it
                boolean driverShown = orderDetailShowDriver ? canceled : false;
                if (length4 != 0) {
                        if(driverShown) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                }
                // For example, showDriver true with canceled false gives GONE, and a null order
                // detail always gives GONE.
                driverBindingRootVisibility = driverShown ? View.VISIBLE : View.GONE;
        }
        // The address/date binding receives the dark-mode flag through setExpanded, and the driver
        // binding through setDark.
        if ((dirtyFlags & 0x42L) != 0) {
                ViewBindingAdapter.setBackground(this.cancelButton, cancelButtonBackground);
                ViewBindingAdapter.setBackground(this.contentLayout, contentLayoutBackground);
                this.addressDateBinding.setExpanded(darkMode);
                this.driverBinding.setDark(darkMode);
        }
        // The callback never changes after construction, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x40) != 0) {
                this.cancelButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x44) != 0) {
                this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x60) != 0) {
                // Both included bindings receive the same order detail object.
                this.addressDateBinding.setOrderDetail(orderDetail);
                this.driverBinding.setOrderDetail(orderDetail);
        }
        if ((dirtyFlags & 0x64) != 0) {
                this.driverBinding.getRoot().setVisibility(driverBindingRootVisibility);
        }
        // The included bindings run last, so they bind the values pushed into them during this
        // pass.
        executeBindingsOn(addressDateBinding);
        executeBindingsOn(driverBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
