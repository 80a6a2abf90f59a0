/*
 * Binds one button of a URL-detector error layout to a web view model. setWebViewModel, or
 * setVariable with id 301, stores the model, sets a dirty bit and requests a rebind.
 * executeBindings then reads the model's click event and its unSafeUrl LiveData, and hands the
 * event and the current URL to a click-binding adapter for the button. It also registers an
 * observer on unSafeUrl, so a later URL change comes back through onFieldChange and triggers the
 * same pass again. Every change reaches executeBindings only through mDirtyFlags, which is always
 * read and written under the object's lock.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.viewmodel.WebViewModel;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public class IncludeUrlDetectorErrorLayoutBindingImpl extends IncludeUrlDetectorErrorLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are found by id: the image goes to slot 2 and the text to
        // slot 3 of the bindings array, after the root at slot 0 and the button at slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detector_error_image, 2);
        sViewsWithIds.put(R.id.detector_error_text, 3);
    }

    @NonNull
    public final EmuiButton mboundView1;
    // bit 0: unSafeUrl changed, bit 1: view model set, bit 2: invalidate all
    public long mDirtyFlags = -1L;

    public IncludeUrlDetectorErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are collected: root 0, button 1, image 2, text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludeUrlDetectorErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot, which executeBindings fills with the unSafeUrl
        // LiveData through updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (HwTextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find the views leaves the views' tags free
        // for other use.
        this.errorLayout.setTag(null);
        this.mboundView1 = (EmuiButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This schedules the first full bind and replaces the -1 set by the field initializer, so
        // the first pass runs with only the invalidate-all bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every binding in executeBindings tests the
                // 0x7 mask, so the 0x4 bit alone rebinds everything.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, so the caller knows this binding holds no variable with that
        // id.
        if (301 == variableId) {
            setWebViewModel((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebViewModel(@Nullable WebViewModel WebViewModel) {
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The change is reported to property listeners before the rebind is queued; the rebind
        // runs later, not inside this call.
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 only ever holds the unSafeUrl LiveData registered in
                // executeBindings, which is why this cast holds.
                return onUnSafeUrlChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onUnSafeUrlChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> UnSafeUrl, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the LiveData value itself changed; returning true lets the base
            // class request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change arriving while
            // bindings run sets its bit again and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxGetterWebViewModelUnSafeUrl = null;
        com.huawei.lives.viewmodel.WebViewModel mWebViewModel = this.mWebViewModel;
        com.huawei.lives.databindings.event.LiveEvent<java.lang.String> webViewModelOnDetectorErrorClickEvent = null;
        androidx.lifecycle.LiveData<java.lang.String> webViewModelUnSafeUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, both values stay null, and the adapter receives a null event
                // and a null URL.
                if (mWebViewModel != null) {
                    // read mWebViewModel.onDetectorErrorClickEvent
                    webViewModelOnDetectorErrorClickEvent = mWebViewModel.onDetectorErrorClickEvent;
                    // read mWebViewModel.unSafeUrl
                    webViewModelUnSafeUrl = mWebViewModel.unSafeUrl;
                }
                // Passing null drops the observer on any earlier LiveData, so a replaced model no
                // longer triggers rebinds.
                updateLiveDataRegistration(0, webViewModelUnSafeUrl);


                if (webViewModelUnSafeUrl != null) {
                    // read mWebViewModel.unSafeUrl.getValue()
                    androidXDatabindingViewDataBindingSafeUnboxGetterWebViewModelUnSafeUrl = webViewModelUnSafeUrl.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a new URL value sets bit 0x1, and 0x1 & 0x7 is nonzero, so the button gets
            // the same event again with the new URL; setting a model sets 0x2 and takes the same
            // path.
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.mboundView1, webViewModelOnDetectorErrorClickEvent, (java.lang.Object) androidXDatabindingViewDataBindingSafeUnboxGetterWebViewModelUnSafeUrl);
        }
    }
}
