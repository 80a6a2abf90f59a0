/*
 * Binds the privacy agreement screen's views to a PrivacyAgreementViewModel through a bit set of
 * dirty flags. Field-change callbacks, setViewModel and invalidateAll set bits in mDirtyFlags
 * under a lock, and each then asks for a rebind. executeBindings takes and clears those bits,
 * reads only the LiveData sources whose bits are set, and re-registers observers for them in slots
 * 0 to 7. It then pushes text, highlight colour, movement method, visibility, checked state and
 * click handlers to the views. Every section mask includes 0x300, so a new view model or a full
 * invalidation refreshes everything. The constructor calls invalidateAll so that the first pass
 * binds every view.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

/**
 * Fills the view fields of the superclass from one mapped array and keeps three extra text views
 * of its own. mViewModel is mutated from setViewModel and read in executeBindings.
 */
public class ActivityPrivacyAgreementLayoutBindingImpl extends ActivityPrivacyAgreementLayoutBinding  {

    /**
     * Null because the layout has no included layouts to map. It is passed to mapBindings as is.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry no binding expressions and gives each a slot from 9 to 15 in the
        // 16-slot array. Slots 0 to 8 hold the views whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_logo, 9);
        sViewsWithIds.put(R.id.tv_welcome, 10);
        sViewsWithIds.put(R.id.app_name, 11);
        sViewsWithIds.put(R.id.tv_tip_content, 12);
        sViewsWithIds.put(R.id.ll_privacy, 13);
        sViewsWithIds.put(R.id.cardview_privacy_business, 14);
        sViewsWithIds.put(R.id.linear_buttons, 15);
    }
    /**
     * Starts at -1, which sets every bit, so hasPendingBindings is true even before invalidateAll
     * narrows the value to 0x200. Every read and write of this field is done inside
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView tvPermissionIntroduce;
    /**
     * Taken from slot 1. It receives the permission movement method, the highlight colour and the
     * permission visibility, but no text.
     */
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView tvPrivacyIntroduce;
    /**
     * Taken from slot 5. Only its visibility is bound, and it follows showPrivacyBusinessEnable
     * together with the switch and businessLayout.
     */
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView tvPrivacyBusiness;

