/*
 * Concrete binding for the default fragment layout. It maps eight slots, three of which hold
 * included child bindings, and drives everything from one DefaultFragmentViewModel. In
 * mDirtyFlags, bits 0x1 to 0x10 track the five observed fields (three child bindings and two
 * LiveData values), 0x20 marks a new view model and 0x40 a full invalidate. executeBindings reads
 * the view model, re-registers its LiveData observers, pushes values into its own views and into
 * the children, then runs each child's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to the three children.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.emui.EmuiButton;

public class FragmentDefaultLayoutBindingImpl extends FragmentDefaultLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0, 1 and 3 each host one included layout. The default component fills slot 5, the
        // no-network layout slot 4 and the location warning slot 6, for eight slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_default_component"},
            new int[] {5},
            new int[] {com.huawei.lives.R.layout.include_default_component});
        sIncludes.setIncludes(1, 
            new String[] {"include_no_network_layout"},
            new int[] {4},
            new int[] {com.huawei.lives.R.layout.include_no_network_layout});
        sIncludes.setIncludes(3, 
            new String[] {"componet_warn_location_error_layout"},
            new int[] {6},
            new int[] {com.huawei.lives.R.layout.componet_warn_location_error_layout});
        sViewsWithIds = new SparseIntArray();
        // Only the grid layout is found by id, in slot 7; the other plain views come from binding
        // tags.
        sViewsWithIds.put(R.id.btn_set_network, 7);
    }
    /**
     * -1 reads as all dirty until the constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final EmuiButton mboundView2;

    public FragmentDefaultLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDefaultLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields: the three child bindings and the two LiveData
        // fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.huawei.lives.widget.emui.gridlayout.GridLinearLayout) bindings[7]
            , (com.huawei.lives.databinding.IncludeDefaultComponentBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.lives.databinding.IncludeNoNetworkLayoutBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.huawei.lives.databinding.ComponetWarnLocationErrorLayoutBinding) bindings[6]
            );
        // Slot 1 is the RelativeLayout hosting the no-network include. Slot 2 is the button whose
        // click event and minimum width come from the view model.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.huawei.lives.widget.emui.EmuiButton) bindings[2];
        this.mboundView2.setTag(null);
        this.contentLayout.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated too, so the first pass rebinds their whole content and not
        // just the values this binding pushes into them.
        includeNoNetwork.invalidateAll();
        includeDefaultComponent.invalidateAll();
        componetWarnLocation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any child also counts, since executeBindings ends by running the
        // children's bindings.
        if (includeNoNetwork.hasPendingBindings()) {
            return true;
        }
        if (includeDefaultComponent.hasPendingBindings()) {
            return true;
        }
        if (componetWarnLocation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the view model's variable id; any other id returns false.
        if (23 == variableId) {
            setViewModel((com.huawei.lives.viewmodel.DefaultFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.DefaultFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is inside all three view-model masks in executeBindings (0x62, 0x64 and
            // 0x60), so a new model refreshes every derived value.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so the LiveData they observe follows the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        includeNoNetwork.setLifecycleOwner(lifecycleOwner);
        includeDefaultComponent.setLifecycleOwner(lifecycleOwner);
        componetWarnLocation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id is the registration index of the observed field. Returning true marks this
        // binding for a rebind, while false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onIncludeDefaultComponentChanged((com.huawei.lives.databinding.IncludeDefaultComponentBinding) object, fieldId);
            case 1 :
                return onShowLocationErrorTipChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSetNetworkMinWidthChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onComponetWarnLocationChanged((com.huawei.lives.databinding.ComponetWarnLocationErrorLayoutBinding) object, fieldId);
            case 4 :
                return onIncludeNoNetworkChanged((com.huawei.lives.databinding.IncludeNoNetworkLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeDefaultComponentChanged(com.huawei.lives.databinding.IncludeDefaultComponentBinding IncludeDefaultComponent, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Any specific property id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowLocationErrorTipChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ShowLocationErrorTip, int fieldId) {
        // An update from the observed showLocationErrorTip that reports BR._all sets 0x2, which
        // the 0x62 mask in executeBindings picks up to recompute visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSetNetworkMinWidthChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Integer> SetNetworkMinWidth, int fieldId) {
        // Likewise, a setNetworkMinWidth update sets 0x4, which the 0x64 mask uses to reapply the
        // button's minimum width.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onComponetWarnLocationChanged(com.huawei.lives.databinding.ComponetWarnLocationErrorLayoutBinding ComponetWarnLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIncludeNoNetworkChanged(com.huawei.lives.databinding.IncludeNoNetworkLayoutBinding IncludeNoNetwork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs meanwhile then sets
        // fresh bits for the next pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowLocationErrorTipGetValueViewVISIBLEViewGONE = 0;
        int setNetworkMinWidthGetValue = 0;
        java.lang.Boolean viewModelShowLocationErrorTipGetValue = null;
        com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> viewModelShowLocationErrorTip = null;
        com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Integer> viewModelSetNetworkMinWidth = null;
        java.lang.Integer setNetworkMinWidthGetValue1 = null;
        com.huawei.lives.viewmodel.DefaultFragmentViewModel viewModel = this.viewModel;
        com.huawei.lives.databindings.event.LiveEvent viewModelSetNetworkClickEvent = null;
        com.huawei.lives.databindings.event.LiveEvent viewModelRetryEvent = null;
        com.huawei.lives.databindings.event.LiveEvent viewModelGoSettingLocationEvent = null;

        // 0x66 joins the two LiveData bits, the view-model bit and the full bit. The events block
        // inside needs only 0x60, which lies within this mask.
        if ((dirtyFlags & 0x66L) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLocationErrorTip
                        viewModelShowLocationErrorTip = viewModel.showLocationErrorTip;
                    }
                // Registration runs even when the view model or its field is null, which drops any
                // earlier observer in slot 1. A non-null LiveData is observed so that later values
                // return through onFieldChange.
                updateLiveDataRegistration(1, viewModelShowLocationErrorTip);


                // A null LiveData leaves the value null, and safeUnbox turns null into false. For
                // example, with no view model the warning gets View.GONE.
                if (viewModelShowLocationErrorTip != null) {
                    // read viewModel.showLocationErrorTip.getValue()
                    viewModelShowLocationErrorTipGetValue = viewModelShowLocationErrorTip.getValue();
                }


                // read safeUnbox(viewModel.showLocationErrorTip.getValue())
                boolean viewModelShowLocationErrorTipSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLocationErrorTipGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelShowLocationErrorTipSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewModel.showLocationErrorTip.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowLocationErrorTipGetValueViewVISIBLEViewGONE = ((viewModelShowLocationErrorTipSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setNetworkMinWidth
                        viewModelSetNetworkMinWidth = viewModel.setNetworkMinWidth;
                    }
                // Same registration rule for slot 2. A null Integer unboxes to 0, so the button's
                // minimum width falls to 0.
                updateLiveDataRegistration(2, viewModelSetNetworkMinWidth);


                if (viewModelSetNetworkMinWidth != null) {
                    // read viewModel.setNetworkMinWidth.getValue()
                    setNetworkMinWidthGetValue1 = viewModelSetNetworkMinWidth.getValue();
                }


                // read safeUnbox(viewModel.setNetworkMinWidth.getValue())
                setNetworkMinWidthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(setNetworkMinWidthGetValue1);
            }
            // The three events are plain fields, not LiveData, so they are read again only when
            // the view model is replaced (0x20) or everything is invalidated (0x40).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setNetworkClickEvent
                        viewModelSetNetworkClickEvent = viewModel.setNetworkClickEvent;
                        // read viewModel.retryEvent
                        viewModelRetryEvent = viewModel.retryEvent;
                        // read viewModel.goSettingLocationEvent
                        viewModelGoSettingLocationEvent = viewModel.goSettingLocationEvent;
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Setting values on a child only marks it dirty. Its views change when
            // executeBindingsOn runs at the end of this method.
            this.includeDefaultComponent.setFragmentViewModel(viewModel);
            ViewBindingAdapter.setClickEvent(this.mboundView2, viewModelSetNetworkClickEvent, null);
            this.includeNoNetwork.setEvent(viewModelRetryEvent);
            this.componetWarnLocation.setEvent(viewModelGoSettingLocationEvent);
        }
        // The width is applied only when the LiveData value, the model or the full bit changed; a
        // value of 0 from safeUnbox is applied as is.
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView2.setMinWidth(setNetworkMinWidthGetValue);
        }
        // The no-network message is a fixed string resource, so it is set only on a full
        // invalidate.
        if ((dirtyFlags & 0x40L) != 0) {

            this.includeNoNetwork.setMessage(this.getRoot().getResources().getString(R.string.empty_view_no_network_and_retry));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The visibility applies to the whole included warning layout through its root view,
            // so its tips and buttons show or hide together.
            this.componetWarnLocation.getRoot().setVisibility(viewModelShowLocationErrorTipGetValueViewVISIBLEViewGONE);
        }
        // The children run only after all their inputs above are set, so they see this pass's view
        // model and events.
        executeBindingsOn(includeNoNetwork);
        executeBindingsOn(includeDefaultComponent);
        executeBindingsOn(componetWarnLocation);
    }
}
