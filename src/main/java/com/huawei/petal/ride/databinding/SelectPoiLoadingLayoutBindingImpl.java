/*
 * Binds this loading layout to a SelectPointViewModel so that the root RelativeLayout's visibility
 * follows the integer in the view model's showLoading LiveData. The setter and the LiveData
 * callback only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, re-registers the observer and applies the value. Bit 0x1 marks
 * a showLoading change, 0x2 a new view model and 0x4 a full invalidation.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SelectPoiLoadingLayoutBindingImpl extends SelectPoiLoadingLayoutBinding {

    /**
     * No layouts are included here; sViewsWithIds places the two views that have ids but no
     * expressions into slots 1 and 2 of the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_image, 1);
        sViewsWithIds.put(R.id.no_more, 2);
    }

    public SelectPoiLoadingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views into the bindings array: slot 0 holds the root layout, and slots 1 and
        // 2 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SelectPoiLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed LiveData fields and matches local field id 0, which is
        // used for showLoading.
        super(bindingComponent, root, 1
            , (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            );
        // The root carries a binding expression and was found through its tag during mapping, so
        // the tag is cleared once the view is held in a field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier pending bits are dropped; 0x4 alone
                // still passes the 0x7 mask in executeBindings, so everything is read again.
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
        // Only BR.viewModel is accepted; any other id returns false, which tells the caller that
        // the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.search.viewmodel.SelectPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.petal.ride.search.viewmodel.SelectPointViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0x7 mask, so the next pass reads showLoading from the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowLoading((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShowLoading(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> ShowLoading, int fieldId) {
        // A LiveData change arrives as BR._all and sets the dirty bit; returning true lets the
        // base binding schedule a rebind, while any other field id is ignored.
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
            // Copying and zeroing the flags under the lock means that a change arriving during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showLoadingInt = 0;
        com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> javaLangObjectNullableShowLoading = null;
        java.lang.Integer showLoading = null;
        com.huawei.petal.ride.search.viewmodel.SelectPointViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, null is registered in slot 0, which drops the observer on
                // any earlier view model's LiveData.
                if (viewModel != null) {
                    // read viewModel.showLoading
                    javaLangObjectNullableShowLoading = viewModel.showLoading;
                }
                updateLiveDataRegistration(0, javaLangObjectNullableShowLoading);


                if (javaLangObjectNullableShowLoading != null) {
                    // read viewModel.showLoading.getValue()
                    showLoading = javaLangObjectNullableShowLoading.getValue();
                }


                // read safeUnbox(viewModel.showLoading.getValue())
                showLoadingInt = androidx.databinding.ViewDataBinding.safeUnbox(showLoading);
        }
        // Example: a null view model or a null value unboxes to 0, which equals View.VISIBLE, so
        // the layout is shown; a value of 8 (View.GONE) hides it.
        if ((dirtyFlags & 0x7L) != 0) {

            this.rootLayout.setVisibility(showLoadingInt);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