    /**
     * mapBindings walks the root view once and fills a 16-slot array, using view tags for slots 0
     * to 8 and sViewsWithIds for slots 9 to 15.
     */
    public ActivityPrivacyAgreementLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 is the count of local LiveData slots, matching slots 0 to 7 in onFieldChange and
     * updateLiveDataRegistration. Each array index must match the layout's tag or id mapping, or
     * the cast fails or binds the wrong view.
     */
    public ActivityPrivacyAgreementLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[11]
            , (com.huawei.lives.widget.emui.EmuiButton) bindings[7]
            , (com.huawei.uikit.hwadvancedcardview.widget.HwAdvancedCardView) bindings[14]
            , (com.huawei.lives.widget.emui.EmuiHwSwitch) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.huawei.lives.widget.emui.EmuiButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[2]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[12]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[10]
            );
        // Clears the tag each mapped view carried, so those tags no longer hold mapping data once
        // the views are stored in fields.
        this.cancelButton.setTag(null);
        this.privacySwitch.setTag(null);
        this.tvPermissionIntroduce = (com.huawei.lives.widget.emui.EmuiTextView) bindings[1];
        this.tvPermissionIntroduce.setTag(null);
        this.tvPrivacyIntroduce = (com.huawei.lives.widget.emui.EmuiTextView) bindings[3];
        this.tvPrivacyIntroduce.setTag(null);
        this.tvPrivacyBusiness = (com.huawei.lives.widget.emui.EmuiTextView) bindings[5];
        this.tvPrivacyBusiness.setTag(null);
        this.privacyButton.setTag(null);
        this.rootLayout.setTag(null);
        this.businessLayout.setTag(null);
        this.permissionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x200 and schedules a pass, so the first executeBindings reads every source and
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Pending bits are replaced, which loses nothing
                // because 0x200 falls inside every section mask.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the branch bits 0x400 and above.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model variable id is accepted, and any other id returns false. A value of
        // the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.PrivacyAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.PrivacyAgreementViewModel ViewModel) {
        // Bit 0x100 lies in every section mask, so the next pass rereads every source from the new
        // model. It also moves each LiveData registration to the new model's LiveData, or drops it
        // when the model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass. The flag update alone would not cause executeBindings to run.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1<<n (for example, slot 4 maps to 0x10). An unknown slot returns false and no bit is
        // set.
        switch (localFieldId) {
            case 0 :
                return onPrivacyIntroduceChanged((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onBusinessNotifyEnableChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onHighLineColorChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onPrivacyMovementMethodChanged((androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod>) object, fieldId);
            case 4 :
                return onShowPrivacyBusinessEnableChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onPermissionMovementMethodChanged((androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod>) object, fieldId);
            case 6 :
                return onPermissionIntroduceChanged((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 7 :
                return onPermissionIntroduceVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onPrivacyIntroduceChanged(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> PrivacyIntroduce, int fieldId) {
        // Sets bit 0x1 only when fieldId equals the _all id. Any other id returns false and leaves
        // the flags unchanged, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBusinessNotifyEnableChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BusinessNotifyEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHighLineColorChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> HighLineColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPrivacyMovementMethodChanged(androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod> PrivacyMovementMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 4 with bit 0x10. The source here is a SafeMutableLiveData, and that
     * bit drives the visibility of three views at once.
     */
    public final boolean onShowPrivacyBusinessEnableChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ShowPrivacyBusinessEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPermissionMovementMethodChanged(androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod> PermissionMovementMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPermissionIntroduceChanged(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> PermissionIntroduce, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 with bit 0x80. This controls the visibility of tvPermissionIntroduce and
     * permissionText.
     */
    public final boolean onPermissionIntroduceVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PermissionIntroduceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step. A change arriving during the pass sets
        // fresh bits and triggers another pass instead of being wiped by a late reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a LiveData is null: text and movement
        // methods stay null, booleans false, colour 0, and both visibility ints 0.
        java.lang.CharSequence viewModelPrivacyIntroduceGetValue = null;
        boolean viewModelBusinessNotifyEnableGetValue = false;
        int viewModelHighLineColorGetValue = 0;
        com.huawei.lives.databindings.event.LiveEvent viewModelOnAgreeBtnClicked = null;
        com.huawei.lives.databindings.event.LiveEvent<java.lang.Boolean> viewModelBusinessNotifyEnableChanged = null;
        android.text.method.MovementMethod viewModelPrivacyMovementMethodGetValue = null;
        int viewModelShowPrivacyBusinessEnableVisibleGone = 0;
        android.text.method.MovementMethod viewModelPermissionMovementMethodGetValue = null;
        java.lang.CharSequence viewModelPermissionIntroduceGetValue = null;
        com.huawei.lives.databindings.event.LiveEvent viewModelOnCancelBtnClicked = null;
        int viewModelPermissionIntroduceVisibleVisibleGone = 0;
        // Reads the field once so the whole pass works against a single model instance, even if
        // setViewModel runs meanwhile.
        com.huawei.lives.viewmodel.PrivacyAgreementViewModel viewModel = mViewModel;

        // 0x3ff covers bits 0 to 9. Bits 10 to 13 are only added during this pass, so they never
        // trigger it.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Example: a privacyIntroduce change sets 0x1. Since 0x1 & 0x301 is nonzero, only this
            // block and the setText near the end run, and every other block is skipped.
            if ((dirtyFlags & 0x301L) != 0) {
                androidx.lifecycle.LiveData viewModelPrivacyIntroduce = null;
                if (viewModel != null) {
                    // read viewModel.privacyIntroduce
                    viewModelPrivacyIntroduce = viewModel.privacyIntroduce;
                }
                // Registering slot 0 makes later value changes arrive at onFieldChange as slot 0.
                // Passing null removes any earlier registration.
                updateLiveDataRegistration(0, viewModelPrivacyIntroduce);

                if (viewModelPrivacyIntroduce != null) {
                    // read viewModel.privacyIntroduce.getValue()
                    viewModelPrivacyIntroduceGetValue = (java.lang.CharSequence) viewModelPrivacyIntroduce.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                androidx.lifecycle.LiveData viewModelBusinessNotifyEnable = null;
                if (viewModel != null) {
                    // read viewModel.businessNotifyEnable
                    viewModelBusinessNotifyEnable = viewModel.businessNotifyEnable;
                }
                updateLiveDataRegistration(1, viewModelBusinessNotifyEnable);

                // read ViewDataBinding.safeUnbox(viewModel.businessNotifyEnable.getValue())
                viewModelBusinessNotifyEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusinessNotifyEnable != null
                        ? (java.lang.Boolean) viewModelBusinessNotifyEnable.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                androidx.lifecycle.LiveData viewModelHighLineColor = null;
                if (viewModel != null) {
                    // read viewModel.highLineColor
                    viewModelHighLineColor = viewModel.highLineColor;
                }
                updateLiveDataRegistration(2, viewModelHighLineColor);

                // read ViewDataBinding.safeUnbox(viewModel.highLineColor.getValue())
                viewModelHighLineColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHighLineColor != null
                        ? (java.lang.Integer) viewModelHighLineColor.getValue() : null);
            }
            // The click events and the switch check event are plain fields, not observed LiveData.
            // They are reread only when bit 8 or 9 is set, so replacing them inside the same model
            // is not picked up.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onAgreeBtnClicked
                    viewModelOnAgreeBtnClicked = viewModel.onAgreeBtnClicked;
                    // read viewModel.onCancelBtnClicked
                    viewModelOnCancelBtnClicked = viewModel.getOnCancelBtnClicked();
                    // read viewModel.businessNotifyEnableChanged
                    viewModelBusinessNotifyEnableChanged = viewModel.businessNotifyEnableChanged;
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                androidx.lifecycle.LiveData viewModelPrivacyMovementMethod = null;
                if (viewModel != null) {
                    // read viewModel.privacyMovementMethod
                    viewModelPrivacyMovementMethod = viewModel.privacyMovementMethod;
                }
                updateLiveDataRegistration(3, viewModelPrivacyMovementMethod);

                if (viewModelPrivacyMovementMethod != null) {
                    // read viewModel.privacyMovementMethod.getValue()
                    viewModelPrivacyMovementMethodGetValue = (android.text.method.MovementMethod) viewModelPrivacyMovementMethod.getValue();
                }
            }
            // Example: a value of true sets visibility to GONE, while false or null sets VISIBLE.
            // This is the opposite sense to permissionIntroduceVisible below.
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.lifecycle.LiveData viewModelShowPrivacyBusinessEnable = null;
                if (viewModel != null) {
                    // read viewModel.showPrivacyBusinessEnable
                    viewModelShowPrivacyBusinessEnable = viewModel.showPrivacyBusinessEnable;
                }
                updateLiveDataRegistration(4, viewModelShowPrivacyBusinessEnable);

                // read ViewDataBinding.safeUnbox(viewModel.showPrivacyBusinessEnable.getValue())
                boolean viewModelShowPrivacyBusinessEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPrivacyBusinessEnable != null
                        ? (java.lang.Boolean) viewModelShowPrivacyBusinessEnable.getValue() : null);
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelShowPrivacyBusinessEnableGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read ViewDataBinding.safeUnbox(viewModel.showPrivacyBusinessEnable.getValue()) ? View.GONE : View.VISIBLE
                viewModelShowPrivacyBusinessEnableVisibleGone = ((viewModelShowPrivacyBusinessEnableGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x320L) != 0) {
                androidx.lifecycle.LiveData viewModelPermissionMovementMethod = null;
                if (viewModel != null) {
                    // read viewModel.permissionMovementMethod
                    viewModelPermissionMovementMethod = viewModel.permissionMovementMethod;
                }
                updateLiveDataRegistration(5, viewModelPermissionMovementMethod);

                if (viewModelPermissionMovementMethod != null) {
                    // read viewModel.permissionMovementMethod.getValue()
                    viewModelPermissionMovementMethodGetValue = (android.text.method.MovementMethod) viewModelPermissionMovementMethod.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                androidx.lifecycle.LiveData viewModelPermissionIntroduce = null;
                if (viewModel != null) {
                    // read viewModel.permissionIntroduce
                    viewModelPermissionIntroduce = viewModel.permissionIntroduce;
                }
                updateLiveDataRegistration(6, viewModelPermissionIntroduce);

                if (viewModelPermissionIntroduce != null) {
                    // read viewModel.permissionIntroduce.getValue()
                    viewModelPermissionIntroduceGetValue = (java.lang.CharSequence) viewModelPermissionIntroduce.getValue();
                }
            }
            // Example: a value of true sets visibility to VISIBLE, while false or null sets GONE.
            // A missing model therefore hides both permission views.
            if ((dirtyFlags & 0x380L) != 0) {
                androidx.lifecycle.LiveData viewModelPermissionIntroduceVisible = null;
                if (viewModel != null) {
                    // read viewModel.permissionIntroduceVisible
                    viewModelPermissionIntroduceVisible = viewModel.permissionIntroduceVisible;
                }
                updateLiveDataRegistration(7, viewModelPermissionIntroduceVisible);

                // read ViewDataBinding.safeUnbox(viewModel.permissionIntroduceVisible.getValue())
                boolean viewModelPermissionIntroduceVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPermissionIntroduceVisible != null
                        ? (java.lang.Boolean) viewModelPermissionIntroduceVisible.getValue() : null);
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelPermissionIntroduceVisibleGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read ViewDataBinding.safeUnbox(viewModel.permissionIntroduceVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelPermissionIntroduceVisibleVisibleGone = ((viewModelPermissionIntroduceVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

            // View writes follow all reads, and each is guarded by the same mask as its read. A
            // view is touched only when its source bit, bit 8 or bit 9 is set.
            if ((dirtyFlags & 0x300L) != 0) {
                // The third argument is passed as null for both buttons. Each receives the event
                // it read from the model, or null when there is no model.
                com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.cancelButton, viewModelOnCancelBtnClicked, null);
                com.huawei.lives.databindings.bindingadapters.SwitchBindingAdapter.setCheckEvent(this.privacySwitch, viewModelBusinessNotifyEnableChanged);
                com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.privacyButton, viewModelOnAgreeBtnClicked, null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // Sets the checked state from the unboxed value, which is false when the LiveData
                // or its value is null.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privacySwitch, viewModelBusinessNotifyEnableGetValue);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // One computed value drives the switch, its label and the business layout, so all
                // three show or hide together.
                this.privacySwitch.setVisibility(viewModelShowPrivacyBusinessEnableVisibleGone);
                this.tvPrivacyBusiness.setVisibility(viewModelShowPrivacyBusinessEnableVisibleGone);
                this.businessLayout.setVisibility(viewModelShowPrivacyBusinessEnableVisibleGone);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // One movement method from permissionMovementMethod is shared by both permission
                // text views.
                com.huawei.lives.databindings.bindingadapters.TextViewBindingAdapter.setMovementMethod(this.tvPermissionIntroduce, viewModelPermissionMovementMethodGetValue);
                com.huawei.lives.databindings.bindingadapters.TextViewBindingAdapter.setMovementMethod(this.permissionText, viewModelPermissionMovementMethodGetValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // One highlight colour from highLineColor is applied to all three introduction
                // text views.
                this.tvPermissionIntroduce.setHighlightColor(viewModelHighLineColorGetValue);
                this.tvPrivacyIntroduce.setHighlightColor(viewModelHighLineColorGetValue);
                this.permissionText.setHighlightColor(viewModelHighLineColorGetValue);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                this.tvPermissionIntroduce.setVisibility(viewModelPermissionIntroduceVisibleVisibleGone);
                this.permissionText.setVisibility(viewModelPermissionIntroduceVisibleVisibleGone);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                com.huawei.lives.databindings.bindingadapters.TextViewBindingAdapter.setMovementMethod(this.tvPrivacyIntroduce, viewModelPrivacyMovementMethodGetValue);
            }
            if ((dirtyFlags & 0x301L) != 0) {
                // Text for tvPrivacyIntroduce comes from privacyIntroduce. A null value is passed
                // through to the adapter.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivacyIntroduce, viewModelPrivacyIntroduceGetValue);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // Permission text goes to permissionText only. tvPermissionIntroduce receives no
                // text from this binding.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.permissionText, viewModelPermissionIntroduceGetValue);
            }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.privacyIntroduce
        flag 1 (0x2L): viewModel.businessNotifyEnable
        flag 2 (0x4L): viewModel.highLineColor
        flag 3 (0x8L): viewModel.privacyMovementMethod
        flag 4 (0x10L): viewModel.showPrivacyBusinessEnable
        flag 5 (0x20L): viewModel.permissionMovementMethod
        flag 6 (0x40L): viewModel.permissionIntroduce
        flag 7 (0x80L): viewModel.permissionIntroduceVisible
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): viewModel.showPrivacyBusinessEnable is false, View.VISIBLE
        flag 11 (0x800L): viewModel.showPrivacyBusinessEnable is true, View.GONE
        flag 12 (0x1000L): viewModel.permissionIntroduceVisible is false, View.GONE
        flag 13 (0x2000L): viewModel.permissionIntroduceVisible is true, View.VISIBLE
    flag mapping end*/
}
