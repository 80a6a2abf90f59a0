/*
 * Binds a tab-fragment layout to a CommonTabFragmentViewModel, keeping the visibility, texts,
 * click events and background of a tab strip, a ViewPager2 and four included sub-layouts in step
 * with LiveData held by the view model. Change callbacks that arrive through onFieldChange only
 * set bits in mDirtyFlags under the object lock. executeBindings later copies and clears those
 * bits, recomputes only the values whose bits are set, and registers each LiveData it reads under
 * a fixed slot id. It then pushes the results into the views and included bindings. setViewModel
 * and invalidateAll set the two high bits that every group mask contains, so either one forces a
 * full recompute, and each pass ends by running the pending bindings of the four includes.
 */
package com.huawei.lives.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.viewmodel.AbsParentTabViewModel;
import com.huawei.lives.viewmodel.CommonTabFragmentViewModel;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;

/**
 * Fields such as linearLayout, spacerView, frameLayout, progressBinding, headLayoutBinding and
 * mViewModel are not declared here; they are inherited and filled by the super constructor call.
 * This class adds the remaining two include bindings, the root frame and all dirty-bit handling.
 */
public class FragmentCommonTabLayoutBindingImpl extends FragmentCommonTabLayoutBinding {

    /**
     * Include table for an 11-slot binding array. The four includes sit under the view at slot 2
     * and take slots 5 to 8, which the second constructor casts to their binding types.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by tag: view_pager lands in slot 9 and layout_tab in
     * slot 10, matching the ViewPager2 and TabLayoutEx casts in the second constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Slot 2 is the RelativeLayout parent. The names, slot numbers and layout ids must stay
        // aligned entry by entry: the third entry, for example, maps common_view_head_layout to
        // slot 7, which is read back as CommonViewHeadLayoutBinding.
        sIncludes.setIncludes(2,
                new String[] {"child_oversea_layout", "include_set_network_layout", "common_view_head_layout", "isw_hw_progress"},
                new int[] {5, 6, 7, 8},
                new int[] {com.huawei.lives.R.layout.child_oversea_layout, com.huawei.lives.R.layout.include_set_network_layout,
                        com.huawei.lives.R.layout.common_view_head_layout, com.huawei.lives.R.layout.isw_hw_progress});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.lives.R.id.view_pager, 9);
        sViewsWithIds.put(com.huawei.lives.R.id.layout_tab, 10);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Oversea include from slot 5; executeBindings gives it upper and lower texts, a launch event
     * and its root visibility.
     */
    @Nullable
    public final com.huawei.lives.databinding.ChildOverseaLayoutBinding childOverseaLayout;
    /**
     * Network-settings include from slot 6; executeBindings gives it retry and refresh events and
     * its root visibility.
     */
    @Nullable
    public final com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding includeSetNetworkLayout;

