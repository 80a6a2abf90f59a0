/*
 * Binds the unpaid order detail screen from four inputs: dark mode, a shown flag, a driver flag
 * and the order detail. Together they set the backgrounds and the visibility of a container, the
 * driver include, a footer and a progress bar. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The driver and address-date includes receive the dark flag
 * and the order, and run their own bindings at the end of every pass.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;

public class FragmentOrderDetailUnpaidBindingImpl extends FragmentOrderDetailUnpaidBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots. The view at slot 1 (contentLayout) holds the driver
        // include, placed at slot 5, and the view at slot 2 holds the address-date include at slot
        // 6. The two views found only by id take slots 7 and 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_order_detail_driver"},
            new int[] {5},
            new int[] {R.layout.layout_order_detail_driver});
        sIncludes.setIncludes(2, 
            new String[] {"layout_order_detail_address_date"},
            new int[] {6},
            new int[] {R.layout.layout_order_detail_address_date});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.travelInfo, 7);
        sViewsWithIds.put(R.id.travelDetailLayout, 8);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    public final LayoutOrderDetailAddressDateBinding addressDateLayout;
    @NonNull
    public final MapCustomProgressBar progressBar;
    /**
     * Bit map: 0x1 driver include changed, 0x2 isDark, 0x4 isShown, 0x8 showDriver, 0x10
     * orderDetail, 0x20 full refresh. It starts at -1 until the constructor's invalidateAll sets
     * it to 0x20. Every mask in executeBindings contains 0x20, so the first pass applies
     * everything.
     */
    public long mDirtyFlags = -1L;

    public FragmentOrderDetailUnpaidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the nine-slot array using the include
        // and id tables above; the other constructor only casts and stores those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentOrderDetailUnpaidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.huawei.petal.ride.databinding.LayoutOrderDetailDriverBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout) bindings[8]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[7]
            );
        this.container.setTag(null);
        setContainedBinding(this.driverBinding);
        this.footerLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.addressDateLayout = (com.huawei.petal.ride.databinding.LayoutOrderDetailAddressDateBinding) bindings[6];
        setContainedBinding(this.addressDateLayout);
        this.progressBar = (MapCustomProgressBar) bindings[4];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags with 0x20 rather than ORing, so the next pass recomputes every
        // view. The includes keep their own dirty flags, so they are invalidated separately.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        driverBinding.invalidateAll();
        addressDateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending if any own bit is set or either include has work, because
        // a pass here also runs both includes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (driverBinding.hasPendingBindings()) {
            return true;
        }
        if (addressDateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id maps to the field its setter writes: h0 to isDarkMode, E0 to isButtonShown,
        // showDriver to isDriverVisible, z2 to orderDetail.
        if (BR.h0 == variableId) {
            setIsDark((boolean) variable);
        }
        else if (BR.E0 == variableId) {
            setIsShown((boolean) variable);
        }
        else if (BR.showDriver == variableId) {
            setShowDriver((boolean) variable);
        }
        else if (BR.z2 == variableId) {
            setOrderDetail((OrderDetailData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        driverBinding.setLifecycleOwner(lifecycleOwner);
        addressDateLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the one observed slot reserved by the 1 passed to super, and it holds
        // the driver include; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDriverLayout((com.huawei.petal.ride.databinding.LayoutOrderDetailDriverBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDriverLayout(com.huawei.petal.ride.databinding.LayoutOrderDetailDriverBinding binding, int fieldId) {
        // Only property BR._all of the driver binding marks bit 0x1. Returning true reports that the
        // change was handled.
        if (fieldId == BR._all) {
            // No mask in executeBindings reads bit 0x1. Its only effect is to make
            // hasPendingBindings true, so a pass runs that executes both includes.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * All four setters follow the same order: store the field, OR its bit under the lock, notify
     * observers of the BR id, then request a rebind that runs executeBindings later.
     */
    @Override
    public void setIsDark(boolean isDarkMode) {
        this.mIsDark = isDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    @Override
    public void setIsShown(boolean isButtonShown) {
        this.mIsShown = isButtonShown;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.E0);
        super.requestRebind();
    }
    @Override
    public void setShowDriver(boolean isDriverVisible) {
        this.mShowDriver = isDriverVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showDriver);
        super.requestRebind();
    }
    @Override
    public void setOrderDetail(@Nullable OrderDetailData OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.z2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // therefore marks its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDarkMode = this.mIsDark;
        boolean isButtonShown = this.mIsShown;
        boolean isDriverVisible = this.mShowDriver;
        OrderDetailData orderDetail = this.mOrderDetail;
        Drawable footerBackground = null;
        Drawable containerBackground = null;

        // Mask 0x22 means isDark or full refresh. The higher bits ORed into the local copy here
        // and below record which branch was taken; of these, only 0x800 is read again, for the
        // footer.
        if ((dirtyFlags & 0x22L) != 0) {
                if ((dirtyFlags & 0x22L) != 0) {
                        if(isDarkMode) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                }
            footerBackground = AppCompatResources.getDrawable(this.footerLayout.getContext(), isDarkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
            containerBackground = AppCompatResources.getDrawable(this.container.getContext(), isDarkMode ? R.drawable.hos_card_bg_blue_dark : R.drawable.hos_card_bg_blue);
        }

        int containerVisibility = 0;
        boolean showDriver = false;
        // Mask 0x34 covers isShown, orderDetail and full refresh, because the driver and footer
        // visibilities depend on both the shown flag and the order.
        if ((dirtyFlags & 0x34L) != 0) {
                if ((dirtyFlags & 0x34L) != 0) {
                        if(isButtonShown) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
                if ((dirtyFlags & 0x24L) != 0) {
                        if(isButtonShown) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
            // The container is GONE only when the shown flag is false and bit 0x4 or 0x20 is
            // dirty. If only orderDetail changed, the value stays VISIBLE but is not applied,
            // because the container write below checks 0x24.
            containerVisibility = ((dirtyFlags & 0x24L) != 0 && !isButtonShown) ? View.GONE : View.VISIBLE;
            // A null order leaves showDriver false, which hides the driver include.
            if (orderDetail != null) {
                showDriver = orderDetail.isShowDriver();
            }
            if ((dirtyFlags & 0x34L) != 0) {
                dirtyFlags |= showDriver ? 0x8000L : 0x4000L;
            }
        }

        int progressVisibility = 0;
        // Mask 0x28 means the progress bar follows the showDriver variable (mShowDriver), not the
        // order's isShowDriver.
        if ((dirtyFlags & 0x28L) != 0) {
                if ((dirtyFlags & 0x28L) != 0) {
                        if(isDriverVisible) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                }
            progressVisibility = isDriverVisible ? View.VISIBLE : View.GONE;
        }

        int driverVisibility = 0;
        if ((dirtyFlags & 0x34L) != 0) {
            // For example, an order that says to show the driver while isShown is false gives
            // GONE; both true gives VISIBLE.
            boolean showDriverLayout = showDriver && isButtonShown;
            dirtyFlags |= showDriverLayout ? 0x20000L : 0x10000L;
            driverVisibility = showDriverLayout ? View.VISIBLE : View.GONE;
        }

        // flag 0x800 is only set above when the button is shown
        boolean showFooter = (dirtyFlags & 0x800L) != 0 && orderDetail != null;
        int footerVisibility = 0;
        // The footer ends up visible only when the shown flag is true and orderDetail is non-null.
        // For example, setOrderDetail(null) with isShown true sets 0x10, enters this block, and
        // hides the footer.
        if ((dirtyFlags & 0x34L) != 0) {
            if (!isButtonShown) {
                showFooter = false;
            }
            dirtyFlags |= showFooter ? 0x80000L : 0x40000L;
            footerVisibility = showFooter ? View.VISIBLE : View.GONE;
        }
        // Each view is written only when one of its inputs is dirty. A change to isDark alone
        // (0x2) touches the backgrounds and the includes' dark setters but no visibility.
        if ((dirtyFlags & 0x24L) != 0) {
                this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
            this.driverBinding.setDark(isDarkMode);
            ViewBindingAdapter.setBackground(this.footerLayout, footerBackground);
            this.addressDateLayout.setExpanded(isDarkMode);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                this.driverBinding.getRoot().setVisibility(driverVisibility);
                this.footerLayout.setVisibility(footerVisibility);
        }
        // The order is pushed to both includes when it changes or on a full refresh; a change to
        // isShown alone does not resend it.
        if ((dirtyFlags & 0x30L) != 0) {
                this.driverBinding.setOrderDetail(orderDetail);
                this.addressDateLayout.setOrderDetail(orderDetail);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.progressBar.setVisibility(progressVisibility);
        }
        // Both includes run their own pending bindings on every pass, after the values above have
        // been pushed into them.
        androidx.databinding.ViewDataBinding.executeBindingsOn(driverBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(addressDateLayout);
    }
}
