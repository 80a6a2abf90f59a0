/*
 * Binds a view model, two flags and a click listener onto a layout that includes a header
 * sub-layout. dark switches the card background, the arrow icon and the header's own dark flag,
 * and visible shows or hides one section. The view model's cancel tip and driver status are
 * ObservableFields. They are re-registered whenever the view model changes, so a later set() on
 * either one marks only its own bit and re-reads that field. The arrow row's click is routed
 * through a callback that calls the listener held at click time. executeBindings finishes by
 * running the header binding after this class has pushed dark and text into it.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelCancelRouteBindingImpl extends FragmentTravelCancelRouteBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The header layout is included inside view 1, and its binding goes into slot
        // 6; slot 7 is found by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"setting_public_head"},
            new int[] {6},
            new int[] {com.huawei.petal.ride.R.layout.setting_public_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancel_parent_fl, 7);
    }
    /**
     * Bits: 0x1 header changed, 0x2 cancel tip field, 0x4 driver status field, 0x8 dark, 0x10
     * visible, 0x20 viewModel, 0x40 uiListener, 0x100 everything.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentTravelCancelRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentTravelCancelRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer ids 0 for the header, 1 for the cancel tip
        // and 2 for the driver status, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[5]
            , (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.arrowIcon.setTag(null);
        // Registers the header as a child, so its rebinds and lifecycle are tied to this binding.
        setContainedBinding(this.headBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The header is invalidated too, so a full rebind also refreshes the sub-layout's own
        // views.
        headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are clear.
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel) variable);
        }
        else if (BR.uiListener == variableId) {
            setUiListener((com.huawei.petal.ride.travel.cancel.ui.fragment.CancelOrderFragment.CancelUIListener) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setUiListener(@Nullable com.huawei.petal.ride.travel.cancel.ui.fragment.CancelOrderFragment.CancelUIListener UiListener) {
        this.mUiListener = UiListener;
        synchronized(this) {
            // Bit 0x40 appears in no mask of executeBindings. The listener is read in
            // onViewClicked when a click happens, so replacing it needs no rebind.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiListener);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this one.
        headBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when a registered observable reports a change. The local field id
        // picks which bit gets set.
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
            case 1 :
                return onChangeCancelTip((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 2 :
                return onChangeDriverStatus((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHead(com.huawei.petal.ride.databinding.SettingPublicHeadBinding Head, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCancelTip(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> CancelTip, int fieldId) {
        // Only a change of the whole field is handled. A set() on the field reports it as BR._all,
        // and returning true makes the library schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDriverStatus(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> DriverStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a change made during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = mDark;
        boolean visible = mVisible;
        androidx.databinding.ObservableField<android.text.SpannableStringBuilder> cancelTip = null;
        android.text.SpannableStringBuilder driverStatusGet = null;
        android.graphics.drawable.Drawable mboundView2DrawableCardbg = null;
        android.graphics.drawable.Drawable viewLevelLastIconAndroidDrawableIcArrowRightWhiteViewLevelLastIconAndroidDrawableIcArrowRightGrey = null;
        com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel viewModel = mViewModel;
        android.text.SpannableStringBuilder cancelTipGet = null;
        androidx.databinding.ObservableField<android.text.SpannableStringBuilder> driverStatus = null;
        java.lang.String driverStatusGetToString = null;

        // Mask 0x126 is viewModel, either observable field, or everything. It is the outer gate
        // for both reads below.
        if ((dirtyFlags & 0x126L) != 0) {


            // For example, setViewModel(vm) sets 0x20, so both 0x122 and 0x124 pass and both
            // fields are read and registered. A later set() on the driver status gives only 0x4,
            // which passes 0x124 but not 0x122, so the cancel tip is not re-read.
            if ((dirtyFlags & 0x122L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCancelOrderTip()
                        cancelTip = viewModel.getCancelOrderTip();
                    }
                    // Runs even when cancelTip is null. Registering null removes the observer from
                    // the previous view model's field, so an old view model can no longer trigger
                    // rebinds.
                    updateRegistration(1, cancelTip);
                if (cancelTip != null) {
                    // read viewModel.getCancelOrderTip().get()
                    cancelTipGet = cancelTip.get();
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mDriverArriveStatus
                        driverStatus = viewModel.mDriverArriveStatus;
                    }
                    updateRegistration(2, driverStatus);
                if (driverStatus != null) {
                    // read viewModel.mDriverArriveStatus.get()
                    driverStatusGet = driverStatus.get();
                }
                // Each step of the chain is null-checked. A missing view model, field or value
                // leaves the header text null.
                if (driverStatusGet != null) {
                    // read viewModel.mDriverArriveStatus.get().toString()
                    driverStatusGetToString = driverStatusGet.toString();
                }
            }
        }
        // Mask 0x108 is dark or everything. Drawables are loaded through each target view's
        // context.
        if ((dirtyFlags & 0x108L) != 0) {

                if (dark) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                } else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                }
                    mboundView2DrawableCardbg = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), dark ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                    viewLevelLastIconAndroidDrawableIcArrowRightWhiteViewLevelLastIconAndroidDrawableIcArrowRightGrey = androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowIcon.getContext(), dark ? R.drawable.ic_arrow_right_white : R.drawable.ic_arrow_right_grey);
        }
        int viewLevelThreeViewVISIBLEViewGONE = 0;

        // Mask 0x110 is visible or everything.
        if ((dirtyFlags & 0x110L) != 0) {
                    if (visible) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
                // read visible ? View.VISIBLE : View.GONE
                viewLevelThreeViewVISIBLEViewGONE = visible ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2DrawableCardbg);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, viewLevelLastIconAndroidDrawableIcArrowRightWhiteViewLevelLastIconAndroidDrawableIcArrowRightGrey);
            // The value is only stored in the header binding here. The executeBindingsOn call at
            // the end applies it in this same pass.
            this.headBinding.setDark(dark);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView1.setVisibility(viewLevelThreeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, cancelTipGet);
        }
        // Only the invalidate-all bit attaches the click handler, so the constructor's
        // invalidateAll sets it once and later variable changes skip it.
        if ((dirtyFlags & 0x100L) != 0) {
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClick(this.mboundView4, mCallback1);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // Mask 0x124 matches the read above, so the header gets the plain-string form of the
            // driver status whenever it is re-read.
            this.headBinding.setText(driverStatusGetToString);
        }
        // Must stay last, so the header's own bindings run after the dark flag and the text have
        // been handed to it.
        executeBindingsOn(headBinding);
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked, since mCallback1 is the only callback that uses this method.
        // With no listener set, a click does nothing.
        com.huawei.petal.ride.travel.cancel.ui.fragment.CancelOrderFragment.CancelUIListener uiListener = mUiListener;
        // uiListener != null
        boolean uiListenerJavaLangObjectNull = false;



        uiListenerJavaLangObjectNull = (uiListener) != (null);
        if (uiListenerJavaLangObjectNull) {
            uiListener.onCancelChargesRuleClick();
        }
    }

}
