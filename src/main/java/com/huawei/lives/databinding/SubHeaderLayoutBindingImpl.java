/*
 * Binds a ProductDetailsViewModel to the sub-header views. setViewModel and LiveData callbacks set
 * bits in mDirtyFlags and request a rebind, and executeBindings reads them to refresh only the
 * affected views. Slot 0 watches recommendErrorVisible and shows or hides the error block. Slot 1
 * watches isRecommendProductsVisible and drives both the products block and the recycler. The
 * retry and product-click actions are read without observation, so they are reapplied only when
 * the model is replaced or everything is invalidated.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.BR;

public class SubHeaderLayoutBindingImpl extends SubHeaderLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views

    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Error block: visible only when recommendErrorVisible is true, and the target of the retry
     * click action.
     */
    @NonNull
    public final LinearLayout mboundView3;

    // dirty flag
    public  long mDirtyFlags = -1L;

    public SubHeaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 4 slots: [0] the RingLayout root, [1] the products block, [2] the recycler and [3] the
        // error block, as the second constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SubHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, one for each BooleanLiveData handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.huawei.lives.widget.RingLayout) bindings[0]
            , (com.huawei.lives.widget.CustomRecyclerView) bindings[2]
            );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.ringLayout.setTag(null);
        this.recommendRecyclerView.setTag(null);

        setRootTag(root);
            // Forces a first full pass, so visibility starts from the model's values, or from the
            // null defaults, which leave every block GONE.
            invalidateAll();

    }

    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means the error flag changed, 0x2 means the products flag changed, 0x4
                // means the model was replaced, and 0x8 means a full invalidate. 0x8 lies in all
                // three masks 0xd, 0xe and 0xc, so everything is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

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
        // Only viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in masks 0xd, 0xe and 0xc, so a new model re-registers both LiveData slots
            // and rebinds both click actions.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendErrorVisible((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeIsRecommendProductsVisible((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRecommendErrorVisible(BooleanLiveData ViewModelRecommendErrorVisible, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id leaves the bits alone and
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsRecommendProductsVisible(BooleanLiveData ViewModelIsRecommendProductsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so bits added by a callback during this pass stay
            // pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRecommendErrorVisibleGetValue = null;
        int viewModelRecommendErrorVisibleViewVISIBLEViewGONE = 0;
        int viewModelRecommendProductsVisibleViewVISIBLEViewGONE = 0;
        com.huawei.lives.viewmodel.ProductDetailsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelRecommendProductsVisibleGetValue = null;
        boolean viewModelRecommendProductsVisibleGetValueBoolean = false;
        com.huawei.lives.databindings.event.LiveEvent<com.huawei.lives.ui.model.ProductDetailsData> viewModelRecommendProductAction = null;
        com.huawei.lives.databindings.event.LiveEvent viewModelRecommendDataRetryAction = null;
        boolean viewModelRecommendErrorVisibleGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRecommendProductsVisible = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: the error block is recomputed when its flag, the model or
            // everything changed.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.recommendErrorVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRecommendErrorVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getRecommendErrorVisible()
                        viewModelRecommendErrorVisible = viewModel.getRecommendErrorVisible();
                    }
                    // Points slot 0 at the current LiveData, or at null when there is no model.
                    updateLiveDataRegistration(0, viewModelRecommendErrorVisible);


                    if (viewModelRecommendErrorVisible != null) {
                        // read viewModel.recommendErrorVisible.getValue()
                        viewModelRecommendErrorVisibleGetValue = viewModelRecommendErrorVisible.getValue();
                    }

                    // A null value unboxes to false, so the error block stays GONE until the flag
                    // is true.
                    viewModelRecommendErrorVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecommendErrorVisibleGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelRecommendErrorVisibleGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.recommendErrorVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelRecommendErrorVisibleViewVISIBLEViewGONE = ((viewModelRecommendErrorVisibleGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xc is 0x4|0x8: the actions are plain reads with no observer, so only a new model or
            // a full invalidate refreshes them.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recommendProductAction
                        viewModelRecommendProductAction = viewModel.getRecommendProductAction();

                        // read viewModel.recommendDataRetryAction
                        viewModelRecommendDataRetryAction = viewModel.getRecommendDataRetryAction();
                    }
            }
            // 0xe is 0x2|0x4|0x8. For example, a products-flag change yields bits 0x2, which pass
            // 0xe but fail 0xd and 0xc, so only the two product views update.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.isRecommendProductsVisible
                    if (viewModel != null) {
                        viewModelIsRecommendProductsVisible = viewModel.getIsRecommendProductsVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsRecommendProductsVisible);


                    if (viewModelIsRecommendProductsVisible != null) {
                        // read viewModel.isRecommendProductsVisible.getValue()
                        viewModelRecommendProductsVisibleGetValue = viewModelIsRecommendProductsVisible.getValue();
                    }

                    viewModelRecommendProductsVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecommendProductsVisibleGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelRecommendProductsVisibleGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isRecommendProductsVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelRecommendProductsVisibleViewVISIBLEViewGONE = ((viewModelRecommendProductsVisibleGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The products block and the recycler take one shared value, so they always show or hide
        // together.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelRecommendProductsVisibleViewVISIBLEViewGONE);
            this.recommendRecyclerView.setVisibility(viewModelRecommendProductsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView3.setVisibility(viewModelRecommendErrorVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both actions are null when there is no model.
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.mboundView3, viewModelRecommendDataRetryAction, null);
            com.huawei.lives.databindings.bindingadapters.SingleRecyclerViewAdapter.setRecyclerViewClick(this.recommendRecyclerView, viewModelRecommendProductAction);
        }
    }
}
