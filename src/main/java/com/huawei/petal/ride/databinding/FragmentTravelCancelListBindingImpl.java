/*
 * Binds the cancel-trip list screen. It maps the inflated views once. It then turns the four
 * observable Boolean flags of a CancelViewModel into visibility for the loading bar, the page body
 * and two included network layouts. A dark flag picks button backgrounds and text colors and is
 * passed to both included layouts. Setters and field-change callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. Clicks on the two button texts go through numbered callbacks to
 * onViewClicked, which forwards them to the current confirm listener.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;
import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.cancel.ui.fragment.CancelReasonSelectFragment;
import com.huawei.petal.ride.travel.cancel.ui.viewmodel.CancelViewModel;

/**
 * The class implements the callback Listener so that the two click callbacks built in the
 * constructor can report back to onViewClicked with their source id.
 */
public class FragmentTravelCancelListBindingImpl extends FragmentTravelCancelListBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the twelve-entry bindings array. Index 2, the FrameLayout, hosts the
        // two included layouts, which land at indices 9 and 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"no_network_layout", "network_unnormal_layout"},
            new int[] {9, 10},
            new int[] {com.huawei.maps.businessbase.R.layout.no_network_layout,
                com.huawei.maps.businessbase.R.layout.network_unnormal_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is looked up by id; it lands at index 11 and is handed to the
        // superclass.
        sViewsWithIds.put(R.id.reason_list_recycler_view, 11);
    }
    @NonNull
    public final RelativeLayout rootRelativeLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout showPageLayout;
    @NonNull
    public final LinearLayout leftButtonLayout;
    @NonNull
    public final MapTextView leftButtonText;
    @NonNull
    public final LinearLayout rightButtonLayout;
    @NonNull
    public final MapTextView rightButtonText;
    @NonNull
    public final MapCustomProgressBar loadingProgressBar;
    /**
     * mCallback3 is created with source id 2 and attached to the right button text, while
     * mCallback2 uses id 1 and goes on the left text.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public FragmentTravelCancelListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-slot array using sIncludes and
        // sViewsWithIds; the second constructor then picks each view out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentTravelCancelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of locally observed fields, matching ids 0 to 5 in onFieldChange.
        // Index 1 becomes rootLayout, 9 and 10 the included bindings, and 11 the recycler view.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[1]
            , (NoNetworkLayoutBinding) bindings[9]
            , (NetworkUnnormalLayoutBinding) bindings[10]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[11]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[2];
        // Each view has the binding tag that mapBindings used to find it cleared once it is held
        // in a field.
        this.frameLayout.setTag(null);
        this.leftButtonLayout = (android.widget.LinearLayout) bindings[4];
        this.leftButtonLayout.setTag(null);
        this.leftButtonText = (com.huawei.maps.commonui.view.MapTextView) bindings[5];
        this.leftButtonText.setTag(null);
        this.loadingProgressBar = (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[8];
        this.loadingProgressBar.setTag(null);
        this.rightButtonLayout = (android.widget.LinearLayout) bindings[6];
        this.rightButtonLayout.setTag(null);
        this.rightButtonText = (com.huawei.maps.commonui.view.MapTextView) bindings[7];
        this.rightButtonText.setTag(null);
        this.rootLayout.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.showPageLayout = (android.widget.LinearLayout) bindings[3];
        this.showPageLayout.setTag(null);
        // This binding becomes the container of the two included bindings, so their rebinds run
        // through this one.
        setContainedBinding(this.noNetworkLayout);
        setContainedBinding(this.networkUnnormalLayout);
        setRootTag(root);
        // Source ids 2 and 1 are what onViewClicked receives; the listeners are built once here
        // and are only attached in executeBindings when bit 0x800 is set.
        mCallback3 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        // This sets 0x800 so that the first executeBindings computes every value and attaches the
        // click callbacks.
        invalidateAll();
    }

    // id 1 comes from the left button text, id 2 from the right button text
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // The listener is read at click time, so a listener set after binding still gets clicks;
        // with none set, the click is dropped.
        switch (sourceId) {
            case 1: {
                CancelReasonSelectFragment.CancelConfirmListener listener = this.mConfirmListener;
                if (listener != null) {
                    listener.onContinueWaitClick();
                }
                break;
            }
            case 2: {
                CancelReasonSelectFragment.CancelConfirmListener listener = this.mConfirmListener;
                if (listener != null) {
                    listener.onConfirmCancelClick();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits, which is enough because
                // every mask tested in executeBindings contains 0x800.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so they are fully rebound when
        // executeBindings calls executeBindingsOn for them.
        noNetworkLayout.invalidateAll();
        networkUnnormalLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either included binding also counts, since executeBindings rebinds
            // them as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (networkUnnormalLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch casts to the setter's type, so a wrong type throws ClassCastException and a
        // null for dark fails on unboxing. An unknown id returns false so the caller can tell the
        // variable is not part of this layout.
        if (BR.dark == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.travel.cancel.ui.viewmodel.CancelViewModel) variable);
        }
        else if (BR.routesViewModel == variableId) {
            setRoutesViewModel((com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel) variable);
        }
        else if (BR.confirmListener == variableId) {
            setConfirmListener((com.huawei.petal.ride.travel.cancel.ui.fragment.CancelReasonSelectFragment.CancelConfirmListener) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The dark value is kept in mShowEmpty, which executeBindings reads to pick dark or light
     * colors and drawables; bit 0x40 opens that block.
     */
    public void setDarkMode(boolean DarkMode) {
        this.mShowEmpty = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }
    public void setRoutesViewModel(@Nullable com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel RoutesViewModel) {
        this.mRoutesViewModel = RoutesViewModel;
    }
    /**
     * Bit 0x80 is in all four view-model masks (0x881, 0x882, 0x890, 0x8a0), so a new view model
     * re-reads every flag and moves the observers to its fields.
     */
    public void setViewModel(@Nullable com.huawei.petal.ride.travel.cancel.ui.viewmodel.CancelViewModel ViewModel) {
        this.mCancelViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setMessage(@Nullable java.lang.String Message) {
        this.mSubtitle = Message;
    }
    /**
     * Bit 0x200 is in none of the masks tested by executeBindings; the listener only matters when
     * onViewClicked reads it.
     */
    public void setConfirmListener(@Nullable com.huawei.petal.ride.travel.cancel.ui.fragment.CancelReasonSelectFragment.CancelConfirmListener ConfirmListener) {
        this.mConfirmListener = ConfirmListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.confirmListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
        networkUnnormalLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Slots 0, 1, 4 and 5 are
        // view-model fields registered in executeBindings, and 2 and 3 are the included bindings.
        // A true return means a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsShowPage((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeNoNetworkLayout((NoNetworkLayoutBinding) object, fieldId);
            case 3 :
                return onChangeNetworkUnnormalLayout((NetworkUnnormalLayoutBinding) object, fieldId);
            case 4 :
                return onChangeIsNoNetWork((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeIsWeakNetWork((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsLoading(ObservableField<Boolean> IsLoading, int fieldId) {
        // Only a whole-object change (BR._all), which is what an ObservableField reports when set,
        // marks the bit; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsShowPage(ObservableField<Boolean> IsShowPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x4 and 0x8 set by these two handlers are not part of any mask in executeBindings; the
     * included bindings are rebound at its end in every pass.
     */
    public final boolean onChangeNoNetworkLayout(NoNetworkLayoutBinding NoNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNetworkUnnormalLayout(NetworkUnnormalLayoutBinding NetworkUnnormalLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNoNetWork(ObservableField<Boolean> IsNoNetWork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsWeakNetWork(ObservableField<Boolean> IsWeakNetWork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once, so the whole pass uses one dark flag and one view model.
        boolean showEmpty = this.mShowEmpty;
        CancelViewModel cancelViewModel = this.mCancelViewModel;
        int leftButtonTextColor = 0;
        Drawable rightButtonBackground = null;
        Drawable leftButtonBackground = null;
        int rightButtonTextColor = 0;
        int loadingVisibility = 0;
        int showPageVisibility = 0;
        int noNetWorkVisibility = 0;
        int weakNetWorkVisibility = 0;

        // 0x840 is dark (0x40) or invalidate-all (0x800). For example, setDarkMode(true) sets
        // 0x40, and 0x40 & 0x840 is non-zero, so both buttons get the dark drawable and both texts
        // the dark color.
        if ((dirtyFlags & 0x840L) != 0) {
            // bits above 0x800 only record which resource branch was chosen
            if (showEmpty) {
                dirtyFlags |= 0x8000L | 0x80000L | 0x200000L | 0x2000000L;
            } else {
                dirtyFlags |= 0x4000L | 0x40000L | 0x100000L | 0x1000000L;
            }
            leftButtonTextColor = getColorFromResource(leftButtonText,
                    showEmpty ? R.color.navi_complete_refine_color_dark : R.color.navi_complete_refine_color);
            rightButtonBackground = AppCompatResources.getDrawable(rightButtonLayout.getContext(),
                    showEmpty ? R.drawable.hos_travel_cancel_button_bg_dark : R.drawable.hos_travel_cancel_button_bg);
            leftButtonBackground = AppCompatResources.getDrawable(leftButtonLayout.getContext(),
                    showEmpty ? R.drawable.hos_travel_cancel_button_bg_dark : R.drawable.hos_travel_cancel_button_bg);
            rightButtonTextColor = getColorFromResource(rightButtonText,
                    showEmpty ? R.color.navi_complete_refine_color_dark : R.color.navi_complete_refine_color);
        }
        // 0x8b3 is the union of the four view-model masks below, so this block is skipped when
        // only dark or the listener changed.
        if ((dirtyFlags & 0x8b3L) != 0) {
            // Each flag follows the same steps. Fetch the field from the view model, or null if
            // there is none. Re-register it in its slot so later set calls reach onFieldChange.
            // Unbox it with null read as false.
            if ((dirtyFlags & 0x881L) != 0) {
                ObservableField<Boolean> cancelViewModelIsLoading = null;
                if (cancelViewModel != null) {
                    cancelViewModelIsLoading = cancelViewModel.getIsLoading();
                }
                // Registering slot 0 with a different field stops observing the previous one, and
                // registering null just drops the observer.
                updateRegistration(0, cancelViewModelIsLoading);
                boolean isLoading = safeUnbox(cancelViewModelIsLoading != null ? cancelViewModelIsLoading.get() : null);
                dirtyFlags |= isLoading ? 0x2000L : 0x1000L;
                // For example, with no view model the field is null, safeUnbox(null) is false, and
                // the loading bar becomes GONE.
                loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x882L) != 0) {
                ObservableField<Boolean> cancelViewModelIsShowPage = null;
                if (cancelViewModel != null) {
                    cancelViewModelIsShowPage = cancelViewModel.getIsShowPage();
                }
                updateRegistration(1, cancelViewModelIsShowPage);
                boolean isShowPage = safeUnbox(cancelViewModelIsShowPage != null ? cancelViewModelIsShowPage.get() : null);
                dirtyFlags |= isShowPage ? 0x800000L : 0x400000L;
                showPageVisibility = isShowPage ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x890L) != 0) {
                ObservableField<Boolean> cancelViewModelIsNoNetWork = null;
                if (cancelViewModel != null) {
                    cancelViewModelIsNoNetWork = cancelViewModel.getIsNoNetWork();
                }
                updateRegistration(4, cancelViewModelIsNoNetWork);
                boolean isNoNetWork = safeUnbox(cancelViewModelIsNoNetWork != null ? cancelViewModelIsNoNetWork.get() : null);
                dirtyFlags |= isNoNetWork ? 0x20000L : 0x10000L;
                noNetWorkVisibility = isNoNetWork ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x8a0L) != 0) {
                ObservableField<Boolean> cancelViewModelIsWeakNetWork = null;
                if (cancelViewModel != null) {
                    cancelViewModelIsWeakNetWork = cancelViewModel.getIsWeakNetWork();
                }
                updateRegistration(5, cancelViewModelIsWeakNetWork);
                boolean isWeakNetWork = safeUnbox(cancelViewModelIsWeakNetWork != null ? cancelViewModelIsWeakNetWork.get() : null);
                dirtyFlags |= isWeakNetWork ? 0x8000000L : 0x4000000L;
                weakNetWorkVisibility = isWeakNetWork ? View.VISIBLE : View.GONE;
            }
        }

        // rootLayout and showPageLayout share the one visibility derived from isShowPage.
        if ((dirtyFlags & 0x882L) != 0) {
            this.rootLayout.setVisibility(showPageVisibility);
            this.showPageLayout.setVisibility(showPageVisibility);
        }
        // The included layouts get the same dark flag as the buttons.
        if ((dirtyFlags & 0x840L) != 0) {
            ViewBindingAdapter.setBackground(this.leftButtonLayout, leftButtonBackground);
            this.leftButtonText.setTextColor(leftButtonTextColor);
            ViewBindingAdapter.setBackground(this.rightButtonLayout, rightButtonBackground);
            this.rightButtonText.setTextColor(rightButtonTextColor);
            this.noNetworkLayout.setDark(showEmpty);
            this.networkUnnormalLayout.setDark(showEmpty);
        }
        // Only the invalidate-all bit attaches the click callbacks, which happens in the first
        // pass after construction.
        if ((dirtyFlags & 0x800L) != 0) {
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.leftButtonText, this.mCallback2);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.rightButtonText, this.mCallback3);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.loadingProgressBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x890L) != 0) {
            this.noNetworkLayout.getRoot().setVisibility(noNetWorkVisibility);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {
            this.networkUnnormalLayout.getRoot().setVisibility(weakNetWorkVisibility);
        }
        // The included bindings are rebound last, after setDark has given them their new value.
        executeBindingsOn(noNetworkLayout);
        executeBindingsOn(networkUnnormalLayout);
    }
    // bits of pending changes; all set until the first invalidateAll
    public long mDirtyFlags = 0xffffffffffffffffL;
}
