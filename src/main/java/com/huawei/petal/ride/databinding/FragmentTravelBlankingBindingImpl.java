/*
 * Concrete binding for the blanking layout. It maps the inflated views into a slot array and
 * attaches a click callback to the drawables view on a full rebind. That click is forwarded to the
 * current UI listener's onBack. mDirtyFlags, guarded by the instance lock, records which bindings
 * must run: setters and invalidateAll set bits and request a rebind, and executeBindings takes the
 * bits and clears them.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomDrawablesView;
import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.generated.callback.OnClickListener;
import com.huawei.petal.ride.travel.fragment.TravelBlankingFragment;

public class FragmentTravelBlankingBindingImpl extends FragmentTravelBlankingBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression get fixed slots: slot 2 becomes the slide
        // view and slot 3 the loading bar. Slots 0 and 1 hold the root and the drawables view,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layer_ic_slide, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Click listener tagged with source id 1 that calls back into onViewClicked on this binding.
     */
    @Nullable
    public final View.OnClickListener mCallback2;

    // bit flags of bindings waiting to be executed
    public long mDirtyFlags = -1L;

    public FragmentTravelBlankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in all: the root layout, the drawables view, the slide view and the loading
        // bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentTravelBlankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because no observable variables are watched, so
        // onFieldChange always reports no change.
        super(bindingComponent, root, 0, (SlideView) bindings[2], (MapCustomProgressBar) bindings[3], (MapCustomDrawablesView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.drawablesView.setTag(null);
        setRootTag(root);

        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 stands for a full rebind, which is the only bit executeBindings tests, so
            // the click listener is attached after construction or invalidateAll.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the two variable ids this layout declares; any other id leaves the
        // binding untouched and returns false.
        if (BR.loading == variableId) {
            setLoading((boolean) variable);
        } else if (BR.uiListener == variableId) {
            setUiListener((TravelBlankingFragment.UIListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
    }

    public void setUiListener(@Nullable TravelBlankingFragment.UIListener UiListener) {
        this.mUiListener = UiListener;
        synchronized (this) {
            // Bit 0x2 is not tested by executeBindings, since onViewClicked reads mUiListener at
            // the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setUiListener alone the flags are 0x2, so 0x2 & 0x4 is 0 and the click
        // listener is not reattached.
        long dirtyFlagsPrivate = dirtyFlags & 0x4L;

        if ((dirtyFlagsPrivate) != 0) {
            this.drawablesView.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        TravelBlankingFragment.UIListener uiListener = mUiListener;
        boolean uiListenerJavaLangObjectNull = false;

        // Clicks that arrive before any listener is set are ignored instead of throwing.
        uiListenerJavaLangObjectNull = (uiListener) != (null);
        if (uiListenerJavaLangObjectNull) {
            uiListener.onBack();
        }
    }
}
