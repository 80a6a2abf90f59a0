/*
 * Concrete binding for the cancel-finished screen. Each variable set through setVariable or a
 * setter is stored, marks a bit in mDirtyFlags under the instance lock, and requests a rebind.
 * executeBindings then takes and clears the flags and updates only the parts whose bits are set:
 * button background and alpha, dark mode on the header and driver layouts, order detail, title and
 * display mode. The three included child bindings are invalidated, queried and executed together
 * with this one. A click on the cancel button is forwarded to the click listener's
 * onOneMoreOrderClick.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.commonui.view.MapButton;
import com.huawei.maps.commonui.viewextend.ViewBindingAdapter;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.generated.callback.OnClickListener;
import com.huawei.petal.ride.travel.cancel.ui.fragment.CancelFinishFragment;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel;

public class FragmentTravelCancelFinishBindingImpl extends FragmentTravelCancelFinishBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Five slots: the root in slot 0 includes the three layouts at slots 2, 3 and 4, each
        // paired with its layout resource, and the cancel button takes slot 1.
        sIncludes.setIncludes(0, new String[]{"setting_public_head", "layout_order_detail_address_date", "layout_order_detail_driver"}, new int[]{2, 3, 4}, new int[]{R.layout.setting_public_head, R.layout.layout_order_detail_address_date, R.layout.layout_order_detail_driver});
        // No view is looked up by id alone; every bound view comes from a tag or an include.
        sViewsWithIds = null;
    }

    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * Click listener with source id 1, routed to onViewClicked.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    // bit flags of bindings waiting to be executed; 0x400 requests a full rebind
    public long mDirtyFlags = -1L;

    public FragmentTravelCancelFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentTravelCancelFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields, one per included child binding, are why child changes reach
        // onFieldChange with ids 0 to 2.
        super(bindingComponent, root, 3, (MapButton) bindings[1], (LayoutOrderDetailAddressDateBinding) bindings[3], (SettingPublicHeadBinding) bindings[2], (LayoutOrderDetailDriverBinding) bindings[4]);
        this.cancelButton.setTag(null);
        // Marks each included binding as contained in this one; this binding runs it at the end of
        // executeBindings.
        setContainedBinding(this.addressDateLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.publicHeadLayout);
        setContainedBinding(this.driverLayout);
        setRootTag(root);

        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and every mask tested in executeBindings includes
            // 0x400, so all updates run on the next pass.
            mDirtyFlags = 0x400L;
        }
        // Children are invalidated too, so their own bindings also rerun when executeBindingsOn is
        // called for them.
        publicHeadLayout.invalidateAll();
        addressDateLayout.invalidateAll();
        driverLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for the whole screen.
        if (publicHeadLayout.hasPendingBindings()) {
            return true;
        }
        if (addressDateLayout.hasPendingBindings()) {
            return true;
        }
        if (driverLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The boolean, int and float casts unbox, so passing null for darkMode, statusCode or
        // alpha throws NullPointerException.
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        } else if (BR.statusCode == variableId) {
            setStatusCode((int) variable);
        } else if (BR.alpha == variableId) {
            setAlpha((float) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((TravelCancelRoutesViewModel) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((CancelFinishFragment.ClickListener) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.orderDetail == variableId) {
            setOrderDetail((OrderDetailData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each of these setters stores its value, sets its own bit (dark mode 0x8, status code 0x10,
     * alpha 0x20, click listener 0x80, title 0x100, order detail 0x200), notifies property
     * observers and requests a rebind.
     */
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    public void setStatusCode(int StatusCode) {
        this.mStatusCode = StatusCode;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.statusCode);
        super.requestRebind();
    }

    public void setAlpha(float Alpha) {
        this.mAlpha = Alpha;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.alpha);
        super.requestRebind();
    }

    public void setOrderDetail(@Nullable OrderDetailData OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.orderDetail);
        super.requestRebind();
    }

    public void setViewModel(@Nullable TravelCancelRoutesViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public void setClickListener(@Nullable CancelFinishFragment.ClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0x80 is not tested by executeBindings, since onViewClicked reads mClickListener
            // when the click happens.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to children as follows: 0 is address and date, 1 is driver and 2 is
        // public head; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeAddressDateLayout((LayoutOrderDetailAddressDateBinding) object, fieldId);
            case 1:
                return onChangeDriverLayout((LayoutOrderDetailDriverBinding) object, fieldId);
            case 2:
                return onChangePublicHeadLayout((SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeAddressDateLayout(LayoutOrderDetailAddressDateBinding AddressDateLayout, int fieldId) {
        // Only a whole-binding change (BR._all) from the child is recorded, as bit 0x1; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDriverLayout(LayoutOrderDetailDriverBinding DriverLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePublicHeadLayout(SettingPublicHeadBinding PublicHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to all three children so they observe under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.publicHeadLayout.setLifecycleOwner(lifecycleOwner);
        this.addressDateLayout.setLifecycleOwner(lifecycleOwner);
        this.driverLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped out under the lock, so a setter called during this pass marks
            // a fresh set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModePrivate = mDarkMode;
        int statusCodePrivate = mStatusCode;
        float alphaPrivate = mAlpha;
        String titlePrivate = mTitle;
        OrderDetailData orderDetailPrivate = mOrderDetail;
        Drawable drawableCancelButtonAndroidDrawableNull = null;
        // Example: setDarkMode(true) leaves 0x8 set, so 0x408 & 0x8 is nonzero and the dark button
        // background is loaded. On the first pass, 0x400 alone also triggers this, using the
        // current mDarkMode.
        long darkModeDirty = dirtyFlags & 0x408L;
        if (darkModeDirty != 0) {
            if (darkModeDirty != 0) {
                dirtyFlags |= darkModePrivate ? 0x1000L : 0x800L;
            }
            // The drawable is resolved through AppCompatResources against the button's own
            // context, choosing the dark variant when dark mode is on.
            drawableCancelButtonAndroidDrawableNull = AppCompatResources.getDrawable(cancelButton.getContext(), darkModePrivate ? R.drawable.hos_travel_cancel_button_bg_dark : R.drawable.hos_travel_cancel_button_bg);
        }
        long statusCodeDirty = 0x410L & dirtyFlags;
        long titleDirty = 0x500L & dirtyFlags;
        long orderDetailDirty = dirtyFlags & 0x600L;

        // Alpha is applied through the common-UI adapter when the alpha bit 0x20 or a full rebind
        // is pending.
        if ((0x420L & dirtyFlags) != 0) {
            ViewBindingAdapter.setAlpha(this.cancelButton, alphaPrivate);
        }
        if ((0x408L & dirtyFlags) != 0) {
            // The library's background adapter is written with its full name because the common-UI
            // ViewBindingAdapter is already imported under the same simple name.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cancelButton, drawableCancelButtonAndroidDrawableNull);
            this.publicHeadLayout.setDark(darkModePrivate);
            this.driverLayout.setDark(darkModePrivate);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The click listener is attached only on a full rebind, because the callback object
            // never changes.
            this.cancelButton.setOnClickListener(mCallback1);
        }
        if (orderDetailDirty != 0) {
            // One order detail feeds both the address-date and driver children.
            this.addressDateLayout.setOrderDetail(orderDetailPrivate);
            this.driverLayout.setOrderDetail(orderDetailPrivate);
        }
        if (titleDirty != 0) {
            this.publicHeadLayout.setText(titlePrivate);
        }
        if (statusCodeDirty != 0) {
            this.driverLayout.setDisplayMode(statusCodePrivate);
        }
        // Children run after this pass has pushed their variables, so they render the values set
        // just above.
        executeBindingsOn(publicHeadLayout);
        executeBindingsOn(addressDateLayout);
        executeBindingsOn(driverLayout);
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        CancelFinishFragment.ClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // Clicks that arrive before a listener is set are ignored instead of throwing.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onOneMoreOrderClick();
        }
    }
}
