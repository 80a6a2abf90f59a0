/*
 * Binds the product-details footer's buy button to a ProductDetailsViewModel. The button label
 * comes from the action inside the view model's product-details LiveData, and the click goes to
 * the view model's jump event. setViewModel sets dirty bit 0x2, a LiveData change sets 0x1 through
 * onFieldChange and onDataChanged, and invalidateAll sets 0x4. executeBindings reads these bits
 * and registers the LiveData again in observable slot 0. It updates the text when any of the three
 * bits is set, but rebinds the click only on 0x2 or 0x4.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.live.core.http.model.distribute.Action;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.skytone.framework.utils.StringUtils;

public class ProductDetailsFootLayoutBindingImpl extends ProductDetailsFootLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final EmuiButton buyButton;

    /**
     * Starts at -1 (all bits dirty) until the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ProductDetailsFootLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots from the layout: 0 for the root RelativeLayout and 1 for the buy button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ProductDetailsFootLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the product-details LiveData.
        super(bindingComponent, root, 1
            );
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.buyButton = (EmuiButton) bindings[1];
        this.buyButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the viewModel ID is accepted; any other ID returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings refresh both the button text and the click event.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the LiveData that executeBindings registers through
        // updateLiveDataRegistration.
        switch (localFieldId) {
        case 0 :
            return onDataChanged((SafeMutableLiveData<ProductDetailsData>) object, fieldId);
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
        String buyButtonText = null;
        Action dataRealAction = null;
        LiveData viewModelProductDetailsData = null;
        boolean realActionLabelStrIsEmpty = false;
        ProductDetailsData viewModelProductDetailsDataValue = null;
        LiveEvent viewModelJumpProductDetailAttention = null;
        ProductDetailsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelProductDetailsData = viewModel.getProductDetailsData();
            }
            // Runs even when the view model is null, so the previously observed LiveData is
            // unregistered. A non-null LiveData is observed in slot 0, and its changes reach
            // onFieldChange.
            updateLiveDataRegistration(0, viewModelProductDetailsData);

            if (viewModelProductDetailsData != null) {
                viewModelProductDetailsDataValue = (ProductDetailsData) viewModelProductDetailsData.getValue();
            }

            if (viewModelProductDetailsDataValue != null) {
                dataRealAction = viewModelProductDetailsDataValue.getAction();
            }

            if (dataRealAction != null) {
                buyButtonText = dataRealAction.getLabel();
            }
            // Any null link in the chain (no view model, no value, no action) leaves buyButtonText
            // null, and that counts as empty here.
            realActionLabelStrIsEmpty = StringUtils.isEmpty(buyButtonText);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= realActionLabelStrIsEmpty ? 0x10L : 0x8L;
            }

            // The jump event is fetched only when the view model changed or everything was
            // invalidated. A data change alone (0x1) leaves the existing click binding in place.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelJumpProductDetailAttention = viewModel.getJumpProductDetailAttention();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // fall back to the default button text when the action has no label
            if (realActionLabelStrIsEmpty) {
                // For example, a value whose action is missing or whose label StringUtils.isEmpty
                // treats as empty shows the product_details_buy_button string.
                buyButtonText = buyButton.getResources().getString(R.string.product_details_buy_button);
            }
            TextViewBindingAdapter.setText(this.buyButton, buyButtonText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the app's own ViewBindingAdapter, not the androidx one. When the view model is
            // null, a null event is passed on.
            ViewBindingAdapter.setClickEvent(this.buyButton, viewModelJumpProductDetailAttention, null);
        }
    }

    public final boolean onDataChanged(SafeMutableLiveData<ProductDetailsData> data, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    // Flags the LiveData value as changed so the next pass reads the action label
                    // again. Field ID 0 is the whole-object change.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any other field ID is ignored and returns false.
        return false;
    }
}