    /**
     * Inflation entry point. mapBindings walks root and fills an 11-slot array (slot 0 root, slots
     * 1 to 4 plain views, 5 to 8 includes, 9 and 10 id views), which the next constructor unpacks.
     */
    public FragmentCommonTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                11, sIncludes, sViewsWithIds));
    }
    public FragmentCommonTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // The 15 is the number of observed local slots, matching ids 0 to 14 in onFieldChange.
        // Array entries go in the order the parent constructor expects, so slot numbers and casts
        // must not drift apart.
        super(bindingComponent, root, 15
                , (com.huawei.lives.widget.TabLayoutEx) bindings[10]
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[8]
                , (com.huawei.lives.databinding.CommonViewHeadLayoutBinding) bindings[7]
                , (androidx.viewpager2.widget.ViewPager2) bindings[9]
        );
        // Tags used while mapping views are cleared once the views are held in fields.
        this.linearLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.childOverseaLayout = (com.huawei.lives.databinding.ChildOverseaLayoutBinding) bindings[5];
        // All four include fields must be assigned before invalidateAll runs at the end, because
        // invalidateAll calls straight into each of them.
        setContainedBinding(this.childOverseaLayout);
        this.includeSetNetworkLayout = (com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding) bindings[6];
        setContainedBinding(this.includeSetNetworkLayout);
        this.spacerView.setTag(null);
        // Unlike its siblings, frameLayout keeps a fixed string tag instead of null.
        this.frameLayout.setTag("close egg");
        this.relativeLayout.setTag(null);
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.headLayoutBinding);
        setRootTag(root);
        // Leaves only the full-refresh bit set, so the first executeBindings recomputes every
        // group and also applies the top margin on spacerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing them, leaving bit 16 (0x10000). Every group mask
        // in executeBindings contains that bit, so the next pass recomputes all values.
        synchronized(this) {
            mDirtyFlags = 0x10000L;
        }
        // The includes are invalidated too, so their own views refresh when executeBindingsOn runs
        // them at the end of this binding's pass.
        childOverseaLayout.invalidateAll();
        includeSetNetworkLayout.invalidateAll();
        headLayoutBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if any of the four includes
        // does, returning at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (childOverseaLayout.hasPendingBindings()) {
            return true;
        }
        if (includeSetNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (headLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. A non-null
     * value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.CommonTabFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.CommonTabFragmentViewModel ViewModel) {
        // Null is allowed. executeBindings then treats every derived LiveData as null, which gives
        // GONE visibilities and null texts, events and background.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 15 (0x8000) is in every group mask, so a new view model makes the next pass
            // re-read every LiveData and re-register each slot against the new objects.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to every include so their LiveData observation follows
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        childOverseaLayout.setLifecycleOwner(lifecycleOwner);
        includeSetNetworkLayout.setLifecycleOwner(lifecycleOwner);
        headLayoutBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observed slot N to the handler that marks bit 1<<N. Slots 0, 1, 3
        // to 12 and 14 match the ids passed to updateLiveDataRegistration in executeBindings; for
        // example, slot 10 is state.progressVisible. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateOverseaVisible((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeBackGroundVisibility((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCommonViewHeadLay((com.huawei.lives.databinding.CommonViewHeadLayoutBinding) object, fieldId);
            case 3 :
                return onChangeHeadComponentDividerVisible((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeStateSetNetworkVisible((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeHeadComponentSearchVisible((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeHolderText((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeHolderSubtext((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeHeadComponentTitleVisible((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeStateTabPointVisible((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 10 :
                return onChangeStateProgressVisible((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 11 :
                return onChangeHeadComponentBackVisible((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeHeadComponentImmersive((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeProgressLayout((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 14 :
                return onChangeImmerBackGround((com.huawei.lives.databindings.event.SafeMutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, state.overseaVisible. Only an all-properties notification (BR._all) marks the bit;
     * any other field id is ignored and returns false, and every handler below follows the same
     * rule.
     */
    public final boolean onChangeStateOverseaVisible(com.huawei.lives.databindings.livedata.BooleanLiveData StateOverseaVisible, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (bit 0x2) holds backGroundVisibility, which drives spacerView visibility.
     */
    public final boolean onChangeBackGroundVisibility(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> BackGroundVisibility, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (bit 0x4) is the header include itself. That bit is outside the 0x1dffb read mask and
     * every apply mask, so on its own it neither recomputes nor applies this binding's values.
     */
    public final boolean onChangeCommonViewHeadLay(com.huawei.lives.databinding.CommonViewHeadLayoutBinding CommonViewHeadLay, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (bit 0x8) is the header divider visibility, passed unconverted to
     * headLayoutBinding.setDividerVisible.
     */
    public final boolean onChangeHeadComponentDividerVisible(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> HeadComponentDividerVisible, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (bit 0x10) is state.setNetworkVisible. It sets the network include's root visibility
     * and is also passed to the header as a raw Boolean.
     */
    public final boolean onChangeStateSetNetworkVisible(com.huawei.lives.databindings.livedata.BooleanLiveData StateSetNetworkVisible, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (bit 0x20) is the header search visibility, forwarded to setShowNotice.
     */
    public final boolean onChangeHeadComponentSearchVisible(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> HeadComponentSearchVisible, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (bit 0x40) is the holder's account content, shown as the oversea include's upper
     * text.
     */
    public final boolean onChangeHolderText(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> HolderText, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (bit 0x80) is the holder's account button text, shown as the oversea include's lower
     * text.
     */
    public final boolean onChangeHolderSubtext(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> HolderSubtext, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (bit 0x100) is the header title visibility, forwarded to setTitleVisible.
     */
    public final boolean onChangeHeadComponentTitleVisible(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> HeadComponentTitleVisible, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 (bit 0x200) is state.tabPointVisible, applied to frameLayout visibility.
     */
    public final boolean onChangeStateTabPointVisible(com.huawei.lives.databindings.livedata.BooleanLiveData StateTabPointVisible, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 (bit 0x400) is state.progressVisible, applied to the progress include's root view.
     */
    public final boolean onChangeStateProgressVisible(com.huawei.lives.databindings.livedata.BooleanLiveData StateProgressVisible, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 (bit 0x800) is the header back visibility, forwarded to setShowHeader.
     */
    public final boolean onChangeHeadComponentBackVisible(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> HeadComponentBackVisible, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 (bit 0x1000) is the header immersive flag, forwarded to setImmersive.
     */
    public final boolean onChangeHeadComponentImmersive(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> HeadComponentImmersive, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 (bit 0x2000) is the progress include itself; like slot 2, its bit falls outside
     * every mask in executeBindings.
     */
    public final boolean onChangeProgressLayout(com.huawei.lives.databinding.IswHwProgressBinding ProgressLayout, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 (bit 0x4000) is the immersive background drawable, applied as linearLayout's
     * background.
     */
    public final boolean onChangeImmerBackGround(com.huawei.lives.databindings.event.SafeMutableLiveData<android.graphics.drawable.Drawable> ImmerBackGround, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads the dirty inputs into locals and re-registers their
     * LiveData, then it writes each view only when that view's mask matches. Example: when
     * state.progressVisible changes, bit 0x400 is set. It passes 0x1dffb and the state mask
     * 0x18611, the progress block reads the LiveData, a null value unboxes to false and yields
     * GONE, and the 0x18400 check applies that to the progress root.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock before any reading, so a change that arrives
        // during the pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass uses one instance even if
        // mViewModel is replaced meanwhile.
        com.huawei.lives.viewmodel.CommonTabFragmentViewModel viewModel = mViewModel;
        // In skipped branches, visibility locals default to 0 (View.VISIBLE) and object locals to
        // null. Those defaults never reach a view, because each write below uses a mask that
        // implies its value was computed.
        int backGroundVisibilityValueViewVISIBLEViewGONE;
        int stateSetNetworkVisibleValueViewVISIBLEViewGONE;
        int stateOverseaVisibleValueViewVISIBLEViewGONE;
        java.lang.Boolean headComponentImmersiveValue;
        LiveEvent onSearchClickEvent;
        java.lang.Boolean headComponentSearchVisibleValue;
        java.lang.Boolean headComponentTitleVisibleValue;
        java.lang.Boolean headComponentDividerVisibleValue;
        LiveEvent clickHolderOnRetryClickEvent;
        LiveEvent onBackClickEvent;
        LiveEvent clickHolderOnLaunchClickEvent;
        java.lang.Boolean headComponentBackVisibleValue;
        Drawable immerBackGroundValue;
        LiveEvent setNetworkClickEvent;
        java.lang.String holderSubtext;
        java.lang.String holderText;
        java.lang.Boolean stateSetNetworkVisibleValue;
        int stateProgressVisibleValueViewVISIBLEViewGONE;
        int stateTabPointVisibleValueViewVISIBLEViewGONE;

        // 0x1dffb covers every input bit plus bits 15 and 16 but leaves out 0x4 and 0x2000, so a
        // pass marked only by an include's own change skips all reads.
        if ((dirtyFlags & 0x1dffbL) != 0) {
            long backGroundVisibilityFlags = dirtyFlags & 0x18002L;
            if (backGroundVisibilityFlags != 0) {
                LiveData backGroundVisibility;
                if (viewModel != null) {
                    backGroundVisibility = viewModel.backGroundVisibility;
                } else {
                    backGroundVisibility = null;
                }
                // Points slot 1 at the current LiveData, or clears it when null, so later changes
                // come back through onFieldChange case 1.
                updateLiveDataRegistration(1, backGroundVisibility);
                // safeUnbox turns a null value into false, so an unset LiveData hides spacerView.
                boolean backGroundVisibilityValue = safeUnbox(backGroundVisibility != null
                        ? (java.lang.Boolean) backGroundVisibility.getValue() : null);
                if (backGroundVisibilityFlags != 0) {
                    dirtyFlags |= backGroundVisibilityValue ? 0x400000L : 0x200000L;
                }
                backGroundVisibilityValueViewVISIBLEViewGONE = backGroundVisibilityValue ? View.VISIBLE : View.GONE;
            } else {
                backGroundVisibilityValueViewVISIBLEViewGONE = 0;
            }
            // Click events come from plain getters, not observed LiveData, so they are refreshed
            // only when the view model changes or on a full invalidate (0x18000).
            if ((dirtyFlags & 0x18000L) != 0) {
                CommonTabFragmentViewModel.ClickHolder clickHolder;
                if (viewModel != null) {
                    setNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                    onSearchClickEvent = viewModel.getOnSearchClickEvent();
                    clickHolder = viewModel.getClickHolder();
                    onBackClickEvent = viewModel.getOnBackClickEvent();
                } else {
                    setNetworkClickEvent = null;
                    onSearchClickEvent = null;
                    clickHolder = null;
                    onBackClickEvent = null;
                }
                // A null click holder leaves both the launch and retry events null.
                if (clickHolder != null) {
                    clickHolderOnLaunchClickEvent = clickHolder.getLaunchEvent();
                    clickHolderOnRetryClickEvent = clickHolder.getRetryClickEvent();
                } else {
                    clickHolderOnRetryClickEvent = null;
                    clickHolderOnLaunchClickEvent = null;
                }
            } else {
                setNetworkClickEvent = null;
                onSearchClickEvent = null;
                clickHolderOnRetryClickEvent = null;
                onBackClickEvent = null;
                clickHolderOnLaunchClickEvent = null;
            }
            // 0x18611 is the four state-derived bits (0x1, 0x10, 0x200, 0x400) plus the refresh
            // bits. getState is called once and shared by the four sub-blocks.
            if ((dirtyFlags & 0x18611L) != 0) {
                CommonState state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                long stateOverseaVisibleFlags = dirtyFlags & 0x18001L;
                if (stateOverseaVisibleFlags != 0) {
                    LiveData stateOverseaVisible;
                    if (state != null) {
                        stateOverseaVisible = state.getOverseaVisible();
                    } else {
                        stateOverseaVisible = null;
                    }
                    // Registered in slot 0 even when state is null, which drops any earlier
                    // observation in that slot.
                    updateLiveDataRegistration(0, stateOverseaVisible);
                    boolean stateOverseaVisibleValue = safeUnbox(stateOverseaVisible != null
                            ? (java.lang.Boolean) stateOverseaVisible.getValue() : null);
                    if (stateOverseaVisibleFlags != 0) {
                        dirtyFlags |= stateOverseaVisibleValue ? 0x1000000L : 0x800000L;
                    }
                    stateOverseaVisibleValueViewVISIBLEViewGONE = stateOverseaVisibleValue ? View.VISIBLE : View.GONE;
                } else {
                    stateOverseaVisibleValueViewVISIBLEViewGONE = 0;
                }
                long stateSetNetworkVisibleFlags = dirtyFlags & 0x18010L;
                if (stateSetNetworkVisibleFlags != 0) {
                    LiveData stateSetNetworkVisible;
                    if (state != null) {
                        stateSetNetworkVisible = state.getSetNetworkVisible();
                    } else {
                        stateSetNetworkVisible = null;
                    }
                    updateLiveDataRegistration(4, stateSetNetworkVisible);
                    // The boxed value is kept alongside the unboxed one because the header binding
                    // receives the raw Boolean, null included, while visibility uses the unboxed
                    // form.
                    if (stateSetNetworkVisible != null) {
                        stateSetNetworkVisibleValue = (java.lang.Boolean) stateSetNetworkVisible.getValue();
                    } else {
                        stateSetNetworkVisibleValue = null;
                    }
                    boolean stateSetNetworkVisibleUnboxed = safeUnbox(stateSetNetworkVisibleValue);
                    if (stateSetNetworkVisibleFlags != 0) {
                        dirtyFlags |= stateSetNetworkVisibleUnboxed ? 0x4000000L : 0x2000000L;
                    }
                    stateSetNetworkVisibleValueViewVISIBLEViewGONE = stateSetNetworkVisibleUnboxed ? View.VISIBLE : View.GONE;
                } else {
                    stateSetNetworkVisibleValue = null;
                    stateSetNetworkVisibleValueViewVISIBLEViewGONE = 0;
                }
                long stateTabPointVisibleFlags = dirtyFlags & 0x18200L;
                if (stateTabPointVisibleFlags != 0) {
                    LiveData stateTabPointVisible;
                    if (state != null) {
                        stateTabPointVisible = state.getTabPointVisible();
                    } else {
                        stateTabPointVisible = null;
                    }
                    updateLiveDataRegistration(9, stateTabPointVisible);
                    boolean stateTabPointVisibleValue = safeUnbox(stateTabPointVisible != null
                            ? (java.lang.Boolean) stateTabPointVisible.getValue() : null);
                    if (stateTabPointVisibleFlags != 0) {
                        dirtyFlags |= stateTabPointVisibleValue ? 0x100000L : 0x80000L;
                    }
                    stateTabPointVisibleValueViewVISIBLEViewGONE = stateTabPointVisibleValue ? View.VISIBLE : View.GONE;
                } else {
                    stateTabPointVisibleValueViewVISIBLEViewGONE = 0;
                }
                long stateProgressVisibleFlags = dirtyFlags & 0x18400L;
                if (stateProgressVisibleFlags != 0) {
                    LiveData stateProgressVisible;
                    if (state != null) {
                        stateProgressVisible = state.getProgressVisible();
                    } else {
                        stateProgressVisible = null;
                    }
                    updateLiveDataRegistration(10, stateProgressVisible);
                    boolean stateProgressVisibleValue = safeUnbox(stateProgressVisible != null
                            ? (java.lang.Boolean) stateProgressVisible.getValue() : null);
                    if (stateProgressVisibleFlags != 0) {
                        dirtyFlags |= stateProgressVisibleValue ? 0x40000L : 0x20000L;
                    }
                    stateProgressVisibleValueViewVISIBLEViewGONE = stateProgressVisibleValue ? View.VISIBLE : View.GONE;
                } else {
                    stateProgressVisibleValueViewVISIBLEViewGONE = 0;
                }
            } else {
                stateSetNetworkVisibleValue = null;
                stateTabPointVisibleValueViewVISIBLEViewGONE = 0;
                stateOverseaVisibleValueViewVISIBLEViewGONE = 0;
                stateSetNetworkVisibleValueViewVISIBLEViewGONE = 0;
                stateProgressVisibleValueViewVISIBLEViewGONE = 0;
            }
            // 0x19928 is the five header bits (0x8, 0x20, 0x100, 0x800, 0x1000) plus the refresh
            // bits. getMHeadComponent is called once and shared.
            if ((dirtyFlags & 0x19928L) != 0) {
                AbsParentTabViewModel.HeadComponent headComponent;
                if (viewModel != null) {
                    headComponent = viewModel.getMHeadComponent();
                } else {
                    headComponent = null;
                }
                // Header values stay boxed, may be null, and are passed to the header binding as
                // they are.
                if ((dirtyFlags & 0x18008L) != 0) {
                    LiveData headComponentDividerVisible;
                    if (headComponent != null) {
                        headComponentDividerVisible = headComponent.getDividerVisible();
                    } else {
                        headComponentDividerVisible = null;
                    }
                    updateLiveDataRegistration(3, headComponentDividerVisible);
                    if (headComponentDividerVisible != null) {
                        headComponentDividerVisibleValue = (java.lang.Boolean) headComponentDividerVisible.getValue();
                    } else {
                        headComponentDividerVisibleValue = null;
                    }
                } else {
                    headComponentDividerVisibleValue = null;
                }
                if ((dirtyFlags & 0x18020L) != 0) {
                    LiveData headComponentSearchVisible;
                    if (headComponent != null) {
                        headComponentSearchVisible = headComponent.getSearchVisible();
                    } else {
                        headComponentSearchVisible = null;
                    }
                    updateLiveDataRegistration(5, headComponentSearchVisible);
                    if (headComponentSearchVisible != null) {
                        headComponentSearchVisibleValue = (java.lang.Boolean) headComponentSearchVisible.getValue();
                    } else {
                        headComponentSearchVisibleValue = null;
                    }
                } else {
                    headComponentSearchVisibleValue = null;
                }
                if ((dirtyFlags & 0x18100L) != 0) {
                    LiveData headComponentTitleVisible;
                    if (headComponent != null) {
                        headComponentTitleVisible = headComponent.getTitleVisible();
                    } else {
                        headComponentTitleVisible = null;
                    }
                    updateLiveDataRegistration(8, headComponentTitleVisible);
                    if (headComponentTitleVisible != null) {
                        headComponentTitleVisibleValue = (java.lang.Boolean) headComponentTitleVisible.getValue();
                    } else {
                        headComponentTitleVisibleValue = null;
                    }
                } else {
                    headComponentTitleVisibleValue = null;
                }
                if ((dirtyFlags & 0x18800L) != 0) {
                    LiveData headComponentBackVisible;
                    if (headComponent != null) {
                        headComponentBackVisible = headComponent.getBackVisible();
                    } else {
                        headComponentBackVisible = null;
                    }
                    updateLiveDataRegistration(11, headComponentBackVisible);
                    if (headComponentBackVisible != null) {
                        headComponentBackVisibleValue = (java.lang.Boolean) headComponentBackVisible.getValue();
                    } else {
                        headComponentBackVisibleValue = null;
                    }
                } else {
                    headComponentBackVisibleValue = null;
                }
                if ((dirtyFlags & 0x19000L) != 0) {
                    LiveData headComponentImmersive;
                    if (headComponent != null) {
                        headComponentImmersive = headComponent.getImmersive();
                    } else {
                        headComponentImmersive = null;
                    }
                    updateLiveDataRegistration(12, headComponentImmersive);
                    if (headComponentImmersive != null) {
                        headComponentImmersiveValue = (java.lang.Boolean) headComponentImmersive.getValue();
                    } else {
                        headComponentImmersiveValue = null;
                    }
                } else {
                    headComponentImmersiveValue = null;
                }
            } else {
                headComponentBackVisibleValue = null;
                headComponentImmersiveValue = null;
                headComponentSearchVisibleValue = null;
                headComponentTitleVisibleValue = null;
                headComponentDividerVisibleValue = null;
            }
            // 0x180c0 covers the two holder text bits, 0x40 and 0x80.
            if ((dirtyFlags & 0x180c0L) != 0) {
                CommonTabFragmentViewModel.LiveHolder holder;
                if (viewModel != null) {
                    holder = viewModel.getHolder();
                } else {
                    holder = null;
                }
                if ((dirtyFlags & 0x18040L) != 0) {
                    LiveData holderTextData;
                    if (holder != null) {
                        // The upper text is read from getAccountContent; the lower text below
                        // comes from getAccountButtonText.
                        holderTextData = holder.getAccountContent();
                    } else {
                        holderTextData = null;
                    }
                    updateLiveDataRegistration(6, holderTextData);
                    if (holderTextData != null) {
                        holderText = (java.lang.String) holderTextData.getValue();
                    } else {
                        holderText = null;
                    }
                } else {
                    holderText = null;
                }
                if ((dirtyFlags & 0x18080L) != 0) {
                    LiveData holderSubtextData;
                    if (holder != null) {
                        holderSubtextData = holder.getAccountButtonText();
                    } else {
                        holderSubtextData = null;
                    }
                    updateLiveDataRegistration(7, holderSubtextData);
                    if (holderSubtextData != null) {
                        holderSubtext = (java.lang.String) holderSubtextData.getValue();
                    } else {
                        holderSubtext = null;
                    }
                } else {
                    holderSubtext = null;
                }
            } else {
                holderText = null;
                holderSubtext = null;
            }
            // 0x1c000 is bit 0x4000 plus the refresh bits. A null LiveData or a null value sets a
            // null background.
            if ((dirtyFlags & 0x1c000L) != 0) {
                LiveData immerBackGround;
                if (viewModel != null) {
                    immerBackGround = viewModel.getImmerBackGround();
                } else {
                    immerBackGround = null;
                }
                updateLiveDataRegistration(14, immerBackGround);
                if (immerBackGround != null) {
                    immerBackGroundValue = (Drawable) immerBackGround.getValue();
                } else {
                    immerBackGroundValue = null;
                }
            } else {
                immerBackGroundValue = null;
            }
        } else {
            stateTabPointVisibleValueViewVISIBLEViewGONE = 0;
            stateSetNetworkVisibleValue = null;
            holderText = null;
            backGroundVisibilityValueViewVISIBLEViewGONE = 0;
            stateOverseaVisibleValueViewVISIBLEViewGONE = 0;
            immerBackGroundValue = null;
            holderSubtext = null;
            clickHolderOnLaunchClickEvent = null;
            clickHolderOnRetryClickEvent = null;
            setNetworkClickEvent = null;
            stateSetNetworkVisibleValueViewVISIBLEViewGONE = 0;
            onBackClickEvent = null;
            onSearchClickEvent = null;
            stateProgressVisibleValueViewVISIBLEViewGONE = 0;
            headComponentBackVisibleValue = null;
            headComponentTitleVisibleValue = null;
            headComponentSearchVisibleValue = null;
            headComponentDividerVisibleValue = null;
            headComponentImmersiveValue = null;
        }
        // Apply phase: each write is guarded by the same mask that computed its value, so
        // untouched views are not rewritten.
        if ((dirtyFlags & 0x1c000L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout, immerBackGroundValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.childOverseaLayout.getRoot().setVisibility(stateOverseaVisibleValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.childOverseaLayout.setUpperText(holderText);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            this.childOverseaLayout.setLowerText(holderSubtext);
        }
        // All five click events are rebound together whenever the view model changes or a full
        // refresh runs; the search event goes into the header's retry-click setter.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.childOverseaLayout.setLiveEvent(clickHolderOnLaunchClickEvent);
            this.includeSetNetworkLayout.setRetryEvent(clickHolderOnRetryClickEvent);
            this.includeSetNetworkLayout.setRefreshEvent(setNetworkClickEvent);
            this.headLayoutBinding.setClickEvent(onBackClickEvent);
            this.headLayoutBinding.setRetryClickEvent(onSearchClickEvent);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.includeSetNetworkLayout.getRoot().setVisibility(stateSetNetworkVisibleValueViewVISIBLEViewGONE);
            // The header also receives the raw setNetwork Boolean, which is null when unset.
            this.headLayoutBinding.setSetNetworkVisible(stateSetNetworkVisibleValue);
        }
        // Only a full invalidate (bit 16) reapplies spacerView's top margin from the
        // top_tab_height dimension; setViewModel alone does not.
        if ((dirtyFlags & 0x10000L) != 0) {
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.spacerView, this.spacerView.getResources().getDimension(com.huawei.lives.R.dimen.top_tab_height));
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            this.spacerView.setVisibility(backGroundVisibilityValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.frameLayout.setVisibility(stateTabPointVisibleValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.progressBinding.getRoot().setVisibility(stateProgressVisibleValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            this.headLayoutBinding.setShowHeader(headComponentBackVisibleValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            this.headLayoutBinding.setTitleVisible(headComponentTitleVisibleValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.headLayoutBinding.setShowNotice(headComponentSearchVisibleValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.headLayoutBinding.setDividerVisible(headComponentDividerVisibleValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            this.headLayoutBinding.setImmersive(headComponentImmersiveValue);
        }
        // The child bindings run last, after the setters above have marked them dirty, so they
        // render the values just pushed.
        executeBindingsOn(childOverseaLayout);
        executeBindingsOn(includeSetNetworkLayout);
        executeBindingsOn(headLayoutBinding);
        executeBindingsOn(progressBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.overseaVisible
        flag 1 (0x2L): backGroundVisibility
        flag 2 (0x4L): commonViewHeadLay
        flag 3 (0x8L): headComponent.dividerVisible
        flag 4 (0x10L): state.setNetworkVisible
        flag 5 (0x20L): headComponent.searchVisible
        flag 6 (0x40L): holder.text
        flag 7 (0x80L): holder.subtext
        flag 8 (0x100L): headComponent.titleVisible
        flag 9 (0x200L): state.tabPointVisible
        flag 10 (0x400L): state.progressVisible
        flag 11 (0x800L): headComponent.backVisible
        flag 12 (0x1000L): headComponent.immersive
        flag 13 (0x2000L): progressLayout
        flag 14 (0x4000L): immerBackGround
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
