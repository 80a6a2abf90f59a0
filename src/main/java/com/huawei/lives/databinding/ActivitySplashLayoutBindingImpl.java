package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

public class ActivitySplashLayoutBindingImpl extends ActivitySplashLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that have no binding expression to their slot in the bindings
     * array. Indices 6 to 13 follow the slots 0 to 5 taken by the views that do carry expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pps_area, 6);
        sViewsWithIds.put(R.id.logo_pps, 7);
        sViewsWithIds.put(R.id.pps_splash_view, 8);
        sViewsWithIds.put(R.id.logo_layout, 9);
        sViewsWithIds.put(R.id.ads_tag, 10);
        sViewsWithIds.put(R.id.lt_splash_hw_logo, 11);
        sViewsWithIds.put(R.id.iv_splash_hw_logo, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.view.View mboundView3;

    public ActivitySplashLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, one slot for each index 0 to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivitySplashLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three LiveData slots, and hands the base
        // class the array entries in its parameter order. For example, adsTagText comes from index
        // 10, which sViewsWithIds assigned to R.id.ads_tag, and skipButton comes from index 4.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[10]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.huawei.lives.pubportal.view.ColumnConstraintLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.huawei.openalliance.ad.views.PPSSplashView) bindings[8]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[5]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[13]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tag mapBindings used to find this view, freeing the tag for other use. The
        // same is done for each view with an expression and for the root.
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.copyrightText.setTag(null);
        this.logoImage.setTag(null);
        this.skipButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is present in every mask executeBindings tests (0x19, 0x1a, 0x18, 0x1c),
                // so setting it alone refreshes every bound view. It overwrites pending bits
                // instead of adding to them, which loses nothing because it already forces a full
                // bind.
                mDirtyFlags = 0x10L;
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
        // 301 is the binding variable id of the view model
        if (301 == variableId) {
            setSplashViewModel((com.huawei.lives.viewmodel.SplashADViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSplashViewModel(@Nullable com.huawei.lives.viewmodel.SplashADViewModel SplashViewModel) {
        // The field is written outside the lock, but the dirty bit is set under it so that
        // executeBindings, which copies and clears bits under the same lock, cannot lose it. Bit 3
        // is in all four masks, so a new or null model re-reads every value.
        this.mViewModel = SplashViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the first argument of each updateLiveDataRegistration call
        // in executeBindings. A change on any other id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLogoImageFile((androidx.lifecycle.MutableLiveData<java.io.File>) object, fieldId);
        case 1 :
            return onChangeViewModelCopyright((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelCloseButton((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLogoImageFile(androidx.lifecycle.MutableLiveData<java.io.File> ViewModelLogoImageFile, int fieldId) {
        // Only a whole-object change (BR._all), which is how a LiveData value update is reported,
        // marks bit 0 and returns true to request a rebind. Any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCopyright(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCopyright, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCloseButton(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCloseButton, int fieldId) {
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
        synchronized(this) {
            // Copying and zeroing the bits under the lock means that a change arriving while views
            // are being updated sets fresh bits and triggers another pass, instead of being wiped
            // by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.io.File> viewModelLogoImageFile = null;
        com.huawei.lives.viewmodel.SplashADViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCloseButton = null;
        java.lang.String viewModelCloseButtonGetValue = null;
        java.io.File viewModelLogoImageFileGetValue = null;
        com.huawei.lives.databindings.event.LiveEvent viewModelOnLogoImageClickEvent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCopyright = null;
        java.lang.String viewModelCopyrightGetValue1 = null;
        com.huawei.lives.databindings.event.LiveEvent viewModelOnSkipClickEvent = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoImageFile
                        viewModelLogoImageFile = viewModel.logoImageFile;
                    }
                    // Called even when the value is null, so that a cleared or replaced view model
                    // stops observing the previous LiveData. Later changes on slot 0 return
                    // through onChangeViewModelLogoImageFile.
                    updateLiveDataRegistration(0, viewModelLogoImageFile);


                    if (viewModelLogoImageFile != null) {
                        // read viewModel.logoImageFile.getValue()
                        viewModelLogoImageFileGetValue = viewModelLogoImageFile.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.copyright
                        viewModelCopyright = viewModel.copyright;
                    }
                    updateLiveDataRegistration(1, viewModelCopyright);


                    if (viewModelCopyright != null) {
                        // read viewModel.copyright.getValue()
                        viewModelCopyrightGetValue1 = viewModelCopyright.getValue();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // The click events are plain fields rather than LiveData and have no observer
                    // slot. They are read only when the view model itself changes (bit 3) or on a
                    // full invalidate (bit 4).
                    if (viewModel != null) {
                        // read viewModel.onLogoImageClickEvent
                        viewModelOnLogoImageClickEvent = viewModel.onLogoImageClickEvent;
                        // read viewModel.onSkipClickEvent
                        viewModelOnSkipClickEvent = viewModel.onSkipClickEvent;
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeButton
                        viewModelCloseButton = viewModel.closeButton;
                    }
                    updateLiveDataRegistration(2, viewModelCloseButton);


                    if (viewModelCloseButton != null) {
                        // read viewModel.closeButton.getValue()
                        viewModelCloseButtonGetValue = viewModelCloseButton.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, viewModelCloseButtonGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The logo click event goes to mboundView3, not to logoImage; logoImage only receives
            // the image file below.
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.skipButton, viewModelOnSkipClickEvent, null);
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.mboundView3, viewModelOnLogoImageClickEvent, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter.setImageFromFile(this.logoImage, viewModelLogoImageFileGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCopyrightGetValue1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightText, viewModelCopyrightGetValue1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logoImageFile
        flag 1 (0x2L): viewModel.copyright
        flag 2 (0x4L): viewModel.closeButton
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
